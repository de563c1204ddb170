/*
 * Lets a debug build, or an account whose email contains either of two fixed substrings, switch
 * between the DEV, STAGE and LIVE servers and then log out so the next login uses the new server.
 * hit() is the entry point. It runs the permission check, then a single-choice dialog whose
 * confirm button opens a logout prompt that calls SessionApi.logout. Separately, loadEmail and
 * saveEmail remember one email per server in a static map, which is stored as JSON under one
 * preference key.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.api.lists.SessionApi;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;

public class ChangeServerHelper {
    /**
     * Preference key for the JSON object that maps a server enum name to an email.
     */
    private final static String EMAIL_LIST_KEY = "debugEmailList";
    private final static int HIT_THRESHOLD = 1;
    /**
     * Shared by loadEmail and saveEmail. loadEmail replaces this map with the stored one, and
     * saveEmail writes the whole map back, so earlier stored entries survive a save only if
     * loadEmail ran first.
     */
    private static Map<String, String> emailsByServer = new HashMap<>();
    private static int hitCount = 0;

    private static void showServerChooserIfAllowed(final Activity controller) {
        final String email = UserDataManager.getInstance().getUserModel().getEmail();
        boolean isDebugServer = DebugMenu.isDebugVersion() || email.contains("acmecorp") || email.contains("acmeapp");
        if (!isDebugServer) {
            return;
        }

        showServerChoiceDialog(controller);
    }

    private static void showLogoutDialog(final Activity controller) {
        DialogBuilder.showDialog(
                controller,
                "로그아웃 되니 재로그인 하세요. 변경된 서버 정보로 계속 유지됩니다. 다른 서버로 변경하려면, 이 곳에서 재설정 하세요!",
                (dialog, which) -> SessionApi.logout(UserDataManager.getInstance().getUserModel().getUserId(), new LogoutCallback(controller)));
    }

    private static void showServerChoiceDialog(final Activity controller) {
        // The option strings double as enum names: the stored server name is looked up here to
        // find the preselected index, and the chosen text is matched back to an enum below, with
        // anything other than DEV or STAGE becoming LIVE.
        final List<String> server = Arrays.asList("DEV", "STAGE", "LIVE");
        // The current server is preselected and only a choice changes it, so closing without
        // choosing keeps the current server.
        DialogBuilder.showSingleChoiceDialog(
                controller,
                R.string.app_name,
                server,
                server.indexOf(SharedPrefs.get(ServerConfig.KEY_SERVER, ServerConfig.Server.LIVE.name())),
                (dialog, itemView, which, text) -> {
                    ServerConfig.Server saveServer = ServerConfig.Server.LIVE;
                    if (text.equals("DEV")) {
                        saveServer = ServerConfig.Server.DEV;
                    } else if (text.equals("STAGE")) {
                        saveServer = ServerConfig.Server.STAGE;
                    }
                    ServerConfig.setCurrentServer(saveServer);
                    return true;
                },
                (dialog, which) -> showLogoutDialog(controller),
                null);
    }

    public static void hit(final Activity controller) {
        hitCount++;
        DebugLog.log("ChangeServerHelper | hitCount : " + hitCount);

        // With HIT_THRESHOLD at 1, the first hit takes hitCount from 0 to 1, matches, resets it to
        // 0 and runs the check, so every call reaches the chooser check.
        if (hitCount == HIT_THRESHOLD) {
            hitCount = 0;
            showServerChooserIfAllowed(controller);
        }
    }

    public static String loadEmail() {
        String json = SharedPrefs.get(EMAIL_LIST_KEY, "");
        if (json.isEmpty())  {
            return null;
        }

        Type oResponseType = new TypeToken<Map<String, String>>() {}.getType();
        emailsByServer = GsonProvider.getInstance().fromJson(json, oResponseType);
        if (emailsByServer == null || emailsByServer.isEmpty())  {
            return null;
        }

        // The current server string is matched by substring, testing dev before stage, and a value
        // containing neither maps to the LIVE entry. If that server has no stored entry, the
        // result is null.
        String currentServer = ServerConfig.getCurrentServer();
        ServerConfig.Server saveServerEnum = ServerConfig.Server.LIVE;
        if (currentServer.contains("dev")) {
            saveServerEnum = ServerConfig.Server.DEV;
        } else if (currentServer.contains("stage")) {
            saveServerEnum = ServerConfig.Server.STAGE;
        }

        return emailsByServer.get(saveServerEnum.name());
    }

    public static void saveEmail(String email) {
        // Uses the same substring mapping as loadEmail, so a saved email is read back only while
        // the current server maps to the same enum.
        String currentServer = ServerConfig.getCurrentServer();
        ServerConfig.Server serverEnum = ServerConfig.Server.LIVE;
        if (currentServer.contains("dev")) {
            serverEnum = ServerConfig.Server.DEV;
        } else if (currentServer.contains("stage")) {
            serverEnum = ServerConfig.Server.STAGE;
        }

        emailsByServer.put(serverEnum.name(), email);

        SharedPrefs.put(EMAIL_LIST_KEY, GsonProvider.getInstance().toJson(emailsByServer));
    }
}
