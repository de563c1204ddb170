package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the Instagram share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class InstagramShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    InstagramShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
