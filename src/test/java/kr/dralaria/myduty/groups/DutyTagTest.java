/*
 * Follows a duty tag from the group settings through the duty tag screen to the member duty list,
 * and back. The host and a second member each have one duty unit; the host's only row opens the
 * member list, where ticking the partner's duty and pressing done sends the tag. The test then
 * checks the tag on a fresh server fetch, pauses and resumes the tag screen to see the row redrawn
 * with the tag, and finally taps the help row.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.DutyTagModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;

/** E11: from the group settings, a partner's duty unit is tagged as one of mine; the tag is stored and shown. */
public class DutyTagTest extends GroupTestCase {

    @Test
    public void partnersDutyIsTaggedAsMine() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        addDutyUnit(ann, "Day", "0900", "1800");
        addDutyUnit(ben, "D", "0830", "1730");
        enterApp("ann@example.com");
        idleFor(1000);

        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(group.groupId);
        click(settings, R.id.activity_group_detail_setting_duty_tag_view);
        ActivityController<DutyTagActivity> screen = launch(nextStarted(settings), DutyTagActivity.class);
        ViewGroup rows = screen.get().findViewById(R.id.activity_duty_tag_list_layout);
        // The host's own single duty unit is the only row; the partner's unit is not listed here.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.view_tag_field_duty_textview).performClick();

        MembersDutyUnitListActivity members = launch(nextStarted(screen.get()), MembersDutyUnitListActivity.class).get();
        ListView list = members.findViewById(R.id.activity_members_duty_unit_list_listview);
        tickDuty(list, "D");
        // The count label follows the number of ticked duties.
        assertEquals("1", ((TextView) members.findViewById(R.id.activity_members_duty_unit_checked_count_textview)).getText().toString());
        clickMenu(members, R.id.menu_done);
        idleUntil(members::isFinishing);

        // Read from a fresh server fetch, so this shows the tag was stored remotely; the first tag
        // belongs to the single row.
        DutyTagModel stored = fetchUser(ann).getGroupModel(group.groupId).getPreference().getDutyTags().get(0);
        assertEquals(Collections.singletonList("D"), stored.getTags());
        // Pausing and resuming the same controller lets the screen refresh its rows; the rows
        // layout found before is read again afterwards.
        screen.pause().resume();
        View row = rows.getChildAt(0);
        assertEquals("#D", ((TextView) row.findViewById(R.id.view_tag_field_tag_textview)).getText().toString());
        // Once a tag is set, the row shows its check layout.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_tag_field_check_layout).getVisibility());

        // the help row opens the tag help page
        tap(screen.get().findViewById(R.id.activity_duty_tag_help_textview));
        // The help page's address travels as the url extra of the next started intent.
        assertEquals("https://help-en.example/duty-tag", nextStarted(screen.get()).getStringExtra("url"));
    }
}
