// Stand-in for the Kakao SDK's com.kakao.sdk.common.KakaoSdk (sign-in service: not rebuilt).
package com.kakao.sdk.common

import android.content.Context

/**
 * Keeps the app key it is given; there is no Kakao service behind it.
 */
object KakaoSdk {
    @Volatile
    var appKey: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
