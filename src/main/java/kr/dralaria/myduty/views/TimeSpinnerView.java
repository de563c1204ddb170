/*
 * Shows hour and minute NumberPickers, plus an AM/PM picker when the device uses 12-hour time, and
 * converts between their state and a 0–23 hour. The constructor runs initViews first, which reads
 * the 24-hour setting and finds the pickers. It then runs setView for labels and theme styling,
 * and finally setupPickers for ranges, an initial 8:00 and the AM/PM position. Each picker's
 * value-change listener posts EVENT_CHANGE_TIME_SPINNER_VIEW on the default EventBus, and callers
 * read the result through getHour and getMinute.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import de.greenrobot.event.EventBus;

import java.text.DateFormatSymbols;
import java.util.Locale;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 시간 Spinner
 */
public class TimeSpinnerView extends LinearLayout {
    /**
     * AM/PM Picker
     */
    private NumberPicker ampmPicker;

    /**
     * 시간 Picker
     */
    private NumberPicker hourPicker;

    /**
     * 분 Picker
     */
    private NumberPicker minutePicker;

    /**
     * 시 Picker 구분 View
     */
    private TextView colonView;

    /**
     * 타임피커 레이아웃
     */
    private ViewGroup timePickerLayout;

    /**
     * 24시간 보기 방식 여부
     */
    private boolean is24Hour;

