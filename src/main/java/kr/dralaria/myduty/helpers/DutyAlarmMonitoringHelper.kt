/*
 * Keeps two rolling text logs of duty alarm events in SharedPrefs, one for registrations and one
 * for results, each stored as a Gson-serialised list of strings. Adding an entry reads the list,
 * trims it and puts a formatted line stamped with the current month, day and time at the front, so
 * the newest entry always comes first. getRegister and getResult join the stored list with
 * newlines, and the clear methods reset the key to an empty string. When the app's version name
 * contains "report", the stored log is forwarded through ErrorReporter.testError; addResult does
 * this after every insert, while the registration log goes out only when sendRegister is called.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import kr.dralaria.api.enums.HeaderStatusEnum
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.ErrorReporter

class DutyAlarmMonitoringHelper {
    companion object {
        private const val KEY_REGISTERS = "DUTY_ALARM_REGISTERS"
        private const val KEY_RESULTS = "DUTY_ALARM_RESULTS"
        /**
         * Cap on lines kept per key: insertEntry trims to MAX_RECORDS - 1 before adding, so a save
         * never leaves more than this many.
         */
        private const val MAX_RECORDS = 150

        /**
         * Gson needs this TypeToken to keep the List<String> element type at runtime, for both
         * parsing and serialising.
         */
        private val LIST_TYPE: Type = object : TypeToken<List<String>>() {}.type

        /**
         * Only stores the entry and reports nothing. With the default empty date and zero millis,
         * formatLogLine writes the short line without the A: and D: fields.
         */
        @JvmStatic
        @JvmOverloads
        fun addRegister(
            context: Context,
            status: HeaderStatusEnum,
            title: String,
            message: String,
            yyyyMMdd: String = "",
            registeredAtMillis: Long = 0L
        ) {
            insertEntry(KEY_REGISTERS, status, title, message, yyyyMMdd, registeredAtMillis)
        }

        @JvmStatic
        @JvmOverloads
        fun addResult(
            context: Context,
            status: HeaderStatusEnum,
            title: String,
            message: String,
            yyyyMMdd: String = "",
            registeredAtMillis: Long = 0L
        ) {
            // The entry is saved before sendResult reads the key, so the reported log already
            // contains this new line.
            insertEntry(KEY_RESULTS, status, title, message, yyyyMMdd, registeredAtMillis)
            sendResult(context)
        }

        @JvmStatic
        fun clearRegister() = clearKey(KEY_REGISTERS)

        @JvmStatic
        fun clearResult() = clearKey(KEY_RESULTS)

        @JvmStatic
        fun getRegister(): String = loadEntries(KEY_REGISTERS)

        @JvmStatic
        fun getResult(): String = loadEntries(KEY_RESULTS)

        @JvmStatic
        fun formatStartTime(startTime: String?): String {
            // Null becomes "", and strings shorter than four characters come back unchanged.
            // Otherwise the first four characters are split, so "0930" gives "09:30" and "093015"
            // also gives "09:30".
            if (startTime == null || startTime.length < 4) return startTime ?: ""
            return "${startTime.substring(0, 2)}:${startTime.substring(2, 4)}"
        }

        @JvmStatic
        fun sendRegister(context: Context) {
            val applicationVersionName = AndroidUtils.getApplicationVersionName(context)
            // Sends nothing unless the version name contains "report", and an empty log is never
            // sent.
            if (applicationVersionName != null && applicationVersionName.contains("report")) {
                val log = SharedPrefs.get(KEY_REGISTERS, "")!!
                if (log.isNotEmpty()) {
                    ErrorReporter.testError("DebugModeHelper", "sendRegister", log)
                }
            }
        }

        @JvmStatic
        fun sendResult(context: Context) {
            val applicationVersionName = AndroidUtils.getApplicationVersionName(context)
            if (applicationVersionName != null && applicationVersionName.contains("report")) {
                val log = SharedPrefs.get(KEY_RESULTS, "")!!
                if (log.isNotEmpty()) {
                    ErrorReporter.testError("DutyAlarmMonitoringHelper", "sendDutyAlarmResult", log)
                }
            }
        }

        private fun insertEntry(
            preferenceKey: String,
            headerStatus: HeaderStatusEnum,
            dutyName: String,
            message: String,
            yyyyMMdd: String,
            registeredAtMillis: Long
        ) {
            val gson = GsonProvider.getInstance()
            val currentJson = SharedPrefs.get(preferenceKey, "")!!

            // Empty or unparsable JSON gives a fresh list, because runCatching turns a parse error
            // or a null result into an empty list. A damaged value is then overwritten by this
            // write rather than making the call fail.
            val currentList: MutableList<String> = if (currentJson.isEmpty()) {
                mutableListOf()
            } else {
                runCatching { gson.fromJson<List<String>>(currentJson, LIST_TYPE)?.toMutableList() }
                    .getOrNull() ?: mutableListOf()
            }

            // Drop the oldest entries so the list stays within MAX_RECORDS after the new one is added
            if (currentList.size >= MAX_RECORDS) {
                // The list is newest-first, so clearing from index MAX_RECORDS - 1 to the end
                // removes the oldest lines. With 150 stored, index 149 goes, leaving 149, and the
                // new line brings it back to 150.
                currentList.subList(MAX_RECORDS - 1, currentList.size).clear()
            }

            val newLine = formatLogLine(
                currentTimestamp(),
                headerStatus,
                dutyName,
                message,
                yyyyMMdd,
                registeredAtMillis
            )
            // Index 0 puts the newest line first in what loadEntries returns.
            currentList.add(0, newLine)

            SharedPrefs.put(preferenceKey, gson.toJson(currentList, LIST_TYPE))
        }

        private fun clearKey(preferenceKey: String) {
            SharedPrefs.put(preferenceKey, "")
        }

        /**
         * Returns "" for an empty key or for JSON that fails to parse; otherwise it gives one
         * stored line per text line.
         */
        private fun loadEntries(preferenceKey: String): String {
            val json = SharedPrefs.get(preferenceKey, "")!!
            if (json.isEmpty()) return ""
            val list = runCatching {
                GsonProvider.getInstance().fromJson<List<String>>(json, LIST_TYPE)
            }.getOrNull() ?: return ""
            return list.joinToString("\n")
        }

        private fun formatLogLine(
            timestamp: String,
            headerStatus: HeaderStatusEnum,
            dutyName: String,
            message: String,
            yyyyMMdd: String,
            registeredAtMillis: Long
        ): String {
            // Only FAIL maps to "F"; every other status is labelled "S".
            val statusLabel = if (headerStatus == HeaderStatusEnum.FAIL) "F" else "S"

            // The A: and D: fields need both a date and a positive registration time. For example,
            // a date of "" gives "[03-05 14:20] [F] [Night] msg".
            if (yyyyMMdd.isEmpty() || registeredAtMillis <= 0L) {
                return "[$timestamp] [$statusLabel] [$dutyName] $message"
            }

            // A: is the registration moment formatted from its millis, and D: is the duty date
            // shortened to month-day.
            val actual   = formatTimestamp(registeredAtMillis)
            val dateDisp = formatDateShort(yyyyMMdd)

            // The two formats differ only in where the bracket closes. Failures put the message
            // after the D: bracket, as in "[D: 03-06] msg", while successes put it inside, as in
            // "[D: 03-06 msg]".
            return if (headerStatus == HeaderStatusEnum.FAIL) {
                "[$timestamp] [$statusLabel] [$dutyName] [A: $actual] [D: $dateDisp] $message"
            } else {
                "[$timestamp] [$statusLabel] [$dutyName] [A: $actual] [D: $dateDisp $message]"
            }
        }

        /**
         * Calendar months are zero-based, hence the +1. The result looks like "03-05 14:20".
         */
        private fun currentTimestamp(): String {
            val cal = DateTimeUtils.getCalendar()
            return String.format(
                "%02d-%02d %02d:%02d",
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE)
            )
        }

        private fun formatTimestamp(millis: Long): String {
            val cal = DateTimeUtils.getCalendar().apply { timeInMillis = millis }
            return String.format(
                "%02d-%02d %02d:%02d",
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE)
            )
        }

        private fun formatDateShort(yyyyMMdd: String): String {
            // Any value that is not exactly eight characters is shown as is. Otherwise characters
            // 4–5 and 6–7 become month-day, so "xxxx0306" gives "03-06".
            if (yyyyMMdd.length != 8) return yyyyMMdd
            val month = yyyyMMdd.substring(4, 6)
            val day   = yyyyMMdd.substring(6, 8)
            return "$month-$day"
        }
    }
}
