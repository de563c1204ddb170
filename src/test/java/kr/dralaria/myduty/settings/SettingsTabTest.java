/*
 * Drives the Settings tab of a freshly logged-in member row by row. Each row is clicked, and the
 * next screen the tab bar started must be the activity expected for it. Before the themes are
 * opened the theme row's mark must be visible with a background; after the themes row is opened
 * the helper must report it checked. The support row's web screen is launched to check its title,
 * the address it loaded and the user-id header. Finally a percent-encoded store address is put
 * into the user data, and the store row must send a view intent with the decoded address.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import java.util.Map;

import kr.dralaria.api.models.StartModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.SetupHamsterActivity;
import kr.dralaria.myduty.activities.SetupHappyDayActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.ThemeUpdateHelper;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * The Settings tab: each row opens its screen; the support centre and the store pages (F3, F4).
 */
public class SettingsTabTest extends SettingsTestCase {

    /**
     * Named like the base class's tap(View) but takes a row id, and asserts that the click started
     * the given screen.
     */
    private static Intent tap(TabbarActivity tabbar, int row, Class<? extends android.app.Activity> screen) {
        // Emptying the list first makes nextStarted return this click's intent and not one left
        // over from an earlier row.
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, row);
        return nextStarted(tabbar, screen);
    }

    @Test
    public void rowsOpenTheirScreens() {
        TabbarActivity tabbar = logInToTabbar();

        tap(tabbar, R.id.fragment_setup_profile_layout, SetupProfileActivity.class);
        tap(tabbar, R.id.fragment_setup_duty_layout, SetupDutyActivity.class);
        tap(tabbar, R.id.fragment_setup_happyday_layout, SetupHappyDayActivity.class);
        tap(tabbar, R.id.fragment_setup_alarm_layout, SetupAlarmActivity.class);
        tap(tabbar, R.id.fragment_setup_screen_layout, SetupScreenActivity.class);
        tap(tabbar, R.id.fragment_setup_calendar_layout, SetupVisibleCalendarActivity.class);
        tap(tabbar, R.id.fragment_setup_hamster_layout, SetupHamsterActivity.class);
        tap(tabbar, R.id.fragment_setup_premium_layout, PremiumActivity.class);
        // until the themes are opened the theme row carries the "new themes" mark
        android.view.View mark = tabbar.findViewById(R.id.fragment_setup_theme_image_update_view);
        // The message tells apart a hidden mark from one shown with no background, since both fail
        // the same check.
        assertTrue("the new-themes mark is " + (mark.isShown() ? "shown as a blank box" : "hidden"), mark.isShown() && mark.getBackground() != null);
        tap(tabbar, R.id.fragment_setup_theme_layout, SetupThemeActivity.class);
        // opening the themes clears the "new themes" mark
        assertTrue(ThemeUpdateHelper.isChecked());

        // F3: the support centre is the member's page on the web
        Intent intent = tap(tabbar, R.id.fragment_setup_cs_layout, WebViewActivity.class);
        assertEquals(tabbar.getString(R.string.support_center), intent.getStringExtra(WebViewActivity.INTENT_EXTRA_NAME));
        // The intent from the click is launched as is, so the page loads the address and headers
        // the row put into it.
        WebViewActivity page = launch(intent, WebViewActivity.class).get();
        WebView webView = page.findViewById(R.id.activity_webview_webview);
        assertEquals(intent.getStringExtra(WebViewActivity.INTENT_EXTRA_URL), shadowOf(webView).getLastLoadedUrl());
        // The support page is told apart by this query parameter in its address.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("type=support"));
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        // The page is tied to the member by sending the user id as a header rather than in the
        // address.
        assertEquals(userId(), headers.get("Myduty-user-id"));

        // F4: the store row opens the store address of the start answer in the browser
        StartModel.Url url = new StartModel().new Url();
        // Encoded as the start answer carries it: %3A%2F%2F becomes "://", %2F "/", %3F "?" and
        // %3D "=", which gives the address expected below.
        url.store = "https%3A%2F%2Fstore.example%2Fmyduty%3Fref%3Dapp";
        UserDataManager.getInstance().setStoreUrl(url);
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_store_layout);
        // No screen class is checked, since a browser intent names an action and data rather than
        // an activity of the app.
        Intent browser = nextStarted(tabbar);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example/myduty?ref=app", browser.getDataString());
    }
}
