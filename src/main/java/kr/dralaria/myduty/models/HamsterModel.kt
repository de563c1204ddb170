package kr.dralaria.myduty.models

/**
 * 프로모션 최고 공헌자 모델
 */
data class HamsterModel (
    val userId: String,
    val name: String,
    val profileImage: String,
    val profileImageThumbnail: String
)
