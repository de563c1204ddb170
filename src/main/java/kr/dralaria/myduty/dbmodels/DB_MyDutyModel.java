package kr.dralaria.myduty.dbmodels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Required;

/**
 * Realm entity holding one user's settings and lists. It has no primary key, so lookups by userId
 * are filtered queries, and nothing here stops two rows from sharing a userId.
 */
public class DB_MyDutyModel extends RealmObject {

    /**
     * 사용자 id (별도의 key 없음)
     */
    @Required
    private String userId;

    /**
     * 나의 근무 리스트
     */
    private RealmList<DB_DutyModel> dutyModelList;

    /**
     * 근무 일정 체크용
     */
    private RealmList<DB_CalendarModel> calendarModelList;

    /**
     * 여러개 장소 관리
     */
    private RealmList<DB_PlaceModel> placeModelList;

    /**
     * 마지막으로 선택된 그룹의 id
     */
    private String selectedGroupId;

    /**
     *  language ex) ko, en ...
     */
    private String language;

    /**
     * 국가
     */
    private String country;

    /**
     * 기기 진동 설정 모드
     */
    private boolean autoVibrateMode;

    /**
     * 주 시작 요일
     */
    private int startDayOfWeek;

    /**
     * 배경 화면 색상
     */
    private String screenColor;

    /**
     * 메인 화면 시작 view
     */
    private String startView;

    /**
     * 다음 실행 시 메인 화면 시작 view
     */
    private String nexStartView;

    /**
     * 최초 가입 이후 유저의 스텝을 저장하기위한 변수.
     * true : 유저가 최초 가입 시 터치하는 3 종류(PlaceActivity, SaveAlertActivity, CreateGroupActivity)를 다 거친 경우
     * false : 최초 가입 시에 PlaceActivity, SaveAlertActivity, CreateGroupActivity 화면 중에 하나라도 거치지 않은 경우
     */
    private boolean completeFirstUserStep;

    /**
     * 그룹별로 다른 리스트 배경 저장
     */
    private String groupBackgroundTemplateModelString;

    /**
     * 이번달에 생일이 있어서 축하메시지를 이미 보여줬는지 여부를 저장
     */
    private int happyDay;

    /**
     * 월 근무일정 sync 정보
     */
    private String syncMonthlyScheduleModelString;

    /**
     * Group Option 설정시에
     * 1) 장소선택만 했을경우
     * 2) 팀원 근무일정 모아보기만 선택했을경우
     * 3) 장소, 팀원 근무일정 두개다 선택을 해야 하는경우
     * 위 3가지 경우를 처리하기 위한 Model
     */
    private String setupScreenModelString;

    /**
     * 팀원 근무일정 설정 Model
     */
    private String setupMembersDutyModelString;

    /**
     * 해당 변수에서 1로 setting된 Months는 오늘날짜 조금 이전과 조금 이후의 근무일정을 새 데이터로 업데이트 하기 위한 값
     */
    private String updatedMemberDutyScheduleMapString;

    /**
     * Group별 [팀원 근무일정 모아보기] 기능에서 마지막 update 날짜를 저장하기 위한 변수
     */
    private String memberDutyScheduleUpdateDateMapString;

    /**
     * 화면 조정시 사용
     */
    private String dutyTagEnableMapString;

    /**
     * 공유된 캘린더에 Place가 없을 경우가 있으므로
     * 공휴일 정보를 따로 저장함
     */
    private String holidayModelString;

    /**
     * The explicit false matches the Java default for boolean. Realm may construct instances
     * through this constructor, so any default added here also applies to proxy objects.
     */
    public DB_MyDutyModel() {
        this.autoVibrateMode = false;
    }

    public boolean isAutoVibrateMode() {
        return autoVibrateMode;
    }

    public void setAutoVibrateMode(boolean autoVibrateMode) {
        this.autoVibrateMode = autoVibrateMode;
    }

    /**
     * RealmList fields on a new unmanaged object stay null until set. Callers must check for null
     * before iterating or adding.
     */
    public RealmList<DB_DutyModel> getDutyModelList() {
        return dutyModelList;
    }