    public TimeSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_time_spinner, this);
        initViews(context, rootView);
        setView(context);

        setupPickers();
    }

    /******************************************************************
     *
     * UI 초기화
     *
     ******************************************************************/
    private void addPickerInOrder(ViewGroup timePickerLayout, NumberPicker ampmPicker) {
        // 시스템 언어
        String language = AndroidUtils.getSystemLocale().getLanguage();

        // Picker View 초기화
        timePickerLayout.removeView(ampmPicker);

        // 한국어, 중국어, 일본어가 아니라면..
        // 시 / 분 / 오전,오후
        if (!(language.contains(Locale.CHINESE.getLanguage()) ||
                language.contains(Locale.KOREAN.getLanguage()) ||
                language.contains(Locale.JAPANESE.getLanguage()))) {
            // The picker was removed just before because addView throws when the child already has
            // a parent. Re-adding it without an index places it at the end of the layout.
            timePickerLayout.addView(ampmPicker);
        } else {
            // 한국어, 중국어, 일본어라면..
            // 오전,오후 / 시 / 분
            timePickerLayout.addView(ampmPicker, 0);
        }
    }

    private ThemeModel getTheme(Context context) {
        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        // The theme is looked up afresh on each call, so every apply helper uses the theme that is
        // current when setView runs.
        ThemeModel currentTheme = ThemeManager.getInstance().getTheme(context, themeEnum);
        return currentTheme;
    }

    /**
     * 다국어의 AM/PM 텍스트를 가져옵니다.
     *
     * @return AM/PM 언어 값
     */
    private String[] getLocalizedAmPmStrings() {
        // DateFormatSymbols gives two strings, index 0 for AM and 1 for PM. These match picker
        // values 0 and 1 and the 12 * ampm step in getHour.
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        return dfs.getAmPmStrings();
    }

    private void setupPickers() {
        setupRanges(ampmPicker, hourPicker, is24Hour);

        // pick only available ampm
        ampmPicker.setMinValue(0);
        ampmPicker.setMaxValue(1);

        // Minute
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);

        ampmPicker.setValue(0);
        // The starting value 8 reads as 08 in 24-hour mode and as 8 AM in 12-hour mode, since the
        // AM/PM picker was just set to 0.
        hourPicker.setValue(8);
        minutePicker.setValue(0);
        // Ordering runs even in 24-hour mode; the picker is then only repositioned while hidden.
        addPickerInOrder(timePickerLayout, ampmPicker);
    }

    private void initViews(Context context, View rootView) {
        // Read once at construction; a later change to the system setting is not picked up by this
        // view.
        is24Hour = DateFormat.is24HourFormat(context);

        timePickerLayout = (ViewGroup) rootView.findViewById(R.id.time_picker_layout);
        ampmPicker = (NumberPicker) rootView.findViewById(R.id.ampm_picker);
        hourPicker = (NumberPicker) rootView.findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) rootView.findViewById(R.id.minute_picker);
        colonView = (TextView) rootView.findViewById(R.id.colon_view);

        ampmPicker.setOnValueChangedListener((picker, oldVal, newVal) -> EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_TIME_SPINNER_VIEW, null)));

        // Zero-pads the shown number, so hour 8 appears as "08".
        hourPicker.setFormatter(value -> String.format("%02d", value));
        hourPicker.setOnValueChangedListener((NumberPicker picker, int oldVal, int newVal) -> onHourChanged(picker, oldVal, newVal));

        minutePicker.setFormatter(value -> String.format("%02d", value));
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_TIME_SPINNER_VIEW, null)));
    }

    private void setupRanges(NumberPicker ampmPicker, NumberPicker hourPicker, boolean is24Hour) {
        if (is24Hour) {
            ampmPicker.setVisibility(View.GONE);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
        } else {
            ampmPicker.setVisibility(View.VISIBLE);
            String language = AndroidUtils.getSystemLocale().getLanguage();

            // Japanese 12-hour time counts 0 to 11, so noon shows as 0 with PM; other languages
            // count 1 to 12.
            if (language.contains(Locale.JAPANESE.getLanguage())) {
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(11);
            } else {
                hourPicker.setMinValue(1);
                hourPicker.setMaxValue(12);
            }
        }
    }

    private void onHourChanged(NumberPicker picker, int oldVal, int newVal) {
        if (!is24Hour) {
            // Flips AM/PM when the hour crosses the 11/12 boundary in either range: 11→12 and 11→0
            // go forward, 12→11 and 0→11 go back. For example, 11 AM scrolled up gives 12 PM.
            // Other steps, such as the wrap from 12→1, leave AM/PM as it is.
            if ((oldVal == 11 && (newVal == 12 || newVal == 0)) || ((oldVal == 12 || oldVal == 0) && newVal == 11)) {
                ampmPicker.setValue((ampmPicker.getValue() + 1) % 2);
            }
        }

        // Posted for every hour change, in both modes, whether or not AM/PM flipped.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_TIME_SPINNER_VIEW, null));
    }

    private void applyTextStyle(Context context, TextView textView) {
        // 폰트 설정
        textView.setTypeface(FontManager.getInstance().getCurrentTypeFace(context));

        // 컬러 설정
        textView.setTextColor(getTheme(context).getViewSection().getViewFont());
    }

    private void applyDividerColor(Context context, NumberPicker numberPicker) {
        // Dividers use the theme's control-on color, not the font color.
        numberPicker.setDividerColor(getTheme(context).getControlSection().getControlButtonBackgroundOn());
    }

    private void applyPickerTextColor(Context context, NumberPicker numberPicker) {
        int viewFont = getTheme(context).getViewSection().getViewFont();
        numberPicker.setTextColor(viewFont);
        numberPicker.setSelectedTextColor(viewFont);
    }

    private void applyPickerTypeface(Context context, NumberPicker ampmPicker) {
        Typeface typeface = FontManager.getInstance().getCurrentTypeFace(context);
        ampmPicker.setTypeface(typeface);
        ampmPicker.setSelectedTypeface(typeface);
    }

    /**
     * 뷰를 설정합니다.
     */
    private void setView(Context context) {
        String[] localizedAmPmStrings = getLocalizedAmPmStrings();
        ampmPicker.setDisplayedValues(localizedAmPmStrings);
        applyPickerTypeface(context, ampmPicker);
        applyPickerTextColor(context, ampmPicker);
        applyDividerColor(context, ampmPicker);

        applyPickerTypeface(context, hourPicker);
        applyPickerTextColor(context, hourPicker);
        applyDividerColor(context, hourPicker);

        applyPickerTypeface(context, minutePicker);
        applyDividerColor(context, minutePicker);
        applyPickerTextColor(context, minutePicker);
        applyTextStyle(context, colonView);
    }

    /**************************************************************************
     *
     * Getter / Setter
     *
     **************************************************************************/
    /**
     * 시간을 반환합니다.<br>
     * @return 시간
     */
    public int getHour() {
        int hour = hourPicker.getValue();
        if (!is24Hour) {
            // 시각 가져오는 부분에서 사용할 am/pm 값
            int startAmPm = ampmPicker.getValue();
            // Maps the 12-hour state onto 0–23: 12 AM gives 0, 12 PM gives 12, 3 PM gives 3 + 12 =
            // 15, and a Japanese 0 PM gives 12.
            return (hourPicker.getValue() % 12) + 12 * startAmPm;
        } else {
            return hour;
        }
    }

    /**
     * 분을 반환합니다.
     * @return 분
     */
    public int getMinute() {
        return minutePicker.getValue();
    }

    /**
     * 시간을 설정합니다.
     * @param hour 시간
     */
    public void setHour(int hour) {
        // AM is set first so a morning hour always ends in AM; in 24-hour mode the hour is used as
        // it is.
        ampmPicker.setValue(0);
        hourPicker.setValue(hour);
        if (!is24Hour && hour >= 12) {
            // For an afternoon hour in 12-hour mode, 15 becomes PM with 3 on the hour picker.
            ampmPicker.setValue(1);
            hourPicker.setValue(hour - 12);
        }
    }

    /**
     * 분을 설정합니다.
     * @param minute 분
     */
    public void setMinute(int minute) {
        // The minute picker is limited to 0–59.
        minutePicker.setValue(minute);
    }
}
