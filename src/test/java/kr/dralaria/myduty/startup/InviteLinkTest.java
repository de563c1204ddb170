package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * M1: a group invitation link (myduty://groups/invite/key) opened while the app runs makes the member
 * join that group; a key the server does not know joins nothing.
 */
public class InviteLinkTest extends StartupTestCase {

    @Test
    public void invitationLinkJoinsTheGroupItNames() {
        signUp("Park", "park@example.com", "secret1");
        logIn("park@example.com", "secret1");
        String hostId = UserDataManager.getInstance().getUserModel().getUserId();
        GroupModel ward = call(callback -> GroupRequests.requestCreate(CreateGroupModel.build(hostId, "Ward 5", null, null, "#ffffff"), callback));
        GroupInviteModel invite = call(callback -> GroupRequests.requestInvite(ward.groupId, callback));

        signUp("Kim", "kim@example.com", "secret2");
        logIn("kim@example.com", "secret2");
        assertEquals(0, UserDataManager.getInstance().getUserModel().getGroupList().size());

        UrlSchemeActivity unknown = openLink("myduty://groups/invite/nosuchkey");
        runUntil(unknown::isFinishing);
        runFor(300);
        assertEquals(0, UserDataManager.getInstance().getUserModel().getGroupList().size());

        UrlSchemeActivity link = openLink("myduty://groups/invite/" + invite.inviteKey);
        runUntil(link::isFinishing);
        assertEquals(1, UserDataManager.getInstance().getUserModel().getGroupList().size());
        assertEquals(ward.groupId, UserDataManager.getInstance().getUserModel().getGroupList().get(0).groupId);
    }

    private static UrlSchemeActivity openLink(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), UrlSchemeActivity.class);
        return launch(link, UrlSchemeActivity.class).get();
    }
}
