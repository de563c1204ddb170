/*
 * Stores one work duty per Realm object for a user: its name, its colors, its times as stored
 * strings and as display strings, and flags for all-day, vacation, off-day, enabled, synced and
 * visible. The constructor sets three defaults, and the accessors read and write the fields
 * directly.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class DB_DutyModel extends RealmObject {
    /**
     * Realm refuses a null userId here, so set it before saving. With no primary key, many duty
     * rows can share one userId.
     */
    @Required
    private String userId; // 각 사용자별 고유ID
    private String dutyUnitId; // 각 근무에 부여되는 고유ID
    private String color; // 이벤트 등록 시 스케쥴에 등록할 칼라
    private String textColor; // 마이듀티 화면에서 텍스트 칼라

    private String name; // 근무 이름
    /**
     * Start and end times are kept as raw strings. The display copies are separate fields and must
     * be updated on their own.
     */
    private String startTime; // realm 저장용 시작시간
    private String endTime; // realm 저장용 끝시간

    /**
     * Stays 0 unless set, so a vacation duty without a weight adds nothing to a vacation count
     * that uses it.
     */
    private int vacationWeight; // vacation일 경우, 휴가 계산에 사용됨
    private String formattedTime;
    private String formattedStartTime; // 화면에 표시되는 용 시작시간
    private String formattedEndTime; // 화면에 표시되는 용 끝시간

    private boolean allDay; // 하루종일
    private boolean vacation; // 휴가 포함여부
    private boolean offDay;

    /**
     * Kept apart from enable, so a default duty can still be switched off.
     */
    private boolean isDefaultDuty; // 기본 듀티로 등록되었는지의 여부
    private boolean enable; // 사용/중지 여부
    private boolean isSynced;
    /**
     * The constructor sets this to true, so a new duty is shown until it is hidden.
     */
    private boolean visible;

    /**
     * Lives next to reminderModelString, and each has its own getter and setter. Nothing in this
     * class copies one into the other.
     */
    @Deprecated
    private DB_DutyReminderModel reminderModel;

    private String reminderModelString;

    private String customTag;
    /**
     * Starts at 0, so duties given no index share the same sort position.
     */
    private int sortIndex; // order by

    // 기본값 지정
    public DB_DutyModel() {
        // Only these three flags get values here. Enable, allDay, vacation and offDay start false,
        // and vacationWeight and sortIndex start at 0, so a new duty stays disabled until
        // setEnable(true) is called.
        setDefaultDuty(false);
        setSynced(false);
        setVisible(true);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public void setDutyUnitId(String dutyUnitId) {
        this.dutyUnitId = dutyUnitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVacationWeight() {
        return vacationWeight;
    }

    public void setVacationWeight(int vacationWeight) {
        this.vacationWeight = vacationWeight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    public void setFormattedStartTime(String formattedStartTime) {
        this.formattedStartTime = formattedStartTime;
    }

    public String getFormattedEndTime() {
        return formattedEndTime;
    }

    public void setFormattedEndTime(String formattedEndTime) {
        this.formattedEndTime = formattedEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isVacation() {
        return vacation;
    }

    public void setVacation(boolean vacation) {
        this.vacation = vacation;
    }

    public boolean isOffDay() {
        return offDay;
    }

    public void setOffDay(boolean offDay) {
        this.offDay = offDay;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDefaultDuty() {
        return isDefaultDuty;
    }

    /**
     * The accessor pair drops the "is" from the field name: setDefaultDuty and isDefaultDuty both
     * work on isDefaultDuty.
     */
    public void setDefaultDuty(boolean defaultDuty) {
        isDefaultDuty = defaultDuty;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public DB_DutyReminderModel getReminderModel() {
        return reminderModel;
    }

    public void setReminderModel(DB_DutyReminderModel reminderModel) {
        this.reminderModel = reminderModel;
    }

    public String getReminderModelString() {
        return reminderModelString;
    }

    public void setReminderModelString(String reminderModelString) {
        this.reminderModelString = reminderModelString;
    }
}
