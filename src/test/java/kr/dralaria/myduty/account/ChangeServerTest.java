/*
 * Tests the server chooser opened from the profile screen of a logged-in member. Cancelling it
 * leaves the stored server name and URL as they were. Picking an entry and confirming twice logs
 * the member out and clears his data on the phone and on the server. The @Before step creates the
 * member and launches the profile screen, so both tests start from the same logged-in profile.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.afollestad.materialdialogs.DialogAction;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.helpers.ChangeServerHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;

/** The server chooser a member of the company opens: cancelling it, and the logout after a choice. */
public class ChangeServerTest extends AccountTestCase {

    /**
     * Kept so the logout test can read this member's device list back from the server.
     */
    private String userId;
    private SetupProfileActivity profile;

    @Before
    public void companyMemberLoggedIn() {
        userId = member("kim@acmecorp.example", "secret1");
        profile = launch(SetupProfileActivity.class).get();
    }

    @Test
    public void cancellingTheChooserKeepsTheServer() {
        // STAGE is stored first, so the assertion can tell an untouched setting from one the
        // chooser rewrote. The URL captured next is whatever is stored at that moment.
        SharedPrefs.put(ServerConfig.KEY_SERVER, ServerConfig.Server.STAGE.name());
        String url = SharedPrefs.get(ServerConfig.KEY_SERVER_URL, "");

        ChangeServerHelper.hit(profile);
        // NEGATIVE dismisses the chooser without picking an entry, so neither key may change.
        press(DialogAction.NEGATIVE);

        assertEquals("STAGE", SharedPrefs.get(ServerConfig.KEY_SERVER, ""));
        assertEquals(url, SharedPrefs.get(ServerConfig.KEY_SERVER_URL, ""));
    }

    @Test
    public void logoutAfterChoosingClearsTheMembersData() {
        // A queued push entry is planted under this key so the later check can see the logout
        // reset it to an empty string.
        SharedPrefs.put("INTENT_EXTRA_SERIALIZED_PUSH_DATA", "[{\"action\":\"COMMUNITY\",\"title\":\"t\",\"text\":\"\"}]");

        ChangeServerHelper.hit(profile);
        RecyclerView list = dialog().getRecyclerView();
        // The list item at adapter position 2 is bound after the dialog lays out, and clicking
        // before its holder exists would dereference null. Position 2 is the entry that stores
        // LIVE, as the assertion below checks.
        idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("LIVE", SharedPrefs.get(ServerConfig.KEY_SERVER, ""));
        press(DialogAction.POSITIVE);
        dialogText();
        // choosing a server cleared the stored URL: this test's server stands in for the chosen one
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, server.getBaseUrl());
        // This second POSITIVE press confirms the follow-up dialog, which leads to the logout
        // checked below.
        press(DialogAction.POSITIVE);

        // The profile finishing marks the end of the logout. After it the login flag is off, the
        // server lists 0 devices for the member, and the planted push data is empty.
        idleUntil(profile::isFinishing);
        assertFalse(UserDataManager.getInstance().isLogin());
        assertEquals(0, serverUser(userId).getAsJsonArray("devices").size());
        assertEquals("", SharedPrefs.get("INTENT_EXTRA_SERIALIZED_PUSH_DATA", ""));
    }
}
