/*
 * Holds one member's user id, name, image URL, image registration time and a hamster flag. The
 * constructor is private and there are no setters, so build sets every field once and the getters
 * only read them back.
 */
package kr.dralaria.myduty.models;

public class ChangeMemberDialogModel {
    private String imageRegisterTime;
    private String imageUrl;
    private boolean isHamster;
    private String name;
    private String userId;

    private ChangeMemberDialogModel() {
    }

    public String getImageRegisterTime() {
        return this.imageRegisterTime;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isHamster() {
        return this.isHamster;
    }

    /**
     * The arguments are userId, imageUrl, imageRegisterTime, name, isHamster. Swapping two of the
     * adjacent String arguments still compiles but fills the wrong fields.
     */
    public static ChangeMemberDialogModel build(String userId, String imageUrl, String imageRegisterTime, String name, boolean isHamster) {
        ChangeMemberDialogModel changeMemberDialogModel = new ChangeMemberDialogModel();
        changeMemberDialogModel.userId = userId;
        changeMemberDialogModel.imageUrl = imageUrl;
        changeMemberDialogModel.imageRegisterTime = imageRegisterTime;
        changeMemberDialogModel.name = name;
        changeMemberDialogModel.isHamster = isHamster;
        return changeMemberDialogModel;
    }
}
