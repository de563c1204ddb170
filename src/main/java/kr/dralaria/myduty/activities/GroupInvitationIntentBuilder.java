package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Intent builder that GroupInvitationActivity_.intent(...) returns: starts GroupInvitationActivity_ from a context or a fragment.
 */
public class GroupInvitationIntentBuilder extends ActivityIntentBuilder<GroupInvitationIntentBuilder> {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public GroupInvitationIntentBuilder(Context context) {
        super(context, GroupInvitationActivity_.class);
    }

    public GroupInvitationIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), GroupInvitationActivity_.class);
        this.fragment = fragment;
    }

    public GroupInvitationIntentBuilder(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), GroupInvitationActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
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
