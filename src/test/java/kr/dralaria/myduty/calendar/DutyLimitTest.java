/*
 * Checks that a member who already has a hundred duty types is offered the premium page, not the
 * duty editor, on tapping add. The types are created in one batch through DutyUnitApi.addV2 before
 * the tab bar opens, so the setup screen loads the full list. The test then confirms that no
 * ChangeDutyActivity started. It also checks that the dialog's negative button, labelled premium,
 * starts PremiumActivity.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B9: adding a duty type past the member's limit offers premium instead of the editor. */
public class DutyLimitTest extends CalendarTestCase {

    @Test
    public void overTheLimitOffersPremium() {
        String userId = signUpMember();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>();
        ArrayList<String> flags = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<Integer> weights = new ArrayList<>();
        // Builds parallel lists of one hundred entries each, so every list given to
        // MultipleDutyUnitModel.build has the same length. The titles run D0 to D99 and the tags 1
        // to 100.
        for (int i = 0; i < 100; i++) {
            titles.add("D" + i);
            colors.add("#4fc3f7");
            flags.add("false");
            times.add("0900");
            tags.add(String.valueOf(i + 1));
            weights.add(0);
        }
        // The same flags list fills three parameters, times fills two and colors fills two. The
        // call goes straight to the API, so no screen is involved in creating the types.
        DutyLimitTest.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(titles, colors, flags, flags, flags, times, times, tags, weights, colors), cb));
        TabbarActivity tabbar = openTabbar();
        SetupDutyActivity setup = launch(new android.content.Intent(tabbar, SetupDutyActivity.class), SetupDutyActivity.class).get();
        idleFor(300);

        click(setup, R.id.fragment_setting_duty_add_duty_layout);
        assertFalse(started(setup, ChangeDutyActivity.class));
        // the button that opens the premium page says so (it said Cancel)
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(setup.getString(R.string.premium), choice.getActionButton(DialogAction.NEGATIVE).getText().toString());
        pressDialog(DialogAction.NEGATIVE);
        // The negative button, now labelled premium, must start PremiumActivity from the setup
        // screen.
        nextStarted(setup, PremiumActivity.class);
    }
}
