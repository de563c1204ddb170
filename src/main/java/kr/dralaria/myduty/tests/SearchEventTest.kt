package kr.dralaria.myduty.tests

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.SearchEventHelper
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.models.EventModel

class SearchEventTest {
    companion object {
        private fun showEvents(eventList: List<EventModel?>) {
            val dateEventMap = SearchEventHelper.getDates(eventList)

            for ((key, value) in dateEventMap) {
                DebugLog.log("SearchEventTest --------------------------------------------")
                DebugLog.log("SearchEventTest | showEvents | ${key} | ${value.size}")
                for (event in value) {
                    // Each date prints a separator, then its count, then one line per event.
                    DebugLog.log("SearchEventTest | showEvents | ${event.startString}, ${event.title}, ${event.description}, ${event.location}")
                }
            }
        }

        @JvmStatic
        fun test() {
            val eventModelMap = CalendarManager.getInstance().eventModelMap

            // The map is asserted non-null with !!, so this throws if no events are loaded yet.
            var eventList = SearchEventHelper.getEvents("민서", eventModelMap!!)
            showEvents(eventList)

            eventList = SearchEventHelper.getEvents("사기", eventModelMap)
            showEvents(eventList)

            eventList = SearchEventHelper.getEvents("신카대금", eventModelMap)
            showEvents(eventList)
        }
    }
}
