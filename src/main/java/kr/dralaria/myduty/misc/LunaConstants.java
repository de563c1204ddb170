package kr.dralaria.myduty.misc;

import android.icu.util.Calendar;
import android.icu.util.ULocale;


/**
 * Tables of the lunar calendar. LUNA_MONTH_TABLE[year - 1899][month - 1] is a code whose
 * DAYS_OF_MONTH entry gives that month's length and, when the month is followed by a leap month,
 * the leap month's length. The month lengths are taken from the platform's Korean lunisolar
 * (dangi) calendar of android.icu.
 */
public interface LunaConstants {
    int LUNA_START_YEAR = 1899;
    int LUNA_END_YEAR = 2051;

    int[][] DAYS_OF_MONTH = {
            {29},
            {30},
            {29, 29},
            {29, 30},
            {30, 29},
            {30, 30},
    };

    int[][] LUNA_MONTH_TABLE = LunaMonthTable.build();

    String[] HANGUL_DDI = {"쥐", "소", "호랑이", "토끼", "용", "뱀", "말", "양", "원숭이", "닭", "개", "돼지"};
    String[] HANJA_GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    String[] HANJA_JEE = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * Builds LUNA_MONTH_TABLE from the Korean (dangi) calendar.
     */
    final class LunaMonthTable {
        /* The dangi calendar's extended year of a lunar year is that year plus this. */
        private static final int EXTENDED_YEAR_OFFSET = 2333;

        private LunaMonthTable() {
        }

        static int[][] build() {
            int[][] table = new int[LUNA_END_YEAR - LUNA_START_YEAR][12];
            Calendar calendar = Calendar.getInstance(new ULocale("ko_KR@calendar=dangi"));
            for (int year = LUNA_START_YEAR; year < LUNA_END_YEAR; year++) {
                for (int month = 0; month < 12; month++) {
                    int days = getMonthLength(calendar, year, month, false);
                    int leapDays = getMonthLength(calendar, year, month, true);
                    table[year - LUNA_START_YEAR][month] = toCode(days, leapDays);
                }
            }
            return table;
        }

        /**
         * Days of the month; 0 when the year has no such (leap) month.
         */
        private static int getMonthLength(Calendar calendar, int year, int month, boolean leap) {
            calendar.clear();
            calendar.set(Calendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.IS_LEAP_MONTH, leap ? 1 : 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (calendar.get(Calendar.IS_LEAP_MONTH) != (leap ? 1 : 0) || calendar.get(Calendar.MONTH) != month) {
                return 0;
            }
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private static int toCode(int days, int leapDays) {
            int code = days == 30 ? 2 : 1;
            if (leapDays > 0) {
                code = (days == 30 ? 5 : 3) + (leapDays == 30 ? 1 : 0);
            }
            return code;
        }
    }
}
