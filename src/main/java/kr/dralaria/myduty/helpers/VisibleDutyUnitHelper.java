/*
 * Builds the duty units to display, keyed by duty unit id. With no group member it uses the
 * device's own duty units, copied from DutyManager into DutyUnitModel objects. With a member it
 * uses that member's list, then lets DutyTagHelper replace the result with tagged units for the
 * given group when it returns any. Callers get the member's map, the tagged map or the device map,
 * whichever applies.
 */
package kr.dralaria.myduty.helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;

public class VisibleDutyUnitHelper {

    /**
     * 표시용 근무단위 정보 조회
     * - 근무태그 있으면 태그 근무단위, 없으면 모든 근무단위 정보 조회
     * - 그룹멤버 있으면 멤버 근무단위, 없으면 모든 근무단위 정보 조회
     */
    public static Map<String, DutyUnitModel> getDutyUnitsForVisible(final GroupMemberModel groupMemberModel, final String groupId) {
        // The device units are built even when a member is given, because DutyTagHelper also
        // receives them.
        ArrayList<DutyUnitModel> deviceDutyUnits = getDutyModels();

        List<DutyUnitModel> targetDutyUnitList;
        if (groupMemberModel != null) {
            // groupMemberModel.user must be non-null whenever a member is passed.
            targetDutyUnitList = groupMemberModel.user.getDutyUnitList();
        } else {
            targetDutyUnitList = deviceDutyUnits;
        }

        Map<String, DutyUnitModel> targetDutyUnitMap = new HashMap<>();
        for (final DutyUnitModel dutyUnitModel : targetDutyUnitList) {
            // Units that share an id collapse into one entry, and the last in the list wins.
            targetDutyUnitMap.put(dutyUnitModel.getDutyUnitId(), dutyUnitModel);
        }

        if (groupMemberModel != null) {
            UserModel userModel = UserDataManager.getInstance().getUserModel();
            if (userModel != null) {
                GroupModel groupModel = userModel.getGroupModel(groupId);
                Map<String, DutyUnitModel> taggedDutyUnits = DutyTagHelper.getTaggedDutyUnits(groupModel, deviceDutyUnits, targetDutyUnitMap);
                // A null or empty tagged result falls back to the member's own map, and a missing
                // current user skips tagging altogether.
                if (taggedDutyUnits != null && !taggedDutyUnits.isEmpty()) {
                    return taggedDutyUnits;
                }
            }
        }

        return targetDutyUnitMap;
    }

    private static ArrayList<DutyUnitModel> getDutyModels() {
        ArrayList<DutyUnitModel> dutyUnitList = new ArrayList<>();
        List<DutyModel> deviceDutyUnitList = DutyManager.getInstance().getDutyModelList();
        // The loop walks a snapshot, so changes to the manager's list after this line do not
        // affect it.
        final List<DutyModel> cloneDeviceDutyUnitList = new ArrayList<>(deviceDutyUnitList);
        for (DutyModel localDutyUnitModel : cloneDeviceDutyUnitList) {
            if (localDutyUnitModel == null) {
                continue;
            }

            // Local colors are ints and are converted to hex strings for DutyUnitModel, for both
            // the unit color and its text color.
            DutyUnitModel dutyUnitClone = DutyUnitModel.build(
                    localDutyUnitModel.getDutyUnitId(),
                    localDutyUnitModel.name,
                    AndroidUtils.getColorIntToHex(localDutyUnitModel.getColor()),
                    localDutyUnitModel.allDay,
                    localDutyUnitModel.offDay,
                    localDutyUnitModel.vacation,
                    localDutyUnitModel.startTime,
                    localDutyUnitModel.endTime,
                    localDutyUnitModel.getCustomTag(),
                    localDutyUnitModel.getVacationWeight(),
                    AndroidUtils.getColorIntToHex(localDutyUnitModel.getTextColor())
            );
            dutyUnitList.add(dutyUnitClone);
        }
        return dutyUnitList;
    }
}
