/*
 * A settings row that inflates an icon area and a title into this layout. It exposes setters for
 * the icon image, its colours and its click listener, for the title text and colour, and for the
 * icon area's visibility. If the inflater is unavailable nothing is bound, and every setter would
 * then hit a null view.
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

import kr.dralaria.myduty.R;

public class GroupDetailSettingFieldView extends LinearLayout {

    /* bind 뷰 */
    private ViewGroup iconLayout;
        private ImageView icon;
    private TextView titleText;

    public GroupDetailSettingFieldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Attached to this view directly, so the inflated children become this layout's
            // children.
            View rootView = inflater.inflate(R.layout.view_group_detail_setting_field, this);

            /* 뷰 바인드 */
            bindViews(rootView);
        }
    }

    /**
     * 뷰 바인드
     */
    private void bindViews(View rootView){

        iconLayout = (ViewGroup) rootView.findViewById(R.id.view_group_detail_setting_field_icon_layout);
            icon = (ImageView) rootView.findViewById(R.id.view_group_detail_setting_field_icon_imageview);
        titleText = (TextView) rootView.findViewById(R.id.view_group_detail_setting_field_title_textview);
    }

    /**
     * 이미지 컬러필터를 설정한다.
     * @param colorFilter 컬러필터
     */
    public void setColorFilter(final int colorFilter){
        icon.setColorFilter(colorFilter);
    }

    /**
     * 이미지를 설정한다.
     * @params resId res ID
     */
    public void setImage(int resId){
        icon.setImageResource(resId);

        // Tag에 res ID를 저장한다.
        icon.setTag(resId);
    }

    public void setImageBackgroundColor(final int color){
        icon.setBackgroundColor(color);
    }

    /**
     * @params resId res ID
     */
    public void setImageResourceAndClickListener(int resId, OnClickListener listener){
        icon.setImageResource(resId);
        // The listener is attached to the image itself, not to the whole row.
        icon.setOnClickListener(listener);

        // Tag에 res ID를 저장한다.
        icon.setTag(resId);
    }

    /**
     * 타이틀 설정
     */
    public void setTitle(final String title){
        titleText.setText(title);
    }

    /**
     * 글씨 색상 설정
     */
    public void setTitleColor(final int color){
        titleText.setTextColor(color);
    }

    // region SET 함수
    /**
     * 뷰 보이게 하기
     */
    public void setVisibleIcon(final boolean isVisible){
        // Hiding uses GONE, so the icon area takes no space rather than leaving a gap.
        if(isVisible){
            iconLayout.setVisibility(VISIBLE);
        } else {
            iconLayout.setVisibility(GONE);
        }
    }
    // endregion
}
