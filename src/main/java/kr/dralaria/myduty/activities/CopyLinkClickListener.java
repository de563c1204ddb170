package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the copy-link item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class CopyLinkClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    CopyLinkClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
