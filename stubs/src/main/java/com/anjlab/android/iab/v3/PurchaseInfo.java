// Stand-in for the anjlab in-app billing library's com.anjlab.android.iab.v3.PurchaseInfo
// (billing service: not rebuilt).
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the purchase JSON, its signature and the parsed data.
 */
public class PurchaseInfo {
    public final String responseData;
    public final String signature;
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
        this.purchaseData = parse(responseData);
    }

    private static PurchaseData parse(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            return new PurchaseData(json.optString("productId", null), json.optString("purchaseToken", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
