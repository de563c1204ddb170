package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;

/** E11: the member duty list features the partners' duties within my duty's time range, each with its member's name. */
public class DutyTagFeaturedTest extends GroupTestCase {

    @Test
    public void featuredDutiesNameTheirMember() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String day = addDutyUnit(ann, "Day", "0900", "1800");
        addDutyUnit(ben, "D", "0830", "1730");
        logIn("ann@example.com", "secret");
        // the members' duty units, as the tab bar loads them
        GroupScheduleHelper.loadGroup(group.groupId, LocalDate.now().getYear(), LocalDate.now().getMonthValue(), 1, null);
        idleFor(1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembersDutyUnitListActivity.class)
                .putExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID, group.groupId).putExtra(DutyTagActivity.INTENT_EXTRA_DUTY_UNIT_ID, day);
        MembersDutyUnitListActivity members = launch(intent, MembersDutyUnitListActivity.class).get();
        idleFor(300);
        // Ben's D starts and ends within the time range of Ann's Day: it is featured, with Ben's name
        TextView member = null;
        ListView list = members.findViewById(R.id.activity_members_duty_unit_list_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.view_filtered_duty_field_member_textview);
            if (name != null && name.getVisibility() == View.VISIBLE) {
                member = (TextView) name;
            }
        }
        assertEquals("Ben", member.getText().toString());
        assertTrue("the name is " + member.getWidth() + " wide", member.getWidth() > 0);
    }
}
