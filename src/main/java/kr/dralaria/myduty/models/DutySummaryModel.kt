/*
 * Immutable record of a duty's color, name and count for summaries.
 */
package kr.dralaria.myduty.models

data class DutySummaryModel(
    val color: Int,
    val name: String,
    val count: Int
)
