/*
 * Takes a whole number and one of three units, shows the resulting text as it changes, and on done
 * posts the unit, minutes per unit, the number and the text. Typing and unit taps both end in
 * showResult, which also enables the done button only for values above zero. Done with zero or an
 * unparsable entry just closes the dialog.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityReminderEditorBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.ReminderEditorModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Dialog for a reminder of one's own: a number of minutes, hours or days before. The result goes
 * out as EVENT_AFTER_REMINDER_EDITOR with a ReminderEditorModel.
 */
public class ReminderEditorDialogActivity extends BaseActivity {

    /**
     * Unit of the number typed in.
     */
    public enum ReminderUnit {
        /**
         * The order must match the views in showUnit, which compares each view's index with
         * unit.ordinal().
         */
        MINUTE, HOUR, DAY
    }

    private ActivityReminderEditorBinding binding;
    /**
     * MINUTE until one of the change methods is tapped.
     */
    private ReminderUnit unit = ReminderUnit.MINUTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reminder_editor);
        binding.setActivity(this);

        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBackground());
        binding.activityReminderEditorEdittext.setTextColor(themeModel.getViewSection().getViewListTextField());
        binding.activityReminderEditorEdittextBottomLine.setBackgroundColor(themeModel.getViewSection().getViewListBorderBottom());
        binding.activityReminderEditorLine.setBackgroundColor(themeModel.getViewSection().getViewListBorderBottom());

        binding.activityReminderEditorEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged is used, so the result text and done button follow every
                // edit.
                showResult();
            }
        });
        showUnit();
    }

    public void changeMinute(View view) {
        unit = ReminderUnit.MINUTE;
        showUnit();
    }

    public void changeHour(View view) {
        unit = ReminderUnit.HOUR;
        showUnit();
    }

    public void changeDay(View view) {
        unit = ReminderUnit.DAY;
        showUnit();
    }

    public void done(View view) {
        final int value = getValue();
        // A value of zero or less posts nothing; the dialog still closes.
        if (value > 0) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_REMINDER_EDITOR,
                    ReminderEditorModel.build(unit, getMultiple(), value, getResultString(value))));
        }
        finish();
    }

    /** Minutes in one unit. */
    private int getMultiple() {
        // For example, DAY gives 60 * 24 = 1440, so entering 2 with DAY posts multiple 1440 and
        // value 2.
        switch (unit) {
            case HOUR:
                return 60;
            case DAY:
                return 60 * 24;
            default:
                return 1;
        }
    }

    private int getValue() {
        try {
            // Surrounding spaces are trimmed. Empty text, non-digits or a number beyond int range
            // become 0. "-5" parses to -5, which the callers treat as no value.
            return Integer.parseInt(binding.activityReminderEditorEdittext.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String getResultString(int value) {
        switch (unit) {
            case HOUR:
                // The count picks the plural form and also fills the number into the text, so 1
                // and 5 can read differently.
                return getResources().getQuantityString(R.plurals.hoursBefore, value, value);
            case DAY:
                return getResources().getQuantityString(R.plurals.numberOfDays, value, value);
            default:
                return getResources().getQuantityString(R.plurals.minutesBefore, value, value);
        }
    }

    private void showUnit() {
        ThemeModel themeModel = getThemeModel();
        int selected = themeModel.getControlSection().getControlButtonActionBackground();
        int unselected = themeModel.getViewSection().getViewListDetail();
        TextView[] unitViews = {binding.activityReminderEditorMinuteTextview, binding.activityReminderEditorHourTextview, binding.activityReminderEditorDayTextview};
        for (int i = 0; i < unitViews.length; i++) {
            // The selected unit takes the action-button colour and the other two take the detail
            // colour.
            unitViews[i].setTextColor(i == unit.ordinal() ? selected : unselected);
        }
        showResult();
    }

    private void showResult() {
        final int value = getValue();
        binding.activityReminderEditorResultTextview.setText(value > 0 ? getResultString(value) : "");
        binding.activityReminderEditorDoneTextview.setEnabled(value > 0);
    }
}
