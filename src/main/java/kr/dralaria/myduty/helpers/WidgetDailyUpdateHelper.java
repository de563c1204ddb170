package kr.dralaria.myduty.helpers;

import java.util.Calendar;
import java.util.Locale;

import kr.dralaria.core.misc.DebugLog;

/**
 * Stores, for each widget key, the last local day an update finished, as yyyyMMdd. This lets a
 * widget update at most once per day.
 */
public class WidgetDailyUpdateHelper {
    private static final String keyPrefix = "widget_daily_update_";

    private static String getLastUpdateDate(final String widgetKey) {
        return SharedPrefs.get(keyPrefix + widgetKey, "");
    }

    private static String getTodayDate() {
        Calendar calendar = DateTimeUtils.getCalendar();
        // Locale.US keeps the digits ASCII. MONTH is zero-based, hence the +1: 5 March 2024
        // becomes "20240305".
        return String.format(Locale.US, "%04d%02d%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 지정된 위젯의 업데이트 기록을 초기화
     */
    public static void clearUpdateRecord(final String widgetKey) {
        // An empty string never equals a formatted date, so the next needsDailyUpdate call returns
        // true.
        SharedPrefs.put(keyPrefix + widgetKey, "");
        DebugLog.log("WidgetDailyUpdateHelper | " + widgetKey + " | update record cleared");
    }

    /**
     * 지정된 위젯의 업데이트 실행 (중복 실행 방지)
     * 업데이트 완료 후 자동으로 완료 기록을 남김
     *
     * @return true: 업데이트 성공, false: 업데이트 중복 실행으로 스킵되었거나 실패함
     */
    public static boolean executeUpdate(final String widgetKey, final UpdateAction action) {
        // The day is recorded only after action returns normally. Any exception, including the
        // in-progress skip, leaves the old date, so a later check retries.
        try {
            DebugLog.log("WidgetDailyUpdateHelper | executing update | " + widgetKey);
            action.execute();
            markUpdateCompleted(widgetKey);
            return true;
        } catch (widgetupdate.UpdateInProgressException e) {
            DebugLog.log("WidgetDailyUpdateHelper | " + widgetKey + " | update skipped (already in progress): " + e.getMessage());
            return false;
        } catch (Exception e) {
            DebugLog.log("WidgetDailyUpdateHelper | " + widgetKey + " | update failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 지정된 위젯의 업데이트 완료 기록
     */
    public static void markUpdateCompleted(final String widgetKey) {
        String today = getTodayDate();
        SharedPrefs.put(keyPrefix + widgetKey, today);
        DebugLog.log("WidgetDailyUpdateHelper | " + widgetKey + " | marked as updated: " + today);
    }

    /**
     * 지정된 위젯의 일일업데이트 필요여부 반환
     *
     * @return true: 오늘 아직 업데이트되지 않음(업데이트 필요), false: 오늘 이미 업데이트됨
     */
    public static boolean needsDailyUpdate(final String widgetKey) {
        String today = getTodayDate();
        String lastUpdate = getLastUpdateDate(widgetKey);
        boolean needsUpdate = !today.equals(lastUpdate);
        DebugLog.log("WidgetDailyUpdateHelper | " + widgetKey + " | today:" + today + " | last:" + lastUpdate + " | needsUpdate:" + needsUpdate);
        return needsUpdate;
    }

    /**
     * 위젯 업데이트 액션을 정의하는 함수형 인터페이스
     */
    public interface UpdateAction {
        void execute() throws Exception;
    }
}
