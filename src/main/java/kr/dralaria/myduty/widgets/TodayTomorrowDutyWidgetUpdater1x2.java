/*
 * Renders a 1x2 widget with a year.month header, today's and tomorrow's day labels and both days'
 * duty names, all drawn as text bitmaps in the app's current typeface. update reads the date
 * widgetHelper already holds (it does not call today()), loads that month's schedule map and the
 * holiday setting, draws the header, then the two day labels and the two duty names. Day labels
 * use the weekend color for Sundays and holidays, while duty names are always black. dutySchedules
 * is shared state that drawDutyImage reloads for each target's own month, so tomorrow's duty is
 * found even when tomorrow falls in the next month.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;

public class TodayTomorrowDutyWidgetUpdater1x2 {
    /**
     * Selects which date drawDutyImage resolves: the helper's date or the day after it.
     */
    public enum DayTarget {TODAY, TOMORROW}

    /**
     * Schedule map keyed by yyyy-MM-dd; set by update for the helper's month, then overwritten by
     * each drawDutyImage call with its target's month.
     */
    private Map<String, DutyScheduleModel> dutySchedules;
    /**
     * Set in update before the day labels are drawn, because getDayColor reads it.
     */
    private boolean holidayVisible;

    private final Resources resources;
    private final WidgetHelper widgetHelper;

    public TodayTomorrowDutyWidgetUpdater1x2(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();
    }

    /**
     * Exposes the same helper whose date update and the draw methods read.
     */
    public WidgetHelper getWidgetHelper() {
        return widgetHelper;
    }

    // 요일, 날짜색상 처리
    private int getDayColor(Context context, Calendar calendar, long millis) {
        // The caller's calendar is moved to millis and left there; drawTodayTomorrowDays reuses
        // one calendar for both days.
        calendar.setTimeInMillis(millis);
        // Calendar months start at 0, so one is added; the holiday key is yyyyMMdd with ASCII
        // digits.
        String yearMonthDay = String.format(Locale.US, "%d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        boolean isHoliday = HolidayHelper.isRealHoliday(holidayVisible, yearMonthDay);
        // Sunday is detected through date4j's weekday for the same date, compared with
        // CaldroidFragment.SUNDAY.
        boolean isSunday = DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)).getWeekDay() == CaldroidFragment.SUNDAY;

        int dayTextColor;
        if (isSunday || isHoliday) {
            dayTextColor = ContextCompat.getColor(context, R.color.widget_weekend_color);
        } else {
            dayTextColor = ContextCompat.getColor(context, R.color.common_color_black);
        }

        return dayTextColor;
    }

    private Bitmap createTextBitmap(Context context, String text, int size, int color) {
        // Padding is a ninth of the size per side, and the height is size / 0.75 with the baseline
        // at size; for size 27 this gives padding 3, height 36 and baseline 27.
        int padding = size / 9;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontManager.getInstance().getCurrentTypeFace(context));
        textPaint.setColor(color);
        textPaint.setTextSize(size);

        int bmpWidth = (int) (textPaint.measureText(text) + padding * 2);
        int bmpHeight = (int) (size / 0.75);
        float baseline = size;

        Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawText(text, padding, baseline, textPaint);

        return bmp;
    }

    private void drawTodayTomorrowDays(Context context, RemoteViews views, SupportLanguageEnum supportLanguageEnum) {
        // Today's day comes from widgetHelper's fields and tomorrow's from the day after them, so
        // a 23- or 25-hour day (a clock change) still gives the next date.
        int day_today = widgetHelper.getDay();
        Calendar calendar = DateTimeUtils.getCalendar();

        // 오늘 색상 관련 정보
        long todayMillis = widgetHelper.getMillis();
        // The weekday is abbreviated and localized by DateUtils for the context's locale.
        String weekTodayString = DateUtils.formatDateTime(context, todayMillis, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
        int colorDayToday = getDayColor(context, calendar, todayMillis);

        // 내일 관련 정보
        long tomorrowMillis = DateTimeUtils.getMillis(widgetHelper.getYear(), widgetHelper.getMonth(), day_today + 1);
        String weekTomorrowString = DateUtils.formatDateTime(context, tomorrowMillis, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
        calendar.setTimeInMillis(tomorrowMillis);
        // Tomorrow's day number is read back from the calendar rather than computed as day_today +
        // 1, so it comes from tomorrowMillis itself.
        int day_tomorrow = calendar.get(Calendar.DATE);
        int colorDayTomorrow = getDayColor(context, calendar, tomorrowMillis);

        String toDayString;
        String tomorrowString;

        // Korean, Japanese and Simplified Chinese put the day first, like "5 (Mon)"; other
        // languages put the weekday first, like "Mon, 5".
        if (supportLanguageEnum == SupportLanguageEnum.KOREAN
                || supportLanguageEnum == SupportLanguageEnum.JAPANESE
                || supportLanguageEnum == SupportLanguageEnum.SIMPLIFIED_CHINESE) {
            toDayString = String.format("%d (%s)", day_today, weekTodayString);
            tomorrowString = String.format("%d (%s)", day_tomorrow, weekTomorrowString);
        } else {
            toDayString = String.format("%s, %d", weekTodayString, day_today);
            tomorrowString = String.format("%s, %d", weekTomorrowString, day_tomorrow);
        }

        // Both labels share one size and differ only in color.
        int daySize = (int) resources.getDimension(R.dimen.widget_today_tomorrow_duty_1x2_textsize_day);

        // 일 표시 영역 비트맵 및 스타일 설정
        views.setImageViewBitmap(R.id.widget_today_tomorrow_duty_1x2_today_day_imageview, createTextBitmap(context, toDayString, daySize, colorDayToday));
        views.setImageViewBitmap(R.id.widget_today_tomorrow_duty_1x2_tomorrow_day_imageview, createTextBitmap(context, tomorrowString, daySize, colorDayTomorrow));
    }

    private void drawDutyImages(Context context, RemoteViews views) {
        String toDayString;
        String tomorrowString;
        int daySize = (int) resources.getDimension(R.dimen.widget_today_tomorrow_duty_1x2_textsize_duty);
        // Duty names in this widget are always black, unlike the colored day labels.
        int dayTextColor = Color.BLACK;

        // Null means update found no schedules for the current month; today's row then shows the ":D"
        // placeholder and tomorrow is looked up in its own month.
        if (dutySchedules == null) {
            // 오늘날짜 근무 출력
            toDayString = ":D";
            views.setImageViewBitmap(R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview, createTextBitmap(context, toDayString, daySize, dayTextColor));

            // 내일날짜 근무 출력
            drawDutyImage(context, views, DayTarget.TOMORROW, R.id.widget_today_tomorrow_duty_1x2_tomorrow_duty_imageview, daySize, dayTextColor);
        } else {
            // 오늘날짜 근무 출력
            drawDutyImage(context, views, DayTarget.TODAY, R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview, daySize, dayTextColor);

            // 내일날짜 근무 출력
            drawDutyImage(context, views, DayTarget.TOMORROW, R.id.widget_today_tomorrow_duty_1x2_tomorrow_duty_imageview, daySize, dayTextColor);
        }
    }

    private void drawDutyImage(Context context, RemoteViews views, DayTarget target, int resourceID, int daySize, int dayTextColor) {
        // Starts from the helper's date; the TOMORROW branch replaces all three parts, so year and
        // month follow tomorrow.
        int year = widgetHelper.getYear();
        int month = widgetHelper.getMonth();
        int day = widgetHelper.getDay();

        // Tomorrow's date is the day after the helper's, which rolls over month and year ends.
        // Calendar months are zero-based, hence the +1.
        if (target == DayTarget.TOMORROW) {
            long tomorrowMillis = DateTimeUtils.getMillis(year, month, day + 1);
            Calendar calendar = DateTimeUtils.getCalendar();
            calendar.setTimeInMillis(tomorrowMillis);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
        }

        // Zero-padded dashed key with ASCII digits; for example, month 3 and day 7 give -03-07.
        String yearMonthDay = String.format(Locale.US, "%d-%02d-%02d", year, month, day);

        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();
        // Reloaded for the target's month, so a tomorrow in the next month is looked up in that
        // month's map; this overwrites the shared field.
        this.dutySchedules = myDuty != null ? myDuty.getDutyScheduleModelMap(year, month) : null;

        if (dutySchedules == null) {
            views.setImageViewBitmap(resourceID, createTextBitmap(context, ":D", daySize, dayTextColor));
            return;
        }

        // 해당 날짜에 대한 근무 일정을 가져온다.
        DutyScheduleModel dutySchedule = dutySchedules.get(yearMonthDay);

        // This check and the one below each draw ":D": when there is no schedule for the date, no
        // unit id, or no duty model for that id.
        if (dutySchedule == null || dutySchedule.getDutyUnitId() == null) {
            views.setImageViewBitmap(resourceID, createTextBitmap(context, ":D", daySize, dayTextColor));
            return;
        }

        // 해당 날짜에 유효한 근무 설정이 있는지 체크한다.
        DutyModel duty = DutyManager.getInstance().getDutyModel(dutySchedule.getDutyUnitId());
        if (duty == null) {
            views.setImageViewBitmap(resourceID, createTextBitmap(context, ":D", daySize, dayTextColor));
            return;
        }

        // Only the name is drawn; the duty's own colors are not applied in this widget.
        views.setImageViewBitmap(resourceID, createTextBitmap(context, duty.name, daySize, dayTextColor));
    }

    public void update(Context context, RemoteViews views) {
        // Reads the helper's date as it stands, since today() is not called here.
        int year = widgetHelper.getYear();
        int month = widgetHelper.getMonth();

        // 해당 년, 월의 근무 일정
        MyDuty.openUserDataManager();
        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();
        // A missing user model leaves dutySchedules null, which drawDutyImages treats as no
        // schedule for today.
        this.dutySchedules = myDuty != null ? myDuty.getDutyScheduleModelMap(year, month) : null;

        // 날짜 글자 스타일 처리
        SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());
        this.holidayVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 년.월 이미지
        String dateString = year + "." + month;
        int dateSize = (int) resources.getDimension(R.dimen.widget_today_tomorrow_duty_1x2_textsize_date);
        int dateColor = ContextCompat.getColor(context, R.color.screen_color_soft_red);

        // The header is year and month joined by a dot without zero padding, so month 3 shows as
        // .3 after the year.
        views.setImageViewBitmap(R.id.widget_today_tomorrow_duty_1x2_date_imageview, createTextBitmap(context, dateString, dateSize, dateColor));

        // 오늘, 내일, 날짜 관련 정보
        drawTodayTomorrowDays(context, views, supportLanguageEnum);
        // Both draw steps run after holidayVisible and dutySchedules are set above, because the
        // day colors and the null check depend on them.
        drawDutyImages(context, views);
    }
}
