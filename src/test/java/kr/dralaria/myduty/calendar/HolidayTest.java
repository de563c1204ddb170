package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kr.dralaria.myduty.activities.TabbarActivity;

/** B1: the holidays of the member's country (the server's list for it) in the month's cells. */
public class HolidayTest extends CalendarTestCase {

    @Test
    public void showsEveryHolidayOfADay() {
        String month = thisYear() + "-" + pad(thisMonth()) + "-";
        // two holidays fall on the 10th (as Children's Day and Buddha's Birthday did in Korea in 2025)
        server.putHoliday("US", month + "10", "Flag day", true);
        server.putHoliday("US", month + "10", "Family day", false);
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        idleUntil(() -> shownTexts(dayCell(tabbar, thisYear(), thisMonth(), 10)).contains("Family day"));
        List<String> texts = shownTexts(dayCell(tabbar, thisYear(), thisMonth(), 10));
        assertTrue(texts.toString(), texts.contains("Flag day"));
    }
}
