package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the Twitter share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class TwitterShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    TwitterShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
