/*
 * Hides other members' duty schedules in a group for a given month when those members do not share
 * them. applyShareDuty walks group.members and skips the current user. It finds each member's own
 * copy of this group in their groupList and clears monthlyDutyScheduleModelList when sharing is
 * off or the date falls outside that member's share range. It mutates the passed group in place
 * and returns nothing.
 */
package kr.dralaria.myduty.helpers

import kr.dralaria.api.models.GroupModel
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.YyyyMMddModel
import java.util.Calendar

class ShareDutyHelper {
    companion object {
        // 그룹 일정 공유 기간내에 날짜가 포함되는지 체크
        @JvmStatic
        private fun isInShareRange(groupModel: GroupModel, yyyyMMddModel: YyyyMMddModel): Boolean {
            val preference = groupModel.preference
            // A group with no share range imposes no date limit.
            val shareDutyRange = preference.shareDutyRange ?: return true // 값이 없으면 true
            // A missing start or end is replaced by a fixed far-past or far-future bound, so a
            // range open on one side still compares correctly.
            val shareDutyFrom = shareDutyRange.from ?: "1999-01-01"
            val shareDutyTo = shareDutyRange.to ?: "2077-12-24"

            val fromYyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(shareDutyFrom)
            val fromTime = DateTimeUtils.getCalendar(fromYyyyMMddModel.year, fromYyyyMMddModel.month, fromYyyyMMddModel.day).timeInMillis

            val toYyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(shareDutyTo)
            val toTime = DateTimeUtils.getCalendar(toYyyyMMddModel.year, toYyyyMMddModel.month, toYyyyMMddModel.day).timeInMillis

            // The shown month keeps the day it was opened on (e.g. 31 after stepping from January to February): read it as the month's last day
            val selectedDay = minOf(yyyyMMddModel.day, DateTimeUtils.getCalendar(yyyyMMddModel.year, yyyyMMddModel.month, 1).getActualMaximum(Calendar.DAY_OF_MONTH))
            val selectedTime = DateTimeUtils.getCalendar(yyyyMMddModel.year, yyyyMMddModel.month, selectedDay).timeInMillis

            // Both ends are inclusive: a date equal to from or to counts as inside.
            return ((fromTime <= selectedTime) && (selectedTime <= toTime))
        }

        // 맴버를 순회하면서 공유되지 않은 멤버 skip
        @JvmStatic
        fun applyShareDuty(group: GroupModel, dateModel: YyyyMMddModel) {
            val userId = UserDataManager.getInstance().getUserModel().userId
            val groupId = group.groupId
            // The current user's own schedule is never cleared.
            for (memberModel in group.members) {
                // 본인이면 continue
                val user = memberModel.user
                if (userId == user.userId) {
                    continue
                }

                // Only the first matching group is checked (break below). A member whose groupList
                // lacks this group keeps their schedule.
                for (userGroupModel in user.groupList) {
                    if (groupId == userGroupModel.groupId) {
                        if (userGroupModel.preference.shareDuty) {
                            val isInRange = isInShareRange(userGroupModel, dateModel)
                            if (!isInRange) {
                                memberModel.monthlyDutyScheduleModelList?.clear()
                            }
                        } else {
                            memberModel.monthlyDutyScheduleModelList?.clear()
                        }
                        break
                    }
                }
            }
        }
    }
}
