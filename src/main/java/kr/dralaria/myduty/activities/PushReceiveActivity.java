package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.PushMessageManager;

/**
 * Opened from a push notification: keeps the push payload and hands it on, to the running app or
 * through the splash screen, then closes.
 */
public class PushReceiveActivity extends FragmentActivity {

    public static final String INTENT_EXTRA_SERIALIZED_PUSH_DATA = "INTENT_EXTRA_SERIALIZED_PUSH_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receive(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receive(intent);
    }

    private void receive(Intent intent) {
        final String payload = intent.getStringExtra(INTENT_EXTRA_SERIALIZED_PUSH_DATA);
        if (payload != null && !payload.isEmpty()) {
            SharedPrefs.put(INTENT_EXTRA_SERIALIZED_PUSH_DATA, payload);
        }

        // Without loaded user data the app starts from the splash screen, which reads the payload.
        if (MyDuty.isOpenUserDataManager()) {
            PushMessageManager.getInstance().checkPushData(this);
        } else {
            SplashActivity.launchMyDuty(this);
        }
        finish();
    }
}
