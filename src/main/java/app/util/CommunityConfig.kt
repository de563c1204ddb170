/*
 * Stores the community, group forum and support center URLs and the community and util signing
 * keys in SharedPrefs, and builds header maps signed with HMAC. setCommunity and setUtil take
 * start data, decrypt keys through AesCipher and pass each value to its setter; most setters put a
 * default in place of null or empty input. Getters re-read SharedPrefs on every call, so stored
 * values outlive the process and the private fields hold only the last read or write. Each signing
 * builder picks a key and calls getHeader(userId, theme, secretKey), which adds a timestamp and
 * token; callers then add entry, group or redirect headers to the returned map.
 */
package app.util

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kr.dralaria.api.ApiConfig
import kr.dralaria.api.enums.CommunityTypeEnum
import kr.dralaria.api.models.StartModel
import kr.dralaria.core.misc.AesCipher
import kr.dralaria.myduty.helpers.SharedPrefs
import org.apache.commons.codec.binary.Base64

class CommunityConfig {
    companion object {
        /**
         * Also the fallback when setCommunityUrl gets null or empty input, and when nothing is
         * stored under the URL key.
         */
        const val LEGACY_COMMUNITY_URL = "https://community.example/session/gateway?type=community"

        /**
         * The private fields below only mirror SharedPrefs; every getter reloads its value from
         * SharedPrefs before returning it.
         */
        private var communityType = CommunityTypeEnum.LEGACY

        private var communityUrl = ""

        /**
         * Kept only in memory, never in SharedPrefs, so it is empty until setCommunity runs with a
         * non-null model.
         */
        private var communityUrlForTest = ""

        private var groupForumUrl = ""

        private var supportCenterUrl = ""

        private var communitySecretKey = ""

        private var utilSecretKey = ""

        /**
         * These are the SharedPrefs keys. Renaming one makes values already saved unreachable, so
         * getters fall back to their defaults.
         */
        private const val COMMUNITY_TYPE_KEY = "key_community_type"
        private const val COMMUNITY_URL_KEY = "key_community_url"
        private const val COMMUNITY_SECRET_KEY_PREF = "key_community_secret_key"
        private const val SUPPORT_CENTER_URL_KEY = "key_support_center_url"
        private const val UTIL_SECRET_KEY_PREF = "key_util_secret_key"
        private const val GROUP_FORUM_URL_KEY = "key_group_forum_url"

        /**
         * The default is used when there is no base URL; otherwise the stored value is the base
         * URL followed by the suffix.
         */
        private const val GROUP_FORUM_URL_DEFAULT = "https://community.example/session/gateway?type=group"
        private const val GROUP_FORUM_SUFFIX = "/session/gateway?type=group"

        /**
         * Works the same way as the group forum pair: either this default, or the base URL plus
         * the suffix.
         */
        private const val SUPPORT_CENTER_URL_DEFAULT = "https://community.example/session/gateway?type=support"
        private const val SUPPORT_CENTER_SUFFIX = "/session/gateway?type=support"

        /**
         * Header names written by getHeader, getSimpleHeader and the builders that extend its map.
         */
        private const val USER_ID_HEADER = "Myduty-user-id"
        private const val TIMESTAMP_HEADER = "Myduty-timestamp"
        private const val TOKEN_HEADER = "Myduty-token"
        private const val PLATFORM_HEADER = "Myduty-platform"
        private const val LANGUAGE_HEADER = "Myduty-language"
        private const val VERSION_HEADER = "Myduty-version"
        private const val THEME_HEADER = "Myduty-theme"
        private const val GROUP_ID_HEADER = "Myduty-group-id"
        private const val ENTRY_HEADER = "Myduty-entry"
        private const val REDIRECT_URL_HEADER = "Myduty-RedirectURL"

        /**
         * DEFAULT_SECRET_KEY is the community key when none is stored or the input is empty.
         * SECONDARY_SECRET_KEY signs the group and group article headers.
         */
        private const val DEFAULT_SECRET_KEY = "SECRET_KEY_PLACEHOLDER"
        private const val SECONDARY_SECRET_KEY = "SECRET_KEY_PLACEHOLDER"

        /**
         * Stands in for the util key when the stored value is missing or empty, because getHeader
         * needs a non-empty key.
         */
        private const val EMPTY_VALUE = "empty"

        /**
         * Signs with the stored community key. The payload becomes the entry header only when it
         * is non-empty.
         */
        @JvmStatic
        fun getCommunityHeader(userId: String, theme: String, payload: String): MutableMap<String, String> {
            var header = getHeader(userId, theme, getCommunitySecretKey())
            if (payload.isNotEmpty()) {
                header[ENTRY_HEADER] = payload
            }
            return header
        }

        /**
         * Extends the three-argument version and adds the redirect header only when redirectUrl is
         * non-empty.
         */
        @JvmStatic
    fun getCommunityHeader(userId: String, theme: String, payload: String, redirectUrl: String): MutableMap<String, String> {
        val header = getCommunityHeader(userId, theme, payload)
        if (redirectUrl.isNotEmpty()) {
            header[REDIRECT_URL_HEADER] = redirectUrl
        }
        return header
    }

        /**
         * Returns DEFAULT_SECRET_KEY if nothing was stored. setCommunitySecretKey never stores an
         * empty value.
         */
        @JvmStatic
        fun getCommunitySecretKey(): String {
            communitySecretKey = SharedPrefs.get(COMMUNITY_SECRET_KEY_PREF, DEFAULT_SECRET_KEY)

            return communitySecretKey
        }

        @JvmStatic
        fun getCommunityType(): CommunityTypeEnum {
            // setCommunityType stores the enum name, so only a stored "TALK" gives TALK. A missing
            // or any other value gives LEGACY.
            communityType = when (SharedPrefs.get(COMMUNITY_TYPE_KEY, "")) {
                "TALK" -> CommunityTypeEnum.TALK
                else -> CommunityTypeEnum.LEGACY
            }

            return communityType
        }

        @JvmStatic
        fun getCommunityUrl(): String {
            communityUrl = SharedPrefs.get(COMMUNITY_URL_KEY, LEGACY_COMMUNITY_URL)

            return communityUrl
        }

        @JvmStatic
        fun getCommunityUrlForTest(): String {
            return communityUrlForTest
        }

        /**
         * Uses the fixed secondary key, not the stored community key.
         */
        @JvmStatic
        fun getGroupArticleHeader(userId: String, theme: String, payload: String): MutableMap<String, String> {
            var header = getHeader(userId, theme, SECONDARY_SECRET_KEY)
            if (payload.isNotEmpty()) {
                header[ENTRY_HEADER] = payload
            }
            return header
        }

        @JvmStatic
        fun getGroupForumUrl(): String {
            groupForumUrl = SharedPrefs.get(GROUP_FORUM_URL_KEY, GROUP_FORUM_URL_DEFAULT)

            return groupForumUrl
        }

        /**
         * The group id header is always set, even when groupId is empty.
         */
        @JvmStatic
        fun getGroupHeader(userId: String, groupId: String, theme: String): MutableMap<String, String> {
            val header = getHeader(userId, theme, SECONDARY_SECRET_KEY)
            header[GROUP_ID_HEADER] = groupId

            return header
        }

        /**
         * The same signed header as getCommunityHeader, but without the entry header.
         */
        @JvmStatic
        fun getHeader(userId: String, theme: String): MutableMap<String, String> {
            return getHeader(userId, theme, getCommunitySecretKey())
        }

        // Token is Base64(HMAC-SHA1 over "userId&timestamp"), empty if signing fails
        @JvmStatic
        fun getHeader(userId: String, theme: String, secretKey: String): MutableMap<String, String> {
            // The timestamp is in whole seconds, and the same string is both signed and sent. For
            // example, 5999 ms becomes "5".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // secretKey must be non-empty. SecretKeySpec throws IllegalArgumentException on an
            // empty byte array, and this line runs before the try.
            val key = SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), "HmacSHA1")
            var token: String

