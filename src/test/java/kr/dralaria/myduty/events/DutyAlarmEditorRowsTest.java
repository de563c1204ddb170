/*
 * Creates a duty, opens its alarm editor and asserts that blankViews finds nothing in the window's
 * view tree; the failure message lists what it found.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertTrue;


import org.junit.Test;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.models.DutyModel;

/** D2: the duty alarm editor shows only rows that say something. */
public class DutyAlarmEditorRowsTest extends EventsTestCase {

    @Test
    public void theAlarmEditorShowsNoBlankLabel() {
        enterApp("kim@example.com");
        DutyModel day = DutyTestSupport.createDuty(c -> idleUntil(c), "Day", "0900", "1800");
        AlarmDetailActivity detail = openAlarmEditor(day);
        // Lets the editor finish its posted work before the view tree is scanned.
        idleFor(300);

        List<String> blank = blankViews(detail.getWindow().getDecorView());
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
