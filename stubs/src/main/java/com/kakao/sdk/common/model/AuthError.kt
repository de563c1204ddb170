// Stand-in for the Kakao SDK's com.kakao.sdk.common.model.AuthError (sign-in service: not rebuilt).
package com.kakao.sdk.common.model

import kotlinx.serialization.Serializable

/**
 * An error the Kakao auth server answered with: its HTTP status and message.
 */
@Serializable
class AuthError(val statusCode: Int, override val message: String? = null) : RuntimeException()
