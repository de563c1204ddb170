package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances without calling this constructor, so a response lacking "result" leaves it
 * null despite the "SUCC" default.
 */
data class VerifyPurchaseModel(
        /**
         * 토근 검증 획인 -> SUCC
         */
        @field:SerializedName("result") val result: String = "SUCC",

        /**
         * 오류 유형
         */
        @field:SerializedName("error_type") val errorType: String,

        /**
         * 고유한 유저 아이디
         */
        @field:SerializedName("userId") val userId: String

)
