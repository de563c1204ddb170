/*
 * Binds the color dialog's views into the fields inherited from
 * SetupChangeVisibleCalendarColorDialogActivity, hooks the title bar close button to onClick, and
 * offers a builder for launching the dialog. onCreate makes onViewChangedNotifier_ current while
 * registering this activity and running the parent onCreate, restores the previous notifier, then
 * sets the layout. Setting the layout goes through a setContentView override that notifies
 * onViewChangedNotifier_, whose call to onViewChanged fills the fields and then runs setupViews.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupChangeVisibleCalendarColorDialogActivity_ extends SetupChangeVisibleCalendarColorDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes registerViewChangeListener attach this activity to
        // onViewChangedNotifier_ rather than to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView is fine because the overrides notify the
        // onViewChangedNotifier_ field, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set unconditionally once the parent onCreate has run; this call is what fills the fields
        // and runs setupViews, so during the parent's onCreate the view fields are still null.
        setContentView(R.layout.activity_setup_change_visible_calendar_color);
    }

    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's own cast in onViewChanged decides the type, and a mismatch
        // fails there with a ClassCastException.
        return ((T) findViewById(id));
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        // Registers on the notifier current at call time, which onCreate arranges to be
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when they are looked up;
        // every call rebinds the fields and runs setupViews again, which reparses the intent and
        // rebuilds the drawables.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_ intent(Context context) {
        return new SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_(context);
    }

    public static SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_(fragment);
    }

    public static SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews dereferences these fields, so each of these ids must be present in the
        // layout; an absent id leaves its field null.
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_root_layout));
        titlebarLayout = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_titlebar_layout));
        colorTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_color_textview));
        nameTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_name_textview));
        topRadioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_top_radiogroup));
        bottomRadioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_bottom_radiogroup));
        emeraldRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_emerald_radiobutton));
        lehuaRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_lehua_radiobutton));
        lavenderRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_lavender_radiobutton));
        lightPinkRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_light_pink_radiobutton));
        brilliantOrangeYellowRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_brilliant_orange_yellow_radiobutton));
        brilliantBlueRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_brilliant_blue_radiobutton));
        pastelMoccasinRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_moccasin_radiobutton));
        pastelHoneyDewRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_honey_dew_radiobutton));
        pastelGrayRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_gray_radiobutton));
        pastelAliceBlueRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_alice_blue_radiobutton));
        pastelMistyRoseRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_misty_rose_radiobutton));
        pastelBalloonFlowerRadioButton = ((RadioButton) hasViews.internalFindViewById(R.id.activity_setup_change_visible_calendar_color_pastel_balloon_flower_radiobutton));
        // The close button belongs to the title bar view, but findViewById searches the whole
        // content hierarchy, so it is found here too.
        View view = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
        // The null check lets the layout load even without a close button.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to onClick, whose switch finishes the dialog for the close button
                    // id.
                    SetupChangeVisibleCalendarColorDialogActivity_.this.onClick(view);
                }
            });
        }
        // setupViews runs last so the radio groups, buttons and text views are already assigned
        // when it uses them.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetupChangeVisibleCalendarColorDialogActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        /**
         * At most one fragment field is set, by the constructor used; both are null for the
         * Context constructor.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetupChangeVisibleCalendarColorDialogActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context used to build the intent.
            super(fragment.getActivity(), SetupChangeVisibleCalendarColorDialogActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetupChangeVisibleCalendarColorDialogActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment, then framework fragment, then an Activity context, each of which
            // receives the result; a context that is not an Activity falls back to startActivity,
            // where requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
