/*
 * Binds the email field's label and edit text to the inherited fields. The constructor registers
 * with a per-instance notifier; onFinishInflate notifies once, after the children exist, so
 * onViewChanged can look them up; no setup method is called after binding.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterEmailFieldView_
    extends RegisterEmailFieldView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the inflate check and notification happen only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RegisterEmailFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    /**
     * Creates an instance from code and triggers inflation and binding straight away.
     */
    public static RegisterEmailFieldView build(Context context, AttributeSet attrs) {
        RegisterEmailFieldView_ instance = new RegisterEmailFieldView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_register_email_field, this);
            }
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Swaps this instance's notifier in for the static registration and then puts the earlier
        // notifier back.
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
        // Only the two fields are assigned here; nothing else runs after binding.
        this.labelText = ((TextView) hasViews.internalFindViewById(R.id.view_register_email_field_label));
        this.contentEdit = ((EditText) hasViews.internalFindViewById(R.id.view_register_email_field_content));
    }

}
