/*
 * Holds one user's account record as it maps to JSON through the Gson @SerializedName keys, with
 * nested lists of devices, duty units, calendar accounts, groups, happy days and other UserModel
 * entries called hamsters. Lookup, upsert and delete helpers find entries by linear scan on an id
 * or tag field. Group upserts first merge the old and new members' monthly schedules. Some getters
 * also change state on read: getGroupList removes duplicate groups and getHappyDayList adds
 * missing years, so callers see the normalised lists.
 */
package kr.dralaria.mydutyapi.models;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.models.DeviceModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.enums.UserFromTypeEnum;

public class UserModel {

	/**
	 * Default range for happyDaysStartMonth and happyDaysEndMonth, stored as two-digit strings and
	 * applied in the constructor.
	 */
	public static final String DEFAULT_START_MONTH = "01";
	public static final String DEFAULT_END_MONTH = "12";

	@SerializedName("userId")
	private String userId;
	@SerializedName("ownerUserId")
	private String ownerUserId;
	@SerializedName("from")
	private String from;
	@SerializedName("openLoginId")
	private String openLoginId;
	@SerializedName("name")
	private String name;
	@SerializedName("email")
	private String email;
	@SerializedName("profileImage")
	private ProfileImageModel profileImage;
	@SerializedName("profileImageThumbnail")
	private ProfileImageThumbnailModel profileImageThumbnail;
	@SerializedName("registTime")
	private String registTime;
	@SerializedName("registTimeOfKorea")
	private String registTimeOfKorea;
	@SerializedName("lastLoginTime")
	private String lastLoginTime;
	@SerializedName("lastLoginTimeOfKorea")
	private String lastLoginTimeOfKorea;
	@SerializedName("devices")
	private ArrayList<DeviceModel> deviceList;
	@SerializedName("timezone")
	private String timezone;
	@SerializedName("isRecievePush")
	private boolean isReceivePush;
	@SerializedName("isSyncMode")
	private boolean isSyncMode;
	@SerializedName("dutyUnits")
	private ArrayList<DutyUnitModel> dutyUnitList;
	@SerializedName("calendarAccounts")
	private ArrayList<CalendarAccountModel> calendarAccountList;
	@SerializedName("groups")
	private ArrayList<GroupModel> groupList;

	/**
	 * Zero-padded month strings such as "01"; they default to the full year, "01" to "12", until
	 * the payload or a setter overrides them.
	 */
	@SerializedName("happyDaysStartMonth")
	private String happyDaysStartMonth;
	@SerializedName("happyDaysEndMonth")
	private String happyDaysEndMonth;
	@SerializedName("happyDays")
	private List<HappyDayModel> happyDayList;

	/**
	 * Other UserModel records held by this user; addHamster, removeHamster and getHamster find
	 * entries by matching getUserId().
	 */
	@SerializedName("hamsters")
	public List<UserModel> hamsters;

	@SerializedName("birthday")
	private String birthday;
	@SerializedName("birthdayInLunarCalendar")
	private boolean birthdayInLunarCalendar;
	@SerializedName("sex")
	private String sex;

	/**
	 * The JSON keys use "office" while the Java fields use "workplace"; renaming these fields does
	 * not change the wire format, because the annotation sets the key.
	 */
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
	@SerializedName("limit")
	private UserLimitModel limit;

	private int sortIndex;

	/**
	 * Creates every list and the profile image objects up front, so the lookup loops below walk an
	 * empty list instead of meeting null on a fresh instance.
	 */
	public UserModel() {
		userId = null;
		profileImage = new ProfileImageModel();
		profileImageThumbnail = new ProfileImageThumbnailModel();
		deviceList = new ArrayList<DeviceModel>();
		dutyUnitList = new ArrayList<DutyUnitModel>();
		calendarAccountList = new ArrayList<CalendarAccountModel>();
		groupList = new ArrayList<GroupModel>();
		happyDaysStartMonth = DEFAULT_START_MONTH;
		happyDaysEndMonth = DEFAULT_END_MONTH;
		happyDayList = new ArrayList<HappyDayModel>();
		hamsters = new ArrayList<UserModel>();
	}