            try {
                // For userId "u1" at second 5, the signed text is "u1&5".
                val query = userId + "&" + timestamp

                val sha1Hmac = Mac.getInstance("HmacSHA1")
                sha1Hmac.init(key)
                val binary = sha1Hmac.doFinal(query.toByteArray(charset("UTF-8")))

                val base64 = Base64()
                val base64Bytes = base64.encode(binary)
                // HMAC-SHA1 gives 20 bytes, which Base64 without line breaks turns into 28 ASCII
                // characters, so the charset choice does not change the text.
                token = String(base64Bytes, Charset.defaultCharset())
            } catch (e: Exception) {
                e.stackTrace
                // If signing fails, the headers are still built, with an empty token.
                token = ""
            }

            // Each call returns a new map, so callers can add entries without affecting other
            // requests.
            val header = HashMap<String, String>()
            header[USER_ID_HEADER] = userId
            header[TIMESTAMP_HEADER] = timestamp
            header[TOKEN_HEADER] = token
            header[PLATFORM_HEADER] = "android-native"
            // A system language with a country, such as "en" and "US", is sent as "en-US".
            header[LANGUAGE_HEADER] = LocaleInfo.systemLanguage
            header[VERSION_HEADER] = ApiConfig.applicationVersionCode
            if (theme.isNotEmpty()) {
                header[THEME_HEADER] = theme
            }

