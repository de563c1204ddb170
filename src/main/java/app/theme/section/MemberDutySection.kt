/*
 * Holds twelve read-only Int settings prefixed memberduty, each defaulting to zero.
 */
package app.theme.section

/**
 * Fields are val, so changing one value needs copy() rather than assignment, unlike LabelSection.
 */
data class MemberDutySection(
    val memberdutyMyname: Int = 0,
    val memberdutyMembername: Int = 0,
    val memberdutyWeek: Int = 0,
    val memberdutyWeekBackground: Int = 0,
    val memberdutyHoliday: Int = 0,
    val memberdutyBorder: Int = 0,
    val memberdutyTodayBorder: Int = 0,
    val memberdutyTodayBackground: Int = 0,
    val memberdutyHappydayBackground: Int = 0,
    val memberdutyGroup: Int = 0,
    val memberdutyGroupBackground: Int = 0,
    val memberdutyRemoveDutyColor: Int = 0
)
