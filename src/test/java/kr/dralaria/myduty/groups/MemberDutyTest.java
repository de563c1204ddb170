package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.HelpActivity;
import kr.dralaria.myduty.activities.LandscapeCalendarActivity;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * E9: the widgets' member-duty link opens the selected group's month with a row per member and
 * the partner's duty, and the guide the first time; the landscape calendar shows the partner's
 * duty on its day.
 */
public class MemberDutyTest extends GroupTestCase {

    /** Ann and Ben in a group, Ben on duty "Q9" on 15 March 2026; Ann logged in. Returns Ben's user id. */
    private static String annAndBenOnDuty() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String night = addDutyUnit(ben, "Q9", "22:00", "07:00");
        MemberDutyTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(ben, MultipleDutyScheduleModel.build(2026, 3, "15", night), cb));
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);
        return ben;
    }

    @Test
    public void memberDutyLinkShowsTheGroupsMembersForTheMonth() {
        annAndBenOnDuty();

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
        ArrayList<View> duties = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            TextView name = row.findViewById(R.id.view_portrait_calendar_name);
            if (name != null) {
                names.add(name.getText().toString());
                row.findViewsWithText(duties, "Q9", View.FIND_VIEWS_WITH_TEXT);
            }
        }
        assertTrue(names.toString(), names.contains("Ann") && names.contains("Ben"));
        assertEquals(1, duties.size());
    }

    @Test
    public void memberDutyScreenShowsNoPlaceholderWordAboveTheTable() {
        annAndBenOnDuty();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://member-duty")).putExtra("currentDate", "20260315");
        UrlSchemeActivity scheme = launch(link, UrlSchemeActivity.class).get();
        PortraitCalendarActivity calendar = launch(nextStarted(scheme), PortraitCalendarActivity.class).get();
        settle();

        // the band under the group name is only painted with the bar colour (PortraitCalendarActivity.applyTheme)
        TextView header = calendar.findViewById(R.id.activity_portrait_calendar_header);
        assertTrue("the members' duty screen shows the word '" + header.getText() + "' above its table",
                !header.isShown() || header.getText().length() == 0);
    }

    /** On a 360x640 dp phone each member's name stands off the screen's left edge, within its column, whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void memberNamesStandOffTheScreensEdge() {
        annAndBenOnDuty();
        PortraitCalendarActivity calendar = openPortraitCalendar("{\"year\":2026,\"month\":3,\"day\":15}");
        settle();

        float edge = 4 * calendar.getResources().getDisplayMetrics().density;
        List<View> names = findAll(calendar.findViewById(R.id.activity_portrait_calendar_listview), R.id.view_portrait_calendar_name);
        assertTrue("no member's name is shown", !names.isEmpty());
        for (View view : names) {
            TextView name = (TextView) view;
            View column = (View) name.getParent();
            int[] at = new int[2];
            int[] columnAt = new int[2];
            name.getLocationInWindow(at);
            column.getLocationInWindow(columnAt);
            float textLeft = at[0] + name.getTotalPaddingLeft() + name.getLayout().getLineLeft(0);
            float textRight = at[0] + name.getTotalPaddingLeft() + name.getLayout().getLineRight(0);
            String where = "'" + name.getText() + "' drawn from " + textLeft + " to " + textRight + " in its column from " + columnAt[0] + " to "
                    + (columnAt[0] + column.getWidth());
            assertTrue(where + ": not " + edge + " px off the screen's left edge", textLeft >= edge);
            assertTrue(where + ": not within its column", textRight <= columnAt[0] + column.getWidth() && name.getLayout().getEllipsisCount(0) == 0);
        }
    }

    @Test
    public void memberDutyLinkOfAMemberWithNoGroupClosesItsScreen() {
        register("Cho", "cho@example.com");
        logIn("cho@example.com", "secret");
        // Cho is in no group (the model keeps the group an earlier test of this class selected)
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId("");

        // as the monthly widget's members' duty button opens it: no group, so no calendar, and the link's
        // see-through screen does not stay over the home screen (taking the touches and the next link)
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://member-duty")).putExtra("currentDate", "20260315");
        UrlSchemeActivity scheme = launch(link, UrlSchemeActivity.class).get();
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void landscapeCalendarShowsThePartnersDutyOnItsDay() {
        annAndBenOnDuty();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeCalendarActivity.class)
                .putExtra(LandscapeCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, "{\"year\":2026,\"month\":3,\"day\":15}");
        LandscapeCalendarActivity calendar = launch(intent, LandscapeCalendarActivity.class).get();
        settle();

        ArrayList<View> duties = new ArrayList<>();
        calendar.findViewById(R.id.activity_landscape_calendar_table).findViewsWithText(duties, "Q9", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, duties.size());
    }

    @Test
    public void landscapeCalendarMarksEveryFreeDayOfALeapFebruaryAsAGoodDay() {
        annAndBenOnDuty();
        UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel().setVisibleGoodDay(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeCalendarActivity.class)
                .putExtra(LandscapeCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, "{\"year\":2028,\"month\":2,\"day\":1}");
        LandscapeCalendarActivity calendar = launch(intent, LandscapeCalendarActivity.class).get();
        settle();

        // nobody in Ward 7 works in February 2028: Ann's and Ben's rows are tinted on all 29 days, the 29th too
        int goodDay = calendar.getThemeModel().getMemberDutySection().getMemberdutyHappydayBackground();
        int tinted = 0;
        for (View cell : findAll(calendar.findViewById(R.id.activity_landscape_calendar_table), R.id.view_landscape_calendar_body_layout)) {
            if (cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == goodDay) {
                tinted++;
            }
        }
        assertEquals(2 * 29, tinted);
    }

    @Test
    public void landscapeCalendarShowsAPartnersSharedMonthAgainAfterAMonthHeDoesNotShare() {
        String ben = annAndBenOnDuty();
        String groupId = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();
        // Ben shares his duties with Ward 7 in March 2026 only
        MemberDutyTest.<UserGroupModel>call(cb -> GroupRequests.requestPreference(ben, groupId, true, "2026-03-01", "2026-03-31", cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeCalendarActivity.class)
                .putExtra(LandscapeCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, "{\"year\":2026,\"month\":3,\"day\":15}");
        LandscapeCalendarActivity calendar = launch(intent, LandscapeCalendarActivity.class).get();
        // the month's duties are asked for half a second after the screen shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View table = calendar.findViewById(R.id.activity_landscape_calendar_table);
        idleUntil(() -> dutiesShown(table, "Q9") == 1);

        // to April, which Ben does not share, and back to March
        stepMonth(calendar, R.id.view_landscape_calendar_first_header_next_imageview, "4");
        stepMonth(calendar, R.id.view_landscape_calendar_first_header_prev_imageview, "3");

        assertEquals(1, dutiesShown(table, "Q9"));
    }

    /** Taps the header's arrow and waits until the month is shown and its arrows are back (its load is done). */
    private static void stepMonth(LandscapeCalendarActivity calendar, int arrow, String month) {
        idleUntil(() -> calendar.findViewById(arrow).getVisibility() == View.VISIBLE);
        calendar.findViewById(arrow).performClick();
        idleUntil(() -> month.contentEquals(((TextView) calendar.findViewById(R.id.view_landscape_calendar_first_header_month_textview)).getText())
                && calendar.findViewById(arrow).getVisibility() == View.VISIBLE);
    }

    private static int dutiesShown(View table, String duty) {
        ArrayList<View> duties = new ArrayList<>();
        table.findViewsWithText(duties, duty, View.FIND_VIEWS_WITH_TEXT);
        return duties.size();
    }
}
