/*
 * A user record mapped to and from JSON by Gson, where each @SerializedName field carries one key
 * and several lists hold the user's groups, duty units, calendar accounts, devices, happy days and
 * nested UserModel entries in hamsters. Most lists are edited by linear scans that upsert, find or
 * delete the first entry whose key matches: userId for hamsters, customTag or dutyUnitId for duty
 * units and calendar accounts, groupId for groups. Only the group methods synchronize on this
 * object. getGroupList hands out a copy, and setGroupList and replaceGroupList drop duplicate
 * groupIds. addGroupModel merges an incoming group into the one it replaces, keeping that group's
 * preference, sort position and monthly duty schedules. getHappyDayList fills in missing years,
 * and getYearAndTotalDaysPair flattens the happy days into two comma-separated strings.
 */
package kr.dralaria.api.models;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.core.misc.NumberFormatUtils;

public class UserModel {

    /**
     * Two-digit month strings that seed happyDaysStartMonth and happyDaysEndMonth. They survive
     * deserialization whenever the JSON omits those keys.
     */
    public static final String DEFAULT_START_MONTH = "01";
    public static final String DEFAULT_END_MONTH = "12";

    /**
     * Gson builds instances through this no-arg constructor, so the field initializers run and
     * lists start empty rather than null. A list becomes null only when the JSON sends an explicit
     * null.
     */
    public UserModel() {
        super();
    }

    @SerializedName("userId")
    private String userId = null;

    private int sortIndex;

    /**
     * Reads and writes go through the synchronized group methods. The field can still be null
     * after deserializing an explicit null, which is why each of those methods checks for it.
     */
    @SerializedName("groups")
    private ArrayList<GroupModel> groupList = new ArrayList<GroupModel>();

    /**
     * Keys the groups by groupId in a LinkedHashMap, so a later duplicate replaces the earlier
     * value but keeps the first one's position. For example, [A1, B, A2] becomes [A2, B]. Null
     * groups and groups with a null groupId are dropped. A null source yields a new empty list,
     * and the caller's list is never kept.
     */
    private ArrayList<GroupModel> dedupGroupList(List<GroupModel> source) {
        if (source == null) {
            return new ArrayList<GroupModel>();
        }

        Map<String, GroupModel> mergedGroups = new LinkedHashMap<String, GroupModel>();
        for (GroupModel group : source) {
            if (group == null || group.groupId == null) {
                continue;
            }
            mergedGroups.put(group.groupId, group);
        }
        return new ArrayList<GroupModel>(mergedGroups.values());
    }

    @SerializedName("dutyUnits")
    private ArrayList<DutyUnitModel> dutyUnitList = new ArrayList<DutyUnitModel>();

    @SerializedName("calendarAccounts")
    private ArrayList<CalendarAccountModel> calendarAccountList = new ArrayList<CalendarAccountModel>();

    @SerializedName("devices")
    private ArrayList<DeviceModel> deviceList = new ArrayList<DeviceModel>();

    @SerializedName("email")
    private String email;

    @SerializedName("openLoginId")
    private String openLoginId;

    @SerializedName("name")
    private String name;

    @SerializedName("officeName")
    private String workplaceName;

    @SerializedName("officeUnitName")
    private String workplaceUnitName;

    @SerializedName("officeAddress")
    private String workplaceAddress;

    @SerializedName("officeLatitude")
    private String workplaceLatitude;

    @SerializedName("officeLongitude")
    private String workplaceLongitude;

    @SerializedName("sex")
    private String sex;
    @SerializedName("profileImage")
    private ProfileImageModel profileImage = new ProfileImageModel();

    @SerializedName("profileImageThumbnail")
    private ProfileImageThumbnailModel profileImageThumbnail = new ProfileImageThumbnailModel();

    @SerializedName("registTime")
    private String registTime;

    @SerializedName("registTimeOfKorea")
    private String registTimeOfKorea;

    @SerializedName("lastLoginTime")
    private String lastLoginTime;

    @SerializedName("lastLoginTimeOfKorea")
    private String lastLoginTimeOfKorea;

    @SerializedName("country")
    private String country;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("from")
    private String from;

