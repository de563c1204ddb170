/*
 * Turns incoming Firebase data messages into a status-bar notification and stores new registration
 * tokens. onMessageReceived passes the data map to handleMyDutyData, which parses the "myduty"
 * entry and calls showNotification only if action, title and text are all read. showNotification
 * counts the push, posts a notification that opens PushReceiveActivity with the raw payload, and
 * then posts a logout event on the EventBus for DEVICE_LOGOUT. onNewToken hands each token to
 * PushMessageManager.
 */
package kr.dralaria.myduty.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.greenrobot.event.EventBus;

import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushReceiveActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.models.EventBusModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * A fixed id means each new push replaces the notification shown before it rather than
     * stacking.
     */
    public static final int NOTIFICATION_ID = 40819;

    private void handleMyDutyData(Map<String, String> data) {
        if (data == null) {
            return;
        }

        String payload = data.get("myduty");
        if (payload == null) {
            return;
        }

        // 파싱해서 action, title, text 뽑아냄
        String action = "";
        String title = "";
        String text = "";
        try {
            // Expects a JSON array whose first object has the string fields action, title and
            // text; an empty array, a plain object or a missing key throws, and the message is
            // dropped silently.
            JSONObject json = new JSONArray(payload).getJSONObject(0);
            action = json.getString("action");
            title = json.getString("title");
            text = json.getString("text");
        } catch (Exception ignored) {
            return;
        }

        showNotification(action, title, text, payload);
    }

    private void showNotification(String action, String title, String text, String payload) {
        // The push is counted before the notification is built, so it counts even if posting the
        // notification fails.
        UserRecordManager.getInstance().increaseReceivePushCount();

        Context applicationContext = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // push event를 포함한 PushReceiver 인텐트
        Intent intent = new Intent(applicationContext, PushReceiveActivity.class);
        // If PushReceiveActivity is already in the task, the activities above it are cleared and
        // that instance receives the intent instead of a new one starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_EXTRA_SERIALIZED_PUSH_DATA", payload);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelEnum.PUSH.getId(applicationContext));
        builder.setSmallIcon(R.drawable.notification_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setTicker(title)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, builder.build());

        // logout event 일 경우 무조건 fire!!
        if (action.equals("DEVICE_LOGOUT")) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_LOGOUT_FROM_PUSH, null));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLog.log("FirebaseMessageService | onMessageReceived");
        handleMyDutyData(remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String newToken) {
        DebugLog.log("FirebaseMessageService | onNewToken | newToken : " + newToken);
        super.onNewToken(newToken);

        PushMessageManager.getInstance().saveToken(newToken);
    }
}
