/*
 * Handles the Firebase instance-ID token refresh callback: it reads the current registration token
 * from FirebaseInstanceId, passes it to the push message manager's saveToken, and logs that a
 * refresh happened.
 */
package kr.dralaria.myduty.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.core.misc.DebugLog;

public class FirebaseIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        PushMessageManager.getInstance().saveToken(refreshedToken);

        DebugLog.log("FirebaseIdService | onTokenRefresh | token refreshed");
    }
}
