package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import kr.dralaria.api.lists.CalendarAccountRequests;
import kr.dralaria.api.models.CalendarAccountModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;

/** C5: Settings ▸ Calendar hides a device calendar's events, recolours it (the colour stays when the calendars are read again) and recolours the app's calendar on the server. */
public class VisibleCalendarTest extends EventsTestCase {

    /** The calendar's row (an account's header row may carry the same title). */
    private static int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SetupVisibleCalendarModel row = (SetupVisibleCalendarModel) list.getAdapter().getItem(i);
            if (row.getType() != SetupFieldEnum.HEADER && title.equals(row.getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the calendar's row and picks the colour on the picker it shows; returns the colour picked. */
    private static int recolour(ListView list, String title, int rgb) {
        int row = rowOf(list, title);
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        idleFor(100);   // the picker shows the calendar's colour first
        AlertDialog picker = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.colorPickerView) != null) {
                picker = (AlertDialog) dialog;
            }
        }
        assertNotNull(picker);
        // As a drag on the wheel does: the wheel's colour, then the listener.
        ColorPickerView wheel = picker.findViewById(R.id.colorPickerView);
        wheel.setPureColor(rgb);
        wheel.fireColorListener(wheel.getPureColor(), true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return wheel.getColor();
    }

    private static boolean shownOn(Calendar day, String title) {
        for (EventModel event : CalendarManager.getInstance().getEventModelList(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))) {
            if (title.equals(event.title)) {
                return true;
            }
        }
        return false;
    }

    private static String serverColour(String title) {
        ArrayList<CalendarAccountModel> accounts = call(cb -> CalendarAccountRequests.requestRead(UserDataManager.getInstance().getUserModel().getUserId(), cb));
        for (CalendarAccountModel account : accounts) {
            if (title.equals(account.title)) {
                return account.color;
            }
        }
        return null;
    }

    @Test
    public void hidesADeviceCalendarAndRecoloursTheAppCalendar() {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "Personal");
        Calendar tomorrow = DutyTestSupport.tomorrow();
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        provider.addEvent(calendarId, "Yoga", tomorrow.getTimeInMillis(), tomorrow.getTimeInMillis() + 3600000L, -1);
        enterApp("kim@example.com");
        assertTrue(shownOn(tomorrow, "Yoga"));
        // back on the tab bar from another screen, the device calendars are read again
        tabbar.pause().stop().restart().start().resume();

        SetupVisibleCalendarActivity screen = launch(new Intent(app, SetupVisibleCalendarActivity.class), SetupVisibleCalendarActivity.class).get();
        ListView list = screen.findViewById(R.id.activity_setup_visible_calendar_listview);
        idleFor(100);
        View googleRow = list.getChildAt(rowOf(list, "Personal") - list.getFirstVisiblePosition());
        googleRow.findViewById(R.id.view_setup_visible_calendar_section_check_layout).performClick();
        idleFor(300);
        assertFalse(CalendarManager.getInstance().getCalendarVisibleState(String.valueOf(calendarId)));
        assertFalse("its events are no longer shown", shownOn(tomorrow, "Yoga"));

        int personal = recolour(list, "Personal", Color.rgb(0x88, 0x22, 0xff));
        // the next start reads the device calendars again and syncs the account list
        CalendarSyncManager.getInstance().clearSync();
        CalendarManager.getInstance().loadCalendarList();
        idleUntil(() -> CalendarSyncManager.getInstance().isSyncCalendarAccountList());
        assertEquals("the device calendar keeps its colour", personal,
                UserDataManager.getInstance().getMyDutyModel().getCalendarModel(String.valueOf(calendarId)).getColor());

        int picked = recolour(list, "myduty", Color.rgb(0x22, 0xff, 0x88));
        // the colour goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> String.format("#%06x", picked & 0xffffff).equals(serverColour("myduty").toLowerCase()));
        assertEquals("the colour picked (wheel and brightness bar)", String.format("#%06x", picked & 0xffffff),
                serverColour("myduty").toLowerCase());
    }
}
