/*
 * Launches each older screen directly with the extras its starter would supply, drives it with
 * clicks or typed text, and checks what it hands back: an event-bus post, an activity result or
 * the text it shows. The catcher has to be registered before the screen is launched so that posts
 * made while it runs are recorded.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import de.greenrobot.event.EventBus;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.NotificationScheduleDialogActivity_;
import kr.dralaria.myduty.activities.ReminderEditorDialogActivity;
import kr.dralaria.myduty.activities.SetupChangeVisibleCalendarColorDialogActivity;
import kr.dralaria.myduty.activities.SetupChangeVisibleCalendarColorDialogActivity_;
import kr.dralaria.myduty.enums.CalendarColorEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.ReminderEditorModel;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;

/**
 * Screens of older versions that no screen of this one opens; each is started the way its own starter starts it.
 * C2 the custom reminder time (opened by the older reminder picker), C6 the calendar-colour dialog,
 * C9 the event reminder pop-up.
 */
public class LegacyEventScreensTest extends AppTestCase {

    /** Catches what the screens post on the event bus. */
    public static class Catcher {
        /**
         * Overwritten by each post, so it holds only the most recent one, and stays null until one
         * arrives.
         */
        public EventBusModel last;

        /**
         * This EventBus calls public methods named onEvent whose parameter type matches the posted
         * object; under another name nothing would be received.
         */
        public void onEvent(EventBusModel event) {
            last = event;
        }
    }

    @Test
    public void theReminderEditorSendsTheTimeTyped() {
        Catcher catcher = new Catcher();
        // Registered before launch, since the dialog posts while it finishes.
        EventBus.getDefault().register(catcher);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReminderEditorDialogActivity.class);
        // Set the way its starter sets it, so the dialog opens in that mode.
        intent.putExtra("INTENT_EXTRA_SIMPLE_MODE", true);
        ReminderEditorDialogActivity dialog = launch(intent, ReminderEditorDialogActivity.class).get();

        ((EditText) dialog.findViewById(R.id.activity_reminder_editor_edittext)).setText("2");
        // Tapping the hour unit after typing 2 must fill in the result line before done is tapped.
        click(dialog, R.id.activity_reminder_editor_hour_textview);
        assertTrue(((TextView) dialog.findViewById(R.id.activity_reminder_editor_result_textview)).getText().length() > 0);
        // The done row (around the "done" label) takes the tap.
        ((View) dialog.findViewById(R.id.activity_reminder_editor_done_textview).getParent()).performClick();

        assertTrue(dialog.isFinishing());
        assertEquals(EventBusMessageEnum.EVENT_AFTER_REMINDER_EDITOR, catcher.last.name);
        ReminderEditorModel reminder = (ReminderEditorModel) catcher.last.object;
        // Only the product is checked, so the split between fields does not matter: 2 typed with
        // the hour unit gives 120 minutes, as 60 × 2 or 2 × 60.
        assertEquals(120, reminder.multiple * reminder.value);
        // Unregistered so that posts from later tests do not reach this catcher.
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void theCalendarColourDialogReturnsThePickedColour() {
        // The calendar goes in as JSON under the dialog's own extra, with id "7" and the emerald
        // colour, so the result can be checked against both.
        SetupVisibleCalendarModel calendar = SetupVisibleCalendarModel.build(SetupFieldEnum.SECTION, "7", "Work", "tag",
                CalendarColorEnum.Emerald.getColor(), true);
        Intent intent = SetupChangeVisibleCalendarColorDialogActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get();
        intent.putExtra(SetupChangeVisibleCalendarColorDialogActivity.INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL,
                GsonProvider.getInstance().toJson(calendar, SetupVisibleCalendarModel.class));
        SetupChangeVisibleCalendarColorDialogActivity_ dialog = launch(intent, SetupChangeVisibleCalendarColorDialogActivity_.class).get();

        // Picking a colour finishes the dialog straight away, with no confirm step.
        click(dialog, R.id.activity_setup_change_visible_calendar_color_lavender_radiobutton);

        assertTrue(dialog.isFinishing());
        assertEquals(SetupChangeVisibleCalendarColorDialogActivity.INTENT_RESULT_CODE, shadowOf(dialog).getResultCode());
        SetupVisibleCalendarModel picked = GsonProvider.getInstance().fromJson(shadowOf(dialog).getResultIntent()
                .getStringExtra(SetupChangeVisibleCalendarColorDialogActivity.INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL), SetupVisibleCalendarModel.class);
        // The colour is replaced while the calendar id passed in comes back unchanged.
        assertEquals(CalendarColorEnum.Lavender, picked.getColorEnum());
        assertEquals("7", picked.getCalendarId());
    }

    @Test
    public void theReminderPopUpNamesTheEvent() {
        EventModel event = new EventModel();
        event.title = "Meeting";
        event.start = System.currentTimeMillis();
        Intent intent = NotificationScheduleDialogActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get();
        // The pop-up reads the event from this JSON extra; only the title and start are set.
        intent.putExtra("serializedEventModel", GsonProvider.getInstance().toJson(event, EventModel.class));
        NotificationScheduleDialogActivity_ popUp = launch(intent, NotificationScheduleDialogActivity_.class).get();

        assertTrue(((TextView) popUp.findViewById(R.id.activity_notification_schedule_textview)).getText().toString().contains("Meeting"));
        // The close icon in the title bar is what finishes the pop-up.
        click(popUp, R.id.view_dialog_titlebar_close_imageview);
        assertTrue(popUp.isFinishing());
    }
}
