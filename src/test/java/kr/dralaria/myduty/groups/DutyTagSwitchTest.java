package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.DutyTagApi;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.SendDutyTagModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.LandscapeCalendarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * E11 and E9: a duty tag switched off on the duty tag screen no longer counts the partner's duty
 * as mine; the members' duty calendar shows the partner's own duty again.
 */
public class DutyTagSwitchTest extends GroupTestCase {

    @Test
    public void aTagSwitchedOffShowsThePartnersOwnDuty() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String day = addDutyUnit(ann, "Day", "0900", "1800");
        String q9 = addDutyUnit(ben, "Q9", "0830", "1730");
        DutyTagSwitchTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(ben, MultipleDutyScheduleModel.build(2026, 3, "15", q9), cb));
        // Ann counts Ben's Q9 as her Day in the group, as the member duty list sends it
        DutyTagSwitchTest.<GroupModel>call(cb -> DutyTagApi.updateTag(group.groupId, ann, Collections.singletonList(new SendDutyTagModel(day, Collections.singletonList("Q9"))), cb));
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);

        DutyTagActivity tags = launch(new Intent(RuntimeEnvironment.getApplication(), DutyTagActivity.class)
                .putExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID, group.groupId), DutyTagActivity.class).get();
        View row = ((ViewGroup) tags.findViewById(R.id.activity_duty_tag_list_layout)).getChildAt(0);
        assertEquals("#Q9", ((TextView) row.findViewById(R.id.view_tag_field_tag_textview)).getText().toString());
        // the member switches the tag off with the row's check
        tap(row.findViewById(R.id.view_tag_field_check_togglebutton));
        tags.finish();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeCalendarActivity.class)
                .putExtra(LandscapeCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, "{\"year\":2026,\"month\":3,\"day\":15}");
        LandscapeCalendarActivity calendar = launch(intent, LandscapeCalendarActivity.class).get();
        settle();
        ArrayList<View> duties = new ArrayList<>();
        calendar.findViewById(R.id.activity_landscape_calendar_table).findViewsWithText(duties, "Q9", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, duties.size());
    }
}
