package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the KakaoStory share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class KakaoStoryShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    KakaoStoryShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
