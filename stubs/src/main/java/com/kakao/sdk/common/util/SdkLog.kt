// Stand-in for the Kakao SDK's com.kakao.sdk.common.util.SdkLog (sign-in service: not rebuilt).
package com.kakao.sdk.common.util

import android.util.Log

/** Writes the Kakao classes' messages to the Android log. */
object SdkLog {
    private const val TAG = "KakaoSdk"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }
}
