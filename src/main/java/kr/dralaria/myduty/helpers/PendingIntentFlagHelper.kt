/*
 * Maps each PendingIntentFlag value to an Android PendingIntent flag set, and every set includes
 * FLAG_IMMUTABLE.
 */
package kr.dralaria.myduty.helpers

import android.app.PendingIntent

class PendingIntentFlagHelper {
    companion object {
        @JvmStatic
        fun getFlags(flagEnum: PendingIntentFlag): Int {
            return when (flagEnum) {
                PendingIntentFlag.UPDATE -> {
                    // Reuses a matching PendingIntent but replaces its extras with those of the
                    // new Intent.
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                }
                PendingIntentFlag.NO_CREATE -> {
                    // With FLAG_NO_CREATE, lookups return null instead of creating a
                    // PendingIntent, which lets callers check whether one already exists.
                    PendingIntent.FLAG_NO_CREATE or
                            PendingIntent.FLAG_IMMUTABLE
                }
                PendingIntentFlag.DEFAULT -> {
                    PendingIntent.FLAG_IMMUTABLE
                }
            }
        }
    }

    enum class PendingIntentFlag {
        UPDATE,
        NO_CREATE,
        DEFAULT
    }
}
