/*
 * Static helpers that build ScheduleActivity through Robolectric with the extras the app's own
 * screens send, then work its views directly. They type the title, click radio buttons, drive the
 * repeat-end date picker and fire the done menu item. Nothing is kept between calls: each helper
 * takes the activity it acts on. Tests open the editor with openNew or open, set fields, and end
 * with save.
 */
package kr.dralaria.myduty.events;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.LocalDate;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.views.ScheduleFieldTitleView;

/** Drives the event editor as a person does. */
final class ScheduleScreen {

    /**
     * The private constructor keeps the class to its static helpers.
     */
    private ScheduleScreen() {
    }

    /** Opens the editor as the calendar tab's add button does. */
    static ScheduleActivity openNew() {
        // Passes the current time as the selected date, so the new event's editor opens on today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class);
        intent.putExtra("selectedDateMillis", System.currentTimeMillis());
        // setup() runs the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
    }

    /** Opens an event as the day screen does when it is tapped. */
    static ScheduleActivity open(EventModel event) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class);
        // The event travels as JSON written by the app's own GsonProvider, under the
        // "serializedEventModel" key.
        intent.putExtra("serializedEventModel", GsonProvider.getInstance().toJson(event, EventModel.class));
        return Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
    }

    static void typeTitle(ScheduleActivity screen, String title) {
        ((ScheduleFieldTitleView) screen.findViewById(R.id.activity_schedule_title_layout)).getTitleEditText().setText(title);
    }

    static String title(ScheduleActivity screen) {
        // Reads back through ScheduleFieldTitleView, the same view typeTitle writes into.
        return ((ScheduleFieldTitleView) screen.findViewById(R.id.activity_schedule_title_layout)).getTitle();
    }

    /** Presses a button of one of the editor's radio rows. */
    static void choose(ScheduleActivity screen, int group, int button) {
        // The button is searched for inside its group, so ids shared by several radio rows, such
        // as view_full_radio_group_second, resolve to the intended row.
        screen.findViewById(group).findViewById(button).performClick();
    }

    /** Chooses the repeat's last day in its date picker, as a person does. */
    static void chooseRepeatEnd(ScheduleActivity screen, LocalDate last) {
        screen.findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview).performClick();
        // Idling the main looper runs the work the click left pending, so the picker's fragment
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The library's fragment wraps a platform DatePickerDialog, which holds the date and the
        // buttons.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ((DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        // The platform dialog counts months from 0 and LocalDate counts them from 1, so March (3)
        // is passed as 2.
        dialog.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button left pending, so the editor holds the new end date
        // when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(ScheduleActivity screen) {
        // A fake item carrying menu_done goes straight to the menu handler, as the toolbar's done
        // button would send it, with no menu inflated.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
    }
}
