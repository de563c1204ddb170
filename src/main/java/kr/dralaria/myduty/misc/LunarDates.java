/*
 * Converts between solar and lunar dates and formats a lunar date as text. Solar times or fields
 * become a LunaDate through SolarDateUtils and LunaDate.toLunaDate. Lunar fields, always taken as
 * a non-leap month, become a solar Date through toSolarDate. getLunaString also adjusts the 2017
 * leap-month numbering when the system language is Simplified Chinese.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.content.res.Resources;

import java.util.Date;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.models.YyyyMMddModel;

public class LunarDates {

    public static LunaDate getLunaDate(long timeMillis) {
        return LunaDate.toLunaDate(SolarDateUtils.toDate(timeMillis));
    }

    public static String getLunaString(Context context, long timeMillis) {
        return getLunaString(context, timeMillis, false);
    }

    public static YyyyMMddModel getSolarDate(String format3339, boolean useCurrentYear) {
        // A string that DateTimeUtils cannot parse gives null, and the method returns null at
        // once.
        YyyyMMddModel model = DateTimeUtils.getYyyyMMddModelFromFormat3339(format3339);
        if (model == null) {
            return null;
        }

        // 현재 년도로 계산한다.
        if (useCurrentYear) {
            // Only the year is replaced, so the parsed month and day are read as a lunar date in
            // the current year.
            model.year = DateTimeUtils.getNowWithYyyyMMddModel().year;
        }

        // The fields are read as a non-leap lunar date. If conversion fails, null is returned.
        final Date solarDate = new LunaDate(model.year, model.month, model.day, false).toSolarDate();
        if (solarDate == null) {
            return null;
        }
        return DateTimeUtils.getYyyyMMddModelFromMillis(solarDate.getTime());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public methods
    ///////////////////////////////////////////////////////////////////////////
    public static LunaDate getLunaDate(int year, int month, int day) {
        return LunaDate.toLunaDate(SolarDateUtils.toDate(year, month, day));
    }

    public static Date getSolarDate(int year, int month, int day) {
        // The month is always read as non-leap, so a leap month cannot be requested here.
        return new LunaDate(year, month, day, false).toSolarDate();
    }

    public static String getLunaString(Context context, long timeMillis, boolean abbreviated) {
        Date date = SolarDateUtils.toDate(timeMillis);
        LunaDate lunaDate = LunaDate.toLunaDate(date);

        // 간체 중국어일 때 2017년 윤달 표기를 보정한다.
        if (SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage()) == SupportLanguageEnum.SIMPLIFIED_CHINESE
            && lunaDate.getYear() == 2017) {
            // A leap 5th month becomes a plain 6th month, and a plain 6th month becomes a leap 6th
            // month. Other months and years are left as they are.
            if (lunaDate.getMonth() == 5 && lunaDate.isLeaf()) {
                lunaDate.setMonthAndLeaf(6, false);
            } else if (lunaDate.getMonth() == 6 && !lunaDate.isLeaf()) {
                lunaDate.setMonthAndLeaf(6, false);
                lunaDate.setLeaf(true);
            }
        }

        Resources r = context.getResources();

        // The abbreviated form has no prefix. The full form uses the localized "lunar" word
        // followed by a space.
        String lunar = abbreviated ? "" : r.getString(R.string.lunar) + " ";
        if (lunaDate.isLeaf()) {
            String leaf = abbreviated ? "*" : r.getString(R.string.leap_month) + " ";

            // A leap month replaces the lunar prefix. For example, leap month 6, day 3 gives
            // "*6.3" in abbreviated form, or the leap-month word, a space, and "6.3" in full form.
            return String.format("%s%d.%d",
                                 leaf,
                                 lunaDate.getMonth(),
                                 lunaDate.getDay());
        }

        return String.format("%s%d.%d",
                             lunar,
                             lunaDate.getMonth(),
                             lunaDate.getDay());
    }
}
