/*
 * Requests the selected group's preference for the current user over a fixed date range, then logs
 * the group name and its duty-sharing fields from the reply.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.api.lists.GroupRequests
import kr.dralaria.api.models.UserGroupModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.UserDataManager

class ShareDutyRangeTests {
    companion object {

        @JvmStatic
        fun testShareDutyRange() {
            // The dates are "yyyy-MM-dd" strings with the start before the end; the meaning of the
            // boolean flag is defined by GroupRequests.requestPreference.
            GroupRequests.requestPreference(
                UserDataManager.getInstance().userModel.userId,
                UserDataManager.getInstance().myDutyModel.selectedGroupId,
                true,
                "2015-12-25",
                "2024-12-25",
                object : ApiCallback<UserGroupModel>() {
                    override fun onDeliverResponse(userGroupModel: UserGroupModel?) {
                        // A null reply ends the callback with nothing logged.
                        if( userGroupModel == null ) {
                            return
                        }
                        DebugLog.log("GroupTest | testShareDutyRange | name:" + userGroupModel.name + " | shareDuty:" + userGroupModel.preference.shareDuty + ", " + userGroupModel.preference.shareDutyRange)
                    }
                }
                                           )
        }
    }
}
