package kr.dralaria.myduty.helpers;

import android.graphics.Color;

import com.roomorama.caldroid.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.HHmmModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Colour and date helpers of the calendar views.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static Calendar getCalendar() {
        return DateTimeUtils.getCalendar();
    }

    public static HHmmModel getHHmmModelByHHmmPlain(String hhmm) {
        return DateTimeUtils.getHHmmModelByHHmmPlain(hhmm);
    }

    /**
     * The colour faded by blurPercent: 60 keeps 40% of its opacity.
     */
    public static int getColorBlur(int color, int blurPercent) {
        int alpha = Color.alpha(color) * (100 - blurPercent) / 100;
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * True when the day falls in the sixth week row of its month's grid, or of the grid of the
     * month before it, for the user's first day of the week.
     */
    public static boolean containInSixWeek(Integer year, Integer month, Integer day) {
        int startDayOfWeek = Calendar.SUNDAY;
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel != null && myDutyModel.getSetupScreenModel() != null) {
            startDayOfWeek = myDutyModel.getSetupScreenModel().getStartDayOfWeek();
        }

        DateTime date = new DateTime(year, month, day, 0, 0, 0, 0);
        int prevMonth = month == 1 ? 12 : month - 1;
        int prevYear = month == 1 ? year - 1 : year;
        return inSixthWeek(CalendarHelper.getFullWeeks(month, year, startDayOfWeek, true), date)
                || inSixthWeek(CalendarHelper.getFullWeeks(prevMonth, prevYear, startDayOfWeek, true), date);
    }

    private static boolean inSixthWeek(ArrayList<DateTime> days, DateTime date) {
        for (int i = 35; i < days.size(); i++) {
            if (days.get(i).isSameDayAs(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "yyyy.MM.dd 오후 h:mm" in Korean time, for logs.
     */
    public static String getYyyyMMddHHmmWithMeridiemKorea(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd a h:mm", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date(millis));
    }
}
