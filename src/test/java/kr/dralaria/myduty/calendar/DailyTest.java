package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B5: tapping a day opens its detail with the day's duty (not the next day's). */
public class DailyTest extends CalendarTestCase {

    @Test
    public void dayDetailShowsTheDuty() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        putDuties(userId, thisYear(), thisMonth(), list("10", "11"), list(unit(units, "Day").getDutyUnitId(), unit(units, "Night").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        idleFor(1000);
        assertEquals("Day", currentCardText(daily, R.id.view_daily_duty_textview));
        assertTrue(currentCard(daily).getLayoutParams().width * 2 > daily.getResources().getDisplayMetrics().widthPixels);
    }

    private static String currentCardText(DailyActivity daily, int id) {
        return ((TextView) currentCard(daily).findViewById(id)).getText().toString().trim();
    }
}
