/*
 * A labelled integer stepper. The minus and plus buttons and the editable field all funnel into
 * setValue, which clamps the number to minValue..maxValue, writes it back into the field and
 * notifies the OnValueChangeListener. Typed input is fed back through a TextWatcher, and the text
 * that setValue writes passes through that same watcher, so previousText is what stops the loop.
 * The bounds default to 0 and 1000.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;

/**
 * Minus or Plus 정보를 표시하는 Controller
 */
public class MinusPlusView extends LinearLayout {

    /**
     * Last clamped value, starting at 0. Decrement and increment step it directly before setValue
     * clamps it again.
     */
    private int value;
    private int maxValue = 1000;
    private int minValue = 0;

    private String label;

    private OnValueChangeListener listener;
    /* bind 뷰 */
    protected TextView labelText;
    protected View minusButton;
    protected EditText valueEdit;
    protected View plusButton;

    // 텍스트가 변경되기 전 텍스트
    private String previousText;

    public MinusPlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinusPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_minus_plus, this, false);
        addView(view);

        // get attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MinusPlusView, defStyleAttr, 0);
        // Index 0 of the MinusPlusView styleable array supplies the label; it is null when the
        // attribute is absent.
        label = a.getString(0);
        a.recycle();

        // find views
        labelText = (TextView) view.findViewById(R.id.view_minus_plus_text);
        valueEdit = (EditText) view.findViewById(R.id.view_minus_plus_value);
        minusButton = view.findViewById(R.id.view_minus_plus_minus);
        plusButton = view.findViewById(R.id.view_minus_plus_plus);

        // setup callbacks
        minusButton.setOnClickListener(this::decrement);
        plusButton.setOnClickListener(this::increment);

        // setup initial values
        labelText.setText(label);

        // Trace from 4 after a plus press: setValue(5) writes "5" while previousText is "4", so
        // afterTextChanged calls setValue(5) again. That call writes "5" over "5", the watcher
        // sees equal text and returns, and the recursion ends.
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                String s = input.toString();

                if (s.isEmpty()) {
                    // An emptied field counts as 0, which setValue then clamps; with minValue 1,
                    // clearing the field shows "1".
                    s = "0";
                }

                if (previousText.equals(s)) {
                    return;
                }

                DebugLog.log("MinusPlusView | onTextChanged | s : " + s);
                // parseInt throws for text that is not a plain int, including digits beyond int
                // range. setMaxLength limits how many digits can be typed.
                setValue(Integer.parseInt(s));
            }
        });
    }

    private void decrement(View view) {

        // The value may step past a bound for a moment, but setValue pulls it back; with minValue
        // 0, a minus press at 0 stays at 0.
        value--;
        setValue(value);
    }

    private void increment(View view) {

        value++;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setEnabledValueView(boolean isEnable) {
        valueEdit.setEnabled(isEnable);
    }

    public void setMaxLength(int maxLength) {
        valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public void setMaxValue(int maxValue) {
        // Takes effect at the next setValue; the current value is not clamped again here.
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnClickListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(@ColorInt int color) {
        labelText.setTextColor(color);
    }

    public void setValue(int value) {
        setValue(value, true);
    }

    public void setValue(int value, boolean isCallback) {

        // min ~ max 사이값을 가져야 한다.
        if (value < minValue) {
            value = minValue;
        }

        if (value > maxValue) {
            value = maxValue;
        }

        this.value = value;

        String valueString = String.format("%d", value);
        valueEdit.setText(valueString);
        // Puts the cursor after the last digit so that typing continues at the end.
        valueEdit.setSelection(valueString.length());

        // isCallback controls only the notification made by this call.
        if (listener != null && isCallback) {
            listener.onClick(value);
        }
    }

    public void setValueColor(@ColorInt int color) {
        valueEdit.setTextColor(color);
    }

    public interface OnValueChangeListener {

        void onClick(int value);
    }
}
