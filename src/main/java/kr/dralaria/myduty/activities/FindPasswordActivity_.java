/*
 * Binds the find-password screen. After the layout is set, it looks up the root layout, the email
 * field and the confirm layout, routes confirm clicks to the inherited onClick(View), and then
 * calls afterViews. Its onCreate installs a private notifier so that setContentView triggers that
 * binding, and the nested IntentBuilder launches this subclass from a context or a fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPasswordActivity_
    extends FindPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing viewNotifier around registration and super.onCreate makes this activity's
        // listener, and any listener registered during super.onCreate, land on it. The previous
        // notifier comes back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_find_password);
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // An id not present in the current hierarchy returns null, so emailEditText or layout can
        // be null after binding. A mismatched view class fails at the cast in onViewChanged.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change, through any overload, reruns onViewChanged, which reassigns the
        // fields and calls afterViews again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_find_password_layout));
        emailEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_find_password_email_edittext));
        confirmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_find_password_confirm_layout));
        // Only confirmLayout gets a click listener; the email field and the root layout are bound
        // without one.
        if (confirmLayout!= null) {
            confirmLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The outer-class qualifier reaches the activity's onClick; unqualified, the
                    // call would resolve to this listener's own onClick.
                    FindPasswordActivity_.this.onClick(view);
                }

            });
        }
        // Called last, so afterViews sees all three fields and the confirm listener already in
        // place.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FindPasswordActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FindPasswordActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // The fragment must be attached, since its getActivity() is the context the base
            // builder uses to build the intent.
            super(fragment.getActivity(), FindPasswordActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), FindPasswordActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then Activity context. The result
            // goes back to the starter. A non-Activity context ignores requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the builder's context in every branch, including fragment launches, where
            // that context is the fragment's host activity.
            return new PostActivityStarter(context);
        }

    }

}
