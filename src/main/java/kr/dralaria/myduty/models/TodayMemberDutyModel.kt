package kr.dralaria.myduty.models

import kr.dralaria.api.models.DutyUnitModel

/**
 * One row per member and group for today's duty; ownerUserId lets a row be compared against userId
 * to spot the group owner.
 */
data class TodayMemberDutyModel(
        /** 그룹 고유 ID  */
        var groupId: String,
        /** 그룹 이름  */
        var groupName: String,
        /** 사용자 고유 ID  */
        var userId: String,
        /** 그룹장 고유 ID  */
        var ownerUserId: String,
        /** 사용자 이름  */
        var userName: String,
        /** 프로필 이미지 URL  */
        var profileImageUrl: String,
        /** 프로필 이미지 등록 시간  */
        var profileImageRegisterTime: String,
        /** 근무 단위 정보  */
        var dutyUnit: DutyUnitModel)
