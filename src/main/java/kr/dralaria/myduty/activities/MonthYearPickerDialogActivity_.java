/*
 * Extends MonthYearPickerDialogActivity so that its view fields and click handling are filled in
 * once the month-year picker layout is set. onCreate makes this instance's OnViewChangedNotifier
 * current while super.onCreate runs, registers the activity on it, then restores the previous
 * notifier. Each setContentView overload fires the notifier. onViewChanged then stores the year,
 * today and ad views in inherited fields, sends taps on the previous and next buttons, the twelve
 * month layouts and the today text to the inherited onClick, and calls setupActionBar. The nested
 * IntentBuilder starts this class from a context or either kind of fragment, for a result where
 * possible.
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
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthYearPickerDialogActivity_ extends MonthYearPickerDialogActivity
        implements HasViews, OnViewChangedListener {


    /**
     * One notifier per activity, fired by the setContentView overloads below; the activity
     * registers itself on it in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration target this instance's notifier; restoring it
        // right after keeps objects built later from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        // Registration comes before super.onCreate, so if the base sets the layout itself, the
        // notification it fires already reaches this activity and binds the views.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which in turn calls setupActionBar.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_monthyear_picker);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller picks the view type, and a mismatch surfaces where the
        // result is assigned.
        return (T) findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Adds the activity to whichever notifier is current at call time; the Bundle is ignored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place is what triggers onViewChanged and its lookups.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification when a view with layout params becomes the content.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same for a bare view; replacing the content in any of these ways binds the fields again
        // and reattaches every listener.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Static entry points returning a builder aimed at this class; pick the overload matching what
     * starts the screen.
     */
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
    public void onViewChanged(HasViews hasViews) {
        // These fields are inherited from MonthYearPickerDialogActivity; any id absent from the
        // layout leaves its field null.
        rootLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_monthyear_picker_layout);
        yearLayout = (ViewGroup) hasViews.internalFindViewById(R.id.activity_monthyear_picker_year_layout);
        yearTextView = (TextView) hasViews.internalFindViewById(R.id.activity_monthyear_picker_year_textview);
        lineView = hasViews.internalFindViewById(R.id.activity_monthyear_picker_line_view);
        todayTextView = (TextView) hasViews.internalFindViewById(R.id.activity_monthyear_picker_today_textview);
        // The ad views are looked up by their view_ad ids in the same view tree as the picker.
        adRootLayout = (ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview);
        // The fourteen tappable views below, previous, next and twelve months, are kept only as
        // locals and are never stored, so code reaches them only through the view passed to
        // onClick.
        View _view_prevButton = hasViews.internalFindViewById(R.id.activity_monthyear_picker_prev_imagebutton);
        View _view_nextButton = hasViews.internalFindViewById(R.id.activity_monthyear_picker_next_imagebutton);
        View _view_janLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_jan_layout);
        View _view_febLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_feb_layout);
        View _view_marLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_mar_layout);
        View _view_aprLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_apr_layout);
        View _view_mayLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_may_layout);
        View _view_junLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_jun_layout);
        View _view_julLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_jul_layout);
        View _view_augLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_aug_layout);
        View _view_sepLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_sep_layout);
        View _view_octLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_oct_layout);
        View _view_novLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_nov_layout);
        View _view_decLayout = hasViews.internalFindViewById(R.id.activity_monthyear_picker_dec_layout);
        // Each non-null view gets its own listener that forwards the tapped view to the inherited
        // onClick; a view that is missing from the layout is skipped without error.
        if (_view_prevButton != null) {
            _view_prevButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        // The next button reaches the same onClick as the previous button, so the two differ only
        // in the view that is passed.
        if (_view_nextButton != null) {
            _view_nextButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        // Twelve month layouts follow, January through December, each forwarded the same way.
        if (_view_janLayout != null) {
            _view_janLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_febLayout != null) {
            _view_febLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_marLayout != null) {
            _view_marLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_aprLayout != null) {
            _view_aprLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_mayLayout != null) {
            _view_mayLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_junLayout != null) {
            _view_junLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_julLayout != null) {
            _view_julLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_augLayout != null) {
            _view_augLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_sepLayout != null) {
            _view_sepLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_octLayout != null) {
            _view_octLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_novLayout != null) {
            _view_novLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        if (_view_decLayout != null) {
            _view_decLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        // The today text is both a stored field and clickable, and it forwards its taps like the
        // buttons above.
        if (todayTextView != null) {
            todayTextView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthYearPickerDialogActivity_.this.onClick(view);
                        }
                    });
        }
        // Runs last, after every field is bound and every listener is attached, and it runs even
        // when some views were not found.
        setupActionBar();
    }

    /**
     * Holds at most one fragment; the constructor used decides which kind, if any.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MonthYearPickerDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's getActivity supplies the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), MonthYearPickerDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MonthYearPickerDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The androidx fragment is tried first, then the framework fragment, so the result
            // returns to that fragment; otherwise the context starts the screen.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity context can receive a result; any other context starts the
                // screen and the requestCode is dropped.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Wraps the same context so the caller can chain follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
