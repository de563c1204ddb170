/*
 * Holds the app's in-memory cache of per-user state and settings: local calendar accounts, place
 * lookups, holiday data, display and duty settings, and each user's monthly duty schedules, kept
 * in SyncMonthlyScheduleModel objects keyed by user id. Most of this data enters and leaves as
 * JSON through Gson, and each getXString method is paired with a setter that parses the same type
 * back, so the cache can be saved and restored. Schedule methods that take no user id use the user
 * from UserDataManager, and every per-user lookup creates and stores an empty
 * SyncMonthlyScheduleModel on first access. On top of the cache it builds the list of coworkers'
 * duties for a given day from a GroupModel, and it recomputes the remaining happy-day balance from
 * vacation duties. Only the synchronized calendar-list methods lock the instance; the other maps
 * are used without locking.
 */
package kr.dralaria.myduty.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentSkipListMap;

import kr.dralaria.api.models.DutyPartnerModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupBackgroundTemplateModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.DutyTagHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;

/**
 * 마이듀티에서 사용할 정보들을 보관하고, 임시 보관 데이터 입니다.
 * Cache 역할을 합니다.
 */
public class MyDutyModel {
    // 처음 회원가입 했는지 유무 입니다. 회원가입 했으면 true 입니다.
    private boolean newMember = false;
    // 그룹탭에서 선택된 그룹 아이디 입니다.
    private String selectedGroupId = "";
    // 처음 회원가입시 초기 기본정보 설정을 완료했는지 유무 입니다.
    private boolean completeFirstUserStep = false;

    // 화면에서 설정하는 컬러 설정 입니다.
    @Deprecated
    private ScreenColorEnum screenColorEnum = ScreenColorEnum.SoftRed;
    // 자동진동 모드 설정 여부입니다.
    private boolean autoVibrateMode = false;

    // 로컬 캘린더의 계정정보 입니다.
    private ArrayList<CalendarModel> calendarModelList = new ArrayList<CalendarModel>();

    // 해당 멤버의 월별 듀티정보 입니다.
    private Map<String, SyncMonthlyScheduleModel> syncMonthlyScheduleModelMap = new HashMap<String, SyncMonthlyScheduleModel>();

    // PlaceId를 키로 한 장소정보 입니다.
    private HashMap<String, PlaceModel> placeModelMap = new HashMap<String, PlaceModel>();

    // 달력에서 휴일정보 입니다.
    private HolidayModel holidayModel = null;

    // 각 사용자별 월별 듀티 업데이트 시간 입니다.
    private Map<String, String> memberDutyScheduleUpdateDateMap = new HashMap<String, String>();

    // 사용자별 변경된 듀티의 날짜 정보 입니다.
    private HashMap<String, HashSet<String>> updatedMemberDutyScheduleMap = new HashMap<String, HashSet<String>>();

    // 듀티 속성 설정 모델 입니다.
    private SetupMembersDutyModel setupMembersDutyModel = new SetupMembersDutyModel();
    // 화면 속성 설정 모델 입니다.
    private SetupScreenModel setupScreenModel = new SetupScreenModel();

    // 사용자의 국가입니다.
    private String country = "";
    // 듀티구분 표시 여부입니다.
    private Map<String, Boolean> dutyTagEnableMap = new HashMap<String, Boolean>();
    // 그룹 배경 화면 template 입니다.
    private GroupBackgroundTemplateModel groupBackgroundTemplateModel;

    // 언어
    private String language;

    /**
     * 해피데이 페이지에서의 휴가 사용일수를 리턴합니다.
     *
     * @return
     */
    private int getVacationCountByMonthlyDutySchedule(int year, int month) {
        // 현재로그인 사용자의 휴가 듀티 리스트 입니다.
        List<DutyModel> vacationDutyModelList = new ArrayList<DutyModel>();
        // 사내정책 듀티의 휴가 듀티리스트를 구합니다.
        ArrayList<DutyModel> dutyModelList = DutyManager.getInstance().getDutyModelList();
        // Only duties flagged as vacation in DutyManager's duty list are kept, and their order in
        // that list is preserved.
        for (DutyModel dutyModel : dutyModelList) {
            if (!dutyModel.vacation) {
                continue;
            }
            vacationDutyModelList.add(dutyModel);
        }

        // Requires a logged-in user model, which is dereferenced without a null check. Its
        // happy-day start and end months must parse as integers, or Integer.parseInt throws
        // NumberFormatException.
        UserModel userModel = UserDataManager.getInstance().getUserModel();
        String userId = userModel.getUserId();

        // Looking up the user's schedule holder also creates and stores an empty one when none
        // exists, so an unknown user is counted against an empty holder rather than causing a null
        // pointer.
        SyncMonthlyScheduleModel syncMonthlyScheduleModel = syncMonthlyScheduleModelMap.get(userId);
        if (syncMonthlyScheduleModel == null) {
            syncMonthlyScheduleModel = new SyncMonthlyScheduleModel();
            syncMonthlyScheduleModelMap.put(userId, syncMonthlyScheduleModel);
        }

        // The requested year and month, together with the user's happy-day start and end months,
        // are turned into a from/to year-month range. That whole range, not only the given month,
        // is passed to the counting step.
        DoubleSideFromToModel startEndDateModel = DateTimeUtils.getStartEndDateModel(year, month, Integer.parseInt(userModel.getHappyDaysStartMonth()), Integer.parseInt(userModel.getHappyDaysEndMonth()));
        // The count comes back as a scaled integer; setLocalHappyDay divides it by 10000, so a
        // return of 15000 becomes 1.5.
        return syncMonthlyScheduleModel.getVacationCount(vacationDutyModelList, startEndDateModel.fromYear, startEndDateModel.fromMonth, startEndDateModel.toYear, startEndDateModel.toMonth);
    }

