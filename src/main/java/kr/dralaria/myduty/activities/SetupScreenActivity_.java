/*
 * Supplies the layout, view binding, click wiring and a launch builder for the screen-settings
 * activity, as a subclass of SetupScreenActivity. onCreate runs the parent's onCreate with this
 * activity's notifier current, so the activity registers as a listener. It then sets the layout
 * only if the content frame is still empty. Setting the layout fires onViewChanged, which binds
 * the language, start-view, start-day, duty-size, emphasis and members-duty controls. It also
 * routes the clicks of five color swatches and of the language, weekday and members rows to the
 * parent's onClick, and finally calls setupViews. intent(...) returns an IntentBuilder that
 * launches the activity from a context or a fragment.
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
import kr.dralaria.myduty.views.SetupCheckFieldView;
import kr.dralaria.myduty.views.SetupSingleChoiceFieldView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupScreenActivity_
    extends SetupScreenActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so the view fields are refreshed whenever the
     * content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so that the registration lands on it; the
        // previous notifier is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_setup_screen);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on the whole window, so ids inside nested custom views such as the
        // field views also resolve; a missing id gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is current, here onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has placed the views, so onViewChanged finds them.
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
        // With a plain context the builder has no fragment, so a result reaches the caller only
        // when that context is an Activity.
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
        // Reassigns every field on each notification; a field becomes null when the current layout
        // lacks its id, and the parent's code must expect that.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_screen_layout));
        languageLayout = hasViews.internalFindViewById(R.id.activity_setup_screen_language_layout);
        languageTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_screen_language_textview));
        // These casts require the layout to declare SetupSingleChoiceFieldView at this id and
        // SetupCheckFieldView at the two check ids below; a plain view there fails with
        // ClassCastException when the content is set.
        startViewLayout = ((SetupSingleChoiceFieldView) hasViews.internalFindViewById(R.id.activity_setup_screen_startview_layout));
        startDayOfWeekLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_screen_startday_of_week_layout));
        saturdayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_screen_startday_of_week_saturday_textview));
        sundayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_screen_startday_of_week_sunday_textview));
        mondayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_screen_startday_of_week_monday_textview));
        dutySizeLayout = ((SetupSingleChoiceFieldView) hasViews.internalFindViewById(R.id.activity_setup_screen_duty_size_layout));
        emphasisDutyGoodDayLayout = ((SetupCheckFieldView) hasViews.internalFindViewById(R.id.activity_setup_screen_emphasis_duty_goodday_layout));
        visiblePrevNextMonthDutyLayout = ((SetupCheckFieldView) hasViews.internalFindViewById(R.id.activity_setup_screen_visible_prev_next_month_duty_layout));
        // The members-duty controls use the same ids as SetupMembersDutyActivity_, so renaming one
        // of these ids in a layout changes what both screens bind.
        membersLandscapeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_members_duty_viewtype_landscape_textview));
        membersPortraitTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_members_duty_viewtype_portrait_textview));
        // Stored as a field and also wired for clicks further down, so the parent can both change
        // it and react to taps on it.
        portraitDayTypeLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_portrait_day_type_layout);
        portraitDayTypeCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_portrait_day_type_check_layout);
        portraitDayTypeToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_portrait_day_type_check_togglebutton));
        portraitDayTypeUnderline = hasViews.internalFindViewById(R.id.activity_setup_members_duty_portrait_day_type_underline);
        // The stored field is the inner check layout, while the click listener is set on the
        // surrounding row with a different id; the same split holds for the only-first-letter and
        // emphasis pairs.
        membersVisibleGoodDayCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_check_layout);
        membersVisibleGoodDayToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_check_togglebutton));
        membersOnlyFirstLetterCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_check_layout);
        membersOnlyFirstLetterToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_check_togglebutton));
        membersEmphasisGoodDayCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_layout);
        membersEmphasisGoodDayToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton));
        // The five color swatches are only click targets and are not kept as fields; the parent
        // can tell them apart only by the clicked view's id.
        View view_softRedColorView = hasViews.internalFindViewById(R.id.activity_setup_screen_color_soft_red_view);
        View view_freshBlueColorView = hasViews.internalFindViewById(R.id.activity_setup_screen_color_fresh_blue_view);
        View view_greenColorView = hasViews.internalFindViewById(R.id.activity_setup_screen_color_green_view);
        View view_navyBlueColorView = hasViews.internalFindViewById(R.id.activity_setup_screen_color_navy_blue_view);
        View view_brownColorView = hasViews.internalFindViewById(R.id.activity_setup_screen_color_brown_view);
        View view_membersVisibleGoodDayCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_visible_goodday_layout);
        View view_membersOnlyFirstLetterCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_only_first_letter_layout);
        View view_membersEmphasisGoodDayCheckLayout = hasViews.internalFindViewById(R.id.activity_setup_members_duty_emphasis_goodday_layout);
        // Each listener forwards the clicked view unchanged to the parent's onClick, so one
        // handler serves every clickable view below.
        if (view_softRedColorView!= null) {
            view_softRedColorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_freshBlueColorView!= null) {
            view_freshBlueColorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_greenColorView!= null) {
            view_greenColorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_navyBlueColorView!= null) {
            view_navyBlueColorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_brownColorView!= null) {
            view_brownColorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (languageLayout!= null) {
            languageLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        // Saturday, Sunday and Monday each get their own listener, all ending in the same onClick.
        if (saturdayTextView!= null) {
            saturdayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sundayTextView!= null) {
            sundayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (mondayTextView!= null) {
            mondayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (membersLandscapeTextView!= null) {
            membersLandscapeTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (membersPortraitTextView!= null) {
            membersPortraitTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        // Unlike the three check rows that follow, this row's click target is the same view that
        // is stored in the field.
        if (portraitDayTypeLayout!= null) {
            portraitDayTypeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_membersVisibleGoodDayCheckLayout!= null) {
            view_membersVisibleGoodDayCheckLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_membersOnlyFirstLetterCheckLayout!= null) {
            view_membersOnlyFirstLetterCheckLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_membersEmphasisGoodDayCheckLayout!= null) {
            view_membersEmphasisGoodDayCheckLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupScreenActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so setupViews runs with every field bound and every listener attached.
        setupViews();
    }

    /**
     * Keeps at most one fragment, and startForResult chooses the launcher from it: support
     * fragment, then platform fragment, then the context.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<SetupScreenActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SetupScreenActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context; it is null when the fragment is not
            // attached.
            super(fragment.getActivity(), SetupScreenActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetupScreenActivity_.class);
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
                    // An Activity context gets the result through ActivityCompat; any other
                    // context starts the activity without a result, ignoring requestCode.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context used for the launch for any follow-up step.
            return new PostActivityStarter(context);
        }

    }

}
