/*
 * Holds the holidays read from the JSON body key and answers whether a given date is a real day
 * off.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HolidayModel {

    /**
     * Date parts are kept as separate strings alongside the combined date string.
     */
    public class Holiday{
        @SerializedName("title")
        public String title;          //공휴일 명칭
        @SerializedName("country")
        public String country;        //국가 (ex: KR)
        @SerializedName("year")
        public String year;           //년도 (ex:2017)
        @SerializedName("month")
        public String month;          //월 (ex:06)
        @SerializedName("day")
        public String day;            //일 (ex:20)
        @SerializedName("date")
        public String date;           //공휴일 날짜 (ex:2017-06-20)
        @SerializedName("isRealHoliday")
        public boolean isRealHoliday; //진짜 공휴일이면 true 공휴일로 인정되지만 오프는 없는 날은 false로 내려옴
    }

    @SerializedName("body")
    public List<Holiday> holidayList;

    /**
     * Returns true when an entry's date equals the argument and that entry is marked real. Two
     * entries on the same date, one real and one not, still give true, because a non-real match is
     * skipped instead of ending the loop. A null list gives false.
     */
    public boolean isRealHoliday(String date) {
        if (holidayList == null) {
            return false;
        }

        boolean  isRealHoliday = false;

        for (Holiday holiday : holidayList) {
            // Exact string comparison, so the argument must use the same format as the stored date
            // field.
            if (!holiday.date.equals(date)) {
                continue;
            }

            if (!holiday.isRealHoliday) {
                continue;
            }

            isRealHoliday = holiday.isRealHoliday;
        }

        return isRealHoliday;
    }
}
