/*
 * Exercises the group invitation dialog in two ways: picking a hamster the member owns adds it to
 * the group, and the invite link row hands a share chooser that carries the server's invite URL
 * and the group's name. With no hamster at all, the hamster row opens a web view guide instead.
 * openInvitation is the common entry point for both tests. It launches the member screen in invite
 * mode, checks that the first activity that screen starts is the invitation dialog, then launches
 * that dialog. The static members controller keeps the member screen from the latest
 * openInvitation call, so the first test can pause and resume it to reload its list.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.HamsterApi;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.RegisterHamsterModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.GroupInvitationDialogActivity;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E7: invite to a group by picking one of my hamsters, or by sharing the group's invite link. */
public class GroupInvitationTest extends GroupTestCase {

    /**
     * Overwritten by every openInvitation call, so after the second call in the first test it
     * holds the newer member screen.
     */
    private static ActivityController<GroupMemberManageActivity> members;

    private static GroupInvitationDialogActivity openInvitation(String groupId) {
        // the settings' "invite" row opens the member screen in invite mode, which opens the dialog
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity.class)
                .putExtra(GroupMemberManageActivity.INTENT_EXTRA_GROUP_ID, groupId)
                .putExtra(GroupMemberManageActivity.INTENT_EXTRA_INVITE_MODE, true);
        members = launch(intent, GroupMemberManageActivity.class);
        // The dialog is not launched directly: it must be the activity the member screen starts
        // itself, which is what proves the invite-mode extra takes effect.
        Intent dialog = nextStarted(members.get());
        assertEquals(GroupInvitationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        GroupInvitationDialogActivity invitation = launch(dialog, GroupInvitationDialogActivity.class).get();
        // Advances the looper clock by 500 ms so that work posted while the dialog starts runs
        // before the caller taps anything.
        idleFor(500);
        return invitation;
    }

    @Test
    public void hamsterIsPickedAndJoinsThenTheLinkIsShared() {
        String ann = register("Ann", "ann@example.com");
        // Ann owns exactly one hamster, Coco, so the picker's first row is expected to be that
        // hamster.
        RegisterHamsterModel hamster = call(cb -> HamsterApi.requestCreate("Coco", ann, "hamster_01.png", "", cb));
        GroupModel group = createGroup(ann, "Ward 7");
        enterApp("ann@example.com");

        GroupInvitationDialogActivity invitation = openInvitation(group.groupId);
        // a finger on the hamster row's words, as on the link row's
        tap(invitation.findViewById(R.id.activity_group_invitation_hamster_textview));
        Intent picker = shadowOf(invitation).getNextStartedActivity();
        while (picker != null && !ChangeMemberDialogActivity.class.getName().equals(picker.getComponent().getClassName())) {
            picker = shadowOf(invitation).getNextStartedActivity();   // the tab bar's own screens are passed over
        }
        // picker is null only when the queue of started intents ran out before a
        // ChangeMemberDialogActivity appeared.
        assertTrue("tapping the hamster row opened no hamster picker", picker != null);
        ChangeMemberDialogActivity choose = launch(picker, ChangeMemberDialogActivity.class).get();
        ViewGroup list = (ViewGroup) bound(choose, "listLayout");
        // The first row's tag joins the hamster's user id and its name with "|" (the id, then
        // "|Coco"), which ties the row to the hamster created above.
        assertEquals(hamster.hamster.getUserId() + "|Coco", list.getChildAt(0).getTag());
        list.getChildAt(0).performClick();
        // Picking the row must lead the invitation dialog to finish, so the test waits for that
        // rather than for a fixed time.
        idleUntil(invitation::isFinishing);
        // Pausing and resuming makes the member screen refresh its list; the expected count of 2
        // is Ann plus Coco.
        members.pause().resume();
        assertEquals(2, ((DragListView) members.get().findViewById(R.id.listview)).getRecyclerView().getAdapter().getItemCount());

        // The join is checked on both sides: in the server's group and in the locally held copy of
        // the hamster's groups.
        assertEquals(2, readGroup(group.groupId).members.size());
        assertTrue(UserDataManager.getInstance().getUserModel().getHamster(hamster.hamster.getUserId()).getGroupModel(group.groupId) != null);

        // The invite is fetched first so that the URL the shared text must contain is known to the
        // test.
        GroupInviteModel invite = call(cb -> GroupRequests.requestInvite(group.groupId, cb));
        invitation = openInvitation(group.groupId);
        click(invitation, R.id.activity_group_invitation_link_layout);
        Intent chooser = nextStarted(invitation);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message prints the whole shared text when a check fails.
        assertTrue(text, text.contains(invite.inviteURL));
        assertTrue(text, text.contains("Ward 7"));
        // After handing over the share intent, the dialog closes itself.
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void withoutHamstersTheHamsterGuideOpens() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        // No hamster is created here, which is what sends the hamster row to the guide instead of
        // the picker.
        logIn("ann@example.com", "secret");

        GroupInvitationDialogActivity invitation = openInvitation(group.groupId);
        click(invitation, R.id.activity_group_invitation_hamster_layout);
        assertEquals(kr.dralaria.myduty.activities.WebViewActivity.class.getName(), nextStarted(invitation).getComponent().getClassName());
    }
}
