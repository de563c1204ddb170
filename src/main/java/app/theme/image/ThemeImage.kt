package app.theme.image

/**
 * Drawables of a theme's own art: background, bar and tab patterns, calendar and member duty rows,
 * intro, alarm pictures and the setup menu icons, in the order the themes pass them. Every value
 * defaults to 0. The alarm getters are looked up by name (getThemeAlarmImg01..10), so keep those
 * names.
 */
data class ThemeImage(
    val themeBackgroundImage: Int = 0,
    val themeBarNavigationPattern: Int = 0,
    val themeBarTab01On: Int = 0,
    val themeBarTab02On: Int = 0,
    val themeBarTab03On: Int = 0,
    val themeBarTab04On: Int = 0,
    val themeBarTab05On: Int = 0,
    val themeBarTabPattern: Int = 0,

    val themeCalendarDutySummary: Int = 0,
    val themeCalendarAddDutyNextMonth1: Int = 0,
    val themeCalendarAddDutyNextMonth2: Int = 0,
    val themeCalendarAddDutyNextMonth3: Int = 0,

    val themeMemberDutyFirstRow01: Int = 0,
    val themeMemberDutyFirstRow02: Int = 0,
    val themeMemberDutyFirstRow03: Int = 0,

    val themeAlertNavigation: Int = 0,
    val themeIntro: Int = 0,
    val themeViewList01: Int = 0,
    val themeViewList02: Int = 0,
    val themeGroupBasic01: Int = 0,
    val themeGroupBasic02: Int = 0,

    val themeAlarmImg01: Int = 0,
    val themeAlarmImg02: Int = 0,
    val themeAlarmImg03: Int = 0,
    val themeAlarmImg04: Int = 0,
    val themeAlarmImg05: Int = 0,
    val themeAlarmImg06: Int = 0,
    val themeAlarmImg07: Int = 0,
    val themeAlarmImg08: Int = 0,
    val themeAlarmImg09: Int = 0,
    val themeAlarmImg10: Int = 0,

    val setupTheme: Int = 0,
    val setupDuty: Int = 0,
    val setupHappyday: Int = 0,
    val setupAlarm: Int = 0,
    val setupScreen: Int = 0,
    val setupCalendar: Int = 0,
    val setupHamster: Int = 0,
    val setupSupport: Int = 0,
    val setupPremium: Int = 0,
    val setupStore: Int = 0,
    val setupLock: Int = 0,
    val setupUnlock: Int = 0
)
