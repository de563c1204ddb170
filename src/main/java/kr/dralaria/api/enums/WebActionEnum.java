package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WebActionEnum {

    /**
     * MAILTO and CALL use standard URI schemes that end in a single colon; every other constant
     * uses a lowercase custom scheme ending in "://".
     */
    MAILTO("mailto:"),      // 메일
    CALL("tel:"),           // 전화
    SHOW_MEMBERS_DUTY("opengdc://"),    // 우리멤버 당직
    SAVE_IMAGE("saveimage://"),         // 이미지 저장
    ADD_MYDUTY_EVENT("addmydutyevent://"),
    SHOW_BROWSER("openbrowser://"),     // 브라우저
    SHOW_WEBVIEW("modalweb://"),        // 인앱 웹뷰
    SHOW_TALK("modaltalk://"),          // 인앱 톡
    CLOSE_WEBVIEW("closemodalwebview://"),  // 웹뷰 닫기
    SHOW_POPUP_WEBVIEW("popupwebview://"),
    OPEN_REMOVE_ADS("openremoveads://"),    // 광고 제거
    OPEN_SUBSCRIPTION_WEBVIEW("opensubswebview://"),    // 구독 웹뷰
    PREPARE_REWARD_AD("preparerewardad://"),
    VIEW_REWARD_AD("viewrewardad://"),
    GET_USER_ID("getuserid://"),

    // Settings
    LOGOUT("logout://"),

    // My Career
    MYCAREER("mycareer://"),

    // 공유하기
    SHARE("share://")
    ;

    WebActionEnum(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Each constant carries its own distinct prefix string, fixed at construction and never null.
     */
    @NotNull
    private final String actionName;

    @NotNull
    public final String getActionName() {
        return actionName;
    }

    @NotNull
    public static EnumEntries<WebActionEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
