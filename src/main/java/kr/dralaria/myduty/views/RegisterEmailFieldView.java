/*
 * An input row with a label, an EditText and a bottom line, inflated into this layout. It offers
 * getters for the entered text and its length, and setters for colours, the hint, password masking
 * and the content.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.FontManager;

/**
 * LABEL과 CONTENT 정보를 표시하는 컨트롤
 */
public class RegisterEmailFieldView extends LinearLayout {

    /* bind 뷰 */
    protected TextView labelText;

    protected EditText contentEdit;
    protected View bottomLine;

    public RegisterEmailFieldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // set layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view directly, so the inflated children become this layout's children.
        View rootView = layoutInflater.inflate(R.layout.view_register_email_field, this);

        /* 뷰 바인드 */
        bindViews(rootView);
    }

    /**
     * 뷰 바인드
     */
    private void bindViews(View rootView) {

        labelText = (TextView) rootView.findViewById(R.id.view_register_email_field_label);

        contentEdit = (EditText) rootView.findViewById(R.id.view_register_email_field_content);
        bottomLine = rootView.findViewById(R.id.view_register_email_field_bottom_line);
    }

    /**
     * Exposes the EditText itself, so callers can attach watchers or change it in ways these
     * setters do not cover.
     */
    public EditText getContentEditText() {
        return contentEdit;
    }

    public String getText() {
        return contentEdit.getText().toString();
    }

    public int getTextLength() {
        // Counts the characters currently in the field, 0 when it is empty.
        return contentEdit.length();
    }

    public void setBottomLine(@ColorInt int color) {
        bottomLine.setBackgroundColor(color);
    }

    public void setContentTextColor(@ColorInt int hintColor, @ColorInt int textColor) {
        contentEdit.setHintTextColor(hintColor);
        contentEdit.setTextColor(textColor);
    }

    public void setHintAndPasswordMode(int hintResId, boolean mode) {
        // 폰트 적용하여 hint 설정
        String hintText = getContext().getString(hintResId);
        // The hint goes through FontManager's changeTypeface before it is set, so it shows with
        // the typeface that manager applies.
        contentEdit.setHint(FontManager.getInstance().changeTypeface(hintText));

        if (mode) {
            // Combining TYPE_CLASS_TEXT with the password variation masks the input. When mode is
            // false the input type is left as it was, not reset to plain text.
            contentEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    // region SET 함수

    public void setLabelTextColor(@ColorInt int color) {
        labelText.setTextColor(color);
    }

    public void setText(String text) {
        // Replaces the whole content.
        contentEdit.setText(text);
    }
    // endregion
}
