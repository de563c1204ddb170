/*
 * Holds one theme's values: four colours, two display flags and nine section objects, all
 * protected so subclass code fills them in. ThemeManager caches one instance per theme, so a
 * setter called on a cached model changes it for every later caller of that theme. Several colours
 * are reachable through more than one accessor name, and those accessors share the same fields.
 */
package kr.dralaria.theme.models;

import androidx.annotation.ColorInt;

import app.theme.section.AlertSection;
import app.theme.section.BarSection;
import app.theme.section.CalendarSection;
import app.theme.section.ControlSection;
import app.theme.section.ImageSection;
import app.theme.section.LabelSection;
import app.theme.section.MemberDutySection;
import app.theme.section.TodaySection;
import app.theme.section.ViewSection;
import spec.ThemeSpec;

public abstract class ThemeModel implements ThemeSpec {
    /**
     * ColorInt marks these ints as packed ARGB colour values, not resource ids; before assignment
     * each is 0.
     */
    @ColorInt
    protected int primary;
    @ColorInt
    protected int secondary;
    @ColorInt
    protected int background;
    @ColorInt
    protected int themeBackground;

    protected boolean lightStatusBarMode;
    protected boolean darkStyle;

    /**
     * There are no setters for the sections, so only subclass code or classes in this package
     * assign them; until then each getter returns null.
     */
    protected BarSection barSection;
    protected ViewSection viewSection;
    protected ControlSection controlSection;
    protected AlertSection alertSection;
    protected LabelSection labelSection;
    protected CalendarSection calendarSection;
    protected MemberDutySection memberDutySection;
    protected TodaySection todaySection;
    protected ImageSection imageSection;


    public AlertSection getAlertSection() {
        return this.alertSection;
    }

    public int getBackground() {
        return this.background;
    }

    public BarSection getBarSection() {
        return this.barSection;
    }

    public CalendarSection getCalendarSection() {
        return this.calendarSection;
    }

    public ControlSection getControlSection() {
        return this.controlSection;
    }

    public ImageSection getImageSection() {
        return this.imageSection;
    }

    public LabelSection getLabelSection() {
        return this.labelSection;
    }

    public MemberDutySection getMemberDutySection() {
        return this.memberDutySection;
    }

    public int getPrimary() {
        return this.primary;
    }

    public boolean isDarkStyle() {
        return this.darkStyle;
    }

    public boolean isLightStatusBarMode() {
        return this.lightStatusBarMode;
    }

    public int getSecondary() {
        return this.secondary;
    }

    public int getThemeBackground() {
        return this.themeBackground;
    }

    public TodaySection getTodaySection() {
        return this.todaySection;
    }

    public ViewSection getViewSection() {
        return this.viewSection;
    }

    /**
     * Names the theme builders use for primary, secondary, background and themeBackground.
     */
    public int getPrimaryColor() {
        // Reads the same primary field as getPrimary, so either name sees a value set through
        // setPrimaryColor.
        return this.primary;
    }

    public void setPrimaryColor(int primary) {
        this.primary = primary;
    }

    public int getSecondaryColor() {
        return this.secondary;
    }

    public void setSecondaryColor(int secondary) {
        this.secondary = secondary;
    }

    public int getAllBackgroundColor() {
        return this.background;
    }

    /**
     * setAllBackgroundColor and setAllBackground are two names for one write: either changes what
     * getBackground, getAllBackground and getAllBackgroundColor return.
     */
    public void setAllBackgroundColor(int background) {
        this.background = background;
    }

    public int getAllBackground() {
        return this.background;
    }

    public void setAllBackground(int background) {
        this.background = background;
    }

    public int getThemeBackgroundColor() {
        return this.themeBackground;
    }

    /**
     * Example: setThemeBackgroundColor(0xFF000000) makes both getThemeBackground and
     * getThemeBackgroundColor return 0xFF000000.
     */
    public void setThemeBackgroundColor(int themeBackground) {
        this.themeBackground = themeBackground;
    }
}
