/*
 * Binds the intro screen's views, wires its two buttons and launches it, as a subclass of
 * IntroActivity. onCreate registers this activity on its own notifier around the parent's
 * onCreate. It then sets activity_intro unconditionally, which fires onViewChanged. onViewChanged
 * binds the four view fields and forwards clicks on the login and sign-up layouts to
 * IntroActivity's onClick. Last, it calls routeOldUser, so the old-user routing and EventBus
 * registration happen inside onCreate. IntentBuilder starts the screen from a Context, a framework
 * fragment or a support fragment.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroActivity_ extends IntroActivity implements HasViews, OnViewChangedListener {

    /**
     * Kept as a field, so it still reaches this activity after the static current notifier is
     * restored.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current, so the registration below lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unlike the other screens, the layout is set without checking for existing content; each
        // call fires onViewChanged.
        setContentView(R.layout.activity_intro);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Rebinding happens on each setContentView, so the fields track the current layout.
        this.layout = ((ViewGroup) finder.internalFindViewById(R.id.activity_intro_layout));
        this.imageView = ((ImageView) finder.internalFindViewById(R.id.activity_intro_imageview));
        this.loginLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_intro_login_layout));
        this.registerEmailLayout = ((ViewGroup) finder.internalFindViewById(R.id.activity_intro_register_email_layout));
        // Only layouts present in the layout get a listener; both forward to the same onClick,
        // which switches on the view id.
        if (registerEmailLayout != null) {
            registerEmailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroActivity_.this.onClick(view);
                }
            });
        }
        if (loginLayout != null) {
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroActivity_.this.onClick(view);
                }
            });
        }
        // Runs after the fields and listeners are ready, because routeOldUser may start another
        // activity or finish this one.
        routeOldUser();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntroActivity_.IntentBuilder> {

        private Fragment fragment;
        /**
         * Set only by the support-fragment constructor; startForResult checks it first.
         */
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, IntroActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), IntroActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), IntroActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The caller that created the builder starts the activity, so it also receives the
            // result.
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
                        // The request code is ignored on this path, since a non-Activity context
                        // gets no result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
