/*
 * A schedule field row with an icon, a title, a colour swatch, content text and an arrow that can
 * switch between an enabled and a disabled look. Disabling hides the swatch and the arrow and
 * replaces the content with a notice. The enabled state is read back from the arrow's visibility,
 * which is the only record of it.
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

public class ScheduleFieldColorView extends LinearLayout {

    /* bind 뷰 */
    private ImageView iconImage;
    private TextView titleText;
    private ViewGroup rightLayout;
    private TextView colorText;
    private TextView contentText;
    private ImageView arrowImage;

    public ScheduleFieldColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is bound, and every method would then hit a null view.
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_schedule_field_color, this);

            /* 뷰 바인드 */
            bindViews(rootView);
        }
    }

    /**
     * 뷰 바인드
     */
    private void bindViews(View rootView) {

        iconImage = (ImageView) rootView.findViewById(R.id.view_schedule_field_color_icon_imageview);
        titleText = (TextView) rootView.findViewById(R.id.view_schedule_field_color_title_textview);
        rightLayout = (ViewGroup) rootView.findViewById(R.id.view_schedule_field_color_right_layout);
        // colorText serves as a colour swatch; only its background colour and visibility are
        // changed here.
        colorText = (TextView) rootView.findViewById(R.id.view_schedule_field_color_color_textview);
        contentText = (TextView) rootView.findViewById(R.id.view_schedule_field_color_content_textview);
        arrowImage = (ImageView) rootView.findViewById(R.id.view_schedule_field_color_arrow_imageview);
    }

    // region GET 관련 함수
    public String getContent() {
        return contentText.getText().toString();
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public boolean isEnable(){
        // No flag is stored; the state is whatever setEnable last made the arrow's visibility.
        // Before any setEnable call, this reads true only if the layout shows the arrow.
        return arrowImage.getVisibility() == VISIBLE;
    }
    // endregion

    // region SET 관련 함수
    public void setColorAndContent(@ColorInt int color, String text) {
        colorText.setBackgroundColor(color);
        // Sets the swatch and the text together. After setEnable(false) this overwrites the notice
        // text, but the swatch stays hidden.
        contentText.setText(text);
    }

    public void setContentColor(final int color){
        contentText.setTextColor(color);
    }

    public void setEnable(final boolean isEnable) {

        // 비활성화되면 색상과 화살표를 숨기고 캘린더 변경 안내 문구를 표시한다.
        if(isEnable){
            // Enabling only restores visibility. The content keeps showing the notice until
            // setColorAndContent sets new text.
            colorText.setVisibility(VISIBLE);
            arrowImage.setVisibility(VISIBLE);
        } else {
            colorText.setVisibility(GONE);
            contentText.setText(getContext().getString(R.string.please_change_myduty_calendar));
            arrowImage.setVisibility(GONE);
        }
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
    // endregion
}
