/*
 * Holds one cache entry's settings, such as timeouts, size limits, flags and a key, together with
 * a primary and a fallback CacheSourceInfo. Tag, host name, ratio, source type, file size and
 * shareability are not stored here. They are read from the fallback when hasFallback allows it,
 * otherwise from the primary, otherwise from a fixed default. hasFallback depends on scope, the
 * fallback's tag, source and the global SdkConfig mode, so these derived values can change
 * whenever that mode changes. getExtra and putExtra are synchronized on this object; the other
 * accessors are not.
 */
package model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

import config.SdkConfig;

public class CacheSettings implements Serializable{

    /**
     * The read, write and connect timeouts each start at 10000 until their setters run.
     */
    private int writeTimeout = 10000;
    private CacheSourceInfo fallback;
    private boolean enabled;
    /**
     * Public and final, so code can also reach this map directly, outside the synchronized
     * getExtra and putExtra.
     */
    public final HashMap<String,Object> extras = new HashMap<>();
    private long expiration;
    private int readTimeout = 10000;
    private CacheSourceInfo primary;
    private int cacheType;
    private int maxSize;
    private int flags = 0;
    private int connectTimeout = 10000;
    private String tag; public int priority, mode;
    private boolean forced;
    private  String key,hostName;
    /**
     * Starts at 1024 * 200 = 204800.
     */
    private int fileSizeLimit = 1024 * 200;
    private int hitCount = 0;
    private int missCount = 0;
    private int source=0,scope=0;
    private JSONObject options = new JSONObject();
    public String path;


    public int getSource(){
        return this.source;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public int getMaxSize() {
        return maxSize;
    }

    public String getKey() {
        return key;
    }

    /**
     * Reads pitaya_cache_size from options and gives 0 when the key is absent or cannot be turned
     * into an int.
     */
    public int getCacheSize(){
        return this.options.optInt("pitaya_cache_size",0);
    }

    /**
     * Uses the fallback's tag when hasFallback is true, otherwise the primary's, and null when
     * there is no primary.
     */
    public String getTag() {
    	if(this.hasFallback())
            return this.fallback.getTag();
        else if(this.primary!=null)
            return this.primary.getTag();
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public String getHostName() {
    	return this.hasFallback()?this.fallback.getHostName():
            this.primary!=null?this.primary.getHostName():null;
    }
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isForced() {
        return forced;
    }
    public int getWriteTimeout() {
        return writeTimeout;
    }

    public long getExpiration() {
        return expiration;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
    public int getCacheType() {
        return cacheType;
    }

    /**
     * -1 marks the case where no fallback is usable and there is no primary.
     */
    public float getRatio(){
       return this.hasFallback()?
               fallback.getRatio():this.primary!=null
               ?this.primary.getRatio():-1;
    }

    public int getFlags() {
        return flags;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }
    /**
     * source and scope are fixed here and have no setters; together with hasFallback they decide
     * which CacheSourceInfo the derived getters read.
     */
    public CacheSettings(String key,CacheSourceInfo primary, CacheSourceInfo fallback, int source,int scope){
        super();
        this.key = key;
        this.primary = primary;
        this.fallback = fallback;
        this.source = source;this.scope = scope;
    }

    public synchronized Object getExtra(String key){
        return this.extras.get(key);
    }

    public synchronized void putExtra(String key, Object extra){
        this.extras.put(key, extra);
    }

    public int getSourceType(){
        return hasFallback()?this.fallback.getSourceType():
                this.primary!=null?this.primary.getSourceType():0;
    }

    public CacheSourceInfo getFallback(){
        return this.fallback;
    }

    // The fallback is only used in scope 1 when it has a tag, and then only in mode 2 or for source 1.
    public boolean hasFallback(){
        // Example: scope 1, a fallback tagged "a", SdkConfig mode 1 and source 1 give true, while
        // the same settings with source 0 give false. Any scope other than 1, or a fallback with a
        // null or empty tag, always gives false.
        if(scope == 1 && fallback!=null&&!TextUtils.isEmpty(fallback.getTag()))
             if(SdkConfig.getMode()==2)
                 return true;
             else if(this.source == 1)
                 return true;
        return false;
    }

    public long getFileSize(){
        return this.hasFallback()?
                fallback.getFileSize():this.primary!=null
                ?this.primary.getFileSize():0;
    }

    /**
     * With neither a usable fallback nor a primary, this reports shareable, while getSourceType
     * and getFileSize report 0.
     */
    public boolean isShareable(){
        return this.hasFallback()?this.fallback.isShareable():this.primary!=null?this.primary.isShareable():true;
    }
    public CacheSourceInfo getPrimary(){
        return this.primary;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Sets only this object's public mode field; hasFallback reads SdkConfig.getMode(), not this
     * field.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
