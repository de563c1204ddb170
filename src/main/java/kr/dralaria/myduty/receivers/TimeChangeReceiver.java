/*
 * Turns the system's once-a-minute ACTION_TIME_TICK broadcast into an EVENT_SYSTEM_TIME_CHANGE
 * message on the default EventBus. The receiver is registered at run time against the context
 * given to the constructor, and the registered flag makes a repeated register or unregister call
 * do nothing.
 */
package kr.dralaria.myduty.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.EventBusModel;

public class TimeChangeReceiver extends BroadcastReceiver {

    private final Context context;
    /**
     * Tracks whether this instance is registered with context, since unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private boolean registered;

    public TimeChangeReceiver(Context context) {
        this.context = context;
        this.registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_TIME_TICK은 매 분마다 방송된다.
        final String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            String log = "TimeChangeReceiver | onReceive";
            DebugLog.log(log);

            EventBus.getDefault().post(
                    EventBusModel.build(EventBusMessageEnum.EVENT_SYSTEM_TIME_CHANGE, null));
        }
    }

    public void register() {
        if (registered) {
            return;
        }

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED);
        registered = true;
    }

    public void unregister() {
        if (!registered) {
            return;
        }

        context.unregisterReceiver(this);
        registered = false;
    }
}
