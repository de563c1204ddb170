/*
 * Stores one group a user belongs to as a Realm object: its id, name, host, member list,
 * background settings, registration times, preference and sort position. There is no primary key,
 * and each accessor simply reads or writes its field.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class DB_GroupModel extends RealmObject {
    /**
     * Realm refuses a null userId. With no primary key, one user can own many group rows, and
     * saving the same groupId twice makes two rows.
     */
    @Required
    private String userId;
    private String groupId;
    private String name;
    private String hostUserId; // 방장 Id
    /**
     * The whole member list is one string, so its format is decided by whatever writes it here.
     */
    private String members;
    /**
     * The background can be a color, an image URL or a stored file name. These are three separate
     * fields, and this class does not check them against backgroundType.
     */
    private String backgroundType;
    private String backgroundColor;
    private String backgroundImageURL; // image url
    private String backgroundImageFileName;
    /**
     * Registration time is kept twice, as a plain string and as a string for Korean time. A caller
     * that updates one must update the other.
     */
    private String registTime;
    private String registTimeOfKorea;
    /**
     * The preference is stored as one opaque string, so its contents are not checked here.
     */
    private String preference;
    /**
     * Starts at 0 when not set, so new groups share one sort position until someone assigns it.
     */
    private int sortIndex;

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        this.backgroundImageURL = backgroundImageURL;
    }

    public String getBackgroundImageFileName() {
        return backgroundImageFileName;
    }

    public void setBackgroundImageFileName(String backgroundImageFileName) {
        this.backgroundImageFileName = backgroundImageFileName;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getRegistTimeOfKorea() {
        return registTimeOfKorea;
    }

    public void setRegistTimeOfKorea(String registTimeOfKorea) {
        this.registTimeOfKorea = registTimeOfKorea;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
