/*
 * Builds, stores and applies per-group duty tags, which link the user's own duty units to
 * coworkers' duty unit titles. Tag records live in group.preference.dutyTags, one per own duty
 * unit id, and an on/off flag per group and unit lives in UserDataManager's dutyTagEnableMap.
 * getFilteredMemberDutyUnits offers coworkers' duties of the same kind as a chosen own duty and
 * marks those near its times as recommended. updateDutyTags saves the chosen duty names as that
 * unit's tags. getTaggedDutyUnits then rewrites coworkers' units whose titles match an enabled tag
 * so they show the user's own title and colors, while getDetailedDutyTags lists the saved tags for
 * display.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.graphics.Color
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.dralaria.api.models.DutyTagModel
import kr.dralaria.api.models.DutyTagOptionModel
import kr.dralaria.api.models.DutyUnitModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.core.enums.DutyUnitTypeEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.SetupFieldEnum
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.DetailedDutyTagModel
import kr.dralaria.myduty.models.DutyTagTimeRangeModel
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel

class DutyTagHelper {
    companion object {
        /**
         * Returns one entry per tag record that has at least one tag and whose unit id is among
         * DutyManager's own units; records for other ids are skipped, and order follows
         * group.preference.dutyTags.
         */
        @JvmStatic
        fun getDetailedDutyTags(group: GroupModel): List<DetailedDutyTagModel> {
            val tags = mutableListOf<DetailedDutyTagModel>()
            val myDutyUnits = DutyManager.getInstance().dutyModelList

            // With no own duty units nothing can match, so an empty list is returned.
            if (myDutyUnits.isNotEmpty()) {
                val myDutyUnitMap =
                    myDutyUnits.associateBy { it.dutyUnitId }
                        .toMutableMap()

                // DutyTag 설정
                group.preference.dutyTags?.let { dutyTags ->
                    val dutyTagMap =
                        dutyTags.associateBy { it.dutyUnitId }
                            .toMutableMap()

                    dutyTags.forEach { dutyTag ->
                        if (dutyTag.tags.isNotEmpty()) {
                            myDutyUnitMap[dutyTag.dutyUnitId]?.let { myDuty ->
                                var dutyTagString = ""
                                // Tags ["Day", "D"] build "#Day #D ", and dropLast(1) below trims
                                // it to "#Day #D"; the list is known to be non-empty here.
                                dutyTag.tags.forEach {
                                    dutyTagString += "#$it "
                                }

                                tags.add(
                                    DetailedDutyTagModel(
                                        getDutyTagEnable(group, myDuty.dutyUnitId),
                                        myDuty.dutyUnitId,
                                        myDuty.name,
                                        myDuty.color,
                                        dutyTagString.dropLast(1) // 마지막 공백 제거
                                    )
                                ).also {
                                    // tags.last() is the entry just added by the add call.
                                    DebugLog.log("DutyTagHelper | ${tags.last()}")
                                }
                            }
                        }
                    }
                }
            }

            return tags
        }

        /**
         * The flag key is "groupId_dutyUnitId", the same key setDutyTagEnable writes; a missing
         * key counts as enabled, so tags are active until false is stored.
         */
        @JvmStatic
        fun getDutyTagEnable(group: GroupModel, dutyUnitId: String): Boolean {
            return UserDataManager.getInstance().myDutyModel.dutyTagEnableMap["${group.groupId}_${dutyUnitId}"]
                ?: true
        }

        /**
         * The result is one flat list: recommended rows at the top under a "featured" header, then
         * each member's non-recommended rows under a header with that member's name.
         */
        @JvmStatic
        fun getFilteredMemberDutyUnits(context: Context, group: GroupModel, myDutyUnit: DutyUnitModel): List<FilteredMemberDutyUnitModel> {
            val allDayStr = context.getString(R.string.allday)
            val myUserId = UserDataManager.getInstance().userModel.userId
            // A group without an option falls back to a default DutyTagOptionModel, so a time
            // window is always built.
            val dutyTagOption = group.preference.dutyTagOption ?: DutyTagOptionModel()
            val myDutyUnitType =
                DutyUnitTypeEnum.getType(myDutyUnit.isWholeDay, myDutyUnit.isOffDay, myDutyUnit.isVacation, myDutyUnit.vacationWeight)
            // The window comes from the user's own unit and is reused for every member's units.
            val timeRange = buildTimeRange(dutyTagOption, myDutyUnit)
            val filteredMemberDutyUnits = mutableListOf<FilteredMemberDutyUnitModel>()

            // Duty 정보 및 다중 계정 필터링
            group.members.forEach { member ->
                member.user?.let { user ->
                    val userId = user.userId
                    // 본인 계정, 본인 소유 계정 및 다른 계정에 속한 계정은 제외
                    if (userId != myUserId && user.ownerUserId != myUserId && user.ownerUserId.length <= 1) {
                        user.dutyUnitList.let { dutyUnitList ->
                            if (dutyUnitList.isNotEmpty()) {
                                // Set once per member, so that member's name header is added only
                                // before their first non-recommended row.
                                var hasDuty = false

                                dutyUnitList.forEach { dutyUnit ->
                                    val dutyUnitType = DutyUnitTypeEnum.getType(dutyUnit.isWholeDay, dutyUnit.isOffDay, dutyUnit.isVacation, dutyUnit.vacationWeight)
                                    // Only units of the same type and the same whole-day setting
                                    // as the user's own unit are offered; all others are dropped
                                    // entirely.
                                    if (myDutyUnitType == dutyUnitType && myDutyUnit.isWholeDay == dutyUnit.isWholeDay) {
                                        // Off 및 휴가의 경우 전체 필터, 나머지는 1/2, 1/4 필터
                                        val isRecommended =
                                            when (myDutyUnitType) {
                                                DutyUnitTypeEnum.NORMAL,
                                                DutyUnitTypeEnum.HALF,
                                                DutyUnitTypeEnum.QUARTER,
                                                -> {
                                                    // Timed kinds count as recommended only when both
                                                    // start and end fall inside the window from
                                                    // buildTimeRange.
                                                    isWithinTimeRange(timeRange, dutyUnit)
                                                }
                                                // Off and vacation units match on type alone, with
                                                // no time check.
                                                DutyUnitTypeEnum.OFF, DutyUnitTypeEnum.VACATION -> {
                                                    true
                                                }
                                            }

                                        val time = formatTimeRange(context, dutyUnit.startTime, dutyUnit.endTime)
                                        // Color.parseColor throws IllegalArgumentException for a
                                        // string it cannot parse, which ends the whole call.
                                        FilteredMemberDutyUnitModel(
                                            SetupFieldEnum.SECTION,
                                            "",
                                            isRecommended,
                                            user.userId,
                                            user.name,
                                            dutyUnit.dutyUnitId,
                                            dutyUnit.title,
                                            Color.parseColor(dutyUnit.color),
                                            Color.parseColor(dutyUnit.textColor),
                                            if (dutyUnit.isWholeDay) {
                                                allDayStr
                                            } else {
                                                time
                                            },
                                            false,
                                        )
                                            .also {
                                                if (isRecommended) {
                                                    // Each recommended row goes to index 0, so they end
                                                    // up in reverse order of discovery, with no member
                                                    // header: if A's row is found before B's, B's row
                                                    // comes first.
                                                    filteredMemberDutyUnits.add(0, it)
                                                } else {
                                                    if (!hasDuty) {
                                                        filteredMemberDutyUnits.add(FilteredMemberDutyUnitModel(SetupFieldEnum.HEADER, user.name, false))
                                                        hasDuty = true
                                                    }
                                                    filteredMemberDutyUnits.add(it)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 추천 존재시 헤더 추가
            if (filteredMemberDutyUnits.filter { it.recommend }.toList().isNotEmpty()) {
                // Added last at index 0, so the header sits above every recommended row; it is
                // skipped when nothing is recommended.
                filteredMemberDutyUnits.add(
                    0,
                    FilteredMemberDutyUnitModel(SetupFieldEnum.HEADER, context.getString(R.string.featured), true)
                )
            }

            return filteredMemberDutyUnits
        }

        /**
         * Turns DutyManager's own units into DutyUnitModel with int colors converted to hex
         * strings, then delegates to the overload below; the !! throws if build returns null.
         */
        @JvmStatic
        fun getTaggedDutyUnits(group: GroupModel, memberDutyUnitList: List<DutyUnitModel>): Map<String, DutyUnitModel>? {
            val myDutyUnitModels =
                DutyManager.getInstance()
                    .dutyModelList
                    .map {
                        DutyUnitModel.build(
                            it.dutyUnitId,
                            it.name,
                            AndroidUtils.getColorIntToHex(it.color),
                            it.allDay,
                            it.offDay,
                            it.vacation,
                            it.startTime,
                            it.endTime,
                            it.customTag,
                            it.vacationWeight,
                            AndroidUtils.getColorIntToHex(it.textColor),
                        )!!
                    }
            // If two member units share an id, the later one in the list is kept.
            val memberDutyUnitMap = memberDutyUnitList.associateBy { it.dutyUnitId }.toMap()

            return getTaggedDutyUnits(group, myDutyUnitModels, memberDutyUnitMap)
        }

        /**
         * Returns null when the group has no tag records or none for this unit id; with duplicate
         * records for one id, the last one wins.
         */
        @JvmStatic
        fun getTags(group: GroupModel, dutyUnitId: String): List<String>? {
            val dutyTagMap = group.preference.dutyTags?.associateBy { it.dutyUnitId }?.toMap() ?: mapOf()
            return dutyTagMap[dutyUnitId]?.tags
        }

        /**
         * Writes the key read by getDutyTagEnable, so the change is visible to getDetailedDutyTags
         * and getTaggedDutyUnits in later calls.
         */
        @JvmStatic
        fun setDutyTagEnable(group: GroupModel, dutyUnitId: String, enable: Boolean) {
            UserDataManager.getInstance().myDutyModel.dutyTagEnableMap["${group.groupId}_${dutyUnitId}"] = enable
        }

        /**
         * Replaces the tag record of myDutyUnit with the duty names from the given rows and keeps
         * every other unit's record.
         */
        @JvmStatic
        fun updateDutyTags(group: GroupModel, myDutyUnit: DutyUnitModel, filteredMemberDutyUnits: List<FilteredMemberDutyUnitModel>) {
            val dutyTags = group.preference.dutyTags
            val dutyTagMap = mutableMapOf<String, DutyTagModel>()

            // DutyTag 매핑
            dutyTags?.forEach {
                // Earlier duplicate records for one unit id are overwritten here, so the saved
                // list ends up with one record per id.
                dutyTagMap[it.dutyUnitId] = it
            }

            // 중복 없이 태그 추가
            val tags = mutableSetOf<String>()
            filteredMemberDutyUnits.forEach {
                // A mutable set keeps insertion order and drops repeats: names ["Day", "Eve",
                // "Day"] become ["Day", "Eve"].
                tags.add(it.dutyName)
            }

            // DutyUnitId 가 동일하면 새로운 값으로 덮어씀
            dutyTagMap[myDutyUnit.dutyUnitId] = DutyTagModel(myDutyUnit.dutyUnitId, tags.toList())
            // An existing record keeps its old position in the map when replaced, while a record
            // for a unit with no tags yet is added at the end.
            val newDutyTags = mutableListOf<DutyTagModel>()

            // map 값을 리스트형태로 변환
            dutyTagMap.forEach { (_, value) ->
                newDutyTags.add(value)
            }

            // DutyTag 업데이트
            group.preference.dutyTags = newDutyTags
        }

        /**
         * Returns null when the group has no tag records; otherwise it returns a copy of
         * memberDutyUnits with the same keys and retitles matching units.
         */
        @JvmStatic
        fun getTaggedDutyUnits(
            group: GroupModel,
            myDutyUnits: List<DutyUnitModel>,
            memberDutyUnits: Map<String, DutyUnitModel>,
        ): Map<String, DutyUnitModel>? {
            // Builds a map from each tag to the own unit that carries it; if two own units carry
            // the same tag, the later record wins.
            val dutyTags = group.preference.dutyTags ?: return null
            val myDutyUnitMap = myDutyUnits.associateBy { it.dutyUnitId }.toMap()
            val taggedDutyUnits = mutableMapOf<String, DutyUnitModel>()

            dutyTags.forEach { dutyTag ->
                myDutyUnitMap[dutyTag.dutyUnitId]?.let {
                    dutyTag.tags.forEach { tag ->
                        taggedDutyUnits[tag] = it
                    }
                }
            }

            // 활성화되어있는 태그만 처리
            val enable = mutableMapOf<String, Boolean>()
            // The enable flags are looked up here, separately from the tag map, so tags of
            // disabled units still enter the map but are ignored at the check below.
            dutyTags.forEach {
                enable[it.dutyUnitId] = getDutyTagEnable(group, it.dutyUnitId)
            }

            // DeepCopy
            val gson = GsonProvider.getInstance()
            // The TypeToken keeps the generic Map<String, DutyUnitModel> type, which a plain class
            // literal would lose to erasure.
            val type: Type = DutyUnitMapToken().type
            val json = gson.toJson(memberDutyUnits, type)
            val deepCopyDutyUnitMap: Map<String, DutyUnitModel> = gson.fromJson(json, type)
            val retDutyUnits = mutableMapOf<String, DutyUnitModel>()

            deepCopyDutyUnitMap.forEach { (key, value) ->
                val resultModel = value
                // Matching is by the member unit's title: a member unit titled "D", with "D"
                // tagged on the own unit "Day" and enabled, becomes "Day" with Day's colors.
                val dutyUnitModel = taggedDutyUnits[value.title]

                dutyUnitModel?.let {
                    if (enable[it.dutyUnitId] == true) {
                        resultModel.title = it.title

                        // 색상 커스텀은 해당 그룹에서 무시
                        resultModel.color = it.color
                        resultModel.textColor = it.textColor
                    }
                }
                // Units with no matching tag, or whose tag is disabled, pass through unchanged
                // under their original key.
                retDutyUnits[key] = resultModel
            }

            return retDutyUnits
        }

        /**
         * Times are HHmm integers (for example "0830" is 830), and both window bounds are
         * inclusive; toInt throws NumberFormatException for non-numeric text.
         */
        private fun isWithinTimeRange(timeRangeModel: DutyTagTimeRangeModel, dutyUnit: DutyUnitModel): Boolean {
            // Member units without times are never recommended.
            if (dutyUnit.startTime.isEmpty() || dutyUnit.endTime.isEmpty()) {
                return false
            }

            val startTime = dutyUnit.startTime.toInt()
            val endTime = dutyUnit.endTime.toInt()
            val startTimeRangeA = timeRangeModel.startTimeRangeA
            val startTimeRangeB = timeRangeModel.startTimeRangeB
            val endTimeRangeA = timeRangeModel.endTimeRangeA
            val endTimeRangeB = timeRangeModel.endTimeRangeB

            // With the empty window (-1 on all bounds) any non-negative start exceeds -1, so every
            // member unit fails here.
            if (startTime > startTimeRangeB || startTime < startTimeRangeA) {
                return false
            }

            if (endTime > endTimeRangeB || endTime < endTimeRangeA) {
                return false
            }

            return true
        }

        /**
         * Widens the user's start and end times by the option's hour counts, scaled by 100 in
         * HHmm. Start "0900" with startTimeRange 2 gives 700..1100; end "2300" with endTimeRange 2
         * gives 2100..2500, clamped to 2359.
         */
        private fun buildTimeRange(dutyTagOption: DutyTagOptionModel, dutyUnit: DutyUnitModel): DutyTagTimeRangeModel {
            val emptyRange = DutyTagTimeRangeModel(-1, -1, -1, -1)
            // A unit without times gets a window that isWithinTimeRange always rejects.
            if (dutyUnit.startTime.isEmpty() || dutyUnit.endTime.isEmpty()) {
                return emptyRange
            }

            val startTimeRangeA =
                (dutyUnit.startTime.toInt() - dutyTagOption.startTimeRange * 100).let {
                    if (it < dayStart) dayStart else it
                }
            val startTimeRangeB =
                (dutyUnit.startTime.toInt() + dutyTagOption.startTimeRange * 100).let {
                    if (it > dayEnd) dayEnd else it
                }
            val endTimeRangeA =
                (dutyUnit.endTime.toInt() - dutyTagOption.endTimeRange * 100).let {
                    if (it < dayStart) dayStart else it
                }
            val endTimeRangeB =
                (dutyUnit.endTime.toInt() + dutyTagOption.endTimeRange * 100).let {
                    if (it > dayEnd) dayEnd else it
                }

            // 시작시간 범위, 종료시간 범위 설정
            return DutyTagTimeRangeModel(startTimeRangeA, startTimeRangeB, endTimeRangeA, endTimeRangeB)
        }

        /**
         * Returns the all-day text when either time is empty; otherwise it joins the two formatted
         * times as "start - end".
         */
        private fun formatTimeRange(context: Context, startTime: String, endTime: String): String {
            if (startTime.isEmpty() || endTime.isEmpty()) {
                return context.getString(R.string.allday)
            }

            val time1 = DateTimeUtils.getHHmmWithMeridiem(startTime)
            val time2 = DateTimeUtils.getHHmmWithMeridiem(endTime)

            return String.format("%s - %s", time1, time2)
        }

        private class DutyUnitMapToken : TypeToken<Map<String, DutyUnitModel>>()

        /**
         * Clamp bounds for buildTimeRange in HHmm form, covering 00:00 to 23:59.
         */
        private val dayStart = 0
        private val dayEnd = 2359
    }
}
