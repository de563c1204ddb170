package app.theme.section

// <editor-fold desc="Calendar Theme Section">
data class CalendarSection(
    var calendarDutySummary: Int = 0,
    var calendarWeek: Int = 0,
    var calendarDate: Int = 0,
    var calendarHoliday: Int = 0,
    var calendarLunar: Int = 0,
    var calendarEvent: Int = 0,
    var calendarBorder: Int = 0,
    var calendarTodayBorder: Int = 0,
    var calendarTodayCircle: Int = 0,
    var calendarTodayCircleDate: Int = 0,
    var calendarTodayCircleHoliday: Int = 0,
    var calendarTodayCircleHolidayDate: Int = 0,
    var calendarDateSelectBackground: Int = 0,
    var calendarHappydayBackground: Int = 0,
    var calendarRemoveDutyColor: Int = 0,
    var calendarRemoveDutyBackground: Int = 0,
    var calendarRemoveDutyTransparent: Int = 0,

    var calendarAddDutyBackground: Int = 0
)
// </editor-fold>
