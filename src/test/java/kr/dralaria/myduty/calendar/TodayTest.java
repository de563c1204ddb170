package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.TodayFragment;

/** B16: the Today tab: my duty today and the group members on duty today. */
public class TodayTest extends CalendarTestCase {

    @Test
    public void showsTodaysDutyAndPartners() {
        String me = signUpMember();
        List<DutyUnitModel> mine = addDutyUnits(me, "Day");
        putDuties(me, thisYear(), thisMonth(), list(pad(today())), list(unit(mine, "Day").getDutyUnitId()));
        String jin = signUpOther("Jin", "jin@example.com");
        List<DutyUnitModel> his = addDutyUnits(jin, "Eve");
        putDuties(jin, thisYear(), thisMonth(), list(pad(today())), list(unit(his, "Eve").getDutyUnitId()));
        makeGroup("Ward 7", me, jin);
        TabbarActivity tabbar = openTabbar();

        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabbar.findViewById(R.id.activity_tabbar_tabs)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        idleFor(2000);

        View today = null;
        for (Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                today = fragment.getView();
            }
        }
        List<String> texts = shownTexts(today);
        assertTrue(texts.toString(), texts.contains("Day"));
        assertTrue(texts.toString(), texts.contains("Jin"));
        assertTrue(texts.toString(), texts.contains("Eve"));
    }
}
