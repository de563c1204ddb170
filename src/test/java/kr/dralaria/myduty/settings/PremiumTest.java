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
 * Premium (J1). The store answers "unpaid" and the server verifies no purchase, so buying on the
 * premium page, and buying or restoring through the web premium page, end without premium.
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
    public void purchaseAndRestoreGrantNothing() {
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

        // the web premium page buys and restores through the page's bridge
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
}
