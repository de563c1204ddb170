// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.User (sign-in service: not rebuilt).
package com.kakao.sdk.user.model

data class User(
    val id: Long? = null,
    val kakaoAccount: Account? = null
)
