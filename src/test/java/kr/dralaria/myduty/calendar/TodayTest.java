/*
 * Checks the Today tab when two members of one group each have a duty on today's date. My duty
 * name, the partner's name and the partner's duty must all be shown, and two views of the main
 * card must sit inside their sections.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B16: the Today tab: my duty today and the group members on duty today. */
public class TodayTest extends CalendarTestCase {

    @Test
    public void showsTodaysDutyAndPartners() {
        String me = signUpMember();
        List<DutyUnitModel> mine = addDutyUnits(me, "Day");
        // The day is passed padded, in the same two-digit form as the "03" and "07" days other
        // tests give putDuties.
        putDuties(me, thisYear(), thisMonth(), list(pad(today())), list(unit(mine, "Day").getDutyUnitId()));
        String jin = signUpOther("Jin", "jin@example.com");
        List<DutyUnitModel> his = addDutyUnits(jin, "Eve");
        putDuties(jin, thisYear(), thisMonth(), list(pad(today())), list(unit(his, "Eve").getDutyUnitId()));
        // Both members are put in one group so the partner can appear on my Today tab at all.
        makeGroup("Ward 7", me, jin);
        TabbarActivity tabbar = openTabbar();

        View today = todayTab(tabbar);
        List<String> texts = shownTexts(today);
        assertTrue(texts.toString(), texts.contains("Day"));
        assertTrue(texts.toString(), texts.contains("Jin"));
        assertTrue(texts.toString(), texts.contains("Eve"));
        // the card's parts hide with the part they belong to (no duty today, no partners)
        assertTrue(inside(today.findViewById(R.id.view_today_maincard_badge_textview), today.findViewById(R.id.view_today_maincard_top_layout)));
        assertTrue(inside(today.findViewById(R.id.view_today_maincard_partner_layout), today.findViewById(R.id.view_today_maincard_bottom_layout)));
    }
}
