/*
 * Finds the "good days" of one month for a group: days on which no member has a duty that is
 * neither an off day nor a vacation. Every day of the month, keyed "yyyyMMdd", is first seeded
 * with a "userId_true" entry for each member. Each member's duty schedules for the requested month
 * then add "userId_<isOffDay||isVacation>" entries, and a day is good only if none of its entries
 * parses as false. The first overload works on the selected group from UserDataManager and maps
 * date to true. The second takes a list of groups and maps date to (groupId to true). Groups with
 * fewer than two members contribute nothing.
 */
package kr.dralaria.myduty.helpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;

public class DutyGoodDays {
    public static HashMap<String, Boolean> getGoodDayMap(int year, int month) {
        HashMap<String, Boolean> goodDayMap = new HashMap<>();
        String selectedGroupId = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();

        // An empty selected group id, an unknown group, or a group with one member or none all
        // yield an empty map.
        if (!selectedGroupId.isEmpty()) {
            GroupModel selectedGroupModel = UserDataManager.getInstance().getUserModel().getGroupModel(selectedGroupId);

            if (selectedGroupModel == null) {
                return goodDayMap;
            }

            if (selectedGroupModel.members != null && (selectedGroupModel.members.size() > 1)) {
                String loginUserId = UserDataManager.getInstance().getUserModel().getUserId();
                for (GroupMemberModel member : selectedGroupModel.members) {
                    if (member.user != null && loginUserId.equals(member.user.getUserId())) {
                        // The logged-in user's member entry is passed to
                        // DutyManager.updateGroupMemberModelByLocalData before any schedule is
                        // read, so whatever that call changes on the member is used below.
                        DutyManager.getInstance().updateGroupMemberModelByLocalData(member);
                        break;
                    }
                }

                // 날짜 -> "userId_goodDay" 목록
                HashMap<String, HashSet<String>> tempGoodDayMap = new HashMap<>();
                // The calendar is set to the first day of the requested year and month, so the
                // day count (for example 28, 29, 30 or 31) matches that month.
                Calendar calendar = DateTimeUtils.getCalendar(year, month, 1);
                // For example, year 2024 and month 2 give 29 days. The same month value is used in
                // the keys and compared with each schedule's parsed month.
                int maxSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                String goodDay = Boolean.toString(true);

                // Seeding every member as "true" for every day means a member with no duty on a
                // day never blocks it.
                for (int day = 1; day <= maxSize; day++) {
                    HashSet<String> userIdList = new HashSet<>();
                    for (GroupMemberModel member : selectedGroupModel.members) {
                        if (member.user == null) {
                            continue;
                        }
                        String userId = member.user.getUserId();
                        // The verdict is read back by splitting on "_" and taking index 1, which
                        // expects user ids without an underscore.
                        userIdList.add(userId + "_" + goodDay);
                    }

                    String key = String.format(Locale.US, "%04d%02d%02d", year, month, day);
                    tempGoodDayMap.put(key, userIdList);
                }

                HashMap<String, DutyUnitModel> myDutyUnitMap = new HashMap<>();

                for (GroupMemberModel member : selectedGroupModel.members) {
                    UserModel userModel = member.user;

                    if (userModel == null || member.monthlyDutyScheduleModelList == null) {
                        continue;
                    }

                    ArrayList<DutyUnitModel> dutyUnitList = userModel.getDutyUnitList();
                    if (dutyUnitList == null) {
                        continue;
                    }

                    // The map is reused but cleared per member, so each member's duty unit ids
                    // resolve only against that member's own units.
                    myDutyUnitMap.clear();
                    for (DutyUnitModel dutyUnit : dutyUnitList) {
                        myDutyUnitMap.put(dutyUnit.getDutyUnitId(), dutyUnit);
                    }

                    for (MonthlyDutyScheduleModel monthlyDutySchedule : member.monthlyDutyScheduleModelList) {

                        // Non-numeric year or month strings are skipped so that parseInt below
                        // cannot throw.
                        if (!AndroidUtils.isNumeric(monthlyDutySchedule.getYear()) || !AndroidUtils.isNumeric(monthlyDutySchedule.getMonth())) {
                            continue;
                        }

                        int modelYear = Integer.parseInt(monthlyDutySchedule.getYear());
                        int modelMonth = Integer.parseInt(monthlyDutySchedule.getMonth());

                        // 년도, 월 체크
                        if (modelYear != year || modelMonth != month) {
                            continue;
                        }

                        if (monthlyDutySchedule.dutyScheduleList.size() == 0) {
                            continue;
                        }

                        // 개인일정
                        for (DutyScheduleModel dutySchedule : monthlyDutySchedule.dutyScheduleList) {

                            DutyUnitModel dutyUnitModel = myDutyUnitMap.get(dutySchedule.getDutyUnitId());

                            // A duty whose unit id is not among the member's units is ignored,
                            // leaving the seeded "true" in place.
                            if (dutyUnitModel == null) {
                                continue;
                            }

                            boolean isGoodDay = dutyUnitModel.isOffDay() || dutyUnitModel.isVacation();

                            // This matches a seeded key only when the getters return zero-padded
                            // parts, such as "2024"+"03"+"05" = "20240305". Any other form starts
                            // a new set under that string.
                            String yyyymmddKey = dutySchedule.getYear() + dutySchedule.getMonth() + dutySchedule.getDay();

                            HashSet<String> userIdList = tempGoodDayMap.get(yyyymmddKey);
                            if (userIdList == null) {
                                userIdList = new HashSet<>();
                            }

                            // The seeded "userId_true" stays in the set, so a duty day adds
                            // "userId_false" beside it. For example, {"a_true","b_true","b_false"}
                            // is not good, while duplicate entries collapse.
                            userIdList.add(member.user.getUserId() + "_" + Boolean.toString(isGoodDay));
                            tempGoodDayMap.put(yyyymmddKey, userIdList);
                        }
                    }
                }

                // Boolean.parseBoolean gives false for anything other than "true" (any case). Days
                // that are not good are never added, so the map holds only true values.
                for (String yyyymmddKey : tempGoodDayMap.keySet()) {
                    HashSet<String> userIdList = tempGoodDayMap.get(yyyymmddKey);

                    boolean isGoodDay = true;
                    for (String userId : userIdList) {
                        boolean tempIsGoodDay = Boolean.parseBoolean(userId.split("[_]")[1]);
                        if (!tempIsGoodDay) {
                            isGoodDay = false;
                            break;
                        }
                    }

                    if (isGoodDay) {
                        goodDayMap.put(yyyymmddKey, true);
                    }
                }

                return goodDayMap;
            }
        }

        return goodDayMap;
    }

