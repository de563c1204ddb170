/*
 * Immutable record linking a date instant to a user id and name.
 */
package kr.dralaria.myduty.models

data class DutySummaryNextMonthModel(
    val timeInMillis: Long, // 날짜 timeinMillis
    val userId: String,
    val name: String
)
