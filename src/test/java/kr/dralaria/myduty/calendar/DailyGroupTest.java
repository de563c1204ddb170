package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DailyGroupActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B6: a day's detail shows the duty that a partner of my group has that day; its group detail lists it under the group. */
public class DailyGroupTest extends CalendarTestCase {

    @Test
    public void dayDetailShowsThePartnersDuty() {
        String userId = signUpMember();
        String partnerId = signUpOther("파트너", "partner@example.com");
        List<DutyUnitModel> units = addDutyUnits(partnerId, "Night");
        makeGroup("병동", userId, partnerId);
        TabbarActivity tabbar = openTabbar();
        // set after the tab bar's start load: the day detail's own load of the group brings it
        putDuties(partnerId, thisYear(), thisMonth(), list("10"), list(unit(units, "Night").getDutyUnitId()));

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        idleUntil(() -> findText(currentCard(daily), "Night") != null);
        assertNotNull(findText(currentCard(daily), "파트너"));

        currentCard(daily).findViewById(R.id.view_daily_group_detail_imageview).performClick();
        DailyGroupActivity groups = launch(nextStarted(daily, DailyGroupActivity.class), DailyGroupActivity.class).get();
        List<String> shown = shownTexts(groups.findViewById(R.id.activity_daily_group_list_layout));
        assertTrue(shown.toString(), shown.containsAll(list("병동", "파트너", "Night")));
    }
}
