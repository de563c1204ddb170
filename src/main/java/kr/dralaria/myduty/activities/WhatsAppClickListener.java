package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the WhatsApp field of GroupInvitationActivity, handled by the activity's onClick.
 */
class WhatsAppClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    WhatsAppClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
