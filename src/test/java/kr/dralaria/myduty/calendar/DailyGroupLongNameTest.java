/*
 * Checks on a 360dp-wide screen, with text measured as drawn, that a long group name does not push
 * the fold arrow off the day's group detail. A partner with a Night duty on day 10 shares a
 * long-named group with the member. The test opens the day, then its group detail, once the
 * partner is listed. It then checks the arrow's width and right edge against the window.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import java.util.List;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DailyGroupActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B6 on a 360dp phone: a group with a long name keeps its fold arrow on the day's group detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class DailyGroupLongNameTest extends CalendarTestCase {

    @Test
    public void aLongNamedGroupShowsItsFoldArrow() {
        String userId = signUpMember();
        String partnerId = signUpOther("Partner", "partner@example.com");
        List<DutyUnitModel> units = addDutyUnits(partnerId, "Night");
        makeGroup("Seoul National University Hospital emergency ward, 3rd floor", userId, partnerId);
        TabbarActivity tabbar = openTabbar();
        putDuties(partnerId, thisYear(), thisMonth(), list("10"), list(unit(units, "Night").getDutyUnitId()));

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        // Seeing Night on the card shows that the group's duties have loaded before the group
        // detail button is pressed.
        idleUntil(() -> findText(currentCard(daily), "Night") != null);
        currentCard(daily).findViewById(R.id.view_daily_group_detail_imageview).performClick();
        DailyGroupActivity groups = launch(nextStarted(daily, DailyGroupActivity.class), DailyGroupActivity.class).get();
        idleUntil(() -> findText(groups.findViewById(R.id.activity_daily_group_list_layout), "Partner") != null);

        // There is one group with one partner here, so the first fold arrow found is the one under
        // test.
        View arrow = groups.findViewById(R.id.view_daily_group_field_fold_imageview);
        int[] at = new int[2];
        arrow.getLocationInWindow(at);
        // Seen means a nonzero width and a right edge, position plus width, within the root view's
        // width. For example, an arrow 24 wide at 330 in a 360-wide window ends at 354 and passes,
        // while at 340 it ends at 364 and fails.
        assertTrue("the fold arrow is " + arrow.getWidth() + " wide at " + at[0] + " on a window " + arrow.getRootView().getWidth() + " wide",
                arrow.getWidth() > 0 && at[0] + arrow.getWidth() <= arrow.getRootView().getWidth());
    }
}
