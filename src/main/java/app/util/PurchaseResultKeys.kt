/*
 * Defines string constants only: two key names, two result values and six error values.
 */
package app.util

class PurchaseResultKeys {

    companion object {

        const val RESULT = "result"
        const val ERROR_TYPE = "error_type"

        const val RESULT_FAIL = "fail"
        const val RESULT_NONE = "none"

        /**
         * This value is lower case, unlike ConsumeResultKeys.UNKNOWN, so the two do not compare
         * equal.
         */
        const val UNKNOWN = "unknown"

        const val NO_PURCHASE_DATA = "no_purchase_data"
        const val ALREADY_ACKNOWLEDGED = "already_acknowledged"
        const val DOES_NOT_EXIST_ACKNOWLEDGED = "does_not_exist_acknowledged"
        const val PLATFORM_ERROR = "PLATFORM_ERROR"
        const val NOTHING = "nothing"
    }
}
