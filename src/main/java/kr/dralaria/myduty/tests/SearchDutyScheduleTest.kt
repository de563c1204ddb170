/*
 * Logs, for each date, the hours scheduled for the duties named "연차" or "비번". Their duty unit ids
 * feed DutyScheduleHelper.getSchedules, the results form one map, and DutyScheduleHelper.getDates
 * derives from that map the dates matched against every unit's list.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.DutyScheduleHelper
import kr.dralaria.myduty.managers.DutyManager

class SearchDutyScheduleTest {
    companion object {
        @JvmStatic
        fun test() {
            val calendarModelList2 = mutableListOf<String>()
            val dutyModelList = DutyManager.getInstance().dutyModelList
            for (dutyModel in dutyModelList) {
                // Names other than these two are skipped, so only their unit ids reach the
                // schedule map.
                if (dutyModel.name != "연차" && dutyModel.name != "비번") {
                    continue
                }

                val dutyUnitId = dutyModel.dutyUnitId
                calendarModelList2.add(dutyUnitId)
            }

            val dutyScheduleMap = mutableMapOf<String, List<Map<String, List<Int>>>>()
            for (dutyUnitId2 in calendarModelList2) {
                val dutyScheduleList = DutyScheduleHelper.getSchedules(dutyUnitId2)
                dutyScheduleMap[dutyUnitId2] = dutyScheduleList
            }

            val dateList = DutyScheduleHelper.getDates(dutyScheduleMap)
            for (date in dateList) {
                for ((key, value) in dutyScheduleMap) {
                    // Only the first entry holding the date is used, and a unit with no entry for
                    // the date logs nothing.
                    val list2 = value.filter {
                        it.containsKey(date)
                    }

                    if (list2.isEmpty()) {
                        continue
                    }

                    var list4 = ""
                    var dutySize = 0
                    // Hours from every list in the entry join into one comma-separated string, but
                    // dutySize keeps only the last list's size; a single list [9, 18] gives "9,
                    // 18" and 2.
                    for ((_, value2) in list2[0]) {
                        for (hour in value2) {
                            if (list4.isEmpty()) {
                                list4 = hour.toInt().toString()
                            }
                            else {
                                list4 += ", ${hour.toInt()}"
                            }
                        }
                        dutySize = value2.size
                    }

                    DebugLog.log("SearchDutyScheduleTest | $date | ${DutyManager.getInstance().getDutyModel(key).name}${dutySize} | $list4")
                }
            }
        }
    }
}
