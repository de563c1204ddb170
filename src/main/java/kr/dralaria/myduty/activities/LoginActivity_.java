/*
 * Extends LoginActivity so that its view fields and click handling are filled in once the login
 * layout is set. onCreate makes this instance's OnViewChangedNotifier the current one only while
 * super.onCreate runs, registers the activity on it, then puts the previous notifier back. Each
 * setContentView overload fires the notifier, whose onViewChanged looks up the views, sends taps
 * on four of them to the inherited onClick and finally calls setupViews. The nested IntentBuilder
 * builds intents aimed at this class and starts it from a context, a framework fragment or an
 * androidx fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.LoginButton;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.LoginItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier that the setContentView overloads below fire; the activity registers
     * itself on it during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first means the registration below, and any made
        // while super.onCreate runs, lands on it; the old notifier is restored right after so
        // objects built later are not attached here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_login);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's chosen type, so a view of the wrong type fails only where
        // the result is cast in onViewChanged.
        return (T) findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at call time, which is why onCreate calls it
        // only after swapping in viewChangedNotifier; the Bundle is not used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so onViewChanged can find the views; the two
        // overloads below do the same.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Static entry points that return a builder aimed at this class; pick the overload matching
     * what starts the screen.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the null checks below then skip
        // attaching a listener to it.
        loginLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_login_layout);
        kakaoLayout = (LoginItemView) hasViews.internalFindViewById(R.id.activity_login_kakao_layout);
        facebookLayout = (LoginItemView) hasViews.internalFindViewById(R.id.activity_login_facebook_layout);
        emailLayout = (LoginItemView) hasViews.internalFindViewById(R.id.activity_login_email_layout);
        registerEmailLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_login_register_email_layout);
        // The hidden Facebook button is only bound here and gets no click listener.
        facebookHiddenLoginButton = (LoginButton) hasViews.internalFindViewById(R.id.activity_login_facebook_hidden_login_button);
        // The four layouts below share one path: each tap is passed to the inherited onClick
        // together with the tapped view.
        if (kakaoLayout != null) {
            kakaoLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity_.this.onClick(view);
                        }
                    });
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity_.this.onClick(view);
                        }
                    });
        }
        if (emailLayout != null) {
            emailLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity_.this.onClick(view);
                        }
                    });
        }
        if (registerEmailLayout != null) {
            registerEmailLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity_.this.onClick(view);
                        }
                    });
        }
        // Runs last so that the setup in LoginActivity sees every field bound above.
        setupViews();
    }

    /**
     * Holds at most one fragment, set by whichever constructor was used.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's getActivity supplies the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The androidx fragment is tried first, then the framework fragment, so the result
            // goes back to that fragment.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity can receive a result; any other context just starts the screen
                // and the requestCode is dropped.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Wraps the same context so the caller can chain follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
