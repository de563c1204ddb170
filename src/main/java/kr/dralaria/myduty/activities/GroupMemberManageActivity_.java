/*
 * Binds the member-management screen's views and launches it, as a subclass of
 * GroupMemberManageActivity. During onCreate it makes its own OnViewChangedNotifier the current
 * one, registers itself there, runs the parent's onCreate, then restores the previous notifier.
 * Every setContentView overload calls super and then notifies, so onViewChanged looks up the root
 * layout and the DragListView by id and calls setUpViews once the views exist. The static intent
 * methods return an IntentBuilder that remembers whether a Context, a framework fragment or a
 * support fragment asked for the screen, and startForResult starts it through that caller.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.woxthebox.draglistview.DragListView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupMemberManageActivity_ extends GroupMemberManageActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener; each setContentView overload below fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current. Swapping in viewNotifier first
        // makes the static registerOnViewChangedListener call add this activity to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so the swap only covers this onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_group_member_manage);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view with that id, or the
        // failure appears where the result is used.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the views that were just
        // inflated.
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

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout gives null here. setUpViews runs only after both fields
        // are assigned.
        this.rootLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_group_member_manage_layout));
        this.listView = ((DragListView) finder.internalFindViewById(R.id.activity_group_member_manage_listview));
        setUpViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<GroupMemberManageActivity_.IntentBuilder> {

        private Fragment fragment;
        /**
         * At most one of these two fields is set, by whichever constructor ran. When both are
         * null, startForResult falls back to the Context.
         */
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GroupMemberManageActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the context the intent is built with.
            super(fragment.getActivity(), GroupMemberManageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), GroupMemberManageActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a framework fragment, then an Activity
            // context.
            if (supportFragment != null) {
                // Starting through the fragment routes the result to that fragment rather than to
                // its activity.
                supportFragment.startActivityForResult(this.intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, this.intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
