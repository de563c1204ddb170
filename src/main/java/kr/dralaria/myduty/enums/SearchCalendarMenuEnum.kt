/*
 * Defines the calendar's option-menu actions as searchable CalendarMenuItem entries, each carrying
 * string resource ids for its title, description and location plus free-text tags. Calling show on
 * an entry sends it to a NavigationHelper call that opens the matching screen or help.
 */
package kr.dralaria.myduty.enums

import android.content.Context

import menu.CalendarMenuItem

import kr.dralaria.myduty.R
import kr.dralaria.myduty.helpers.NavigationHelper

/**
 * The resource ids and tags are the members CalendarMenuItem requires; every entry except
 * MEMBER_DUTY passes -1 as its description, and most pass empty tags.
 */
enum class SearchCalendarMenuEnum(
    override val title: Int,
    override val description: Int,
    override val mainLocation: Int,
    override val subLocation: Int,
    override val tags: String
) : CalendarMenuItem {

    /**
     * All entries share calendar as the main location and option menu as the sub location.
     */
    ENTER_DUTY(
        R.string.calendar_add_duty,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    MEMBER_DUTY(
        R.string.members_duty,
        R.string.onboarding_description_members_duty,
        R.string.calendar,
        R.string.option_menu,
        "그룹 멤버 근무표"
    ),
    EVENT(
        R.string.calendar_add_event,
        -1,
        R.string.calendar,
        R.string.option_menu,
        "캘린더 일정"
    ),
    STATS(
        R.string.stats,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    SHARE(
        R.string.share_title,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    SHARE_IMAGE(
        R.string.image,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    SHARE_LINK(
        R.string.link,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    SHARE_DELETE_LINK(
        R.string.delete_link,
        -1,
        R.string.calendar,
        R.string.option_menu,
        ""
    ),
    ;

    override fun show(context: Context) {
        // The when covers every entry, so adding an entry without a branch stops the build.
        when (this) {
            ENTER_DUTY -> {
                NavigationHelper.helpEnterDuty(context)
            }
            MEMBER_DUTY -> {
                NavigationHelper.showMemberDuty(context)
            }
            EVENT -> {
                NavigationHelper.showEvent(context)
            }
            STATS -> {
                NavigationHelper.showStats(context)
            }
            // The share entry and its image, link and delete-link options all open the same share
            // help.
            SHARE, SHARE_IMAGE, SHARE_LINK, SHARE_DELETE_LINK -> {
                NavigationHelper.helpShare(context)
            }
        }
    }

}
