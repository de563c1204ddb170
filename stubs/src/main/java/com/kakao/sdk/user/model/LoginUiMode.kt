// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.LoginUiMode (sign-in service: not rebuilt).
package com.kakao.sdk.user.model

/** How the login choice screen is themed. */
enum class LoginUiMode {
    AUTO
}
