package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthlyAccountInformationDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.databinding.ActivityMonthlyAccountInformationDialogBinding;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** A22: once a month the tab bar reminds the member how the account was made. */
public class MonthlyAccountInformationTest extends AccountTestCase {

    private static final String NEXT_NOTICE = "PREFERENCE_MONTHLY_ACCOUNT_INFORMATION";
    private static final String DIALOG = MonthlyAccountInformationDialogActivity.class.getName();

    /** One tab bar per JVM (a second one keeps laying out its calendar): the steps run in one test. */
    @Test
    public void reminderIsScheduledForTheTenthThenShownOnceAMonth() {
        Intent next = loggedIn();
        long before = System.currentTimeMillis();

        ActivityController<TabbarActivity> tabbar = launch(next, TabbarActivity.class);

        // first start: no reminder yet, the first one falls on the 10th of next month
        assertFalse(startedScreens().contains(DIALOG));
        Calendar expected = Calendar.getInstance();
        expected.setTimeInMillis(before);
        expected.add(Calendar.MONTH, 1);
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTimeInMillis(SharedPrefs.get(NEXT_NOTICE, 0L));
        assertEquals(expected.get(Calendar.YEAR), scheduled.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.MONTH), scheduled.get(Calendar.MONTH));
        assertEquals(10, scheduled.get(Calendar.DATE));

        // the day has come: back on the tab bar, the reminder shows and the next one is a month away
        SharedPrefs.put(NEXT_NOTICE, System.currentTimeMillis() - 1000L);
        tabbar.pause().resume();
        assertTrue(startedScreens().contains(DIALOG));
        assertTrue(SharedPrefs.get(NEXT_NOTICE, 0L) > System.currentTimeMillis() + 27L * 24 * 60 * 60 * 1000);

        MonthlyAccountInformationDialogActivity dialog = launch(new Intent(tabbar.get(), MonthlyAccountInformationDialogActivity.class),
                MonthlyAccountInformationDialogActivity.class).get();
        ActivityMonthlyAccountInformationDialogBinding views = binding(dialog);
        assertTrue(inside(views.activityMonthlyAccountInformationDescriptionTextview, views.rootLayout));
        assertEquals("[" + dialog.getString(R.string.email) + "]", views.activityMonthlyAccountInformationTypeTextview.getText().toString());
        assertEquals(View.VISIBLE, views.activityMonthlyAccountInformationEmailTextview.getVisibility());
        assertEquals("kim@example.com", views.activityMonthlyAccountInformationEmailTextview.getText().toString());
        views.confirmLayout.performClick();
        assertTrue(dialog.isFinishing());

        // back on the tab bar within the month: no second reminder
        tabbar.pause().resume();
        assertFalse(startedScreens().contains(DIALOG));
    }

    private Intent loggedIn() {
        signUp("Kim", "kim@example.com", "secret1");
        return logIn("kim@example.com", "secret1");
    }
}
