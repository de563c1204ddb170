package kr.dralaria.myduty.models

import com.google.gson.annotations.SerializedName

/**
 * [정기결제 조회 API] 응답 모델
 */
data class GetSubscriptionModel (
    @SerializedName("productId")
    val productId: String,

    @SerializedName("basePlanId")
    val basePlanId: String,

    @SerializedName("promotionId")
    val promotionId: String
)
