/*
 * Wraps an icon and a single EditText for a schedule title, posting
 * EVENT_SCHEDULE_ACTIVITY_AFTER_TEXT_CHANGED on the default EventBus each time the text differs
 * from the stored title. setTitle records the new value before filling the EditText, so titles set
 * by code raise no event while edits by the user do. Unlike the note field, the text is compared
 * and returned untrimmed, and the protected views are open to subclasses.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.EventBusModel;

public class ScheduleFieldTitleView extends LinearLayout {
    // UI Components
    protected ImageView icon = null;
    protected EditText titleEdit = null;

    // 제목
    private String title;

    public ScheduleFieldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_schedule_title, this);
        initViews(rootView);
    }

    /*****************************************************
     *
     * UI Initialization
     *
     *****************************************************/
    private void initViews(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.view_schedule_title_icon_imageview);
        titleEdit = (EditText) rootView.findViewById(R.id.view_schedule_title_content_edittext);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exact comparison: adding a trailing space to "Work" counts as a change and posts
                // the event.
                if (s.toString().equals(title)) {
                    return;
                }

                title = s.toString();
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_SCHEDULE_ACTIVITY_AFTER_TEXT_CHANGED, null));
            }
        });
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
    public String getTitle() {
        return titleEdit.getText().toString();
    }

    /**
     * EditText 개체를 반환합니다.<br>
     * @return EditText 개체
     */
    public EditText getTitleEditText() {
        return titleEdit;
    }

    /**
     * 이미지를 감춥니다.
     */
    public void hideImage() {
        // GONE also frees the icon's space in the row.
        icon.setVisibility(View.GONE);
    }

    /**
     * Title Edit 의 Enabled 여부를 설정한다.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the EditText is toggled; super is not called, so the layout's own enabled state and
        // the icon stay as they were.
        titleEdit.setEnabled(enabled);
    }

    /**
     * 타이틀 Hint 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setHintTitleColor(int resId) {
        titleEdit.setHintTextColor(resId);
    }


    /**
     * 이미지를 설정합니다.
     *
     * @param resId resourceId
     */
    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * 텍스트 내용을 설정합니다.
     *
     * @param title 텍스트 내용
     */
    public void setTitle(String title) {
        // Assigned before setText so the watcher triggered by it sees an equal string and posts
        // nothing. A null title leaves the field empty, which the watcher then reports as a change
        // to "".
        this.title = title;

        this.titleEdit.setText(title);
        // Places the cursor after the last character.
        this.titleEdit.setSelection(this.titleEdit.length());
    }

    /**
     * 타이틀 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setTitleColor(int resId) {
        titleEdit.setTextColor(resId);
    }
}
