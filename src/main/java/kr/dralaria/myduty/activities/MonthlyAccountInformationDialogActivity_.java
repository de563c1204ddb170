/*
 * Binds the monthly account information dialog's views into fields of its parent activity class,
 * and offers a builder that starts the dialog. onCreate makes this activity's own notifier current
 * while it registers itself, runs the parent's onCreate, then puts the earlier notifier back. Each
 * setContentView overload then fires that notifier, which calls onViewChanged. onViewChanged looks
 * up the views, sends confirm-layout taps to onClick, and calls afterViews last. IntentBuilder
 * picks how to start the activity from the Context or fragment it was built with.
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
import kr.dralaria.myduty.misc.CircleImageView;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthlyAccountInformationDialogActivity_
    extends MonthlyAccountInformationDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its only listener, added in init_; every setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before init_, because registerOnViewChangedListener adds the
        // listener to whichever notifier is current at that moment. Restoring previousNotifier
        // afterwards leaves that static slot as it was before this activity was created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_monthly_account_information);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through this activity; before any content is set, each
        // lookup returns null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after super.setContentView has inflated the layout, so
        // onViewChanged can find the new views.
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

    public static MonthlyAccountInformationDialogActivity_ .IntentBuilder intent(Context context) {
        return new MonthlyAccountInformationDialogActivity_.IntentBuilder(context);
    }

    public static MonthlyAccountInformationDialogActivity_ .IntentBuilder intent(Fragment fragment) {
        return new MonthlyAccountInformationDialogActivity_.IntentBuilder(fragment);
    }

    public static MonthlyAccountInformationDialogActivity_ .IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new MonthlyAccountInformationDialogActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout leaves its field null, which is why the click
        // listener below is guarded.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_monthly_account_information_layout));
        titlebarLayout = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_monthly_account_information_titlebar_layout));
        profileImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_monthly_account_information_profile_image));
        typeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_monthly_account_information_type_textview));
        emailTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_monthly_account_information_email_textview));
        confirmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_monthly_account_information_confirm_layout));
        if (confirmLayout!= null) {
            confirmLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Passes the tapped view on to the parent class's onClick.
                    MonthlyAccountInformationDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after every field above is assigned, and again on each later setContentView
        // call.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MonthlyAccountInformationDialogActivity_ .IntentBuilder>
    {

        /**
         * The constructor used sets at most one of fragment and supportFragment; the Context
         * constructor leaves both null.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MonthlyAccountInformationDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context; an unattached fragment returns
            // null here.
            super(fragment.getActivity(), MonthlyAccountInformationDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MonthlyAccountInformationDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // The support-fragment path passes lastOptions, like the other paths.
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    // The result is delivered to the fragment's own onActivityResult, not to the
                    // host activity's.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity starts the activity without
                        // requestCode, so no result comes back on this path.
                        context.startActivity(intent , lastOptions);
                    }
                }
            }
            // Returned on every path, including the one where no result will arrive.
            return new PostActivityStarter(context);
        }

    }

}
