/*
 * Gson-mapped record of product, base plan and promotion identifiers, each nullable, plus an
 * optional offer.
 */
package kr.dralaria.myduty.models

import com.google.gson.annotations.SerializedName

data class PurchaseSubscriptionModel (
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("basePlanId")
    val basePlanId: String?,
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("offer")
    var offer: OfferModel?)
