package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import java.util.List;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B16 on a 360dp phone: a duty partner with a long name still shows the duty beside the name on the Today tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class TodayPartnerLongNameTest extends CalendarTestCase {

    @Test
    public void aLongNamedPartnerShowsTheDuty() {
        String me = signUpMember();
        String partner = signUpOther("Kim Min-ji, night charge nurse of the emergency ward", "minji@example.com");
        List<DutyUnitModel> units = addDutyUnits(partner, "Eve");
        putDuties(partner, thisYear(), thisMonth(), list(pad(today())), list(unit(units, "Eve").getDutyUnitId()));
        makeGroup("Ward 7", me, partner);
        TabbarActivity tabbar = openTabbar();

        View today = todayTab(tabbar);
        idleUntil(() -> findText(today, "Eve") != null);
        TextView duty = findText(today, "Eve");
        assertTrue("the partner's duty 'Eve' is " + duty.getWidth() + " wide", duty.getWidth() > 0);
    }
}
