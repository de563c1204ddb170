/*
 * Holds the user's screen settings in memory: theme, font, first day of the week, start screen,
 * duty and schedule text sizes, duty shape, text colour mode and size, and three display toggles.
 * Every field has an initializer, so a new instance already describes the default setup. Getters
 * and setters read and write fields directly with no checks. The one coupling is between the two
 * start-view fields: setting the start view also resets the next-launch view, while
 * setNextStartView changes only the latter.
 */
package kr.dralaria.myduty.models;

import com.roomorama.caldroid.CaldroidFragment;

import kr.dralaria.myduty.enums.DutyBackgroundStyleEnum;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.FontEnum;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.theme.enums.ThemeEnum;

public class SetupScreenModel {
    /**
     * Two size choices for duty marks; the field that uses it starts at NORMAL.
     */
    public enum DutySizeType {NORMAL, LARGE};

    // 테마
    private ThemeEnum themeEnum = ThemeEnum.WHITE;

    // 폰트
    private FontEnum fontEnum = FontEnum.NanumBarunGothic;

    // 시작요일
    private int startDayOfWeek = CaldroidFragment.SUNDAY;

    // 시작화면
    private StartViewEnum startView = StartViewEnum.CALENDAR;

    // 다음실행시 시작화면
    private StartViewEnum nextStartView = startView;

    // 듀티 글자 크기
    private int fontSizeDuty = 10;

    // 듀티 배경 모양
    private DutyBackgroundStyleEnum dutyBackgroundStyle = DutyBackgroundStyleEnum.OVAL;

    // 듀티 글자 색상 모드
    private DutyTextColorModeEnum dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;

    // 일정 글자 크기
    private int fontSizeSchedule = 10;

    // 듀티 크기 : NORMAL/LARGE
    private DutySizeType dutySizeType = DutySizeType.NORMAL;

    // 듀티 좋은 날 강조 여부
    private boolean emphasisDutyGoodDay = false;

    // 전/후월 듀티 보이기
    private boolean visiblePrevNextMonthDuty = true;

    // 음력 보이기
    private boolean visibleLunar = false;

    public DutyBackgroundStyleEnum getDutyBackgroundStyle() {
        return dutyBackgroundStyle;
    }

    public DutySizeType getDutySizeType() {
        return dutySizeType;
    }

    public DutyTextColorModeEnum getDutyTextColorMode() {
        return dutyTextColorMode;
    }

    public FontEnum getFontEnum() {
        return fontEnum;
    }

    /**
     * Both text sizes start at 10 and are stored as given, with no range check on the matching
     * setters.
     */
    public int getFontSizeDuty() {
        return fontSizeDuty;
    }

    public int getFontSizeSchedule() {
        return fontSizeSchedule;
    }

    /**
     * Starts equal to startView because its initializer reads startView, which is declared and set
     * just above it; moving these field declarations would change that default.
     */
    public StartViewEnum getNextStartView() {
        return nextStartView;
    }

    /**
     * A day-of-week int in the numbering CaldroidFragment uses, starting at its SUNDAY constant.
     */
    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public StartViewEnum getStartView() {
        return startView;
    }

    public ThemeEnum getThemeEnum() {
        return themeEnum;
    }

    public boolean isEmphasisDutyGoodDay() {
        return emphasisDutyGoodDay;
    }

    public boolean isVisibleLunar() {
        return visibleLunar;
    }

    public boolean isVisiblePrevNextMonthDuty() {
        return visiblePrevNextMonthDuty;
    }

    /**
     * Setters assign the argument as is, so passing null stores null and later readers of that
     * setting must allow for it.
     */
    public void setDutyBackgroundStyle(DutyBackgroundStyleEnum dutyBackgroundStyle) {
        this.dutyBackgroundStyle = dutyBackgroundStyle;
    }

    public void setDutySizeType(DutySizeType dutySizeType) {
        this.dutySizeType = dutySizeType;
    }

    public void setDutyTextColorMode(DutyTextColorModeEnum dutyTextColorMode) {
        this.dutyTextColorMode = dutyTextColorMode;
    }

    public void setEmphasisDutyGoodDay(boolean emphasisDutyGoodDay) {
        this.emphasisDutyGoodDay = emphasisDutyGoodDay;
    }

    public void setFontEnum(FontEnum fontEnum) {
        this.fontEnum = fontEnum;
    }

    public void setFontSizeDuty(int fontSizeDuty) {
        this.fontSizeDuty = fontSizeDuty;
    }

    public void setFontSizeSchedule(int fontSizeSchedule) {
        this.fontSizeSchedule = fontSizeSchedule;
    }

    /**
     * Changes only the next-launch screen and leaves startView as it was; a later setStartView
     * call overwrites this value.
     */
    public void setNextStartView(StartViewEnum nextStartView) {
        this.nextStartView = nextStartView;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    /**
     * Writing both fields keeps the next-launch view in step with the chosen start view, so any
     * earlier setNextStartView value is discarded; call setNextStartView after this when the two
     * must differ.
     */
    public void setStartView(StartViewEnum startView) {
        this.startView = startView;
        this.nextStartView = startView;
    }

    public void setThemeEnum(ThemeEnum themeEnum) {
        this.themeEnum = themeEnum;
    }

    public void setVisibleLunar(boolean visibleLunar) {
        this.visibleLunar = visibleLunar;
    }

    public void setVisiblePrevNextMonthDuty(boolean visiblePrevNextMonthDuty) {
        this.visiblePrevNextMonthDuty = visiblePrevNextMonthDuty;
    }
}
