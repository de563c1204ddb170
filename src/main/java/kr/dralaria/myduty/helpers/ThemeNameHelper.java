/*
 * Returns the name of the theme chosen in the user's setup screen settings, or WHITE when the
 * stored theme is NONE.
 */
package kr.dralaria.myduty.helpers;

import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;

public class ThemeNameHelper {
    public static String getThemeName() {
        String activeThemeName = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getThemeEnum().name();

        if (activeThemeName.equals(ThemeEnum.NONE.name())) {
            activeThemeName = ThemeEnum.WHITE.name();
        }

        return activeThemeName;
    }
}
