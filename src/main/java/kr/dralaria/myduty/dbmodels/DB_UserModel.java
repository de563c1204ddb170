/*
 * Defines a Realm-persisted user record. Each plain field below becomes a stored column, each
 * single model field becomes a link to one related object, and each RealmList becomes a link to
 * many. The class holds no logic: every getter and setter reads or writes exactly one field, so
 * checking the formats of dates, months, coordinates and times is left to the callers. On a
 * managed instance, one obtained from or copied into a Realm, these accessors go through Realm to
 * the database. An unmanaged instance stays a plain object until it is copied in.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * Realm builds a proxy subclass from this RealmObject model and needs the public no-argument
 * constructor declared below, so any added constructor must keep that one in place.
 */
public class DB_UserModel extends RealmObject {

    //--------------------------------------------
    // DB Model Class -> UserModel
    //--------------------------------------------

    //--------------------------------------------
    // User Id
    //--------------------------------------------

    @Required
    private String  userId;                     // User ID
    /**
     * Stored as a plain string rather than a link to another user model, so nothing in the
     * database ties it to an existing record; the code that sets it keeps it consistent.
     */
    private String  ownerUserId;                // ownerUserId

    private String openLoginId;

    //--------------------------------------------
    // Personal Information
    //--------------------------------------------

    private String name;                     // User Name

    private String sex;                     // sex

    //--------------------------------------------
    // isBirthdayInLunarCalendar : false(양력), true(음력)
    //--------------------------------------------
    private String birthday;                // birthday
    /**
     * A primitive boolean defaults to false, so a record saved without calling the setter reads
     * back as false, the first case in the comment above.
     */
    private boolean birthdayInLunarCalendar;

    //-------------------------------------------
    // Happy Day
    //-------------------------------------------
    private String happyDaysStartMonth;     // happyDaysStartMonth
    /**
     * The month range is kept as two free strings next to happyDayList, and nothing here checks
     * that the start comes before the end or that either one is set.
     */
    private String happyDaysEndMonth;       // happyDaysEndMonth

    private String email;                     // email
    private String country;                  // country

    //-------------------------------------------
    // Workplace
    //-------------------------------------------

    private String workplaceName;           // workplaceName
    private String workplaceUnitName;       // workplaceUnitName
    private String workplaceAddress;        // workplaceAddress
    private String workplaceLatitude;       // WorkplaceLatitude
    private String workplaceLongitude;      // WorkLongitude


    private String language;                 // language
    private String from;                     // from
    private String timezone;                 // timezone

    //-------------------------------------------
    // Push Notification
    //-------------------------------------------
    private boolean isReceivePush;          // Push수신여부

    //-------------------------------------------
    // Time Info
    //-------------------------------------------

    private String registTime;              // Regist Time
    private String lastLoginTime;           // Last Login Time

    /**
     * These Korea-time copies are separate columns, and nothing here syncs them with registTime
     * and lastLoginTime, so a caller that updates one time should update its pair as well.
     */
    private String registTimeOfKorea;             // regist time of korea
    private String lastLoginTimeOfKorea;          // last login time of korea

    //-------------------------------------------
    // Profile Image (origin) : single
    //-------------------------------------------

    private DB_ProfileImageModel profileImage;

    //-------------------------------------------
    // Profile Image Thumbnail : single
    //-------------------------------------------

    private DB_ProfileImageThumbnailModel profileImageThumbnail;

    //-------------------------------------------
    // Device : Multiple
    //-------------------------------------------

    private RealmList<DB_DeviceModel> deviceList;

    //-------------------------------------------
    // Hamster : Multiple
    //-------------------------------------------

    private RealmList<DB_HamsterModel> hamsters;

    //-------------------------------------------
    // Group : Multiple
    //-------------------------------------------
    private RealmList<DB_GroupModel> groupList;

    //-------------------------------------------
    // Duty Unit : Multiple
    //-------------------------------------------
    private RealmList<DB_DutyUnitModel> dutyUnitList;

    //-------------------------------------------
    // Calendar Account : Multiple
    //-------------------------------------------

    private RealmList<DB_CalendarAccountModel> calendarAccountList;

    //-------------------------------------------
    // HappyDay : Multiple
    //-------------------------------------------

    private RealmList<DB_HappyDayModel> happyDayList;

    //--------------------------------------------
    // limit settings stored as a string
    //--------------------------------------------

    private String limitModelString;

    //--------------------------------------------
    // sorting index
    //--------------------------------------------

    private int sortIndex;

    //--------------------------------------------
    // constructor
    //--------------------------------------------

    public DB_UserModel() {
    }

    //--------------------------------------------
    // getter / setter
    //--------------------------------------------

    public String getUserId() {
        // userId carries @Required but no @PrimaryKey annotation, so Realm refuses null for it but
        // does not stop two records from sharing the same id.
        return userId;
    }

