/*
 * Calls WeeklyWidget4x3Renderer.getDateTimes with fixed year, month and day values and two
 * trailing arguments, discarding every result, so only the calls' own side effects show anything.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.myduty.widgets.WeeklyWidget4x3Renderer

class DateTimeTests {
    companion object {
        @JvmStatic
        fun testGetDateTimes() {
            WeeklyWidget4x3Renderer.getDateTimes(2024, 5, 27, 1, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 2, 1, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 5, 1, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 8, 1, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 15, 1, 14)

            // This second group passes 2 instead of 1 as the fourth argument, over a span of dates
            // that starts a week earlier than the first group.
            WeeklyWidget4x3Renderer.getDateTimes(2024, 5, 20, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 5, 22, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 5, 26, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 5, 27, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 2, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 4, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 10, 2, 14)
            WeeklyWidget4x3Renderer.getDateTimes(2024, 6, 16, 2, 14)
        }
    }
}
