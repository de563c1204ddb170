package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * E8: a member opens a group's invite link and joins (the group becomes the one his members' duty shows); a Kakao
 * link to a group that is gone fails with a notice.
 */
public class GroupInviteLinkTest extends GroupTestCase {

    private static UrlSchemeActivity open(String link) {
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), UrlSchemeActivity.class).get();
    }

    @Test
    public void inviteLinkJoinsTheGroupAndAnUnknownGroupIsRefused() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        GroupInviteModel invite = call(cb -> GroupRequests.requestInvite(group.groupId, cb));
        register("Ben", "ben@example.com");
        logIn("ben@example.com", "secret");

        UrlSchemeActivity scheme = open("myduty://groups/invite/" + invite.inviteKey);
        idleUntil(scheme::isFinishing);
        assertEquals(scheme.getString(R.string.group_joined_group, "Ward 7"), latestToastText());
        assertEquals(2, readGroup(group.groupId).members.size());
        assertNotNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId));
        // his only group is the one the members' duty shows: its link opens the members' calendar
        assertNotNull(shadowOf(open("myduty://member-duty")).getNextStartedActivity());

        scheme = open("myduty://kakaolink?groupId=G999");
        idleUntil(scheme::isFinishing);
        assertEquals(scheme.getString(R.string.error_already_member_or_network_problem), latestToastText());
        assertTrue(UserDataManager.getInstance().getUserModel().getGroupModel("G999") == null);
    }
}
