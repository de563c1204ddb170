/*
 * Inflates the clock-time layout into the base view and binds its text and image views. The
 * constructor registers with a per-instance notifier, and onFinishInflate inflates once and
 * notifies so onViewChanged assigns the fields; no setup method runs after binding.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClockTimeView_
    extends ClockTimeView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call, e.g. after build, from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClockTimeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    /**
     * Creates an instance from code and triggers inflation and binding immediately.
     */
    public static ClockTimeView build(Context context, AttributeSet attrs) {
        ClockTimeView_ instance = new ClockTimeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_clock_time, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Temporarily makes this instance's notifier current so the static registration targets
        // it, then puts the previous one back.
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
        this.clockImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_clock_time_clock_imageview));
        this.timeTextView = ((TextView) hasViews.internalFindViewById(R.id.view_clock_time_time_textview));
    }

}
