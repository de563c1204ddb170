/*
 * A single-choice row of up to six radio buttons whose selection is shown by swapping each
 * button's background and text colours. The constructor inflates the layout, routes every button's
 * click to this view and fills the button texts from XML attributes, hiding the third to sixth
 * buttons when their text is missing. A click or setChecked first repaints all six buttons with
 * the unchecked colours, then paints the chosen one with the checked colours and records its index
 * and text. Only a click also notifies the OnRadioButtonClickListener. The colours must be set
 * through setCheckColor and setCheckTextColor before anything is selected, because they are read
 * only at repaint time.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.RadioButtonEnum;

/**
 * 한 그룹안에 있는 선택된 객체의 바탕과 글씨 색상을 바꿀수 있는 그룹 라디오 버튼 클래스
 */
public class FullRadioGroupView extends LinearLayout implements View.OnClickListener {

    /**
     * Buttons in fixed order FIRST to SIXTH. Each index-based method maps a RadioButtonEnum to one
     * of them with a switch whose default falls back to firstButton.
     */
    protected RadioButton firstButton;
    protected RadioButton secondButton;
    protected RadioButton thirdButton;
    protected RadioButton fourthButton;
    protected RadioButton fifthButton;
    protected RadioButton sixthButton;

    /**
     * Back views paired with the first two positions; setBackView makes one visible and sets its
     * drawable.
     */
    protected View firstBackView;
    protected View secondBackView;

    /**
     * Stays null until setOnClickListener(OnRadioButtonClickListener) is called, and onClick
     * invokes it without a null check, so it must be set before the first click.
     */
    private OnRadioButtonClickListener clickListener;

    /**
     * Both are null until the first select and again after uncheck. The text is read from the
     * button's displayed text at the moment of selection.
     */
    private RadioButtonEnum currentButtonIndex;
    private String currentButtonText;

    /**
     * Copies of each button's text, kept in step by both setText overloads; onClick hands these to
     * the listener.
     */
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    private String fifthText;
    private String sixthText;

    /**
     * All four default to 0, which as an ARGB colour is fully transparent, until the two colour
     * setters are called.
     */
    private int checkColor;
    private int uncheckColor;
    private int checkTextColor;
    private int uncheckTextColor;

    public FullRadioGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullRadioGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the root can be added explicitly below as this layout's
        // only child.
        View root = inflater.inflate(R.layout.view_full_radio_group, this, false);

        // 버튼
        firstBackView = root.findViewById(R.id.view_full_radio_group_first_backview);
        secondBackView = root.findViewById(R.id.view_full_radio_group_second_backview);

        firstButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_first);
        secondButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_second);
        thirdButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_third);
        fourthButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_fourth);
        fifthButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_fifth);
        sixthButton = (RadioButton) root.findViewById(R.id.view_full_radio_group_sixth);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
        fifthButton.setOnClickListener(this);
        sixthButton.setOnClickListener(this);

        this.addView(root);

        // 커스텀 속성
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FullRadioGroup, defStyle, 0);

        // The numbers are positions in the FullRadioGroup styleable array, not button positions.
        // Each button reads its own fixed index, so editing the attribute declaration can change
        // which text lands on which button.
        firstText = a.getString(1);
        secondText = a.getString(3);
        thirdText = a.getString(5);
        fourthText = a.getString(2);
        fifthText = a.getString(0);
        sixthText = a.getString(4);

        // The TypedArray must be recycled once all values are read; no reads may follow this line.
        a.recycle();

        // 입력된 값으로 텍스트를 설정
        firstButton.setText(firstText);
        // The first two buttons take their text as given, null included, and keep the visibility
        // the layout gives them.
        secondButton.setText(secondText);

        // Buttons three to six are shown only when their text is non-empty; otherwise they are
        // GONE and take no space. For example, XML that sets four texts shows four buttons. Later
        // setText calls do not change this visibility.
        if (thirdText != null && !thirdText.isEmpty()) {
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(thirdText);
        } else {
            thirdButton.setVisibility(View.GONE);
        }

        if (fourthText != null && !fourthText.isEmpty()) {
            fourthButton.setVisibility(View.VISIBLE);
            fourthButton.setText(fourthText);
        } else {
            fourthButton.setVisibility(View.GONE);
        }

        if (fifthText != null && !fifthText.isEmpty()) {
            fifthButton.setVisibility(View.VISIBLE);
            fifthButton.setText(fifthText);
        } else {
            fifthButton.setVisibility(View.GONE);
        }

        if (sixthText != null && !sixthText.isEmpty()) {
            sixthButton.setVisibility(View.VISIBLE);
            sixthButton.setText(sixthText);
        } else {
            sixthButton.setVisibility(View.GONE);
        }
    }

    /**
     * 선택된 버튼의 바탕과 글씨 색상을 바꾼다.
     */
    private void select(RadioButton button, RadioButtonEnum index) {

        // 바탕 색상 변경
        button.setBackgroundColor(checkColor);

        // 글씨 색상 변경
        button.setTextColor(checkTextColor);

        // Read from the button rather than from the text fields, so it reflects whatever the
        // button currently displays.
        currentButtonText = button.getText().toString();
        currentButtonIndex = index;
    }

    /**
     * 선택하지 않은 버튼의 바탕과 글씨 색상을 바꾼다.
     */
    private void resetButtonStyles(RadioButton... buttons) {

        // Repaints every given button, hidden ones included, so the next select starts from a
        // uniform state.
        for (RadioButton button : buttons) {
            button.setBackgroundColor(uncheckColor);
            button.setTextColor(uncheckTextColor);
        }
    }

    /**
     * 현재 선택된 버튼의 위치를 얻는다.
     */
    public RadioButtonEnum getCurrentButtonIndex() {
        return currentButtonIndex;
    }

    /**
     * 현재 선택된 버튼의 텍스트를 얻는다.
     */
    public String getCurrentButtonText() {
        return this.currentButtonText;
    }

    /**
     * 버튼의 태그를 얻는다.
     */
    public Object getTag(RadioButtonEnum index) {
        Object tag = null;

        // Switching on a null index throws NullPointerException; the same holds for every
        // index-based method here.
        switch (index) {
            case FIRST:
                tag = firstButton.getTag();
                break;
            case SECOND:
                tag = secondButton.getTag();
                break;
            case THIRD:
                tag = thirdButton.getTag();
                break;
            case FOURTH:
                tag = fourthButton.getTag();
                break;
            case FIFTH:
                tag = fifthButton.getTag();
                break;
            case SIXTH:
                tag = sixthButton.getTag();
                break;
            default:
                tag = firstButton.getTag();
                break;
        }

        return tag;
    }

    /**
     * 버튼의 클릭시 이벤트
     */
    @Override
    public void onClick(View v) {

        // 처음에 모든 버튼의 스타일을 초기화
        resetButtonStyles(firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton);

        RadioButtonEnum position;
        String text;
        // The listener text comes from the stored field, not the button. Both setText overloads
        // update the field.
        switch (v.getId()) {
            // Maps the clicked view id to its position; an unknown id is treated as the first
            // button.
            case R.id.view_full_radio_group_first:
                position = RadioButtonEnum.FIRST;
                text = firstText;
                break;
            case R.id.view_full_radio_group_second:
                position = RadioButtonEnum.SECOND;
                text = secondText;
                break;
            case R.id.view_full_radio_group_third:
                position = RadioButtonEnum.THIRD;
                text = thirdText;
                break;
            case R.id.view_full_radio_group_fourth:
                position = RadioButtonEnum.FOURTH;
                text = fourthText;
                break;
            case R.id.view_full_radio_group_fifth:
                position = RadioButtonEnum.FIFTH;
                text = fifthText;
                break;
            case R.id.view_full_radio_group_sixth:
                position = RadioButtonEnum.SIXTH;
                text = sixthText;
                break;
            default:
                position = RadioButtonEnum.FIRST;
                text = firstText;
                break;
        }

        // The cast holds because only the six buttons register this view as their click listener.
        select((RadioButton) v, position);

        // Called after the selection is recorded, so the listener can already read
        // getCurrentButtonIndex and getCurrentButtonText.
        clickListener.onClick(position, text);
    }

    /**
     * 버튼의 BackgroundImage를 적용한다.
     */
    public void setBackView(RadioButtonEnum index, Drawable drawable) {
        // -1 is the marker for no tint.
        setBackView(index, drawable, -1);
    }

    /**
     * 버튼의 BackgroundImage를 적용하고 Tint를 적용한다.
     */
    public void setBackView(RadioButtonEnum index, Drawable drawable, @ColorInt int tintColor) {
        View view;
        // Only the first two positions have a back view; THIRD and later all fall back to
        // firstBackView.
        switch (index) {
            case FIRST:
                view = firstBackView;
                break;
            case SECOND:
                view = secondBackView;
                break;
            default:
                view = firstBackView;
                break;
        }

        // Tint 색상이 지정된 경우에만 적용한다.
        if (tintColor != -1) {
            // Because the marker is -1, the int value of opaque white 0xFFFFFFFF, that colour is
            // treated as no tint here. The drawable is wrapped first so that DrawableCompat can
            // apply the tint.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, tintColor);
        }

        // 보여준다.
        view.setVisibility(VISIBLE);

        // 셋팅
        view.setBackground(drawable);
    }

    /**
     * 버튼의 Visible 상태를 변경한다.
     */
    public void setButtonVisibility(RadioButtonEnum index, int visibility) {

        View view;
        switch (index) {
            case FIRST:
                view = firstButton;
                break;
            case SECOND:
                view = secondButton;
                break;
            case THIRD:
                view = thirdButton;
                break;
            case FOURTH:
                view = fourthButton;
                break;
            case FIFTH:
                view = fifthButton;
                break;
            case SIXTH:
                view = sixthButton;
                break;
            default:
                view = firstButton;
                break;
        }

        // Expects View.VISIBLE, INVISIBLE or GONE. This is the only method that can show again the
        // third to sixth buttons that the constructor hid.
        view.setVisibility(visibility);
    }

    /**
     * 텍스트의 배경 색을 변경한다.
     */
    public void setCheckColor(@ColorInt int checkColor, @ColorInt int unCheckColor) {
        // Only stored; nothing is repainted until the next click, setChecked or uncheck.
        this.checkColor = checkColor;
        this.uncheckColor = unCheckColor;
    }

    /**
     * 버튼의 텍스트 색을 변경한다.
     */
    public void setCheckTextColor(@ColorInt int checkTextColor, @ColorInt int uncheckTextColor) {
        this.checkTextColor = checkTextColor;
        this.uncheckTextColor = uncheckTextColor;
    }

    /**
     * 설정된 버튼을 체크한다.
     */
    public void setChecked(RadioButtonEnum index) {

        // 처음에 모든 버튼의 스타일을 초기화
        resetButtonStyles(firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton);

        // Same mapping as the other switches, with any unmatched index treated as FIRST.
        RadioButton button;
        switch (index) {
            case FIRST:
                button = firstButton;
                break;
            case SECOND:
                button = secondButton;
                break;
            case THIRD:
                button = thirdButton;
                break;
            case FOURTH:
                button = fourthButton;
                break;
            case FIFTH:
                button = fifthButton;
                break;
            case SIXTH:
                button = sixthButton;
                break;
            default:
                button = firstButton;
                break;
        }

        // Selects in code without calling the listener, unlike onClick.
        select(button, index);
    }

    /**
     * 클릭 리스너 설정
     */
    public void setOnClickListener(@NonNull OnRadioButtonClickListener listener) {
        // Overloads View.setOnClickListener by parameter type, so this replaces only the group
        // listener and not a plain click listener on the view.
        this.clickListener = listener;
    }

    /**
     * 버튼의 태그를 설정한다.
     */
    public void setTag(RadioButtonEnum position, Object tag) {

        View view;
        switch (position) {
            case FIRST:
                view = firstButton;
                break;
            case SECOND:
                view = secondButton;
                break;
            case THIRD:
                view = thirdButton;
                break;
            case FOURTH:
                view = fourthButton;
                break;
            case FIFTH:
                view = fifthButton;
                break;
            case SIXTH:
                view = sixthButton;
                break;
            default:
                view = firstButton;
                break;
        }

        // Tags are stored on the buttons themselves and read back by getTag(RadioButtonEnum).
        view.setTag(tag);
    }

    /**
     * 버튼의 텍스트를 설정한다.
     */
    public void setText(RadioButtonEnum position, String text) {

        TextView view;
        switch (position) {
            case FIRST:
                view = firstButton;
                firstText = text;
                break;
            case SECOND:
                view = secondButton;
                secondText = text;
                break;
            case THIRD:
                view = thirdButton;
                thirdText = text;
                break;
            case FOURTH:
                view = fourthButton;
                fourthText = text;
                break;
            case FIFTH:
                view = fifthButton;
                fifthText = text;
                break;
            case SIXTH:
                view = sixthButton;
                sixthText = text;
                break;
            default:
                view = firstButton;
                firstText = text;
                break;
        }

        // If this button is the current selection, currentButtonText keeps the old text until the
        // button is selected again.
        view.setText(text);
    }

    /**
     * 버튼의 텍스트를 설정한다.
     */
    public void setText(RadioButtonEnum position, @StringRes int textID) {

        Context context = getContext();
        TextView view;

        switch (position) {
            case FIRST:
                view = firstButton;
                // The resource is resolved here for the stored field and again by setText(int)
                // below, which yields the same string.
                firstText = context.getString(textID);
                break;
            case SECOND:
                view = secondButton;
                secondText = context.getString(textID);
                break;
            case THIRD:
                view = thirdButton;
                thirdText = context.getString(textID);
                break;
            case FOURTH:
                view = fourthButton;
                fourthText = context.getString(textID);
                break;
            case FIFTH:
                view = fifthButton;
                fifthText = context.getString(textID);
                break;
            case SIXTH:
                view = sixthButton;
                sixthText = context.getString(textID);
                break;
            default:
                view = firstButton;
                firstText = context.getString(textID);
                break;
        }

        view.setText(textID);
    }

    /**
     * 버튼의 텍스트 크기를 설정한다.
     */
    public void setTextSize(RadioButtonEnum position, int dp) {

        TextView view;
        switch (position) {
            case FIRST:
                view = firstButton;
                break;
            case SECOND:
                view = secondButton;
                break;
            case THIRD:
                view = thirdButton;
                break;
            case FOURTH:
                view = fourthButton;
                break;
            case FIFTH:
                view = fifthButton;
                break;
            case SIXTH:
                view = sixthButton;
                break;
            default:
                view = firstButton;
                break;
        }

        // TextView.setTextSize(float) interprets the value in scaled pixels (sp).
        view.setTextSize(dp);
    }

    /**
     * 모든 버튼을 체크 해제한다.
     */
    public void uncheck() {
        resetButtonStyles(firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton);

        // Clearing both restores the state from before any selection, so the getters return null
        // again.
        this.currentButtonText = null;
        this.currentButtonIndex = null;
    }


    /**
     * 버튼 클릭 리스너 인터페이스
     */
    public interface OnRadioButtonClickListener {
        /**
         * Receives the clicked position and the stored text for that position.
         */
        void onClick(RadioButtonEnum position, String text);
    }
}
