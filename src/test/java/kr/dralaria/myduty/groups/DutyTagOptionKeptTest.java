package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagOptionActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.views.MinusPlusView;

/** E11, time range: the duty tag time range the member saved is the one shown when the app is started again. */
public class DutyTagOptionKeptTest extends GroupTestCase {

    private static DutyTagOptionActivity openOption(String groupId) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), DutyTagOptionActivity.class)
                .putExtra(DutyTagOptionActivity.INTENT_EXTRA_GROUP_ID, groupId), DutyTagOptionActivity.class).get();
    }

    @Test
    public void theSavedRangeIsShownAfterARestart() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");
        settle();

        // from 3 hours either side down to 1 with the minus buttons, then done
        DutyTagOptionActivity option = openOption(group.groupId);
        for (int id : new int[]{R.id.activity_duty_tag_option_time_range_start, R.id.activity_duty_tag_option_time_range_end}) {
            MinusPlusView range = option.findViewById(id);
            range.findViewById(R.id.view_minus_plus_minus).performClick();
            range.findViewById(R.id.view_minus_plus_minus).performClick();
        }
        clickMenu(option, R.id.menu_done);
        idleUntil(option::isFinishing);
        settle();

        // the app started again reads what it stored
        UserDataManager.getInstance().load();
        option = openOption(group.groupId);
        assertEquals(1, ((MinusPlusView) option.findViewById(R.id.activity_duty_tag_option_time_range_start)).getValue());
        assertEquals(1, ((MinusPlusView) option.findViewById(R.id.activity_duty_tag_option_time_range_end)).getValue());
    }
}
