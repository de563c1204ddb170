/*
 * Handles the logout response by clearing local session state, stored member data and an ad-button
 * preference, then posting an app-close event and finishing the activity it was given.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;

import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.AuthManager;
import kr.dralaria.myduty.managers.SessionManager;
import kr.dralaria.myduty.models.EventBusModel;

class LogoutCallback extends ApiCallback<String> {
    final Activity activity;

    LogoutCallback(Activity controller) {
        this.activity = controller;
    }

    @Override
    public boolean isMustCallbackUi() {
        return true;
    }

    @Override
    public void onDeliverResponse(String SNS_TYPE) {
        // Failures in either manager's logout are swallowed so that the clearing, the close event
        // and finish() below still run. The response string is not used.
        try {
            AuthManager.getInstance().logout();
            SessionManager.getInstance().logout();
        } catch (Exception e) {
        }
        LogoutHelper.clearMemberData();
        SharedPrefs.put("KEY_PREV_AD_BUTTONS", "");

        de.greenrobot.event.EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_APP, null));
        activity.finish();
    }
}
