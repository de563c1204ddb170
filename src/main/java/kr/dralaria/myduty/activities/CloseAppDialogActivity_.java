/*
 * Builds the close-app confirmation screen on top of CloseAppDialogActivity. When the superclass
 * has set no layout, it inflates activity_close_app, binds the root, title, ad, cancel and done
 * views, and sends clicks on the cancel, done and title views to the inherited onClick. Each
 * setContentView override fires viewChangedNotifier, which calls onViewChanged on this activity,
 * so fields are rebound and afterViews reruns whenever the layout changes. IntentBuilder starts
 * the screen from a context, a platform fragment or a support fragment and returns the result to
 * that caller.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Supplies view lookups as HasViews and receives layout notifications as OnViewChangedListener,
 * both through this one instance.
 */
public final class CloseAppDialogActivity_
        extends CloseAppDialogActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Filled with this activity's listener during onCreate and fired by the setContentView
     * overrides.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Putting the previous notifier back after super.onCreate confines the swap to this call.
     * Listeners registered in that window end up in viewChangedNotifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while the superclass initializes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Only reaches viewChangedNotifier because it runs after the swap and before the restore.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set a layout itself, view fields stay null until this call runs
        // onViewChanged.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_close_app);
        }
    }

    /**
     * T is inferred from the assignment through an unchecked cast. An id not in the layout returns
     * null, and a view of another class fails with ClassCastException at the assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Valid only while viewChangedNotifier is the installed notifier, which is during onCreate
     * between the two replaceNotifier calls.
     */
    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Calling super first builds the hierarchy before the notification. The other two overloads
     * use the same order, and any repeat call runs onViewChanged and afterViews again.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * The builder's intent names CloseAppDialogActivity_, so the started activity runs the binding
     * defined in this class.
     */
    public static CloseAppDialogActivity_.IntentBuilder intent(Context context) {
        return new CloseAppDialogActivity_.IntentBuilder(context);
    }

    /**
     * The fragment's getActivity() is taken as the builder's context, so the fragment should be
     * attached when this is called.
     */
    public static CloseAppDialogActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new CloseAppDialogActivity_.IntentBuilder(fragment);
    }

    public static CloseAppDialogActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new CloseAppDialogActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Fields are set before the listener blocks because those blocks read cancelView, doneView and
     * titleTextView. afterViews comes last so it runs with every field assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A plain View with no cast, like cancelView and doneView below.
        rootView = hasViews.internalFindViewById(R.id.activity_close_app_root);
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_close_app_title));
        // These ids lack this screen's layout prefix. If the layout does not contain them, the ad
        // fields are null.
        adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
        adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
        adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
        cancelView = hasViews.internalFindViewById(R.id.activity_close_app_cancel);
        doneView = hasViews.internalFindViewById(R.id.activity_close_app_done);
        {
            View view = cancelView;
            // No listener is set when the layout has no cancel view.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel, done and title clicks all go to the same onClick, which receives
                        // the clicked view to tell them apart.
                        CloseAppDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = doneView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloseAppDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            // The title text view is also clickable and shares the one onClick.
            View view = titleTextView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloseAppDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Runs after all three listeners are attached.
        afterViews();
    }

    /**
     * Holds at most one fragment field, because each constructor sets at most one. With none set,
     * startForResult uses the context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<CloseAppDialogActivity_.IntentBuilder> {
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CloseAppDialogActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), CloseAppDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CloseAppDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment, else the platform fragment, else the context, so
            // the result goes back to the caller.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context still receives a result through ActivityCompat. Any
                    // other context falls back to startActivity, and requestCode is not used.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context whichever branch ran.
            return new PostActivityStarter(context);
        }
    }
}
