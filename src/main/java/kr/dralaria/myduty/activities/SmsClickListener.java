package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the SMS field of GroupInvitationActivity, handled by the activity's onClick.
 */
class SmsClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    SmsClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
