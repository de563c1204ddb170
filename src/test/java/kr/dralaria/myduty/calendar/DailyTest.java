package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.views.ScheduleFieldTitleView;

/**
 * B5: tapping a day opens its detail with the day's duty (not the next day's), no group part for a member with no group, and the events added from it, also
 * late in the evening (the time zone is chosen so that it is 23:00 here).
 */
public class DailyTest extends CalendarTestCase {

    @Test
    public void dayDetailShowsTheDuty() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(23 - utcHour + 12, 24) - 12)));
        try {
            lateEvening();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void lateEvening() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        putDuties(userId, thisYear(), thisMonth(), list("10", "11"), list(unit(units, "Day").getDutyUnitId(), unit(units, "Night").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        ActivityController<DailyActivity> controller = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class);
        DailyActivity daily = controller.get();
        // the day screen loads in the background (DailyActivity.startBackgroundLoad, Task.callInBackground): waited for,
        // up to idleUntil's limit
        idleUntil(() -> "Day".equals(currentCardText(daily, R.id.view_daily_duty_textview)));
        assertEquals("Day", currentCardText(daily, R.id.view_daily_duty_textview));
        assertTrue(currentCard(daily).getLayoutParams().width * 2 > daily.getResources().getDisplayMetrics().widthPixels);
        // a member with no group sees no group part: no group detail button that opens an empty list
        assertFalse(currentCard(daily).findViewById(R.id.view_daily_group_detail_imageview).isShown());

        // an event of the app's own calendar added from the day (no device calendar permission) shows there on return
        currentCard(daily).findViewById(R.id.view_today_event_add_imageview).performClick();
        ScheduleActivity editor = launch(nextStarted(daily, ScheduleActivity.class), ScheduleActivity.class).get();
        controller.pause();
        ((ScheduleFieldTitleView) editor.findViewById(R.id.activity_schedule_title_layout)).getTitleEditText().setText("Dinner");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // the event goes to the server by a Volley request and the editor closes on its answer: waited for, up to
        // idleUntil's limit
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        controller.resume();
        idleUntil(() -> shownTexts(currentCard(daily)).contains("Dinner"));
        assertTrue(shownTexts(currentCard(daily)).contains("Dinner"));
    }

    private static String currentCardText(DailyActivity daily, int id) {
        return ((TextView) currentCard(daily).findViewById(id)).getText().toString().trim();
    }
}
