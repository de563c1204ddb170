package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the WhatsApp share item of SetupIntroduceMyDutyActivity, handled by the activity's onClick.
 */
class WhatsappShareClickListener implements View.OnClickListener {
    private final SetupIntroduceMyDutyActivity activity;

    WhatsappShareClickListener(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
