/*
 * Computes the minutes from an alarm time forward to a duty's start time, treating both as times
 * of day and wrapping to the next day when the start is earlier than the alarm. The two overloads
 * differ only in where the alarm time comes from.
 */
package kr.dralaria.myduty.helpers

import kr.dralaria.myduty.models.DutyModel

/**
 * 근무 관련 헬퍼
 */
class DutyTimeHelper {
    companion object {
        /**
         * 근무 남은 시간을 분단위로 가져옵니다.
         * 남은시간 = 근무시작시간 - 알람시간
         */
        @JvmStatic
        fun getRemainingMinute(startTime: String, hour: Int, minute: Int): Int {
            val hHmmModel = CalendarUtils.getHHmmModelByHHmmPlain(startTime)

            val time = hHmmModel.hourOfDay * 60 + hHmmModel.minute
            val alarmAt = hour * 60 + minute
            // Example: a start of 07:00 is 420 and an alarm at 22:00 is 1320. Since 420 < 1320,
            // the result is 420 + 1440 − 1320 = 540. Equal times give 0.
            return if (time < alarmAt) {
                val next = time + 24 * 60
                next - alarmAt

            } else {
                time - alarmAt
            }
        }

        /**
         * 근무 남은 시간을 분단위로 가져옵니다.
         * 남은시간 = 근무시작시간 - 알람시간
         */
        @JvmStatic
        fun getRemainingMinute(dutyModel: DutyModel): Int {
            val hHmmModel = CalendarUtils.getHHmmModelByHHmmPlain(dutyModel.startTime)
            val hour = dutyModel.reminderModel.alarmHour
            val minute = dutyModel.reminderModel.alarmMinute

            val time = hHmmModel.hourOfDay * 60 + hHmmModel.minute
            val alarmAt = hour * 60 + minute
            return if (time < alarmAt) {
                val next = time + 24 * 60
                next - alarmAt

            } else {
                time - alarmAt
            }
        }
    }
}
