/*
 * Checks that the partner's name gets some width beside the partner's duty, first on the day card
 * and then on the group detail. A member and a partner share a group, and the partner has Night on
 * day 10. assertSeen fails on a zero width and reports the text and width.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import java.util.List;

import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DailyGroupActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B5 and B6: the day detail and its group detail name the partner beside the partner's duty. */
public class DailyPartnerNameTest extends CalendarTestCase {

    /**
     * Takes the view found by findText, and judges it seen by its laid-out width rather than by
     * its text being present.
     */
    private static void assertSeen(TextView name) {
        assertTrue(name.getText() + " is " + name.getWidth() + " wide", name.getWidth() > 0);
    }

    @Test
    public void partnersNameIsSeenBesideTheirDuty() {
        String userId = signUpMember();
        String partnerId = signUpOther("Partner", "partner@example.com");
        List<DutyUnitModel> units = addDutyUnits(partnerId, "Night");
        makeGroup("Ward", userId, partnerId);
        TabbarActivity tabbar = openTabbar();
        putDuties(partnerId, thisYear(), thisMonth(), list("10"), list(unit(units, "Night").getDutyUnitId()));

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        // Night appearing marks the group's duties as loaded, and only then is the partner's name
        // looked up on the card.
        idleUntil(() -> findText(currentCard(daily), "Night") != null);
        assertSeen(findText(currentCard(daily), "Partner"));

        currentCard(daily).findViewById(R.id.view_daily_group_detail_imageview).performClick();
        DailyGroupActivity groups = launch(nextStarted(daily, DailyGroupActivity.class), DailyGroupActivity.class).get();
        // The group detail is waited on separately, until its list holds the partner's name,
        // before the width is checked.
        idleUntil(() -> findText(groups.findViewById(R.id.activity_daily_group_list_layout), "Partner") != null);
        assertSeen(findText(groups.findViewById(R.id.activity_daily_group_list_layout), "Partner"));
    }
}
