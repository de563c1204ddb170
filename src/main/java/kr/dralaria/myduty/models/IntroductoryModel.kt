/*
 * Immutable holder of an introductory price in micros, its period and period count.
 */
package kr.dralaria.myduty.models

data class IntroductoryModel (
    val type: String,
    val priceMicros: Long,
    val subscriptionPeriod: String,
    val numberOfPeriods: Int
)
