package kr.dralaria.myduty.activities;

import android.view.View;

/**
 * Click on the title bar close button of NotificationScheduleDialogActivity, handled by the activity's onClick.
 */
class CloseClickListener implements View.OnClickListener {
    private final NotificationScheduleDialogActivity activity;

    CloseClickListener(NotificationScheduleDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
