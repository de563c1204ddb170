/*
 * Logs each member's duty in every group for one calendar date, as returned by
 * GroupScheduleHelper2.getAllGroupSchedule, one aligned line per member.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.GroupScheduleHelper2
import kr.dralaria.myduty.models.TodayMemberDutyModel

class ScheduleTests {
    companion object {
        @JvmStatic
        fun testGetAllGroupMemberDutySchedule(year: Int, month: Int, day: Int) {
            // 지정 일자에 대한 모든 그룹의 멤버 듀티 얻기
            // 그룹 명 - 유저 명 - 듀티 이름 출력.
            val allGroupSchedule: Map<String, List<TodayMemberDutyModel>> = GroupScheduleHelper2.getAllGroupSchedule(year, month, day)
            for (key in allGroupSchedule.keys) {
                // A key whose list is null is skipped rather than failing the loop.
                val dutyModels = allGroupSchedule[key] ?: continue
                for (dutyModel in dutyModels) {
                    // padEnd(18) pads short values with spaces to 18 characters so the columns
                    // line up, and longer values are kept whole; for example, "Night" becomes
                    // "Night" plus 13 spaces.
                    val groupName: String = dutyModel.groupName.padEnd(18)
                    val userName: String = dutyModel.userName.padEnd(18)
                    val dutyUnitName: String = dutyModel.dutyUnit.title.padEnd(18)
                    DebugLog.log("GROUP : $groupName | USER : $userName | DUTY : $dutyUnitName")
                }
            }
        }
    }
}
