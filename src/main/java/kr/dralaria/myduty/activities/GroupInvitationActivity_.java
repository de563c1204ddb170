/*
 * Subclass that binds GroupInvitationActivity's views and clicks, then runs its setUpViews.
 * onCreate installs its own notifier around init_ and the parent onCreate, then restores the
 * previous one and sets the layout. Each setContentView overload notifies the listeners, which
 * leads to onViewChanged. The static intent methods return a builder for starting this screen from
 * a Context or from either Fragment type.
 */
package kr.dralaria.myduty.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.GroupInvitationFieldView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupInvitationActivity_
    extends GroupInvitationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in before init_ makes the registration in init_ land on this
        // instance's notifier. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate has requested the overlay feature, and
        // setting it triggers onViewChanged.
        setContentView(R.layout.activity_group_invitation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the caller's assigned type decides T, so a wrong type fails at the
        // assignment, not here.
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

    public static GroupInvitationIntentBuilder intent(Context context) {
        return new GroupInvitationIntentBuilder(context);
    }

    public static GroupInvitationIntentBuilder intent(Fragment fragment) {
        return new GroupInvitationIntentBuilder(fragment);
    }

    public static GroupInvitationIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new GroupInvitationIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press (repeat count 0) is mapped to onBackPressed. Either way
        // the key is then passed to super.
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
        // Looks up each view by id and stores it in the parent's fields. An id missing from the
        // layout leaves that field null.
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_invitation_layout));
        smsLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_sms_layout));
        emailLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_email_layout));
        kakaoTalkLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_kakaotalk_layout));
        lineLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_line_layout));
        hamsterLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_hamster_layout));
        whatsAppLayout = ((GroupInvitationFieldView) hasViews.internalFindViewById(R.id.activity_group_invitation_whatsapp_layout));
        // A listener is attached only to rows that were found, so a missing row is skipped rather
        // than throwing.
        if (hamsterLayout!= null) {
            hamsterLayout.setOnClickListener(new HamsterClickListener(this));
        }
        if (whatsAppLayout!= null) {
            whatsAppLayout.setOnClickListener(new WhatsAppClickListener(this));
        }
        if (lineLayout!= null) {
            lineLayout.setOnClickListener(new LineClickListener(this));
        }
        if (kakaoTalkLayout!= null) {
            kakaoTalkLayout.setOnClickListener(new KakaoTalkClickListener(this));
        }
        if (smsLayout!= null) {
            smsLayout.setOnClickListener(new SmsClickListener(this));
        }
        if (emailLayout!= null) {
            emailLayout.setOnClickListener(new EmailClickListener(this));
        }
        // setUpViews runs last, after every field and listener is in place.
        setUpViews();
    }

}
