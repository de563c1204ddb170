/*
 * Names the kinds of notice the app can show, each entry mapped to a string constant.
 */
package kr.dralaria.myduty.enums

enum class NoticeEnum {

    TEXT,
    IMAGE,
    WEBVIEW_POPUP,
    WEBVIEW_POPUP_NO_CLOSE,
    OPEN_SUBS_WEBVIEW,
    MYCAREER_TAB,
    TALK_TAB,
    TALK_MODAL,
    POPUP_WEBVIEW,

    ;

    companion object {
        /**
         * Each constant is spelled exactly like its entry's name, so it matches name() and can
         * stand where a compile-time constant is required, such as a when branch over strings.
         */
        const val NAME_TEXT = "TEXT"
        const val NAME_IMAGE = "IMAGE"
        const val NAME_WEBVIEW_POPUP = "WEBVIEW_POPUP"
        const val NAME_WEBVIEW_POPUP_NO_CLOSE = "WEBVIEW_POPUP_NO_CLOSE"
        const val NAME_OPEN_SUBS_WEBVIEW = "OPEN_SUBS_WEBVIEW"
        const val NAME_MYCAREER_TAB = "MYCAREER_TAB"
        const val NAME_TALK_TAB = "TALK_TAB"
        const val NAME_TALK_MODAL = "TALK_MODAL"
        const val NAME_POPUP_WEBVIEW = "POPUP_WEBVIEW"
    }

}
