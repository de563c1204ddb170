package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the hamster field of GroupInvitationActivity, handled by the activity's onClick.
 */
class HamsterClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    HamsterClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
