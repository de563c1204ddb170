// Stand-in for the zenkun datetimepicker library's com.zenkun.datetimepicker.date.DatePickerDialog:
// a dialog fragment around the platform date picker.
package com.zenkun.datetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Lets the user pick a date between the first day of the first year and the last day of the last
 * year of the range. Months are zero-based, as in {@link Calendar}.
 */
public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener onDateSetListener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int minYear = 1900;
    private int maxYear = 2100;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private Typeface typeface;

    public DatePickerDialog() {
    }

    /**
     * The vibrate argument is ignored in this stub. In the library it turns on vibration feedback
     * while the user picks.
     */
    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int monthOfYear,
                                               int dayOfMonth, boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.onDateSetListener = onDateSetListener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setYearRange(int minYear, int maxYear) {
        if (maxYear < minYear) {
            throw new IllegalArgumentException("Year end must be larger than year start");
        }
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        if (firstDayOfWeek < Calendar.SUNDAY || firstDayOfWeek > Calendar.SATURDAY) {
            throw new IllegalArgumentException("Value must be between Calendar.SUNDAY and Calendar.SATURDAY");
        }
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (view, y, m, d) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(DatePickerDialog.this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);

        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (typeface != null && dialog instanceof android.app.AlertDialog) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = ((android.app.AlertDialog) dialog).getButton(which);
                if (button != null) {
                    button.setTypeface(typeface);
                }
            }
        }
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
