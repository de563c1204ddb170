/*
 * Gson-mapped holiday list read from the "body" key, with an optional date-to-flag map for
 * lookups. isRealHoliday scans the list until makeRealHolidayMap has built the map, then answers
 * from the map alone.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class HolidayModel {
    /**
     * Non-static inner class, so each Holiday belongs to an enclosing HolidayModel; dates are
     * matched as exact strings.
     */
    public class Holiday {
        @SerializedName("date")
        public String date;

        @SerializedName("isRealHoliday")
        public boolean isRealHoliday;

        @SerializedName("country")
        public String country;

        @SerializedName("title")
        public String title;

        @SerializedName("day")
        public String day;

        @SerializedName("month")
        public String month;

        @SerializedName("year")
        public String year;
    }

    @SerializedName("body")
    public ArrayList<Holiday> holidayList;

    public String updateDate;

    /**
     * 공휴일 날짜와 휴일 여부의 hash map을 만들어둔다.
     */
    public HashMap<String, Boolean> realHolidayMap;
    /**
     * Reuses an existing map and overwrites entries by date, so a later duplicate date wins and
     * dates no longer in the list stay mapped. holidayList must be non-null or the loop throws.
     */
    public void makeRealHolidayMap() {
        if (realHolidayMap == null) {
            realHolidayMap = new HashMap<String, Boolean>();
        }

        for (HolidayModel.Holiday holiday : holidayList) {
            realHolidayMap.put(holiday.date, holiday.isRealHoliday);
        }
    }

    /**
     * map이 없으면 holidayList에서 날짜를 찾아 휴일 여부를 확인한다.
     */
    public boolean isRealHoliday(final String date_string) {
        boolean return_value = false;
        // Without a map, the isRealHoliday flag of the listed date decides; with the map, the
        // mapped flag decides.
        if (realHolidayMap == null) {
            if (holidayList != null) {
                for (HolidayModel.Holiday holiday : holidayList) {
                    // The first matching date wins here, while the map keeps the last one.
                    if (holiday.date.equals(date_string)) {
                        return_value = holiday.isRealHoliday;
                        break;
                    }
                }
            }
        } else {
            Boolean is_real_holiday = realHolidayMap.get(date_string);
            // A date absent from the map counts as not a real holiday.
            return_value = is_real_holiday != null ? is_real_holiday.booleanValue() : false;
        }

        return return_value;
    }
}
