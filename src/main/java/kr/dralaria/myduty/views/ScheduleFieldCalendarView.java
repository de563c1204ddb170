/*
 * A schedule field row that shows an icon, a title, a colour swatch with content text and an
 * optional arrow, inflated into this layout. Callers set the swatch colour and the text together
 * and can show or hide the arrow. isVisibleArrow reads the arrow's state back from its visibility
 * rather than from a stored flag.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import kr.dralaria.myduty.R;

public class ScheduleFieldCalendarView extends LinearLayout {

    /* bind 뷰 */
    private ImageView iconImage;
    private TextView titleText;
    private ViewGroup rightLayout;
    private TextView colorText;
    private TextView contentText;
    private ImageView arrowImage;

    public ScheduleFieldCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is bound, and every method would then hit a null view.
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_schedule_field_calendar, this);

            /* 뷰 바인드 */
            bindViews(rootView);
        }
    }

    /**
     * 뷰 바인드
     */
    private void bindViews(View rootView) {

        iconImage = (ImageView) rootView.findViewById(R.id.view_schedule_field_calendar_icon_imageview);
        titleText = (TextView) rootView.findViewById(R.id.view_schedule_field_calendar_title_textview);
        rightLayout = (ViewGroup) rootView.findViewById(R.id.view_schedule_field_calendar_right_layout);
        // colorText serves as a colour swatch; only its background colour is set here.
        colorText = (TextView) rootView.findViewById(R.id.view_schedule_field_calendar_color_textview);
        contentText = (TextView) rootView.findViewById(R.id.view_schedule_field_calendar_content_textview);
        arrowImage = (ImageView) rootView.findViewById(R.id.view_schedule_field_calendar_arrow_imageview);
    }

    // region GET 관련 함수
    public String getContent() {
        // Returns the displayed content text. The content TextView itself is also exposed for
        // direct changes.
        return contentText.getText().toString();
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public boolean isVisibleArrow() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        return arrowImage.getVisibility() == VISIBLE;
    }
    // endregion

    // region SET 관련 함수
    public void setColorAndContent(@ColorInt int color, String text) {
        colorText.setBackgroundColor(color);
        contentText.setText(text);
    }

    public void setContentColor(final int color){
        contentText.setTextColor(color);
    }

    public void setImage(final int drawableID){
        iconImage.setImageResource(drawableID);
    }

    public void setTitle(final @StringRes int titleID){
        titleText.setText(titleID);
    }

    public void setTitleColor(final int color){
        titleText.setTextColor(color);
    }

    public void setVisibleArrow(boolean visible) {
        // Hiding uses GONE, so the arrow takes no space, and isVisibleArrow then reports false.
        arrowImage.setVisibility(visible ? VISIBLE : GONE);
    }
    // endregion

}
