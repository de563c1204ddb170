package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;

/** D2: the memo a member writes for a duty's alarm is kept. */
public class DutyAlarmMemoTest extends EventsTestCase {

    @Test
    public void aMemoTypedInTheMemoBoxAtTheFootIsSaved() {
        enterApp("kim@example.com");
        DutyModel day = DutyTestSupport.createDuty(c -> idleUntil(c), "Day", "0900", "1800");
        AlarmDetailActivity detail = openAlarmEditor(day);

        // the memo boxes the screen shows; the member writes in the one at the foot, as a keyboard types
        List<View> boxes = new ArrayList<>();
        for (View box : findAll(detail.getWindow().getDecorView(), R.id.view_schedule_field_note_content_edittext)) {
            if (box.isShown()) {
                boxes.add(box);
            }
        }
        EditText memo = (EditText) boxes.get(boxes.size() - 1);
        memo.requestFocus();
        memo.onCreateInputConnection(new EditorInfo()).commitText("Bring the badge", 1);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));

        assertEquals("memo boxes shown: " + boxes.size(), "Bring the badge",
                DutyManager.getInstance().getDutyModel(day.getDutyUnitId()).reminderModel.getMemo());
    }
}
