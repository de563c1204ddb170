package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the KakaoTalk field of GroupInvitationActivity, handled by the activity's onClick.
 */
class KakaoTalkClickListener implements View.OnClickListener {
    private final GroupInvitationActivity activity;

    KakaoTalkClickListener(GroupInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
