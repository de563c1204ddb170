/*
 * Binds the first-user screen. Once the layout is set, it looks up the root layout, an RzViewPager
 * and a CirclePageIndicator, then calls afterViews, with no click handling. A per-activity
 * notifier installed during onCreate ties each setContentView call to that binding, and the nested
 * IntentBuilder starts this subclass from a context or a fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.RzViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FirstUserActivity_
    extends FirstUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before this call. Keeping it and
        // restoring it after super.onCreate means only the span from here to the restore below
        // registers onto viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_first_user);
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Depends on viewNotifier being the current notifier, which onCreate arranges before
        // calling this; the savedInstanceState argument goes unused.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView lets onViewChanged find views in the new hierarchy.
        // Every overload does the same, so each content change rebinds the fields and reruns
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
        // These casts fail with ClassCastException if the layout holds a different class at these
        // ids. A missing id leaves the field null, and afterViews receives it that way.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_first_user_layout));
        viewPager = ((RzViewPager) hasViews.internalFindViewById(R.id.activity_first_user_viewpager));
        indicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.activity_first_user_indicator));
        // Called after all three fields are assigned, so afterViews can read each of them.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FirstUserActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FirstUserActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // Uses the host activity from getActivity() as the context, so the fragment needs to
            // be attached at this point.
            super(fragment.getActivity(), FirstUserActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), FirstUserActivity_.class);
            this.fragment = fragment;
        }

        /**
         * For example, a builder from intent(activity) with requestCode 3 skips both fragment
         * branches and calls ActivityCompat.startActivityForResult, so that activity's
         * onActivityResult later sees 3. From an application context, the request code is not
         * used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
