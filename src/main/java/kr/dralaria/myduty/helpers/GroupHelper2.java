/*
 * Keeps two capped text logs in shared preferences, one for alarm registrations and one for alarm
 * results, each stored as a JSON array of formatted lines with the newest first. Adding a line
 * reads the array, trims it, prepends the line and writes it back; reading joins the lines, and
 * clearing stores an empty value, which reading treats as no entries. Adding a result also sends
 * the results log to the error reporter when the app's version name contains report.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.myduty.enums.PreferenceEnum;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ErrorReporter;

public class GroupHelper2 {
    private static final int MAX_RECORDS = 50;

    private static void appendLog(Context context, String key, HeaderStatusEnum status, String name1, String name2) {
        Type type = new TypeToken<List<String>>() {}.getType();
        Gson gson = GsonProvider.getInstance();
        String value = SharedPrefs.get(key, "");

        List<String> items;
        if (value.isEmpty()) {
            items = new ArrayList<>();
        } else {
            items = gson.fromJson(value, type);
        }

        // Removing the last, oldest line before prepending keeps the list at 50: a full list of 50
        // drops to 49 and returns to 50 with the new line.
        if (items.size() >= MAX_RECORDS) {
            items.remove(items.size() - 1);
        }

        Calendar c = DateTimeUtils.getCalendar();
        // The stamp holds month, day, hour and minute with no year; for example, month index 2,
        // day 5 at 9:07 gives 03-05 09:07, since MONTH is zero-based.
        String dateTime = String.format("%02d-%02d %02d:%02d",
                (c.get(Calendar.MONTH) + 1),
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE));

        items.add(0, formatLine(dateTime, status, name1, name2));
        SharedPrefs.put(key, gson.toJson(items, type));
    }

    public static void addRegister(Context context, HeaderStatusEnum status, String name1, String name2) {
        appendLog(context, PreferenceEnum.EVENT_ALARM_REGISTERS.name(), status, name1, name2);
    }

    public static void addResult(Context context, HeaderStatusEnum status, String name1, String name2) {
        appendLog(context, PreferenceEnum.EVENT_ALARM_RESULTS.name(), status, name1, name2);
        // Runs after appendLog has written, so a report already includes the new line.
        sendResult(context);
    }

    private static void clearLog(String key) {
        SharedPrefs.put(key, "");
    }

    private static String readLog(String key) {
        String result = "";
        String value = SharedPrefs.get(key, "");
        if (value.isEmpty()) {
            return result;
        }

        Type type = new TypeToken<List<String>>() {}.getType();
        Gson gson = GsonProvider.getInstance();
        List<String> items = gson.fromJson(value, type);
        for (String item : items) {
            // Each line, the last one included, ends with a newline.
            result += item + "\n";
        }
        return result;
    }

    public static void clearRegister() {
        clearLog(PreferenceEnum.EVENT_ALARM_REGISTERS.name());
    }

    public static void clearResult() {
        clearLog(PreferenceEnum.EVENT_ALARM_RESULTS.name());
    }

    private static String formatLine(String dateTime, HeaderStatusEnum status, String name1, String name2) {
        // Only FAIL maps to F; every other status, including null, is written as S, giving lines
        // like [03-05 09:07] [S] [name1] name2.
        String statusText = (status == HeaderStatusEnum.FAIL) ? "F" : "S";
        return String.format("[%s] [%s] [%s] %s", dateTime, statusText, name1, name2);
    }

    public static String getRegister() {
        return readLog(PreferenceEnum.EVENT_ALARM_REGISTERS.name());
    }

    public static String getResult() {
        return readLog(PreferenceEnum.EVENT_ALARM_RESULTS.name());
    }

    public static void sendRegister(Context context) {
        String versionName = AndroidUtils.getApplicationVersionName(context);
        // Sends the raw stored JSON rather than the joined lines, and only when something is
        // stored.
        if (versionName.contains("report")) {
            String value = SharedPrefs.get(PreferenceEnum.EVENT_ALARM_REGISTERS.name(), "");
            if (value.isEmpty() == false) {
                ErrorReporter.testError("DebugModeHelper", "sendDutyAlarmRegister", value);
            }
        }
    }

    public static void sendResult(Context context) {
        String versionName = AndroidUtils.getApplicationVersionName(context);
        if (versionName.contains("report")) {
            String value = SharedPrefs.get(PreferenceEnum.EVENT_ALARM_RESULTS.name(), "");
            if (value.isEmpty() == false) {
                ErrorReporter.testError("EventAlarmMonitoringHelper", "sendResult", value);
            }
        }
    }
}
