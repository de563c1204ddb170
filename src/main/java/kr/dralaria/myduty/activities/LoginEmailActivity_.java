/*
 * Extends LoginEmailActivity so that its annotated view fields and click method take effect once
 * the email-login layout is set. onCreate registers the activity on its own OnViewChangedNotifier
 * while super.onCreate runs, restores the previous notifier and then sets the layout. Each
 * setContentView overload fires the notifier, whose onViewChanged binds five fields, sends taps on
 * two of them to onClick and calls setupActionBar. The nested IntentBuilder starts this class from
 * a context or from either kind of fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginEmailActivity_ extends LoginEmailActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen while this instance's notifier is current; the previous one
        // is restored before any content is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set unconditionally and only after super.onCreate, which lets the base request its
        // window feature before any content exists.
        setContentView(R.layout.activity_login_email);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatched view fails where the result is cast in
        // onViewChanged.
        return (T) findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after the view tree exists; this is the call that binds the fields
        // and calls setupActionBar.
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
        // Replacing the content in any of these three ways binds the fields again and reattaches
        // the listeners.
        viewChangedNotifier.notifyViewChanged(this);
    }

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
        rootLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_login_email_layout);
        emailEditText = (EditText) hasViews.internalFindViewById(R.id.activity_login_email_email_edittext);
        passwordEditText = (EditText) hasViews.internalFindViewById(R.id.activity_login_email_password_edittext);
        forgetPasswordTextView = (TextView) hasViews.internalFindViewById(R.id.activity_login_email_forget_password_textview);
        loginLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_login_email_login_layout);
        // Only the login layout and the forgot-password text get listeners; both forward to the
        // single onClick, which branches on the view id.
        if (loginLayout != null) {
            loginLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginEmailActivity_.this.onClick(view);
                        }
                    });
        }
        if (forgetPasswordTextView != null) {
            forgetPasswordTextView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginEmailActivity_.this.onClick(view);
                        }
                    });
        }
        // Called after binding because it uses loginLayout and emailEditText.
        setupActionBar();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginEmailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's getActivity supplies the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), LoginEmailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginEmailActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the androidx fragment first, then the framework fragment, then an
            // Activity context; a non-Activity context starts the screen without a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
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