    /**
     * The JSON key is spelled "isRecievePush"; the annotation, not the field name, decides what
     * Gson matches.
     */
    @SerializedName("isRecievePush")
    private boolean isReceivePush;

    @SerializedName("isSyncMode")
    private boolean isSyncMode;

    @SerializedName("happyDaysStartMonth")
    private String happyDaysStartMonth = DEFAULT_START_MONTH; //default January

    @SerializedName("happyDaysEndMonth")
    private String happyDaysEndMonth = DEFAULT_END_MONTH; // default December

    @SerializedName("happyDays")
    private List<HappyDayModel> happyDayList = new ArrayList<HappyDayModel>();

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("birthdayInLunarCalendar")
    private boolean birthdayInLunarCalendar;

    @SerializedName("limit")
    private UserLimitModel limit;

    @SerializedName("language")
    private String language;

    /**
     * Public and unsynchronized; entries are treated as unique by userId in addHamster, getHamster
     * and removeHamster.
     */
    @SerializedName("hamsters")
    public List<UserModel> hamsters = new ArrayList<UserModel>();

    @SerializedName("subscription")
    private SubscriptionModel subscription;

    @SerializedName("ownerUserId")
    private String ownerUserId;


    /**
     * Upserts by userId. A match is replaced at its existing index, otherwise the hamster is
     * appended. The argument and its userId must be non-null or equals throws, while existing
     * entries with a null id simply never match.
     */
    public void addHamster(UserModel hamster) {
        if(hamsters == null) {
            hamsters = new ArrayList<UserModel>();
        }

        String hamsterUserId = hamster.getUserId();
        int size = hamsters.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            UserModel userModel = hamsters.get(i);
            if (hamsterUserId.equals(userModel.getUserId())) {
                hamsters.set(i, hamster);
                isExist = true;
                break;
            }
        }

