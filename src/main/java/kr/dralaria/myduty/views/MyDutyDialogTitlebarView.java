/*
 * A dialog title bar that inflates close, option and right images, a title and a reserved spacer
 * into this layout. Its background starts as the user's screen colour, which is read from
 * UserDataManager during binding, and setColor can override it later. The other methods set
 * images, click listeners and the title text and colour, and change visibility. None of them hides
 * the option or right image again once it is shown.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;

public class MyDutyDialogTitlebarView extends LinearLayout {

    /* bind 뷰 */
    private ImageView closeImage;
    private ImageView rightImage;
    private ImageView optionImage;
    private TextView titleText;
    private View reservedView;

    public MyDutyDialogTitlebarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is bound, and every setter would then hit a null view.
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_dialog_titlebar, this);

            /* 뷰 바인드 */
            bindViews(rootView);
        }
    }

    /**
     * 뷰 바인드
     */
    private void bindViews(View rootView) {

        // Requires UserDataManager to already hold a MyDutyModel when the view is inflated,
        // because the colour is read during construction.
        setBackgroundColor(UserDataManager.getInstance().getMyDutyModel().getScreenColorEnum().getColor());

        closeImage = (ImageView) rootView.findViewById(R.id.view_dialog_titlebar_close_imageview);
        reservedView = rootView.findViewById(R.id.view_dialog_titlebar_reserved_view);
        titleText = (TextView) rootView.findViewById(R.id.view_dialog_titlebar_textview);
        optionImage = (ImageView) rootView.findViewById(R.id.view_dialog_titlebar_option_imageview);
        rightImage = (ImageView) rootView.findViewById(R.id.view_dialog_titlebar_right_imageview);
    }

    public void hideCloseButton(){
        // INVISIBLE keeps the close button's space, so the rest of the bar keeps its layout.
        closeImage.setVisibility(INVISIBLE);
    }

    // region SET 함수
    /**
     * Close 이미지를 설정한다.
     */
    public void setCloseImage(@DrawableRes int resId) {
        closeImage.setImageResource(resId);
    }

    /**
     * Close 클릭 리스너 설정
     */
    public void setCloseOnClickListener(OnClickListener listener) {
        closeImage.setOnClickListener(listener);
    }

    public void setColor(@ColorInt int color) {
        // Replaces the colour taken from the user's screen setting during binding.
        setBackgroundColor(color);
    }

    /**
     * Option 이미지를 설정한다.
     */
    public void setOptionImage(@DrawableRes int resId) {
        optionImage.setImageResource(resId);
    }

    /**
     * Option 클릭 리스너 설정
     */
    public void setOptionOnClickListener(OnClickListener listener) {
        optionImage.setOnClickListener(listener);
    }

    /**
     * Right 이미지를 설정한다.
     */
    public void setRightImage(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * Right 클릭 리스너 설정
     */
    public void setRightOnClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * 타이틀 설정
     */
    public void setTitle(final String title) {
        titleText.setText(title);
    }

    /**
     * 타이틀 설정
     */
    public void setTitle(final @StringRes int titleResId) {
        titleText.setText(titleResId);
    }

    /**
     * 글씨 색상
     */
    public void setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    /**
     * option imageview를 보여준다.
     */
    public void showOptionImage() {
        optionImage.setVisibility(VISIBLE);
        // The spacer becomes INVISIBLE rather than GONE, so it still keeps its space while the
        // option image shows.
        reservedView.setVisibility(INVISIBLE);
    }

    /**
     * Right image를 보여준다.
     */
    public void showRightImage() {
        // Unlike showOptionImage, this leaves the spacer untouched.
        rightImage.setVisibility(VISIBLE);
    }
    // endregion
}
