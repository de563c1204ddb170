package kr.dralaria.myduty.enums;

import android.net.Uri;

/**
 * Hosts of the app's URI scheme (myduty://host)
 */
public enum UrlSchemeEnum {
    INVITE_GROUP_FROM_WEB("groups"),
    INVITE_GROUP_FROM_KAKAO("kakaolink"),
    SUBSCRIPTION("subscription"),
    SUBSCRIPTION_COUPON("coupon"),
    COMMON_ALARM("common-alarm"),
    MEMBER_DUTY("member-duty"),
    GROUP_FORUM("group-forum"),
    OPEN_SUBSCRIPTION_WEBVIEW("OPEN_SUBS_WEBVIEW"),
    OPEN_UTIL_MODAL_WEBVIEW("OPEN_UTIL_MODAL_WEBVIEW"),
    OPEN_TAB_SETTINGS("OPEN_TAB_SETTINGS"),
    OPEN_TAB_TALK("OPEN_TAB_TALK"),
    OPEN_TAB_MYCAREER("OPEN_TAB_MYCAREER"),
    OPEN_TODAY("OPEN_TODAY"),
    OPEN_APP("OPEN_APP");

    private final String host;

    UrlSchemeEnum(String host) {
        this.host = host;
    }

    /**
     * Compares case-sensitively against every host. "coupon" gives SUBSCRIPTION_COUPON, while
     * "Coupon", null or an unknown host gives OPEN_APP, so a caller never receives null.
     */
    public static UrlSchemeEnum fromHost(String host) {
        for (UrlSchemeEnum urlScheme : UrlSchemeEnum.values()) {
            if (urlScheme.getHost().equals(host)) {
                return urlScheme;
            }
        }

        return OPEN_APP;
    }

    public String getHost() {
        return host;
    }

    public Uri getUri() {
        return Uri.parse("myduty://" + this.host);
    }
}
