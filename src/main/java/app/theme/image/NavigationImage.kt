/*
 * Gathers one Int per navigation image slot into a single data class, so a theme can pass them
 * around as one value, and any slot left out is 0.
 */
package app.theme.image

/**
 * Every property is a var, so a slot can be set after construction, and the generated equals and
 * copy cover all 25 slots.
 */
data class NavigationImage(
    var memberDuty : Int = 0,
    var share : Int = 0,
    var group : Int = 0,
    var setting : Int = 0,
    var add : Int = 0,
    var event: Int = 0,
    var done: Int = 0,
    var unfold: Int = 0,
    var fold: Int = 0,
    var delete: Int = 0,
    var alarmAll: Int = 0,
    var close: Int = 0,
    var back : Int = 0,
    var next: Int = 0,
    var home: Int = 0,
    var refresh: Int = 0,
    var vibrate: Int = 0,
    var manageMember: Int = 0,
    var inviteFriend: Int = 0,
    var changeLeader: Int = 0,
    var stats: Int = 0,
    var memberDutyTag : Int = 0,
    var hamburger: Int = 0,
    var pencil: Int = 0,
    var search: Int = 0
)
