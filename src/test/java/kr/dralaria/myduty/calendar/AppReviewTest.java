/*
 * Drives the calendar tab's save-duties flow to check when the review question appears.
 * saveADutyAndCloseSummary saves one Day duty through the toolbar shortcut and closes the summary.
 * isReview tells by its title whether the dialog shown last is the review question. A new member
 * is not asked. Raising the launch count by five and moving the sign-up time a month back makes
 * the next save ask, and declining keeps the question away. A second member logging in on the same
 * device is asked once brought to the same standing.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;

/** B19: after a month's duties are saved, a member of some standing is asked once for a review. */
public class AppReviewTest extends CalendarTestCase {

    @Test
    public void askedAfterSavingDutiesOnlyWhenDue() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        ActivityController<TabbarActivity> kim = launch(logIn(EMAIL, PASSWORD), TabbarActivity.class);
        // Gives the tab bar time to load the member's data before the calendar is used.
        idleFor(1500);
        TabbarActivity tabbar = kim.get();

        // a new member is not asked
        saveADutyAndCloseSummary(tabbar);
        assertTrue(!isReview(ShadowDialog.getLatestDialog(), tabbar));

        // after five launches and a month since sign-up the question comes; "no" keeps it away
        for (int i = 0; i < 5; i++) {
            UserRecordManager.getInstance().increaseAppLaunchCount();
        }
        // 30L keeps the product in long: 30 × 86,400,000 ms is 2,592,000,000, past int's largest
        // value. The sign-up time is stored as a string of milliseconds.
        UserDataManager.getInstance().getUserModel().setRegistTime(String.valueOf(System.currentTimeMillis() - 30L * 86400000L));
        saveADutyAndCloseSummary(tabbar);
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(isReview(review, tabbar));
        ((MaterialDialog) review).getActionButton(DialogAction.NEGATIVE).performClick();
        advance(100);

        saveADutyAndCloseSummary(tabbar);
        // The latest dialog is still the same object, so no new review question was shown after
        // the no.
        assertEquals(review, ShadowDialog.getLatestDialog());

        // the record is the member's own: after he logs out, the next member on the phone is asked when he is due
        click(launch(SetupProfileActivity.class).get(), R.id.activity_setup_profile_logout_layout);
        pressDialog(DialogAction.POSITIVE);
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        // Kim's tab bar is taken through its last lifecycle steps, so only Lee's tab bar is live
        // from here on.
        kim.pause().stop().destroy();
        addDutyUnits(signUpOther("Lee", "lee@example.com"), "Day");
        // Lee was given a Day duty type just above, so saveADutyAndCloseSummary can find the Day
        // button for him too.
        tabbar = launchTabbar(logIn("lee@example.com", PASSWORD));
        for (int i = 0; i < 5; i++) {
            UserRecordManager.getInstance().increaseAppLaunchCount();
        }
        UserDataManager.getInstance().getUserModel().setRegistTime(String.valueOf(System.currentTimeMillis() - 30L * 86400000L));
        saveADutyAndCloseSummary(tabbar);
        assertTrue(isReview(ShadowDialog.getLatestDialog(), tabbar));
    }

    private static void saveADutyAndCloseSummary(TabbarActivity tabbar) {
        toolbarItem(tabbar, 1).performClick();
        advance(600);
        // The shortcut at toolbar position 1 opens the duty schedule panel, where the Day button
        // is pressed and the duties saved.
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        findText(panel, "Day").performClick();
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_save_textview);
        // Saving only records the start of the summary screen; Robolectric does not run started
        // activities, so it is launched here from that intent.
        DutySummaryDialogActivity summary = launch(nextStarted(tabbar, DutySummaryDialogActivity.class), DutySummaryDialogActivity.class).get();
        bound(summary, "activityDutySummaryDoneTextview").performClick();
        // Leaves time for the summary to close and for any review question that follows it to
        // show.
        advance(1500);
        idleFor(300);
    }

    private static boolean isReview(Dialog dialog, TabbarActivity tabbar) {
        // A dialog that is not a MaterialDialog, or no longer showing, never counts as the
        // question; null also fails the instanceof check.
        if (!(dialog instanceof MaterialDialog) || !dialog.isShowing()) {
            return false;
        }
        TextView title = ((MaterialDialog) dialog).getTitleView();
        return title != null && tabbar.getString(R.string.review_traces_title).equals(title.getText().toString());
    }
}
