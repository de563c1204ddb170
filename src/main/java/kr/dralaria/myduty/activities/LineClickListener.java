package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the Line field of GroupInvitationActivity, handled by the activity's onClick.
 */
class LineClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    LineClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