    /**
     * 변경된 듀티일자를 추가합니다.
     *
     * @param yearMonth (YYYYMM)
     * @param updateDateList
     */
    public void addUpdatedMemberDutySchedule(String yearMonth, HashSet<String> updateDateList) {
        // Dates for the same yearMonth key are merged, not replaced: with {A} stored and {A, B}
        // added, the set becomes {A, B}. A null updateDateList makes addAll throw
        // NullPointerException. This map is separate from the per-user dates that
        // putUpdatedMonthlyScheduleDate keeps.
        HashSet<String> dateSet = updatedMemberDutyScheduleMap.get(yearMonth);
        if (dateSet == null) {
            dateSet = new HashSet<String>();
        }

        dateSet.addAll(updateDateList);
        // Putting the set back only matters for a newly created set, because an existing set has
        // already been changed in place.
        updatedMemberDutyScheduleMap.put(yearMonth, dateSet);
    }

    public void clearAllUpdatedMemberDutySchedule() {
        // Drops every yearMonth entry at once, unlike clearUpdatedMemberDutySchedule, which
        // removes a single key.
        updatedMemberDutyScheduleMap.clear();
    }

    /**
     * 멤버별 변경된 듀티일자가 저장된 hash 를 초기화합니다.
     */
    public void clearUpdatedMemberDutySchedule(String yearMonth) {
        // A yearMonth with no entry is a no-op.
        if (updatedMemberDutyScheduleMap.get(yearMonth) == null) {
            return;
        }
        updatedMemberDutyScheduleMap.remove(yearMonth);
    }

    // CalendarModel
    public synchronized CalendarModel getCalendarModel(final String id) {
        // A null id returns null at once. Null entries in the list are skipped, and the first
        // entry with an equal id wins.
        if (id == null) {
            return null;
        }

        for (CalendarModel model : calendarModelList) {
            if (model == null) {
                continue;
            }

            if (id.equals(model.getId())) {
                return model;
            }
        }

        return null;
    }

    public CalendarModel getCalendarModelByCalendarAccountId(String calendarAccountId) {
        // Returns the first model whose account id equals the argument, or null. Every element and
        // its account id must be non-null, because both are read directly.
        for (CalendarModel model : calendarModelList) {
            if (model.getCalendarAccountId()
                    .equals(calendarAccountId)) {
                return model;
            }
        }

        return null;
    }

    public ArrayList<CalendarModel> getCalendarModelList() {
        // Returns the live list itself, so callers see later changes made by setCalendarModelList.
        // getCalendarModelListSnapshot returns a copy instead.
        return calendarModelList;
    }

    public synchronized ArrayList<CalendarModel> getCalendarModelListSnapshot() {
        // The copy is made under the same instance lock as setCalendarModelList, so it never
        // reflects a half-finished clear and refill.
        return new ArrayList<>(calendarModelList);
    }

    /**
     * 사용자의 국가를 리턴합니다.
     *
     * @return
     */
    public String getCountry() {
        return country;
    }

