/*
 * Holds the product id and product type of an ad-removal purchase; the only way to create one is
 * the static factory, and no setters exist.
 */
package kr.dralaria.myduty.models;

/**
 * 광고제거 모델
 */
public class RemoveAdsModel {

    private String productId; // 구입한(구매할) 아이템 아이디
    private String productType; // 제품 타입

    private RemoveAdsModel() {

    }

    /**
     * Copies both values as given, with no checks, so null ids pass through.
     */
    public static RemoveAdsModel build(String productId, String productType) {

        RemoveAdsModel model = new RemoveAdsModel();
        model.productId = productId;
        model.productType = productType;

        return model;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
