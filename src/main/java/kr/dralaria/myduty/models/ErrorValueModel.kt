package kr.dralaria.myduty.models

/**
 * 에러정보를 표현하기 위한 모델
 *
 */
data class ErrorValueModel (
    val code: String,
    val detail: Any
)
