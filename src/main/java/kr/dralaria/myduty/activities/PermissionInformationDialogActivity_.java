/*
 * Wires the permission information dialog. After its layout is set, the root layout, the calendar,
 * image and location text views and the confirm layout are looked up into the parent class's
 * fields, and taps on the confirm layout reach the parent's onClick. onCreate routes these lookups
 * through this activity's own notifier, setContentView triggers them, and afterViews ends each
 * binding pass. IntentBuilder launches the activity from a Context, a platform fragment or a
 * support fragment.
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

public final class PermissionInformationDialogActivity_
    extends PermissionInformationDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current, or the listener would be added to the
        // earlier one and never hear this activity's setContentView calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields are still null during super.onCreate unless it sets a layout itself; otherwise
        // this layout is set after it returns.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            // This goes through the overridden setContentView below, so onViewChanged and
            // afterViews run before onCreate returns.
            setContentView(R.layout.activity_permission_information);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after inflation, so the lookups in onViewChanged see the new layout.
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

    public static PermissionInformationDialogActivity_ .IntentBuilder intent(Context context) {
        return new PermissionInformationDialogActivity_.IntentBuilder(context);
    }

    public static PermissionInformationDialogActivity_ .IntentBuilder intent(Fragment fragment) {
        return new PermissionInformationDialogActivity_.IntentBuilder(fragment);
    }

    public static PermissionInformationDialogActivity_ .IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new PermissionInformationDialogActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_permission_information_layout));
        this.calendarTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_permission_information_calendar));
        this.imageTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_permission_information_image));
        this.locationTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_permission_information_location));
        // This id has no activity_permission_information prefix; the lookup still works as long as
        // the inflated layout holds a view with that id.
        this.confirmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.confirm_layout));
        // Without a confirm view in the layout no listener is added, and taps there never reach
        // onClick.
        if (confirmLayout!= null) {
            confirmLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PermissionInformationDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so afterViews sees all five fields assigned, or null where the layout lacks
        // a view.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PermissionInformationDialogActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        /**
         * Set only by the support-fragment constructor, and checked first in startForResult.
         */
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PermissionInformationDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PermissionInformationDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            // The support fragment's getActivity is the context the intent is built with; it is
            // null if the fragment is not attached.
            super(supportFragment.getActivity(), PermissionInformationDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over the context.
            // Either fragment receives the result in its own onActivityResult.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat applies lastOptions where the platform supports launch
                        // options.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // No request code reaches this call, so a Context that is not an Activity
                        // never gets a result.
                        context.startActivity(intent , lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
