/*
 * Names the ways a group logo can be shown, with companion string constants for use where a
 * compile-time constant is needed.
 */
package kr.dralaria.myduty.enums

enum class GroupLogoEnum {
    GUIDE_GROUP,
    GUIDE_PREMIUM,
    USER_IMAGE,
    DEFAULT_IMAGE,
    DEFAULT_COLOR;

    companion object {
        /**
         * Each constant's text is identical to the matching entry's name property.
         */
        const val LOGO_GUIDE_GROUP = "GUIDE_GROUP"
        const val LOGO_GUIDE_PREMIUM = "GUIDE_PREMIUM"
        const val LOGO_USER_IMAGE = "USER_IMAGE"
        const val LOGO_DEFAULT_IMAGE = "DEFAULT_IMAGE"
        const val LOGO_DEFAULT_COLOR = "DEFAULT_COLOR"
    }
}
