package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the SMS share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class SmsShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    SmsShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
