/*
 * Pairs a success flag with an untyped result value for callers.
 */
package kr.dralaria.myduty.models

data class ReturnValueModel(
    val isSuccess: Boolean,
    val value: Any
)
