package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import kr.dralaria.myduty.R;

/**
 * Read-only field row with an icon, a title and a content text.
 */
public class ScheduleFieldView extends LinearLayout {

    // UI Components
    private ImageView icon = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private ViewGroup iconLayout = null;

    public ScheduleFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_schedule_field, this);
        initViews(rootView);
    }

    /*****************************************************
     *
     * UI Initialization
     *
     *****************************************************/
    private void initViews(View rootView) {
        iconLayout = (ViewGroup) rootView.findViewById(R.id.view_schedule_field_icon_layout);
        icon = (ImageView) rootView.findViewById(R.id.view_schedule_field_icon_imageview);
        titleView = (TextView) rootView.findViewById(R.id.view_schedule_field_title_textview);
        contentView = (TextView) rootView.findViewById(R.id.view_schedule_field_content_textview);
    }

    /*****************************************************
     *
     * Getter / Setter
     *
     *****************************************************/
    /**
     * 텍스트 내용을 반환합니다.
     *
     * @return 텍스트 내용
     */
    public String getContent() {
        return contentView.getText().toString();
    }

    /**
     * TextView 개체를 반환합니다.<br>
     *
     * @return TextView 개체
     */
    public TextView getContentTextView() {
        return contentView;
    }

    /**
     * 텍스트 내용을 설정합니다.<br>
     *
     * @param content 텍스트 내용
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setContentColor(int resId) {
        contentView.setTextColor(resId);
    }

    /**
     * 이미지를 설정합니다.
     *
     * @param resId resourceId
     */
    public void setImage(int resId) {
        icon.setImageResource(resId);
        // The drawable id is kept as the icon's tag so other code can tell which image is
        // currently shown.
        icon.setTag(resId);
    }

    /**
     * 이미지의 배경색을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setImageBackgroundColor(int resId) {
        icon.setBackgroundColor(resId);
    }

    /**
     * 이미지와 클릭 리스너를 설정합니다.
     *
     * @param drawableResId resourceId
     * @param clickListener OnClickListener
     */
    public void setImageResourceAndClickListener(int drawableResId, OnClickListener clickListener) {
        icon.setImageResource(drawableResId);
        icon.setOnClickListener(clickListener);
        icon.setTag(drawableResId);
    }

    /**
     * 타이틀 텍스트를 설정합니다.<br>
     *
     * @param resId        문자열 ResourceId
     */
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    /**
     * 타이틀 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setTitleColor(int resId) {
        titleView.setTextColor(resId);
    }

    /**
     * 아이콘 레이아웃의 노출 여부를 설정합니다.
     *
     * @param isVisible 노출 여부
     */
    public void setVisibleIcon(boolean isVisible) {
        if (isVisible) {
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
        }
    }
}
