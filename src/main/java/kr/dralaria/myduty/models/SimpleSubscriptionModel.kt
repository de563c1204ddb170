/*
 * Immutable value holding a subscription offer's ids, price in micros with currency, period and
 * optional introductory terms.
 */
package kr.dralaria.myduty.models

data class SimpleSubscriptionModel(
    val productId: String,
    val basePlanId: String,
    val promotionId: String,
    val priceMicros: Long,
    val priceCurrency: String,
    val priceLocale: String,
    val subscriptionPeriod: String,
    val introductory: IntroductoryModel?
)
