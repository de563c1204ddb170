/*
 * Holds the settings of a weekly widget: a color, transparency, font size, background transparency
 * and text color mode, all as public mutable fields. The constructor is private, so instances come
 * from the two build methods. The no-argument build passes the DEFAULT_ constants plus an opaque
 * background and background-based text color to the full build, which assigns each value to a new
 * instance. getKey makes a key per widget id.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.ScreenColorEnum;

/**
 * 멤버 주간 위젯 설정
 */
public class WidgetWeeklySettingModel {

    public static final float DEFAULT_ALPHA = 0.85f;
    public static final int DEFAULT_FONTSIZE = 11;
    /**
     * Unlike the other widget models, the weekly model keeps its default color as a constant and
     * has no member or theme field.
     */
    public static final ScreenColorEnum DEFAULT_COLOR = ScreenColorEnum.SoftRed;

    // 위젯색상
    public ScreenColorEnum color;
    // 알파값 (투명도)
    public float alpha;
    // 폰트크기
    public int fontSize;
    // 근무요일배경 투명
    public boolean isDutyBackgroundTransparent = false;
    // 근무요일글자색
    public DutyTextColorModeEnum dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    private WidgetWeeklySettingModel() {
    }

    //==============================================================================================
    // Builder
    //==============================================================================================
    public static WidgetWeeklySettingModel build() {
        // The build has an opaque duty background and text color taken from the background,
        // matching the field initializers.
        return WidgetWeeklySettingModel.build(
                DEFAULT_COLOR,
                DEFAULT_ALPHA,
                DEFAULT_FONTSIZE,
                false,
                DutyTextColorModeEnum.BACKGROUND_COLOR
        );
    }

    public static String getKey(String suffixKey, int appWidgetId) {
        // An underscore separates the prefix from the suffix. Suffix "Color" with id 12 gives
        // "WidgetWeeklySetting_Color_12".
        return "WidgetWeeklySetting_" + suffixKey + "_" + Integer.toString(appWidgetId);
    }

    public static WidgetWeeklySettingModel build(
            ScreenColorEnum color,
            float alpha,
            int fontSize,
            boolean isDutyBackgroundTransparent,
            DutyTextColorModeEnum dutyTextColorMode
    ) {
        // Every field is set from the arguments without validation, so a null color or mode is
        // stored as passed.
        WidgetWeeklySettingModel instance = new WidgetWeeklySettingModel();
        instance.color = color;
        instance.alpha = alpha;
        instance.fontSize = fontSize;
        instance.isDutyBackgroundTransparent = isDutyBackgroundTransparent;
        instance.dutyTextColorMode = dutyTextColorMode;
        return instance;
    }
}