    /**
     * [월별스케쥴에서] 특정 날짜의 듀티정보를 리턴합니다.
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public DutyModel getDutyModelByMonthlySchedule(int year, int month, int day) {
        // Null here covers a missing user or a blank user id, plus whatever
        // SyncMonthlyScheduleModel returns for a month it does not hold.
        Map<String, DutyScheduleModel> dutyScheduleModelMap = getDutyScheduleModelMap(year, month);
        if (dutyScheduleModelMap == null) {
            return null;
        }

        // The key is built with the same helper and "-" separator that setDutyScheduleModelMap
        // uses when storing, so both sides produce the same key for the same year, month and day.
        String yyyyMMdd = DateTimeUtils.getYyyyMMdd(year, month, day, "-");
        DutyScheduleModel dutyScheduleModel = dutyScheduleModelMap.get(yyyyMMdd);
        if (dutyScheduleModel == null) {
            return null;
        }

        // The schedule entry carries only a duty unit id; the full DutyModel is resolved from
        // DutyManager.
        return DutyManager.getInstance()
                .getDutyModel(dutyScheduleModel.getDutyUnitId());
    }

    /**
     * [월별스케쥴에서] 동료들의 듀티 정보를 리턴합니다.
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public ArrayList<DutyPartnerModel> getDutyPartnerModelList(String userId, GroupModel groupModel, int year, int month, int day) {
        // A null user id, group or member list gives an empty list rather than null, so callers
        // can iterate the result directly.
        if (userId == null || groupModel == null || groupModel.members == null) {
            return new ArrayList<DutyPartnerModel>();
        }

        ArrayList<DutyPartnerModel> partnerModelList = new ArrayList<DutyPartnerModel>();
        // Each member contributes at most one partner entry, taken from the first schedule entry
        // for the requested day. Members with no user, with no monthly schedules, or with the
        // caller's own user id are skipped.
        for (GroupMemberModel memberModel : groupModel.members) {

            // 사용자가 없거나 스케쥴이 없는 경우 continue
            if (memberModel.user == null || memberModel.monthlyDutyScheduleModelList == null) {
                continue;
            }

            // 사용자는 제외
            if (userId.equals(memberModel.user.getUserId())) {
                continue;
            }

            // 해당 날짜의 월 정보와 DutyScheduleModel의 month가 일치하면, 해당 멤버의 듀티 정보가 있는 것
            String targetYearMonth = String.format(Locale.US, "%d%02d", year, month);

            MonthlyDutyScheduleModel monthlyDutyScheduleModel = null;
            for (MonthlyDutyScheduleModel tempMonthlyDutyScheduleModel : memberModel.monthlyDutyScheduleModelList) {
                // The target is the year plus the zero-padded month, so 2024 and 3 give "202403".
                // Each stored schedule joins its year and month strings exactly as stored, so a
                // month held as "3" would give "20243" and never match. The first matching month
                // is used, and a member with no match adds nothing.
                String monthlyDutyScheduleYearMonth = String.format(Locale.US, "%s%s", tempMonthlyDutyScheduleModel.getYear(), tempMonthlyDutyScheduleModel
                        .getMonth());

                if (targetYearMonth.equals(monthlyDutyScheduleYearMonth)) {
                    monthlyDutyScheduleModel = tempMonthlyDutyScheduleModel;
                    break;
                }
            }

            if (monthlyDutyScheduleModel != null) {
                // 두 자리 문자열로 비교하기 위해 day 파라미터를 포매팅합니다.
                String formattedDay = String.format(Locale.US, "%02d", day);

                // 해당 날짜에만 듀티가 있으므로, 일치하는 날짜를 처리한 뒤 break 합니다.
                for (DutyScheduleModel dutyScheduleModel : monthlyDutyScheduleModel.getDutyScheduleList()) {
                    // model의 day와 포매팅한 파라미터 day를 비교합니다.
                    if (formattedDay.equals(dutyScheduleModel.getDay())) {
                        // dutyScheduleModel에서의 듀티유닛 아이디로 dutyUnitModelList에서 듀티유닛모델 획득
                        ArrayList<DutyUnitModel> dutyUnitModelList = memberModel.user.getDutyUnitList();

                        // The unit is looked up in the member's own duty unit list, not in
                        // DutyManager's list.
                        DutyUnitModel dutyUnitModel = null;
                        for (DutyUnitModel tempDutyUnitModel : dutyUnitModelList) {
                            if (dutyScheduleModel.getDutyUnitId()
                                    .equals(tempDutyUnitModel.getDutyUnitId())) {
                                dutyUnitModel = tempDutyUnitModel;
                                break;
                            }
                        }

                        // If the unit id is not in the member's list, break ends only the day
                        // loop, so this member is left out and the outer loop moves to the next
                        // member.
                        if (dutyUnitModel == null) {
                            break;
                        }

                        // When the helper returns a non-empty map of tagged units, the unit is
                        // swapped for the tagged version with the same id. A null or empty map
                        // keeps the unit found above.
                        Map<String, DutyUnitModel> dutyUnitModelMap = DutyTagHelper.getTaggedDutyUnits(groupModel, dutyUnitModelList);
                        if (dutyUnitModelMap == null || dutyUnitModelMap.isEmpty()) {
                            // no action
                        } else {
                            // A unit missing from a non-empty tag map drops this member, in the
                            // same way as an unknown unit id.
                            dutyUnitModel = dutyUnitModelMap.get(dutyUnitModel.getDutyUnitId());
                            if (dutyUnitModel == null) {
                                break;
                            }
                        }

                        // Name, owner id and thumbnail come from the member's user record; the
                        // matched unit and schedule entry are attached as they are.
                        DutyPartnerModel dutyPartnerModel = DutyPartnerModel.build(memberModel.user.getUserId(),
                                memberModel.user.getName(),
                                memberModel.user.getOwnerUserId(),
                                memberModel.user.getProfileImageThumbnail(),
                                dutyUnitModel,
                                dutyScheduleModel);

                        partnerModelList.add(dutyPartnerModel);
                        // The break stops after the first entry for the day, so a member with two
                        // entries on the same day is reported once.
                        break;
                    }
                }
            }
        }

        return partnerModelList;
    }

    /**
     * 특정 월, 일의 동료들의 듀티 정보를 리턴합니다.
     *
     * @param userId
     * @param groupModel
     * @return
     */
    public ArrayList<DutyPartnerModel> getDutyPartnerModelListForToday(String userId, GroupModel groupModel, int month, int day) {
        ArrayList<DutyPartnerModel> dutyPartnerModelList = new ArrayList<DutyPartnerModel>();
        // Expects a non-null user id, group and member list, because none is checked here. Each
        // member's flat dutyScheduleList is searched instead of the monthly schedules.
        for (GroupMemberModel memberModel : groupModel.members) {

            // 멤버가 없거나 스케쥴이 없는 경우 continue
            if (memberModel.user == null || memberModel.dutyScheduleList == null) {
                continue;
            }

            // 사용자는 제외
            if (userId.equals(memberModel.user.getUserId())) {
                continue;
            }

            // 두 자리 문자열로 비교하기 위해 month, day 파라미터를 포매팅합니다.
            String formattedMonth = String.format(Locale.US, "%02d", month);
            // Month and day are compared as two-digit strings, so 3 and 7 become "03" and "07".
            // The year is not compared, so the first entry with that month and day is used
            // whatever its year.
            String formattedDay = String.format(Locale.US, "%02d", day);

            // 해당 날짜에만 듀티가 있으므로, 일치하는 날짜를 처리한 뒤 break 합니다.
            for (DutyScheduleModel dutyScheduleModel : memberModel.dutyScheduleList) {
                // model의 월, 일과 포매팅한 파라미터 월, 일을 비교합니다.
                if (formattedMonth.equals(dutyScheduleModel.getMonth()) && formattedDay.equals(dutyScheduleModel.getDay())) {
                    // dutyScheduleModel에서의 듀티유닛 아이디로 dutyUnitModelList에서 듀티유닛모델 획득
                    ArrayList<DutyUnitModel> dutyUnitModelList = memberModel.user.getDutyUnitList();

                    // The unit lookup matches getDutyPartnerModelList, but no group tag mapping is
                    // applied, so the member's own unit goes into the result.
                    DutyUnitModel dutyUnitModel = null;
                    for (DutyUnitModel tempDutyUnitModel : dutyUnitModelList) {
                        if (dutyScheduleModel.getDutyUnitId()
                                .equals(tempDutyUnitModel.getDutyUnitId())) {
                            dutyUnitModel = tempDutyUnitModel;
                            break;
                        }
                    }

                    // An unknown unit id leaves this member out; only the inner loop is broken.
                    if (dutyUnitModel == null) {
                        break;
                    }

                    DutyPartnerModel dutyPartnerModel = DutyPartnerModel.build(memberModel.user.getUserId(),
                            memberModel.user.getName(),
                            memberModel.user.getOwnerUserId(),
                            memberModel.user.getProfileImageThumbnail(),
                            dutyUnitModel,
                            dutyScheduleModel);

                    dutyPartnerModelList.add(dutyPartnerModel);
                    break;
                }
            }
        }

        return dutyPartnerModelList;
    }

