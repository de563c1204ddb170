package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventModel;

/**
 * The device the event and alarm tests run on: a calendar provider holding the device calendars, calendar
 * permission granted and exact alarms allowed; a member who logged in and reached the tab bar.
 */
public abstract class EventsTestCase extends AppTestCase {

    protected Application app;
    protected FakeCalendarProvider provider;
    protected AlarmManager alarmManager;
    protected NotificationManager notificationManager;
    protected ActivityController<TabbarActivity> tabbar;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        provider = FakeCalendarProvider.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Signs a member up, logs in and opens the tab bar; waits until the calendar accounts are synced. */
    protected TabbarActivity enterApp(String email) {
        signUp("Kim", email, "pass1234");
        Intent next = logIn(email, "pass1234");
        tabbar = launch(next, TabbarActivity.class);
        idleUntil(() -> CalendarSyncManager.getInstance().isSyncCalendarAccountList());
        idleFor(300);
        return tabbar.get();
    }

    void idle(BooleanSupplier condition) {
        idleUntil(condition);
    }

    void idleMs(long millis) {
        idleFor(millis);
    }

    /** The shown event with the title, or null. */
    protected static EventModel findEvent(String title) {
        for (EventModel event : CalendarManager.getInstance().getEventModelMap().values()) {
            if (title.equals(event.title)) {
                return event;
            }
        }
        return null;
    }

    protected static List<View> findAll(Activity activity, int id) {
        return findAll(activity.getWindow().getDecorView(), id);
    }

    /**
     * Opens the search on its event tab and searches the keyword, as a member does. The first search loads the months
     * from the server by Volley requests before it lists the events: waited for, up to idleUntil's limit.
     */
    protected static SearchActivity searchEvents(TabbarActivity tabbar, String word) {
        SearchActivity search = launch(new Intent(tabbar, SearchActivity.class), SearchActivity.class).get();
        search.findViewById(R.id.view_full_radio_group_second).performClick();
        idleFor(300);
        EditText keyword = (EditText) findAll(search, R.id.view_schedule_title_content_edittext).get(0);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> !findAll(search, R.id.title_textview).isEmpty());
        return search;
    }

    /** Opens the event editor's calendar chooser, as a tap on its calendar row does. */
    protected static ChangeCalendarDialogActivity openCalendarChooser(ScheduleActivity screen) {
        click(screen, R.id.view_schedule_field_calendar_right_layout);
        return Robolectric.buildActivity(ChangeCalendarDialogActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The chooser's row of the calendar, or null. */
    protected static View calendarRow(ChangeCalendarDialogActivity chooser, long calendarId) {
        View row = null;
        for (View each : findAll(chooser, R.id.view_schedule_field_calendar_detail_item_layout)) {
            if (String.valueOf(calendarId).equals(each.getTag())) {
                row = each;
            }
        }
        return row;
    }

    /** The notification with the title, or null. */
    protected Notification notificationTitled(String title) {
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        return null;
    }

    /**
     * A push tapped while the app was closed goes to the splash and waits; the app then starts for Kim, whose
     * account the last start found deleted on the server, and Kim confirms the wipe; Lee logs in next: the page
     * that push names is not opened for Lee.
     */
    protected void assertTappedPushIsNotOpenedAfterKimsWipe(Intent tapped, Class<? extends Activity> receiverClass, String what) {
        Activity receiver = launch(tapped, receiverClass).get();
        assertEquals(SplashActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());

        signUp("Kim", "kim@example.com", "pass1234");
        Intent next = logIn("kim@example.com", "pass1234");
        SharedPrefs.put("status", "DELETED");
        ActivityController<TabbarActivity> kim = launch(next, TabbarActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(kim.get().getString(R.string.deleted_user), String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        kim.pause().stop().destroy();

        signUp("Lee", "lee@example.com", "pass1234");
        TabbarActivity lee = launch(logIn("lee@example.com", "pass1234"), TabbarActivity.class).get();
        idleFor(1000);
        Intent opened;
        while ((opened = shadowOf(lee).getNextStartedActivity()) != null) {
            assertFalse(what + " opened for Lee: " + opened.getStringExtra("header"),
                    WebViewActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
    }

    /** D2: puts the duty on tomorrow and opens its alarm editor from Settings ▸ Alarm, as the member does. */
    protected AlarmDetailActivity openAlarmEditor(DutyModel duty) {
        DutyTestSupport.putOnDay(c -> idleUntil(c), duty, DutyTestSupport.tomorrow());
        SetupAlarmActivity list = launch(new Intent(app, SetupAlarmActivity.class), SetupAlarmActivity.class).get();
        findAll(list, R.id.button_alarm_setting).get(0).performClick();
        return launch(shadowOf(list).getNextStartedActivity(), AlarmDetailActivity.class).get();
    }
}
