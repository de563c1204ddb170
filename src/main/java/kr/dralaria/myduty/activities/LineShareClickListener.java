package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the Line share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class LineShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    LineShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
