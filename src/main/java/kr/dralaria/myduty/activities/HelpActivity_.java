/*
 * Binds the help screen's views, wires its clicks and launches it, as a subclass of HelpActivity.
 * onCreate installs its own notifier around the parent's onCreate, and sets activity_help only if
 * no content was set yet. Each setContentView then triggers onViewChanged, which binds nine view
 * fields. It gives the three done text views and the select-date layout listeners that all forward
 * to HelpActivity's onClick, and finally calls setUpViews. IntentBuilder starts the screen from a
 * Context, a framework fragment or a support fragment, preferring the support fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpActivity_ extends HelpActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its only listener; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current, so the static registration below adds this activity to it
        // and not to some other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate began.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_help);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the declared type of the receiving field decides what the view
        // is cast to.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after super.setContentView so the lookups in onViewChanged see the
        // new layout.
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
        // Fields are reassigned on every setContentView call, so they always refer to the latest
        // layout.
        this.rootLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_help_root_layout));
        this.groupLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_help_group_layout));
        this.groupDoneTextView = ((TextView) finder.internalFindViewById(R.id.activity_help_group_done_textview));
        this.memberDutyLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_help_member_duty_layout));
        this.memberDutyDoneTextView = ((TextView) finder.internalFindViewById(R.id.activity_help_member_duty_done_textview));
        this.communityLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_help_community_layout));
        this.communityDoneTextView = ((TextView) finder.internalFindViewById(R.id.activity_help_community_done_textview));
        this.selectDateLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_help_select_date_layout));
        // No explicit cast here: the type is inferred from the selectDateCircleView field.
        this.selectDateCircleView = finder.internalFindViewById(R.id.activity_help_select_date_circle_view);
        // A view absent from the layout stays null and simply gets no listener.
        if (groupDoneTextView != null) {
            groupDoneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four listeners pass the clicked view to the same onClick, which has to
                    // tell them apart, for example by view id.
                    HelpActivity_.this.onClick(view);
                }
            });
        }
        if (memberDutyDoneTextView != null) {
            memberDutyDoneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpActivity_.this.onClick(view);
                }
            });
        }
        if (communityDoneTextView != null) {
            communityDoneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpActivity_.this.onClick(view);
                }
            });
        }
        if (selectDateLayout != null) {
            selectDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, after every field is bound and every listener is attached.
        setUpViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<HelpActivity_.IntentBuilder> {

        private Fragment fragment;
        /**
         * Set only by the support-fragment constructor; checked first in startForResult.
         */
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HelpActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HelpActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HelpActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then an Activity context,
            // then any other context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, this.intent, requestCode, lastOptions);
                    } else {
                        // No request code here; a plain context cannot get a result back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
