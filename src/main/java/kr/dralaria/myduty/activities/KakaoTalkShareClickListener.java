package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the KakaoTalk share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class KakaoTalkShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    KakaoTalkShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
