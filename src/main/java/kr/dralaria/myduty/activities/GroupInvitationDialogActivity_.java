/*
 * Binds the group-invitation dialog screen. Once the layout is set, it fetches the root layout and
 * the titlebar view, and routes clicks on the titlebar's close image, a hamster layout and a link
 * layout to the inherited onClick(View) before calling afterViews. A notifier owned by this
 * activity, installed during onCreate, makes each setContentView call repeat the binding, and the
 * nested IntentBuilder launches this subclass from a context or a fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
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

public final class GroupInvitationDialogActivity_
    extends GroupInvitationDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate had it installed, this activity among them;
     * notifyViewChanged on it runs their onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put back after super.onCreate, so registrations made during creation stay on
        // viewNotifier while later ones elsewhere go to the earlier notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_group_invitation);
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches the whole window hierarchy, so ids inside the titlebar view, such as its close
        // image, are found directly from the activity; an absent id gives null.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Joins whichever notifier is current, which is viewNotifier only because onCreate
        // installed it first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content changes, so each call reruns onViewChanged and
        // afterViews.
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
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_group_invitation_layout));
        // titlebarView is stored in a field, while the three clickable views below are held only
        // in local variables, long enough to attach their listeners.
        titlebarView = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.titlebar_layout));
        {
            // Each block scopes its own view variable. A null result, when an id is missing from
            // the layout, skips that listener.
            View view = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All three listeners pass the clicked view to the same inherited onClick,
                        // so that method must branch on which view was clicked.
                        GroupInvitationDialogActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_group_invitation_hamster_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GroupInvitationDialogActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.activity_group_invitation_link_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GroupInvitationDialogActivity_.this.onClick(view);
                    }

                });
            }
        }
        // Called last, once both fields are bound and all three listeners are set.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GroupInvitationDialogActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GroupInvitationDialogActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // getActivity() gives the context, so the fragment needs to be attached when this
            // builder is created.
            super(fragment.getActivity(), GroupInvitationDialogActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), GroupInvitationDialogActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then Activity context. A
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
            // Returned in every branch and built on the builder's context, which is the host
            // activity for fragment-made builders.
            return new PostActivityStarter(context);
        }

    }

}
