// Stand-in for the Kakao SDK's com.kakao.sdk.common.model.ClientError (sign-in service: not rebuilt).
package com.kakao.sdk.common.model

/**
 * An error raised on the device side of a Kakao login, with its cause.
 */
class ClientError(val reason: ClientErrorCause, message: String? = null) : RuntimeException(message)
