/*
 * Shows the user's leave-year period and the leave-day totals for four years, and lets the user
 * edit both. onCreateView binds the views, loads a detached copy of the user model into
 * happyDayModelMap (keyed by calendar year), then applies theme colors. The map and the two month
 * fields are the shared state. Edits reach onTotalDaysChanged through HappyDayTextWatcher, and
 * month picks reach onMonthSelected. When FirstUserActivity hosts this fragment, both paths push
 * the current values to it, and it can also read them through the public getters at the end.
 */
package kr.dralaria.myduty.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.theme.section.ViewSection;

import listeners.HappyDayTotalListener;

import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.NumberFormatUtils;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.enums.FirstUserEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.HappyDayTextWatcher;

/**
 * 내 휴가일수 정보 관련 화면.
 */
public class SettingHappyDayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, set in bindViews; every FirstUserActivity check and the period formatting
     * read it, so nothing here may run before bindViews.
     */
    private BaseActivity activity;

    private TextView periodTextView;
    private TextView threeYearsAgoTextView;
    private TextView twoYearsAgoTextView;
    private TextView lastYearTextView;
    private TextView thisYearTextView;

    private EditText threeYearsAgoEditText;
    private EditText twoYearsAgoEditText;
    private EditText lastYearEditText;
    private EditText thisYearEditText;

    /**
     * Formats totals for the edit fields with at most two fraction digits and no grouping
     * separators, so the text stays a plain number that the digit key listener accepts back.
     */
    private NumberFormat numberFormat;
    /**
     * Months 1 to 12 of the leave period; after a pick in onMonthSelected, endMonth is always the
     * month before startMonth, wrapping from 1 to 12.
     */
    private int startMonth;
    private int endMonth;
    /**
     * Per-year leave entries keyed by the calendar year from HappyDayYearEnum.getYear(); filled in
     * loadUserHappyDays, updated in place by onTotalDaysChanged, and passed by reference to
     * FirstUserActivity.
     */
    private Map<Integer, HappyDayModel> happyDayModelMap;

    /**
     * One listener instance shared by all four text watchers; each watcher carries its own year
     * enum, so the callback knows which map entry to update.
     */
    private final HappyDayTotalListener totalListener = this::onTotalDaysChanged;
    /**
     * Only onTotalDaysChanged reads this flag; the month paths in loadUserHappyDays and
     * onMonthSelected push to FirstUserActivity regardless of it.
     */
    private boolean firstUserMode = true;    // true 이면 변경된 휴가 정보를 FirstUserActivity 에 전달한다.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.fragment_setting_happyday, container, false);
        setContentView(rootLayout);

        // The order matters: bindViews sets the activity and every view field that
        // loadUserHappyDays and applyThemeColors then use.
        bindViews(rootLayout);
        loadUserHappyDays();
        applyThemeColors(rootLayout);

        return rootLayout;
    }

    public void setFirstUserMode(boolean firstUserMode) {
        this.firstUserMode = firstUserMode;
    }

    @Override
    public void onAppear() {
        super.onAppear();

        // The toolbar title is set only when FirstUserActivity hosts this fragment; in any other
        // host it is left unchanged.
        if ( (this.activity instanceof FirstUserActivity) == true) {
            FirstUserActivity activity = (FirstUserActivity)this.activity;
            activity.setToolBarTitle(FirstUserEnum.SETTING_HAPPYDAY.getName(this.activity));
        }
    }

    private void bindViews(View rootLayout) {
        this.activity = (BaseActivity)getActivity();

        this.numberFormat = NumberFormat.getInstance();
        this.numberFormat.setMaximumFractionDigits(2);
        this.numberFormat.setGroupingUsed(false);

        /** 기간. */
        this.periodTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_period_textview);
        this.periodTextView.setOnClickListener(this);

        this.threeYearsAgoTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_3years_ago_textview);
        this.twoYearsAgoTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_2years_ago_textview);
        this.lastYearTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_last_year_textview);
        this.thisYearTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_this_year_textview);

        // Accepts digits and a decimal separator for the default locale, with no sign, so a minus
        // cannot be typed; all four fields share this one instance.
        DigitsKeyListener keyListener = new DigitsKeyListener(Locale.getDefault(), false, true);

        this.threeYearsAgoEditText = (EditText)rootLayout.findViewById(R.id.fragment_setting_happyday_3years_ago_edittext);
        this.threeYearsAgoEditText.setKeyListener(keyListener);
        // The watchers are registered before loadUserHappyDays fills the fields, so the initial
        // setText calls in showHappyDayTotal also reach them.
        this.threeYearsAgoEditText.addTextChangedListener(new HappyDayTextWatcher(HappyDayYearEnum.THREE_YEARS_AGO, this.threeYearsAgoEditText, this.totalListener));

        this.twoYearsAgoEditText = (EditText)rootLayout.findViewById(R.id.fragment_setting_happyday_2years_ago_edittext);
        this.twoYearsAgoEditText.setKeyListener(keyListener);
        this.twoYearsAgoEditText.addTextChangedListener(new HappyDayTextWatcher(HappyDayYearEnum.TWO_YEARS_AGO, this.twoYearsAgoEditText, this.totalListener));

        this.lastYearEditText = (EditText)rootLayout.findViewById(R.id.fragment_setting_happyday_last_year_edittext);
        this.lastYearEditText.setKeyListener(keyListener);
        this.lastYearEditText.addTextChangedListener(new HappyDayTextWatcher(HappyDayYearEnum.LAST_YEAR, this.lastYearEditText, this.totalListener));

        this.thisYearEditText = (EditText)rootLayout.findViewById(R.id.fragment_setting_happyday_this_year_edittext);
        this.thisYearEditText.setKeyListener(keyListener);
        this.thisYearEditText.addTextChangedListener(new HappyDayTextWatcher(HappyDayYearEnum.THIS_YEAR, this.thisYearEditText, this.totalListener));
    }

    private void loadUserHappyDays() {
        UserDataManager userDataManager = UserDataManager.getInstance();
        UserModel userModel = userDataManager.getUserModel();

        Gson gson = CommonManager.getInstance().getGson();
        // A Gson round trip builds new objects for every serialized field, so the HappyDayModel
        // objects that showHappyDayTotal clamps and later edits change are separate from the ones
        // UserDataManager holds.
        String json = gson.toJson(userModel);
        userModel = gson.fromJson(json, UserModel.class);  // 원본이 변경되지 않도록 복사본을 사용한다.

        // The months are kept as strings on the user model and must parse as integers here; the
        // getters below write them back zero-padded, e.g. 3 as "03".
        this.startMonth = Integer.parseInt(userModel.getHappyDaysStartMonth());
        this.endMonth = Integer.parseInt(userModel.getHappyDaysEndMonth());

        this.periodTextView.setText(formatPeriod(this.startMonth, this.endMonth));

        // 월 정보를 FirstUserActivity 에 전달한다.
        if ( (this.activity instanceof FirstUserActivity) == true) {
            FirstUserActivity firstUserActivity = (FirstUserActivity)this.activity;
            firstUserActivity.setHappyDayStartAndEndMonth(this.getHappyDaysStartMonth(), this.getHappyDaysEndMonth());
        }

        this.threeYearsAgoTextView.setText(String.format("%d", HappyDayYearEnum.THREE_YEARS_AGO.getYear()));
        this.twoYearsAgoTextView.setText(String.format("%d", HappyDayYearEnum.TWO_YEARS_AGO.getYear()));
        this.lastYearTextView.setText(String.format("%d", HappyDayYearEnum.LAST_YEAR.getYear()));
        this.thisYearTextView.setText(String.format("%d", HappyDayYearEnum.THIS_YEAR.getYear()));

        // The map must exist before the four showHappyDayTotal calls put into it and before any
        // watcher callback reaches onTotalDaysChanged, which reads it without a null check.
        this.happyDayModelMap = new HashMap<>();

        // The fields are filled from the oldest year to the newest, and each call requests focus,
        // so the this-year field ends up focused with its cursor at the end.
        showHappyDayTotal(HappyDayYearEnum.THREE_YEARS_AGO, userModel.getHappyDayModel(HappyDayYearEnum.THREE_YEARS_AGO.getYear()), this.threeYearsAgoEditText);
        showHappyDayTotal(HappyDayYearEnum.TWO_YEARS_AGO, userModel.getHappyDayModel(HappyDayYearEnum.TWO_YEARS_AGO.getYear()), this.twoYearsAgoEditText);
        showHappyDayTotal(HappyDayYearEnum.LAST_YEAR, userModel.getHappyDayModel(HappyDayYearEnum.LAST_YEAR.getYear()), this.lastYearEditText);
        showHappyDayTotal(HappyDayYearEnum.THIS_YEAR, userModel.getHappyDayModel(HappyDayYearEnum.THIS_YEAR.getYear()), this.thisYearEditText);
    }

    private void applyThemeColors(View rootLayout) {
        // All colors come from the theme's view section: section headers, row titles, input text,
        // row separator lines and the footer description.
        ViewSection viewSection = this.getThemeModel().getViewSection();

        int viewGroupHeader = viewSection.getViewGroupHeader();
        int viewGroupHeaderBackground = viewSection.getViewGroupHeaderBackground();
        int viewGroupFooter = viewSection.getViewGroupFooter();
        int viewListTitle = viewSection.getViewListTitle();
        int viewListTextField = viewSection.getViewListTextField();
        int viewListBorderBottom = viewSection.getViewListBorderBottom();

        /** 기간. */
        TextView periodSectionTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_period_section_textview);
        periodSectionTextView.setBackgroundColor(viewGroupHeaderBackground);
        periodSectionTextView.setTextColor(viewGroupHeader);

        this.periodTextView.setTextColor(viewListTitle);

        TextView countSectionTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_count_section_textview);
        countSectionTextView.setBackgroundColor(viewGroupHeaderBackground);
        countSectionTextView.setTextColor(viewGroupHeader);

        this.threeYearsAgoTextView.setTextColor(viewListTitle);
        this.threeYearsAgoEditText.setTextColor(viewListTextField);
        rootLayout.findViewById(R.id.fragment_setting_happyday_3years_ago_bottom_line).setBackgroundColor(viewListBorderBottom);

        this.twoYearsAgoTextView.setTextColor(viewListTitle);
        this.twoYearsAgoEditText.setTextColor(viewListTextField);
        rootLayout.findViewById(R.id.fragment_setting_happyday_2years_ago_bottom_line).setBackgroundColor(viewListBorderBottom);

        this.lastYearTextView.setTextColor(viewListTitle);
        this.lastYearEditText.setTextColor(viewListTextField);
        rootLayout.findViewById(R.id.fragment_setting_happyday_last_year_bottom_line).setBackgroundColor(viewListBorderBottom);

        this.thisYearTextView.setTextColor(viewListTitle);
        this.thisYearEditText.setTextColor(viewListTextField);
        rootLayout.findViewById(R.id.fragment_setting_happyday_this_year_bottom_line).setBackgroundColor(viewListBorderBottom);

        TextView descriptionTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_happyday_description);
        descriptionTextView.setTextColor(viewGroupFooter);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.fragment_setting_happyday_period_textview) {
            MonthYearPickerDialogActivity.OnMonthYearSetListener orderDialogOnMonthYearSetListener = this::onMonthSelected;

            // 월 정보만 보여주도록 설정한다.
            MonthYearPickerDialogActivity.setMonthViewMode(true);
            // The picker opens on this year with the current start month selected; onMonthSelected
            // receives the result.
            MonthYearPickerDialogActivity.showPicker(this.activity, orderDialogOnMonthYearSetListener, HappyDayYearEnum.THIS_YEAR.getYear(), this.startMonth);
        }
    }

    /**
     * 총 휴가 개수 변경 callback 메서드.
     * @param decimal
     */
    private void onTotalDaysChanged(HappyDayYearEnum happyDayYearEnum, float decimal) {
        // Looks the entry up by calendar year and creates a zero entry if none exists. It then
        // overwrites three forms of the same total: the float, its truncated int (15.5 gives 15)
        // and an ASCII string.
        int year = happyDayYearEnum.getYear();

        HappyDayModel happyDayModel = this.happyDayModelMap.get(year);

        if (happyDayModel == null) {
            happyDayModel = HappyDayModel.build(Integer.toString(year), 0, 0);
            this.happyDayModelMap.put(year, happyDayModel);
        }

        happyDayModel.totalDaysDecimal = decimal;
        happyDayModel.totalDays = (int)decimal;
        happyDayModel.totalDaysString = NumberFormatUtils.toAsciiString(decimal);

        // 휴가 정보가 변경되었으므로, 변경된 값을 FirstUserActivity 에 전달한다.
        if (this.firstUserMode) {
            if ( (this.activity instanceof FirstUserActivity) == true) {
                FirstUserActivity firstUserActivity = (FirstUserActivity)this.activity;
                firstUserActivity.setHappyDayModelMap(this.happyDayModelMap);
            }
        }
    }

    /**
     * 월 선택 callback 메서드.
     */
    private void onMonthSelected(int year, int month) {
        // The period always spans twelve months and ends in the month before the start: picking 3
        // gives 3 ~ 2, and picking 1 gives 1 ~ 12 after the wrap below.
        this.startMonth = month;
        this.endMonth = this.startMonth - 1;

        if (this.endMonth < 1) {
            this.endMonth = 12;
        }

        this.periodTextView.setText(formatPeriod(this.startMonth, this.endMonth));

        // 월 정보가 변경되었으므로, 변경된 값을 FirstUserActivity 에 전달한다.
        if ( (this.activity instanceof FirstUserActivity) == true) {
            FirstUserActivity firstUserActivity = (FirstUserActivity)this.activity;
            firstUserActivity.setHappyDayStartAndEndMonth(this.getHappyDaysStartMonth(), this.getHappyDaysEndMonth());
        }
    }

    private String formatPeriod(int startMonth, int endMonth) {
        Calendar calendar = DateTimeUtils.getCalendar();

        calendar.set(Calendar.MONTH, startMonth - 1);
        // Day 20 exists in every month, so setting the month cannot roll the date into the next
        // month when today is, for example, the 31st; the end month reuses the same day.
        calendar.set(Calendar.DAY_OF_MONTH, 20);
        // These flags keep only the abbreviated month name, localized by the platform, and drop
        // the day and the year.
        String startMonthString = DateUtils.formatDateTime(this.activity, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);

        calendar.set(Calendar.MONTH, endMonth - 1);
        String endMonthString = DateUtils.formatDateTime(this.activity, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);

        // The result is the string resource, then "start ~ end"; with start 3 and end 2 it shows
        // the abbreviated names of March and February.
        return String.format("%s %s ~ %s", getString(R.string.schedule_field_recurrence_year), startMonthString, endMonthString);
    }

    /**
     * 휴가일수 보여주기.
     * @param happyDayYearEnum
     * @param happyDayModel
     */
    private void showHappyDayTotal(HappyDayYearEnum happyDayYearEnum, HappyDayModel happyDayModel, EditText editText) {
        // A year with no stored entry starts at zero days.
        if (happyDayModel == null) {
            happyDayModel = HappyDayModel.build(Integer.toString(happyDayYearEnum.getYear()), 0, 0);
        }

        // Totals are capped at 999: a stored 1200 becomes 999, and that capped value is written
        // back into the model and the map.
        float totalDaysDecimal = Math.min(happyDayModel.totalDaysDecimal, 999);

        happyDayModel.totalDaysDecimal = totalDaysDecimal;
        happyDayModel.totalDays = (int)totalDaysDecimal;
        happyDayModel.totalDaysString = NumberFormatUtils.toAsciiString(totalDaysDecimal);
        this.happyDayModelMap.put(happyDayYearEnum.getYear(), happyDayModel);
        // The field shows the number in the default locale's format, e.g. 12.5 as "12.5" and 10 as
        // "10", with the cursor placed after the last character.
        editText.setText(this.numberFormat.format(totalDaysDecimal));
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
    }

    //////////////////////////////////////////////
    // for FirstUserActivity
    //////////////////////////////////////////////

    public Map<Integer, HappyDayModel> getHappyDayModelMap() {
        // Returns the live map rather than a copy, so later edits in this fragment show up in it.
        return this.happyDayModelMap;
    }

    public String getHappyDaysEndMonth() {
        // Zero-padded to two digits, e.g. 2 becomes "02"; SetupCompleteFragment saves this form on
        // the user model.
        return String.format("%02d", this.endMonth);
    }

    public String getHappyDaysStartMonth() {
        return String.format("%02d", this.startMonth);
    }

}
