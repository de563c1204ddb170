/*
 * Describes one row of an account settings list: its section type, title, optional image, check
 * state, detail flag and underline flag. Creation goes through the static build overloads, each of
 * which forwards to the six-argument version with defaults filled in. After creation, only check
 * state, title and underline can be changed.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.SetupAccountFieldEnum;

/**
 * 계정 모델
 */
public class SetupAccountModel {

    private int imageResourceId; // 이미지 리소스아이디
    private String title; // 제목
    private SetupAccountFieldEnum type; // 타입
    /**
     * These initial values never show, because every build path goes through the six-argument
     * build, which sets all three fields explicitly.
     */
    private boolean checked = false; // 체크여부
    private boolean isExistDetail = false; // 상세 정보를 화면에 표시할 것인지 여부
    private boolean visibleUnderline = true; // 밑줄 표시 여부

    private SetupAccountModel() {

    }

    /**
     * For a plain row such as a header: no image (0), unchecked, no detail, underline shown.
     */
    public static SetupAccountModel build(SetupAccountFieldEnum type, String title) {
        return SetupAccountModel.build(type, title, 0, false, false, true);
    }

    /**
     * For a row without an image that sets detail and underline: image 0, unchecked.
     */
    public static SetupAccountModel build(SetupAccountFieldEnum type, String title, boolean isExistDetail, boolean visibleUnderline) {
        return SetupAccountModel.build(type, title, 0, false, isExistDetail, visibleUnderline);
    }

    /**
     * For an image row with a check state: no detail, underline shown.
     */
    public static SetupAccountModel build(SetupAccountFieldEnum type, String title, int imageResourceId, boolean checked) {
        return SetupAccountModel.build(type, title, imageResourceId, checked, false, true);
    }

    /**
     * Takes each value as given and does no validation.
     */
    public static SetupAccountModel build(SetupAccountFieldEnum type, String title, int imageResourceId, boolean checked, boolean isExistDetail, boolean visibleUnderline) {
        SetupAccountModel model = new SetupAccountModel();
        model.type = type;
        model.title = title;
        model.imageResourceId = imageResourceId;
        model.checked = checked;
        model.isExistDetail = isExistDetail;
        model.visibleUnderline = visibleUnderline;

        return model;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }

    public SetupAccountFieldEnum getType() {
        return type;
    }

    public boolean isExistDetail() {
        return isExistDetail;
    }

    public boolean isVisibleUnderline() {
        return visibleUnderline;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibleUnderline(boolean visibleUnderline) {
        this.visibleUnderline = visibleUnderline;
    }
}
