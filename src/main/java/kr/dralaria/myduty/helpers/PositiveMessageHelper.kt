/*
 * Hands out localized encouraging messages in turn, one per getMessage call, and stores the
 * position in shared preferences so the sequence continues across launches; clear restarts it at
 * the first message. The texts are resolved from string resources through the Context given on the
 * first call, then cached for the process, so later calls reuse them whatever Context they pass.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import annotations.Exported
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R

class PositiveMessageHelper {

    companion object {
        private const val INDEX_KEY = "PREFERENCE_LATEST_POSITIVE_MESSAGE_INDEX"

        /**
         * Holds resolved texts rather than resource ids, so a locale change while the process
         * lives is not picked up by this cache.
         */
        private var cachedMessages: List<String>? = null

        @Exported @JvmStatic
        fun clear() {
            SharedPrefs.put(INDEX_KEY, 0)
        }

        @Exported @JvmStatic
        fun getMessage(context: Context): String {
            val messages: List<String> = (cachedMessages) ?: createMessages(context).also {
                cachedMessages = it
            }

            // Returning early on an empty list also keeps the modulo below from dividing by zero.
            if (messages.isEmpty()) {
                return context.getString(R.string.positive_message_00)
            }

            val index = SharedPrefs.get(INDEX_KEY, 0)

            // A stored index outside the list falls back to the first message instead of throwing.
            val message = if (index in messages.indices) messages[index] else messages.first()
            // With 30 messages, a stored 29 returns message 29 and stores 0; a stored 40 returns
            // the first message but stores 41 % 30 = 11.
            val nextIndex = (index + 1) % messages.count()

            SharedPrefs.put(INDEX_KEY, nextIndex)

            DebugLog.log("PositiveMessageHelper | index:$index | nextIndex:$nextIndex | ${message}")

            return message
        }

        @Exported
        private fun createMessages(context: Context): List<String> {
            return listOf(
                R.string.positive_message_00,
                R.string.positive_message_01,
                R.string.positive_message_02,
                R.string.positive_message_03,
                R.string.positive_message_04,
                R.string.positive_message_05,
                R.string.positive_message_06,
                R.string.positive_message_07,
                R.string.positive_message_08,
                R.string.positive_message_09,
                R.string.positive_message_10,
                R.string.positive_message_11,
                R.string.positive_message_12,
                R.string.positive_message_13,
                R.string.positive_message_14,
                R.string.positive_message_15,
                R.string.positive_message_16,
                R.string.positive_message_17,
                R.string.positive_message_18,
                R.string.positive_message_19,
                R.string.positive_message_20,
                R.string.positive_message_21,
                R.string.positive_message_22,
                R.string.positive_message_23,
                R.string.positive_message_24,
                R.string.positive_message_25,
                R.string.positive_message_26,
                R.string.positive_message_27,
                R.string.positive_message_28,
                R.string.positive_message_29,
            ).map {
                // Each resource id is looked up only once, when the cache is first filled.
                context.getString(it)
            }
        }
    }
}
