/*
 * Keeps a capped, newest-first log of TTS outcomes in SharedPrefs under the TTS_RESULTS key,
 * stored as a Gson-serialized list of strings. addResult does nothing in release builds. Otherwise
 * appendResult loads the list, drops the last entry when it is full, prepends a timestamped line
 * built by formatResult and writes the list back. clearResult stores an empty string, which both
 * the append and read paths treat as an empty list, and getResult returns the entries as
 * newline-joined text.
 */
package kr.dralaria.myduty.helpers

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.math.abs
import kr.dralaria.api.enums.HeaderStatusEnum

/**
 * TtsResultLog
 * TTS 실행 결과 저장/조회 헬퍼.
 */
object TtsResultLog {

    private const val MAX_RESULTS = 50
    private val RESULT_LIST_TYPE: Type = object : TypeToken<List<String>>() {}.type

    // ===========================================
    // region TTS RESULT METHODS
    // ===========================================

    // TTS 결과 추가 (릴리스 버전에서는 기록하지 않음)
    @JvmStatic
    fun addResult(status: HeaderStatusEnum, title: String, message: String) {
        if (DebugMenu.isReleaseVersion)
            return
        appendResult("TTS_RESULTS", status, title, message)
    }

    // TTS 결과 삭제
    @JvmStatic
    fun clearResult() {
        clearStore("TTS_RESULTS")
    }

    // TTS 결과 조회
    @JvmStatic
    fun getResult(): String {
        return readResultText("TTS_RESULTS")
    }

    // endregion

    // ===========================================
    // region PRIVATE METHODS
    // ===========================================

    private fun appendResult(key: String, status: HeaderStatusEnum, title: String, message: String) {
        val gson = GsonProvider.getInstance()
        val resultJson = SharedPrefs.get(key, "")!!
        val results: MutableList<String> = if (resultJson.isEmpty()) {
            mutableListOf()
        } else {
            gson.fromJson<MutableList<String>>(resultJson, RESULT_LIST_TYPE)!!
        }

        // New entries go to index 0, so index 49 is the oldest. Removing it from a full list of 50
        // keeps the size at 50 after the insert.
        if (results.size >= MAX_RESULTS) {
            results.removeAt(MAX_RESULTS - 1)
        }

        val cal = DateTimeUtils.getCalendar()
        val timeZone = cal.timeZone
        // The offset is computed at the current instant, so daylight saving is reflected. For
        // example, +32,400,000 ms gives 9 hours and 0 minutes, written as "+09:00", and
        // -12,600,000 ms gives "-03:30".
        val offsetMillis = timeZone.getOffset(cal.timeInMillis)
        val offsetSign = if (offsetMillis >= 0) "+" else "-"
        val absOffsetMillis = abs(offsetMillis)
        val offsetHours = absOffsetMillis / (1000 * 60 * 60)
        val offsetMinutes = (absOffsetMillis % (1000 * 60 * 60)) / (1000 * 60)
        // Calendar.MONTH is zero-based, hence the +1. A result looks like "03-07 14:05 +09:00".
        val timestamp = String.format(
            "%02d-%02d %02d:%02d %s%02d:%02d",
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DATE),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            offsetSign,
            offsetHours,
            offsetMinutes
        )
        results.add(0, formatResult(timestamp, status, title, message))
        SharedPrefs.put(key, gson.toJson(results, RESULT_LIST_TYPE))
    }

    private fun formatResult(timestamp: String, status: HeaderStatusEnum, title: String, message: String): String {
        // Only FAIL is marked "F"; every other status is logged as "S".
        val level = if (status == HeaderStatusEnum.FAIL) "F" else "S"
        return "[$timestamp] [$level] [$title] $message"
    }

    private fun clearStore(key: String) {
        SharedPrefs.put(key, "")
    }

    private fun readResultText(key: String): String {
        val resultJson = SharedPrefs.get(key, "")!!
        if (resultJson.isEmpty())
            return ""

        val gson = GsonProvider.getInstance()
        val results: List<String> = gson.fromJson(resultJson, RESULT_LIST_TYPE)
        if (results.isEmpty())
            return ""

        // The postfix gives the last entry a trailing newline as well, for example "a\nb\n".
        return results.joinToString(separator = "\n", postfix = "\n")
    }

    // endregion
}
