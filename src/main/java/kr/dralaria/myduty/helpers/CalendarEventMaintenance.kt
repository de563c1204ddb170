/*
 * Collects one month's all-day, non-recurring events from the "myduty" calendar and then either
 * deletes them or moves each one a day later. getAllDayEvents does the querying and filtering on
 * the calling thread, while delete and plusOneDay hand the resulting set to a bolts background
 * task. The day shift edits the model returned by CalendarManager.getOriginalEventModel and writes
 * it back through ScheduleHelper.update. Nothing is cached between calls, so each call queries the
 * month again.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import bolts.Task
import callbacks.ResultCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.models.EventModel
import java.util.Calendar
import java.util.LinkedHashSet

class CalendarEventMaintenance {

    companion object {

        @JvmStatic
        private fun getAllDayEvents(year: Int, month: Int): Set<EventModel> {
            val myDutyModel = UserDataManager.getInstance().myDutyModel

            val c = DateTimeUtils.getCalendar()
            // The day is pinned to 1 so the calendar resolves to a valid date in the target month
            // whatever day it started on; getActualMaximum is read only after all three fields are
            // set.
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, month - 1)

            val maxDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH)

            // A multi-day event comes back for each day it spans, each time as a new copy (EventModel
            // has no equals), so it is kept once by its id, in first-seen order.
            val allDayEvents = LinkedHashSet<EventModel>()

            for (i in 1..maxDayOfMonth) {
                val dayEvents = CalendarManager.getInstance().getEventModelList(year, month, i)
                for (dayEvent in dayEvents) {

                    // 반복 규칙이 없어야 한다.
                    if (dayEvent.recurrenceRule != null) {
                        continue
                    }

                    // 반복 예외가 없어야 한다.
                    if (dayEvent.recurrenceDate != null) {
                        continue
                    }

                    //allday 이어야 한다.
                    if (dayEvent.allDay == false) {
                        continue
                    }

                    // 마이듀티 달력에 있어야 한다.
                    if ("myduty" != myDutyModel.getCalendarModel(dayEvent.calendarId).displayName) {
                        continue
                    }

                    if (allDayEvents.none { it.id == dayEvent.id }) allDayEvents.add(dayEvent)
                }
            }

            // When the debug flag is on, the start date and title of each kept event are logged.
            if (DebugMenu.isDebugVersion) {
                for (event in allDayEvents) {
                    DebugLog.log("MDEMH | getAllDayEvents | sDate:${DateTimeUtils.getYyyyMMddPlain(event.start)} | title:${event.title}")
                }
            }

            return allDayEvents
        }

        // 일정을 모두 삭제한다.
        @JvmStatic
        fun delete(year: Int, month: Int) {
            // 존재하는 모든 이벤트 가져오기
            val allDayEvents = getAllDayEvents(year, month)

            // 삭제 처리
            Task.callInBackground {
                // The set is gathered before the task starts. Deletes then run one after another
                // on a background thread, and the returned Task is not kept, so the caller gets no
                // completion signal or error.
                for (event in allDayEvents) {
                    ScheduleHelper.delete(event.eventId, event.calendarId)
                }
            }
        }

        // 일자를 모두 수정한다.
        @JvmStatic
        fun plusOneDay(context: Context, year: Int, month: Int) {
            // 존재하는 모든 이벤트 가져오기
            val allDayEvents = getAllDayEvents(year, month)

            val calendarManager = CalendarManager.getInstance()

            // 수정 처리
            Task.callInBackground {
                for (event in allDayEvents) {

                    // The shift is applied to the model returned for this event, not to the
                    // per-day copy. Its dtstart and dtend are mutated in place before the update
                    // call.
                    val originalEvent = calendarManager.getOriginalEventModel(event)

                    // 시작일자 +1
                    val cStart = DateTimeUtils.getCalendar(originalEvent.dtstart)
                    // Calendar.add moves the date by one calendar day in the calendar's time zone,
                    // so a start at midnight stays at midnight even across a daylight-saving
                    // change.
                    cStart.add(Calendar.DAY_OF_MONTH, 1)
                    originalEvent.dtstart = cStart.timeInMillis

                    // 종료일자 +1
                    val cEnd = DateTimeUtils.getCalendar(originalEvent.dtend)
                    cEnd.add(Calendar.DAY_OF_MONTH, 1)
                    originalEvent.dtend = cEnd.timeInMillis

                    // For all-day events, endTime is the shifted dtend minus exactly 24 h. A
                    // shifted dtend at midnight two days after the new start gives an endTime at
                    // midnight one day after it; that value is logged as eDate and passed to
                    // update.
                    var endTime = originalEvent.dtend
                    if (event.allDay) {
                        // 하루(ms)를 뺀다.
                        endTime -= 86400000L
                    }

                    // [1] 로그를 남긴다.
                    if (DebugMenu.isDebugVersion) {
                        DebugLog.log(
                                "MDEMH | plusOneDay" +
                                " | sDate:" + DateTimeUtils
                                        .getYyyyMMddPlain(originalEvent.dtstart) +
                                " | eDate:" + DateTimeUtils.getYyyyMMddPlain(endTime) +
                                " | title:" + originalEvent.title
                        )
                    }

                    // [2] 실제로 처리한다.
                    val newCalendarId = originalEvent.calendarId
                    // Both ids come from the same event, so the update keeps the event in its
                    // current calendar.
                    val originalCalendarId = originalEvent.calendarId
                    ScheduleHelper.update(
                            originalEvent,
                            originalEvent.eventId,
                            originalEvent.reminders, newCalendarId,
                            originalCalendarId, endTime,
                            object : ResultCallback {
                                override fun onResult(result: Boolean) {
                                    // The toast shows once per updated event and ignores the
                                    // result value, so three shifted events give three identical
                                    // toasts.
                                    ToastUtils.showToast(
                                            context,
                                            "Calendar event has been changed!"
                                    )
                                }
                            })
                }
            }
        }
    }

}
