package kr.dralaria.myduty.helpers;

import kr.dralaria.myduty.enums.DutyTextColorModeEnum;

/**
 * Colour of a duty's text in widgets whose duty background is transparent.
 */
public final class DutyTextColorHelper {
    public static final DutyTextColorModeEnum DEFAULT_MODE = DutyTextColorModeEnum.BACKGROUND_COLOR;

    private DutyTextColorHelper() {
    }

    /**
     * Settings saved before the mode existed have none; they get the default.
     */
    public static DutyTextColorModeEnum getOrDefault(DutyTextColorModeEnum mode) {
        return mode == null ? DEFAULT_MODE : mode;
    }

    /**
     * Without a background the text takes the duty's colour, or the duty's text colour when the
     * user chose that.
     */
    public static int getTransparentTextColor(DutyTextColorModeEnum mode, int dutyColor, int dutyTextColor) {
        return getOrDefault(mode) == DutyTextColorModeEnum.TEXT_COLOR ? dutyTextColor : dutyColor;
    }
}
