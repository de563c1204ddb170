/*
 * Turns text into Base64-encoded AES ciphertext and back, using ECB mode with PKCS5 padding and a
 * key built from a fixed constant; decrypt only succeeds on text produced with that same key.
 */
package kr.dralaria.core.misc

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCipher {

    companion object {
            // 안드로이드에서 알고리즘
            private const val secretKey = "AES_KEY_PLACEHOLDER_32_BYTES_XXX"

            @JvmStatic
            fun decrypt(encryptText: String): String = decryptAes(encryptText)

            @JvmStatic
            fun encrypt(plainText: String): String = encryptAes(plainText).trim()

            private fun decryptAes(s: String): String {
                // The key is the constant's UTF-8 bytes, so changing the constant makes earlier
                // ciphertext unreadable.
                val key = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES")
                val decodeText = Base64.decode(s, 0)

                val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, key)
                // doFinal throws if the input is not a whole number of blocks or its padding does
                // not check out, as happens with a wrong key.
                val decryptText = cipher.doFinal(decodeText)

                return String(decryptText, Charsets.UTF_8)
            }

            private fun encryptAes(s: String): String {
                val key = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val encryptByte = cipher.doFinal(s.toByteArray(Charsets.UTF_8))

                return String(Base64.encode(encryptByte, 0), Charsets.UTF_8)
            }
    }
}