    public void setDutyModelList(RealmList<DB_DutyModel> dutyModelList) {
        this.dutyModelList = dutyModelList;
    }

    public RealmList<DB_CalendarModel> getCalendarModelList() {
        return calendarModelList;
    }

    public void setCalendarModelList(RealmList<DB_CalendarModel> calendarModelList) {
        this.calendarModelList = calendarModelList;
    }

    public RealmList<DB_PlaceModel> getPlaceModelList() {
        return placeModelList;
    }

    public void setPlaceModelList(RealmList<DB_PlaceModel> placeModelList) {
        this.placeModelList = placeModelList;
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStartView() {
        return startView;
    }

    public void setStartView(String startView) {
        this.startView = startView;
    }

    /**
     * The accessor name keeps the field's spelling "nex". Renaming the field changes the Realm
     * schema and needs a migration.
     */
    public String getNexStartView() {
        return nexStartView;
    }

    public void setNexStartView(String nexStartView) {
        this.nexStartView = nexStartView;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCompleteFirstUserStep() {
        return completeFirstUserStep;
    }

    public void setCompleteFirstUserStep(boolean completeFirstUserStep) {
        this.completeFirstUserStep = completeFirstUserStep;
    }

    public String getScreenColor() {
        return screenColor;
    }

    public void setScreenColor(String screenColor) {
        this.screenColor = screenColor;
    }

    /**
     * The stored int is returned as is. Zero is what a row gets if this was never set, so readers
     * should treat zero as unset or map it themselves.
     */
    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    /**
     * This and the other *String fields hold serialized models or maps kept as plain text, since
     * Realm stores them as String columns. Parsing and null handling belong to the callers.
     */
    public String getGroupBackgroundTemplateModelString() {
        return groupBackgroundTemplateModelString;
    }

    public void setGroupBackgroundTemplateModelString(String groupBackgroundTemplateModelString) {
        this.groupBackgroundTemplateModelString = groupBackgroundTemplateModelString;
    }

    /**
     * The int is kept as written. Zero is also the value for a row that never set it.
     */
    public int getHappyDay() {
        return happyDay;
    }

    public void setHappyDay(int happyDay) {
        this.happyDay = happyDay;
    }

    public String getSyncMonthlyScheduleModelString() {
        return syncMonthlyScheduleModelString;
    }

    public void setSyncMonthlyScheduleModelString(String syncMonthlyScheduleModelString) {
        this.syncMonthlyScheduleModelString = syncMonthlyScheduleModelString;
    }

    public String getSetupScreenModelString() {
        return setupScreenModelString;
    }

    public void setSetupScreenModelString(String setupScreenModelString) {
        this.setupScreenModelString = setupScreenModelString;
    }

    public String getSetupMembersDutyModelString() {
        return setupMembersDutyModelString;
    }

    public void setSetupMembersDutyModelString(String setupMembersDutyModelString) {
        this.setupMembersDutyModelString = setupMembersDutyModelString;
    }

    public String getUpdatedMemberDutyScheduleMapString() {
        return updatedMemberDutyScheduleMapString;
    }

    public void setUpdatedMemberDutyScheduleMapString(String updatedMemberDutyScheduleMapString) {
        this.updatedMemberDutyScheduleMapString = updatedMemberDutyScheduleMapString;
    }

    public String getMemberDutyScheduleUpdateDateMapString() {
        return memberDutyScheduleUpdateDateMapString;
    }

    public void setMemberDutyScheduleUpdateDateMapString(String memberDutyScheduleUpdateDateMapString) {
        this.memberDutyScheduleUpdateDateMapString = memberDutyScheduleUpdateDateMapString;
    }

    public String getDutyTagEnableMapString() {
        return dutyTagEnableMapString;
    }

    public void setDutyTagEnableMapString(String dutyTagEnableMapString) {
        this.dutyTagEnableMapString = dutyTagEnableMapString;
    }

    public String getHolidayModelString() {
        return holidayModelString;
    }

    public void setHolidayModelString(String holidayModelString) {
        this.holidayModelString = holidayModelString;
    }

    @Ignore
    private boolean newMember;

    public boolean isNewMember() {
        return newMember;
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
    }

}