	/**
	 * A missing origin counts as the Noname type, so a user with from == null returns true.
	 */
	public boolean isNoname() {
		return from == null ? true : from.equals(UserFromTypeEnum.Noname.getKey());
	}

	/**
	 * Matches on getDutyUnitId() and returns the first hit, or null. The argument must not be
	 * null, because it is the receiver of equals.
	 */
	public DutyUnitModel getDutyUnitModelByDutyUnitId(String dutyUnitId) {
		for (DutyUnitModel dutyUnitModel : dutyUnitList) {
			if (dutyUnitId.equals(dutyUnitModel.getDutyUnitId())) {
				return dutyUnitModel;
			}
		}

		return null;
	}

	/**
	 * Same scan as getDutyUnitModelByDutyUnitId, but keyed on the custom tag. That is the key
	 * updateDutyUnitModel uses to decide between replace and append.
	 */
	public DutyUnitModel getDutyUnitModel(String customTag) {
		for (DutyUnitModel dutyUnitModel : dutyUnitList) {
			if (customTag.equals(dutyUnitModel.getCustomTag())) {
				return dutyUnitModel;
			}
		}

		return null;
	}

	/**
	 * Upsert keyed on customTag. The first element with an equal tag is replaced in place and
	 * keeps its position; if no tag matches, the model is appended at the end.
	 */
	public void updateDutyUnitModel(DutyUnitModel dutyUnitModel) {
		int nSize = dutyUnitList.size();
		for (int i = 0; i < nSize; i++) {
			DutyUnitModel thisDutyUnitModel = dutyUnitList.get(i);
			if (thisDutyUnitModel.getCustomTag().equals(dutyUnitModel.getCustomTag())) {
				// 수정인 경우
				dutyUnitList.set(i, dutyUnitModel);
				return;
			}
		}

		// 입력인 경우
		dutyUnitList.add(dutyUnitModel);
	}

	/**
	 * Removes only the first element whose dutyUnitId matches, then stops, so the shifted indices
	 * after remove(i) are never visited. Lookup here is by id, unlike updateDutyUnitModel, which
	 * goes by tag.
	 */
	public void deleteDutyUnitModel(String dutyUnitId) {
		int nSize = dutyUnitList.size();
		for (int i = 0; i < nSize; i++) {
			DutyUnitModel dutyUnitModel = dutyUnitList.get(i);
			if (dutyUnitModel.getDutyUnitId().equals(dutyUnitId)) {
				dutyUnitList.remove(i);
				break;
			}
		}
	}

	/**
	 * Returns the first calendar account whose public customTag field equals the argument, or null
	 * when none match.
	 */
	public CalendarAccountModel getCalendarAccountModel(String customTag) {
		for (CalendarAccountModel calendarAccountModel : calendarAccountList) {
			if (customTag.equals(calendarAccountModel.customTag)) {
				return calendarAccountModel;
			}
		}

		return null;
	}

	/**
	 * Upsert keyed on customTag, with the same replace-in-place or append rule as
	 * updateDutyUnitModel.
	 */
	public void updateCalendarAccountModel(CalendarAccountModel calendarAccountModel) {
		int nSize = calendarAccountList.size();
		for (int i = 0; i < nSize; i++) {
			CalendarAccountModel thisCalendarAccountModel = calendarAccountList.get(i);
			if (thisCalendarAccountModel.customTag.equals(calendarAccountModel.customTag)) {
				// 수정인 경우
				calendarAccountList.set(i, calendarAccountModel);
				return;
			}
		}

		// 입력인 경우
		calendarAccountList.add(calendarAccountModel);
	}

