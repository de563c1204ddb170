// Stand-in for the anjlab in-app billing library's com.anjlab.android.iab.v3.BillingProcessor
// (billing service: not rebuilt). It answers "unpaid".
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no store behind this processor. It connects, owns nothing, finds no products, and
 * every purchase started through it fails with a billing error. Only a test can give it an owned
 * subscription or a product listing, through the static test hooks.
 */
public class BillingProcessor {
    /** The store's response code for "billing unavailable". */
    private static final int BILLING_UNAVAILABLE = 3;

    private static final Map<String, PurchaseInfo> TEST_SUBSCRIPTIONS = new LinkedHashMap<>();
    private static final List<ProductDetails> TEST_PRODUCTS = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBillingHandler billingHandler;
    private boolean initialized;
    private boolean connected;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler billingHandler) {
        this.billingHandler = billingHandler;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /**
     * Connects; the handler hears it later on the main thread.
     */
    public void initialize() {
        initialized = true;
        connected = true;
        handler.post(() -> {
            if (billingHandler != null) {
                billingHandler.onBillingInitialized();
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isConnected() {
        return connected;
    }

    public void release() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }

    public List<String> listOwnedSubscriptions() {
        synchronized (TEST_SUBSCRIPTIONS) {
            return new ArrayList<>(TEST_SUBSCRIPTIONS.keySet());
        }
    }

    /**
     * @return the purchase of an owned subscription, or null when it is not owned
     */
    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) {
        synchronized (TEST_SUBSCRIPTIONS) {
            return TEST_SUBSCRIPTIONS.get(productId);
        }
    }

    public void loadOwnedPurchasesFromGoogleAsync(final IPurchasesResponseListener listener) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPurchasesSuccess();
            }
        });
    }

    /**
     * Nothing that was bought here can be consumed, so this always reports an error.
     */
    public void consumePurchaseAsync(String productId, final IPurchasesResponseListener listener) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPurchasesError();
            }
        });
    }

    public boolean purchase(Activity activity, String productId) {
        return failPurchase(productId);
    }

    public boolean subscribe(Activity activity, String productId) {
        return failPurchase(productId);
    }

    public boolean updateSubscription(Activity activity, String oldProductId, String productId) {
        return failPurchase(productId);
    }

    public void getPurchaseListingDetailsAsync(ArrayList<String> productIdList, ISkuDetailsResponseListener listener) {
        answerListing(productIdList, listener);
    }

    public void getSubscriptionsListingDetailsAsync(ArrayList<String> productIdList, ISkuDetailsResponseListener listener) {
        answerListing(productIdList, listener);
    }

    private boolean failPurchase(final String productId) {
        handler.post(() -> {
            if (billingHandler != null) {
                billingHandler.onBillingError(BILLING_UNAVAILABLE,
                        new IllegalStateException("Billing is not available, " + productId + " was not bought"));
            }
        });
        return false;
    }

    private void answerListing(List<String> productIdList, final ISkuDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        synchronized (TEST_PRODUCTS) {
            for (ProductDetails product : TEST_PRODUCTS) {
                if (productIdList != null && productIdList.contains(product.getProductId())) {
                    found.add(product);
                }
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onSkuDetailsResponse(found);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Test hooks: the app never calls these.

    /** Test hook: makes every processor own the subscription. */
    public static void addTestSubscription(String productId, String purchaseToken) {
        String json;
        try {
            json = new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        synchronized (TEST_SUBSCRIPTIONS) {
            TEST_SUBSCRIPTIONS.put(productId, new PurchaseInfo(json, ""));
        }
    }

    /** Test hook: makes the listing lookups find this product. */
    public static void addTestProduct(ProductDetails productDetails) {
        synchronized (TEST_PRODUCTS) {
            TEST_PRODUCTS.add(productDetails);
        }
    }

    /** Test hook: back to owning nothing and finding nothing. */
    public static void clearTestState() {
        synchronized (TEST_SUBSCRIPTIONS) {
            TEST_SUBSCRIPTIONS.clear();
        }
        synchronized (TEST_PRODUCTS) {
            TEST_PRODUCTS.clear();
        }
    }

    // ---------------------------------------------------------------------------------------------

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<ProductDetails> products);

        void onSkuDetailsError(String error);
    }
}
