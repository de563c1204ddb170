/*
 * Holds the display settings of a monthly widget as public mutable fields: theme, member,
 * transparency, font size, and flags for visibility and text color. The constructor is private, so
 * instances come only from the two static build methods. The no-argument build passes a fixed set
 * of defaults to the full build, which copies each argument into a new instance. getKey joins a
 * suffix and a widget id into a string key, one per widget.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.WidgetMonthlyThemeEnum;
import kr.dralaria.myduty.widgets.WidgetMemberConfig;

/**
 * 멤버 월간 위젯 설정
 */
public class WidgetMonthlySettingModel {

    public static final float DEFAULT_ALPHA = 0.75f;
    public static final int DEFAULT_FONTSIZE = 16;

    // 테마
    public WidgetMonthlyThemeEnum theme;
    // 멤버
    public WidgetMemberConfig widgetMemberModel;
    // 알파값 (투명도)
    public float alpha;
    // 폰트크기
    public int fontSize;
    // 일정 요약 (월, 이번월 누계) 보기: 기본
    public boolean isVisibleDutySummary = true;
    // 이전/다음 월 스케줄 보기
    public boolean isVisiblePrevNextMonthDuty = false;
    // 근무요일배경 투명: 기본
    public boolean isDutyBackgroundTransparent = true;
    // 근무요일글자색
    public DutyTextColorModeEnum dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;
    // 근무시간 표시여부
    public boolean isShowDutyTime = false;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    private WidgetMonthlySettingModel() {
    }

    //==============================================================================================
    // Builder
    //==============================================================================================
    public static WidgetMonthlySettingModel build() {
        // The defaults are a red theme, no member (null), alpha 0.75 and font size 16. The summary
        // is shown, previous/next month duty is hidden, the duty background is transparent, text
        // color follows the background, and duty time is hidden.
        return WidgetMonthlySettingModel.build(
                WidgetMonthlyThemeEnum.RED,
                null,
                DEFAULT_ALPHA,
                DEFAULT_FONTSIZE,
                true,
                false,
                true,
                DutyTextColorModeEnum.BACKGROUND_COLOR,
                false);
    }

    public static String getKey(String suffixKey, int appWidgetId) {
        // No separator stands between the prefix and the suffix. For example, suffix "Alpha" and
        // id 7 give "WidgetMonthlySettingAlpha_7". A null suffix is concatenated as the text
        // "null".
        return "WidgetMonthlySetting" + suffixKey + "_" + Integer.toString(appWidgetId);
    }

    /**
     * Does no validation: null theme, member or color mode are stored as given, and alpha and font
     * size are not range-checked.
     */
    public static WidgetMonthlySettingModel build(
            WidgetMonthlyThemeEnum theme,
            WidgetMemberConfig widgetMemberModel,
            float alpha,
            int fontSize,
            boolean isVisibleDutySummary,
            boolean isVisiblePrevNextMonthDuty,
            boolean isDutyBackgroundTransparent,
            DutyTextColorModeEnum dutyTextColorMode,
            boolean isShowDutyTime) {
        // Every field is assigned from an argument below, so the field initializers above never
        // survive into an instance returned here.
        WidgetMonthlySettingModel instance = new WidgetMonthlySettingModel();
        instance.theme = theme;
        instance.widgetMemberModel = widgetMemberModel;

        instance.alpha = alpha;
        instance.fontSize = fontSize;

        instance.isVisibleDutySummary = isVisibleDutySummary;
        instance.isVisiblePrevNextMonthDuty = isVisiblePrevNextMonthDuty;
        instance.isDutyBackgroundTransparent = isDutyBackgroundTransparent;
        instance.dutyTextColorMode = dutyTextColorMode;

        instance.isShowDutyTime = isShowDutyTime;

        return instance;
    }
}
