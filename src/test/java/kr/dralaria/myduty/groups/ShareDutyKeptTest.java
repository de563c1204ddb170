/*
 * Checks that duty sharing turned off on the share-range screen still shows as off after user data
 * is loaded again. The off row is tapped and the screen paused. The test then waits until the
 * server's copy of Ann's group preference says sharing is off. Only after that is UserDataManager
 * reloaded and the screen opened anew, where a hidden from-date row means sharing is off.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E10: sharing turned off from the group settings is still shown off when the app is started again. */
public class ShareDutyKeptTest extends GroupTestCase {

    private static ActivityController<ShareDutyRangeOptionActivity> open(String groupId) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ShareDutyRangeOptionActivity.class)
                .putExtra(ShareDutyRangeOptionActivity.INTENT_EXTRA_GROUP_ID, groupId), ShareDutyRangeOptionActivity.class);
    }

    @Test
    public void sharingTurnedOffIsShownOffAfterARestart() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");
        settle();

        ActivityController<ShareDutyRangeOptionActivity> screen = open(group.groupId);
        click(screen.get(), R.id.share_duty_disable_layout);
        screen.pause();
        // The wait follows pause() because the choice is expected to reach the server once the
        // screen pauses; reloading before the server has it would test nothing.
        idleUntil(() -> !fetchUser(ann).getGroupModel(group.groupId).getPreference().getShareDuty());
        settle();

        // the app started again reads what it stored
        UserDataManager.getInstance().load();
        // The from-date row is GONE exactly when the off row is chosen, as ShareDutyRangeTest's
        // choose asserts for each row.
        assertEquals("sharing shown on", View.GONE, open(group.groupId).get().findViewById(R.id.from_date_layout).getVisibility());
    }
}
