/*
 * Computes reminder alarm times for duties and converts reminders that have no alarm hour into an
 * explicit alarm hour and minute. getAlarmTime gives the default: one hour before the duty start,
 * or 08:00 for all-day, off-day or vacation duties. migrate goes through the duties from
 * DutyManager and skips those with no reminder model or an existing alarm hour. For the rest it
 * derives an hour and minute from the stored lead minutes or from that default, then stores them.
 * It then recomputes minutes through DutyTimeHelper, logs each change through
 * DutyAlarmStateMonitor and finally marks the snapshot observed.
 */
package kr.dralaria.myduty.helpers

import java.util.Calendar
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.models.DutyModel

class DutyReminderHelper {
    companion object {
        @JvmStatic
        fun getAlarmTime(dutyModel: DutyModel): Calendar {
            val hhMmModel = DateTimeUtils.getHHmmModelByHHmmPlain(dutyModel.startTime)
            // The start time is a plain HHmm string. For example, "0700" gives 07:00, and the
            // shift below makes the alarm 06:00.
            val calendar = DateTimeUtils.getCalendar(hhMmModel.hourOfDay, hhMmModel.minute)

            // 기본은 1시간 전
            calendar.add(Calendar.HOUR_OF_DAY, -1)

            // 종일 근무, 휴무, 휴가일 때는 오전 8시
            if (dutyModel.allDay || dutyModel.offDay || dutyModel.vacation) {
                calendar.set(Calendar.HOUR_OF_DAY, 8)
                calendar.set(Calendar.MINUTE, 0)
            }

            return calendar
        }

        @JvmStatic
        fun migrate() {
            DebugLog.log("DutyReminderHelper | migrate")

            // A null or empty list ends the migration early, so the snapshot is not marked
            // observed.
            val dutyModelList = DutyManager.getInstance().dutyModelList?.filterNotNull() ?: return
            if (dutyModelList.isEmpty()) return

            // One calendar is reused for every duty, and seconds and milliseconds are zeroed each
            // time.
            var calendar = DateTimeUtils.getCalendar()

            for (dutyModel in dutyModelList) {
                val reminderModel = dutyModel.reminderModel ?: continue

                // 이미 알람설정된 근무는 처리하지 않음
                if (reminderModel.alarmHour >= 0) {
                    // A non-negative alarmHour means explicit alarm times already exist, so
                    // running migrate again leaves that duty unchanged.
                    continue
                }


                // These before-values are compared after the update to decide whether a change is
                // logged.
                val beforeEnable = dutyModel.enable
                val beforeAlarmHour = reminderModel.alarmHour
                val beforeAlarmMinute = reminderModel.alarmMinute
                val beforeMinutes = reminderModel.minutes

                // Off-day and vacation duties keep this 08:00 default and are disabled.
                var alarmHourOfDay = 8
                var alarmMinute = 0

                val isSpecialDay = dutyModel.offDay || dutyModel.vacation
                if (!isSpecialDay) {
                    val startTimeHH = dutyModel.startTime.substring(0, 2).toInt()
                    val startTimemm = dutyModel.startTime.substring(2, 4).toInt()

                    calendar[Calendar.HOUR_OF_DAY] = startTimeHH
                    calendar[Calendar.MINUTE] = startTimemm
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0

                    val minutes = reminderModel.minutes
                    if (minutes >= 0) {
                        // Subtracting from the calendar rolls hours and days over. A 0730 start
                        // with 90 minutes gives 06:00, and a 0030 start with 60 minutes gives
                        // 23:30.
                        calendar.add(Calendar.MILLISECOND, -(minutes * 60000))

                        alarmHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                        alarmMinute = calendar.get(Calendar.MINUTE)
                    } else {
                        // A negative minutes value means no lead time was stored, so the default
                        // time is used and the reminder is disabled.
                        val defaultAlarmTime = getAlarmTime(dutyModel)

                        alarmHourOfDay = defaultAlarmTime.get(Calendar.HOUR_OF_DAY)
                        alarmMinute = defaultAlarmTime.get(Calendar.MINUTE)

                        if (dutyModel.allDay) alarmMinute = 0
                        dutyModel.enable = false
                    }
                } else {
                    dutyModel.enable = false
                }

                reminderModel.setAlarmTime(alarmHourOfDay, alarmMinute)
                // The old lead time is overwritten with DutyTimeHelper's value for the updated
                // duty.
                reminderModel.minutes = DutyTimeHelper.getRemainingMinute(dutyModel)

                if (
                    beforeEnable != dutyModel.enable ||
                    beforeAlarmHour != reminderModel.alarmHour ||
                    beforeAlarmMinute != reminderModel.alarmMinute ||
                    beforeMinutes != reminderModel.minutes
                ) {
                    // Only duties whose enable flag, alarm time or minutes changed are reported,
                    // with the before and after values on two lines.
                    DutyAlarmStateMonitor.logConfirmedCause(
                        "migrate",
                        "enable=$beforeEnable, 알람시간=${formatTime(beforeAlarmHour, beforeAlarmMinute)}, minutes=$beforeMinutes | \"${dutyModel.name}\"\n" +
                            "  -> enable=${dutyModel.enable}, 알람시간=${formatTime(reminderModel.alarmHour, reminderModel.alarmMinute)}, minutes=${reminderModel.minutes} | \"${dutyModel.name}\""
                    )
                }

                if (DebugMenu.isDebugVersion) {
                    DebugLog.log(
                        String.format(
                            "DutyReminderHelper | migrate | [%s] [aT] %02d:%02d, [sT] %s, [rM] %03d, [N] %s",
                            if (dutyModel.enable) "E" else "D",
                            alarmHourOfDay,
                            alarmMinute,
                            dutyModel.startTime,
                            reminderModel.minutes,
                            dutyModel.name
                        )
                    )
                }
            }

            // This runs only when the duty list was non-empty.
            DutyAlarmStateMonitor.markCurrentSnapshotObserved()
        }

        private fun formatTime(alarmHour: Int, alarmMinute: Int): String {
            // A negative hour means no alarm is set, so a fixed label is shown instead of a time.
            return if (alarmHour >= 0) {
                String.format("%02d:%02d", alarmHour, alarmMinute)
            } else {
                "미설정"
            }
        }
    }
}
