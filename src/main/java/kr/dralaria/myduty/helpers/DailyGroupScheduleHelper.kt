/*
 * Rate-limits and runs one day's group schedule loads, and refreshes the signed-in user's group
 * list from the server. A shared map records when each group last finished loading. Loads go
 * through GroupScheduleHelper.loadGroup, and each result that carries a group id stamps that
 * group, so further loads of it are refused for three minutes. loadGroups fetches the user, merges
 * the returned groups into the local list and may choose a default selected group. All state lives
 * in the companion object, so every caller in the process shares it.
 */
package kr.dralaria.myduty.helpers

import callbacks.ApiResultCallback
import callbacks.ScheduleCallback
import kr.dralaria.api.lists.UserFetcher
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.UserModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.UserDataManager

/**
 * 일별 그룹스케줄 업데이트를 위한 헬퍼
 */
class DailyGroupScheduleHelper {
    companion object {
        // interval 설정값
        const val GROUP_SCHEDULE_INTERVAL_HIGH = 3
        const val GROUP_SCHEDULE_INTERVAL_DEFAULT = 2
        const val GROUP_SCHEDULE_INTERVAL_LOW = 1
        const val GROUP_SCHEDULE_INTERVAL_NONE = 0

        /**
         * Maps a group id to the millisecond time of its last completed load. An entry can only
         * block requests, and clearApiRequest lifts every block at once.
         */
        private val apiBlockTimes = mutableMapOf<String, Long>()

        /**
         * A flag that is only set, cleared and read through setUpdateGroups, clearUpdateGroups and
         * isUpdateGroups; nothing in this class acts on it.
         */
        private var updateGroups = false

        @JvmStatic
        fun blockApiRequest(groupId: String) {
            DebugLog.log("DailyGroupScheduleHelper | blockApiRequest | groupId:" + groupId)
            // Writing again replaces the old stamp, so the three-minute window restarts from now.
            this.apiBlockTimes[groupId] = System.currentTimeMillis()
        }

        @JvmStatic
        fun clearApiRequest() {
            this.apiBlockTimes.clear()
        }

        @JvmStatic
        fun clearUpdateGroups() {
            this.updateGroups = false
        }

        @JvmStatic
        fun isAvaliableApiRequest(groupId: String): Boolean {
            // A group that was never stamped reads as 0, so its window has long passed and the
            // request is allowed.
            val last = (this.apiBlockTimes[groupId] ?: 0L)
            val now = System.currentTimeMillis()
            // Example: a stamp at 1,000,000 ms gives a time of 1,180,000; a call at 1,100,000
            // returns false and a call at 1,180,000 returns true.
            val time = last + 3 * 60 * 1000 //마지막 업데이트된 시간에서 3분이 지났는지 체크

            if (now < time) {
                if (DebugMenu.isDebugVersion) {
                    DebugLog.log("DailyGroupScheduleHelper | IAAR | groupId:" + groupId + ", next:" + CalendarUtils.getYyyyMMddHHmmWithMeridiemKorea(time))
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun isUpdateGroups(): Boolean {
            return this.updateGroups
        }

        @JvmStatic
        fun loadAllGroupSchedule(year: Int, month: Int, dayOfMonth: Int, listener: ScheduleCallback) {
            val userModel = UserDataManager.getInstance().userModel
            val groupList = userModel.groupList
            val size = groupList.size
            // Counts the groups skipped by the interval plus those that have reported back;
            // completion is signalled once this equals the list size.
            var count = 0
            for (model in groupList) {
                val groupId = model.groupId!!

                // API interval 적용
                if (this.isAvaliableApiRequest(groupId).not()) count++
                else {
                    // API Request
                    GroupScheduleHelper.loadGroup(groupId, year, month, dayOfMonth, object : ApiResultCallback {
                        override fun onResult(success: Boolean, loadedGroupId: String?, items: Set<String>?) {
                            // A result without a group id neither stamps nor counts, whatever
                            // success says.
                            if (loadedGroupId != null) {
                                DebugLog.log("DailyGroupScheduleHelper | getAllGroupMemberSchedule | id:" + model.groupId + ", name:" + model.name)
                                blockApiRequest(loadedGroupId)
                                // Results may arrive in any order; only the one that brings the
                                // count up to size reports completion.
                                if (++count == size) {
                                    listener.onResult(true)
                                    DebugLog.log("DailyGroupScheduleHelper | loadAllGroupSchedule | DONE!")
                                }
                            }
                        }
                    })
                }
            }
        }

        @JvmStatic
        fun loadGroupSchedule(groupId: String, year: Int, month: Int, dayOfMonth: Int, listener: ScheduleCallback) {
            // While the group is blocked, this returns without calling the listener.
            if (this.isAvaliableApiRequest(groupId).not()) return
            GroupScheduleHelper.loadGroup(groupId, year, month, dayOfMonth, object : ApiResultCallback {
                override fun onResult(success: Boolean, loadedGroupId: String?, items: Set<String>?) {
                    if (loadedGroupId == null) return
                    blockApiRequest(loadedGroupId)
                    listener.onResult(true)
                    DebugLog.log("DailyGroupScheduleHelper | loadGroupSchedule | DONE!")
                }
            })
        }

        @JvmStatic
        fun loadGroups(listener: ScheduleCallback) {
            UserFetcher.request(UserDataManager.getInstance().userModel.userId, object : ApiCallback<UserModel>() {
                override fun onDeliverResponse(output: UserModel?) {
                    // A null user reports false and leaves the local group list untouched.
                    if(output == null){
                        listener.onResult(false)
                        return
                    }

                    // Indexes the server's groups by id; null entries and entries without an id
                    // are dropped.
                    val newGroups = output.groupList ?: mutableListOf()
                    val groupMaps = hashMapOf<String, GroupModel>()
                    for (m in newGroups) {
                        if(m?.groupId == null) continue
                        groupMaps[m.groupId] = m
                    }

                    val myGroupsMap = hashMapOf<String, GroupModel>()
                    // Local groups still on the server keep their object and sortIndex but take
                    // the server's display fields. Local groups absent from the server are left
                    // out of the result.
                    for (m in UserDataManager.getInstance().userModel.groupList) {
                        val matchModel = groupMaps[m.groupId] ?: continue
                        m.name = matchModel.name
                        m.hostUserId = matchModel.hostUserId
                        m.backgroundImageFileName = matchModel.backgroundImageFileName
                        m.backgroundImageURL = matchModel.backgroundImageURL
                        m.backgroundColor = matchModel.backgroundColor
                        m.backgroundType = matchModel.backgroundType
                        m.registTime = matchModel.registTime
                        m.preference = matchModel.preference
                        myGroupsMap[m.groupId] = m
                    }
                    for ((_, value) in groupMaps) {
                        if (myGroupsMap.containsKey(value.groupId)) continue
                        // New groups go after the existing ones. With 3 local groups of which 2
                        // matched, the first new group gets 3 + 2 = 5 and the next gets 6.
                        value.sortIndex = UserDataManager.getInstance().userModel.groupList.size + myGroupsMap.size
                        myGroupsMap[value.groupId] = value
                    }

                    val sortedGroups = myGroupsMap.values.toList()
                    // The merged list replaces the stored list before the selection check below
                    // reads it.
                    UserDataManager.getInstance().userModel.replaceGroupList(sortedGroups)

                    val selectedGroup = UserDataManager.getInstance().myDutyModel.selectedGroupId
                    // A default is chosen only when nothing is selected yet, and it is the first
                    // merged group.
                    if (sortedGroups.isNotEmpty() && selectedGroup!!.isEmpty()) UserDataManager.getInstance().myDutyModel.selectedGroupId = sortedGroups[0].groupId

                    listener.onResult(true)
                }

                override fun isUseNetworkErrorDialog() = false

                override fun isMustCallbackUi() = true
            })
        }

        @JvmStatic
        fun setUpdateGroups(value: Boolean) {
            this.updateGroups = value
        }
    }
}
