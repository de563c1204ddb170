package kr.dralaria.myduty.helpers

import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.TodayMemberDutyModel

class GroupScheduleHelper2 {
    companion object {
        /**
         * 모든 그룹 스케쥴 정보를 가져온다.
         */
        @JvmStatic
        fun getAllGroupSchedule(year: Int, month: Int, day: Int): MutableMap<String, MutableList<TodayMemberDutyModel>> {
            // 기본 리턴 값
            val groupScheduleMap = mutableMapOf<String, MutableList<TodayMemberDutyModel>>()

            // 사용자 정보
            val userModel = UserDataManager.getInstance().userModel
            val myDutyModel = UserDataManager.getInstance().myDutyModel
            // If the user model or duty data is absent, an empty map is returned instead of
            // throwing.
            if (userModel == null || myDutyModel == null) {
                return groupScheduleMap
            }

            // The caller's own id is passed along with each group so that the partner list can be
            // built relative to this user.
            val myUserId = userModel.userId
            // 모든 그룹 정보로 그룹 데이터를 가져온다.
            for (groupModel in userModel.groupList) {
                // 그룹 리스트 값을 담을 변수
                val todayDutyModelList = mutableListOf<TodayMemberDutyModel>()

                // 그룹 정보에 따른 그룹원들의 스케쥴 가져오기
                val dutyPartnerModelList = myDutyModel.getDutyPartnerModelList(myUserId, groupModel, year, month, day)
                // Each group gets an entry, even when it has no partner schedules for that day, in
                // which case the list is empty.
                for (dutyPartnerModel in dutyPartnerModelList) {
                    // 그룹원 정보에 대한 오늘 스케쥴 정보 모델 값 설정
                    val todayDutyModel = TodayMemberDutyModel(
                        groupModel.groupId,
                        groupModel.name,
                        dutyPartnerModel.userId,
                        dutyPartnerModel.ownerUserId,
                        dutyPartnerModel.name,
                        dutyPartnerModel.profileImage.url,
                        dutyPartnerModel.profileImage.registTime,
                        dutyPartnerModel.dutyUnitModel
                    )

                    // 설정된 모델 값을 그룹멤버 리스트에 추가
                    todayDutyModelList.add(todayDutyModel)
                }

                // 그룹별 오늘 스케쥴 정보를 설정한다.
                groupScheduleMap[groupModel.groupId] = todayDutyModelList
            }

            return groupScheduleMap
        }
    }
}
