/*
 * Describes one group for a management view: its id, name, background type, color and image file
 * name, a profile image URL with its register time, and the leader and share flags. Instances come
 * only from the static build factory, which routes every value through the public setters.
 * Afterwards any field can still be changed through those setters, so the object is mutable once
 * built.
 */
package kr.dralaria.myduty.models;

public class GroupManageModel {
    private String groupId;
    private String backgroundType;
    private String backgroundColor;
    private String backgroundImageFileName;
    private String profileImageUrl;
    /**
     * Stored as an unparsed String next to the URL, in whatever format the caller passes.
     */
    private String profileImageUrlRegisterTime;
    private String name;
    /**
     * Backs isLeader() and stays false until build or setLeader sets it; share works the same way
     * through isShare().
     */
    private boolean leader;
    private boolean share;

    /**
     * Private, so callers must go through build, but the public setters still allow every field to
     * change later.
     */
    private GroupManageModel() {}

    /**
     * Copies each argument into its field through the matching setter, without checks, so nulls
     * are stored as given. isLeader feeds leader and isShare feeds share. For example, build(id,
     * type, color, file, url, time, name, true, false) gives isLeader() true and isShare() false.
     */
    public static GroupManageModel build(String groupId,
                                         String backgroundType,
                                         String backgroundColor,
                                         String backgroundImageFileName,
                                         String profileImageUrl,
                                         String profileImageUrlRegisterTime,
                                         String name,
                                         boolean isLeader,
                                         boolean isShare) {
        GroupManageModel model = new GroupManageModel();
        model.setGroupId(groupId);
        model.setBackgroundType(backgroundType);
        model.setBackgroundColor(backgroundColor);
        model.setBackgroundImageFileName(backgroundImageFileName);
        model.setProfileImageUrl(profileImageUrl);
        model.setProfileImageUrlRegisterTime(profileImageUrlRegisterTime);
        model.setName(name);
        model.setLeader(isLeader);
        model.setShare(isShare);

        return model;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImageFileName() {
        return backgroundImageFileName;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public String getGroupId() {
        return groupId;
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

    public boolean isLeader() {
        return leader;
    }

    public boolean isShare() {
        return share;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImageFileName(String backgroundImageFileName) {
        this.backgroundImageFileName = backgroundImageFileName;
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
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

    public void setShare(boolean share) {
        this.share = share;
    }
}
