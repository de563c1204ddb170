/*
 * Binds the email registration screen: an info text, four RegisterEmailFieldView inputs for name,
 * email, password and repeated password, two agreement checkboxes and a confirm layout, all stored
 * in the parent activity's fields. onCreate registers this activity on its own notifier during the
 * parent's onCreate. Any setContentView call then fires onViewChanged, which fills the fields,
 * routes confirm taps to onClick and calls afterViews. IntentBuilder starts the activity,
 * optionally for a result, from a Context or either kind of fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterEmailActivity_
    extends RegisterEmailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this activity, so only its own setContentView calls trigger its view binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be restored once
        // the parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_register_email);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The notifier calls this to find views; it searches whatever content this activity has
        // set.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the notifier current at call time, which onCreate arranges to be
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Each overload ends the same way, so views bind whichever form of content is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterEmailActivity_ .IntentBuilder intent(Context context) {
        return new RegisterEmailActivity_.IntentBuilder(context);
    }

    public static RegisterEmailActivity_ .IntentBuilder intent(Fragment fragment) {
        return new RegisterEmailActivity_.IntentBuilder(fragment);
    }

    public static RegisterEmailActivity_ .IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new RegisterEmailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_register_email_layout));
        infoTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_register_email_info_textview));
        // The four input fields are cast to RegisterEmailFieldView; a view of another type under
        // one of these ids would throw ClassCastException here.
        nameField = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_register_email_name_field_view));
        emailField = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_register_email_email_field_view));
        passwordField = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_register_email_password_field_view));
        repeatPasswordField = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_register_email_repeat_password_field_view));
        // Both checkboxes are only looked up here; no listener is attached to them.
        agreeUserPrivacyCheckbox = ((CheckBox) hasViews.internalFindViewById(R.id.activity_register_email_agree_user_privacy_checkbox));
        agreeAccessTermsCheckbox = ((CheckBox) hasViews.internalFindViewById(R.id.activity_register_email_agree_access_terms_checkbox));
        confirmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_register_email_confirm_layout));
        // Only the confirm layout forwards taps; the guard skips it when the layout has no such
        // view.
        if (confirmLayout!= null) {
            confirmLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterEmailActivity_.this.onClick(view);
                }

            }
            );
        }
        // Comes after every lookup, so afterViews can read all nine fields.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RegisterEmailActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        /**
         * Stays null unless the support-fragment constructor was used.
         */
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, RegisterEmailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent; null if the
            // fragment is not attached.
            super(fragment.getActivity(), RegisterEmailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterEmailActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in this order: support fragment, platform fragment, Activity context. The
            // first one present starts the activity and receives the result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Here requestCode is dropped, and the launch gives no result.
                        context.startActivity(intent , lastOptions);
                    }
                }
            }
            // Carries the same context the intent was built with, whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
