/*
 * Lets the user pick how many minutes before a start time a reminder fires, using a radio group
 * whose buttons carry their minute value as a string tag, and writes a readable summary into a
 * TextView supplied from outside. Callers set the start time and value through
 * setStartHHmmAndReminderMinutes, then setCheck or setManualMinute either checks a matching preset
 * or stores a custom value on the last child; getChecked reads the result back as minutes.
 * computeDisplayTime turns start time and offset into the reminder's clock time, which both the
 * text and the time picker use. Choosing the manual button opens a time picker, or in simple mode
 * starts ReminderEditorDialogActivity instead.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenkun.datetimepicker.time.RadialPickerLayout;
import com.zenkun.datetimepicker.time.TimePickerDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ReminderEditorDialogActivity;
import kr.dralaria.myduty.helpers.TimeUtil;
import kr.dralaria.myduty.managers.ScreenColorManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.models.ScreenColorModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_schedule_field_alarm_detail)
public class AlarmRadioGroupView extends LinearLayout {

    /**
     * Constructor context, used for resources, the 24-hour preference and starting the editor
     * activity.
     */
    private Context context;

    @ViewById(R.id.view_schedule_field_alarm_radiogroup) protected RadioGroup radioGroup;

    @ViewById(R.id.view_schedule_field_alarm_none_textview) protected RadioButton noneRadioButton;
    @ViewById(R.id.view_schedule_field_alarm_oclock_textview) protected RadioButton oclockRadioButton;
    @ViewById(R.id.view_schedule_field_alarm_15min_textview) protected RadioButton min15RadioButton;
    @ViewById(R.id.view_schedule_field_alarm_30min_textview) protected RadioButton min30RadioButton;
    @ViewById(R.id.view_schedule_field_alarm_1hour_textview) protected RadioButton hour1RadioButton;
    @ViewById(R.id.view_schedule_field_alarm_manual_textview) protected RadioButton manualRadioButton;

    // for field view
    private TextView contentTextView = null;

    /**
     * True while a custom minute value is in use; getChecked then returns the manual button's tag,
     * because that button is never left checked.
     */
    private boolean manualMode = false;
    /**
     * Set by setSnoozeViewMode; selects the bare-number plural forms, drops the clock-time suffix
     * and makes the manual choice start an activity instead of the picker.
     */
    private boolean simpleMode = false;

    /**
     * Created once in setupRadioGroup and reused; its listener and start time are filled in each
     * time showTimePicker runs.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Host for the picker fragment; while it is null or finishing, showTimePicker returns without
     * showing anything.
     */
    private FragmentActivity fragmentActivity;

    /**
     * Child count cached after binding; the loops cast every child to RadioButton and parse its
     * tag as an int, so each child needs a numeric tag.
     */
    private int radioButtonCount;
    private int reminderMinutes;
    /**
     * Start time as minutes since midnight, e.g. 09:30 gives 570.
     */
    private int startMinuteOfDay;
    /**
     * Clock time at which the reminder fires, derived by computeDisplayTime; used in the summary
     * text and as the picker's start time.
     */
    private int displayHour;
    private int displayMinute;

    public AlarmRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * Runs once the child views are bound: builds the picker with no listener and a 00:00 start,
     * following the device's 24-hour setting and current font, then installs the selection
     * listener.
     */
    @AfterViews
    protected void setupRadioGroup() {

        timePickerDialog = TimePickerDialog.newInstance(null,
                0,
                0,
                DateFormat.is24HourFormat(this.context));
        timePickerDialog.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this.context));

        timePickerDialog.setCancelable(false);

        radioButtonCount = radioGroup.getChildCount();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The group reports -1 when the check is cleared, including the clearCheck call
                // below, so that case changes no styling or text.
                if (i != -1) {
                    // 버튼 설정하기
                    RadioButton tempButton;
                    // Every button is reset to the unchecked look first so only the newly checked
                    // one ends up highlighted in the current screen color.
                    for (int j = 0; j < radioButtonCount; j++) {
                        tempButton = (RadioButton) radioGroup.getChildAt(j);
                        tempButton.setBackgroundResource(R.drawable.background_schedule_detail_default);
                        tempButton.setTextColor(context.getResources().getColor(R.color.alarm_check_unchecked_color));
                    }

                    ScreenColorModel screenColorModel = ScreenColorManager.getInstance().getCurrentScreenColorModel();

                    RadioButton checkedButton = (RadioButton) radioGroup.findViewById(i);
                    checkedButton.setBackgroundResource(screenColorModel.roundedBackgroundResourceIdForSchedule);
                    checkedButton.setTextColor(screenColorModel.textColorWithScreenColor);

                    // The manual button is unchecked right after opening the picker or editor, so
                    // tapping it again is a new change that fires this listener; its highlight
                    // stays because the -1 callback skips restyling.
                    if (i == R.id.view_schedule_field_alarm_manual_textview) {
                        manualMode = true;
                        if (simpleMode == false) {
                            showTimePicker();
                        } else {
                            Intent intent = new Intent(context, ReminderEditorDialogActivity.class);
                            intent.putExtra("INTENT_EXTRA_SIMPLE_MODE", true);
                            context.startActivity(intent);
                        }
                        radioGroup.clearCheck();
                    } else {
                        manualMode = false;

                        // 선택 값을 필드값에 업데이트 프로세스
                        if (contentTextView != null) {
                            // Tags 0 and -1 show the button's own label; any other tag is a minute
                            // count, so offset and display time are updated first, e.g. tag 30
                            // with a 09:00 start yields the 30-minute text followed by the 08:30
                            // clock time outside simple mode.
                            int tag = Integer.parseInt(String.valueOf(checkedButton.getTag()));
                            String text = "";

                            if (tag == 0 || tag == -1) {
                                text = checkedButton.getText().toString();
                            } else {
                                reminderMinutes = tag;
                                computeDisplayTime();
                                text = formatReminderText(reminderMinutes);
                            }

                            contentTextView.setText(text);
                        }
                    }
                }

            }
        });

    }

    /**
     * Target for the summary text; the listener skips text updates while it is null.
     */
    public void setContentTextView(TextView textView) {
        this.contentTextView = textView;
    }

    /**
     * Checks the first non-manual button whose tag equals the given minutes, which fires the
     * listener and so updates the text; with no match the value is stored as custom. Returns true
     * on both paths.
     */
    public boolean setCheck(int reminderMinutes) {
        int tag;
        RadioButton tempButton;

        for (int i = 0; i < radioButtonCount; i++) {
            tempButton = (RadioButton) radioGroup.getChildAt(i);
            tag = Integer.parseInt(String.valueOf(tempButton.getTag()));
            // The manual button and the manual tag are excluded so a value equal to its tag cannot
            // check the manual button and reopen the picker.
            int manualTag = Integer.parseInt(context.getString(R.string.schedule_field_alarm_tag_manual));

            if (tag == reminderMinutes && tag != manualTag
                    && tempButton.getId() != R.id.view_schedule_field_alarm_manual_textview) {
                tempButton.setChecked(true);
                return true;
            }
        }

        // 사용자가 버튼에서 설정한 값
        manualMode = true;
        ScreenColorModel screenColorModel = ScreenColorManager.getInstance().getCurrentScreenColorModel();

        // The custom value goes into the last child's tag so getChecked can parse it back; that
        // button is only styled, not checked, so the listener does not run, and the text is
        // written here directly, which needs setContentTextView called beforehand.
        tempButton = (RadioButton) radioGroup.getChildAt(radioButtonCount - 1);
        tempButton.setTag(reminderMinutes + "");
        tempButton.setBackgroundResource(screenColorModel.roundedBackgroundResourceIdForSchedule);
        tempButton.setTextColor(screenColorModel.textColorWithScreenColor);
        contentTextView.setText(formatReminderText(reminderMinutes));

        return true;
    }

    /**
     * Splits the offset into hours and minutes: 90 gives one hour plus 30 minutes, 120 gives two
     * hours, 45 and 0 take the minutes-only branch; outside simple mode the last unit uses the
     * *Before plurals and the display clock time is appended in parentheses.
     */
    private String formatReminderText(int totalMinutesBefore) {
        int hours = totalMinutesBefore / 60;
        int minutes = totalMinutesBefore % 60;
        String remindBefore;
        if (hours != 0) {
            if (totalMinutesBefore % 60 != 0) {
                remindBefore = context.getResources().getQuantityString(R.plurals.numberOfHours, hours, hours);
                int formatId = simpleMode ? R.plurals.numberOfMinutes : R.plurals.minutesBefore;
                remindBefore = remindBefore + " " + context.getResources().getQuantityString(formatId, minutes, minutes);
            } else {
                int formatId = !simpleMode ? R.plurals.hoursBefore : R.plurals.numberOfHours;
                remindBefore = context.getResources().getQuantityString(formatId, hours, hours);
            }
        } else {
            int formatId = simpleMode ? R.plurals.numberOfMinutes : R.plurals.minutesBefore;
            remindBefore = context.getResources().getQuantityString(formatId, minutes, minutes);
        }

        String timeComment = "";

        if (simpleMode == false) {
            // Only hour and minute are replaced, so the date comes from TimeUtil's Time; the
            // result is formatted as a time alone, without noon or midnight words.
            Time time = TimeUtil.getTime();
            time.hour = displayHour;
            time.minute = displayMinute;

            long timeInMillisecond = time.toMillis(false);

            timeComment = String.format("(%s)", DateUtils.formatDateTime(context, timeInMillisecond,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT));
        }

        return String.format("%s%s", remindBefore, timeComment);
    }

    /**
     * Walks the buttons in child order: the manual button counts only in manualMode and yields its
     * stored custom tag, any other button counts when checked; -1 means nothing matched.
     */
    public int getChecked() {
        RadioButton radioButton;
        int tag;

        for (int i = 0; i < radioButtonCount; i++) {
            radioButton = (RadioButton) radioGroup.getChildAt(i);

            if (radioButton.getId() == R.id.view_schedule_field_alarm_manual_textview) {
                if (manualMode == true) {
                    tag = Integer.parseInt(String.valueOf(radioButton.getTag()));
                    return tag;
                }
            } else if (radioButton.isChecked() == true) {
                tag = Integer.parseInt(String.valueOf(radioButton.getTag()));
                return tag;
            }
        }

        return -1;
    }


    /**
     * Stores start time and offset and refreshes the display time, e.g. 01:00 with 90 minutes
     * gives start 60 and display 23:30 of the previous day.
     */
    public void setStartHHmmAndReminderMinutes(int startHour, int startMinute, int minutes) {
        startMinuteOfDay = startHour * 60 + startMinute;
        reminderMinutes = minutes;


        computeDisplayTime();

    }

    /**
     * Subtracts the offset from the start, adding one day when the start is smaller: 570 - 45 =
     * 525 gives 08:45, while 60 - 90 wraps to 60 + 1440 - 90 = 1410; the result stays within a day
     * only while the offset is at most startMinuteOfDay plus 1440.
     */
    private void computeDisplayTime() {
        int timeInMinutes;

        if (startMinuteOfDay < reminderMinutes) {
            timeInMinutes = startMinuteOfDay + 24 * 60 - reminderMinutes;
        } else {
            timeInMinutes = startMinuteOfDay - reminderMinutes;
        }

        // Integer division gives the hour and the remainder the minute, e.g. 1410 gives 23 and 30.
        displayHour = timeInMinutes / 60;
        displayMinute = timeInMinutes - displayHour * 60;
    }


    public void setActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    private void showTimePicker() {

        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        TimePickerDialog.OnTimeSetListener mCallback = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                // Converts the picked clock time back to minutes before start, treating a time
                // later in the day than the start as the day before: start 480 with 22:00 (1320)
                // gives 480 + 1440 - 1320 = 600, and 07:15 gives 45.
                int setTimeInMinutes = hourOfDay * 60 + minute;
                if (startMinuteOfDay < setTimeInMinutes) {
                    reminderMinutes = startMinuteOfDay + 24 * 60 - setTimeInMinutes;
                } else {
                    reminderMinutes = startMinuteOfDay - setTimeInMinutes;
                }

                computeDisplayTime();

                setCheck(reminderMinutes);
            }
        };

        try {
            timePickerDialog.setOnTimeSetListener(mCallback);

            timePickerDialog.setStartTime(displayHour, displayMinute);

            // Skips showing when the dialog fragment is already attached, so repeated taps do not
            // add it twice.
            if (timePickerDialog.isAdded() == false) {
                timePickerDialog.show(fragmentActivity.getSupportFragmentManager(), "");
            }
        } catch (Exception ex) {

        }

    }

    /**
     * In simple mode the first five buttons become 5, 10, 15, 20 and 30 minute choices with
     * matching tags, and the manual button is untouched; passing false only clears the flag and
     * leaves earlier labels and tags in place.
     */
    public void setSnoozeViewMode(boolean simpleViewMode) {
        this.simpleMode = simpleViewMode;

        if (simpleMode) {
            noneRadioButton.setTag("5");
            noneRadioButton.setText(context.getResources().getQuantityString(R.plurals.numberOfMinutes,
                    5, 5));

            oclockRadioButton.setTag("10");
            oclockRadioButton.setText(context.getResources().getQuantityString(R.plurals.numberOfMinutes,
                    10, 10));

            min15RadioButton.setTag("15");
            min15RadioButton.setText(context.getResources().getQuantityString(R.plurals.numberOfMinutes,
                    15, 15));

            min30RadioButton.setTag("20");
            min30RadioButton.setText(context.getResources().getQuantityString(R.plurals.numberOfMinutes,
                    20, 20));

            hour1RadioButton.setTag("30");
            hour1RadioButton.setText(context.getResources().getQuantityString(R.plurals.numberOfMinutes,
                    30, 30));
        }
    }

    /**
     * Applies an offset chosen elsewhere: recomputes the display time, then lets setCheck check a
     * preset or store it as custom.
     */
    public void setManualMinute(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;

        computeDisplayTime();

        setCheck(reminderMinutes);
    }
}
