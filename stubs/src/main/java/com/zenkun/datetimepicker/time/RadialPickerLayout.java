// Stand-in for the zenkun datetimepicker library's com.zenkun.datetimepicker.time.RadialPickerLayout:
// the picking view of the time dialog, here holding the platform time picker.
package com.zenkun.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {
    private final TimePicker timePicker;

    public RadialPickerLayout(Context context) {
        super(context);
        timePicker = new TimePicker(context);
        addView(timePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
    }

    int getHours() {
        return timePicker.getHour();
    }

    int getMinutes() {
        return timePicker.getMinute();
    }
}
