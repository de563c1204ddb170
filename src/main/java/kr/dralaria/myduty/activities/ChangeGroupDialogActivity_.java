/*
 * Builds the change-group dialog screen on top of ChangeGroupDialogActivity. When the superclass
 * has not set a layout, it inflates activity_change_group, looks up the title bar, list and ad
 * views by id, and sends the close view's clicks to the inherited onClick. Each setContentView
 * call fires viewChangedNotifier, which calls back onViewChanged on this activity, so view fields
 * are bound and afterViews runs right after every layout change. The nested IntentBuilder starts
 * this activity from a context, a platform fragment or a support fragment, choosing the caller
 * that will get the result.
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

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves both as the view source (HasViews) and as the listener (OnViewChangedListener) that
 * viewChangedNotifier calls back, so every lookup in onViewChanged goes through this activity's
 * own findViewById.
 */
public final class ChangeGroupDialogActivity_
        extends ChangeGroupDialogActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance. Listeners are added to it only during onCreate, while it is the
     * installed notifier, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Order matters. The notifier swap must come before registration and super.onCreate, and the
     * restore must come after them. That way this activity's listener lands in its own notifier,
     * and the previously installed notifier is back in place once onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while the superclass initializes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registers into whichever notifier is currently installed, which at this point is
        // viewChangedNotifier.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_change_group);
        }
    }

    /**
     * The cast is unchecked, so the caller's assignment fixes T. An id whose view has another
     * class fails with ClassCastException at that assignment, and an id that is not in the current
     * layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Must only run while viewChangedNotifier is installed, which means between the two
     * replaceNotifier calls in onCreate.
     */
    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads call super first and notify afterwards, so the views exist before
     * onViewChanged looks them up. Setting a layout a second time rebinds every field and runs
     * afterViews again.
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
     * Each of the three factories returns a fresh builder whose intent targets
     * ChangeGroupDialogActivity_ rather than the base class, so the binding done here takes effect
     * on start.
     */
    public static ChangeGroupDialogActivity_.IntentBuilder intent(Context context) {
        return new ChangeGroupDialogActivity_.IntentBuilder(context);
    }

    /**
     * The fragment's getActivity() becomes the builder's context, so the fragment should be
     * attached when this is called.
     */
    public static ChangeGroupDialogActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new ChangeGroupDialogActivity_.IntentBuilder(fragment);
    }

    public static ChangeGroupDialogActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangeGroupDialogActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Fields are assigned before anything else so that afterViews, called last, sees them bound.
     * An id absent from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_group_layout));
        titlebarView = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_change_group_titlebar_layout));
        listLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_group_list_layout));
        // These three ids do not carry this screen's layout prefix. If the inflated layout does
        // not contain them, the ad fields stay null.
        adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
        adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
        adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
        {
            View view = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
            // Null when no view has this id, in which case no listener is attached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the clicked view itself to the inherited onClick, so that method
                        // can tell the source apart by its id.
                        ChangeGroupDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        afterViews();
    }

    /**
     * Holds at most one of fragment and supportFragment, because each constructor sets at most
     * one. The context constructor sets neither, so the start goes through the context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ChangeGroupDialogActivity_.IntentBuilder> {
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChangeGroupDialogActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeGroupDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChangeGroupDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over the context, so
            // the result is delivered to whichever started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // From a non-Activity context, such as an application context, there is no
                    // caller to get a result. In that case requestCode is dropped and a plain
                    // startActivity is used.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context and is returned on every branch, including the plain
            // startActivity one.
            return new PostActivityStarter(context);
        }
    }
}
