/*
 * Walks a member's duty types into the manage screen's drawer and back out through the drawer
 * screen, checking the shown lists and the visibility flag the fake server holds. Each
 * multiple-choice dialog is driven by check, which ticks rows in the latest MaterialDialog, and by
 * pressDialog, which confirms it. Server round-trips are awaited with idleUntil. A dialog
 * confirmed with nothing ticked is tried on both screens, to show that it changes neither list.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



import org.junit.Test;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyDrawerActivity;
import kr.dralaria.myduty.activities.ManageDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B12: duty types sent to the drawer are hidden, and come back out of it. */
public class DutyDrawerTest extends CalendarTestCase {

    @Test
    public void drawerHidesAndRestoresDuties() {
        String userId = signUpMember();
        // Three types give dialog rows 0 to 2, so ticking rows 1 and 2 (Night and Off) leaves only
        // Day on the manage screen.
        addDutyUnits(userId, "Day", "Night", "Off");
        TabbarActivity tabbar = openTabbar();
        ManageDutyActivity manage = ManageDutyTest.openManage(tabbar);

        click(manage, R.id.activity_manager_duty_send_to_drawer_textview);
        check(1);
        check(2);
        pressDialog(DialogAction.POSITIVE);
        // the hidden duties go to the server by a Volley request and the list takes its answer: waited for, up to idleUntil's limit
        idleUntil(() -> list("Day").equals(ManageDutyTest.names(manage)) && !unit(serverUnits(userId), "Night").isVisible());
        assertEquals(list("Day"), ManageDutyTest.names(manage));
        assertFalse(unit(serverUnits(userId), "Night").isVisible());
        // a second dialog confirmed with nothing ticked sends nothing (not the rows ticked before)
        click(manage, R.id.activity_manager_duty_send_to_drawer_textview);
        pressDialog(DialogAction.POSITIVE);
        // Nothing is sent here, so there is no answer to wait for. A fixed idle gives any stray
        // request time to land before the list is compared.
        idleFor(500);
        assertEquals(list("Day"), ManageDutyTest.names(manage));

        click(manage, R.id.activity_manager_duty_drawer_textview);
        // The drawer lists Night then Off, so its row 1 is Off. Exporting that leaves only Night,
        // and exporting row 0 afterwards empties the drawer.
        DutyDrawerActivity drawer = launch(nextStarted(manage, DutyDrawerActivity.class), DutyDrawerActivity.class).get();
        idleFor(300);
        assertEquals(list("Night", "Off"), ManageDutyTest.shownNames(drawer.findViewById(R.id.activity_duty_drawer_list)));
        click(drawer, R.id.activity_duty_drawer_export_from_drawer_layout);
        check(1);
        pressDialog(DialogAction.POSITIVE);
        idleUntil(() -> list("Night").equals(ManageDutyTest.shownNames(drawer.findViewById(R.id.activity_duty_drawer_list))));
        click(drawer, R.id.activity_duty_drawer_export_from_drawer_layout);
        pressDialog(DialogAction.POSITIVE);
        idleFor(500);
        assertEquals(list("Night"), ManageDutyTest.shownNames(drawer.findViewById(R.id.activity_duty_drawer_list)));
        click(drawer, R.id.activity_duty_drawer_export_from_drawer_layout);
        check(0);
        pressDialog(DialogAction.POSITIVE);
        // Both conditions are awaited together: the server flag changes with the request, and the
        // empty layout shows only once the drawer list is redrawn from the answer.
        idleUntil(() -> unit(serverUnits(userId), "Night").isVisible()
                && drawer.findViewById(R.id.activity_duty_drawer_duty_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(true, unit(serverUnits(userId), "Night").isVisible());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.activity_duty_drawer_duty_empty_layout).getVisibility());
    }

    /** Ticks a row of the multiple-choice dialog shown last. */
    private static void check(int row) {
        // Idling first lets the dialog lay out its rows. findViewHolderForAdapterPosition returns
        // null for a row that is not bound yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
