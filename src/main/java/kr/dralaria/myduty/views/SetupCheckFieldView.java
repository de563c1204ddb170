/*
 * Builds a settings row with a title, an optional description, a ToggleButton inside a colored
 * check area, and an optional divider line. A tap anywhere on the row is forwarded to the toggle,
 * and the toggle's change listener routes into setChecked. setChecked paints the check area with
 * the checked or unchecked color and posts EVENT_CHANGE_CHECK_BUTTON on the default EventBus.
 * Colors must be given through setCheckColor before setChecked, or the area stays transparent.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.DrawableRes;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.EventBusModel;

public class SetupCheckFieldView extends LinearLayout {
    // UI Components
    protected ViewGroup layout = null;
    protected TextView title = null;
    protected TextView description = null;
    protected ViewGroup checkLayout = null;
    protected ToggleButton checkButton = null;
    protected View line = null;

    // Check Color
    private int checkedColor = Color.TRANSPARENT;
    private int uncheckedColor = Color.TRANSPARENT;

    public SetupCheckFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_setup_check_field, this);

        initViews(rootView);
    }

    private void initViews(View rootView) {
        layout = (ViewGroup) rootView.findViewById(R.id.view_setup_check_field_layout);
        title = (TextView) rootView.findViewById(R.id.view_setup_check_field_title_textview);
        description = (TextView) rootView.findViewById(R.id.view_setup_check_field_description_textview);
        checkLayout = (ViewGroup) rootView.findViewById(R.id.view_setup_check_field_check_layout);
        checkButton = (ToggleButton) rootView.findViewById(R.id.view_setup_check_field_check_togglebutton);
        line = (View) rootView.findViewById(R.id.view_setup_check_field_line_view);

        // Both listeners funnel into setChecked, so row taps and direct taps on the toggle behave
        // the same.
        layout.setOnClickListener(this::onLayoutClick);
        checkButton.setOnCheckedChangeListener(this::onCheckChanged);
    }

    private void onLayoutClick(View v) {
        // performClick on a CompoundButton flips its checked state and fires the change listener,
        // so one row tap toggles the setting once.
        checkButton.performClick();
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        setChecked(isChecked);
    }

    /**
     * Reads the button's state, which setChecked keeps in step with the painted color.
     */
    public boolean isChecked() {
        return checkButton.isChecked();
    }

    public void setCheckColor(int checkedColor, int uncheckedColor) {
        // Only stored here; the check area keeps its current color until the next setChecked call.
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
    }

    public void setCheckImage(@DrawableRes int drawableResId) {
        checkButton.setBackgroundResource(drawableResId);
    }

    /**
     * Every call posts EVENT_CHANGE_CHECK_BUTTON exactly once, whether the state changed or not,
     * so listeners also hear states restored by code. For example, setChecked(true) on an
     * unchecked row paints checkedColor, re-enters through the toggle, and the inner call posts.
     */
    public void setChecked(boolean isChecked) {
        // 체크여부에 따른 색상 지정
        int color = checkedColor;
        if (!isChecked) {
            color = uncheckedColor;
        }

        // Painted before the state check so the color is right even when the button already holds
        // the requested state.
        checkLayout.setBackgroundColor(color);
        // setChecked on the button calls onCheckChanged only when the state really changes, and
        // that call re-enters here and posts the change event; this call then returns at once.
        if (checkButton.isChecked() != isChecked) {
            checkButton.setChecked(isChecked);
            return;
        }

        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_CHECK_BUTTON, null));
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    public void setDescriptionColor(int resId) {
        description.setTextColor(resId);
    }

    public void setLineColor(int resId) {
        line.setBackgroundColor(resId);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitleAndDescription(String title, String description) {
        this.title.setText(title);
        this.description.setText(description);
    }

    public void setTitleColor(int resId) {
        title.setTextColor(resId);
    }

    public void setVisibleDescription(boolean isVisible) {
        if (isVisible) {
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    public void setVisibleLine(boolean isVisible) {
        if (isVisible) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
