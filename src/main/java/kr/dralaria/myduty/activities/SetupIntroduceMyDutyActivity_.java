/*
 * Binds the view fields and click handling of SetupIntroduceMyDutyActivity at run time, and offers
 * intent builders that launch it. During onCreate it makes its own OnViewChangedNotifier current
 * so init_ registers this object, restores the previous notifier, and then sets the layout. Each
 * setContentView override notifies the registered listener, which runs onViewChanged.
 * onViewChanged looks up every view field by id, attaches a click listener to each share option
 * present, and then calls setupViews.
 */
package kr.dralaria.myduty.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import kr.dralaria.myduty.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupIntroduceMyDutyActivity_
        extends SetupIntroduceMyDutyActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_. replaceNotifier makes it the target of static
     * registration only while init_ and super.onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this notifier is current. The previous notifier is restored
        // before the layout is set, so notifications for this layout come from this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the overlay feature requested there
        // precedes any content. This call also fires onViewChanged.
        setContentView(R.layout.activity_setup_introduce_myduty);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if an id points to a view of another type, the ClassCastException
        // surfaces at the caller's cast or assignment.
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

    /**
     * Three entry points create the same builder from a Context, a platform Fragment or an
     * AndroidX Fragment.
     */
    public static SetupIntroduceMyDutyActivityIntentBuilder intent(Context context) {
        return new SetupIntroduceMyDutyActivityIntentBuilder(context);
    }

    public static SetupIntroduceMyDutyActivityIntentBuilder intent(Fragment fragment) {
        return new SetupIntroduceMyDutyActivityIntentBuilder(fragment);
    }

    public static SetupIntroduceMyDutyActivityIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SetupIntroduceMyDutyActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed by hand only below ECLAIR. On newer versions the
        // framework does this itself, and the key always continues to the base class.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached and before setupViews dereferences
        // them. A view absent from the layout leaves its field null.
        shareKakaoStoryTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_kakaostory_textview));
        shareKakaoTalkTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_kakaotalk_textview));
        shareLineTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_line_textview));
        shareWhatsappTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_whatsapp_textview));
        facebookLoginoutButton = ((LoginButton) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_facebook_loginout_button));
        twitterLoginButton = ((TwitterLoginButton) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_twitter_login_button));
        logoImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_logo_imageview));
        {
            // Options without a field are looked up by id here. Each gets a listener built with
            // this activity, and a null check skips any option missing from the layout.
            View view = hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_facebook_textview);
            if (view != null) {
                view.setOnClickListener(new FacebookShareClickListener(this));
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_instagram_textview);
            if (view != null) {
                view.setOnClickListener(new InstagramShareClickListener(this));
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_twitter_textview);
            if (view != null) {
                view.setOnClickListener(new TwitterShareClickListener(this));
            }
        }
        // These four options reuse the fields assigned above instead of a second lookup.
        if (shareWhatsappTextView != null) {
            shareWhatsappTextView.setOnClickListener(new WhatsappShareClickListener(this));
        }
        if (shareLineTextView != null) {
            shareLineTextView.setOnClickListener(new LineShareClickListener(this));
        }
        if (shareKakaoTalkTextView != null) {
            shareKakaoTalkTextView.setOnClickListener(new KakaoTalkShareClickListener(this));
        }
        if (shareKakaoStoryTextView != null) {
            shareKakaoStoryTextView.setOnClickListener(new KakaoStoryShareClickListener(this));
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_share_to_sms_textview);
            if (view != null) {
                view.setOnClickListener(new SmsShareClickListener(this));
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_setup_introduce_myduty_copy_to_applink_textview);
            if (view != null) {
                view.setOnClickListener(new CopyLinkClickListener(this));
            }
        }
        // Called last, so the language-based visibility, logo and login-button setup run on fully
        // bound views.
        setupViews();
    }

}
