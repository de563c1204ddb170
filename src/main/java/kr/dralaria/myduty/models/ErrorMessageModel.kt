/*
 * Wraps an error message of any type, so callers must cast or stringify it.
 */
package kr.dralaria.myduty.models

data class ErrorMessageModel(
        val message: Any
)
