package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import com.afollestad.materialdialogs.DialogAction;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** B18 after A21: the next member on a phone whose account was wiped searches his whole range, as after a logout. */
public class SearchAfterAccountWipeTest extends CalendarTestCase {

    @Test
    public void nextMemberAfterAnAccountWipeFindsHisEarlierDuties() {
        // Kim searches once, then his account, deleted on the server, is wiped at the next start
        addDutyUnits(signUpMember(), "Day");
        ActivityController<TabbarActivity> kim = launch(logIn(EMAIL, PASSWORD), TabbarActivity.class);
        idleFor(1500);
        SearchTest.searchDuty(kim.get(), "Day");
        SharedPrefs.put("status", "DELETED");
        kim.pause().resume();
        pressDialog(DialogAction.POSITIVE);
        kim.pause().stop().destroy();

        // Lee worked nights a year ago
        String lee = signUpOther("Lee", "lee@example.com");
        List<DutyUnitModel> units = addDutyUnits(lee, "Night");
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.MONTH, -12);
        putDuties(lee, yearAgo.get(Calendar.YEAR), yearAgo.get(Calendar.MONTH) + 1, list("05"), list(unit(units, "Night").getDutyUnitId()));
        List<String> results = SearchTest.searchDuty(launchTabbar(logIn("lee@example.com", PASSWORD)), "Night");
        assertTrue(results.toString(), results.contains("5"));
    }
}
