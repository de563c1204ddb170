/*
 * Schedules and shows one-shot alarm notifications described by a CommonAlarmModel. register
 * serializes the model to JSON, attaches it to a broadcast intent aimed at this receiver, and sets
 * an exact wake-up alarm at the model's millis. When that alarm fires, onReceive takes the JSON
 * back out, and showAlarmNotification rebuilds the model and posts a notification. Tapping the
 * notification opens UrlSchemeActivity with the model's url. The model id string is parsed as an
 * int in both paths and used as the request code and the notification id, so equal ids map to the
 * same alarm and the same notification.
 */
package kr.dralaria.myduty.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.models.CommonAlarmModel;

/**
 * 앱 공통 알람 수신용 BroadcastReceiver 입니다.
 */
public class CommonAlarmReceiver extends BroadcastReceiver {
    /**
     * The key under which register stores the JSON model and onReceive reads it back.
     */
    public static final String EXTRA_SERIALIZED_MODEL = "EXTRA_SERIALIZED_MODEL";

    //==============================================================================================
    // Override Method
    //==============================================================================================
    @Override
    public void onReceive(Context context, Intent intent) {
        final String serializedModel = intent.getStringExtra(EXTRA_SERIALIZED_MODEL);
        // Broadcasts without this extra end here and post no notification.
        if (serializedModel == null) {
            return;
        }

        // 알림 표시
        showAlarmNotification(context, serializedModel);
    }

    //==============================================================================================
    // Method
    //==============================================================================================

    /**
     * 알람을 보여줍니다.
     *
     * @param context         컨텍스트
     * @param serializedModel 알람 모델
     */
    private void showAlarmNotification(Context context, String serializedModel) {
        // 모델
        CommonAlarmModel model = GsonProvider.getInstance().fromJson(serializedModel, CommonAlarmModel.class);

        // 화면 이동용 인텐트 (UrlScheme)
        Intent intent = new Intent(context, UrlSchemeActivity.class);
        // The data URI is the same for every common alarm, so the url extra is what carries each
        // alarm's target.
        intent.putExtra("url", model.getUrl());
        intent.setData(UrlSchemeEnum.COMMON_ALARM.getUri());
        // The request code is the parsed id. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException outside any try, so it leaves onReceive. Because extras are not
        // part of PendingIntent matching, equal ids refer to the same PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(context,
                Integer.parseInt(model.getId()),
                intent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));

        // 알림 빌더
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, model.getChannelId());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(model.getContent()))
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker(model.getTitle())
                .setContentIntent(pi)
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_ALARM)
                .setAutoCancel(true);

        // 해당 조건일경우 사운드 넣어준다.
        if (model.isEnableSound()) {
            // Sound and a vibration pattern (wait 0 ms, vibrate 500 ms) are set only when the
            // model enables sound; otherwise the builder sets neither.
            builder.setDefaults(Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{0, 500});
        }

        // 알람 표시
        final int eventId = Integer.parseInt(model.getId());
        // The id is parsed again here and must match the request code above, so one alarm maps to
        // one notification slot.
        NotificationManager notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Posting with an id already showing replaces that notification instead of adding a second
        // one.
        notificationManager.notify(eventId, builder.build());
    }

    /**
     * 특정 이벤트를 해당 시간에 작동되도록 등록합니다.
     *
     * @param context 컨텍스트
     * @param model   이벤트 모델
     */
    public static void register(Context context, CommonAlarmModel model) {
        // GSON(Json)
        String serializedModel = CommonManager.getInstance().getGson().toJson(model, CommonAlarmModel.class);

        // Notification ID
        final int eventId = Integer.parseInt(model.getId());

        // 인텐트 설정
        Intent intent = new Intent(context, CommonAlarmReceiver.class);
        // The whole model travels as a JSON string, so onReceive needs nothing else to rebuild it.
        // It is written with CommonManager's Gson here and read with GsonProvider's instance in
        // showAlarmNotification.
        intent.putExtra(EXTRA_SERIALIZED_MODEL, serializedModel);

        // 펜딩 인텐트 설정
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                eventId,
                intent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));

        // 알람 설정
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 권한 체크
        if (PermissionManager.getInstance().canScheduleExactAlarm()) {
            // 등록
            try {
                // Reached only when canScheduleExactAlarm is true; otherwise register returns
                // without scheduling. RTC_WAKEUP treats millis as wall-clock epoch time and wakes
                // the device, and this call also fires while idle. Any exception is swallowed, and
                // the debug log below is still written.
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        model.getMillis(),
                        pendingIntent);

            } catch (Exception exception) {
                // nop
            }

            // 디버그 버전에서만 로그를 남긴다.
            if (DebugMenu.isDebugVersion()) {
                // eventId and model.getId() print the same value, once as the parsed int and once
                // as the raw string.
                String log = String.format("CommonAlarmReceiver | register | [%d] eI:%s, title:%s", eventId, model.getId(), model.getTitle());
                DebugLog.log(log);
            }
        }
    }
}
