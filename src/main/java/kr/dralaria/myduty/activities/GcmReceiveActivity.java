package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.GcmManager;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * 마이듀티 GCM 수신용 액티비티
 */
public class GcmReceiveActivity extends FragmentActivity
{
// Constants
    public static final String INTENT_EXTRA_MESSAGE = "INTENT_EXTRA_MESSAGE";

    public static final String INTENT_EXTRA_SERIALIZED_GCM_BODY = "INTENT_EXTRA_SERIALIZED_GCM_BODY";

// Override Methods (Activity Lifecycle)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is shown only briefly, because every path through storeGcmBody ends in
        // finish().
        setContentView(R.layout.activity_urlscheme);
        DebugLog.log(this);
        storeGcmBody();
    }
    @Override
    protected void onDestroy()
    {
        DebugLog.log(this);
        super.onDestroy();
    }

// Methods < Other methods >
    /**
     * 전달받은 GCM 본문이 있으면 KEY 로 저장한다
     */
    private void storeGcmBody()
    {
        Intent receivedMessage = getIntent();
        String serializedGcmBody = receivedMessage.getStringExtra(INTENT_EXTRA_SERIALIZED_GCM_BODY);
        // A null or empty body is not stored, so any value already under this key in SharedPrefs is
        // kept.
        if (serializedGcmBody != null && (!serializedGcmBody.isEmpty()))
            SharedPrefs.put(INTENT_EXTRA_SERIALIZED_GCM_BODY, serializedGcmBody);
        routeGcmBody();
    }

    /**
     * 사용자 데이터 매니저의 사용가능 여부를 판단한다.
     *  - 사용가능: 매니저에 데이터를 전달
     *  - 사용불가: 앱 스플래쉬 화면 진입
     */
    private void routeGcmBody()
    {
        // If the user data manager is not open, the stored body waits in SharedPrefs until the app
        // has started up through the splash screen.
        if (MyDuty.isOpenUserDataManager() == false)
        {
            launchSplash();
        } else
        {
            GcmManager.getInstance().checkGcmBody(this);
        }

        // This activity only hands off the push payload, so it always closes itself whichever
        // branch ran.
        finish();
    }

    /**
     * 앱 스플래쉬화면 진입
     */
    private void launchSplash()
    {
        SplashActivity.launchMyDuty(this);
    }
}
