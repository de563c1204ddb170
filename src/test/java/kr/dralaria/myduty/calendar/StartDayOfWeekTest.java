package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import com.roomorama.caldroid.CaldroidFragment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** B1/B3: with weeks starting on Monday, a tapped day is the day its cell shows. */
public class StartDayOfWeekTest extends CalendarTestCase {

    @Test
    public void mondayStartEditsTheTappedDay() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        Intent next = logIn(EMAIL, PASSWORD);
        UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().setStartDayOfWeek(CaldroidFragment.MONDAY);
        TabbarActivity tabbar = launchTabbar(next);

        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        tapDay(tabbar, thisYear(), thisMonth(), 10);
        findText(panel, "Day").performClick();
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_save_textview);
        // the duties go to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> "[10]".equals(serverDuties(userId, thisYear(), thisMonth()).keySet().toString()));

        assertEquals("[10]", serverDuties(userId, thisYear(), thisMonth()).keySet().toString());
    }
}
