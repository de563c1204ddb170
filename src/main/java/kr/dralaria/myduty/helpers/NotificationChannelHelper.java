/*
 * Registers the app's notification channels with the system NotificationManager.
 * createNotificationChannels builds five channel descriptions from NotificationChannelEnum (app
 * update, duty, calendar event, push and auto vibrate mode), each with its own importance and
 * vibration setting. It then hands each one to createNotificationChannelIfAbsent, which creates a
 * channel only when none with that id exists yet. Because existing channels are left as they are,
 * calling it again changes nothing for channels already created.
 */
package kr.dralaria.myduty.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.models.NotificationChannelModel;

public class NotificationChannelHelper {

    private static void createNotificationChannelIfAbsent(Context context, NotificationChannelModel notificationChannelModel) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup by id decides the outcome. An existing channel is kept as it is, so changing
        // the name, importance or vibration here does not reach devices that already have that id.
        final NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelModel.getId());


        if(notificationChannel != null) {
            // already created
            return;
        }

        final NotificationChannel newNotificationChannel = new NotificationChannel(notificationChannelModel.getId(), notificationChannelModel.getName(), notificationChannelModel.getImportance());
        newNotificationChannel.setDescription(notificationChannelModel.getDescription());
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its private
        // content there.
        newNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        if (notificationChannelModel.isEnableVibration()) {
            newNotificationChannel.enableVibration(true);
            // The first value is the wait before starting, and the rest alternate vibrate and
            // pause, in milliseconds: wait 100, vibrate 200, pause 100, vibrate 200.
            newNotificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
        } else {
            // Vibration is switched off explicitly rather than left to the channel default.
            newNotificationChannel.enableVibration(false);
        }

        notificationManager.createNotificationChannel(newNotificationChannel);
    }

    /**
     * NotificationChannel 들 생성
     */
    public static void createNotificationChannels(Context context) {

        // Channels are created in the order they are added below.
        final List<NotificationChannelModel> notificationChannelList = new LinkedList<>();

        // 앱 업데이트 Channel
        NotificationChannelEnum notificationChannelEnum = NotificationChannelEnum.APP_UPDATE;
        // The app update channel uses IMPORTANCE_HIGH without vibration, one step below the duty,
        // calendar and push channels.
        NotificationChannelModel autoVibrateModeChannel = new NotificationChannelModel.Builder()
                .id(notificationChannelEnum.getId(context))
                .name(notificationChannelEnum.getName(context))
                .description(notificationChannelEnum.getDescription(context))
                .importance(NotificationManager.IMPORTANCE_HIGH)
                .enableVibration(false)
                .build();
        notificationChannelList.add(autoVibrateModeChannel);

        // 근무 Channel
        notificationChannelEnum = NotificationChannelEnum.DUTY;
        // The duty, calendar event and push channels all use IMPORTANCE_MAX; of these, only the
        // calendar event and push channels vibrate.
        NotificationChannelModel notificationChannelModel = new NotificationChannelModel.Builder()
                .id(notificationChannelEnum.getId(context))
                .name(notificationChannelEnum.getName(context))
                .description(notificationChannelEnum.getDescription(context))
                .importance(NotificationManager.IMPORTANCE_MAX)
                .enableVibration(false)
                .build();
        notificationChannelList.add(notificationChannelModel);

        // 캘린더 일정관련 Channel
        notificationChannelEnum = NotificationChannelEnum.CALENDAR_EVENT;
        notificationChannelModel = new NotificationChannelModel.Builder()
                .id(notificationChannelEnum.getId(context))
                .name(notificationChannelEnum.getName(context))
                .description(notificationChannelEnum.getDescription(context))
                .importance(NotificationManager.IMPORTANCE_MAX)
                .enableVibration(true)
                .build();
        notificationChannelList.add(notificationChannelModel);

        // 푸시 Channel
        notificationChannelEnum = NotificationChannelEnum.PUSH;
        notificationChannelModel = new NotificationChannelModel.Builder()
                .id(notificationChannelEnum.getId(context))
                .name(notificationChannelEnum.getName(context))
                .description(notificationChannelEnum.getDescription(context))
                .importance(NotificationManager.IMPORTANCE_MAX)
                .enableVibration(true)
                .build();
        notificationChannelList.add(notificationChannelModel);

        // 자동진동모드 Channel
        notificationChannelEnum = NotificationChannelEnum.AUTO_VIBRATE_MODE;
        // Of the five channels, auto vibrate mode is the only one at IMPORTANCE_LOW.
        autoVibrateModeChannel = new NotificationChannelModel.Builder()
                .id(notificationChannelEnum.getId(context))
                .name(notificationChannelEnum.getName(context))
                .description(notificationChannelEnum.getDescription(context))
                .importance(NotificationManager.IMPORTANCE_LOW)
                .enableVibration(false)
                .build();
        notificationChannelList.add(autoVibrateModeChannel);


        // Each channel is checked and created separately, so an id that already exists does not
        // stop the others.
        for (NotificationChannelModel channelModel : notificationChannelList) {
            createNotificationChannelIfAbsent(context, channelModel);
        }

    }
}
