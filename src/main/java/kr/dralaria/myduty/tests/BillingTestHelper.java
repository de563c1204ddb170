/*
 * Static test hooks that drive a caller-supplied BillingProcessor from the anjlab in-app billing
 * library against fixed product ids. Two methods query listing details asynchronously and show
 * each returned ProductDetails as text in its own dialog. One reads owned subscriptions without a
 * listener and shows the first. The rest start the Play purchase, subscribe, subscription-change
 * or promo-redeem flows and return nothing. No state is kept between calls.
 */
package kr.dralaria.myduty.tests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;

public class BillingTestHelper {
    /**
     * Ids for one-time in-app items. Both are queried by getPurchaseListingDetailsAsync, and the
     * 90-day one is bought by purchase.
     */
    private static final String REMOVE_ADS_90_DAYS_SKU = "remove_ads_90_days";
    private static final String REMOVE_ADS_365_DAYS_SKU = "remove_ads_365_days";
    /**
     * Subscription ids. All three are queried together, and the monthly and yearly ones are used
     * by subscribe and updateSubscription.
     */
    private static final String PREMIUM_MONTHLY_SKU = "myduty_premium_monthly";
    private static final String PREMIUM_YEARLY_SKU = "myduty_premium_yearly";
    private static final String NEW_SUBS_YEARLY_SKU = "new_subs_yearly";

    /**
     * Only static members, so no instance is ever made.
     */
    private BillingTestHelper() {
    }

    /**
     * 인앱 가격정보 조회.
     *
     * @param context Context.
     */
    public static void testGetPurchaseListingDetails(final Context context, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        final ArrayList<String> inAppProducts = new ArrayList<>();
        inAppProducts.add(REMOVE_ADS_90_DAYS_SKU);
        inAppProducts.add(REMOVE_ADS_365_DAYS_SKU);

        // Results come back later on the listener. An error is only logged, so nothing appears on
        // screen.
        billingProcessor.getPurchaseListingDetailsAsync(inAppProducts, new com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsError(String error) {
                DebugLog.log("BillingTest | testGetPurchaseListingDetails | Error : " + error);
            }

            @Override
            public void onSkuDetailsResponse(@Nullable List<ProductDetails> products) {
                // A null or empty list shows nothing. Otherwise one dialog opens per product, so
                // finding both ids gives two dialogs.
                if (products != null && !products.isEmpty()) {
                    for (final ProductDetails product : products) {
                        // Both button handlers are empty lambdas.
                        new DialogBuilder(context)
                                .content(product.toString())
                                .positiveText("닫기")
                                .negativeText("복사")
                                .onPositive((dialog, which) -> {
                                })
                                .onNegative((dialog, which) -> {
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * 구독한 상품 조회.
     *
     * @param activity Activity.
     */
    public static void testGetSubList(final Activity activity, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        // Called directly with no listener, so the result is available at once.
        final List<String> skuList = billingProcessor.listOwnedSubscriptions();

        // A null or empty list gives a toast instead of a dialog.
        if (skuList == null || skuList.isEmpty()) {
            ToastUtils.showToast(activity, "EMPTY!");
        } else {
            // Only index 0 is shown. With two subscriptions owned, the second one is not
            // displayed.
            new DialogBuilder(activity)
                    .content(skuList.get(0))
                    .positiveText("닫기")
                    .negativeText("복사")
                    .onPositive((dialog, which) -> {
                    })
                    .onNegative((dialog, which) -> {
                    })
                    .show();
        }

    }

    /**
     * 구독 정보 조회.
     * 월/연 구독 가격 정보를 모두 가져온다.
     *
     * @param context Context.
     */
    public static void testGetSubscriptionListingDetails(final Context context, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        final ArrayList<String> subscriptions = new ArrayList<>();
        subscriptions.add(PREMIUM_MONTHLY_SKU);
        subscriptions.add(PREMIUM_YEARLY_SKU);
        subscriptions.add(NEW_SUBS_YEARLY_SKU);

        // Same listener pattern as the in-app query: errors are logged and each product gets its
        // own dialog, for example three dialogs when all three ids are found.
        billingProcessor.getSubscriptionsListingDetailsAsync(subscriptions, new com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsError(String error) {
                DebugLog.log("BillingTest | testGetSubscriptionListingDetails | Error : " + error);
            }

            @Override
            public void onSkuDetailsResponse(@Nullable List<ProductDetails> products) {
                if (products != null && !products.isEmpty()) {
                    for (final ProductDetails product : products) {
                        new DialogBuilder(context)
                                .content(product.toString())
                                .positiveText("닫기")
                                .negativeText("복사")
                                .onPositive((dialog, which) -> {
                                })
                                .onNegative((dialog, which) -> {
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * 프로모션 코드 테스트.
     *
     * @param context Context.
     */
    public static void testPromoCode(final Context context) {
        // A fixed code placed into the redeem URL through the %s in the format string.
        String promoCode = "1APTEST";

        String url = String.format("https://play.google.com/redeem?code=%s", promoCode);
        // ACTION_VIEW lets the system pick an app for the URL, and startActivity throws
        // ActivityNotFoundException if no app can handle it. Because no FLAG_ACTIVITY_NEW_TASK is
        // added, context should be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 결제 테스트.
     *  - 테스트 할 SKU 를 명시.
     *
     * @param activity Activity.
     */
    public static void testPurchase(final Activity activity, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        // Starts the purchase flow for the 90-day in-app item. The outcome is not returned to this
        // method.
        billingProcessor.purchase(activity, REMOVE_ADS_90_DAYS_SKU);
    }

    /**
     * 구독 테스트.
     *  - 테스트 할 SKU 를 명시.
     *
     * @param activity Activity.
     */
    public static void testSubPurchase(final Activity activity, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        // Starts the subscription flow for the monthly id. Nothing is returned here.
        billingProcessor.subscribe(activity, PREMIUM_MONTHLY_SKU);
    }

    /**
     * 구독 업데이트 테스트.
     *  - 테스트 할 SKU 를 명시.
     *
     * @param activity Activity.
     */
    public static void testUpdateSubPurchase(final Activity activity, final com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        // Asks to move from the monthly subscription, the first id, to the yearly one, the second
        // id.
        billingProcessor.updateSubscription(activity, PREMIUM_MONTHLY_SKU, PREMIUM_YEARLY_SKU);
    }
}
