/*
 * Binds the change-duty screen's views into fields inherited from ChangeDutyActivity, sends taps
 * on ten views to that class's single onClick(View), and offers an IntentBuilder_ for opening the
 * screen. onCreate swaps in this instance's notifier, registers the activity with it, runs the
 * superclass onCreate, and restores the old notifier. Every later setContentView fires
 * onViewChanged on that notifier, which finds the views by id, attaches the click listeners and
 * then calls init(). Until a layout has been set the inherited fields stay unbound, so init() is
 * the first point where they can be used.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChangeDutyActivity_
    extends ChangeDutyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier belongs to this activity instance, so listeners registered through it bind
     * views only for this screen.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because the registration there goes to whichever
        // static notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the prior notifier back after super.onCreate keeps this activity's notifier from
        // being used by later objects.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_change_duty);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the superclass sets the content means onViewChanged sees the new view
        // tree; calling any setContentView twice binds the fields twice and repeats init().
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast to T defers any type mismatch to the assignment in onViewChanged,
        // where it throws ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id, and the field then stays
        // null; only the click targets are null-checked below.
        this.changeDutyLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_duty_layout));
        this.nameEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_change_duty_name_edittext));
        this.colorTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_color_textview));
        this.typeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_type_textview));
        this.selectedTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_selected_type_textview));
        this.typeRadioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.activity_change_duty_type_radiogroup));
        this.dutyTimeSectionLayout = hasViews.internalFindViewById(R.id.activity_change_duty_section_duty_time_layout);
        this.dutyTimeSectionTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_section_duty_time_textview));
        this.timeLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_duty_time_layout));
        this.startTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_start_textview));
        this.arrowImageView = ((ImageView) hasViews.internalFindViewById(R.id.activity_change_duty_arrow_imageview));
        this.endTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_end_textview));
        this.allDayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_duty_allday_textview));
        this.deleteLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_duty_delete_layout));
        // The three ad views use the same ids as on the alarm-detail screen.
        this.adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
        this.adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
        this.adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
        // The help icon and the four color swatches are needed only to attach listeners, so they
        // are held in locals instead of fields.
        View view_activity_change_duty_type_help_imageview = hasViews.internalFindViewById(R.id.activity_change_duty_type_help_imageview);
        View view_activity_change_duty_color_view_1 = hasViews.internalFindViewById(R.id.activity_change_duty_color_view_1);
        View view_activity_change_duty_color_view_2 = hasViews.internalFindViewById(R.id.activity_change_duty_color_view_2);
        View view_activity_change_duty_color_view_3 = hasViews.internalFindViewById(R.id.activity_change_duty_color_view_3);
        View view_activity_change_duty_color_view_4 = hasViews.internalFindViewById(R.id.activity_change_duty_color_view_4);
        // All ten listeners forward to the same onClick(View), which receives the tapped view and
        // so must tell the targets apart by that view.
        if (view_activity_change_duty_type_help_imageview != null) {
            view_activity_change_duty_type_help_imageview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        // Views already bound to fields are reused instead of being searched for again.
        View view_activity_change_duty_color_textview = this.colorTextView;
        if (view_activity_change_duty_color_textview != null) {
            view_activity_change_duty_color_textview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        // The four color swatches share one handler, so choosing a color depends entirely on which
        // swatch view reaches onClick.
        if (view_activity_change_duty_color_view_1 != null) {
            view_activity_change_duty_color_view_1.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        if (view_activity_change_duty_color_view_2 != null) {
            view_activity_change_duty_color_view_2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        if (view_activity_change_duty_color_view_3 != null) {
            view_activity_change_duty_color_view_3.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        if (view_activity_change_duty_color_view_4 != null) {
            view_activity_change_duty_color_view_4.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        // Start, end and all-day share the handler as well; a missing view in the layout just
        // leaves that tap unwired.
        View view_activity_change_duty_start_textview = this.startTextView;
        if (view_activity_change_duty_start_textview != null) {
            view_activity_change_duty_start_textview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        View view_activity_change_duty_end_textview = this.endTextView;
        if (view_activity_change_duty_end_textview != null) {
            view_activity_change_duty_end_textview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        View view_activity_change_duty_allday_textview = this.allDayTextView;
        if (view_activity_change_duty_allday_textview != null) {
            view_activity_change_duty_allday_textview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        // The delete row is wired last, and it also goes through the same onClick(View).
        View view_activity_change_duty_delete_layout = this.deleteLayout;
        if (view_activity_change_duty_delete_layout != null) {
            view_activity_change_duty_delete_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeDutyActivity_.this.onClick(view);
                }

            });
        }
        // init() comes only after binding and wiring, so it can use every non-null field and
        // expect taps to be routed.
        init();
    }

    /**
     * The factories pick the launcher that startForResult will use, and the chained builder calls
     * add to the intent before the activity is started.
     */
    public static ChangeDutyActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangeDutyActivity_ .IntentBuilder_(context);
    }

    public static ChangeDutyActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ChangeDutyActivity_ .IntentBuilder_(fragment);
    }

    public static ChangeDutyActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangeDutyActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<kr.dralaria.myduty.activities.ChangeDutyActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ChangeDutyActivity_.class);
        }

        /**
         * The framework fragment's activity becomes the builder's context, and the fragment is
         * kept so that it receives the result.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangeDutyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChangeDutyActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a support fragment was given, it starts the activity and gets the result, with
            // the same launch options.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context goes through ActivityCompat so that the request code and
                    // options reach the activity.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Any other Context starts the screen without a request code, so the
                        // caller gets no result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