	/**
	 * Deletes by calendarAccountId, not by customTag, and stops after the first match.
	 */
	public void deleteCalendarAccountModel(String calendarAccountId) {
		int nSize = calendarAccountList.size();
		for (int i = 0; i < nSize; i++) {
			CalendarAccountModel thisCalendarAccountModel = calendarAccountList.get(i);
			if (thisCalendarAccountModel.calendarAccountId.equals(calendarAccountId)) {
				calendarAccountList.remove(i);
				break;
			}
		}
	}

	/**
	 * Upsert keyed on groupId. When a group with that id already exists, the incoming model's
	 * member schedules are first merged with the stored ones, and then the incoming model replaces
	 * the stored model at the same index.
	 */
	public void addGroupModel(GroupModel groupModel) {
		int nIndex = -1;
		int nSize = groupList.size();
		for (int i = 0; i < nSize; i++) {
			GroupModel thisGroupModel = groupList.get(i);
			if (thisGroupModel.groupId.equals(groupModel.groupId)) {
				nIndex = i;
				break;
			}
		}

		if (nIndex != -1) {
			// 업데이트
			GroupModel originGroupModel = groupList.get(nIndex);
			// Must run before set(), while originGroupModel is still reachable. It writes the
			// combined schedules into groupModel's members, so months known only to the old copy
			// survive the replacement.
			mergeGroupModel(originGroupModel, groupModel);
			groupList.set(nIndex, groupModel);
		} else {
			// 신규 추가
			groupList.add(groupModel);
		}
	}

	/**
	 * Finds the first group with a matching groupId and removes it; a missing id leaves the list
	 * unchanged.
	 */
	public void removeGroupModel(String groupId) {
		int index = -1;
		int nSize = groupList.size();
		for (int i = 0; i < nSize; i++) {
			GroupModel thisGroupModel = groupList.get(i);
			if (groupId.equals(thisGroupModel.groupId)) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			groupList.remove(index);
		}
	}

	/**
	 * Changes only newGroupModel. For each new member that has a user and a schedule list, it
	 * finds the old member with the same userId. It then rebuilds the new member's schedule list
	 * as the union of both lists, keyed by getYear() + getMonth(). When both lists contain the
	 * same key, the new entry wins. Example: old has keys A and B, new has B and C; the result
	 * holds old A, new B and new C.
	 */
	private void mergeGroupModel(GroupModel originGroupModel, GroupModel newGroupModel) {
		// 기존 데이터가 멤버 정보를 제대로 갖고 있찌 않다면 패스
		if (originGroupModel.members == null || newGroupModel.members == null) {
			return;
		}

		// 전체 멤버 수만큼 loop
		for (GroupMemberModel newMember : newGroupModel.members) {
			// 유저 정보 없거나 스케쥴 전혀 없는 케이스라면, 비교할 필요 없음
			if (newMember.user == null || newMember.monthlyDutyScheduleModelList == null) {
				continue;
			}

			// 기존 멤버 데이터 중 일치하는 케이스 찾기
			String userId = newMember.user.getUserId();
			// Only the first old member with a matching userId is merged (see the break below);
			// any later duplicates are ignored.
			for (GroupMemberModel originMember : originGroupModel.members) {
				// 유저 정보가 없으면 비교할 수 없음
				if (originMember.user == null || userId.equals(originMember.user.getUserId()) == false) {
					continue;
				}

				// 결과물로 가질 스케쥴 리스트
				Map<String, MonthlyDutyScheduleModel> monthlyDutyScheduleModelMap = new HashMap<String, MonthlyDutyScheduleModel>();

				// 기존 월별 근무 테이블을 우선해서 복사
				if (originMember.monthlyDutyScheduleModelList != null) {
					for (MonthlyDutyScheduleModel m : originMember.monthlyDutyScheduleModelList) {
						// Old schedules go into the map first, so that the put calls for new
						// schedules overwrite them on equal keys.
						monthlyDutyScheduleModelMap.put(m.getYear() + m.getMonth(), m);
					}
				}

				// 새로운 멤버 데이터 중 저장할 스케쥴 정보가 있다면 덮어씀
				for (MonthlyDutyScheduleModel m : newMember.monthlyDutyScheduleModelList) {
					monthlyDutyScheduleModelMap.put(m.getYear() + m.getMonth(), m);
				}

				// 리스트 복구
				newMember.monthlyDutyScheduleModelList.clear();
				// The result comes from HashMap.values(), so the months no longer keep their
				// earlier order; callers that need chronological order must sort.
				newMember.monthlyDutyScheduleModelList.addAll(monthlyDutyScheduleModelMap.values());

				break;
			}
		}
	}

