/*
 * Stores a product id and order id pair, set once by build and readable only through getters.
 */
package kr.dralaria.myduty.models;

/**
 * 광고제거 결제 모델 (Legacy)
 */
public class LegacyRemoveAdsModel {
    private String productId;
    private String orderId;

    /**
     * Private, with no setters, so both values are fixed after build.
     */
    private LegacyRemoveAdsModel() {}

    public static LegacyRemoveAdsModel build(String productId, String orderId) {
        LegacyRemoveAdsModel model = new LegacyRemoveAdsModel();
        model.productId = productId;
        model.orderId = orderId;

        return model;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
