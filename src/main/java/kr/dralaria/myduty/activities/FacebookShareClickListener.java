package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the Facebook share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class FacebookShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    FacebookShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
