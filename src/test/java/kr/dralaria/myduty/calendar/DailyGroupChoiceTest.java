/*
 * Checks that picking the other group in the group dialog swaps which group the day card shows.
 * The member belongs to two groups, and the test waits for either name to appear and works out
 * which one is shown. It then opens the dialog from the card's group area, clicks the row holding
 * the other name, and waits for the card to change.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeGroupDialogActivity;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B7: choosing another group in the day detail's group dialog shows that group on the day card. */
public class DailyGroupChoiceTest extends CalendarTestCase {

    @Test
    public void chosenGroupReplacesTheShownOne() {
        String userId = signUpMember();
        makeGroup("A병동", userId);
        makeGroup("B병동", userId);
        TabbarActivity tabbar = openTabbar();
        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        // the day screen loads the groups in the background (DailyActivity.startBackgroundLoad, Task.callInBackground):
        // waited for, up to idleUntil's limit
        idleUntil(() -> findText(currentCard(daily), "A병동") != null || findText(currentCard(daily), "B병동") != null);
        // The test does not fix which group shows first, so the pick is derived from it. If A병동 is
        // found the pick is B병동 and the shown group is A병동, and the reverse otherwise.
        String other = findText(currentCard(daily), "A병동") != null ? "B병동" : "A병동";
        String shown = other.equals("A병동") ? "B병동" : "A병동";
        // Before the choice, the card must show only the group it started with.
        assertNull(findText(currentCard(daily), other));

        currentCard(daily).findViewById(R.id.view_daily_group_layout).performClick();
        ChangeGroupDialogActivity dialog = launch(nextStarted(daily, ChangeGroupDialogActivity.class), ChangeGroupDialogActivity.class).get();
        // The row container is looked up by the name string given to bound, not by a view id.
        ViewGroup rows = (ViewGroup) bound(dialog, "activityChangeGroupListLayout");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by text, so their order in the dialog does not matter, and every
            // row holding the other name gets clicked.
            if (findText(row, other) != null) {
                row.performClick();
            }
        }
        idleUntil(() -> findText(currentCard(daily), other) != null);
        assertNotNull(findText(currentCard(daily), other));
        assertNull(findText(currentCard(daily), shown));
    }
}
