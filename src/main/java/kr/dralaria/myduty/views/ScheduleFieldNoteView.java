/*
 * Wraps an icon and an EditText for a free-text note, inflated from its own layout. It posts
 * EVENT_SCHEDULE_ACTIVITY_AFTER_TEXT_CHANGED on the default EventBus whenever the trimmed text
 * differs from the last value it recorded. The note field holds that last trimmed value, and
 * setContent updates it before filling the EditText, so text loaded by code raises no event while
 * typing does. Callers set the icon, colors, visibility and a line limit after construction.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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
import kr.dralaria.myduty.misc.MaxLineFilter;
import kr.dralaria.myduty.models.EventBusModel;

public class ScheduleFieldNoteView extends LinearLayout {
    // UI Components
    private ImageView icon = null;
    private EditText content = null;

    // 메모
    private String note;

    public ScheduleFieldNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater nothing is inflated, and the icon and content fields stay null.
        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_schedule_field_note, this);
        initViews(rootView);
    }

    /*****************************************************
     *
     * UI Initialization
     *
     *****************************************************/
    private void initViews(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.view_schedule_field_note_icon_textview);
        content = (EditText) rootView.findViewById(R.id.view_schedule_field_note_content_edittext);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the trimmed text with the note, which is also stored trimmed.
                String text = s.toString().trim();
                // Only a change that survives trimming counts: typing a trailing space onto "abc"
                // still trims to "abc", which equals note, so no event is posted.
                if (text.equals(note)) {
                    return;
                }

                note = text;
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
    public String getContent() {
        // Trimmed the same way note is stored, so leading and trailing whitespace typed by the
        // user is never returned.
        return content.getText().toString().trim();
    }

    /**
     * EditText 개체를 반환합니다.<br>
     *
     * @return EditText 개체
     */
    public EditText getContentEditText() {
        return content;
    }

    /**
     * 텍스트 내용을 설정합니다.<br>
     * 커서를 제일 뒤로 이동합니다.<br>
     *
     * @param content 텍스트 내용
     */
    public void setContent(String content) {
        // Setting note first means the watcher fired by setText below compares equal and stays
        // silent. With null, the TextView shows empty text and the watcher sees "" unequal to
        // null, so one event is posted and note becomes "".
        note = content != null ? content.trim() : null;

        this.content.setText(content);
        // Moves the cursor to the end of the loaded text.
        this.content.setSelection(this.content.length());
    }

    /**
     * 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setContentColor(int resId) {
        content.setTextColor(resId);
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
     * 최대 라인 수를 설정합니다,
     *
     * @param maxLine 최대 라인 수
     */
    public void setMaxLine(int maxLine) {
        EditText editText = content;
        InputFilter maxLineFilter = new MaxLineFilter(maxLine);
        // setFilters replaces the whole filter array, so any filter set earlier on this EditText
        // is dropped in favour of the single MaxLineFilter.
        editText.setFilters(new InputFilter[]{maxLineFilter});
    }

    /**
     * 아이콘의 노출 여부를 설정합니다.
     *
     * @param isVisible 노출 여부
     */
    public void setVisibleIcon(boolean isVisible) {
        if (isVisible) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
