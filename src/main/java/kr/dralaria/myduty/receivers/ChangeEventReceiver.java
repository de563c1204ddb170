/*
 * Reacts to a broadcast by scheduling, two seconds later on the shared handler from CommonManager,
 * a reload of calendar events. The runnable skips the reload when ActivityStackManager reports
 * isTopPackage as true. Otherwise it opens the user data and then calls loadEvent, in that order.
 */
package kr.dralaria.myduty.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.managers.ActivityStackManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;

public class ChangeEventReceiver extends BroadcastReceiver {
    private Runnable loadEventRunnable = new Runnable() {
        @Override
        public void run() {
            // When this check is true, neither the user data nor the events are loaded for this
            // broadcast.
            if (ActivityStackManager.getInstance().isTopPackage()) {
                return;
            }

            DebugLog.log("ChangeEventReceiver | loadEventRunnable");
            // A process the change started has not read the member's data yet (the reminders are set only for a member).
            MyDuty.openUserDataManager();
            CalendarManager.getInstance().loadEvent();
        }
    };

    public ChangeEventReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One Runnable instance is reused; each broadcast posts it once more, and earlier pending
        // posts are not removed.
        CommonManager.getInstance().getHandler().postDelayed(loadEventRunnable, 2000);
    }
}
