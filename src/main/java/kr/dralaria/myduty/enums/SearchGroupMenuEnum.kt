/*
 * Defines the searchable group-related menu entries, each carrying string resource ids for a
 * title, an optional description and its location in the menu, plus a comma-separated keyword
 * string for search matching. Every constant reports R.string.group as its main location, and show
 * maps the constant to one HelpPageHelper page, so callers only need a constant and a Context.
 */
package kr.dralaria.myduty.enums

import android.content.Context
import menu.CalendarMenuItem
import kr.dralaria.myduty.R
import kr.dralaria.myduty.helpers.HelpPageHelper

enum class SearchGroupMenuEnum(
    override val title: Int,
    override val description: Int,
    override val mainLocation: Int,
    override val subLocation: Int,
    override val tags: String
) : CalendarMenuItem {
    GROUP_MANAGEMENT(
        R.string.group_manage,
        -1,
        R.string.group,
        R.string.option_menu,
        ""
    ),
    /**
     * This is the only group entry with a description, and it has -1 in place of a sub-location
     * where the others use R.string.option_menu.
     */
    CREATE_GROUP(
        R.string.group_create_group,
        R.string.please_create_group,
        R.string.group,
        -1,
        "그룹 생성, 그룹 만들기, 팀 생성, 팀 만들기"
    ),
    GROUP_DUTY_TAG(
        R.string.duty_tag,
        -1,
        R.string.group,
        R.string.option_menu,
        "근무 맞추기, 근무 이름 동기화"
    ),
    GROUP_DUTY_SHARE(
        R.string.share_duty,
        -1,
        R.string.group,
        R.string.option_menu,
        ""
    ),
    GROUP_INVITATION(
        R.string.group_invitation,
        -1,
        R.string.group,
        R.string.option_menu,
        "그룹 초대"
    ),
    CHANGE_LEADER(
        R.string.change_leader,
        -1,
        R.string.group,
        R.string.option_menu,
        ""
    ),
    LEAVE_GROUP(
        R.string.leave_group,
        -1,
        R.string.group,
        R.string.option_menu,
        "그룹 나가기, 그룹 삭제"
    ),
    ;

    // opens the help page that belongs to this menu item
    override fun show(context: Context) {
        // Adding a constant needs a branch here, since a when over an enum subject must cover
        // every constant.
        when(this) {
            GROUP_MANAGEMENT -> { HelpPageHelper.helpGroupManagement(context) }
            CREATE_GROUP -> { HelpPageHelper.helpGroup(context) }
            GROUP_DUTY_TAG -> { HelpPageHelper.helpDutyTag(context) }
            GROUP_DUTY_SHARE -> { HelpPageHelper.helpDutyShare(context) }
            // Invitation reuses the same general group help page as CREATE_GROUP.
            GROUP_INVITATION -> { HelpPageHelper.helpGroup(context) }
            CHANGE_LEADER -> { HelpPageHelper.helpGroupMemberManagement(context) }
            LEAVE_GROUP -> { HelpPageHelper.helpLeaveGroup(context) }
        }
    }
}
