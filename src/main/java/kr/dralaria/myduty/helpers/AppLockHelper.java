/*
 * Keeps the app-lock switch and the last known foreground or background state in SharedPrefs, and
 * also caches the state in the static appState field. setAppState writes both the field and the
 * stored name. getAppState rereads the stored name and updates the field only when that name is
 * FOREGROUND or BACKGROUND.
 */
package kr.dralaria.myduty.helpers;

import kr.dralaria.core.misc.DebugLog;

public class AppLockHelper {
    public enum AppState {
        FOREGROUND, BACKGROUND, UNKNOWN
    }
    public static AppState appState = AppState.UNKNOWN;
    private static final String lockKey = "KEY_APP_LOCK";

    private static final String stateKey = "KEY_APP_STATE";

    public static AppState getAppState() {
        final String state = SharedPrefs.get(stateKey, AppState.UNKNOWN.name());
        // Any other stored value, including the default UNKNOWN name, leaves appState as it was,
        // so the cached value is returned.
        if (state.equals(AppState.FOREGROUND.name())) {
            appState = AppState.FOREGROUND;
        } else if (state.equals(AppState.BACKGROUND.name())) {
            appState = AppState.BACKGROUND;
        }
        return appState;
    }

    public static boolean hasEnabled() {
        return SharedPrefs.get(lockKey, false);
    }

    public static void setAppState(final AppState state) {
        appState = state;
        SharedPrefs.put(stateKey, state.name());
        DebugLog.log("AppLockHelper | setAppState | " + appState.name());
    }

    public static void setEnabled(final boolean enabled) {
        SharedPrefs.put(lockKey, enabled);
    }

}
