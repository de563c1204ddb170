/*
 * Builds the change-member dialog screen on top of ChangeMemberDialogActivity. It inflates
 * activity_change_member when the superclass has set no layout, binds the root, title bar and list
 * views, and routes the close view's clicks to the inherited onClick before running afterViews.
 * Each setContentView override fires viewChangedNotifier, and the notifier calls onViewChanged on
 * this activity, so binding follows every layout change. IntentBuilder launches this class from a
 * context or either kind of fragment, and startForResult returns the result to whichever one it
 * was built from.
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
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements both sides of the view callback: it answers id lookups as HasViews and receives the
 * change notification as OnViewChangedListener.
 */
public final class ChangeMemberDialogActivity_
        extends ChangeMemberDialogActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier. This activity joins it during onCreate, and it fires after each
     * layout is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The previous notifier is captured and put back, so the swap is only in effect while
     * super.onCreate runs. Listeners registered in that window go to viewChangedNotifier instead
     * of the outer notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while the superclass initializes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Has to come after the swap; registering earlier would add this activity to the outer
        // notifier, and onViewChanged would then not run on setContentView.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_change_member);
        }
    }

    /**
     * The return type is inferred from the assignment with an unchecked cast. A missing id gives
     * null, and a mismatched view class fails when the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Super runs first so the new hierarchy is in place when onViewChanged searches it. The same
     * order holds in the other two overloads.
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
     * The returned builder's intent names ChangeMemberDialogActivity_, which is what makes the
     * view binding in this class happen.
     */
    public static ChangeMemberDialogActivity_.IntentBuilder intent(Context context) {
        return new ChangeMemberDialogActivity_.IntentBuilder(context);
    }

    /**
     * Uses fragment.getActivity() as the context and remembers the fragment so startForResult can
     * start from it.
     */
    public static ChangeMemberDialogActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new ChangeMemberDialogActivity_.IntentBuilder(fragment);
    }

    public static ChangeMemberDialogActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangeMemberDialogActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Assigns the three view fields, attaches the close listener, then calls afterViews. Putting
     * afterViews last means it runs with the fields already set; any field whose id is missing
     * from the layout is null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_member_root_layout));
        titlebarView = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_change_member_titlebar_layout));
        listLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_member_list_layout));
        {
            View view = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
            // The listener is attached only if the layout contains this id.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every click on this view reaches the inherited onClick with the clicked
                        // view as its argument.
                        ChangeMemberDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        afterViews();
    }

    /**
     * Exactly one of three sources backs a builder: a context alone, a platform fragment or a
     * support fragment. This is because each constructor sets at most one fragment field.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ChangeMemberDialogActivity_.IntentBuilder> {
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChangeMemberDialogActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeMemberDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChangeMemberDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, activity context, plain
            // context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context still gets a result, through ActivityCompat. Any other
                    // context falls back to startActivity, and requestCode is ignored.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Created from the builder's context on every path.
            return new PostActivityStarter(context);
        }
    }
}