    /**
     * 특정 월별 확정듀티 정보를 리턴합니다.
     *
     * @param year
     * @param month
     * @return
     */
    public Map<String, DutyScheduleModel> getDutyScheduleModelMap(int year, int month) {
        // Callers must handle null, which is returned when there is no user model or its id is
        // null or empty.
        UserModel userModel = UserDataManager.getInstance()
                .getUserModel();
        if (userModel == null) {
            return null;
        }

        String userId = userModel.getUserId();
        if (userId == null || userId.isEmpty()) {
            return null;
        }

        // Delegates with the current user's id, and that lookup may add an empty schedule holder
        // for the user.
        return getDutyScheduleModelMap(userId, year, month);
    }

    /**
     * 듀티구분 사용 여부입니다.
     *
     * @return
     */
    public Map<String, Boolean> getDutyTagEnableMap() {
        return dutyTagEnableMap;
    }

    /**
     * Uses GsonProvider's instance, the same one setDutyTagEnableMap(String) uses, with an
     * explicit Map<String, Boolean> type so the JSON parses back into the same shape.
     */
    public String getDutyTagEnableMapString() {
        Gson gson = GsonProvider.getInstance();
        Type type = new TypeToken<Map<String, Boolean>>() {

        }.getType();
        return gson.toJson(dutyTagEnableMap, type);
    }

    public GroupBackgroundTemplateModel getGroupBackgroundTemplateModel() {
        return this.groupBackgroundTemplateModel;
    }

    public String getGroupBackgroundTemplateModelString() {
        // Gson writes a null template as the text "null", and
        // setGroupBackgroundTemplateModel(String) parses that text back to null.
        return CommonManager.getInstance()
                .getGson()
                .toJson(groupBackgroundTemplateModel, GroupBackgroundTemplateModel.class);
    }

    // Holiday CalendarModel
    public synchronized CalendarModel getHolidayCalendarModel() {
        // Returns the first non-null calendar flagged as a holiday calendar, or null if there is
        // none. The scan holds the instance lock like the other calendar-list readers.
        for (CalendarModel model : calendarModelList) {
            if (model == null) {
                continue;
            }

            if (model.isHolidayCalendar()) {
                return model;
            }
        }

        return null;
    }

    /**
     * 휴일 정보를 리턴합니다.
     */
    public HolidayModel getHolidayModel() {
        return holidayModel;
    }

    public String getHolidayModelString() {
        // A missing holiday model is written as an empty string, which setHolidayModel(String)
        // turns back into null.
        if (holidayModel == null) {
            return "";
        }

        return CommonManager.getInstance()
                .getGson()
                .toJson(holidayModel, HolidayModel.class);
    }

    /**
     * 언어정보
     *
     * @return
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 멤버별 월별 스케쥴 업데이트 시간 정보를 리턴합니다.
     *
     * @return
     */
    public String getMemberDutyScheduleUpdateDate(String yyyymmYear) {
        // Unknown keys give an empty string, never null.
        String updateDate = memberDutyScheduleUpdateDateMap.get(yyyymmYear);
        if (updateDate == null) {
            return "";
        }

        return updateDate;
    }

    /**
     * 멤버별 월별 듀티 업데이트 시간 정보를 문자열로 파싱하여 리턴합니다.
     *
     * @return
     */
    public String getMemberDutyScheduleUpdateDateString() {
        // Serializes the whole update-time map; setMemberDutyScheduleUpdateDate(String) reads the
        // same Map<String, String> type back.
        Gson gson = CommonManager.getInstance()
                .getGson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.toJson(memberDutyScheduleUpdateDateMap, type);
    }

    /**
     * 멤버별 월별 듀티 정보를 리턴합니다.
     *
     * @return
     */
    public Map<String, SyncMonthlyScheduleModel.MonthlySchedule> getMonthlyDutyScheduleMap() {
        // Expects a logged-in user model, because getUserModel() is dereferenced without a null
        // check, unlike in getDutyScheduleModelMap(int, int).
        String userId = UserDataManager.getInstance()
                .getUserModel()
                .getUserId();

        return getMonthlyDutyScheduleMap(userId);
    }

    /**
     * 장소모델을 리턴합니다.
     *
     * @return
     */
    public PlaceModel getPlaceModel(String placeId) {
        return placeModelMap.get(placeId);
    }

    /**
     * 장소명을 비교하여, 장소모델을 리턴합니다.
     *
     * @param placeId
     * @return
     */
    public PlaceModel getPlaceModelAfterCompare(String placeId, String placeName) {
        // Returns null when no place is cached under the id.
        PlaceModel placeModel = placeModelMap.get(placeId);
        if (placeModel == null) {
            return null;
        }

        // 장소명에서 도시명 제외한 장소명만 추출합니다.
        if (placeName.contains(",")) {
            // Only the part before the first comma is compared, so "City Hall, Seoul" becomes
            // "City Hall", which matches the name putPlaceModel stores for the same input. Neither
            // method trims this part.
            String[] tempPlaceNameList = placeName.split(",");
            // split drops trailing empty strings, so input made only of commas yields an empty
            // array, and the name becomes empty.
            if (tempPlaceNameList.length > 0) {
                placeName = tempPlaceNameList[0];
            } else {
                placeName = "";
            }
        }

        // 장소모델맵의 장소명과 placeId로 넘어온 장소명이 다르면 null을 리턴하고, 장소모델맵에서는 해당 모델을 삭제합니다.
        if (!placeModel.placeName.equals(placeName)) {
            // A name mismatch means the cached entry no longer fits this id, so it is removed and
            // null is returned. Later calls with the same id also return null until putPlaceModel
            // stores the place again.
            removePlaceModel(placeId);
            return null;
        }

        return placeModel;
    }

