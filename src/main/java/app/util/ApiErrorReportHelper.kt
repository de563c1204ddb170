/*
 * Holds request details under a numeric tag so that, once a response arrives, request and response
 * go to ErrorLogApi.send together. Callers take a tag from createTag, register the request with
 * add, and later call send with that tag and the response text. A report that is never sent stays
 * in the map until the map overflows and is cleared.
 */
package app.util

import kr.dralaria.api.lists.ErrorLogApi
import kr.dralaria.api.models.ErrorReportModel
import kr.dralaria.core.misc.DebugLog

class ApiErrorReportHelper {
    companion object {
        private const val MAX_ENTRIES = 200
        private var pendingReports: MutableMap<Long, ErrorReportModel> = LinkedHashMap()

        @JvmStatic
        fun add(tag: Long, url: String, method: String, request: String) {
            // Drop all pending reports once too many have piled up
            if (pendingReports.size > MAX_ENTRIES) {
                pendingReports.clear()
            }

            val report = ErrorReportModel()
            report.tag = tag
            report.url = url
            report.method = method
            report.request = request

            // Reusing a tag overwrites the earlier report.
            pendingReports[tag] = report
        }

        private var lastTag = 0L

        @JvmStatic
        @Synchronized
        fun createTag(): Long {
            // The result is never lower than the clock in milliseconds and always above the
            // previous tag. For example, if lastTag is 1000 and the clock also reads 1000, the new
            // tag is 1001.
            lastTag = maxOf(lastTag + 1, System.currentTimeMillis())
            return lastTag
        }

        @JvmStatic
        fun send(tag: Long, response: String) {
            // An unknown tag, or one already sent, does nothing.
            val report = pendingReports[tag]
            if (report != null) {
                ErrorLogApi.send(report.url, report.method, report.request, response)
                // Removing the entry after the hand-off means a second send with the same tag does
                // nothing.
                pendingReports.remove(tag)

                DebugLog.log("ApiErrorReportHelper | send | mapSize : ${pendingReports.size}")
            }
        }
    }
}
