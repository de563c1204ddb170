package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.DutyTagApi;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.SendDutyTagModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E11: a duty tag switched off on the duty tag screen is still off when the app is started again. */
public class DutyTagSwitchKeptTest extends GroupTestCase {

    private static ToggleButton firstRowSwitch(String groupId) {
        DutyTagActivity tags = launch(new Intent(RuntimeEnvironment.getApplication(), DutyTagActivity.class)
                .putExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID, groupId), DutyTagActivity.class).get();
        return ((ViewGroup) tags.findViewById(R.id.activity_duty_tag_list_layout)).getChildAt(0)
                .findViewById(R.id.view_tag_field_check_togglebutton);
    }

    @Test
    public void aTagSwitchedOffStaysOffAfterARestart() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String day = addDutyUnit(ann, "Day", "0900", "1800");
        addDutyUnit(ben, "Q9", "0830", "1730");
        // Ann counts Ben's Q9 as her Day in the group, as the member duty list sends it
        DutyTagSwitchKeptTest.<GroupModel>call(cb -> DutyTagApi.updateTag(group.groupId, ann, Collections.singletonList(new SendDutyTagModel(day, Collections.singletonList("Q9"))), cb));
        logIn("ann@example.com", "secret");
        settle();

        ToggleButton on = firstRowSwitch(group.groupId);
        assertTrue(on.isChecked());
        tap(on);
        settle();

        // the app started again reads what it stored
        UserDataManager.getInstance().load();
        assertFalse("the switched-off tag is on again", firstRowSwitch(group.groupId).isChecked());
    }
}
