/*
 * Assigns four consecutive years to the constants from the current date, once, when the class
 * initializes. From June onward the window moves one year ahead.
 */
package kr.dralaria.api.enums;

import java.util.Calendar;

public enum  HappyDayYearEnum {

    THREE_YEARS_AGO,
    TWO_YEARS_AGO,
    LAST_YEAR ,
    THIS_YEAR,
    ;

    HappyDayYearEnum() {}

    private int year;

    static {
        // 초기화 블록에서 값을 설정
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH는 0부터 시작

        // For a current year Y, in May THIS_YEAR is Y; from June it is Y+1, so THREE_YEARS_AGO
        // becomes Y-2.
        if (month >= 6) {
            year += 1; // 1년 더하기
        }

        THIS_YEAR.setYear(year);
        LAST_YEAR.setYear(year - 1);
        TWO_YEARS_AGO.setYear(year - 2);
        THREE_YEARS_AGO.setYear(year - 3);

    }
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
