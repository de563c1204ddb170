/*
 * Binds the views of the change-password screen into the fields inherited from
 * SetupChangePasswordActivity and offers a builder that starts this screen. onCreate makes
 * onViewChangedNotifier_ the current notifier while it registers this activity as a listener and
 * runs the parent onCreate, then puts the previous notifier back. Each setContentView override
 * then notifies that notifier, which calls onViewChanged to look up the views, hook the confirm
 * layout's click to onClick and run initViews. IntentBuilder_ decides which object launches the
 * activity for a result.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupChangePasswordActivity_ extends SetupChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so the swap must come before
        // registerViewChangeListener; otherwise this activity would listen on another notifier and
        // its fields would never be bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier does not undo the binding, because setContentView
        // notifies the onViewChangedNotifier_ field directly, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_setup_change_password);
        }
    }

    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type shows up as a ClassCastException at the
        // caller's own cast, as in onViewChanged.
        return ((T) findViewById(id));
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views exist when onViewChanged looks
        // them up; each later call rebinds the fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupChangePasswordActivity_.IntentBuilder_ intent(Context context) {
        return new SetupChangePasswordActivity_.IntentBuilder_(context);
    }

    public static SetupChangePasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SetupChangePasswordActivity_.IntentBuilder_(fragment);
    }

    public static SetupChangePasswordActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SetupChangePasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_change_password_layout));
        currentFieldView = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_setup_change_password_current_field_view));
        changeFieldView = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_setup_change_password_change_field_view));
        repeatFieldView = ((RegisterEmailFieldView) hasViews.internalFindViewById(R.id.activity_setup_change_password_repeat_field_view));
        confirmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_change_password_confirm_layout));
        // The null check lets a layout without the confirm layout load, simply with no click
        // listener attached.
        if (confirmLayout!= null) {
            confirmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupChangePasswordActivity_.this.onClick(view);
                }
            });
        }
        // initViews runs only after every field above is assigned, so it can use them.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetupChangePasswordActivity_.IntentBuilder_>
    {

        /**
         * Only one of these is set, by whichever constructor was used; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetupChangePasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context that builds the intent.
            super(fragment.getActivity(), SetupChangePasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetupChangePasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then an Activity context; a context
            // that is not an Activity cannot receive a result, so it gets a plain startActivity
            // and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
