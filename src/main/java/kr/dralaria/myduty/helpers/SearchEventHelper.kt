/*
 * Searches events by keyword and groups them by calendar day, with both steps relying on the
 * CalendarManager singleton. getEvents keeps the events whose calendar is visible and whose title,
 * description or location contains the keyword, ignoring case, and sorts them by start time.
 * getDates takes such a list and files each event under its start date in "yyyy-MM-dd" form. An
 * event is kept only when hasEventOnDate confirms that CalendarManager reports it on that day.
 */
package kr.dralaria.myduty.helpers

import android.annotation.SuppressLint
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.models.EventModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 일정 검색 관련 Helper
 *
 */
class SearchEventHelper {
    companion object {
        @JvmStatic
        private fun hasEventOnDate(event: EventModel, calendar: Calendar): Boolean {
            // 해당하는 날짜에서 이벤트 리스트 가져오기
            val eventModelMap = LinkedHashMap<String, EventModel>()
            eventModelMap[event.id] = event

            // Calendar.MONTH is zero-based, so January (0) is passed as 1.
            val eventList = CalendarManager.getInstance().getEventModelList(eventModelMap, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))!!

            // 해당 날짜에 동일한 일정이 있는지 검색
            val filtered = eventList.filter { it.id == event.id }.toList()

            return filtered.isNotEmpty()
        }

        /**
         * 이벤트 리스트로 날짜별로 묶인 이벤트 리스트 가져오기
         * */
        @JvmStatic
        @SuppressLint("SimpleDateFormat")
        fun getDates(events: List<EventModel>): Map<String, List<EventModel>> {
            // The zero-padded pattern makes the string keys compare in chronological order. The
            // result map from mutableMapOf keeps the order in which dates are first seen.
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")

            val results = mutableMapOf<String, MutableList<EventModel>>()

            events.forEach {
                val calendar = DateTimeUtils.getCalendar()
                // Only the start instant is used, so a multi-day event is listed under its first
                // day alone.
                calendar.timeInMillis = it.start

                if (hasEventOnDate(it, calendar)) {
                    val date = formatter.format(calendar.time)

                    // The first event of a date creates the list; later events on that date append
                    // to it.
                    val filteredList = results[date] ?: mutableListOf()

                    filteredList.add(it)

                    results[date] = filteredList
                }
            }

            return results
        }

        /**
         * 이벤트 맵 리스트를 순회하며 keyword 검색
         * */
        @JvmStatic
        fun getEvents(keyword: String, events: Map<String, EventModel>): List<EventModel> {
            val result = mutableListOf<EventModel>()

            events.forEach {
                val eventModel = it.value

                // Events from hidden calendars are skipped before any text matching.
                if (CalendarManager.getInstance().getCalendarVisibleState(eventModel.calendarId).not()) {
                    return@forEach
                }

                // A null field counts as no match. An empty keyword matches any event with at
                // least one non-null field.
                if (eventModel.title?.contains(keyword, true) == true || eventModel.description?.contains(keyword, true) == true || eventModel.location?.contains(keyword, true) == true) {
                    result.add(eventModel)
                }
            }

            // Ties return 0, and sortWith is stable, so events with equal start times keep the
            // map's iteration order.
            result.sortWith(Comparator { o1, o2 ->
                val startCompare = o1.start compareTo o2.start

                if (startCompare != 0) {
                    return@Comparator startCompare
                }

                return@Comparator 0
            })

            return result
        }
    }
}
