/*
 * Inflates the alarm layout into the base view, assigns its child views to the inherited fields,
 * then runs setupRadioGroup. The constructor registers the instance with its own notifier;
 * onFinishInflate, reached from the framework or from build, inflates once and notifies, which
 * calls onViewChanged to do the binding.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmRadioGroupView_
    extends AlarmRadioGroupView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlarmRadioGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    public static AlarmRadioGroupView build(Context context, AttributeSet attrs) {
        AlarmRadioGroupView_ instance = new AlarmRadioGroupView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_schedule_field_alarm_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Swaps in this instance's notifier so the static registration attaches to it, then
        // restores whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_radiogroup));
        this.noneRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_none_textview));
        this.oclockRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_oclock_textview));
        this.min15RadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_15min_textview));
        this.min30RadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_30min_textview));
        this.hour1RadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_1hour_textview));
        this.manualRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.view_schedule_field_alarm_manual_textview));
        // Runs last because setupRadioGroup reads radioGroup and the button fields assigned above.
        setupRadioGroup();
    }

}