    /**
     * 장소모델맵을 리턴합니다.
     *
     * @return
     */
    public HashMap<String, PlaceModel> getPlaceModelMap() {
        // Returns the live map, so changes made by callers affect the cache directly.
        return placeModelMap;
    }

    public ScreenColorEnum getScreenColorEnum() {
        return screenColorEnum;
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    /**
     * 듀티 속성 설정 모델을 리턴합니다.
     *
     * @return
     */
    public SetupMembersDutyModel getSetupMembersDutyModel() {
        return setupMembersDutyModel;
    }

    /**
     * 듀티 속성 설정 모델을 JSON string 으로 리턴합니다.
     *
     * @return
     */
    public String getSetupMembersDutyModelString() {
        return CommonManager.getInstance()
                .getGson()
                .toJson(setupMembersDutyModel, SetupMembersDutyModel.class);
    }

    /**
     * 화면 속성 설정 모델을 리턴합니다.
     *
     * @return
     */
    public SetupScreenModel getSetupScreenModel() {
        return setupScreenModel;
    }

    /**
     * 화면 속성 설정 모델을 JSON string 으로 리턴합니다.
     *
     * @return
     */
    public String getSetupScreenModelString() {
        return CommonManager.getInstance()
                .getGson()
                .toJson(setupScreenModel, SetupScreenModel.class);
    }

    /**
     * 월별 스케쥴 모델을 문자열로 파싱하여 리턴합니다.
     *
     * @return
     */
    public String getSyncMonthlyScheduleModelString() {
        // The map includes every empty holder created as a side effect of lookups, so users who
        // were only queried are serialized too.
        Gson gson = CommonManager.getInstance()
                .getGson();
        Type type = new TypeToken<Map<String, SyncMonthlyScheduleModel>>() {
        }.getType();
        return gson.toJson(syncMonthlyScheduleModelMap, type);
    }

    /**
     * 사용자별로 변경된 듀티 일자 정보를 문자열로 파싱하여 리턴합니다.
     *
     * @return
     */
    public String getUpdatedMemberDutyScheduleString() {
        Gson gson = CommonManager.getInstance()
                .getGson();
        // The sets are written under a Collection<String> type so they become JSON arrays.
        // setUpdatedMemberDutySchedule reads the same type and turns each array back into a
        // HashSet.
        Type type = new TypeToken<Map<String, Collection<String>>>() {
        }.getType();
        return gson.toJson(updatedMemberDutyScheduleMap, type);
    }

    /**
     * 해피데이 기간의 시작 년도를 리턴합니다.
     *
     * @param year
     * @param month
     * @return
     */
    public int getYearByHappyDaysPeriod(int year, int month) {
        UserModel userModel = UserDataManager.getInstance()
                .getUserModel();

        // Uses the same range calculation as getVacationCountByMonthlyDutySchedule, so the user
        // model must exist and its happy-day months must be numeric.
        DoubleSideFromToModel startEndDateModel = DateTimeUtils.getStartEndDateModel(year, month, Integer.parseInt(userModel.getHappyDaysStartMonth()), Integer.parseInt
                (userModel
                .getHappyDaysEndMonth()));
        // Only the start year of the range is returned; setLocalHappyDay uses it to choose which
        // year's HappyDayModel to update.
        return startEndDateModel.fromYear;
    }

    public boolean isAutoVibrateMode() {
        return autoVibrateMode;
    }

    /**
     * 처음 회원가입시 초기 기본정보 설정을 완료했는지 유무 입니다.
     *
     * @return
     */
    public boolean isCompleteFirstUserStep() {
        return completeFirstUserStep;
    }

    public boolean isNewMember() {
        return newMember;
    }

    /**
     * placeName이 콤마(,)를 포함하는 장소명이면, 콤마를 기준으로 장소명과 장소명 상세 사항을 분류하여 장소모델맵에 put 합니다.
     *
     * @param placeId
     * @param placeName
     * @return
     */
    public void putPlaceModel(String placeId, String placeName, LatLng latLng) {
        String tempPlaceNameSimple = ""; // 장소명에서 도시명 등을 제외한 부가적으로 표시되는 명칭.
        String tempPlaceName = placeName; // 장소명에서 상세명칭까지 모두 제외한 장소명.

        // 콤마를 기준으로 장소명과 장소명 상세에 대해 분리를 진행합니다.
        if (tempPlaceName.contains(",")) {
            // The -1 limit keeps trailing empty strings, so index 1 always exists once the name
            // contains a comma, even for "Name,". Only the first two parts are kept: "A, B, C"
            // stores "A" as the name and "B" as the detail, and drops C. Only the detail is
            // trimmed.
            String[] tempPlaceNameArray = placeName.split("[,]", -1);
            tempPlaceName = tempPlaceNameArray[0];
            tempPlaceNameSimple = tempPlaceNameArray[1].trim();
        }

        PlaceModel placeModel = PlaceModel.build(placeId, tempPlaceName, tempPlaceNameSimple, latLng);
        // An existing entry with the same id is replaced.
        placeModelMap.put(placeId, placeModel);
    }

    public void putUpdatedMonthlyScheduleDate(final String yearMonth, final HashSet<String> updatedDateList) {
        // Stores the dates in the current user's schedule holder, not in
        // updatedMemberDutyScheduleMap. The user model must be non-null.
        String userId = UserDataManager.getInstance()
                .getUserModel()
                .getUserId();
        putUpdatedMonthlyScheduleDate(userId, yearMonth, updatedDateList);
    }

    /**
     * 장소모델맵에서 해당 장소모델을 삭제합니다.
     *
     * @param placeId
     */
    public void removePlaceModel(String placeId) {
        // A missing id is a no-op.
        PlaceModel placeModel = getPlaceModel(placeId);
        if (placeModel == null) {
            return;
        }

        placeModelMap.remove(placeId);
    }

    public void setAutoVibrateMode(boolean autoVibrateMode) {
        this.autoVibrateMode = autoVibrateMode;
    }

    public synchronized void setCalendarModelList(ArrayList<CalendarModel> modelList) {
        // The list object is reused, so references handed out by getCalendarModelList stay valid.
        // Passing that same list as modelList leaves it empty, because clear runs before addAll
        // copies from it.
        calendarModelList.clear();
        calendarModelList.addAll(modelList);
    }

    /**
     * 회원가입시 초기 기본정보 설정을 완료후 저장하기 위해 설정합니다.
     */
    public void setCompleteFirstUserStep(boolean completeFirstUserStep) {
        this.completeFirstUserStep = completeFirstUserStep;
    }

    /**
     * 사용자의 국가정보를 저장합니다.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setDefaultCalendarAccountList() {
        ArrayList<CalendarModel> calendarModelList = new ArrayList<>();

        // The manager's map is a ConcurrentSkipListMap, so keys are visited in ascending order,
        // and that order becomes the cached list's order.
        ConcurrentSkipListMap<String, CalendarModel> accountModelMap = CalendarManager.getInstance()
                .getCalendarModelMap();
        // A null or empty account map leaves the existing list untouched instead of clearing it.
        if (accountModelMap == null || accountModelMap.isEmpty()) {
            // No operation.
        } else {
            for (String key : accountModelMap.keySet()) {
                // get can return null if the entry was removed after its key was seen.
                // getCalendarModel and getHolidayCalendarModel skip null entries.
                CalendarModel model = accountModelMap.get(key);
                calendarModelList.add(model);
            }

            setCalendarModelList(calendarModelList);
        }
    }

    /**
     * 확정듀티 정보를 설정합니다.
     *
     * @param yyyyStartDate
     * @param yyyyEndDate
     * @param dutyScheduleModelList
     */
    public void setDutyScheduleModelMap(String yyyyStartDate, String yyyyEndDate, ArrayList<DutyScheduleModel> dutyScheduleModelList) {
        // Expects a logged-in user. The schedules are stored under that user's id as a full sync
        // with no deleted-schedule information.
        String userId = UserDataManager.getInstance()
                .getUserModel()
                .getUserId();
        setDutyScheduleModelMap(userId, yyyyStartDate, yyyyEndDate, dutyScheduleModelList);
    }

    /**
     * 듀티구분 표시 여부입니다.
     */
    public void setDutyTagEnableMap(String dutyTagEnableMap) {
        Gson gson = GsonProvider.getInstance();
        Type type = new TypeToken<Map<String, Boolean>>() {

        }.getType();
        // Gson returns null for null or empty input, and the fallback below keeps the field
        // non-null. Malformed JSON throws instead of falling back.
        this.dutyTagEnableMap = gson.fromJson(dutyTagEnableMap, type);
        if (this.dutyTagEnableMap == null) {
            this.dutyTagEnableMap = new HashMap<String, Boolean>();
        }
    }

    /**
     * 그룹 배경설정 화면 template
     *
     * @param groupBackground
     */
    public void setGroupBackgroundTemplateModel(String groupBackground) {
        // Null or empty input clears the template. Any other text is parsed, and the text "null"
        // also yields null.
        if (groupBackground == null || groupBackground.isEmpty()) {
            groupBackgroundTemplateModel = null;
            return;
        }

        groupBackgroundTemplateModel = CommonManager.getInstance()
                .getGson()
                .fromJson(groupBackground, GroupBackgroundTemplateModel.class);
    }

    /**
     * 휴일 정보를 설정합니다.
     *
     * @param holidayModelString
     */
    public void setHolidayModel(String holidayModelString) {
        // Null or empty input clears the holiday data, which matches getHolidayModelString writing
        // "" for a missing model.
        if (holidayModelString == null || holidayModelString.isEmpty()) {
            holidayModel = null;
            return;
        }

        holidayModel = CommonManager.getInstance()
                .getGson()
                .fromJson(holidayModelString, HolidayModel.class);
    }

    /**
     * 언어정보를 설정합니다.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalHappyDay(String year, String month) {
        // 변수를 가공합니다.
        int y = Integer.parseInt(year);
        // Year and month must both be numeric strings, or Integer.parseInt throws
        // NumberFormatException.
        int m = Integer.parseInt(month);

        // The happy-day year comes from getYearByHappyDaysPeriod rather than from y itself.
        int happyDayYear = getYearByHappyDaysPeriod(y, m);

        UserModel userModel = UserDataManager.getInstance()
                .getUserModel();

        // Without a HappyDayModel for that year, nothing is changed.
        HappyDayModel localHappyDayModel = userModel.getHappyDayModel(happyDayYear);
        if (localHappyDayModel == null) {
            return;
        }

        // The scaled count is divided by 10000f: with a total of 15.0 and a count of 25000,
        // vacationCount is 2.5 and remainDaysDecimal becomes 12.5.
        float vacationCount = getVacationCountByMonthlyDutySchedule(y, m) / 10000f;
        // The model is changed in place on the user's record, and nothing is returned. The cast
        // below truncates toward zero, so 12.5 gives remainDays 12 and -0.5 gives 0.
        localHappyDayModel.remainDaysDecimal = localHappyDayModel.totalDaysDecimal - vacationCount;

        /** remainDays(정수값) 필드도 설정합니다. */
        localHappyDayModel.remainDays = (int) localHappyDayModel.remainDaysDecimal;
    }

