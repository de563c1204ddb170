/*
 * Turns the device's Android ID into an uppercase hex MD5 string; getTestDeviceId reads the ID and
 * passes it through the private md5 helper.
 */
package kr.dralaria.myduty.misc

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import annotations.Exported
import java.util.Locale

class DeviceIdHelper {
    companion object {
        private fun md5(s: String): String {
            try {
                // Create MD5 Hash
                val digest = java.security.MessageDigest.getInstance("MD5")
                digest.update(s.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val hexString = StringBuffer()
                for (i in messageDigest.indices) {
                    // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                    // gives "ff" and not a sign-extended value; the loop then pads single digits,
                    // e.g. 0x0A becomes "0a".
                    var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                    while (h.length < 2)
                        h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()

            } catch (e: java.lang.Exception) {
                // Any failure while hashing gives an empty string instead of an exception.
                return ""
            }
        }

        @Exported
        @JvmStatic
        @SuppressLint("HardwareIds")
        fun getTestDeviceId(context: Context): String {
            val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
            // An MD5 digest is 16 bytes, so a successful result is 32 hex characters, uppercased
            // with the default locale.
            return md5(androidId).uppercase(Locale.getDefault())
        }
    }
}
