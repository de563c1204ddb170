/*
 * Supplies the layout, view binding, click wiring and a launch builder for the screen-color
 * dialog, as a subclass of SetupScreenColorDialogActivity. onCreate runs the parent's onCreate
 * with this activity's notifier current, restores the previous notifier and then sets the layout.
 * The layout change fires onViewChanged, which binds the root layout and title bar and routes the
 * close icon and the soft-red and fresh-blue rows to the parent's onClick. It then calls
 * setupViews. intent(...) returns an IntentBuilder that starts the dialog from a context, a
 * platform fragment or a support fragment.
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

public final class SetupScreenColorDialogActivity_
    extends SetupScreenColorDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier installed here is the one init_ registers with; the previous one is
        // returned so it can be put back once the parent's onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set unconditionally after super.onCreate, so setupViews runs only once the parent's
        // onCreate has returned and both view fields exist.
        setContentView(R.layout.activity_setup_screen_color);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the parent call, so each content change binds the fields
        // again and reruns setupViews.
        super.setContentView(layoutResID);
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
        // setupViews dereferences rootLayout and titlebar without a check, so the layout must
        // contain both ids or setupViews throws NullPointerException.
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_screen_color_layout));
        titlebar = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_setup_screen_color_titlebar_layout));
        // The close icon sits inside the title bar view, yet findViewById searches the whole
        // window, so its id still resolves from here.
        View view_closeIcon = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
        View view_softRedColorLayout = hasViews.internalFindViewById(R.id.activity_setup_screen_color_soft_red_layout);
        View view_freshBlueColorLayout = hasViews.internalFindViewById(R.id.activity_setup_screen_color_fresh_blue_layout);
        // A view missing from the layout is skipped; each listener forwards the clicked view so
        // the parent's onClick can switch on its id.
        if (view_closeIcon!= null) {
            view_closeIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenColorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_softRedColorLayout!= null) {
            view_softRedColorLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenColorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_freshBlueColorLayout!= null) {
            view_freshBlueColorLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenColorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after the listeners are attached, so the title bar is tinted and titled only once
        // the dialog is fully wired.
        setupViews();
    }

    /**
     * Builder returned by intent(...); a fragment passed to it becomes the receiver of any result.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<SetupScreenColorDialogActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SetupScreenColorDialogActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), SetupScreenColorDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetupScreenColorDialogActivity_.class);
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
                    // With no fragment, only an Activity context can receive a result; any other
                    // context starts the dialog plainly and requestCode has no effect.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