    /**
     * 사용자별 월별 듀티 정보의 업데이트 시간을 설정합니다.
     *
     * @param modelString
     */
    public void setMemberDutyScheduleUpdateDate(final String modelString) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // Replaces the whole map rather than merging into it. Gson's null result for null or empty
        // text is replaced with an empty map.
        memberDutyScheduleUpdateDateMap = CommonManager.getInstance()
                .getGson()
                .fromJson(modelString, type);
        if (memberDutyScheduleUpdateDateMap == null) {
            memberDutyScheduleUpdateDateMap = new HashMap<String, String>();
        }
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
    }

    public void setPlaceModelMap(HashMap<String, PlaceModel> placeModelMap) {
        // The given map becomes the cache itself, so later puts and removes here are visible to
        // the caller, and the reverse. Passing null makes later lookups throw.
        this.placeModelMap = placeModelMap;
    }

    public void setScreenColorEnum(ScreenColorEnum screenColorEnum) {
        this.screenColorEnum = screenColorEnum;
    }

    public void setSelectedGroupId(String selectedGroupID) {
        this.selectedGroupId = selectedGroupID;
    }

    /**
     * 듀티 속성 설정 모델을 설정합니다.
     *
     * @param setupMembersDutyModelString
     */
    public void setSetupMembersDutyModel(final String setupMembersDutyModelString) {
        // Null, empty or "null" input keeps the current model, unlike setHolidayModel(String),
        // which clears its field. The "null" case covers the text Gson writes for a null model.
        if (setupMembersDutyModelString == null || setupMembersDutyModelString.length() == 0 || setupMembersDutyModelString.equals("null")) {
            // No action.
        } else {
            setupMembersDutyModel = CommonManager.getInstance()
                    .getGson()
                    .fromJson(setupMembersDutyModelString, SetupMembersDutyModel.class);
        }
    }

    /**
     * 화면 속성 설정 모델을 설정합니다.
     *
     * @param setupScreenModelString
     */
    public void setSetupScreenModel(final String setupScreenModelString) {
        // Follows the same rule as setSetupMembersDutyModel: such input leaves the current screen
        // settings in place.
        if (setupScreenModelString == null || setupScreenModelString.length() == 0 || setupScreenModelString.equals("null")) {
            // No action.
        } else {
            setupScreenModel = CommonManager.getInstance()
                    .getGson()
                    .fromJson(setupScreenModelString, SetupScreenModel.class);
        }
    }

    /**
     * 사용자별 월별 스케쥴 모델을 설정합니다.
     *
     * @param modelString
     */
    public void setSyncMonthlyScheduleModelsMap(final String modelString) {
        Type type = new TypeToken<Map<String, SyncMonthlyScheduleModel>>() {
        }.getType();

        Gson gson = CommonManager.getInstance()
                .getGson();
        // The old map is cleared before parsing, so if fromJson throws, the cache is left empty
        // rather than holding the previous data.
        syncMonthlyScheduleModelMap.clear();
        // Null or empty text parses to null, which is replaced with an empty map below.
        syncMonthlyScheduleModelMap = gson.fromJson(modelString, type);
        if (syncMonthlyScheduleModelMap == null) {
            syncMonthlyScheduleModelMap = new HashMap<String, SyncMonthlyScheduleModel>();
        }
    }

    public void setUpdatedMemberDutySchedule(String updatedMemberDutyScheduleString) {
        Type type = new TypeToken<Map<String, Collection<String>>>() {
        }.getType();
        // Each value is read as a generic collection, since JSON arrays carry no set type.
        Map<String, Collection<String>> _updatedMemberDutyScheduleMap = CommonManager.getInstance()
                .getGson()
                .fromJson(updatedMemberDutyScheduleString, type);

        HashMap<String, HashSet<String>> tempUpdatedMemberDutyScheduleMap = new HashMap<String, HashSet<String>>();

        // A null or empty string parses to null, which leaves the rebuilt map empty.
        if (_updatedMemberDutyScheduleMap != null) {
            for (Iterator<Entry<String, Collection<String>>> iterator = _updatedMemberDutyScheduleMap.entrySet()
                    .iterator(); iterator.hasNext(); ) {
                Entry<String, Collection<String>> entry = iterator.next();

                Collection<String> value = entry.getValue();
                // Keys whose value is null are left out entirely.
                if (value == null) {
                    continue;
                }
                HashSet<String> valueList = new HashSet<String>(value);
                // Null dates inside a collection are removed, so the sets hold only non-null
                // strings, and duplicate dates collapse in the HashSet.
                valueList.remove(null);

                tempUpdatedMemberDutyScheduleMap.put(entry.getKey(), valueList);
            }
        }

        // The whole map is swapped for the rebuilt one, so existing entries are discarded, not
        // merged.
        updatedMemberDutyScheduleMap = tempUpdatedMemberDutyScheduleMap;
    }

    public Map<String, SyncMonthlyScheduleModel.MonthlySchedule> getMonthlyDutyScheduleMap(String userId) {
        // Creates and stores an empty holder for an unknown user, so the result comes from a
        // holder even for a user that was never synced.
        SyncMonthlyScheduleModel syncMonthlyScheduleModel = syncMonthlyScheduleModelMap.get(userId);
        if (syncMonthlyScheduleModel == null) {
            syncMonthlyScheduleModel = new SyncMonthlyScheduleModel();
            syncMonthlyScheduleModelMap.put(userId, syncMonthlyScheduleModel);
        }

        return syncMonthlyScheduleModel.getMonthlyDutyScheduleMap();
    }

    public void putUpdatedMonthlyScheduleDate(String userId, final String yearMonth, final HashSet<String> updatedDateList) {
        // Uses the same get-or-create step as the other per-user methods; the dates are kept
        // inside that user's holder under yearMonth.
        SyncMonthlyScheduleModel syncMonthlyScheduleModel = syncMonthlyScheduleModelMap.get(userId);
        if (syncMonthlyScheduleModel == null) {
            syncMonthlyScheduleModel = new SyncMonthlyScheduleModel();
            syncMonthlyScheduleModelMap.put(userId, syncMonthlyScheduleModel);
        }

        syncMonthlyScheduleModel.putUpdatedMonthlyScheduleDate(yearMonth, updatedDateList);
    }

    /**
     * 확정듀티 정보를 설정합니다.
     *
     * @param userId
     * @param yyyyStartDate
     * @param yyyyEndDate
     * @param dutyScheduleModelList
     */
    public void setDutyScheduleModelMap(String userId, String yyyyStartDate, String yyyyEndDate, ArrayList<DutyScheduleModel> dutyScheduleModelList) {
        // The short form means a full sync with no deleted-schedule information.
        setDutyScheduleModelMap(userId, yyyyStartDate, yyyyEndDate, dutyScheduleModelList, true, null);
    }

    /**
     * 확정듀티 정보를 설정합니다.
     *
     * @param userId
     * @param yyyyStartDate
     * @param yyyyEndDate
     * @param dutyScheduleModelList
     * @param fullSync              월별 전체 업데이트 여부.
     * @param deletedInfo           삭제된 스케줄 정보
     */
    public void setDutyScheduleModelMap(String userId, String yyyyStartDate, String yyyyEndDate, ArrayList<DutyScheduleModel> dutyScheduleModelList, boolean fullSync,
                                        MultipleDutyScheduleModel deletedInfo) {
        // A null or empty list still reaches the holder below as an empty map, so the holder is
        // updated even when there are no schedules.
        Map<String, DutyScheduleModel> dutyScheduleModelMap = new HashMap<String, DutyScheduleModel>();

        if (dutyScheduleModelList != null && dutyScheduleModelList.size() > 0) {
            for (DutyScheduleModel dutyScheduleModel : dutyScheduleModelList) {
                // Year, month and day are stored as strings and parsed here. A non-numeric value
                // throws NumberFormatException, and nothing is stored for the call.
                int year = Integer.parseInt(dutyScheduleModel.getYear());
                int month = Integer.parseInt(dutyScheduleModel.getMonth());
                int day = Integer.parseInt(dutyScheduleModel.getDay());

                // Entries are keyed by date, so when two entries share a date, only the later one
                // in list order is kept.
                dutyScheduleModelMap.put(DateTimeUtils.getYyyyMMdd(year, month, day, "-"), dutyScheduleModel);
            }
        }

        SyncMonthlyScheduleModel syncMonthlyScheduleModel = syncMonthlyScheduleModelMap.get(userId);
        if (syncMonthlyScheduleModel == null) {
            syncMonthlyScheduleModel = new SyncMonthlyScheduleModel();
            syncMonthlyScheduleModelMap.put(userId, syncMonthlyScheduleModel);
        }

        // The two strings are joined with no separator, so "2024" and "03" give "202403". That is
        // the same shape as the key getDutyScheduleModelMap builds from year 2024 and month 3 with
        // "%d%02d".
        syncMonthlyScheduleModel.putDutyScheduleModelMap(String.format(Locale.US, "%s%s", yyyyStartDate, yyyyEndDate), dutyScheduleModelMap, fullSync, deletedInfo);
    }

    public void setMemberDutyScheduleUpdateDate(String memberId, String updateDate) {
        // Overwrites any earlier update time stored under the same key.
        memberDutyScheduleUpdateDateMap.put(memberId, updateDate);
    }

    public void setSetupMembersDutyModel(SetupMembersDutyModel setupMembersDutyModel) {
        // A null here replaces the model. getSetupMembersDutyModelString then writes "null", which
        // the string setter ignores, so the field stays null.
        this.setupMembersDutyModel = setupMembersDutyModel;
    }

    public void setSetupScreenModel(SetupScreenModel setupScreenModel) {
        this.setupScreenModel = setupScreenModel;
    }

    public Map<String, DutyScheduleModel> getDutyScheduleModelMap(String userId, int year, int month) {
        SyncMonthlyScheduleModel syncMonthlyScheduleModel = syncMonthlyScheduleModelMap.get(userId);
        if (syncMonthlyScheduleModel == null) {
            syncMonthlyScheduleModel = new SyncMonthlyScheduleModel();
            syncMonthlyScheduleModelMap.put(userId, syncMonthlyScheduleModel);
        }

        // The month is zero-padded, so year 2024 and month 3 give "202403".
        return syncMonthlyScheduleModel.getDutyScheduleModelMap(String.format(Locale.US, "%d%02d", year, month));
    }

    /**
     * 듀티구분 표시 여부입니다.
     *
     * @param dutyTagEnableMap
     */
    public void setDutyTagEnableMap(Map<String, Boolean> dutyTagEnableMap) {
        // The given map is stored as it is, null included, unlike setDutyTagEnableMap(String),
        // which falls back to an empty map.
        this.dutyTagEnableMap = dutyTagEnableMap;
    }

    /**
     * 그룹 배경설정 화면 template
     *
     * @param groupBackgroundTemplateModel
     */
    public void setGroupBackgroundTemplateModel(GroupBackgroundTemplateModel groupBackgroundTemplateModel) {
        this.groupBackgroundTemplateModel = groupBackgroundTemplateModel;
    }

    /**
     * 휴일 정보를 설정합니다.
     *
     * @param holidayModel
     */
    public void setHolidayModel(HolidayModel holidayModel) {
        this.holidayModel = holidayModel;
    }


}