    /**
     * Runs the same computation for several groups at once, without the selected-group lookup or
     * the local-data refresh. A date appears in the result only when at least one group is good on
     * it.
     */
    public static Map<String, Map<String, Boolean>> getGoodDayMap(int year, int month, List<GroupModel> groupModelList) {
        Map<String, Map<String, Boolean>> result = new HashMap<>();

        Map<String, Map<String, Set<String>>> tempGoodDayMap = new HashMap<>();
        Calendar calendar = DateTimeUtils.getCalendar(year, month, 1);
        int maxSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String goodDay = Boolean.toString(true);

        for (int day = 1; day <= maxSize; day++) {
            Map<String, Set<String>> groupIdMap = new HashMap<>();

            // Null groups and groups with one member or none are skipped here and again in the
            // schedule loop, so they never reach the result.
            for (GroupModel groupModel : groupModelList) {
                if (groupModel == null) {
                    continue;
                }

                if (groupModel.members == null || groupModel.members.size() <= 1) {
                    continue;
                }

                String groupId = groupModel.groupId;
                Set<String> userIdList = new HashSet<>();
                for (GroupMemberModel member : groupModel.members) {
                    if (member.user == null) {
                        continue;
                    }
                    String userId = member.user.getUserId();
                    userIdList.add(userId + "_" + goodDay);
                }

                groupIdMap.put(groupId, userIdList);
            }

            String key = String.format(Locale.US, "%04d%02d%02d", year, month, day);
            tempGoodDayMap.put(key, groupIdMap);
        }

        Map<String, DutyUnitModel> myDutyUnitMap = new HashMap<>();
        // Counts, per group, the members who have a non-empty schedule list for the requested
        // month. A group with no such members is stored with 0.
        Map<String, Integer> groupMemberCountMap = new HashMap<>();

        for (GroupModel groupModel : groupModelList) {
            if (groupModel == null) {
                continue;
            }

            if (groupModel.members == null || groupModel.members.size() <= 1) {
                continue;
            }

            String groupId = groupModel.groupId;
            int memberCount = 0;
            for (GroupMemberModel member : groupModel.members) {
                UserModel userModel = member.user;

                if (userModel == null || member.monthlyDutyScheduleModelList == null) {
                    continue;
                }

                ArrayList<DutyUnitModel> dutyUnitList = userModel.getDutyUnitList();
                if (dutyUnitList == null) {
                    continue;
                }

                // The map is cleared per member, as in the single-group version, so unit ids
                // resolve only against that member's units.
                myDutyUnitMap.clear();
                for (DutyUnitModel dutyUnit : dutyUnitList) {
                    myDutyUnitMap.put(dutyUnit.getDutyUnitId(), dutyUnit);
                }

                for (MonthlyDutyScheduleModel monthlyDutySchedule : member.monthlyDutyScheduleModelList) {

                    if (!AndroidUtils.isNumeric(monthlyDutySchedule.getYear()) || !AndroidUtils.isNumeric(monthlyDutySchedule.getMonth())) {
                        continue;
                    }

                    int modelYear = Integer.parseInt(monthlyDutySchedule.getYear());
                    int modelMonth = Integer.parseInt(monthlyDutySchedule.getMonth());

                    // 년도, 월 체크
                    if (modelYear != year || modelMonth != month) {
                        continue;
                    }

                    if (monthlyDutySchedule.dutyScheduleList.size() == 0) {
                        continue;
                    }

                    // Incremented only after the year, month and empty-list checks pass.
                    memberCount++;
                    // 개인일정
                    for (DutyScheduleModel dutySchedule : monthlyDutySchedule.dutyScheduleList) {
                        DutyUnitModel dutyUnitModel = myDutyUnitMap.get(dutySchedule.getDutyUnitId());

                        if (dutyUnitModel == null) {
                            continue;
                        }

                        boolean isGoodDay = dutyUnitModel.isOffDay() || dutyUnitModel.isVacation();

                        String yyyymmddKey = dutySchedule.getYear() + dutySchedule.getMonth() + dutySchedule.getDay();

                        // Gets or creates the day's map, then the group's set. The same
                        // year+month+day zero-padding expectation applies as in the single-group
                        // version.
                        Map<String, Set<String>> groupIdMap = tempGoodDayMap.get(yyyymmddKey);
                        if (groupIdMap == null) {
                            groupIdMap = new HashMap<>();
                        }

                        Set<String> userIdList = groupIdMap.get(groupId);
                        if (userIdList == null) {
                            userIdList = new HashSet<>();
                        }

                        // A false entry added next to the seeded "userId_true" makes the day not
                        // good for this group only. Other groups on the same date are unaffected.
                        userIdList.add(member.user.getUserId() + "_" + Boolean.toString(isGoodDay));
                        groupIdMap.put(groupId, userIdList);
                        tempGoodDayMap.put(yyyymmddKey, groupIdMap);
                    }
                }
            }

            groupMemberCountMap.put(groupId, memberCount);
        }

        result.clear();

        for (String yyyymmddKey : tempGoodDayMap.keySet()) {
            Map<String, Set<String>> groupIdMap = tempGoodDayMap.get(yyyymmddKey);

            // Each group is judged independently on each date.
            for (String groupId : groupIdMap.keySet()) {
                Set<String> userIdList = groupIdMap.get(groupId);

                boolean isGoodDay = true;
                for (String userId : userIdList) {
                    boolean tempIsGoodDay = Boolean.parseBoolean(userId.split("[_]")[1]);
                    if (!tempIsGoodDay) {
                        isGoodDay = false;
                        break;
                    }
                }

                if (isGoodDay) {
                    // The inner map is created lazily, so dates where no group is good are absent
                    // from the result.
                    Map<String, Boolean> resultGroupMap = result.get(yyyymmddKey);
                    if (resultGroupMap == null) {
                        resultGroupMap = new HashMap<>();
                    }

                    resultGroupMap.put(groupId, true);
                    result.put(yyyymmddKey, resultGroupMap);
                }
            }
        }

        return result;
    }
}
