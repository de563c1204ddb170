package kr.dralaria.myduty.models

import com.google.gson.annotations.SerializedName

/**
 * [사용자 기본값 계약 상태 조회 API] 응답 모델
 */
data class GetUserPreferenceScopeModel (
    @SerializedName("scope")
    val list: List<String>
)
