package kr.dralaria.myduty.helpers;

import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Holidays of the user's holiday calendar.
 */
public final class HolidayHelper {
    private HolidayHelper() {
    }

    /**
     * True when the user has a holiday calendar and shows it.
     */
    public static boolean isVisibleHolidayCalendar() {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            return false;
        }
        CalendarModel holidayCalendar = myDutyModel.getHolidayCalendarModel();
        return holidayCalendar != null && CalendarManager.getInstance().getCalendarVisibleState(holidayCalendar.getId());
    }

    /**
     * True when the holiday calendar is shown and the day ("yyyyMMdd" or "yyyy-MM-dd") is a day
     * off holiday.
     */
    public static boolean isRealHoliday(boolean holidayCalendarVisible, String date) {
        if (!holidayCalendarVisible || date == null) {
            return false;
        }
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        HolidayModel holidayModel = myDutyModel == null ? null : myDutyModel.getHolidayModel();
        if (holidayModel == null) {
            return false;
        }
        String key = date;
        if (date.length() == 8) {
            key = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return holidayModel.isRealHoliday(key);
    }
}
