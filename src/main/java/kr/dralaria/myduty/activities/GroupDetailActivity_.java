/*
 * Binds the group-detail screen. Once the layout is set, it fetches the root layout, the
 * empty-state layouts, the member-list scroll view and container, and the forum text view into
 * inherited fields. Clicks on the forum text view, and on an invitation layout that is looked up
 * but not stored, both go to the inherited onClick(View), and afterViews runs last. A private
 * notifier installed during onCreate makes every setContentView call redo this binding, and the
 * nested IntentBuilder starts this subclass.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupDetailActivity_
    extends GroupDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listeners; the three setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier before registering, and keeping it through super.onCreate,
        // makes those registrations attach to this activity's notifier. The previous notifier is
        // put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_group_detail);
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // A missing id returns null, which onViewChanged tolerates for the two clickable views by
        // checking before it adds listeners.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is in place means each call, through any overload, rebinds
        // every field and calls afterViews again.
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
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_detail_layout));
        noMemberLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_detail_no_member_layout));
        noMemberArrowLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_detail_no_member_arrow_layout));
        memberListScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.activity_group_detail_member_list_scrollview));
        memberListLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_detail_member_list_layout));
        forumTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_group_detail_forum_textview));
        {
            // The invitation layout is needed only for its listener, so it lives in a block-local
            // variable rather than a field; the block scope lets the name view be reused.
            View view = hasViews.internalFindViewById(R.id.activity_group_detail_invitation_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Both listeners forward the clicked view itself, so the inherited onClick
                        // has to tell the invitation layout and the forum text view apart.
                        GroupDetailActivity_.this.onClick(view);
                    }

                });
            }
        }
        if (forumTextView!= null) {
            forumTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupDetailActivity_.this.onClick(view);
                }

            });
        }
        // Runs once all six fields and both listeners are in place.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GroupDetailActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GroupDetailActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // The fragment should be attached, since getActivity() supplies the context for the
            // intent.
            super(fragment.getActivity(), GroupDetailActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), GroupDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then Activity context. A
            // non-Activity context ignores requestCode.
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
            // Wraps the builder's context, which is the host activity when the builder came from a
            // fragment.
            return new PostActivityStarter(context);
        }

    }

}
