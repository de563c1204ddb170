package kr.dralaria.myduty.widgets;

import android.util.Pair;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.views.WidgetMemberView;

/**
 * Reads the data of the group member that a widget is set to show. Every method answers null (or
 * an empty map) when the widget shows the user's own duties, so the callers fall back to them.
 */
public class WidgetDataHelper {

    /**
     * The chosen member with its server schedules replaced by the months saved on this device, or
     * null when the config is off or no longer matches a group member.
     */
    public static GroupMemberModel getMemberModel(WidgetMemberConfig config) {
        final GroupModel groupModel = getGroupModel(config);
        if (groupModel == null) {
            return null;
        }

        for (final GroupMemberModel memberModel : groupModel.members) {
            if (memberModel.user != null && config.getMemberId().equals(memberModel.user.getUserId())) {
                return DutyManager.getInstance().updateGroupMemberModelByLocalData(memberModel);
            }
        }
        return null;
    }

    /**
     * The member's duties of one month keyed by "yyyy-MM-dd", the key the widgets look days up
     * with; empty when the member has none for that month.
     */
    public static Map<String, DutyScheduleModel> getDutyScheduleModelMap(GroupMemberModel memberModel, int year, int month) {
        final Map<String, DutyScheduleModel> dutyScheduleModelMap = new HashMap<>();
        if (memberModel == null || memberModel.monthlyDutyScheduleModelList == null) {
            return dutyScheduleModelMap;
        }

        for (final MonthlyDutyScheduleModel monthlyDutyScheduleModel : memberModel.monthlyDutyScheduleModelList) {
            if (Integer.parseInt(monthlyDutyScheduleModel.getYear()) != year
                    || Integer.parseInt(monthlyDutyScheduleModel.getMonth()) != month
                    || monthlyDutyScheduleModel.getDutyScheduleList() == null) {
                continue;
            }

            for (final DutyScheduleModel dutyScheduleModel : monthlyDutyScheduleModel.getDutyScheduleList()) {
                final String date = String.format(Locale.US, "%d-%02d-%02d", year, month, Integer.parseInt(dutyScheduleModel.getDay()));
                dutyScheduleModelMap.put(date, dutyScheduleModel);
            }
        }
        return dutyScheduleModelMap;
    }

    /**
     * The group name and the member name for the widget's caption, or null when the config does
     * not name a member of one of the user's groups.
     */
    public static Pair<String, String> getGroupNameAndMemberName(WidgetMemberConfig config) {
        final GroupModel groupModel = getGroupModel(config);
        if (groupModel == null) {
            return null;
        }

        for (final GroupMemberModel memberModel : groupModel.members) {
            if (memberModel.user != null && config.getMemberId().equals(memberModel.user.getUserId())) {
                return new Pair<>(groupModel.name, memberModel.user.getName());
            }
        }
        return null;
    }

    /**
     * The config's group when the config is on and still valid, as the setting screen checks it.
     */
    private static GroupModel getGroupModel(WidgetMemberConfig config) {
        if (config == null || !WidgetMemberView.verify(config)) {
            return null;
        }

        final UserModel userModel = UserDataManager.getInstance().getUserModel();
        return userModel.getGroupModel(config.getGroupId());
    }
}
