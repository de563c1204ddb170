/*
 * Binds the title bar's close image and title text to the inherited fields and then calls
 * setupViews. The constructor registers with a per-instance notifier; onFinishInflate notifies
 * once, so binding happens after the children exist, whichever side created them.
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

public final class MyDutyDialogTitlebarView_
    extends MyDutyDialogTitlebarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and binding run only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyDutyDialogTitlebarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    /**
     * Creates an instance from code and runs the same inflate-and-bind path at once.
     */
    public static MyDutyDialogTitlebarView build(Context context, AttributeSet attrs) {
        MyDutyDialogTitlebarView_ instance = new MyDutyDialogTitlebarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_dialog_titlebar, this);
            }
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Temporarily installs this instance's notifier so the static registration goes to it,
        // then restores the previous notifier.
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
        this.closeImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview));
        this.titleTextView = ((TextView) hasViews.internalFindViewById(R.id.view_dialog_titlebar_textview));
        // Runs after both fields are set so setupViews can rely on them.
        setupViews();
    }

}
