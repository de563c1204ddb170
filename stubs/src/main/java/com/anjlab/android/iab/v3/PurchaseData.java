// Stand-in for the anjlab in-app billing library's com.anjlab.android.iab.v3.PurchaseData
// (billing service: not rebuilt).
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public final String productId;
    public final String purchaseToken;

    PurchaseData(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
