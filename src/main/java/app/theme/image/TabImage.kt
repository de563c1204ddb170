/*
 * Holds one Int per tab image slot, each defaulting to 0.
 */
package app.theme.image

/**
 * Each tab has two slots: a plain one and one ending in On.
 */
data class TabImage(
    var today: Int = 0,
    var todayOn: Int = 0,
    var calendar: Int = 0,
    var calendarOn: Int = 0,
    var group: Int = 0,
    var groupOn: Int = 0,
    var community: Int = 0,
    var communityOn: Int = 0,
    var setup: Int = 0,
    var setupOn: Int = 0
)
