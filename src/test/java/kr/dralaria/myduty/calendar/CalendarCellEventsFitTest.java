/*
 * Fills two days of the current month with five events each through a fake calendar provider. On a
 * 360x800dp phone drawn with native graphics, it checks each day's month-grid cell: the three
 * event rows must hold the first three events in start order, the more-count must read '+2', and
 * every one of these texts must be as tall on screen as its own text needs. assertShownWhole makes
 * that last comparison for one view.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.helpers.DateTimeUtils;

/**
 * B1 on a 360x800dp phone of 3x density (text measured as a phone draws it): a day with five events shows the three
 * events its month-grid cell is given rows for, whole, and the '+2' of the other two.
 */
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarCellEventsFitTest extends CalendarTestCase {

    /**
     * The cell's three event rows, top to bottom; rows 1 to 3 are expected to hold titles[0] to
     * titles[2].
     */
    private static final int[] EVENT_ROWS = {R.id.caldroid_custom_cell_day_event_first_layout,
            R.id.caldroid_custom_cell_day_event_second_layout, R.id.caldroid_custom_cell_day_event_three_layout};

    @Test
    public void aDaysThreeEventsAndItsCountOfTheRestShowWhole() {
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long hour = DateUtils.HOUR_IN_MILLIS;
        String[] titles = {"Course", "Trip", "Visit", "Lunch", "Meeting"};
        for (int day = 10; day <= 11; day++) {
            long start = DateTimeUtils.getMillis(thisYear(), thisMonth(), day);
            for (int i = 0; i < titles.length; i++) {
                // Event i runs one hour from start plus 9+i hours: Course from +9h to +10h, up to
                // Meeting from +13h to +14h, so start order is the order of the titles.
                provider.addEvent(calendarId, titles[i], start + (9 + i) * hour, start + (10 + i) * hour, -1);
            }
        }
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        // Waits for the events to load: five events less three rows gives '+2' in both cells.
        idleUntil(() -> "+2".equals(cellText(tabbar, 10, R.id.caldroid_custom_cell_event_more_textview))
                && "+2".equals(cellText(tabbar, 11, R.id.caldroid_custom_cell_event_more_textview)));

        for (int day = 10; day <= 11; day++) {
            View cell = dayCell(tabbar, thisYear(), thisMonth(), day);
            for (int row = 0; row < EVENT_ROWS.length; row++) {
                TextView title = cell.findViewById(EVENT_ROWS[row]).findViewById(R.id.view_calendar_day_event_item_title_textview);
                assertEquals("day " + day + "'s event in row " + (row + 1), titles[row], title.getText().toString());
                assertShownWhole("day " + day + "'s event", title);
            }
            assertShownWhole("day " + day + "'s count of the other events", cell.findViewById(R.id.caldroid_custom_cell_event_more_textview));
        }
    }

    private static void assertShownWhole(String what, View text) {
        Rect shown = new Rect();
        // A view clipped away entirely reports false, and its shown height then counts as 0
        // instead of whatever the rect held.
        if (!text.getGlobalVisibleRect(shown)) {
            shown.setEmpty();
        }
        // the height its text takes, however little room the cell left it
        text.measure(View.MeasureSpec.makeMeasureSpec(text.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(what + " '" + ((TextView) text).getText() + "' shows " + shown.height() + " of its " + text.getMeasuredHeight() + "px",
                text.getMeasuredHeight(), shown.height());
    }
}
