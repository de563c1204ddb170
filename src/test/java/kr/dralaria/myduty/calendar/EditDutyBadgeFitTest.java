package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/**
 * B3 on a 360x640dp phone (text measured as a phone draws it): in edit-duty mode with nine duty types, each duty
 * button shows its whole name on its one line, and a finger's tap on a button puts that duty on the chosen day.
 */
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditDutyBadgeFitTest extends CalendarTestCase {

    @Test
    public void everyDutyButtonShowsItsWholeNameAndATapFillsTheDay() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Evening", "Night", "Off", "Long", "Short", "Train", "Sleep", "Leave");
        TabbarActivity tabbar = openTabbar();

        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        List<View> buttons = findAll(panel, R.id.view_duty_schedule_badge_textview);
        assertEquals(units.size() + 1, buttons.size());   // the delete button and one for each duty type
        for (View button : buttons) {
            TextView badge = (TextView) button;
            Layout layout = badge.getLayout();
            String name = badge.getText().toString();
            assertEquals("the duty button for '" + name + "' shows only its first line", name,
                    name.substring(layout.getLineStart(0), layout.getLineEnd(0)));
        }

        tapDay(tabbar, thisYear(), thisMonth(), 1);
        tap(findText(panel, "Evening"));
        assertEquals("Evening", cellText(tabbar, 1, R.id.caldroid_custom_cell_duty_badge_textview));
    }
}
