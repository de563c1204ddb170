/*
 * Completes SetupProfileActivity at runtime: it fills the parent's view fields from
 * activity_setup_profile, hands clicks on a fixed set of rows and fields to the parent's
 * onClick(View), and then calls the parent's init(). During onCreate this activity's notifier is
 * made current just long enough to register the activity and run the parent's onCreate; afterwards
 * the previous notifier is restored and the layout is set unless the parent already set one.
 * Because each setContentView overload fires the notifier, onViewChanged, and with it init(), runs
 * after every layout change. The nested builder launches this class from a Context, a platform
 * Fragment or an androidx Fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.CircleImageView;

import org.androidannotations.api.builder.PostActivityStarter;

public final class SetupProfileActivity_
    extends SetupProfileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; listeners registered on it during onCreate are the only
     * ones told when this activity's content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps whatever notifier was current before, so the static slot can be returned to it
        // once the parent's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate: if the parent sets its layout there, the notification it
        // triggers needs this activity already registered.
        init_(savedInstanceState);
        // Inside the parent's onCreate the view fields are still null unless it calls
        // setContentView first.
        super.onCreate(savedInstanceState);
        // From here on, new registrations go to the earlier notifier rather than this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the fields, attaches listeners and calls init() in that order.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            // Routed through the int overload, so notification and binding follow right away.
            setContentView(R.layout.activity_setup_profile);
        }
    }

    /**
     * Registers on whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The platform inflates first and the notifier fires second; in the other order every lookup
     * in onViewChanged would run before the views exist and return null.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same two steps for a ready-made view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same two steps, passing the layout params on unchanged.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Looks up every field by id across the whole window, so a missing id yields null rather than
     * an error, and only the explicit casts can throw, with ClassCastException, if a layout
     * element has an unexpected type. Fields such as emailLayout and the bottom lines are kept as
     * plain View and accept any view type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        profileLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_profile_layout));
        profileImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_imageview));
        premiumImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_premium_imageview));
        openLoginTypeImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_open_login_type_imageview));
        photoImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_photo_imageview));
        nameTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_name_title));
        nameEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_setup_profile_name_edittext));
        userIdTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_user_id_title));
        userIdTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_user_id_textview));
        birthdayTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_birthday_title));
        deleteBirthdayImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_delete_birthday_imageview));
        birthdayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_birthday_textview));
        solarLunarTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_solar_lunar_textview));
        solarLunarImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_setup_profile_solar_lunar_imageview));
        workplaceNameTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_workplace_name_title));
        workplaceNameTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_workplace_name_textview));
        workplaceUnitTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_workplace_unit_title));
        workplaceUnitEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_setup_profile_workplace_unit_edittext));
        emailLayout = hasViews.internalFindViewById(R.id.activity_setup_profile_email_layout);
        emailTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_email_title));
        emailTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_email_textview));
        emailBottomLine = hasViews.internalFindViewById(R.id.activity_setup_profile_email_bottom_line);
        changePasswordLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_profile_change_password_layout));
        changePasswordTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_change_password_title));
        changePasswordBottomLine = hasViews.internalFindViewById(R.id.activity_setup_profile_change_password_bottom_line);
        loginManagementLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_profile_login_management_layout));
        loginManagementTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_login_management_title));
        loginManagementBottomLine = hasViews.internalFindViewById(R.id.activity_setup_profile_login_management_bottom_line);
        pushLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_profile_push_layout));
        pushTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_push_title));
        pushBottomLine = hasViews.internalFindViewById(R.id.activity_setup_profile_push_bottom_line);
        logoutTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_logout_title));
        deactivateAccountTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_profile_deactivate_account_title));
        adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
        adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
        adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
        // Photo, logout and deactivate-account layouts are needed only as click sources, so they
        // stay local instead of becoming fields.
        View viewPhotoLayout = hasViews.internalFindViewById(R.id.activity_setup_profile_photo_layout);
        View viewLogoutLayout = hasViews.internalFindViewById(R.id.activity_setup_profile_logout_layout);
        View viewDeactivateAccountLayout = hasViews.internalFindViewById(R.id.activity_setup_profile_deactivate_account_layout);
        // Each attachment is skipped when its view is absent from the layout, leaving that view
        // without a listener from this method.
        if (viewPhotoLayout!= null) {
            viewPhotoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (userIdTextView!= null) {
            userIdTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (deleteBirthdayImageView!= null) {
            deleteBirthdayImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (birthdayTextView!= null) {
            birthdayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        // Both the solar/lunar icon and its text forward clicks, so onClick may be handed either
        // view for that same field.
        if (solarLunarImageView!= null) {
            solarLunarImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (solarLunarTextView!= null) {
            solarLunarTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (workplaceNameTextView!= null) {
            workplaceNameTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        // emailLayout is a plain View field, yet it is wired the same way as the ViewGroup layouts
        // below.
        if (emailLayout!= null) {
            emailLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (changePasswordLayout!= null) {
            changePasswordLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (loginManagementLayout!= null) {
            loginManagementLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (pushLayout!= null) {
            pushLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (viewLogoutLayout!= null) {
            viewLogoutLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        if (viewDeactivateAccountLayout!= null) {
            viewDeactivateAccountLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupProfileActivity_.this.onClick(view);
                }

            });
        }
        // Called last so init() sees all fields bound and every listener attached; any later
        // setContentView calls it again.
        init();
    }

    /**
     * Static entry point returning a builder whose Intent names this class rather than
     * SetupProfileActivity.
     */
    public static SetupProfileActivityIntentBuilder intent(Context context) {
        return new SetupProfileActivityIntentBuilder(context);
    }

    /**
     * The builder remembers this fragment so a result requested through it goes back to it.
     */
    public static SetupProfileActivityIntentBuilder intent(Fragment fragment) {
        return new SetupProfileActivityIntentBuilder(fragment);
    }

    /**
     * The androidx overload; its fragment takes priority over a platform one in startForResult.
     */
    public static SetupProfileActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SetupProfileActivityIntentBuilder(fragment);
    }

    /**
     * Returns findViewById cast to whatever T the caller asks for; the cast is unchecked, so it
     * cannot fail here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Carries the Intent for this class plus the fragment, if any, that should receive a result.
     */
    public static class SetupProfileActivityIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SetupProfileActivityIntentBuilder>
    {

        /**
         * Set only by the androidx constructor; null otherwise.
         */
        private androidx.fragment.app.Fragment supportFragment;
        /**
         * Set only by the platform-Fragment constructor; null otherwise.
         */
        private Fragment fragment;

        public SetupProfileActivityIntentBuilder(Context context) {
            super(context, SetupProfileActivity_.class);
        }

        public SetupProfileActivityIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as context for the Intent and for the starter
            // returned later.
            super(fragment.getActivity(), SetupProfileActivity_.class);
            this.fragment = fragment;
        }

        public SetupProfileActivityIntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SetupProfileActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Checks run androidx fragment, then platform fragment, then Activity context, then any
         * other context; for example, a builder from a Service with request code 3 ends at
         * startActivity, which takes no request code, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch from the fragment the builder was created with, else from the context
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // The launching Activity receives the result through its own
                        // onActivityResult.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is no caller to receive a result, so only a
                        // plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the context whichever path launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
