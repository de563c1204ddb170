/*
 * Describes one calendar row on the settings screen: its identifier, title, custom tag, colour and
 * field type, whether its events are shown and underlined, and the sync status of its account.
 * Instances come only from the static build overloads, which fill the display fields. The sync
 * fields keep their defaults (not syncable, not syncing, empty last-sync time, auto-sync off)
 * until setters change them. Colour is kept as a packed colour int and can also be read or written
 * as a palette enum value.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.CalendarColorEnum;

import androidx.annotation.ColorInt;

import kr.dralaria.myduty.enums.SetupFieldEnum;

public class SetupVisibleCalendarModel {
    // 사용자 지정 태그
    private String customTag;

    // 캘린더 ID
    private String calendarId;

    // 타이틀
    private String title;

    // 색상
    private int color;

    // 설정 항목 타입
    private SetupFieldEnum type;

    // 동기화 가능여부
    private boolean isSyncableAccount = false;

    // 마지막 동기화 시간
    private String latestSyncTime = "";

    // 자동 동기화 여부
    private boolean isSyncAutomatically;

    // 동기화 중 여부
    private boolean isSyncing = false;

    // 캘린더에 표시할지 여부
    private boolean isVisibleCalendar = true;

    // 밑줄 표시 여부
    private boolean visibleUnderline = true;

    /**
     * Private so that every instance goes through a build overload and gets its display fields set
     * in one place.
     */
    private SetupVisibleCalendarModel() {

    }

    /**
     * Sets only the display fields; the sync-related fields keep their declared defaults and must
     * be set afterwards through their setters.
     */
    public static SetupVisibleCalendarModel build(SetupFieldEnum type, String calendarId, String title, String customTag, @ColorInt int color, boolean isVisibleCalendar, boolean visibleUnderline) {
        SetupVisibleCalendarModel model = new SetupVisibleCalendarModel();

        model.type = type;
        model.calendarId = calendarId;
        model.title = title;
        model.customTag = customTag;
        model.color = color;
        model.isVisibleCalendar = isVisibleCalendar;
        model.visibleUnderline = visibleUnderline;

        return model;
    }

    /**
     * Same as the full build with the underline shown.
     */
    public static SetupVisibleCalendarModel build(SetupFieldEnum type, String calendarId, String title, String customTag, @ColorInt int color, boolean isVisibleCalendar) {
        return build(type, calendarId, title, customTag, color, isVisibleCalendar, true);
    }

    /**
     * Same as the full build with the calendar both visible and underlined.
     */
    public static SetupVisibleCalendarModel build(SetupFieldEnum type, String calendarId, String title, String customTag, @ColorInt int color) {
        return build(type, calendarId, title, customTag, color, true, true);
    }

    public String getCalendarId() {
        return calendarId;
    }

    public int getColor() {
        return color;
    }

    public String getCustomTag() {
        return customTag;
    }

    /**
     * Starts as an empty string rather than null, so callers can test it with isEmpty before any
     * sync time is set.
     */
    public String getLatestSyncTime() {
        return latestSyncTime;
    }

    public String getTitle() {
        return title;
    }

    public SetupFieldEnum getType() {
        return type;
    }

    /**
     * Has no initializer, so it is false until setSyncAutomatically is called.
     */
    public boolean isSyncAutomatically() {
        return isSyncAutomatically;
    }

    public boolean isSyncableAccount() {
        return isSyncableAccount;
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    public boolean isVisibleCalendar() {
        return isVisibleCalendar;
    }

    public boolean isVisibleUnderline() {
        return visibleUnderline;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The calendar colour as one of the palette's colours (Emerald when it is none of them).
     */
    public CalendarColorEnum getColorEnum() {
        // The int is printed as eight upper-case hex digits including alpha, so a negative colour
        // int keeps its full bit pattern: 0xFF00FF00 becomes "#FF00FF00", and that string is the
        // lookup key for the palette.
        return CalendarColorEnum.getCalendarColorEnumByColorString(String.format("#%08X", color));
    }

    /**
     * Overwrites the stored int with the palette colour, replacing any custom colour the row had.
     */
    public void setColorEnum(CalendarColorEnum colorEnum) {
        this.color = colorEnum.getColor();
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public void setLatestSyncTime(String latestSyncTime) {
        this.latestSyncTime = latestSyncTime;
    }

    public void setSyncAutomatically(boolean isSyncAutomatically) {
        this.isSyncAutomatically = isSyncAutomatically;
    }

    public void setSyncableAccount(boolean isSyncableAccount) {
        this.isSyncableAccount = isSyncableAccount;
    }

    public void setSyncing(boolean isSyncing) {
        this.isSyncing = isSyncing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(SetupFieldEnum type) {
        this.type = type;
    }

    public void setVisibleCalendar(boolean isVisibleCalendar) {
        this.isVisibleCalendar = isVisibleCalendar;
    }

    public void setVisibleUnderline(boolean visibleUnderline) {
        this.visibleUnderline = visibleUnderline;
    }
}