	/**
	 * Linear search by groupId that returns the stored instance or null. The isEmpty check only
	 * skips the loop.
	 */
	public GroupModel getGroupModel(String groupId) {
		if (groupList.isEmpty() == false) {
			for (GroupModel g : groupList) {
				if (g.groupId.equals(groupId)) {
					return g;
				}
			}
		}

		return null;
	}

	/**
	 * Compares by string, so year 2024 is turned into "2024" and matched against each model's year
	 * field; null entries are skipped.
	 */
	public HappyDayModel getHappyDayModel(int year) {
		if (happyDayList != null) {
			String strYear = String.valueOf(year);
			for (HappyDayModel happyDayModel : happyDayList) {
				if (happyDayModel != null && strYear.equals(happyDayModel.year)) {
					return happyDayModel;
				}
			}
		}

		return null;
	}

	/**
	 * Builds two comma-joined strings in the same order, so the i-th year pairs with the i-th
	 * total, e.g. ("2023,2024", "15.5,20"). Each bean's totalDaysString is also overwritten as a
	 * side effect.
	 */
	public Pair<String, String> getYearAndTotalDaysPair() {
		// Goes through the getter rather than the field, so every year from HappyDayYearEnum is
		// present before joining.
		List<HappyDayModel> happyDayList = this.getHappyDayList();
		StringBuilder sbYears = new StringBuilder();
		StringBuilder sbTotalDays = new StringBuilder();

		for (HappyDayModel bean : happyDayList) {
			sbYears.append(bean.year).append(",");
			// Halves keep one decimal and everything else is rounded to a whole number: 15.5 gives
			// "15.5", and 20.0 gives "20". String.format uses Locale.US, so the decimal
			// separator is always a dot.
			if (Float.toString(bean.totalDaysDecimal).contains(".5")) {
				bean.totalDaysString = String.format(Locale.US, "%.1f", bean.totalDaysDecimal);
			} else {
				bean.totalDaysString = String.format(Locale.US, "%.0f", bean.totalDaysDecimal);
			}

			sbTotalDays.append(bean.totalDaysString).append(",");
		}

		// 마지막 쉼표가 들어간것을 지우기 위해
		String strYears = sbYears.toString();
		// Each loop pass appends a trailing comma; for example "2023,2024," becomes "2023,2024".
		strYears = strYears.substring(0, strYears.length() - 1);
		String strTotalDays = sbTotalDays.toString();
		strTotalDays = strTotalDays.substring(0, strTotalDays.length() - 1);

		return new Pair<String, String>(strYears, strTotalDays);
	}

	/**
	 * Upsert keyed on userId: a matching entry is replaced at its index, otherwise the hamster is
	 * appended. The list is created here if it is null, because this field is public and can also
	 * be set to null through setHamsters.
	 */
	public void addHamster(UserModel hamster) {
		if (hamsters == null) {
			hamsters = new ArrayList<UserModel>();
		}

		int index = -1;
		String userId = hamster.getUserId();
		int nSize = hamsters.size();
		for (int i = 0; i < nSize; i++) {
			UserModel m = hamsters.get(i);
			if (userId.equals(m.getUserId())) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			hamsters.set(index, hamster);
		} else {
			hamsters.add(hamster);
		}
	}

