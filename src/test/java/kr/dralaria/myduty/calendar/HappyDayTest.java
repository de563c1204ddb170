package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.activities.SetupHappyDayActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SettingsNavigator;

/** B13: the vacation quota of this year and the leave period are stored on the server. */
public class HappyDayTest extends CalendarTestCase {

    @Test
    public void quotaAndPeriodAreStored() {
        String userId = signUpMember();
        TabbarActivity tabbar = openTabbar();
        SettingsNavigator.showHappyDay(tabbar);
        SetupHappyDayActivity setup = launch(nextStarted(tabbar, SetupHappyDayActivity.class), SetupHappyDayActivity.class).get();
        idleFor(100);
        // the heading and its explanation, the years oldest first, each label over its field, then the period
        assertReadInOrder(setup.getWindow().getDecorView(), R.id.fragment_setting_happyday_count_section_textview,
                R.id.fragment_setting_happyday_description,
                R.id.fragment_setting_happyday_3years_ago_textview, R.id.fragment_setting_happyday_3years_ago_edittext,
                R.id.fragment_setting_happyday_2years_ago_textview, R.id.fragment_setting_happyday_2years_ago_edittext,
                R.id.fragment_setting_happyday_last_year_textview, R.id.fragment_setting_happyday_last_year_edittext,
                R.id.fragment_setting_happyday_this_year_textview, R.id.fragment_setting_happyday_this_year_edittext,
                R.id.fragment_setting_happyday_period_section_textview, R.id.fragment_setting_happyday_period_textview);

        click(setup, R.id.fragment_setting_happyday_period_textview);
        MonthYearPickerDialogActivity picker = launch(nextStarted(setup, MonthYearPickerDialogActivity.class), MonthYearPickerDialogActivity.class).get();
        click(picker, R.id.activity_monthyear_picker_apr_layout);
        String period = ((TextView) setup.findViewById(R.id.fragment_setting_happyday_period_textview)).getText().toString();
        assertTrue(period, period.contains("Apr") && period.contains("Mar"));
        // a period of months with no year: the end month (March of the next year) is not shown as this year's
        assertTrue("the period reads '" + period + "'", period.endsWith(" Apr ~ Mar"));
        ((EditText) setup.findViewById(R.id.fragment_setting_happyday_this_year_edittext)).setText("15.5");

        click(setup, R.id.toolbar_back_button);
        // the happy days go to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> "04".equals(serverUser(userId).getHappyDaysStartMonth()));

        UserModel user = serverUser(userId);
        assertEquals("04", user.getHappyDaysStartMonth());
        assertEquals("03", user.getHappyDaysEndMonth());
        HappyDayModel thisYear = user.getHappyDayModel(HappyDayYearEnum.THIS_YEAR.getYear());
        assertEquals(15.5f, thisYear.totalDaysDecimal, 0.001f);
    }
}
