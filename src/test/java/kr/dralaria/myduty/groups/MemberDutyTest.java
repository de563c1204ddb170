package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.HelpActivity;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E9: the widgets' member-duty link opens the selected group's month with a row per member, and the guide the first time. */
public class MemberDutyTest extends GroupTestCase {

    @Test
    public void memberDutyLinkShowsTheGroupsMembersForTheMonth() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://member-duty")).putExtra("currentDate", "20260315");
        UrlSchemeActivity scheme = launch(link, UrlSchemeActivity.class).get();
        Intent open = nextStarted(scheme);
        assertEquals(PortraitCalendarActivity.class.getName(), open.getComponent().getClassName());
        PortraitCalendarActivity calendar = launch(open, PortraitCalendarActivity.class).get();
        assertEquals(HelpActivity.class.getName(), nextStarted(calendar).getComponent().getClassName());
        settle();

        assertEquals("Ward 7", ((TextView) calendar.findViewById(R.id.activity_portrait_calendar_groupname_textview)).getText().toString());
        assertEquals("3", ((TextView) calendar.findViewById(R.id.activity_portrait_calendar_month_textview)).getText().toString());
        ListView list = calendar.findViewById(R.id.activity_portrait_calendar_listview);
        Adapter rows = list.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rows.getCount(); i++) {
            TextView name = rows.getView(i, null, list).findViewById(R.id.view_portrait_calendar_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(names.toString(), names.contains("Ann") && names.contains("Ben"));
    }
}
