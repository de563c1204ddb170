package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.UserStatusHelper;

/**
 * N4: when the app goes to the background, it reports the member's settings, duties and placed widget types to the
 * server, once a day; a widget still placed the next day is reported again.
 */
public class UserStatusReportTest extends WidgetTestCase {
    private List<JsonObject> reports() {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject log : server.getLogs()) {
            if (log.get("kind").getAsString().equals("status")) {
                reports.add(log);
            }
        }
        return reports;
    }

    @Test
    public void goingToTheBackgroundReportsTheStatusOnceADay() {
        logInWithDuties();
        place(TodayDutyWidget1x1.class);
        ActivityController<TabbarActivity> tabbar = launch(TabbarActivity.class);

        // the home screen comes to the front: no process of the app is in the foreground any more
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        tabbar.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> !reports().isEmpty());
        JsonObject report = reports().get(0);
        assertEquals(userId, report.get("userId").getAsString());
        assertTrue(report.get("json").getAsJsonObject().get("ActiveWidgets").toString().contains("TodayDuty1x1"));
        assertTrue(report.toString(), report.get("json").getAsJsonObject().get("DutyAlarms").toString().contains(DUTY));

        tabbar.restart().resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleFor(500);
        assertEquals(1, reports().size());

        // the next day, the widget still placed is reported again
        SharedPrefs.put(UserStatusHelper.PREFERENCE_KEY, "");
        periodicUpdates();
        tabbar.restart().resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> reports().size() == 2);
        assertTrue(reports().get(1).get("json").getAsJsonObject().get("ActiveWidgets").toString().contains("TodayDuty1x1"));

        // another day the member leaves by Back: the tab bar, the last screen, closes
        SharedPrefs.put(UserStatusHelper.PREFERENCE_KEY, "");
        tabbar.restart().resume();
        tabbar.get().finish();
        tabbar.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> reports().size() == 3);
    }
}
