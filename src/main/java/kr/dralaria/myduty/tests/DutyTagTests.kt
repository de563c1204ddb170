package kr.dralaria.myduty.tests

import android.content.Context
import kr.dralaria.api.lists.DutyTagApi
import kr.dralaria.api.models.DutyTagModel
import kr.dralaria.api.models.DutyTagOptionModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.SendDutyTagModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.DutyTagHelper
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel

class DutyTagTests {
    companion object {

        /**
         * 모든 테스트 실행
         */
        @JvmStatic
        fun allTest(context: Context) {
            // Every later step reads or writes the selected group's preference, so nothing runs
            // unless the tester data was installed first.
            if( !setupData(context) ) {
                return
            }

            showDutyTags()
            // The tags are shown once before and once after the update, so the log shows what the
            // update changed.
            updateDutyTags( filteredMemberDutyUnits(context) )
            showDutyTags()

            getDetailedDutyTags()
        }

        /**
         * 서버에 듀티 태그 `확장 가능 여부` 값 설정
         */
        @JvmStatic
        fun apiTestUpdateSetting() {
            val userId = UserDataManager.getInstance().userModel.userId
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)

            val dutyTagOptionModel = DutyTagOptionModel(3, 3)
            // groupId is forced non-null here, so calling this with no group selected throws
            // before any request is sent.
            DutyTagApi.updateSetting(groupId!!, userId, dutyTagOptionModel, object : ApiCallback<GroupModel>() {
                override fun onDeliverResponse(groupModel: GroupModel?) {
                    // NOP
                }
            })
        }

        /**
         * 서버에 듀티 태그 값 설정
         */
        @JvmStatic
        fun apiTestUpdateTag() {

            val userId = UserDataManager.getInstance().userModel.userId
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)

            val sendDutyTagModels = ArrayList<SendDutyTagModel>()
            // TODO: DutyUnitId 를 적절히 변경하시오.
            sendDutyTagModels.add(SendDutyTagModel("1111", listOf("Day", "D", "데이")))
            sendDutyTagModels.add(SendDutyTagModel("2222", listOf("이브", "Eve", "이브닝")))
            DutyTagApi.updateTag(groupId!!, userId, sendDutyTagModels, object : ApiCallback<GroupModel>() {
                override fun onDeliverResponse(groupModel: GroupModel?) {
                    // NOP
                }
            })
        }

        /**
         * 예시 FilteredMemberDutyUnitModelList 생성
         */
        @JvmStatic
        fun filteredMemberDutyUnits(context: Context): MutableList<FilteredMemberDutyUnitModel> {
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)
            // TODO: 적절히 DutyUnitId 를 변경 하시오.
            val dutyUnitModel = UserDataManager.getInstance().userModel.getDutyUnitModelByDutyUnitId("9757783894369657")

            // TestPreference
            groupModel.preference.dutyTagOption = DutyTagOptionModel(3, 3)

            // Both lookups are forced non-null, so a missing group or an unknown duty unit id
            // throws here.
            return DutyTagHelper.getFilteredMemberDutyUnits(context, groupModel!!, dutyUnitModel!!).toMutableList()
        }

        /**
         * (그룹 선택된 상태에서) DutyTag Detail 생성하는 방법
         */
        @JvmStatic
        fun getDetailedDutyTags() {
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)
            DutyTagHelper.getDetailedDutyTags(groupModel!!)
        }

        /**
         * (그룹 선택된 상태에서) 테스트용 DutyTagModelList 를 그룹 설정에 넣는 방법.
         * 테스터가 아니면 false 를 반환한다.
         */
        @JvmStatic
        fun setupData(context: Context): Boolean {
            // Only this one user id may run the setup, because the setup replaces the group's tag
            // list in memory.
            if( UserDataManager.getInstance().userModel.userId != "7999015454323582" ) {
                ToastUtils.showToast(context, "[ERR] NOT TESTER!")
                return false
            }
            // 사용자가 선택한 그룹
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)

            val dutyTagModels = ArrayList<DutyTagModel>()
            // The list is attached before it is filled, so the adds below change the group
            // preference in place.
            groupModel.preference.dutyTags = dutyTagModels // 일단 만들고

            // Each getDutyModel result is used without a null check, so an unknown duty id fails
            // on the next line.
            var dutyModel = DutyManager.getInstance().getDutyModel("2889015524035802")// `싱글-데이` 예시
            dutyTagModels.add(DutyTagModel(dutyModel.dutyUnitId, listOf("데이", "주간", "Day", "D")))

            dutyModel = DutyManager.getInstance().getDutyModel("3479015533521544")// `싱글-이브닝` 예시
            dutyTagModels.add(DutyTagModel(dutyModel.dutyUnitId, listOf("이브닝", "낮팀", "Eve", "E")))

            // 오프만 만드는 방법 (오프일 경우 taglist ["오프", "Off", "비번"] 과 같이 사용).
            dutyModel = DutyManager.getInstance().getDutyModel("6479015735956239")// `오프` 예시
            dutyTagModels.add(DutyTagModel(dutyModel.dutyUnitId, listOf("오프", "Off", "비번")))

            // 휴가만 만드는 방법 (휴가 일 경우 taglist ["휴가", "연차", "Vac"] 과 같이 사용).
            dutyModel = DutyManager.getInstance().getDutyModel("4379015798426592")// `휴가` 예시
            dutyTagModels.add(DutyTagModel(dutyModel.dutyUnitId, listOf("휴가", "연차", "Vac")))

            ToastUtils.showToast(context, "Setup Data!")
            return true
        }

        /**
         * (그룹 선택된 상태에서) 서버로 부터 받은 값을 DutyTagModel 로 만들어서 출력하는 방법.
         */
        @JvmStatic
        fun showDutyTags() {
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)
            val dutyTagModels = groupModel.preference.dutyTags
            // A null tag list prints nothing rather than failing.
            dutyTagModels?.forEach{
                DebugLog.log("DutyTagTests | $it")
            }
        }

        /**
         * (그룹 선택된 상태에서) DutyTagModelList 로 서버에 값 저장하는 방법
         */
        @JvmStatic
        fun updateDutyTags(list: MutableList<FilteredMemberDutyUnitModel>) {
            // 사용자가 선택한 그룹
            val groupId = UserDataManager.getInstance().myDutyModel.selectedGroupId
            val groupModel = UserDataManager.getInstance().userModel.getGroupModel(groupId)

            // 예시 filteredMemberDutyUnitModels 에서 dutyTagModels 가져오는 방법
            // TODO: 적절히 DutyUnitId 를 변경 하시오.
            val dutyUnitModel = UserDataManager.getInstance().userModel.getDutyUnitModelByDutyUnitId("9757783894369657")
            // Only recommended entries are sent, so an input list with no recommended entries
            // sends an empty list.
            DutyTagHelper.updateDutyTags(groupModel!!, dutyUnitModel!!, list.filter { it.recommend })
        }
    }

}
