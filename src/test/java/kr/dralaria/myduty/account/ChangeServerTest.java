package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Before;
import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.helpers.ChangeServerHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** The server chooser a member of the company opens: cancelling it. */
public class ChangeServerTest extends AccountTestCase {

    private String userId;
    private SetupProfileActivity profile;

    @Before
    public void companyMemberLoggedIn() {
        userId = member("kim@acmecorp.example", "secret1");
        profile = launch(SetupProfileActivity.class).get();
    }

    @Test
    public void cancellingTheChooserKeepsTheServer() {
        SharedPrefs.put(ServerConfig.KEY_SERVER, ServerConfig.Server.STAGE.name());
        String url = SharedPrefs.get(ServerConfig.KEY_SERVER_URL, "");

        ChangeServerHelper.hit(profile);
        press(DialogAction.NEGATIVE);

        assertEquals("STAGE", SharedPrefs.get(ServerConfig.KEY_SERVER, ""));
        assertEquals(url, SharedPrefs.get(ServerConfig.KEY_SERVER_URL, ""));
    }
}
