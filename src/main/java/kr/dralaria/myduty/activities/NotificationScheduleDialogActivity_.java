/*
 * Subclass that binds NotificationScheduleDialogActivity's views and close click, then runs its
 * setUpViews. Its onCreate, setContentView overloads and back-key handling follow the same order
 * as the group invitation screen's binding subclass.
 */
package kr.dralaria.myduty.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationScheduleDialogActivity_
    extends NotificationScheduleDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is in place while init_ registers this listener, and the prior notifier
        // is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which leads to onViewChanged and then
        // setUpViews.
        setContentView(R.layout.activity_notification_schedule);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the type the caller assigns to decides the result type.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NotificationScheduleIntentBuilder intent(Context context) {
        return new NotificationScheduleIntentBuilder(context);
    }

    public static NotificationScheduleIntentBuilder intent(Fragment fragment) {
        return new NotificationScheduleIntentBuilder(fragment);
    }

    public static NotificationScheduleIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new NotificationScheduleIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled manually only below SDK 5, and only for a press with no repeat.
        // The key is always passed to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the parent's fields by id. Any id absent from the layout leaves its field null,
        // and setUpViews would then fail on it.
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_notification_schedule_layout));
        titleBar = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_notification_schedule_titlebar_layout));
        messageTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_notification_schedule_textview));
        // The close icon's id is looked up from the whole activity's views, not only this layout's
        // own ids. The listener is attached only when the icon is found.
        View view_dialog_titlebar_close_imageview = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
        if (view_dialog_titlebar_close_imageview!= null) {
            view_dialog_titlebar_close_imageview.setOnClickListener(new CloseClickListener(this));
        }
        // setUpViews runs after all bindings, so the views it writes to are already assigned.
        setUpViews();
    }

}
