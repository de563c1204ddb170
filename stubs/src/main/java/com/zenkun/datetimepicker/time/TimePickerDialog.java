// Stand-in for the zenkun datetimepicker library's com.zenkun.datetimepicker.time.TimePickerDialog:
// a dialog fragment around the platform time picker.
package com.zenkun.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user pick an hour of the day and a minute; OK reports them to the listener.
 */
public class TimePickerDialog extends DialogFragment {
    private OnTimeSetListener onTimeSetListener;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private Typeface typeface;

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener onTimeSetListener, int hourOfDay, int minute,
                                               boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.onTimeSetListener = onTimeSetListener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    public void setStartTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout pickerLayout = new RadialPickerLayout(requireContext());
        pickerLayout.setTime(hourOfDay, minute, is24HourMode);
        return new AlertDialog.Builder(requireContext())
                .setView(pickerLayout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onTimeSetListener != null) {
                        // The view passed to the listener is this stub's frame layout around a
                        // platform TimePicker, not the library's radial clock view.
                        onTimeSetListener.onTimeSet(pickerLayout, pickerLayout.getHours(), pickerLayout.getMinutes());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (typeface != null && dialog instanceof AlertDialog) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null) {
                    button.setTypeface(typeface);
                }
            }
        }
    }

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }
}
