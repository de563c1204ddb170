package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.InAppBillingActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Promotion and coupon links (J2) and the gift-coupon purchase (J3): a promotion link shows its
 * coupon on the premium page, buying it finds no gift the server accepts, and a link to an unknown
 * coupon opens nothing.
 */
public class PremiumLinkTest extends SettingsTestCase {

    @After
    public void storeOwnsNothing() {
        BillingProcessor.clearTestState();
    }

    @Test
    public void promotionAndCouponLinks() {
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
        assertFalse(UserDataManager.getInstance().isActiveSubscription());

        // a gift the store reports is not confirmed by the server either
        BillingProcessor.addTestSubscription("myduty_gift_coupon", "gift-token");
        InAppBillingActivity second = launch(new Intent(billingIntent), InAppBillingActivity.class).get();
        idleUntil(second::isFinishing);
        assertFalse(UserDataManager.getInstance().isActiveSubscription());

        // a link to a coupon the server does not know
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://coupon/spring-sale"));
        scheme = launch(link, UrlSchemeActivity.class).get();
        assertTrue(scheme.isFinishing());

        idleFor(1000);
        assertFalse(started(scheme, PremiumActivity.class));
        assertFalse(UserDataManager.getInstance().isActiveSubscription());

        // a plain subscription link and a coupon link without its coupon open the premium page, and the
        // link's see-through screen does not wait under it for the page to close
        for (String plain : new String[]{"myduty://subscription", "myduty://coupon"}) {
            scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(plain)), UrlSchemeActivity.class).get();
            nextStarted(scheme, PremiumActivity.class);
            assertTrue(plain, scheme.isFinishing());
        }
    }
}
