package kr.dralaria.myduty.activities;

import kr.dralaria.myduty.BaseActivity;

/**
 * The developer menu. It opens only in debug builds (DebugMenu.isReleaseVersion); its screen and
 * binding are left out of this release build, so only the flag it shares stays here.
 */
public class DebugModeActivity extends BaseActivity {

    /* true: the test badge on the tab bar is not shown (read by TabBadgeManager) */
    public static final String PREFERENCE_DELETE_TEST_TABBAR_BADGE = "PREFERENCE_DELETE_TEST_TABBAR_BADGE";
}
