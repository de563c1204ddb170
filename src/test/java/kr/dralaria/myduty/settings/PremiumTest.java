package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.InAppBillingActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.MyDutyJavaScriptInterface;

/**
 * Premium (J1–J3). The store answers "unpaid" and the server verifies no purchase, so every way
 * to buy ends without premium: the premium page, the web page's purchase and restore calls, a
 * promotion link and the gift-coupon purchase.
 */
public class PremiumTest extends SettingsTestCase {

    @After
    public void storeOwnsNothing() {
        BillingProcessor.clearTestState();
    }

    private static void assertNoPremium() {
        assertFalse(UserDataManager.getInstance().isActiveSubscription());
    }

    @Test
    public void premiumPagePurchaseFailsAndThePaywallStays() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_premium_layout);
        PremiumActivity premium = launch(nextStarted(tabbar, PremiumActivity.class), PremiumActivity.class).get();
        View purchase = premium.findViewById(R.id.activity_premium_purchase_textview);
        assertEquals(View.VISIBLE, purchase.getVisibility());

        purchase.performClick();
        idleFor(500);

        assertFalse(premium.isFinishing());
        assertNoPremium();
        assertEquals(View.VISIBLE, purchase.getVisibility());
    }

    @Test
    public void webPurchaseAndRestoreAreRefused() {
        TabbarActivity tabbar = logInToTabbar();
        WebViewActivity page = openWebPage(tabbar, "Premium", "https://util.shiftapp.example/subscription");
        WebView webView = page.findViewById(R.id.activity_webview_webview);
        MyDutyJavaScriptInterface bridge = (MyDutyJavaScriptInterface) shadowOf(webView).getJavascriptInterface("MydutyApp");
        shadowOf(Looper.getMainLooper()).idle();

        bridge.postMessage("buy1", "PurchaseSubscription", "{\"productId\":\"myduty_premium_monthly\"}");
        idleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("'buy1'"));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.myduty.nativeCallback('buy1', false,"));
        assertTrue(answer, answer.contains("PURCHASE START FAILED"));

        // the store lists a subscription on this device, but the server finds no valid purchase
        BillingProcessor.addTestSubscription("myduty_premium_monthly", "token-from-store");
        bridge.postMessage("restore1", "RecoverSubscription", "{}");
        idleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("'restore1'"));
        answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.myduty.nativeCallback('restore1', false,"));
        assertTrue(answer, answer.contains("VERIFY FAILED > INVALID_RECEIPT"));
        assertNoPremium();
    }

    @Test
    public void promotionLinkShowsItsCouponAndGiftPurchaseGrantsNothing() {
        logInToTabbar();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://subscription/APP1/SPRING?name=Spring%20offer&code=SPRING30"));
        UrlSchemeActivity scheme = launch(link, UrlSchemeActivity.class).get();

        PremiumActivity premium = launch(nextStarted(scheme, PremiumActivity.class), PremiumActivity.class).get();
        assertTrue(scheme.isFinishing());
        assertEquals("SPRING30\nSpring offer", ((TextView) premium.findViewById(R.id.activity_premium_textview)).getText().toString());

        // buying the coupon goes to the billing screen, which finds no gift in the store
        click(premium, R.id.activity_premium_purchase_textview);
        Intent billingIntent = nextStarted(premium, InAppBillingActivity.class);
        InAppBillingActivity billing = launch(billingIntent, InAppBillingActivity.class).get();
        idleUntil(billing::isFinishing);
        assertNoPremium();

        // a gift the store reports is not confirmed by the server either
        BillingProcessor.addTestSubscription("myduty_gift_coupon", "gift-token");
        InAppBillingActivity second = launch(new Intent(billingIntent), InAppBillingActivity.class).get();
        idleUntil(second::isFinishing);
        assertNoPremium();
    }

    @Test
    public void couponLinkForAnUnknownCouponOpensNothing() {
        TabbarActivity tabbar = logInToTabbar();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://coupon/spring-sale"));
        UrlSchemeActivity scheme = launch(link, UrlSchemeActivity.class).get();
        assertTrue(scheme.isFinishing());

        idleFor(1000);
        assertNull(shadowOf(scheme).getNextStartedActivity());
        assertNoPremium();
    }
}