    public void setUserId(String userId) {
        // Because of @Required, Realm rejects a null value here on a managed instance, and on
        // saving an unmanaged one, with an exception.
        this.userId = userId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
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

    public String getHappyDaysStartMonth() {
        return happyDaysStartMonth;
    }

    public void setHappyDaysStartMonth(String happyDaysStartMonth) {
        this.happyDaysStartMonth = happyDaysStartMonth;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * The getter and setter for this flag sit far apart in the class, so a change to one should be
     * checked against the other further down.
     */
    public boolean isBirthdayInLunarCalendar() {
        return birthdayInLunarCalendar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getWorkplaceName() {
        return workplaceName;
    }

    public void setWorkplaceName(String workplaceName) {
        this.workplaceName = workplaceName;
    }

    public String getWorkplaceUnitName() {
        return workplaceUnitName;
    }

    public void setWorkplaceUnitName(String workplaceUnitName) {
        this.workplaceUnitName = workplaceUnitName;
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

    public DB_ProfileImageModel getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(DB_ProfileImageModel profileImage) {
        this.profileImage = profileImage;
    }

    public DB_ProfileImageThumbnailModel getProfileImageThumbnail() {
        return profileImageThumbnail;
    }

    public void setProfileImageThumbnail(DB_ProfileImageThumbnailModel profileImageThumbnail) {
        this.profileImageThumbnail = profileImageThumbnail;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The field has no initializer, so on an unmanaged instance this returns null until
     * setDeviceList is called, while on a managed instance it returns the live list backed by the
     * database.
     */
    public RealmList<DB_DeviceModel> getDeviceList() {
        return deviceList;
    }

    /**
     * On a managed instance this setter, like the other list setters, counts as a write and must
     * run inside a Realm write transaction, or Realm throws an IllegalStateException.
     */
    public void setDeviceList(RealmList<DB_DeviceModel> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Like deviceList, this returns null on an unmanaged instance that was never given a list, so
     * callers should check before iterating or adding.
     */
    public RealmList<DB_HamsterModel> getHamsters() {
        return hamsters;
    }

    public void setHamsters(RealmList<DB_HamsterModel> hamsters) {
        this.hamsters = hamsters;
    }

    /**
     * Group, duty unit, calendar account and happy day lists follow the same rules as deviceList:
     * null when unset on an unmanaged object, live when managed.
     */
    public RealmList<DB_GroupModel> getGroupList() {
        return groupList;
    }

    public void setGroupList(RealmList<DB_GroupModel> groupList) {
        this.groupList = groupList;
    }

    public RealmList<DB_DutyUnitModel> getDutyUnitList() {
        return dutyUnitList;
    }

    public void setDutyUnitList(RealmList<DB_DutyUnitModel> dutyUnitList) {
        this.dutyUnitList = dutyUnitList;
    }

    public RealmList<DB_CalendarAccountModel> getCalendarAccountList() {
        return calendarAccountList;
    }

    public void setCalendarAccountList(RealmList<DB_CalendarAccountModel> calendarAccountList) {
        this.calendarAccountList = calendarAccountList;
    }

    /**
     * Pairs with isBirthdayInLunarCalendar further up; writing it on a managed instance needs a
     * write transaction like any other setter.
     */
    public void setBirthdayInLunarCalendar(boolean birthdayInLunarCalendar) {
        this.birthdayInLunarCalendar = birthdayInLunarCalendar;
    }

    public String getHappyDaysEndMonth() {
        return happyDaysEndMonth;
    }

    public void setHappyDaysEndMonth(String happyDaysEndMonth) {
        this.happyDaysEndMonth = happyDaysEndMonth;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public RealmList<DB_HappyDayModel> getHappyDayList() {
        return happyDayList;
    }

    public void setHappyDayList(RealmList<DB_HappyDayModel> happyDayList) {
        this.happyDayList = happyDayList;
    }

    /**
     * The field itself is named isReceivePush, so the getter and the field share one name and the
     * setter drops the prefix; both are plain reads and writes of a boolean that defaults to
     * false.
     */
    public boolean isReceivePush() {
        return isReceivePush;
    }

    public void setReceivePush(boolean receivePush) {
        // The parameter name differs from the field name, which lets the assignment work without
        // this.
        isReceivePush = receivePush;
    }

    /**
     * Times are stored as opaque strings and no format is enforced here, so comparing or sorting
     * them depends on every writer using the same format.
     */
    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getRegistTimeOfKorea() {
        return registTimeOfKorea;
    }

    public void setRegistTimeOfKorea(String registTimeOfKorea) {
        this.registTimeOfKorea = registTimeOfKorea;
    }

    public String getLastLoginTimeOfKorea() {
        return lastLoginTimeOfKorea;
    }

    public void setLastLoginTimeOfKorea(String lastLoginTimeOfKorea) {
        this.lastLoginTimeOfKorea = lastLoginTimeOfKorea;
    }

    /**
     * The int defaults to 0, so records that were never assigned an index all tie at 0, and their
     * relative order then depends on the query that sorts them.
     */
    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Holds the limit settings as serialized text; encoding and decoding happen outside this
     * class, and the setter stores any text it receives, including null.
     */
    public String getLimitModelString() {
        return limitModelString;
    }

    public void setLimitModelString(String limitModelString) {
        this.limitModelString = limitModelString;
    }
}
