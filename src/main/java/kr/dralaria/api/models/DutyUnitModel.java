/*
 * Describes one kind of duty shift: title, colors, start and end times, custom tag, vacation
 * weight and flags for whole day, day off and vacation, read from JSON by Gson or made by build.
 * The two color getters never pass a stored value through unchecked. They trim it and accept only
 * a hex color string, and fall back to a fixed default for null or malformed input, while the
 * setters store anything. build marks the unit visible; the two timestamps and workingTime are
 * left at their defaults there.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class DutyUnitModel {

    /**
     * Fallback background color used by getColor whenever the stored color is null or not a valid
     * hex string.
     */
    public static final String DEFAULT_COLOR = "#eeeeee";
    /**
     * Fallback text color used by getTextColor in the same cases.
     */
    public static final String DEFAULT_TEXT_COLOR = "#ffffff";
    /**
     * Accepts '#' followed by exactly 6 or 8 hex digits in either case, such as #1A2B3C or
     * #801A2B3C. Strings like #FFF or 1A2B3C fail.
     */
    private static final Pattern HEX_COLOR_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    @SerializedName("dutyUnitId")
    private String dutyUnitId;
    @SerializedName("lastLoginTime")
    private long lastLoginTime;
    @SerializedName("registTime")
    private long registTime;
    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;             //배경색
    @SerializedName("textColor")
    private String textColor;         //전경색
    @SerializedName("isWholeDay")
    private boolean isWholeDay;       //종일 근무 유무
    @SerializedName("isOffDay")
    private boolean isOffDay;         //휴무 유무
    @SerializedName("isVacation")
    private boolean isVacation;       //연차 유무
    @SerializedName("startTime")
    private String startTime;         //근무 시작 시간
    @SerializedName("endTime")
    private String endTime;           //근무 종료 시간
    @SerializedName("workingTime")
    private String workingTime;       //근무 시간
    @SerializedName("customTag")
    private String customTag;
    /**
     * Integer weight carried as given, with no range check here.
     */
    @SerializedName("vacationWeight")
    private int vacationWeight;
    @SerializedName("visible")
    private boolean visible;

    /**
     * The two timestamps stay 0 and workingTime stays null on a unit made this way.
     */
    public static DutyUnitModel build(String dutyUnitId,
                                      String title,
                                      String color,
                                      boolean isWholeDay,
                                      boolean isOffDay,
                                      boolean isVacation,
                                      String startTime,
                                      String endTime,
                                      String customTag,
                                      int vacationWeight,
                                      String textColor) {

        DutyUnitModel model = new DutyUnitModel();

        model.dutyUnitId = dutyUnitId;
        model.title = title;
        model.color = color;
        model.textColor = textColor;
        model.isWholeDay = isWholeDay;
        model.isOffDay = isOffDay;
        model.isVacation = isVacation;
        model.startTime = startTime;
        model.endTime = endTime;
        model.customTag = customTag;
        model.vacationWeight = vacationWeight;
        // Only build sets visible to true, so a unit read from JSON without a visible key has the
        // default false.
        model.visible = true;

        return model;
    }

    /**
     * The null check is kept even though both callers test for null first, so this helper is safe
     * on its own.
     */
    private static boolean isValidHexColor(String value) {
        return value != null && HEX_COLOR_PATTERN.matcher(value).matches();
    }

    /**
     * Trims, then validates. "  #ff0000 " returns #ff0000, while "red", "#fff" or null return
     * DEFAULT_COLOR. The stored field itself is never changed.
     */
    public String getColor() {
        // Handled before trim because trim would throw on null.
        if (color == null) {
            return DEFAULT_COLOR;
        }

        final String normalizedColor = color.trim();
        return isValidHexColor(normalizedColor) ? normalizedColor : DEFAULT_COLOR;
    }

    public String getCustomTag() {
        return customTag;
    }

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getRegistTime() {
        return registTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Same trim-and-validate path as getColor, but falls back to DEFAULT_TEXT_COLOR. For example,
     * " #000000" returns #000000 and "black" returns the default.
     */
    public String getTextColor() {
        if (textColor == null) {
            return DEFAULT_TEXT_COLOR;
        }

        final String normalizedTextColor = textColor.trim();
        return isValidHexColor(normalizedTextColor) ? normalizedTextColor : DEFAULT_TEXT_COLOR;
    }

    public String getTitle() {
        return title;
    }

    public int getVacationWeight() {
        return vacationWeight;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public boolean isOffDay() {
        return isOffDay;
    }

    public boolean isVacation() {
        return isVacation;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isWholeDay() {
        return isWholeDay;
    }

    /**
     * Stores the raw value; validation happens only when the color is read back through getColor.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public void setDutyUnitId(String dutyUnitId) {
        this.dutyUnitId = dutyUnitId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * The boolean setters take the name without the is prefix but write the is-prefixed fields.
     */
    public void setOffDay(boolean offDay) {
        isOffDay = offDay;
    }

    public void setRegistTime(long registTime) {
        this.registTime = registTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVacation(boolean vacation) {
        isVacation = vacation;
    }

    public void setVacationWeight(int vacationWeight) {
        this.vacationWeight = vacationWeight;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWholeDay(boolean wholeDay) {
        isWholeDay = wholeDay;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
