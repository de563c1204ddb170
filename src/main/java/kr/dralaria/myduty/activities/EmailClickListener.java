package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the email field of GroupInvitationActivity, handled by the activity's onClick.
 */
class EmailClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    EmailClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