        //신규 개체 일 경우
        if (!isExist) {
            hamsters.add(hamster);
        }
    }

    public void changeSyncMode() {
        isSyncMode = !isSyncMode;
    }

    /**
     * 캘린더 계정 삭제
     */
    public void deleteCalendarAccountModel(String calendarAccountId) {
        // The loop bound is captured before removing, so the break right after remove is what
        // keeps the next get from running past the shrunken list. Entries with a null
        // calendarAccountId throw NullPointerException.
        int size = calendarAccountList.size();
        for (int i = 0; i < size; i++) {
            CalendarAccountModel calendarAccount = calendarAccountList.get(i);
            if (calendarAccount.calendarAccountId.equals(calendarAccountId)) {
                calendarAccountList.remove(i);
                break;
            }
        }
    }

    /**
     * 근무처 리스트에서 근무처 삭제
     */
    public void deleteDutyUnitModel(String dutyUnitId) {
        // Same first-match removal as for calendar accounts. The break is required for the same
        // reason, and an entry with a null dutyUnitId throws.
        int size = dutyUnitList.size();
        for (int i = 0; i < size; i++) {
            DutyUnitModel dutyUnitModel = dutyUnitList.get(i);
            if (dutyUnitModel.getDutyUnitId().equals(dutyUnitId)) {
                dutyUnitList.remove(i);
                break;
            }
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public ArrayList<CalendarAccountModel> getCalendarAccountList() {
        return calendarAccountList;
    }

    /**
     * customTag에 해당하는 캘린더 계정 조회
     */
    public CalendarAccountModel getCalendarAccountModel(String customTag) {
        // Returns the first account whose customTag matches, or null. A null customTag argument
        // throws.
        for (CalendarAccountModel calendarAccount : calendarAccountList) {
            if (customTag.equals(calendarAccount.customTag)) {
                return calendarAccount;
            }
        }

        return null;
    }

    public String getCountry() {
        return country;
    }

    public ArrayList<DeviceModel> getDeviceList() {
        return deviceList;
    }

    public ArrayList<DutyUnitModel> getDutyUnitList() {
        return dutyUnitList;
    }

    /**
     * customTag에 해당하는 근무처 조회
     */
    public DutyUnitModel getDutyUnitModel(String customTag) {

        // First match by custom tag or null; the argument must be non-null, while null tags on
        // entries just fail to match.
        for (DutyUnitModel dutyUnitModel : dutyUnitList) {
            if (customTag.equals(dutyUnitModel.getCustomTag())) {
                return dutyUnitModel;
            }
        }

        return null;
    }

    /**
     * dutyUnitId에 해당하는 근무처 조회
     */
    public DutyUnitModel getDutyUnitModelByDutyUnitId(String dutyUnitId) {

        // Compares with the argument on the left, so null entry ids are skipped but a null
        // argument throws.
        for (DutyUnitModel dutyUnitModel : dutyUnitList) {
            if (dutyUnitId.equals(dutyUnitModel.getDutyUnitId())) {
                return dutyUnitModel;
            }
        }

        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns a new list under the lock, so the caller can iterate while other threads add or
     * remove. The GroupModel objects inside are the same instances, not copies.
     */
    public synchronized ArrayList<GroupModel> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<GroupModel>();
        }
        return new ArrayList<GroupModel>(groupList);
    }

    /**
     * Returns the first group with this id, skipping null entries. TextUtils.equals tolerates null
     * ids on the stored groups.
     */
    public synchronized GroupModel getGroupModel(String groupId) {
        if (groupId == null || groupList == null || groupList.isEmpty()) {
            return null;
        }
        for (GroupModel group : groupList) {
            if (group != null && TextUtils.equals(group.groupId, groupId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Returns null when no userId matches. Unlike addHamster, this needs hamsters to be non-null.
     */
    public UserModel getHamster(String hamsterUserId) {
        UserModel hamster = null;

        int size = hamsters.size();
        for (int i = 0; i < size; i++) {
            UserModel userModel = hamsters.get(i);

            if (hamsterUserId.equals(userModel.getUserId())) {
                hamster = userModel;
                break;
            }
        }

        return hamster;
    }

    public List<UserModel> getHamsters() {
        return hamsters;
    }

    /**
     * This getter mutates the list. A null list is replaced, and each HappyDayYearEnum year
     * lacking an entry gets HappyDayModel.build(year, 20, 20) appended. If only one of two enum
     * years is present, one entry is added after the existing ones. The live list is returned, not
     * a copy.
     */
    public List<HappyDayModel> getHappyDayList() {
        if (happyDayList == null) {
            happyDayList = new ArrayList<HappyDayModel>();
        }
        for (HappyDayYearEnum enumeration: HappyDayYearEnum.values()) {
            final int year = enumeration.getYear();
            HappyDayModel happyDayModel = getHappyDayModel(year);
            if (happyDayModel == null) {
                happyDayModel = HappyDayModel.build(Integer.toString(year), 20, 20);
                happyDayList.add(happyDayModel);
            }
        }
        return happyDayList;
    }

    /**
     * Matches by the decimal text of the year, so 2024 looks for exactly "2024". Null entries are
     * skipped, and a null list returns null without being created.
     */
    public HappyDayModel getHappyDayModel(int year) {
        if (happyDayList == null) return null;
        final String stringYear = String.valueOf(year);
        for (HappyDayModel happyDayModel: happyDayList) {
            if (happyDayModel == null) continue;
            if (stringYear.equals(happyDayModel.year)) {
                return happyDayModel;
            }
        }
        return null;
    }

    public String getHappyDaysEndMonth() {
        return happyDaysEndMonth;
    }

    public String getHappyDaysStartMonth() {
        return happyDaysStartMonth;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastLoginTimeOfKorea() {
        return lastLoginTimeOfKorea;
    }

    public UserLimitModel getLimit() {
        return limit;
    }

    /**
     * Serializes limit on its own with Gson; setLimitModel reads the same form back. A null limit
     * produces the text "null".
     */
    public String getLimitModelString() {
        Gson gson = new Gson();
        return gson.toJson(this.limit, UserLimitModel.class);
    }

    public String getName() {
        return name;
    }

    public String getOpenLoginId() {
        return openLoginId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public ProfileImageModel getProfileImage() {
        return this.profileImage;
    }

    public ProfileImageThumbnailModel getProfileImageThumbnail() {
        return profileImageThumbnail;
    }

    public String getRegistTime() {
        return registTime;
    }

    public String getRegistTimeOfKorea() {
        return registTimeOfKorea;
    }

    public String getSex() {
        return sex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public SubscriptionModel getSubscription() {
        return subscription;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkplaceAddress() {
        return workplaceAddress;
    }

    public String getWorkplaceLatitude() {
        return workplaceLatitude;
    }

    public String getWorkplaceLongitude() {
        return workplaceLongitude;
    }

    public String getWorkplaceName() {
        return workplaceName;
    }

    public String getWorkplaceUnitName() {
        return workplaceUnitName;
    }

    /**
     * Calls getHappyDayList first so every enum year is present. It then walks the entries once,
     * appending the year and the formatted total to two builders in the same order, so position n
     * in both strings refers to the same entry. For entries "2023" and "2024", the first string is
     * "2023,2024".
     */
    public Pair<String, String> getYearAndTotalDaysPair() {
        final List<HappyDayModel> yearDayList = getHappyDayList();
        final StringBuilder yearSb = new StringBuilder();
        final StringBuilder totalDaySb = new StringBuilder();
        for (HappyDayModel happyDayModel: yearDayList) {
            yearSb.append(happyDayModel.year).append(",");
            String string = NumberFormatUtils.toAsciiString(happyDayModel.totalDaysDecimal);
            // The assignment inside append stores the formatted total back on each model as a side
            // effect, besides adding it to the CSV.
            totalDaySb.append(happyDayModel.totalDaysString = string);
            totalDaySb.append(",");
        }
        final String yearCsv = yearSb.toString();
        // Each value was followed by a comma, so cutting the last character removes the trailing
        // one.
        final String yearString = yearCsv.substring(0, yearCsv.length() - 1);
        final String totalDaysCsv = totalDaySb.toString();
        final String totalDaysString = totalDaysCsv.substring(0, totalDaysCsv.length() - 1);
        return new Pair<String, String>(yearString, totalDaysString);
    }

    public boolean isBirthdayInLunarCalendar() {
        return birthdayInLunarCalendar;
    }

    /**
     * 게스트 회원 여부 확인
     *
     * @return true/false
     */
    public boolean isNoname() {
        // A null origin counts as a guest; otherwise the origin must equal the Noname key exactly.
        if (this.from == null) {
            return true;
        } else {
            return this.from.equals(UserFromTypeEnum.Noname.getKey());
        }
    }

    public boolean isReceivePush() {
        return isReceivePush;
    }

    public boolean isSyncMode() {
        return isSyncMode;
    }

    /**
     * Upserts by groupId under the lock; TextUtils.equals lets a null id match a stored null id. A
     * replacement inherits the old group's sortIndex and stays at the same index. A new group gets
     * the pre-add size as its sortIndex, so with three groups it gets 3 and goes last.
     */
    public synchronized void addGroupModel(GroupModel groupModel) {
        if (groupModel == null) {
            return;
        }

        if (groupList == null) {
            groupList = new ArrayList<GroupModel>();
        }

        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            GroupModel existingGroup = groupList.get(i);
            if (existingGroup == null || !TextUtils.equals(existingGroup.groupId, groupModel.groupId)) {
                continue;
            }

            // Must run before set replaces the entry, because existingGroup is the source of the
            // preference and schedules being carried over.
            mergeGroupModel(groupModel, existingGroup);
            groupModel.setSortIndex(existingGroup.getSortIndex());
            groupList.set(i, groupModel);
            DebugLog.log("UserModel | updateGroupModel | size: " + groupList.size() + " | id: " + groupModel.groupId + " | name: " + groupModel.name + " | index: " + groupModel.getSortIndex());
            return;
        }

        groupModel.setSortIndex(groupList.size());
        groupList.add(groupModel);
        DebugLog.log("UserModel | addGroupModel | size: " + groupList.size() + " | id: " + groupModel.groupId + " | name: " + groupModel.name + " | index: " + groupModel.getSortIndex());
    }

    /**
     * Only the first group with this id is removed. Reading size each pass keeps the bound correct
     * after the removal.
     */
    public synchronized void removeGroupModel(String groupId) {
        if (groupId == null || groupList == null || groupList.isEmpty()) {
            return;
        }
        for (int i = 0; i < groupList.size(); i++) {
            final GroupModel group = groupList.get(i);
            if (group != null && TextUtils.equals(group.groupId, groupId)) {
                groupList.remove(i);
                break;
            }
        }
    }

    /**
     * The index is found first and removed with remove(int), so an unknown userId leaves the list
     * untouched. The argument must be non-null.
     */
    public void removeHamster(String hamsterUserId) {
        int hamsterIndex = -1;

        final int size = hamsters.size();
        for (int i = 0; i < size; i++) {
            final UserModel user = hamsters.get(i);
            if (hamsterUserId.equals(user.getUserId())) {
                hamsterIndex = i;
                break;
            }
        }

        if (hamsterIndex == -1) {
            return;
        }
        hamsters.remove(hamsterIndex);
    }

    /**
     * Same deduplication as setGroupList but accepts any List; the stored list is always a new
     * ArrayList.
     */
    public synchronized void replaceGroupList(List<GroupModel> groups) {
        groupList = dedupGroupList(groups);
    }

    /**
     * Copies state from existingModel into currentModel. For each current member with a userId and
     * a schedule list, it finds the first existing member with that id. It then merges both
     * schedule lists in a TreeMap keyed by year plus month, existing entries first, so current
     * wins for a shared month and months only in existing are kept.
     */
    private void mergeGroupModel(GroupModel currentModel, GroupModel existingModel) {
        if (currentModel == null || existingModel == null) {
            return;
        }
        // Set before the member checks, so the preference carries over even when either members
        // list is null.
        currentModel.setPreference(existingModel.getPreference());

        if (currentModel.members == null || existingModel.members == null) {
            return;
        }

        for (GroupMemberModel currentMember : currentModel.members) {
            if (currentMember == null || currentMember.user == null || currentMember.monthlyDutyScheduleModelList == null) {
                continue;
            }

            final String currentUserId = currentMember.user.getUserId();
            if (TextUtils.isEmpty(currentUserId)) {
                continue;
            }

            for (GroupMemberModel existingMember : existingModel.members) {
                if (existingMember == null || existingMember.user == null || !TextUtils.equals(currentUserId, existingMember.user.getUserId())) {
                    continue;
                }

                final TreeMap<String, MonthlyDutyScheduleModel> monthlyDutyScheduleModelTreeMap = new TreeMap<String, MonthlyDutyScheduleModel>();
                if (existingMember.monthlyDutyScheduleModelList != null) {
                    for (MonthlyDutyScheduleModel monthlyDutyScheduleModel : existingMember.monthlyDutyScheduleModelList) {
                        if (monthlyDutyScheduleModel == null) {
                            continue;
                        }

                        String year = monthlyDutyScheduleModel.getYear();
                        String month = monthlyDutyScheduleModel.getMonth();
                        // TreeMap orders by this text, so "202403" precedes "202411". An unpadded
                        // month would misorder, since "20243" sorts after "202411".
                        String key = year + month;
                        monthlyDutyScheduleModelTreeMap.put(key, monthlyDutyScheduleModel);
                    }
                }

                for (MonthlyDutyScheduleModel currentSchedule : currentMember.monthlyDutyScheduleModelList) {
                    if (currentSchedule == null) {
                        continue;
                    }

                    String year = currentSchedule.getYear();
                    String month = currentSchedule.getMonth();
                    String key = year + month;
                    monthlyDutyScheduleModelTreeMap.put(key, currentSchedule);
                }

                // Refills the current member's own list in place, so any holder of that list sees
                // the merged schedules.
                currentMember.monthlyDutyScheduleModelList.clear();
                currentMember.monthlyDutyScheduleModelList.addAll(monthlyDutyScheduleModelTreeMap.values());
                // Only the first existing member with the same userId contributes schedules.
                break;
            }
        }
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayInLunarCalendar(boolean isChecked) {
        this.birthdayInLunarCalendar = isChecked;
    }

    public void setCalendarAccountList(ArrayList<CalendarAccountModel> calendarAccountList) {
        this.calendarAccountList = calendarAccountList;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceList(ArrayList<DeviceModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setDutyUnitList(ArrayList<DutyUnitModel> dutyUnitList) {
        this.dutyUnitList = dutyUnitList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Stores a deduplicated copy, so later changes to the caller's list do not reach this object.
     */
    public synchronized void setGroupList(ArrayList<GroupModel> groupList) {
        this.groupList = dedupGroupList(groupList);
    }

    /**
     * Stores the reference as given. If it is null, addHamster recreates the list, but getHamster
     * and removeHamster need it non-null.
     */
    public void setHamsters(List<UserModel> hamsters) {
        this.hamsters = hamsters;
    }

    /**
     * A null list is accepted; the next getHappyDayList replaces it and fills in the enum years.
     */
    public void setHappyDayList(List<HappyDayModel> happyDayList) {
        this.happyDayList = happyDayList;
    }

    public void setHappyDaysEndMonth(String happyDaysEndMonth) {
        this.happyDaysEndMonth = happyDaysEndMonth;
    }

    public void setHappyDaysStartMonth(String happyDaysStartMonth) {
        this.happyDaysStartMonth = happyDaysStartMonth;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastLoginTimeOfKorea(String lastLoginTimeOfKorea) {
        this.lastLoginTimeOfKorea = lastLoginTimeOfKorea;
    }

    public void setLimit(UserLimitModel limit) {
        this.limit = limit;
    }

    /**
     * Parses JSON of the form produced by getLimitModelString. Malformed text makes Gson throw
     * JsonSyntaxException, and null text sets limit to null.
     */
    public void setLimitModel(String limitModelString) {
        Gson gson = new Gson();
        limit = gson.fromJson(limitModelString, UserLimitModel.class);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenLoginId(String openLoginId) {
        this.openLoginId = openLoginId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setProfileImage(ProfileImageModel profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileImageThumbnail(ProfileImageThumbnailModel profileImageThumbnail) {
        this.profileImageThumbnail = profileImageThumbnail;
    }

    public void setReceivePush(boolean isReceivePush) {
        this.isReceivePush = isReceivePush;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setRegistTimeOfKorea(String registTimeOfKorea) {
        this.registTimeOfKorea = registTimeOfKorea;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setSubscription(SubscriptionModel subscription) {
        this.subscription = subscription;
    }

    public void setSyncMode(boolean isSyncMode) {
        this.isSyncMode = isSyncMode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkplaceAddress(String workplaceAddress) {
        this.workplaceAddress = workplaceAddress;
    }

    public void setWorkplaceLatitude(String workplaceLatitude) {
        this.workplaceLatitude = workplaceLatitude;
    }

    public void setWorkplaceLongitude(String workplaceLongitude) {
        this.workplaceLongitude = workplaceLongitude;
    }

    public void setWorkplaceName(String workplaceName) {
        this.workplaceName = workplaceName;
    }

    public void setWorkplaceUnitName(String workplaceUnitName) {
        this.workplaceUnitName = workplaceUnitName;
    }

    /**
     * Upserts by customTag, replacing the first match in place or appending. Both the argument's
     * and each scanned entry's customTag are used with equals, so a null tag on a scanned entry
     * throws.
     */
    public void updateCalendarAccountModel(CalendarAccountModel calendarAccountModel) {
        int size = calendarAccountList.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            CalendarAccountModel calendarAccount = calendarAccountList.get(i);

            if (calendarAccount.customTag.equals(calendarAccountModel.customTag)) {
                calendarAccountList.set(i, calendarAccountModel);
                isExist = true;
                break;
            }
        }

        //신규 개체 일 경우
        if (!isExist) {
            calendarAccountList.add(calendarAccountModel);
        }
    }

    /**
     * 근무처 List에 근무처 추가
     */
    public void updateDutyUnitModel(DutyUnitModel dutyUnitModel) {
        // Matches on custom tag, not on dutyUnitId as deleteDutyUnitModel does, so an entry with a
        // new tag but an existing id is appended as a second entry.
        int size = dutyUnitList.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            DutyUnitModel dutyUnit = dutyUnitList.get(i);

            if (dutyUnit.getCustomTag().equals(dutyUnitModel.getCustomTag())) {
                dutyUnitList.set(i, dutyUnitModel);
                isExist = true;
                break;
            }
        }

        //신규 개체 일 경우
        if (!isExist) {
            dutyUnitList.add(dutyUnitModel);
        }
    }
}