            return header
        }

        /**
         * Has no user id, timestamp or token, so it needs no key.
         */
        @JvmStatic
        fun getSimpleHeader(theme: String): MutableMap<String, String> {
            val header = HashMap<String, String>()
            header[LANGUAGE_HEADER] = LocaleInfo.systemLanguage

            if (theme.isNotEmpty()) {
                header[THEME_HEADER] = theme
            }

            return header
        }

        /**
         * Returns the stored value, or the default when nothing is stored.
         */
        @JvmStatic
        fun getSupprtCenterUrl(): String {
            supportCenterUrl = SharedPrefs.get(SUPPORT_CENTER_URL_KEY, SUPPORT_CENTER_URL_DEFAULT)

            return supportCenterUrl
        }

        /**
         * Signs with the util key, which getUtilSecretKey guarantees is non-empty.
         */
        @JvmStatic
        fun getUtilHeader(userId: String, theme: String): MutableMap<String, String> {
            return getHeader(userId, theme, getUtilSecretKey())
        }

        @JvmStatic
        fun getUtilSecretKey(): String {
            utilSecretKey = SharedPrefs.get(UTIL_SECRET_KEY_PREF, EMPTY_VALUE)

            // setUtilSecretKey stores "" for null or empty input, so after setUtil(null) this
            // branch returns EMPTY_VALUE.
            if (utilSecretKey.isEmpty()) {
                utilSecretKey = EMPTY_VALUE
            }

            return utilSecretKey
        }

        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * With a null model, the type, community URL, community key and group forum URL go back to
         * their defaults, while the support center and test URLs keep their values. The setters
         * run in order, so if decrypt throws, the type and URL are already saved but the key and
         * forum URL keep their old values.
         */
        fun setCommunity(model: StartModel?) {
            if (null == model) {
                setCommunityType(CommunityTypeEnum.LEGACY)
                // An empty string makes each setter store its default: the legacy URL,
                // DEFAULT_SECRET_KEY, and GROUP_FORUM_URL_DEFAULT.
                setCommunityUrl("")
                setCommunitySecretKey("")
                setGroupForumUrl("")
            } else {
                val talkInfo = model.url.talk

                if (null == talkInfo) {
                    setCommunityType(CommunityTypeEnum.LEGACY)
                    setCommunityUrl(model.url.community)
                    // The legacy path stores DEFAULT_SECRET_KEY as the community key.
                    setCommunitySecretKey("")
                } else {
                    setCommunityType(CommunityTypeEnum.TALK)
                    setCommunityUrl(talkInfo.url)
                    setCommunitySecretKey(AesCipher.decrypt(talkInfo.ruby))
                }

                // Both setters append their own suffix to the same base URL. A null or empty base
                // URL gives their defaults.
                setGroupForumUrl(model.url.baseCommunityUrl)
                setSupprtCenterUrl(model.url.baseCommunityUrl)

                // The test URL always takes model.url.community, even when the talk URL is the one
                // in use.
                setCommunityUrlForTest(model.url.community)
            }
        }

        /**
         * The field and SharedPrefs are updated together, and null or empty input stores
         * DEFAULT_SECRET_KEY.
         */
        @JvmStatic
        fun setCommunitySecretKey(secretKey: String?) {
            communitySecretKey = DEFAULT_SECRET_KEY
            if ((null != secretKey) && (secretKey.isNotEmpty())) {
                communitySecretKey = secretKey
            }

            SharedPrefs.put(COMMUNITY_SECRET_KEY_PREF, communitySecretKey)
        }

        /**
         * Stores type.name, which is the text getCommunityType matches against.
         */
        @JvmStatic
        fun setCommunityType(type: CommunityTypeEnum) {
            communityType = type

            SharedPrefs.put(COMMUNITY_TYPE_KEY, type.name)
        }

        @JvmStatic
        fun setCommunityUrl(url: String?) {
            communityUrl = LEGACY_COMMUNITY_URL
            if ((null != url) && (url.isNotEmpty())) {
                communityUrl = url
            }

            SharedPrefs.put(COMMUNITY_URL_KEY, communityUrl)
        }

        @JvmStatic
        fun setCommunityUrlForTest(url: String) {
            communityUrlForTest = url
        }

        /**
         * For a base URL B, this stores B followed by GROUP_FORUM_SUFFIX. Null or empty input
         * stores the default instead.
         */
        @JvmStatic
        fun setGroupForumUrl(url: String?) {
            groupForumUrl = GROUP_FORUM_URL_DEFAULT

            if ((null != url) && (url.isNotEmpty())) {
                groupForumUrl = url + GROUP_FORUM_SUFFIX
            }

            SharedPrefs.put(GROUP_FORUM_URL_KEY, groupForumUrl)
        }

        @JvmStatic
        fun setSupprtCenterUrl(url: String?) {
            supportCenterUrl = SUPPORT_CENTER_URL_DEFAULT

            if ((null != url) && (url.isNotEmpty())) {
                supportCenterUrl = url + SUPPORT_CENTER_SUFFIX
            }

            SharedPrefs.put(SUPPORT_CENTER_URL_KEY, supportCenterUrl)
        }

        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * A null util stores an empty key, which getUtilSecretKey then reads back as EMPTY_VALUE.
         */
        fun setUtil(util: StartModel.Util?) {
            if (null == util) {
                setUtilSecretKey("")
            } else {
                setUtilSecretKey(AesCipher.decrypt(util.ruby))
            }
        }

        /**
         * Unlike the community key, empty input is stored as "" and only replaced when the key is
         * read.
         */
        @JvmStatic
        fun setUtilSecretKey(secretKey: String?) {
            utilSecretKey = ""
            if ((null != secretKey) && (secretKey.isNotEmpty())) {
                utilSecretKey = secretKey
            }

            SharedPrefs.put(UTIL_SECRET_KEY_PREF, utilSecretKey)
        }
    }
}
