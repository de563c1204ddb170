// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.Profile (sign-in service: not rebuilt).
package com.kakao.sdk.user.model

data class Profile(
    val nickname: String? = null,
    val profileImageUrl: String? = null
)
