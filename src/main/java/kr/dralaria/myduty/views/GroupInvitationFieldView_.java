/*
 * Inflates the invitation field layout into the base view, binds its image and title views, then
 * calls setupViews. The constructor registers with a per-instance notifier; onFinishInflate
 * inflates once and notifies, which triggers onViewChanged.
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

public final class GroupInvitationFieldView_
    extends GroupInvitationFieldView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate, such as the one build makes, from inflating a second copy.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GroupInvitationFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    public static GroupInvitationFieldView build(Context context, AttributeSet attrs) {
        GroupInvitationFieldView_ instance = new GroupInvitationFieldView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_group_invitation_field, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Makes this instance's notifier current just long enough for the static registration to
        // land on it, then restores the old one.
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
        this.imageView = ((ImageView) hasViews.internalFindViewById(R.id.view_group_invitation_field_imageview));
        this.titleTextView = ((TextView) hasViews.internalFindViewById(R.id.view_group_invitation_field_textview));
        // Called after both fields are assigned so the hook can use them.
        setupViews();
    }

}
