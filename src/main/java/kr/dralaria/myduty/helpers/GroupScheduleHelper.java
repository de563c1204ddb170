package kr.dralaria.myduty.helpers;

import java.util.HashSet;

import callbacks.ApiResultCallback;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Loads the members' duty schedules of a group from the server into the user's group list.
 */
public final class GroupScheduleHelper {
    private GroupScheduleHelper() {
    }

    /**
     * Loads the month's schedules of the group the user has selected.
     */
    public static void loadSelectedGroup(int year, int month) {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null || !UserDataManager.getInstance().isLogin()) {
            return;
        }
        String groupId = myDutyModel.getSelectedGroupId();
        if (groupId == null || groupId.isEmpty()) {
            return;
        }
        loadGroup(groupId, year, month, 0, null);
    }

    /**
     * Loads the group's schedules of the month (the request takes a range of months, from year and
     * month to year and month, so a given day loads its whole month) and reports the "yyyyMM" month
     * loaded.
     */
    public static void loadGroup(final String groupId, final int year, final int month, int dayOfMonth, final ApiResultCallback callback) {
        GroupRequests.requestMemberSchedule(groupId, year, month, year, month, new ApiCallback<GroupModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(GroupModel groupModel) {
                if (groupModel == null) {
                    DebugLog.log("GroupScheduleHelper | loadGroup | null | " + groupId);
                    if (callback != null) {
                        callback.onResult(false, groupId, null);
                    }
                    return;
                }

                UserModel userModel = UserDataManager.getInstance().getUserModel();
                MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
                // Keeps the user's order of the members.
                groupModel.restoreSortIndex(userModel.getGroupModel(groupId));
                userModel.addGroupModel(groupModel);

                HashSet<String> yearMonths = DateTimeUtils.getYearMonthSet(year, month, year, month);
                myDutyModel.addUpdatedMemberDutySchedule(groupId, yearMonths);
                myDutyModel.setMemberDutyScheduleUpdateDate(groupId, DateTimeUtils.getNowByYyyyMMdd());
                UserDataManager.getInstance().save();

                DebugLog.log("GroupScheduleHelper | loadGroup | " + groupModel.name + " | " + year + "-" + month);
                if (callback != null) {
                    callback.onResult(true, groupId, yearMonths);
                }
            }
        });
    }
}
