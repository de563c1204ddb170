// Stand-in for the Kakao SDK's com.kakao.sdk.common.model.ClientErrorCause (sign-in service: not rebuilt).
package com.kakao.sdk.common.model

/** Why a Kakao login failed on the device side. */
enum class ClientErrorCause {
    Cancelled,
    Unknown
}
