/*
 * Shows a dialog-style screen for picking a month in a year from 2000 to 2035, then passes the
 * chosen year and month to a listener and closes. showPicker stores the listener in a static field
 * and starts the activity with the year and month as extras. onCreate then runs init, which reads
 * and clamps the year, binds views, applies theme colours and fills the twelve month cells. The
 * year changes through the prev/next buttons or through swipes that SwipeDetector reports in
 * dispatchTouchEvent. Either way, the month from the intent stays highlighted only while the shown
 * year equals the year passed in. An ad is inflated on each resume and paused in onPause.
 */
package kr.dralaria.myduty.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import app.theme.image.NavigationImage;

import java.text.DateFormatSymbols;
import java.util.Locale;

import app.theme.section.AlertSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityMonthyearPickerBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.SwipeDetector;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

public class MonthYearPickerDialogActivity extends BaseActivity {
    /**
     * Called when a month cell or the today button is tapped; from a cell, month is that cell's
     * tag, 1 to 12.
     */
    public interface OnMonthYearSetListener {
        void onMonthYearSet(int year, int month);
    }

    // INTENT EXTRA KEY
    public static final String INTENT_EXTRA_YEAR = "INTENT_EXTRA_YEAR";
    public static final String INTENT_EXTRA_MONTH = "INTENT_EXTRA_MONTH";

    // PRIVATE PROPERTY
    private ActivityMonthyearPickerBinding binding;       // DataBinding
    protected TextView yearTextView;
    protected View lineView;
    protected TextView todayTextView;
    protected ViewGroup adRootLayout;
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;
    private View selectedMonthLayout;
    private SwipeDetector swipeHelper;
    /**
     * year is kept between 2000 and 2035 by init and by every year-moving method; month is the
     * intent value and changes only when a cell is tapped.
     */
    private int year, month;                // month: {1, 12}
    /**
     * Holds the intent year before clamping; the month highlight shows only while year equals it.
     */
    private int initialYear;

    // THEME PROPERTY
    private Drawable selectedBackground;
    /**
     * Set by applyTheme and read by setupMonthView and updateMonthSelection, so applyTheme must
     * run before populate.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Static, so showPicker can set it before an activity instance exists; the most recent
     * listener passed to showPicker is the one called.
     */
    private static OnMonthYearSetListener pickerListener;
    /**
     * Static flag read once in populate; it keeps its value for later pickers until
     * setMonthViewMode is called again.
     */
    private static boolean monthViewMode = false;

    /*****************************************************************
     * Activity.Override Method
     *****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        // BACKGROUND 설정
        getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_monthyear_picker);
        // Exposes this activity to the layout so the layout can call its public click methods.
        this.binding.setActivity(MonthYearPickerDialogActivity.this);

        // Must follow setContentView, because bindViews reads views from the binding.
        init();

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR_CHANGE_DATE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // swipeHelper is created at the end of populate, so this relies on init having run in
        // onCreate; PREV moves one year back and NEXT one year forward.
        switch (swipeHelper.getAction(ev)) {
            case PREV:      // DATE PREV
                moveYearBack();
                break;
            case NEXT:      // DATE NEXT
                moveYearForward();
                break;
            default:
                break;
        }

        // The event is always forwarded, so taps still reach the buttons and month cells.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        AdManager.getInstance().pauseAd();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the ad is requested again each time the screen comes back.
        setupAd();

        AdManager.getInstance().resumeAd();

        // MONTH 이미지 애니메이션 적용
        if (selectedMonthLayout != null) {
            // One full turn around the vertical axis over 1000 ms, speeding up, played once per
            // resume.
            ObjectAnimator animation = ObjectAnimator.ofFloat(selectedMonthLayout, "rotationY", 0.0f, 360f);
            animation.setDuration(1000);
            animation.setRepeatCount(0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.start();
        }
    }

    /*****************************************************************
     * Class Method
     *****************************************************************/
    private void init() {
        Intent intent = this.getIntent();

        // Defaults to 2018 and month 1 when the extras are missing.
        this.year = intent.getIntExtra(INTENT_EXTRA_YEAR, 2018);
        this.month = intent.getIntExtra(INTENT_EXTRA_MONTH, 1);
        this.initialYear = this.year;

        // Clamps the shown year, e.g. 1999 becomes 2000 and 2040 becomes 2035; the month is not
        // range-checked.
        if (this.year > 2035) {
            this.year = 2035;
        } else if (this.year < 2000) {
            this.year = 2000;
        }

        // Order matters: applyTheme uses the views bound here, and populate uses the colours set
        // by applyTheme.
        this.bindViews();

        this.applyTheme();

        this.populate();
    }

