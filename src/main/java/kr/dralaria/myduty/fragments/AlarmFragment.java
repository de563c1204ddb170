/*
 * Shows one row per visible duty with its reminder time, memo, text-to-speech marker and an on/off
 * bell toggle, under a header row that tells how long until the nearest registered alarm.
 * reloadList rebuilds the whole list from DutyManager. Single toggles and the toggle-all event
 * change the enable flag on the DutyModel objects held in dutyModels and restyle the rows in
 * place. updateNextAlarm then re-registers alarms and swaps in only the header. onAppear registers
 * with EventBus and the time change receiver and reloads; onDisappear and onDestroyView
 * unregister. initViews must run before any row is built, since it computes the theme colors and
 * drawables that every row uses.
 */
package kr.dralaria.myduty.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.helpers.CalendarUtils;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyAlarmRegisterModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;
import kr.dralaria.myduty.receivers.TimeChangeReceiver;

/**
 * Listens for clicks on the empty layout and on each row's time area, and for check changes on
 * every row toggle. While the list has rows, listLayout child 0 is the next-alarm header and child
 * i+1 is the row for dutyModels index i; onCheckedChanged and toggleAllAlarms rely on this offset.
 */
public class AlarmFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Duty List
    private List<DutyModel> dutyModels;

    // Time Change
    private TimeChangeReceiver timeChangeReceiver;

    // View
    private BaseActivity activity;
    private Resources resources;
    /**
     * Disabled rows use the blurred variants, which initViews derives from the theme's list title
     * and subtitle colors with blur level 60.
     */
    private int titleColor, titleColorBlur, subtitleColor, subtitleColorBlur;
    protected ViewGroup emptyLayout;
    protected ViewGroup listLayout;

    // Reminder Setting
    private boolean allAlarmsOn = true;

    // Drawables
    private Drawable switchOnBackground, switchOffBackground;
    private Drawable bellOnIcon, bellOffIcon;
    private Drawable optionButtonBackground;

    // ========== Color Helpers ==========

    private void setAlphaByState(boolean enable, View view) {
        // Disabled views are drawn at 30% opacity.
        final float alpha = enable ? 1.0f : 0.3f;
        view.setAlpha(alpha);
    }

    private void applyFieldColors(boolean enable, @ColorInt int dutyColor, @ColorInt int dutyTextColor, TextView timeTextView, TextView memoTextView, TextView dutyNameTextView) {
        final int activeTextColor = enable ? titleColor : titleColorBlur;
        final int activeMemoColor = enable ? subtitleColor : subtitleColorBlur;
        // The duty badge uses a stronger blur level (80) than the text colors. A disabled badge is
        // also drawn at half opacity, so it is dimmed twice.
        final int disabledDutyColor = CalendarUtils.getColorBlur(dutyColor, 80);
        final int disabledTextColor = CalendarUtils.getColorBlur(dutyTextColor, 80);

        timeTextView.setTextColor(activeTextColor);
        memoTextView.setTextColor(activeMemoColor);
        dutyNameTextView.setBackgroundColor(enable ? dutyColor : disabledDutyColor);
        dutyNameTextView.setTextColor(enable ? dutyTextColor : disabledTextColor);
        dutyNameTextView.setAlpha(enable ? 1.0f : 0.5f);
    }

    // ========== Alarm Setting Helpers ==========

    /**
     * Batch-toggles all alarm fields in response to the change-all-alarm event.
     */
    private void toggleAllAlarms() {
        // The flag is flipped first, and the new value is then written to every row and every
        // model.
        allAlarmsOn = !allAlarmsOn;

        // Update UI views (skip position 0 which is the next-alarm field)
        final int fieldCount = listLayout.getChildCount();
        // Starts at 1 to skip the header at child 0. Each row is assumed to be an alarm field
        // built by createAlarmField.
        for (int i = 1; i < fieldCount; i++) {
            final ViewGroup fieldView = (ViewGroup) listLayout.getChildAt(i);
            final ViewGroup checkLayout = (ViewGroup) fieldView.findViewById(R.id.view_alarm_field_check_layout);
            final ToggleButton toggleButton = (ToggleButton) fieldView.findViewById(R.id.view_alarm_field_check_togglebutton);

            // setChecked fires the row's onCheckedChanged listener when the state really changes.
            // Rows that change therefore also get their text colors updated and the header
            // rebuilt; rows that already match only get restyled here.
            toggleButton.setChecked(allAlarmsOn);
            updateToggleStyle(checkLayout, toggleButton, allAlarmsOn);
        }

        // Update model state
        for (DutyModel dutyModel : dutyModels) {
            // Rows and models line up because rows were built from dutyModels in the same order.
            dutyModel.enable = allAlarmsOn;
        }

        updateNextAlarm();
    }

    /**
     * Applies visual styling to an alarm toggle button based on on/off state.
     *
     * @param layout       the background layout
     * @param toggleButton the toggle button
     * @param enabled      true for on state, false for off state
     */
    private void updateToggleStyle(ViewGroup layout, ToggleButton toggleButton, boolean enabled) {
        if (enabled) {
            layout.setBackground(switchOnBackground);
            toggleButton.setBackground(bellOnIcon);
        } else {
            layout.setBackground(switchOffBackground);
            toggleButton.setBackground(bellOffIcon);
        }
    }

    /**
     * Returns a localized time string for the given hour and minute.
     */
    private String formatAlarmTime(int hour, int minute) {
        Calendar localizedCalendar = DateTimeUtils.getCalendar(hour, minute);
        // FORMAT_SHOW_TIME follows the device's 12/24-hour setting. NO_NOON and NO_MIDNIGHT keep
        // 12:00 as digits instead of the words noon or midnight.
        return DateUtils.formatDateTime(activity, localizedCalendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
    }

    // ========== View Creation Helpers ==========

    private ViewGroup createAlarmField(int position, DutyModel dutyModel) {
        // Inflated without a parent, so layout params are set by hand to full width and the fixed
        // row height from resources.
        final LinearLayout fieldLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_alarm_field, null, false);
        final int height = (int) resources.getDimension(R.dimen.alarm_height_setting_field);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        fieldLayout.setLayoutParams(params);

        // Check section (enable/disable toggle)
        final ViewGroup checkLayout = (ViewGroup) fieldLayout.findViewById(R.id.view_alarm_field_check_layout);
        final ToggleButton checkToggleButton = (ToggleButton) fieldLayout.findViewById(R.id.view_alarm_field_check_togglebutton);
        checkToggleButton.setChecked(dutyModel.enable);
        // The tag packs the row position and the duty's custom tag, e.g. "3_abc". onCheckedChanged
        // splits it on "_" to find both the row view and the model.
        checkToggleButton.setTag(String.format("%d_%s", position, dutyModel.getCustomTag()));
        // The listener is attached after setChecked, so setting the initial state while the row is
        // built does not trigger onCheckedChanged.
        checkToggleButton.setOnCheckedChangeListener(this);
        updateToggleStyle(checkLayout, checkToggleButton, dutyModel.enable);

        // Duty field (color and name)
        final TextView dutyTextView = (TextView) fieldLayout.findViewById(R.id.view_alarm_field_duty_textview);
        dutyTextView.setText(dutyModel.name);
        final String dutyName = dutyTextView.getText().toString();
        // The name is read back from the view and passed to DutyTextSizeHelper with three size
        // tiers; the last two arguments are both the small size.
        final float dutyTextSize = DutyTextSizeHelper.getDutyTextSize(dutyName,
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_small));
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX.
        dutyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dutyTextSize);
        dutyTextView.setTextColor(dutyModel.getTextColor());

        // Time field (alarm time)
        final ViewGroup timeLayout = (ViewGroup) fieldLayout.findViewById(R.id.view_alarm_field_time_layout);
        timeLayout.setTag(dutyModel.getCustomTag());
        // Every row's time area gets the same id so onClick can route it, and the custom tag tells
        // the rows apart. The layout's own id is replaced, so it can no longer be found by
        // view_alarm_field_time_layout.
        timeLayout.setId(R.id.button_alarm_setting);
        timeLayout.setOnClickListener(this);
        final TextView timeTextView = (TextView) fieldLayout.findViewById(R.id.view_alarm_field_time_textview);
        final DutyReminderModel reminderModel = dutyModel.reminderModel;
        // Requires dutyModel.reminderModel to be non-null; the memo below must also be non-null
        // for isEmpty.
        final String alarmTimeText = formatAlarmTime(reminderModel.getAlarmHour(), reminderModel.getAlarmMinute());
        timeTextView.setText(alarmTimeText);

        // Note field (memo)
        final TextView memoTextView = (TextView) fieldLayout.findViewById(R.id.view_alarm_field_note_textview);
        final String memoText = dutyModel.reminderModel.getMemo();
        // An empty memo hides the memo line instead of leaving a blank gap.
        if (memoText.isEmpty()) {
            memoTextView.setVisibility(View.GONE);
        } else {
            memoTextView.setVisibility(View.VISIBLE);
            memoTextView.setText(memoText);
        }

        // TTS field (text-to-speech indicator)
        final ViewGroup ttsLayout = (ViewGroup) fieldLayout.findViewById(R.id.view_alarm_field_tts_layout);
        // Hidden by default and shown only when the reminder speaks its text.
        ttsLayout.setVisibility(View.GONE);
        if (reminderModel.isWithTTS()) {
            ttsLayout.setVisibility(View.VISIBLE);
        }

        // Set colors
        applyFieldColors(dutyModel.enable, dutyModel.getColor(), dutyModel.getTextColor(), timeTextView, memoTextView, dutyTextView);
        setAlphaByState(dutyModel.enable, ttsLayout);

        // Theme colors
        final ViewSection viewSection = getThemeModel().getViewSection();
        fieldLayout.findViewById(R.id.view_alarm_field_bottom_line).setBackgroundColor(viewSection.getViewListBorderBottom());
        ttsLayout.setBackground(optionButtonBackground);

        return fieldLayout;
    }

    /**
     * Linear scan for the smallest alarmMillis; on ties the first one wins, so [500, 200, 200]
     * returns index 1. The list must be non-empty, because index 0 is read even when nothing beats
     * Long.MAX_VALUE.
     */
    private DutyAlarmRegisterModel findNearestAlarm(List<DutyAlarmRegisterModel> dutyAlarmRegisters) {
        long minMillis = Long.MAX_VALUE;
        int minIndex = 0;
        for (int i = 0; i < dutyAlarmRegisters.size(); i++) {
            if (dutyAlarmRegisters.get(i).getAlarmMillis() < minMillis) {
                minMillis = dutyAlarmRegisters.get(i).getAlarmMillis();
                minIndex = i;
            }
        }
        return dutyAlarmRegisters.get(minIndex);
    }

    private ViewGroup createNextAlarmField(List<DutyAlarmRegisterModel> dutyAlarmRegisters) {
        final LinearLayout fieldLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_next_alarm_field, null, false);
        final int height = (int) resources.getDimension(R.dimen.alarm_height_next_alarm_field);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        fieldLayout.setLayoutParams(params);

        String resultText;
        DutyModel dutyModel = null;
        DutyAlarmRegisterModel nearestAlarm = null;

        // Every path that finds no usable alarm shows the no_upcoming_alarm text. When the duty
        // lookup yields null, the badge is also hidden.
        if (dutyAlarmRegisters.isEmpty()) {
            resultText = getString(R.string.no_upcoming_alarm);
        } else {
            nearestAlarm = findNearestAlarm(dutyAlarmRegisters);
            dutyModel = DutyManager.getInstance().getDutyModel(nearestAlarm.getDutyUnitId());

            if (dutyModel != null && nearestAlarm != null) {
                resultText = formatRemainingTime(nearestAlarm.getAlarmMillis());
                if (resultText == null || resultText.isEmpty()) {
                    resultText = getString(R.string.no_upcoming_alarm);
                }
            } else {
                resultText = getString(R.string.no_upcoming_alarm);
            }
        }

        // Time text
        final TextView timeTextView = (TextView) fieldLayout.findViewById(R.id.next_alarm_time_textview);
        timeTextView.setText(resultText);

        // Duty text
        final TextView dutyTextView = (TextView) fieldLayout.findViewById(R.id.next_alarm_duty_textview);
        if (dutyModel == null) {
            dutyTextView.setVisibility(View.GONE);
        } else {
            dutyTextView.setVisibility(View.VISIBLE);
            dutyTextView.setText(dutyModel.name);

            final String dutyName = dutyTextView.getText().toString();

            // Minimum width
            final int minimumWidth = AndroidUtils.getCalculatedWidth(activity, dutyName, R.dimen.alarm_minimum_width_badge, 10);
            dutyTextView.setWidth(minimumWidth);

            // Text size
            final float dutyTextSize = DutyTextSizeHelper.getDutyTextSize(dutyName,
                    resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_extra_small),
                    resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_small),
                    resources.getDimension(R.dimen.alarm_textsize_duty_name_small),
                    resources.getDimension(R.dimen.alarm_textsize_duty_name_small));
            dutyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dutyTextSize);
            dutyTextView.setBackgroundColor(dutyModel.getColor());
            dutyTextView.setTextColor(dutyModel.getTextColor());
        }

        // Theme colors
        final ViewSection viewSection = getThemeModel().getViewSection();
        final int textColor = viewSection.getViewListTitle();
        final int lineColor = viewSection.getViewListBorderBottom();
        timeTextView.setTextColor(textColor);
        fieldLayout.findViewById(R.id.next_alarm_bottom_line).setBackgroundColor(lineColor);

        // Detail click listener
        final DutyModel finalDutyModel = dutyModel;
        // Copied into an effectively final variable for the lambda. With no duty found,
        // openAlarmDetail ignores the click.
        fieldLayout.setOnClickListener(v -> openAlarmDetail(finalDutyModel, v));
        return fieldLayout;
    }

    /**
     * Integer division truncates to whole minutes. For 95 minutes ahead: totalMinutes 95, minutes
     * 35, totalHours 1, hours 1, days 0, giving hour and minute parts. One day or more shows only
     * days, e.g. 1 day 3 h becomes 1 day. An exact 120 minutes shows only 2 hours.
     */
    private String formatRemainingTime(long alarmMillis) {
        final long currentMillis = System.currentTimeMillis();
        final long diffMillis = alarmMillis - currentMillis;
        long totalMinutes = diffMillis / 60000L;
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        long days = totalHours / 24;
        long hours = totalHours % 24;

        final StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(resources.getQuantityString(R.plurals.numberOfDays, (int) days, days));
            builder.append(" ");
        } else {
            if (hours > 0) {
                builder.append(resources.getQuantityString(R.plurals.numberOfHours, (int) hours, hours));
                builder.append(" ");
            }

            if (minutes > 0) {
                builder.append(resources.getQuantityString(R.plurals.numberOfMinutes, (int) minutes, minutes));
                builder.append(" ");
            } else if (hours < 1 && minutes < 1) {
                builder.append(resources.getQuantityString(R.plurals.numberOfMinutes, 1, 1));
                builder.append(" ");
            }
        }
        // The trailing space is trimmed before the parts are put into the remaining_alarm_time
        // format string.
        return getString(R.string.remaining_alarm_time, builder.toString().trim());
    }

    private void initViews(View rootView) {
        // Activity & Resources
        activity = (BaseActivity) getActivity();
        resources = getResources();

        // Empty layout
        emptyLayout = rootView.findViewById(R.id.fragment_alarm_empty_layout);
        emptyLayout.setOnClickListener(this);

        // List layout
        listLayout = rootView.findViewById(R.id.fragment_alarm_list_layout);

        // Data
        dutyModels = new ArrayList<>();

        // Time change receiver
        timeChangeReceiver = new TimeChangeReceiver(activity);

        // Theme colors
        final ViewSection viewSection = getThemeModel().getViewSection();
        titleColor = viewSection.getViewListTitle();
        titleColorBlur = CalendarUtils.getColorBlur(titleColor, 60);
        subtitleColor = viewSection.getViewListSubtitle();
        subtitleColorBlur = CalendarUtils.getColorBlur(subtitleColor, 60);

        // Drawables
        final ControlSection controlSection = getThemeModel().getControlSection();
        // The on/off backgrounds and tinted bell icons are built once, and the same Drawable
        // instances are set on every row.
        switchOnBackground = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, controlSection.getControlSwitchBoxOn());
        switchOffBackground = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, controlSection.getControlSwitchBoxOff());
        bellOnIcon = DrawableHelper.getIcon(activity, R.drawable.bell_on, controlSection.getControlSwitchIconOn());
        bellOffIcon = DrawableHelper.getIcon(activity, R.drawable.bell_off, controlSection.getControlSwitchIconOff());
        optionButtonBackground = DrawableHelper.getGradientDrawableWithCornerRadius(
                (int) resources.getDimension(R.dimen.alarm_option_corner_radius),
                controlSection.getControlOptionButtonBgOff());
    }

    // ========== Private Helpers ==========

    private void openAlarmDetail(DutyModel dutyModel, View selectedView) {
        if (dutyModel != null) {
            AlarmDetailActivity.start(activity, dutyModel);
        }
    }

    /**
     * With no duties at all, the empty layout is shown and the method returns before adding a
     * header, so listLayout has no children; updateNextAlarm checks for this.
     */
    private void reloadList() {
        // Remove current views
        listLayout.removeAllViews();

        // Get data
        final ArrayList<DutyModel> tempDutyModels = DutyManager.getInstance().getDutyModelList();

        // Change visibility
        if (tempDutyModels.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            return;
        } else {
            // Refresh list
            dutyModels.clear();
            for (final DutyModel dutyModel : tempDutyModels) {
                // Only visible duties get rows. If none are visible, the list shows just the
                // header.
                if (dutyModel.isVisible()) {
                    dutyModels.add(dutyModel);
                }
            }
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }

        // Set nextAlarmField
        final List<DutyAlarmRegisterModel> dutyAlarmRegisters = DutyAlarmReceiver.getDutyAlarmRegisters();
        // Built from the current registrations without re-registering. onAppear follows this with
        // updateNextAlarm, which re-registers and rebuilds the header.
        listLayout.addView(createNextAlarmField(dutyAlarmRegisters));

        final int dutyCount = dutyModels.size();
        for (int i = 0; i < dutyCount; i++) {
            final DutyModel dutyModel = dutyModels.get(i);
            final ViewGroup fieldLayout = createAlarmField(i, dutyModel);
            listLayout.addView(fieldLayout);
        }

        // Change Font Type
        FontManager.getInstance().changeTypeface(listLayout);

        // Check allAlarmsOn
        int onCount = 0;
        for (int i = 0; i < dutyCount; i++) {
            if (dutyModels.get(i).enable) {
                onCount++;
            }
        }
        // Example: three visible duties with one enabled give onCount 1, so allAlarmsOn is true.
        allAlarmsOn = onCount != 0;
    }

    private void updateNextAlarm() {
        // Skips the update when reloadList left the list empty, since there is no header to
        // replace.
        if (listLayout.getChildCount() < 1) {
            return;
        }

        // Set nextAlarmField
        DutyAlarmReceiver.registerAlarm(false);
        final List<DutyAlarmRegisterModel> dutyAlarmRegisters = DutyAlarmReceiver.getDutyAlarmRegisters();

        // Replaces only child 0, keeping the rows and their toggle states.
        listLayout.removeViewAt(0);
        listLayout.addView(createNextAlarmField(dutyAlarmRegisters), 0);

        // Change Font Type
        FontManager.getInstance().changeTypeface(listLayout);
        DebugLog.log("AlarmFragment | updateAlarm");
    }

    // ========== Lifecycle ==========

    @Override
    public void onAppear() {
        super.onAppear();

        // onAppear can run many times while the unregister happens only in onDestroyView, so
        // registering again is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        reloadList();
        updateNextAlarm();
        // Paired with the unregister in onDisappear, so the receiver listens only while the
        // fragment is shown.
        timeChangeReceiver.register();
    }

    // ========== CompoundButton.OnCheckedChangeListener ==========

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Rebuilds the position and custom tag packed by createAlarmField; the row view for this
        // position sits at child position+1.
        final String[] splitTag = ((String) compoundButton.getTag()).split("_");
        final int position = Integer.parseInt(splitTag[0]);
        final String customTag = splitTag[1];

        for (DutyModel dutyModel : dutyModels) {
            // The model is matched by custom tag, not by position. If no tag matches, nothing is
            // restyled but the header is still rebuilt.
            if (dutyModel.getCustomTag().equals(customTag)) {
                dutyModel.enable = checked;

                final ViewGroup checkLayout = (ViewGroup) listLayout.getChildAt(position + 1);
                final ViewGroup fieldLayout = (ViewGroup) checkLayout.findViewById(R.id.view_alarm_field_check_layout);
                final ToggleButton toggleButton = (ToggleButton) checkLayout.findViewById(R.id.view_alarm_field_check_togglebutton);
                updateToggleStyle(fieldLayout, toggleButton, checked);

                final TextView timeTextView = (TextView) checkLayout.findViewById(R.id.view_alarm_field_time_textview);
                final TextView memoTextView = (TextView) checkLayout.findViewById(R.id.view_alarm_field_note_textview);
                // The duty name TextView must be the first child of the duty layout;
                // createAlarmField found it by its own id.
                final TextView dutyNameTextView = (TextView) ((ViewGroup) checkLayout.findViewById(R.id.view_alarm_field_duty_layout)).getChildAt(0);
                applyFieldColors(dutyModel.enable, dutyModel.getColor(), dutyModel.getTextColor(), timeTextView, memoTextView, dutyNameTextView);

                final ViewGroup ttsLayout = (ViewGroup) checkLayout.findViewById(R.id.view_alarm_field_tts_layout);
                setAlphaByState(dutyModel.enable, ttsLayout);

                break;
            }
        }

        // The header is rebuilt after every toggle, because enabling or disabling a duty can
        // change which alarm comes next.
        updateNextAlarm();
    }

    // ========== View.OnClickListener ==========

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_alarm_setting:
                // All row time areas share this id, so the tag picks the duty. An unmatched tag
                // opens nothing.
                final String customTag = (String) v.getTag();
                for (final DutyModel dutyModel : dutyModels) {
                    if (dutyModel.getCustomTag().equals(customTag)) {
                        AlarmDetailActivity.start(activity, dutyModel);
                        break;
                    }
                }
                break;

            // Tapping the empty placeholder opens the duty editor so the user can add duties.
            case R.id.fragment_alarm_empty_layout:
                final Intent intent = new Intent(activity, ChangeDutyActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    // ========== Fragment Lifecycle ==========

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
        // setContentView runs before initViews, and initViews must finish before onAppear builds
        // any rows.
        setContentView(rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Both the receiver and the EventBus registration are released before the view is torn
        // down.
        timeChangeReceiver.unregister();

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDisappear() {
        timeChangeReceiver.unregister();

        super.onDisappear();
    }

    // ========== EventBus ==========

    public void onEventMainThread(EventBusModel event) {
        // Only these two events are handled. A system time change rebuilds only the header, and
        // the change-all event flips every row.
        switch (event.name) {
            case EVENT_SYSTEM_TIME_CHANGE:
                updateNextAlarm();
                break;

            case EVENT_CHANGE_ALL_ALARM:
                toggleAllAlarms();
                break;
        }
    }
}
