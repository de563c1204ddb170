/*
 * Builds the intent for NotificationScheduleDialogActivity_ and remembers whether it was created
 * from a plain context, a framework fragment or a support fragment, so that startForResult can
 * return the result to that same caller.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Intent builder that NotificationScheduleDialogActivity_.intent(...) returns: starts NotificationScheduleDialogActivity_ from a context or a fragment.
 */
public class NotificationScheduleIntentBuilder extends ActivityIntentBuilder<NotificationScheduleIntentBuilder> {
    /**
     * At most one of these is set, depending on which constructor ran. Both are null for the
     * context constructor.
     */
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public NotificationScheduleIntentBuilder(Context context) {
        super(context, NotificationScheduleDialogActivity_.class);
    }

    public NotificationScheduleIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), NotificationScheduleDialogActivity_.class);
        this.fragment = fragment;
    }

    public NotificationScheduleIntentBuilder(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), NotificationScheduleDialogActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Support fragment first, then framework fragment, then an Activity context. A context
        // that is not an Activity cannot receive a result, so it falls back to startActivity,
        // which ignores requestCode.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