    /**
     * Copies alert-section colours onto the year bar, divider and today button, and builds the
     * selected-month styling from the control-section colours.
     */
    private void applyTheme() {
        // THEME MODEL
        ThemeModel themeModel = getThemeModel();

        // BACKGROUND
        AlertSection alertSection = themeModel.getAlertSection();
        @ColorInt int alertNavigationBackground = alertSection.getAlertNavigationBackground();
        @ColorInt int alertNavigationTitle = alertSection.getAlertNavigationTitle();
        @ColorInt int alertViewBackground = alertSection.getAlertViewBackground();
        this.binding.rootLayout.setBackgroundColor(alertViewBackground);
        this.binding.activityMonthyearPickerYearLayout.setBackgroundColor(alertNavigationBackground);
        this.yearTextView.setTextColor(alertNavigationTitle);

        // IMAGE
        NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();
        @DrawableRes int prevImageResId = navigationImage.getBack();
        @DrawableRes int nextImageResId = navigationImage.getNext();
        this.binding.activityMonthyearPickerPrevImagebutton.setImageResource(prevImageResId);
        this.binding.activityMonthyearPickerNextImagebutton.setImageResource(nextImageResId);

        // YEAR
        @ColorInt int controlButtonTextOn = themeModel.getControlSection().getControlButtonTextOn();
        @ColorInt int controlButtonBackgroundOn = themeModel.getControlSection().getControlButtonBackgroundOn();
        @ColorInt int alertViewTitle = alertSection.getAlertViewTitle();
        // One oval drawable is shared as the background of the selected month cell, both at setup
        // and when the highlight is restored.
        this.selectedBackground = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, controlButtonBackgroundOn);
        this.selectedTextColor = controlButtonTextOn;
        this.unselectedTextColor = alertViewTitle;

        @ColorInt int alertViewBorder = alertSection.getAlertViewBorder();
        this.lineView.setBackgroundColor(alertViewBorder);

        @ColorInt int alertButtonActionText = alertSection.getAlertButtonActionText();
        @ColorInt int alertButtonActionBackground = alertSection.getAlertButtonActionBackground();
        this.todayTextView.setTextColor(alertButtonActionText);
        this.todayTextView.setBackgroundColor(alertButtonActionBackground);


        // AD 설정
        @ColorInt int calendarAddDutyBackground = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // Tints the ad area with the calendar add-duty background colour.
        AdManager.getInstance().refreshAdLayout(this.adRootLayout, calendarAddDutyBackground);

