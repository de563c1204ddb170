package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;

/** E10: sharing my duties with a group is turned off and on again; each choice is saved when the screen closes. */
public class ShareDutyRangeTest extends GroupTestCase {

    private static boolean sharedOnServer(String userId, String groupId) {
        return fetchUser(userId).getGroupModel(groupId).getPreference().getShareDuty();
    }

    private static void choose(String groupId, int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDutyRangeOptionActivity.class)
                .putExtra(ShareDutyRangeOptionActivity.INTENT_EXTRA_GROUP_ID, groupId);
        ActivityController<ShareDutyRangeOptionActivity> screen = launch(intent, ShareDutyRangeOptionActivity.class);
        click(screen.get(), row);
        assertEquals(row == R.id.share_duty_enable_layout ? View.VISIBLE : View.GONE,
                screen.get().findViewById(R.id.from_date_layout).getVisibility());
        screen.pause();
        idleFor(500);
    }

    @Test
    public void sharingIsTurnedOffAndOnAgain() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");
        assertTrue(sharedOnServer(ann, group.groupId));

        choose(group.groupId, R.id.share_duty_disable_layout);
        assertFalse(sharedOnServer(ann, group.groupId));

        choose(group.groupId, R.id.share_duty_enable_layout);
        assertTrue(sharedOnServer(ann, group.groupId));
    }
}
