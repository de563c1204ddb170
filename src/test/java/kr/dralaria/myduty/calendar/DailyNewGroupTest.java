package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B5: a member put in a group (by its host, on the host's phone) after the app opened sees, in a day's detail, the partner's duty that day. */
public class DailyNewGroupTest extends CalendarTestCase {

    @Test
    public void dayDetailShowsThePartnersDutyOfAGroupJoinedMeanwhile() {
        String me = signUpMember();
        String hostId = signUpOther("Host", "host@example.com");
        List<DutyUnitModel> units = addDutyUnits(hostId, "Eve");
        putDuties(hostId, thisYear(), thisMonth(), list("10"), list(unit(units, "Eve").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();
        makeGroup("Ward", hostId, me);

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        // the day detail loads the member's groups and then the group's month in the background: waited for, up to
        // idleUntil's limit
        idleUntil(() -> findText(currentCard(daily), "Eve") != null);
        assertNotNull(shownTexts(currentCard(daily)).toString(), findText(currentCard(daily), "Eve"));
    }
}
