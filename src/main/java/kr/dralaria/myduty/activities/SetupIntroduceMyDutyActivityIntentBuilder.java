/*
 * Builds the Intent for SetupIntroduceMyDutyActivity_ and starts it from whatever created the
 * builder: a context, a framework fragment or an AndroidX fragment. Each fragment constructor uses
 * the fragment's activity as the context and keeps the fragment, so startForResult can start
 * through that fragment and the result comes back to it.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Intent builder that SetupIntroduceMyDutyActivity_.intent(...) returns: starts SetupIntroduceMyDutyActivity_ from a context or a fragment.
 */
public class SetupIntroduceMyDutyActivityIntentBuilder extends ActivityIntentBuilder<SetupIntroduceMyDutyActivityIntentBuilder> {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public SetupIntroduceMyDutyActivityIntentBuilder(Context context) {
        super(context, SetupIntroduceMyDutyActivity_.class);
    }

    public SetupIntroduceMyDutyActivityIntentBuilder(Fragment fragment) {
        // The fragment must be attached, since getActivity returns null otherwise.
        super(fragment.getActivity(), SetupIntroduceMyDutyActivity_.class);
        this.fragment = fragment;
    }

    public SetupIntroduceMyDutyActivityIntentBuilder(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), SetupIntroduceMyDutyActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Checks run from the most specific starter to the least: support fragment, then framework
        // fragment, then an Activity context. A plain non-Activity context cannot receive results,
        // so it falls back to startActivity and the request code is dropped.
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
