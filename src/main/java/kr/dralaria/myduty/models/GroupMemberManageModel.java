/*
 * Holds one group member for a management view: user id, name, profile image URL with its register
 * time, and host and hamster flags. It is created only through build, which passes each value
 * through the public setters, and toString prints every field for logging.
 */
package kr.dralaria.myduty.models;

public class GroupMemberManageModel {
    private String userId;
    private String profileImageUrl;
    private String profileImageUrlRegisterTime;
    private String name;
    private boolean isHost;
    private boolean isHamster;

    /**
     * Private, so construction goes through build; the setters remain public.
     */
    private GroupMemberManageModel() {}

    /**
     * Stores the arguments unchanged, including nulls, because no field is validated.
     */
    public static GroupMemberManageModel build(String userId, String profileImageUrl, String profileImageUrlRegisterTime, String name, boolean isHost, boolean isHamster) {
        GroupMemberManageModel model = new GroupMemberManageModel();
        model.setUserId(userId);
        model.setProfileImageUrl(profileImageUrl);
        model.setProfileImageUrlRegisterTime(profileImageUrlRegisterTime);
        model.setName(name);
        model.setHost(isHost);
        model.setHamster(isHamster);

        return model;
    }

    public String getName() {
        return name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileImageUrlRegisterTime() {
        return profileImageUrlRegisterTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHamster() {
        return isHamster;
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * The field keeps the is-prefixed name, so isHamster() and setHamster read and write it
     * directly, as isHost() and setHost do for isHost.
     */
    public void setHamster(boolean isHamster) {
        this.isHamster = isHamster;
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileImageUrlRegisterTime(String profileImageUrlRegisterTime) {
        this.profileImageUrlRegisterTime = profileImageUrlRegisterTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // userId is printed without quotes while the other strings are quoted, so a null userId
        // shows as userId=null and a null name as name='null'.
        return "GroupMemberManageModel{" +
                "userId=" + userId +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                ", profileImageUrlRegisterTime='" + profileImageUrlRegisterTime + '\'' +
                ", name='" + name + '\'' +
                ", isHost=" + isHost +
                ", isHamster=" + isHamster +
                '}';
    }
}
