/*
 * Supplies the layout, view binding, click wiring and a launch builder for the members-duty setup
 * screen, as a subclass of SetupMembersDutyActivity. onCreate makes this activity's notifier
 * current, registers the activity as a listener, runs the parent's onCreate, restores the previous
 * notifier and only then sets the layout. Setting the layout fires onViewChanged, which looks up
 * each view field, sends the clicks of five views to the parent's onClick and then calls setup.
 * Launching goes through intent(...), whose IntentBuilder can start the activity from a context, a
 * platform fragment or a support fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupMembersDutyActivity_
    extends SetupMembersDutyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance, fired by every setContentView overload, so its listeners get
     * onViewChanged each time the content is replaced, not only the first time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so init_ must
        // run while this one is installed; restoring the returned previous notifier afterwards
        // limits the swap to this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so setup runs only once the parent's onCreate has returned;
        // any later setContentView call rebinds the fields and runs setup again.
        setContentView(R.layout.activity_setup_members_duty);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so an id whose view has another type
        // fails with ClassCastException at the caller; an id absent from the content yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // During onCreate the current notifier is onViewChangedNotifier_, so this activity is
        // registered on its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the new views already exist when the listeners
        // look them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to create the intent to launch this activity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * A static helper to create the intent to launch this activity.
     */
    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * A static helper to create the intent to launch this activity.
     */
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each notification and reassigns every field from the current content; a field
        // becomes null when its id is not in the layout.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_members_duty_layout));
        landscapeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_members_duty_viewtype_landscape_textview));
        portraitTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_members_duty_viewtype_portrait_textview));
        visibleGoodDayLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_check_layout);
        visibleGoodDayToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_check_togglebutton));
        onlyFirstLetterLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_check_layout);
        onlyFirstLetterToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_check_togglebutton));
        emphasisGoodDayLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_layout);
        emphasisGoodDayToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton));
        // These three rows are only click targets, so they stay local; the stored ...Layout fields
        // point at the inner check layouts, which use different ids.
        View view_visibleGoodDayLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_layout);
        View view_onlyFirstLetterLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_layout);
        View view_emphasisGoodDayLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_layout);
        // Each listener only forwards the clicked view to the parent's onClick, so all five views
        // share one handler; a null view gets no listener.
        if (landscapeTextView!= null) {
            landscapeTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupMembersDutyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (portraitTextView!= null) {
            portraitTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupMembersDutyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_visibleGoodDayLayout!= null) {
            view_visibleGoodDayLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupMembersDutyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_onlyFirstLetterLayout!= null) {
            view_onlyFirstLetterLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupMembersDutyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_emphasisGoodDayLayout!= null) {
            view_emphasisGoodDayLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupMembersDutyActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so setup sees every field bound and every listener in place.
        setup();
    }

    /**
     * Returned by intent(...); it keeps at most one fragment, and startForResult uses it to decide
     * who launches the activity and receives any result.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<SetupMembersDutyActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SetupMembersDutyActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity serves as the context; a fragment that is not attached
            // returns null here.
            super(fragment.getActivity(), SetupMembersDutyActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetupMembersDutyActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority and gets the result itself.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Without a fragment, an Activity context launches for result through
                    // ActivityCompat; any other context, such as an application context, starts it
                    // plainly, the request code is dropped and no result comes back.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for any step taken after the launch.
            return new PostActivityStarter(context);
        }

    }

}
