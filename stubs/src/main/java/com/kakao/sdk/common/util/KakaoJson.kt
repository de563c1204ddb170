// Stand-in for the Kakao SDK's com.kakao.sdk.common.util.KakaoJson (sign-in service: not rebuilt).
package com.kakao.sdk.common.util

import kotlinx.serialization.json.Json

/** The JSON format the Kakao classes are written and read with. */
object KakaoJson {
    val json: Json = Json
}
