package kr.dralaria.myduty.helpers

import java.util.Calendar
import kr.dralaria.api.models.DutyScheduleModel
import kr.dralaria.myduty.managers.UserDataManager

/**
 * Helpers that read duty schedules out of UserDataManager and out of plain maps.
 */
class DutyScheduleHelper {
    companion object {
        /**
         * 스케쥴 날들에대한 정보를 오름차순으로 정렬하여 리턴한다.
         */
        @JvmStatic
        fun getDates(dutySchedule: Map<String, List<Map<String, List<Int>>>>): List<String> {
            // A set drops dates that appear under more than one key or duty map. The order is
            // fixed later by sorted(), so insertion order does not matter.
            val dates: MutableSet<String> = LinkedHashSet()
            for (entry in dutySchedule.entries) {
                for (dutyMap in entry.value) {
                    dates.addAll(dutyMap.keys)
                }
            }

            // Sorting is lexicographic, so it is chronological only while every date uses the same
            // zero-padded format. For example, "2024-01-05" sorts before "2024-01-10".
            return dates.sorted()
        }

        /**
         * 스케쥴 데이터가 존재하는 날정보만 파악하여 리턴한다.
         *
         * @param calendar              날자 정보
         * @param dutyScheduleModelMap  스케쥴 정보
         * @return                      스케쥴 데이터가 존재하는 날을 리턴한다.
         */
        @JvmStatic
        fun getExistDays(calendar: Calendar, dutyScheduleModelMap: Map<String, DutyScheduleModel>): MutableList<Int> {
            // 현재 년, 월 가져오기
            val existDays: MutableList<Int> = ArrayList<Int>()

            // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for the yyyy-MM-dd key.
            val currentYear = calendar[Calendar.YEAR]
            val currentMonth = calendar[Calendar.MONTH] + 1

            // 현재 월의 마지막 날 가져오기
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // 해당하는 월의 1일 ~ n일까지 듀티 정보가 존재하는지 여부를 파악한다.
            for (currentDay in 1..maxDay) {
                // yyyy-MM-dd 의 형식으로 날자 정보를 생성한다.
                val yyyyMMdd = DateTimeUtils.getYyyyMMdd(currentYear, currentMonth, currentDay, "-")

                // 듀티 정보가 존재하는 경우
                val dutyScheduleModel = dutyScheduleModelMap[yyyyMMdd]
                // Only the presence of a key counts; the model's content is not checked. A month
                // with no matching keys returns an empty list.
                if (dutyScheduleModel != null) {
                    // 스케쥴 데이터가 존재하는 날을 리스트에 추가한다.
                    existDays.add(currentDay)
                }
            }

            return existDays
        }

        /**
         * 스케쥴 정보를 가져온다. (3년전 ~ 3년후 까지만 가져온다)
         * formatting 정보
         * [{yyyyMM:[1, 2, 5, 7]}, {yyyyMM:[8, 10]} ]
         */
        @JvmStatic
        fun getSchedules(dutyUnitId: String): MutableList<MutableMap<String, MutableList<Int>>> {
            // 현재 년, 월 가져오기
            val calendar = DateTimeUtils.getCalendar()
            // This shifts the current date back three years. The same calendar is moved forward
            // six years below, so the end is three years ahead.
            calendar.add(Calendar.YEAR, -3)

            val startYear = calendar[Calendar.YEAR]
            val startMonth = calendar[Calendar.MONTH] + 1

            // If today is 2024-05, the range runs from 2021-05 to 2027-05.
            calendar.add(Calendar.YEAR, 6)
            val endYear = calendar[Calendar.YEAR]
            val endMonth = calendar[Calendar.MONTH] + 1

            val yearMonthSet = DateTimeUtils.getYearMonthSet(startYear, startMonth, endYear, endMonth)
            // Each entry is expected as yyyyMM: the first four characters are the year and the
            // next two the month.
            val sortedList = yearMonthSet!!.sorted()

            val result: MutableList<MutableMap<String, MutableList<Int>>> = mutableListOf()

            for (ym in sortedList) {
                val year: Int = ym.substring(0, 4).toInt()
                val month: Int = ym.substring(4, 6).toInt()

                // Months with no schedule map are skipped, not added as empty entries.
                val dutyScheduleModelMap = UserDataManager.getInstance().myDutyModel.getDutyScheduleModelMap(year, month) ?: continue

                // 조회 : dutyUnitId가 일치하는 결과만 조회한다.
                val scheduleSortedMap = dutyScheduleModelMap.filterValues {
                    it.dutyUnitId == dutyUnitId
                }

                // {"yyyyMM":[1, 2, 5, 7]}
                val map = mutableMapOf<String, MutableList<Int>>()
                // Every entry goes under the same ym key, so the map holds at most one key.
                scheduleSortedMap.forEach { (_, dutyScheduleModel) ->
                    map.getOrPut(ym) { mutableListOf() }.apply { this.add(dutyScheduleModel.day.toInt()) }
                }
                // The days are de-duplicated and sorted ascending, e.g. [7, 2, 2, 5] becomes [2,
                // 5, 7].
                val distinctMap = mutableMapOf<String, MutableList<Int>>()
                map.forEach {
                    // 중복을 제거하고 정렬한다.
                    distinctMap[it.key] = it.value.distinct().sorted().toMutableList()
                }

                // Months where no schedule matches dutyUnitId are left out, so the result holds
                // only months that have days.
                if (distinctMap.isNotEmpty()) {
                    // 조회된 결과를 결과 목록에 추가한다.
                    result.add(distinctMap)
                }
            }
            return result
        }
    }
}