        // CHARACTER
        @DrawableRes int dailAlertIcon = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // A resource id of 0 means the theme has no character image, so the character layout stays
        // hidden as bindViews left it.
        if (dailAlertIcon != 0) {
            this.binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            this.binding.characterLayout.viewDialogCharacterImageview.setImageResource(dailAlertIcon);
        }
    }

    /**
     * Hides the character layout by default; applyTheme shows it again only when the theme
     * supplies an image.
     */
    private void bindViews() {
        // CHARACTER
        this.binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

        this.yearTextView = this.binding.activityMonthyearPickerYearTextview;
        this.lineView = this.binding.activityMonthyearPickerLineView;
        this.todayTextView = this.binding.activityMonthyearPickerTodayTextview;

        this.adRootLayout = this.binding.adLayout.viewAdRootLayout;
        this.adViewLayout = this.binding.adLayout.viewAdViewLayout;
        this.adImageView = this.binding.adLayout.viewAdImageview;
    }

    /**
     * The tag on the outer view is what moveMonth reads back; the inner layout of the matching
     * month is kept as selectedMonthLayout for later highlight updates.
     */
    private void setupMonthView(View monthView, int monthIndex, String month) {
        monthView.setTag(monthIndex);

        View monthLayout = monthView.findViewById(R.id.view_monthyear_picker_month_layout);
        if (this.month == monthIndex) {
            this.selectedMonthLayout = monthLayout;
            monthLayout.setBackground(this.selectedBackground);
        } else {
            monthLayout.setBackground(null);
        }

        TextView numberTextView = (TextView) monthLayout.findViewById(R.id.view_monthyear_picker_month_number_textview);
        numberTextView.setText("" + monthIndex);

        TextView monthTextView = (TextView) monthLayout.findViewById(R.id.view_monthyear_picker_month_string_texview);
        monthTextView.setText(month);

        // The cell gets the selected colour only when monthIndex equals the intent month, e.g.
        // month 3 colours only the March cell.
        @ColorInt int textColor = (this.month == monthIndex) ? this.selectedTextColor : this.unselectedTextColor;

        numberTextView.setTextColor(textColor);
        monthTextView.setTextColor(textColor);
    }

    private void moveYearForward() {
        // At 2035 this returns without any change.
        if ((this.year + 1) > 2035) {
            return;
        }

        this.year += 1;
        this.yearTextView.setText(String.format("%d", this.year));

        // Example: with initial year 2024, moving to 2025 clears the highlight and moving back to
        // 2024 restores it.
        updateMonthSelection(this.year == this.initialYear);
    }

    private void moveYearBack() {
        // At 2000 this returns without any change.
        if ((this.year - 1) < 2000) {
            return;
        }

        this.year -= 1;
        this.yearTextView.setText(String.format("%d", this.year));

        updateMonthSelection(this.year == this.initialYear);
    }

    private void populate() {
        this.yearTextView.setText("" + this.year);

        Locale systemLocale = AndroidUtils.getSystemLocale();
        String language = systemLocale.getLanguage();
        // Korean or Chinese system languages switch month names to US English abbreviations; other
        // languages use the system locale.
        if (language.equals(Locale.KOREAN.getLanguage()) || language.equals(Locale.CHINESE.getLanguage())) {
            systemLocale = Locale.US;
        }
        DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance(systemLocale);
        // Only indexes 0 to 11 are used, one for each cell from January to December.
        String[] shortMonths = dateFormatSymbols.getShortMonths();
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_jan_layout), 1, shortMonths[0]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_feb_layout), 2, shortMonths[1]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_mar_layout), 3, shortMonths[2]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_apr_layout), 4, shortMonths[3]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_may_layout), 5, shortMonths[4]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_jun_layout), 6, shortMonths[5]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_jul_layout), 7, shortMonths[6]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_aug_layout), 8, shortMonths[7]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_sep_layout), 9, shortMonths[8]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_oct_layout), 10, shortMonths[9]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_nov_layout), 11, shortMonths[10]);
        this.setupMonthView(findViewById(R.id.activity_monthyear_picker_dec_layout), 12, shortMonths[11]);

        // Today's date with year and abbreviated weekday, formatted in the device locale for the
        // today button.
        int flag = DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_ABBREV_WEEKDAY;
        String todayString = DateUtils.formatDateTime(this, System.currentTimeMillis(), flag);
        this.todayTextView.setText(todayString);

        // Month view mode hides the year bar, the divider and the today button, leaving only the
        // month grid.
        if (MonthYearPickerDialogActivity.monthViewMode) {
            this.binding.activityMonthyearPickerYearLayout.setVisibility(View.GONE);
            this.lineView.setVisibility(View.GONE);
            this.todayTextView.setVisibility(View.GONE);
        } else {
            this.binding.activityMonthyearPickerYearLayout.setVisibility(View.VISIBLE);
            this.lineView.setVisibility(View.VISIBLE);
            this.todayTextView.setVisibility(View.VISIBLE);
        }

        // Created last, after the views exist; dispatchTouchEvent uses it from then on.
        this.swipeHelper = new SwipeDetector();
    }

    private void setupAd() {
        // Both callbacks only log; success or failure does not change the screen.
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("MonthYearPickerDialogActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("MonthYearPickerDialogActivity | setAd | FAIL");
            }
        };
        AdManager.getInstance().inflate(this, AdScreenEnum.CHANGE_CALENDAR_DATE_BOTTOM_SQ,
                this.adRootLayout, this.adViewLayout, this.adImageView,
                callback);
    }

    /**
     * Updates only the originally selected cell; other cells keep the look they got in populate.
     */
    private void updateMonthSelection(boolean monthSelected) {
        // Null when no cell matched the intent month, so there is no highlight to toggle.
        if (this.selectedMonthLayout == null) {
            return;
        }

        TextView numberTextView = (TextView) this.selectedMonthLayout.findViewById(R.id.view_monthyear_picker_month_number_textview);
        TextView monthTextView = (TextView) this.selectedMonthLayout.findViewById(R.id.view_monthyear_picker_month_string_texview);

        Drawable background = null;
        @ColorInt int textColor = this.unselectedTextColor;
        if (monthSelected) {
            background = this.selectedBackground;
            textColor = this.selectedTextColor;
        }
        this.selectedMonthLayout.setBackground(background);

        numberTextView.setTextColor(textColor);
        monthTextView.setTextColor(textColor);
    }

    /*****************************************************************
     * Public Method
     *****************************************************************/
    public void movePrevYear(View view) {
        // Button version of moveYearBack, with the same 2000 floor and highlight rule.
        if ((this.year - 1) < 2000) {
            return;
        }

        this.year -= 1;
        this.yearTextView.setText("" + this.year);

        updateMonthSelection((this.year == this.initialYear));
    }

    public void moveNextYear(View view) {
        // Button version of moveYearForward, with the same 2035 ceiling and highlight rule.
        if ((this.year + 1) > 2035) {
            return;
        }

        this.year += 1;
        this.yearTextView.setText("" + this.year);

        updateMonthSelection((this.year == this.initialYear));
    }

    public void moveToday(View Views) {
        // Reports the current year and month, ignoring the shown year and the selected cell.
        YyyyMMddModel yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel();

        if (MonthYearPickerDialogActivity.pickerListener != null) {
            MonthYearPickerDialogActivity.pickerListener.onMonthYearSet(yyyyMMddModel.year, yyyyMMddModel.month);
        }

        // Closes even when no listener is set.
        finish();
    }

    public void moveMonth(View view) {
        // Reads the tag set by setupMonthView and pairs it with the shown year, e.g. showing 2025
        // and tapping March reports (2025, 3).
        Integer monthIndex = (Integer) view.getTag();
        this.month = monthIndex;

        if (MonthYearPickerDialogActivity.pickerListener != null) {
            MonthYearPickerDialogActivity.pickerListener.onMonthYearSet(this.year, this.month);
        }

        finish();
    }

    public static void showPicker(Activity activity, OnMonthYearSetListener listener, int yyyy, int MM) {
        // The listener is stored before launch because the new activity reads it from the static
        // field.
        MonthYearPickerDialogActivity.pickerListener = listener;

        Intent addDutyIntent = new Intent(activity, MonthYearPickerDialogActivity.class);
        // The year is clamped by init, not here.
        addDutyIntent.putExtra(MonthYearPickerDialogActivity.INTENT_EXTRA_YEAR, yyyy);
        addDutyIntent.putExtra(MonthYearPickerDialogActivity.INTENT_EXTRA_MONTH, MM);
        activity.startActivity(addDutyIntent);
    }

    public static void setMonthViewMode(boolean monthViewMode) {
        // Must be called before showPicker to affect that picker, since populate reads the flag
        // during onCreate.
        MonthYearPickerDialogActivity.monthViewMode = monthViewMode;
    }
}
