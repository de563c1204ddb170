/*
 * Shows the themed premium page, with an optional coupon parsed back from JSON in the intent. With
 * a coupon, the purchase button goes to InAppBillingActivity.couponPurchase. Without one, it
 * creates a BillingHelper and starts the monthly subscription once billing has initialized. A
 * reported purchase goes through SubscriptionPurchaseHelper.afterProductPurchased; on success it
 * posts EVENT_AFTER_IN_APP_BILLING_FORCE_ACK and closes the page. onDestroy releases the helper if
 * one was created.
 */
package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.models.CouponModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.BillingHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.SubscriptionPurchaseHelper;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * The premium page: buys the premium subscription through the store, or with the coupon of a
 * promotion link (showPromotion). Premium starts only when the store reports the purchase and the
 * server has verified it.
 */
public class PremiumActivity extends BaseActivity {

    /**
     * Holds the coupon as a JSON string, written by showPromotion and read in onCreate.
     */
    private static final String INTENT_EXTRA_COUPON = "INTENT_EXTRA_COUPON";
    private static final String PRODUCT_ID_PREMIUM_MONTHLY = "myduty_premium_monthly";

    /**
     * Null unless the page was opened through showPromotion. It decides both the description text
     * and the purchase path.
     */
    private CouponModel coupon;
    /**
     * Stays null until a purchase tap without a coupon on a device where the billing service is
     * available.
     */
    private BillingHelper billingHelper;

    /**
     * Opens the page for the coupon of a promotion link.
     */
    public static void showPromotion(Context context, CouponModel coupon) {
        Intent intent = new Intent(context, PremiumActivity.class);
        // The coupon travels as JSON text so it fits in a string extra; onCreate parses it back
        // with the same Gson instance.
        intent.putExtra(INTENT_EXTRA_COUPON, GsonProvider.getInstance().toJson(coupon));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        final String serializedCoupon = getIntent().getStringExtra(INTENT_EXTRA_COUPON);
        if (serializedCoupon != null) {
            coupon = GsonProvider.getInstance().fromJson(serializedCoupon, CouponModel.class);
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.premium, view -> finish());

        ThemeModel themeModel = getThemeModel();
        findViewById(R.id.root_layout).setBackgroundColor(themeModel.getBackground());

        TextView descriptionTextView = findViewById(R.id.activity_premium_textview);
        descriptionTextView.setTextColor(themeModel.getViewSection().getViewListTitle());
        if (coupon != null) {
            // Coupon title and name on two lines. Without a coupon the layout's own text stays.
            descriptionTextView.setText(String.format("%s\n%s", coupon.getTitle(), coupon.getName()));
        }

        TextView purchaseTextView = findViewById(R.id.activity_premium_purchase_textview);
        purchaseTextView.setText(R.string.premium);
        purchaseTextView.setTextColor(themeModel.getControlSection().getControlButtonActionTextEmphasis());
        purchaseTextView.setBackgroundColor(themeModel.getControlSection().getControlButtonActionBackground());
        // Someone who already has premium has nothing to buy here.
        purchaseTextView.setVisibility(getUserDataManager().isActiveSubscription() ? View.GONE : View.VISIBLE);
        purchaseTextView.setOnClickListener(view -> purchase());
    }

    @Override
    protected void onDestroy() {
        // The null check covers pages closed without ever reaching the store purchase path.
        if (billingHelper != null) {
            billingHelper.destroy();
        }
        super.onDestroy();
    }

    private void purchase() {
        // A coupon is bought through the billing screen.
        if (coupon != null) {
            InAppBillingActivity.couponPurchase(this);
            return;
        }

        // If the billing service is unavailable, the tap does nothing visible.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            return;
        }

        billingHelper = new BillingHelper(false);
        billingHelper.init(this, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {
                // Only a successful result closes the page. A failure is logged and leaves the
                // page open.
                SubscriptionPurchaseHelper.Companion.afterProductPurchased(billingHelper, productId, details, (success, model) -> {
                    DebugLog.log("PremiumActivity | afterProductPurchased | success:" + success);
                    if (success) {
                        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_IN_APP_BILLING_FORCE_ACK, null));
                        finish();
                    }
                });
            }

            @Override
            public void onPurchaseHistoryRestored() {
                DebugLog.log("PremiumActivity | onPurchaseHistoryRestored");
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                DebugLog.log("PremiumActivity | onBillingError | errorCode : " + errorCode);
            }

            @Override
            public void onBillingInitialized() {
                // The purchase can start only after initialization, so it is triggered here rather
                // than right after init. The product is passed as a small JSON object holding only
                // its productId.
                SubscriptionPurchaseHelper.start(PremiumActivity.this, billingHelper,
                        "{\"productId\":\"" + PRODUCT_ID_PREMIUM_MONTHLY + "\"}",
                        (success, model) -> DebugLog.log("PremiumActivity | start | success:" + success));
            }
        });
    }
}
