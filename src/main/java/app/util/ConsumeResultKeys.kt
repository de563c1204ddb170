/*
 * Defines string constants only: two key names, two result values and three error values, with
 * UNKNOWN written in upper case.
 */
package app.util

class ConsumeResultKeys {

    companion object {

        const val RESULT = "result"
        const val ERROR_TYPE = "error_type"

        const val RESULT_FAIL = "fail"
        const val RESULT_NONE = "none"

        const val UNKNOWN = "UNKNOWN"
        const val PLATFORM_ERROR = "PLATFORM_ERROR"
        const val PURCHASED_USER_EXISTS = "PURCHASED_USER_EXISTS"
    }
}
