/*
 * Gives a member one duty type with a long name on six days of this month and chooses it in
 * search. Exactly one day count must appear; it must read 6 and be laid out with width on the 360
 * dp screen.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchActivity;

/** B18 on a 360dp phone: a duty with a long name found on several days shows how many days it is on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class SearchDutyLongNameTest extends CalendarTestCase {

    @Test
    public void aLongNamedDutyShowsItsCount() {
        String userId = signUpMember();
        String name = "Emergency department night shift, floor 3";
        String night = unit(addDutyUnits(userId, name), name).getDutyUnitId();
        // Six odd days from 3 to 13 all exist in any month, so the expected count is 6.
        putDuties(userId, thisYear(), thisMonth(), list("03", "05", "07", "09", "11", "13"), list(night, night, night, night, night, night));

        SearchActivity search = SearchTest.openSearch(openTabbar());
        SearchTest.chooseDuty(search, name);

        List<View> counts = findAll(search.findViewById(R.id.fragment_layout), R.id.duty_count_textview);
        // findAll searches the whole fragment layout, so a second count view anywhere fails this
        // check.
        assertEquals(1, counts.size());
        TextView count = (TextView) counts.get(0);
        assertEquals("6", count.getText().toString());
        assertTrue("the count is " + count.getWidth() + " wide", count.getWidth() > 0);
    }
}