	/**
	 * Removes the first hamster whose userId equals the argument; no match leaves the list
	 * unchanged.
	 */
	public void removeHamster(String userId) {
		int index = -1;
		int nSize = hamsters.size();
		for (int i = 0; i < nSize; i++) {
			UserModel m = hamsters.get(i);
			if (userId.equals(m.getUserId())) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			hamsters.remove(index);
		}
	}

	/**
	 * Returns the stored hamster instance with that userId, or null.
	 */
	public UserModel getHamster(String userId) {
		int nSize = hamsters.size();
		for (int i = 0; i < nSize; i++) {
			UserModel m = hamsters.get(i);
			if (userId.equals(m.getUserId())) {
				return m;
			}
		}

		return null;
	}

	/**
	 * Flips the flag, so two calls restore the original value.
	 */
	public void changeSyncMode() {
		isSyncMode = !isSyncMode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getOpenLoginId() {
		return openLoginId;
	}

	public void setOpenLoginId(String openLoginId) {
		this.openLoginId = openLoginId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ProfileImageModel getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(ProfileImageModel profileImage) {
		this.profileImage = profileImage;
	}

	public ProfileImageThumbnailModel getProfileImageThumbnail() {
		return profileImageThumbnail;
	}

	public void setProfileImageThumbnail(ProfileImageThumbnailModel profileImageThumbnail) {
		this.profileImageThumbnail = profileImageThumbnail;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getRegistTimeOfKorea() {
		return registTimeOfKorea;
	}

	public void setRegistTimeOfKorea(String registTimeOfKorea) {
		this.registTimeOfKorea = registTimeOfKorea;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginTimeOfKorea() {
		return lastLoginTimeOfKorea;
	}

	public void setLastLoginTimeOfKorea(String lastLoginTimeOfKorea) {
		this.lastLoginTimeOfKorea = lastLoginTimeOfKorea;
	}

	public ArrayList<DeviceModel> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(ArrayList<DeviceModel> deviceList) {
		this.deviceList = deviceList;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public boolean isReceivePush() {
		return isReceivePush;
	}

	public void setReceivePush(boolean isReceivePush) {
		this.isReceivePush = isReceivePush;
	}

	public boolean isSyncMode() {
		return isSyncMode;
	}

	public void setSyncMode(boolean isSyncMode) {
		this.isSyncMode = isSyncMode;
	}

	public ArrayList<DutyUnitModel> getDutyUnitList() {
		return dutyUnitList;
	}

	public void setDutyUnitList(ArrayList<DutyUnitModel> dutyUnitList) {
		this.dutyUnitList = dutyUnitList;
	}

	public ArrayList<CalendarAccountModel> getCalendarAccountList() {
		return calendarAccountList;
	}

	public void setCalendarAccountList(ArrayList<CalendarAccountModel> calendarAccountList) {
		this.calendarAccountList = calendarAccountList;
	}

	/**
	 * Normalises in place before returning. It drops null groups and groups with a null groupId,
	 * and keeps one group per id, the last one seen, because later puts overwrite earlier ones. It
	 * then refills the same list object in HashMap key order. Example: [g1(id A), g2(id B), g3(id
	 * A)] becomes g3 and g2, in hash order.
	 */
	public ArrayList<GroupModel> getGroupList() {
		// groupId 항목을 중복제거 하려한다
		HashMap<String, GroupModel> groupMap = new HashMap<String, GroupModel>();

		try {
			for (GroupModel m : groupList) {
				if (m == null || m.groupId == null) {
					continue;
				}

				groupMap.put(m.groupId, m);
			}

			// 구성된 map 으로 groupList를 다시 만들자
			groupList.clear();

			Set<String> keySet = groupMap.keySet();

			// Iteration order here is HashMap order, not the order in which the groups were first
			// stored.
			for (String key : keySet) {
				GroupModel m = groupMap.get(key);
				groupList.add(m);
			}
		} catch (Exception ex) {
		}

		return groupList;
	}

	public void setGroupList(ArrayList<GroupModel> groupList) {
		this.groupList = groupList;
	}

	public String getHappyDaysStartMonth() {
		return happyDaysStartMonth;
	}

	public void setHappyDaysStartMonth(String happyDaysStartMonth) {
		this.happyDaysStartMonth = happyDaysStartMonth;
	}

	public String getHappyDaysEndMonth() {
		return happyDaysEndMonth;
	}

	public void setHappyDaysEndMonth(String happyDaysEndMonth) {
		this.happyDaysEndMonth = happyDaysEndMonth;
	}

	/**
	 * Lazily creates the list, then appends a default entry for each HappyDayYearEnum year that
	 * has no model yet. Existing entries are never changed, so repeated calls add nothing new.
	 */
	public List<HappyDayModel> getHappyDayList() {
		if (happyDayList == null) {
			happyDayList = new ArrayList<HappyDayModel>();
		}

		// 현재 HappyDayYear가 갖는 년도는 모두 포함되었는지 확인 후 넣는작업
		for (HappyDayYearEnum item : HappyDayYearEnum.values()) {
			// 각각의 아이템은 현재 데이터 리스트에 포함되었는지 확인
			int year = item.getYear();
			// The presence check uses getHappyDayModel, which reads the same happyDayList field,
			// so years added earlier in this loop count as present.
			if (this.getHappyDayModel(year) == null) {
				// Uses the literal arguments 20 and 20 for each missing year; a year already in
				// the list keeps its own values.
				HappyDayModel happyDay = HappyDayModel.build(Integer.toString(year), 20, 20);
				happyDayList.add(happyDay);
			}
		}

		return happyDayList;
	}

	public void setHappyDayList(List<HappyDayModel> happyDayList) {
		this.happyDayList = happyDayList;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public boolean isBirthdayInLunarCalendar() {
		return birthdayInLunarCalendar;
	}

	public void setBirthdayInLunarCalendar(boolean birthdayInLunarCalendar) {
		this.birthdayInLunarCalendar = birthdayInLunarCalendar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getWorkplaceName() {
		return workplaceName;
	}

	public void setWorkplaceName(String workplaceName) {
		this.workplaceName = workplaceName;
	}

	public String getWorkplaceAddress() {
		return workplaceAddress;
	}

	public void setWorkplaceAddress(String workplaceAddress) {
		this.workplaceAddress = workplaceAddress;
	}

	public String getWorkplaceLatitude() {
		return workplaceLatitude;
	}

	public void setWorkplaceLatitude(String workplaceLatitude) {
		this.workplaceLatitude = workplaceLatitude;
	}

	public String getWorkplaceLongitude() {
		return workplaceLongitude;
	}

	public void setWorkplaceLongitude(String workplaceLongitude) {
		this.workplaceLongitude = workplaceLongitude;
	}

	public String getWorkplaceUnitName() {
		return workplaceUnitName;
	}

	public void setWorkplaceUnitName(String workplaceUnitName) {
		this.workplaceUnitName = workplaceUnitName;
	}

	public List<UserModel> getHamsters() {
		return hamsters;
	}

	public void setHamsters(List<UserModel> hamsters) {
		this.hamsters = hamsters;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public UserLimitModel getLimit() {
		return limit;
	}

	public void setLimit(UserLimitModel limit) {
		this.limit = limit;
	}

	/**
	 * Serialises the limit object to a JSON string with a new Gson instance; it pairs with
	 * setLimitModel for round-tripping.
	 */
	public String getLimitModelString() {
		Gson gson = new Gson();
		String json = gson.toJson(limit, UserLimitModel.class);
		return json;
	}

	/**
	 * Replaces limit with a fresh object parsed from the JSON string; whatever object limit held
	 * before is dropped, not merged.
	 */
	public void setLimitModel(String json) {
		Gson gson = new Gson();
		limit = gson.fromJson(json, UserLimitModel.class);
	}
}
