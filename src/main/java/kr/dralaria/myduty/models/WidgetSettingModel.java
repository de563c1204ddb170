/*
 * Holds the settings of the standard duty widget as public mutable fields. It adds a sticker
 * choice to the same theme, member, transparency, font size and visibility flags that the monthly
 * model has. Instances are made only through the static build methods because the constructor is
 * private. The no-argument build feeds its defaults to the full build, which copies every argument
 * onto a fresh instance. getKey builds a per-widget string key from a suffix and the widget id.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.WidgetStickerEnum;
import kr.dralaria.myduty.enums.WidgetThemeEnum;
import kr.dralaria.myduty.widgets.WidgetMemberConfig;

/**
 * Differs from the monthly model in its theme enum, the extra sticker field, and its defaults for
 * alpha, font size and background transparency.
 */
public class WidgetSettingModel {

    public static final float DEFAULT_ALPHA = 0.6f;
    public static final int DEFAULT_FONTSIZE = 14;

    // 테마
    public WidgetThemeEnum theme;
    // 멤버
    public WidgetMemberConfig widgetMemberModel;
    // 알파값 (투명도)
    public float alpha;
    // 스티커
    public WidgetStickerEnum sticker;
    // 폰트크기
    public int fontSize;
    // 일정 요약 (월, 이번월 누계) 보기: 기본
    public boolean isVisibleDutySummary = true;
    // 이전/다음 월 스케줄 보기
    public boolean isVisiblePrevNextMonthDuty = false;
    // 근무요일배경 투명
    public boolean isDutyBackgroundTransparent = false;
    // 근무요일글자색
    public DutyTextColorModeEnum dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;
    // 근무시간 표시여부
    public boolean isShowDutyTime = false;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    private WidgetSettingModel() {
    }

    //==============================================================================================
    // Builder
    //==============================================================================================
    public static WidgetSettingModel build() {
        // The defaults are a black theme, no member (null), alpha 0.6, the HAPPY sticker and font
        // size 14. The summary is shown, previous/next month duty is hidden, the duty background
        // is opaque, text color follows the background, and duty time is hidden.
        return WidgetSettingModel.build(
                WidgetThemeEnum.BLACK,
                null,
                DEFAULT_ALPHA,
                WidgetStickerEnum.HAPPY,
                DEFAULT_FONTSIZE,
                true,
                false,
                false,
                DutyTextColorModeEnum.BACKGROUND_COLOR,
                false);
    }

    public static String getKey(String suffixKey, int appWidgetId) {
        // The suffix follows the prefix with no separator. For example, suffix "Theme" with id 3
        // yields "WidgetSettingTheme_3", and a null suffix is written as "null".
        return "WidgetSetting" + suffixKey + "_" + Integer.toString(appWidgetId);
    }

    /**
     * The argument order mixes floats, enums and five booleans, so callers must keep the sticker
     * between alpha and fontSize and keep the booleans in the declared order.
     */
    public static WidgetSettingModel build(
            WidgetThemeEnum theme,
            WidgetMemberConfig widgetMemberModel,
            float alpha,
            WidgetStickerEnum sticker,
            int fontSize,
            boolean isVisibleDutySummary,
            boolean isVisiblePrevNextMonthDuty,
            boolean isDutyBackgroundTransparent,
            DutyTextColorModeEnum dutyTextColorMode,
            boolean isShowDutyTime) {
        // Each field is overwritten from the arguments, so the initial values in the field
        // declarations never reach a returned instance. No argument is checked for null or range.
        WidgetSettingModel instance = new WidgetSettingModel();
        instance.theme = theme;
        instance.widgetMemberModel = widgetMemberModel;

        instance.alpha = alpha;
        instance.sticker = sticker;
        instance.fontSize = fontSize;

        instance.isVisibleDutySummary = isVisibleDutySummary;
        instance.isVisiblePrevNextMonthDuty = isVisiblePrevNextMonthDuty;
        instance.isDutyBackgroundTransparent = isDutyBackgroundTransparent;
        instance.dutyTextColorMode = dutyTextColorMode;

        instance.isShowDutyTime = isShowDutyTime;

        return instance;
    }
}
