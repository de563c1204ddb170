/*
 * Checks on a 360dp-wide screen, with text measured as drawn, that a day's detail still gives an
 * event's time text a nonzero width when the event has a long title. A member opens day 10 of this
 * month and adds the event from the card's add button through the schedule editor. On return the
 * test climbs from the title's view up to the row that holds the time view.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.views.ScheduleFieldTitleView;

/** B5 on a 360dp phone: an event with a long title added from a day still shows its time on the day's detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class DailyEventLongTitleTest extends CalendarTestCase {

    @Test
    public void aLongTitledEventShowsItsTime() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        tapDay(tabbar, thisYear(), thisMonth(), 10);
        ActivityController<DailyActivity> controller = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class);
        DailyActivity daily = controller.get();
        idleFor(1000);

        currentCard(daily).findViewById(R.id.view_today_event_add_imageview).performClick();
        ScheduleActivity editor = launch(nextStarted(daily, ScheduleActivity.class), ScheduleActivity.class).get();
        // The day screen is paused while the editor is in front and resumed after the save, as a
        // return to it would be.
        controller.pause();
        String title = "Lunch meeting with the new ward staff in the hospital cafeteria";
        ((ScheduleFieldTitleView) editor.findViewById(R.id.activity_schedule_title_layout)).getTitleEditText().setText(title);
        // The done item is passed straight to onOptionsItemSelected, and the fixed waits after it
        // give the save and the day screen time to settle.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        idleFor(1500);
        controller.resume();
        idleFor(1000);

        View row = findText(currentCard(daily), title);
        // findText gives the title's own view, so the loop walks up to the nearest ancestor that
        // contains a time view, which is the event's row.
        while (row.findViewById(R.id.view_today_event_detail_textview) == null) {
            row = (View) row.getParent();
        }
        TextView time = row.findViewById(R.id.view_today_event_detail_textview);
        // A width above zero means the long title did not squeeze the time out, and on failure the
        // message reports both the text and the width.
        assertTrue("the event's time '" + time.getText() + "' is " + time.getWidth() + " wide", time.getWidth() > 0);
    }
}
