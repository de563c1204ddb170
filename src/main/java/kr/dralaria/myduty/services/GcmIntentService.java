/*
 * Turns incoming Google Cloud Messaging intents into a single status-bar notification.
 * onHandleIntent checks the message type and passes ordinary data messages to processMessage.
 * processMessage copies every extra into a JSON string, builds the text from the "message" extra
 * with an optional "[title] " prefix, and reads the "sound" flag. showNotification counts the push
 * and posts a notification that opens GcmReceiveActivity with that text and the JSON copy.
 */
package kr.dralaria.myduty.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GcmReceiveActivity;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.receivers.GcmBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

// Google Cloud Messenging Service
public class GcmIntentService extends IntentService {

    /* 노티피케이션 ID */
    public static final int NOTIFICATION_ID = 40819;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                processMessage(intent);
            }
        }

        // Runs for every intent, whatever its type or content, so the receiver's wakeful hand-off
        // is always closed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }


    /**
     * 메세지 처리
     */
    private void processMessage(final Intent intent) {

        // 받아온 Extra를 JSON으로 복원
        JSONObject jsonObj = new JSONObject();
        Bundle extras = intent.getExtras();

        try {
            for (String key : extras.keySet()) {
                // If a put throws, the loop stops there, and the keys copied so far are still
                // serialized below.
                jsonObj.put(key, extras.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String serializedGcmBody = jsonObj.toString();

        DebugLog.log(this, "Received : " + jsonObj);

        // 제목이 있으면 [제목] 형태의 접두어를 붙인다.
        String title = intent.getStringExtra("title");
        String title_prefix = "";

        if (title != null && !title.isEmpty()) {
            // For example, a title of "Notice" gives the prefix "[Notice] ", and a missing or
            // empty title leaves no prefix.
            title_prefix = String.format("[%s] ", title);
        }

        // 메세지 PREFIX조정
        String message = intent.getStringExtra("message");

        // A missing or empty message ends processing here, so no notification is shown and the
        // push count is not increased.
        if (message == null || message.isEmpty()) {
            return;
        }

        message = String.format("%s", String.format("%s", message));
        message = String.format("%s%s", title_prefix, message);

        // 사운드가 있는지 없는지
        String soundYN = intent.getStringExtra("sound");
        boolean haveSound = true;

        if (soundYN != null && !soundYN.isEmpty()) {
            // Only the exact string "false" turns sound off. Values such as "False" or "0", or a
            // missing flag, keep the default of true.
            haveSound = !soundYN.equals("false");
        }

        showNotification(haveSound, message, serializedGcmBody);
    }

    /**
     * 노티피케이션을 보여준다.
     */
    private void showNotification(boolean haveSound, final String message, final String serializedGcmBody) {

        // 푸시 수신 카운트 증가
        UserRecordManager.getInstance().increaseReceivePushCount();

        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent launchIntent = new Intent(context, GcmReceiveActivity.class);
        launchIntent.putExtra("INTENT_EXTRA_MESSAGE", message);
        launchIntent.putExtra("INTENT_EXTRA_SERIALIZED_GCM_BODY", serializedGcmBody);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every push, so its
        // extras are replaced by those of the latest message.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setTicker(message)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true);

        if (haveSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
            // The pattern waits 0 ms and then vibrates for 500 ms. Silent pushes get neither sound
            // nor vibration.
            builder.setVibrate(new long[]{0, 500});
        }

        // The fixed ID means each new push replaces the previous notification instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
