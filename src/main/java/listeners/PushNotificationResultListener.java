package listeners;

import kr.dralaria.api.models.PushNotificationModel;

/**
 * Told a boolean result together with the push notification settings it came with.
 */
public interface PushNotificationResultListener {
    void onResult(boolean result, PushNotificationModel model);
}
