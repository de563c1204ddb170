/*
 * Holds three read-only today-list Int values, each zero by default.
 */
package app.theme.section

data class TodaySection(
    val todayListTitle: Int = 0,
    val todayListBackground1: Int = 0,
    val todayListBackground2: Int = 0
)
