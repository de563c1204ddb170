// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.Account (sign-in service: not rebuilt).
package com.kakao.sdk.user.model

data class Account(
    val profile: Profile? = null
)
