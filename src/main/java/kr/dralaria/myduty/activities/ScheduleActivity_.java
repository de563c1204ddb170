/*
 * Turns ScheduleActivity into a runnable screen by binding its view fields from the
 * activity_schedule layout, forwarding clicks on a fixed set of those views to the parent's
 * onClick(View), and then calling the parent's init(). onCreate makes this activity's own notifier
 * the current one, registers the activity with it, runs the parent's onCreate, restores the
 * earlier notifier, and sets the default layout if none is in place. Every setContentView overload
 * notifies that notifier, which calls onViewChanged, so binding, listener setup and init() follow
 * each layout change in that order. The nested builder creates the Intent and starts this class
 * from a Context or from either kind of Fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.FullRadioGroupView;
import kr.dralaria.myduty.views.ScheduleFieldCalendarView;
import kr.dralaria.myduty.views.ScheduleFieldColorView;
import kr.dralaria.myduty.views.ScheduleFieldLocationView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;
import kr.dralaria.myduty.views.ScheduleFieldTitleView;
import kr.dralaria.myduty.views.ScheduleFieldView;

import org.androidannotations.api.builder.PostActivityStarter;

public final class ScheduleActivity_
    extends ScheduleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was the current notifier during onCreate; it belongs
     * to this instance, so notifications for this activity reach only what was registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance as the static current notifier and returns the
        // one that was current, which is kept so it can be put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to come before any setContentView, including one made inside
        // super.onCreate, or notifyViewChanged would find no listener and every bound field would
        // stay null.
        init_(savedInstanceState);
        // Views do not exist yet at this point, so code in the parent's onCreate must not touch
        // any bound field before it sets a layout itself.
        super.onCreate(savedInstanceState);
        // Once the earlier notifier is back, registrations made after this point no longer land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set a layout itself, the layout is set here, which makes
        // onViewChanged fill every view field before init() is called at its end.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            // This goes through the int overload below, so the fields are bound and init() runs
            // from here; if the parent had already set a layout, that earlier call did the same.
            setContentView(R.layout.activity_schedule);
        }
    }

    /**
     * At this moment the current notifier is onViewChangedNotifier_, so this activity becomes its
     * listener.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Calls super first so the new views exist before lookup; because the notification fires on
     * every call, each later setContentView rebinds all fields, attaches new listeners and runs
     * init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same order as the int overload, for a view built in code.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same order again, with the layout params passed through unchanged.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each lookup uses findViewById on the whole window hierarchy, so ids inside nested or
     * included layouts are found; an id missing from the current layout leaves its field null,
     * which is why every listener below is attached only after a null check. A view whose type
     * differs from its field's type makes the cast here throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scheduleLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_layout));
        titleLayout = ((ScheduleFieldTitleView) hasViews.internalFindViewById(R.id.activity_schedule_title_layout));
        dateStartTextView = ((TextView) hasViews.internalFindViewById(R.id.view_schedule_field_date_start_textview));
        dateEndTextView = ((TextView) hasViews.internalFindViewById(R.id.view_schedule_field_date_end_textview));
        dateAllDayTextView = ((TextView) hasViews.internalFindViewById(R.id.view_schedule_field_date_allday_textview));
        timeLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_time_layout));
        timeStartTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_time_start));
        timeEndTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_time_end));
        locationLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_location_layout));
        locationView = ((ScheduleFieldLocationView) hasViews.internalFindViewById(R.id.activity_schedule_location_view));
        alarmLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_alarm_layout));
        alarmView = ((ScheduleFieldView) hasViews.internalFindViewById(R.id.activity_schedule_alarm_view));
        alarmRadioGroup = ((FullRadioGroupView) hasViews.internalFindViewById(R.id.activity_schedule_alarm_radio_group));
        recurrenceLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_layout));
        recurrenceView = ((ScheduleFieldView) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_view));
        recurrenceRadioGroup = ((FullRadioGroupView) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_radio_group));
        recurrenceUntilLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_detail_until_layout));
        recurrenceUntilTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_detail_until_title));
        recurrenceUntilDateTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_detail_until_date_textview));
        recurrenceUntilDeleteImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_schedule_recurrence_detail_until_delete_imageview));
        recurrenceLineView = hasViews.internalFindViewById(R.id.activity_schedule_recurrence_line_view);
        lunarRecurLayout = hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_layout);
        lunarRecurImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_imageview));
        lunarRecurTitle = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_title));
        lunarRecurDate = ((TextView) hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_date));
        lunarRecurDateCheckLayout = hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_date_check_layout);
        lunarRecurDateCheckToggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_date_check_togglebutton));
        lunarRecurBottomLine = hasViews.internalFindViewById(R.id.activity_schedule_lunar_recur_bottom_line);
        colorLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_color_layout));
        colorView = ((ScheduleFieldColorView) hasViews.internalFindViewById(R.id.activity_schedule_color_view));
        calendarLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_calendar_layout));
        calendarView = ((ScheduleFieldCalendarView) hasViews.internalFindViewById(R.id.activity_schedule_calendar_view));
        noteLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_schedule_note_layout));
        noteView = ((ScheduleFieldNoteView) hasViews.internalFindViewById(R.id.activity_schedule_note_view));
        adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
        adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
        adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
        // These three views get click listeners but no field, so the parent can reach them only
        // through the View handed to onClick.
        View viewCalendarRightLayout = hasViews.internalFindViewById(R.id.view_schedule_field_calendar_right_layout);
        View viewLocationIcon = hasViews.internalFindViewById(R.id.view_schedule_field_location_icon_imageview);
        View viewLocationTitle = hasViews.internalFindViewById(R.id.view_schedule_field_location_title_textview);
        // All listeners forward to the same parent method, so onClick(View) gets the clicked view
        // as its only way to tell the sources apart.
        if (dateStartTextView != null) {
            dateStartTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (dateEndTextView != null) {
            dateEndTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (dateAllDayTextView != null) {
            dateAllDayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (timeStartTextView != null) {
            timeStartTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (timeEndTextView != null) {
            timeEndTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        // The listener covers the whole custom color view rather than a child inside it.
        if (colorView!= null) {
            colorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (viewCalendarRightLayout!= null) {
            viewCalendarRightLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        // Clicks on the location field are caught on its icon and title views, not on locationView
        // itself.
        if (viewLocationIcon!= null) {
            viewLocationIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (viewLocationTitle!= null) {
            viewLocationTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (recurrenceUntilDateTextView!= null) {
            recurrenceUntilDateTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        if (recurrenceUntilDeleteImageView!= null) {
            recurrenceUntilDeleteImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        // lunarRecurDate is the only lunar-recurrence view given a listener here; the toggle
        // button and check layout are bound but get no listener in this method.
        if (lunarRecurDate!= null) {
            lunarRecurDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleActivity_.this.onClick(view);
                }

            });
        }
        // Runs only after every field is bound and every listener set, so init() may use any of
        // them; it runs again on each later setContentView.
        init();
    }

    /**
     * Static entry point; the builder's Intent targets this class, not ScheduleActivity.
     */
    public static ScheduleActivityIntentBuilder intent(Context context) {
        return new ScheduleActivityIntentBuilder(context);
    }

    /**
     * For a platform Fragment; startForResult then launches from that fragment so the result
     * returns to it.
     */
    public static ScheduleActivityIntentBuilder intent(Fragment fragment) {
        return new ScheduleActivityIntentBuilder(fragment);
    }

    /**
     * For an androidx Fragment, which startForResult checks before a platform one.
     */
    public static ScheduleActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ScheduleActivityIntentBuilder(fragment);
    }

    /**
     * The cast to T is unchecked because of erasure, so a type mismatch surfaces at the caller's
     * explicit cast in onViewChanged rather than here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Keeps which Fragment, if any, it was made from so startForResult can launch from it.
     */
    public static class ScheduleActivityIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ScheduleActivityIntentBuilder>
    {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used; both
         * stay null for the Context constructor.
         */
        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public ScheduleActivityIntentBuilder(Context context) {
            super(context, ScheduleActivity_.class);
        }

        public ScheduleActivityIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, used both for the Intent
            // and for the PostActivityStarter returned later.
            super(fragment.getActivity(), ScheduleActivity_.class);
            this.fragment = fragment;
        }

        public ScheduleActivityIntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ScheduleActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Example: a builder made from an Application context with request code 7 falls through to
         * startActivity, so the code is not used and no result comes back; one made from an
         * Activity passes 7 to ActivityCompat.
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
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter gets the context even when a fragment made the launch.
            return new PostActivityStarter(context);
        }

    }

}
