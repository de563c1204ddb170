package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import java.util.List;

import kr.dralaria.api.lists.AdApi;
import kr.dralaria.api.models.VerifyPurchaseModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import listeners.VerifyListener;

/**
 * The store purchases of one screen, through the BillingProcessor, and their registration with
 * the server, which checks each purchase token before it grants the subscription.
 */
public class BillingHelper {
    private static final String RESULT_FAIL = "fail";

    /**
     * Result of a gift (coupon) purchase: "fail" or the server's result, and the error type.
     */
    public interface CouponPurchaseListener {
        void onResult(String result, String errorType);
    }

    /* Whether the server registers purchases at once (force acknowledge). */
    private final boolean forceAck;
    private BillingProcessor billingProcessor;
    private Activity activity;

    public BillingHelper(boolean forceAck) {
        this.forceAck = forceAck;
    }

    public void init(Activity activity, BillingProcessor.IBillingHandler billingHandler) {
        this.activity = activity;
        billingProcessor = new BillingProcessor(activity, null, billingHandler);
        billingProcessor.initialize();
    }

    public boolean isInitialized() {
        return billingProcessor != null && billingProcessor.isInitialized();
    }

    public BillingProcessor getBillingProcessor() {
        return billingProcessor;
    }

    public void loadOwnedPurchasesFromGoogle(BillingProcessor.IPurchasesResponseListener listener) {
        billingProcessor.loadOwnedPurchasesFromGoogleAsync(listener);
    }

    public void consumePurchase(String productId, BillingProcessor.IPurchasesResponseListener listener) {
        billingProcessor.consumePurchaseAsync(productId, listener);
    }

    /**
     * Registers the purchase token with the server for the user.
     */
    public void verifyPurchase(String userId, String productId, String purchaseToken, final VerifyListener listener) {
        AdApi.verifyRecipt(userId, productId, purchaseToken, false, forceAck, new ApiCallback<VerifyPurchaseModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(VerifyPurchaseModel response) {
                if (response == null) {
                    listener.onResult(RESULT_FAIL, "UNKNOWN", null);
                } else {
                    listener.onResult(response.getResult(), response.getErrorType(), null);
                }
            }
        });
    }

    /**
     * A gift card redeemed in the store shows up as an owned subscription; it is registered with
     * the server for the user. Without one the purchase fails.
     */
    public void couponPurchase(final String userId, final CouponPurchaseListener listener) {
        billingProcessor.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                List<String> productIds = billingProcessor.listOwnedSubscriptions();
                PurchaseInfo info = productIds.isEmpty() ? null : billingProcessor.getSubscriptionPurchaseInfo(productIds.get(0));
                if (info == null) {
                    listener.onResult(RESULT_FAIL, "NO_ITEM");
                    return;
                }
                verifyPurchase(userId, productIds.get(0), info.purchaseData.purchaseToken,
                        (result, errorType, message) -> listener.onResult(result, errorType));
            }

            @Override
            public void onPurchasesError() {
                listener.onResult(RESULT_FAIL, "NO_ITEM");
            }
        });
    }

    /**
     * Opens the store's page to redeem the offer's code ("offerId=..&name=..&code=..").
     */
    public void useCoupon(String query) {
        String code = "";
        for (String pair : query.split("&")) {
            if (pair.startsWith("code=")) {
                code = pair.substring("code=".length());
            }
        }
        DebugLog.log("BillingHelper | useCoupon | " + query);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/redeem?code=" + Uri.encode(code))));
        } catch (ActivityNotFoundException e) {
            DebugLog.log("BillingHelper | useCoupon | no store");
        }
    }

    public void destroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }
}
