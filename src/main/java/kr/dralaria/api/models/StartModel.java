/*
 * Maps the startup response: URLs, API version, notices, ad and limit settings, free sticker and
 * theme ids, default duty units, per-platform update data, a maintenance flag and user state. Each
 * nested JSON object has its own inner class. Only api is created in advance, so every other
 * nested object and list is null when its key is missing.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartModel {
    @SerializedName("url")
    public Url url;

    /**
     * Created in advance, so reading api.latestVersion does not throw when the response has no api
     * key; both of its strings are then null.
     */
    @SerializedName("api")
    public Api api = new Api();

    public class Api {
        @SerializedName("latestURI")
        public String latestURI;

        @SerializedName("latestVersion")
        public String latestVersion;
    }

    public class Url {
        @SerializedName("store")
        public String store;

        @SerializedName("community")
        public String community;

        /**
         * The JSON key is communityUrl while the field is baseCommunityUrl, so renaming the field
         * keeps the mapping, but changing the key string breaks it.
         */
        @SerializedName("communityUrl")
        public String baseCommunityUrl;

        @SerializedName("talk")
        public Talk talk;

        @SerializedName("util")
        public Util util;
    }

    public class Util {
        @SerializedName("ruby")
        public String ruby;
    }

    public class Talk {
        @SerializedName("url")
        public String url;

        @SerializedName("ruby")
        public String ruby;
    }

    @SerializedName("notices")
    public List<NoticeModel> noticeModelList;

    public class Limit {
        @SerializedName("release")
        public AdLimitModel release;
    }

    @SerializedName("limit")
    public Limit limit;

    /**
     * Primitive booleans default to false, so a response missing adblock, forceUpdate,
     * underMaintenance or isSyncMode reads as false.
     */
    @SerializedName("adblock")
    public boolean adblock;

    @SerializedName("appAdMeta")
    public AppAdMeta appAdMeta;

    public class AppAdMeta {
        /**
         * An int, so a missing interstitialLimit reads as 0.
         */
        @SerializedName("interstitialLimit")
        public int interstitialLimit;
        // screen
        @SerializedName("screen")
        public List<AdScreenModel> adScreens;
        // button
        @SerializedName("adButtons")
        public List<AdButtonModel> adButtons;
        // default
        @SerializedName("default")
        public DefaultAdModel defaultAd;
    }

    @SerializedName("freeStickerPacks")
    public List<String> freeStickerPackList;

    @SerializedName("freeThemes")
    public List<String> freeThemeList;

    @SerializedName("defaultVars")
    public DefaultVars defaultVars;

    @SerializedName("android")
    public Android android;

    public class Android {
        @SerializedName("versionCode")
        public String versionCode;

        @SerializedName("latestVersion")
        public String latestVersion;

        @SerializedName("forceUpdate")
        public boolean forceUpdate;
    }

    /**
     * Declared as Object, so Gson keeps whatever ios holds as generic values such as maps, lists,
     * strings or doubles.
     */
    @SerializedName("ios")
    public Object ios;

    public class DefaultVars {
        @SerializedName("dutyUnits")
        public List<DutyUnitModel> dutyUnitModelList;
    }

    @SerializedName("underMaintenance")
    public boolean underMaintenance;

    @SerializedName("user")
    public User user;

    public class User {
        @SerializedName("userAgent")
        public String userAgent;

        @SerializedName("timezone")
        public String timezone;

        @SerializedName("continent")
        public String continent;

        @SerializedName("country")
        public String country;

        @SerializedName("status")
        public String status;

        @SerializedName("isSyncMode")
        public boolean isSyncMode;

        @SerializedName("old")
        public Old old;

        @SerializedName("devices")
        public List<DeviceModel> deviceList;

        @SerializedName("subscription")
        public SubscriptionModel subscription;

        public DeviceInfomationModel localDevice;
    }

    public class Old {
        @SerializedName("userId")
        public String userId;

        @SerializedName("from")
        public String from;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;
    }
}
