/*
 * Shows a time string beside a clock image; the setters write straight into the bound child views,
 * so they work only after binding, and getTime returns whatever text the time view currently
 * holds.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_clock_time)
public class ClockTimeView extends LinearLayout {

    @ViewById(R.id.view_clock_time_time_textview) protected TextView timeTextView;
    @ViewById(R.id.view_clock_time_clock_imageview) protected ImageView clockImageView;

    public ClockTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String text) {
        timeTextView.setText(text);
    }

    /**
     * Colors the clock image's background and sets the time text in one call.
     */
    public void setBackgroundColorAndTime(int backgroundColor, String text) {
        clockImageView.setBackgroundColor(backgroundColor);
        timeTextView.setText(text);
    }

    public String getTime() {
        return timeTextView.getText().toString();
    }
}
