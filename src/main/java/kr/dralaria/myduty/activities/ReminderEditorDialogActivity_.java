/*
 * Binds the reminder editor dialog: an edit text with its underline view, time and result text
 * views, and minute, hour, day, cancel and done text views, all into the parent activity's fields.
 * The last five are made clickable, and every tap goes to the same onClick with the tapped view.
 * onCreate registers this activity on its own notifier during the parent's onCreate.
 * setContentView then fires onViewChanged, which fills the fields and calls afterViews last.
 * IntentBuilder starts the dialog from a Context, a platform fragment or a support fragment,
 * optionally for a result.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReminderEditorDialogActivity_
    extends ReminderEditorDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The one notifier whose listener, this activity, binds the editor views whenever content is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so this swap must come first.
        // Putting previousNotifier back afterwards keeps the static notifier unchanged for other
        // code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            // Goes through the setContentView override, so the views are bound and afterViews has
            // run before onCreate returns.
            setContentView(R.layout.activity_reminder_editor);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Views are looked up in this activity's content; before setContentView each lookup
        // returns null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Called only from onCreate, while onViewChangedNotifier_ is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires once per call after inflation, so setting content twice binds the fields twice.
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

    public static ReminderEditorDialogActivity_ .IntentBuilder intent(Context context) {
        return new ReminderEditorDialogActivity_.IntentBuilder(context);
    }

    public static ReminderEditorDialogActivity_ .IntentBuilder intent(Fragment fragment) {
        return new ReminderEditorDialogActivity_.IntentBuilder(fragment);
    }

    public static ReminderEditorDialogActivity_ .IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new ReminderEditorDialogActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editText = ((EditText) hasViews.internalFindViewById(R.id.activity_reminder_editor_edittext));
        // Kept as a plain View with no cast, so any view type works for the underline.
        editTextUnderline = (hasViews.internalFindViewById(R.id.activity_reminder_editor_edittext_underline));
        timeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_time_textview));
        // The time and result text views get no listener; only the five below respond to taps.
        resultTextview = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_result_textview));
        minuteTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_minute_textview));
        hourTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_hour_textview));
        dayTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_day_textview));
        cancelTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_cancel_textview));
        doneTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_reminder_editor_done_textview));
        // Each of the five listeners is guarded on its own, so a layout missing one view still
        // wires the rest.
        if (minuteTextView!= null) {
            minuteTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All five listeners call the same onClick with the view that was tapped, so
                    // the handler can tell minute, hour, day, cancel and done apart by the view it
                    // gets.
                    ReminderEditorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (hourTextView!= null) {
            hourTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReminderEditorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (dayTextView!= null) {
            dayTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReminderEditorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cancelTextView!= null) {
            cancelTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReminderEditorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (doneTextView!= null) {
            doneTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReminderEditorDialogActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all nine lookups and the five listeners are in place.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ReminderEditorDialogActivity_ .IntentBuilder>
    {

        /**
         * Set by the platform-fragment constructor only; used in startForResult when no support
         * fragment is set.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            // With a plain Context, both fragment fields stay null, and startForResult falls
            // through to the context branch.
            super(context, ReminderEditorDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity supplies the context; it is null when the fragment is
            // detached.
            super(fragment.getActivity(), ReminderEditorDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ReminderEditorDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-null supportFragment takes the first branch, so a builder made from a support
            // fragment always reports its result to that fragment.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context gets the result in its own onActivityResult, under
                        // requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, requestCode is not used and no
                        // result is delivered.
                        context.startActivity(intent , lastOptions);
                    }
                }
            }
            // Returned on every branch with the builder's context, even where no result will
            // arrive.
            return new PostActivityStarter(context);
        }

    }

}
