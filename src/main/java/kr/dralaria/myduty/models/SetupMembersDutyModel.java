/*
 * Holds the display settings for members' duties: a view type, a portrait day type, three flags
 * for how duty text is shown and a text color mode. A new instance starts as PORTRAIT, SEVEN, all
 * flags false and BACKGROUND_COLOR. Every setting can be changed later through its setter, and the
 * setters don't validate, so a null enum can be stored.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.DutyTextColorModeEnum;

/**
 * 멤버일정 데이터 설정 모델
 */
public class SetupMembersDutyModel {
    private ViewType viewType = ViewType.PORTRAIT; // 세로 모드, 가로 모드
    private PortraitDayType portraitDayType = PortraitDayType.SEVEN; // 세로 모드의 표시 타입
    private boolean onlyFirstLetter = false; // 출퇴근 표시 옵션 ( 첫 글자만 표시)
    private boolean emphasisGoodDay = false; // 출퇴근 표시 옵션 (GoodDay 강조)
    private boolean visibleGoodDay = false; // 출퇴근 표시 옵션 (GoodDay 표시)
    private DutyTextColorModeEnum textColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR; // 출퇴근 텍스트 색상 모드

    /**
     * Two layout choices; a fresh settings object uses PORTRAIT.
     */
    public enum ViewType {
        LANDSCAPE,
        PORTRAIT,
    }

    /**
     * Two portrait display types; a fresh settings object uses SEVEN.
     */
    public enum PortraitDayType {
        SEVEN,
        TEN
    }

    public PortraitDayType getPortraitDayType() {
        return portraitDayType;
    }

    public DutyTextColorModeEnum getTextColorMode() {
        return textColorMode;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public boolean isEmphasisGoodDay() {
        return emphasisGoodDay;
    }

    public boolean isOnlyFirstLetter() {
        return onlyFirstLetter;
    }

    public boolean isVisibleGoodDay() {
        return visibleGoodDay;
    }

    public void setEmphasisGoodDay(boolean emphasisGoodDay) {
        this.emphasisGoodDay = emphasisGoodDay;
    }

    public void setOnlyFirstLetter(boolean onlyFirstLetter) {
        this.onlyFirstLetter = onlyFirstLetter;
    }

    public void setPortraitDayType(PortraitDayType portraitDayType) {
        this.portraitDayType = portraitDayType;
    }

    public void setTextColorMode(DutyTextColorModeEnum textColorMode) {
        this.textColorMode = textColorMode;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public void setVisibleGoodDay(boolean visibleGoodDay) {
        this.visibleGoodDay = visibleGoodDay;
    }
}
