/*
 * Lists the searchable settings entries as a two-level tree: every constant has R.string.settings
 * as its main location. Top-level entries have -1 in place of a sub-location, while nested entries
 * use the title resource of their parent entry: R.string.edit_profile, R.string.duty or
 * R.string.screen. Search matches against the title and the comma-separated tags, and show sends
 * the user to the settings screen through SettingsNavigator. Nested entries usually open their
 * parent's screen rather than a screen of their own.
 */
package kr.dralaria.myduty.enums

import android.content.Context
import menu.CalendarMenuItem
import kr.dralaria.myduty.R
import kr.dralaria.myduty.helpers.SettingsNavigator

/**
 * The tags string lists extra search keywords separated by ", ", mixing Korean and English; an
 * empty string adds no keywords beyond the title.
 */
enum class SearchSettingMenuEnum(
    override val title: Int,
    override val description: Int,
    override val mainLocation: Int,
    override val subLocation: Int,
    override val tags: String
) : CalendarMenuItem {
    /**
     * Parent entry: its title R.string.edit_profile is the value the six account entries below use
     * as their sub-location.
     */
    PROFILE(
        R.string.edit_profile,
        -1,
        R.string.settings,
        -1,
        ""
    ),
    /**
     * Although it is nested under the profile, this entry has its own destination in show, as do
     * CHANGE_PASSWORD and LOGIN_MANAGEMENT.
     */
    CHANGE_EMAIL(
        R.string.email,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "이메일 변경, change email, modify email, edit email"
    ),
    CHANGE_PASSWORD(
        R.string.change_password,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "비번"
    ),
    LOGIN_MANAGEMENT(
        R.string.login_management,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "기기 관리"
    ),
    /**
     * Storage management, logout and account deletion have no screen of their own and open the
     * profile screen in show.
     */
    STORAGE_MANAGEMENT(
        R.string.storage_management,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "저장 공간, 캐시, 임시 파일, storage, cache"
    ),
    LOGOUT(
        R.string.logout,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "계정 변경, Sign out"
    ),
    DELETE_ACCOUNT(
        R.string.delete_account,
        -1,
        R.string.settings,
        R.string.edit_profile,
        "계정 삭제, 계정 탈퇴, 회원 탈퇴"
    ),
    /**
     * Parent entry for the four duty items below, which carry R.string.duty as their sub-location
     * and all open the same duty screen.
     */
    DUTY(
        R.string.duty,
        -1,
        R.string.settings,
        -1,
        "듀티, 근무 유닛"
    ),
    ADD_DUTY(
        R.string.setting_duty_add_duty,
        -1,
        R.string.settings,
        R.string.duty,
        "듀티 추가, 근무 유닛 추가"
    ),
    DUTY_MANAGEMENT(
        R.string.manage_duty,
        -1,
        R.string.settings,
        R.string.duty,
        "듀티 관리, 근무 유닛 정렬"
    ),
    DUTY_DRAWER(
        R.string.drawer,
        -1,
        R.string.settings,
        R.string.duty,
        "근무 유닛 서랍, 근무 유닛 숨기기"
    ),
    /**
     * One of only five settings entries with a description resource instead of -1.
     */
    AUTO_VIBRATE_MODE(
        R.string.setting_duty_auto_vibrate_mode_title,
        R.string.setting_duty_auto_vibrate_mode_content,
        R.string.settings,
        R.string.duty,
        "소리 상태 변경"
    ),
    /**
     * HAPPYDAY, ALARM, THEME, CALENDAR, HAMSTER, SUPPORT_CENTER and PREMIUM are top-level entries
     * that each open a screen of their own.
     */
    HAPPYDAY(
        R.string.happyday,
        -1,
        R.string.settings,
        -1,
        "연차, 월차, Holiday, Annual leave, Vacation leave"
    ),
    ALARM(
        R.string.alarm,
        -1,
        R.string.settings,
        -1,
        ""
    ),
    /**
     * Parent for the thirteen entries from LANGUAGE to ONLY_FIRST_LETTER, which all carry
     * R.string.screen as their sub-location and open the screen settings page.
     */
    SCREEN(
        R.string.screen,
        -1,
        R.string.settings,
        -1,
        ""
    ),
    LANGUAGE(
        R.string.language,
        -1,
        R.string.settings,
        R.string.screen,
        ""
    ),
    FIRST_DAY_OF_WEEK(
        R.string.first_day_of_week,
        -1,
        R.string.settings,
        R.string.screen,
        "토요일, 일요일, 월요일"
    ),
    DUTY_BACKGROUND_STYLE(
        R.string.duty_background_style,
        -1,
        R.string.settings,
        R.string.screen,
        "근무 배경, 듀티 모양, 원형, 사각형, 투명"
    ),
    DUTY_TEXT_COLOR_MODE(
        R.string.text_color_mode,
        R.string.text_color_mode_description,
        R.string.settings,
        R.string.screen,
        "글자 색상, 텍스트 색상, 배경 색상, 멤버 근무 글자 색상, text color, 투명, transparent"
    ),
    DUTY_SIZE(
        R.string.duty_size,
        -1,
        R.string.settings,
        R.string.screen,
        "근무 크기 변경, 듀티 크기 변경"
    ),
    FONT_SIZE(
        R.string.font_size,
        -1,
        R.string.settings,
        R.string.screen,
        "글씨 크기 변경"
    ),
    VISIBLE_PREV_NEXT_MONTH_DUTY(
        R.string.widget_setting_prev_next_month_duty,
        -1,
        R.string.settings,
        R.string.screen,
        ""
    ),
    EMPHASIS_HAPPY_DAY(
        R.string.emphasis_happy_day,
        R.string.emphasis_happy_day_description,
        R.string.settings,
        R.string.screen,
        ""
    ),
    VISIBLE_LUNAR(
        R.string.visible_lunar,
        -1,
        R.string.settings,
        R.string.screen,
        ""
    ),
    RESET_CALENDAR_HEIGHT(
        R.string.reset_calendar_height,
        -1,
        R.string.settings,
        R.string.screen,
        "캘린더, 캘린더 높이, calendar height, calendar scroll, height, scroll"
    ),
    /**
     * The title here comes from a string resource whose name marks it as a description, so search
     * shows that text as this entry's title.
     */
    MEMBER_DUTY_VIEW_TYPE(
        R.string.setup_members_duty_viewtype_description,
        -1,
        R.string.settings,
        R.string.screen,
        "가로, 세로, 멤버 근무 주간"
    ),
    VISIBLE_HAPPY_DAY(
        R.string.setup_members_duty_visible_goodday_title,
        R.string.setup_members_duty_visible_goodday_description,
        R.string.settings,
        R.string.screen,
        ""
    ),
    ONLY_FIRST_LETTER(
        R.string.setup_members_duty_only_first_letter_title,
        R.string.setup_members_duty_only_first_letter_description,
        R.string.settings,
        R.string.screen,
        ""
    ),
    THEME(
        R.string.themes,
        -1,
        R.string.settings,
        -1,
        "꾸미기, 글꼴, font"
    ),
    CALENDAR(
        R.string.calendar,
        -1,
        R.string.settings,
        -1,
        "캘린더 표시, 공휴일"
    ),
    HAMSTER(
        R.string.hamster,
        -1,
        R.string.settings,
        -1,
        "다른 동료, 직원, 새로운 햄스터"
    ),
    SUPPORT_CENTER(
        R.string.support_center,
        -1,
        R.string.settings,
        -1,
        "문의, 지원, cs"
    ),
    PREMIUM(
        R.string.premium,
        -1,
        R.string.settings,
        -1,
        "구독, 결제"
    ),
    ;

    // opens the settings screen that holds this menu item
    override fun show(context: Context) {
        // When adding a constant, give it a branch here, because the when over the enum subject
        // must cover every constant. If it is nested, its sub-location should match the parent
        // whose screen it opens.
        when(this) {
            CHANGE_EMAIL -> { SettingsNavigator.showChangeEmail(context) }
            // These four share the profile screen, so PROFILE itself and three of its children all
            // land in the same place.
            LOGOUT, DELETE_ACCOUNT, PROFILE, STORAGE_MANAGEMENT -> { SettingsNavigator.showProfile(context) }
            CHANGE_PASSWORD -> { SettingsNavigator.showChangePassword(context) }
            LOGIN_MANAGEMENT -> { SettingsNavigator.showLoginManagement(context) }
            THEME -> { SettingsNavigator.showTheme(context) }
            // The parent DUTY and its four children all open the one duty screen.
            DUTY, ADD_DUTY, DUTY_MANAGEMENT, DUTY_DRAWER, AUTO_VIBRATE_MODE ->
                { SettingsNavigator.showDuty(context) }
            ALARM -> { SettingsNavigator.showAlarm(context) }
            // SCREEN and every entry whose sub-location is R.string.screen go to the same screen
            // settings page.
            SCREEN, LANGUAGE, FIRST_DAY_OF_WEEK, DUTY_BACKGROUND_STYLE, DUTY_TEXT_COLOR_MODE, DUTY_SIZE, FONT_SIZE,
            VISIBLE_PREV_NEXT_MONTH_DUTY, EMPHASIS_HAPPY_DAY, VISIBLE_LUNAR, RESET_CALENDAR_HEIGHT, MEMBER_DUTY_VIEW_TYPE,
            VISIBLE_HAPPY_DAY, ONLY_FIRST_LETTER -> { SettingsNavigator.showScreen(context) }
            CALENDAR -> { SettingsNavigator.showCalendar(context) }
            HAMSTER -> { SettingsNavigator.showHamster(context) }
            HAPPYDAY -> { SettingsNavigator.showHappyDay(context) }
            SUPPORT_CENTER -> { SettingsNavigator.showSupportCenter(context) }
            PREMIUM -> { SettingsNavigator.showPremium(context) }
        }
    }
}
