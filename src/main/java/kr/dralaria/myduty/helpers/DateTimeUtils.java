/*
 * Converts between epoch milliseconds, Calendar objects, 1-based year/month/day values, "yyyyMMdd"
 * and "HHmm" strings, RFC 3339 texts and month ranges. All methods are static and keep no state:
 * each Calendar comes from getCalendar(), so it carries the device's default time zone and locale,
 * and each formatting call builds its own SimpleDateFormat. Month ranges are computed on a single
 * month count (year * 12 + month - 1), so they cross year boundaries without special cases.
 * Parsers do not throw on bad text: the date parsers return null and the time parser returns
 * 00:00.
 */
package kr.dralaria.myduty.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.HHmmModel;
import kr.dralaria.myduty.models.YyyyMMddModel;

/**
 * Date and time conversions of the app. Months are 1-based (1 = January) in every argument and
 * model here, as in YyyyMMddModel; "yyyyMMdd" and "HHmm" strings are called plain.
 */
public final class DateTimeUtils {
    /**
     * XXX prints the zone offset with a colon, e.g. +09:00, as RFC 3339 writes it.
     */
    private static final String FORMAT_3339 = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * Here 'Z' is a literal, so the text is only right when the formatter is set to UTC, as
     * getUtcFormat3339 does.
     */
    private static final String FORMAT_3339_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /* Days from 0000-01-01 to 1970-01-01 in the proleptic Gregorian calendar. */
    private static final int DAYS_FROM_ZERO_YEAR_TO_EPOCH = 719528;

    /**
     * A fixed 24-hour day is correct in getDaysFromZeroYear because it divides local wall-clock
     * millis, where every day has this length.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateTimeUtils() {
    }

    // ============================================ //
    // Calendar
    // ============================================ //

    public static Calendar getCalendar() {
        // A new Calendar on each call, in the default zone and locale, so callers may change it
        // without affecting others.
        return Calendar.getInstance();
    }

    public static Calendar getCalendar(long millis) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Today at hourOfDay:minute, seconds cleared.
     */
    public static Calendar getCalendar(int hourOfDay, int minute) {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Without these two lines the current seconds and milliseconds from getInstance() would
        // carry over.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The given day at 00:00.
     */
    public static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = getCalendar();
        // clear() drops the current time so hour, minute, second and millisecond all end at zero;
        // the set() below does not touch milliseconds.
        calendar.clear();
        // Calendar months are 0-based: getCalendar(2024, 3, 5) sets month 2, which is 5 March
        // 2024.
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar;
    }

    public static long getMillis(int year, int month, int day) {
        return getCalendar(year, month, day).getTimeInMillis();
    }

    /**
     * Today's day number counted from year 0, used as a day stamp.
     */
    public static int getDaysFromZeroYear() {
        long now = System.currentTimeMillis();
        // Adding the zone offset turns UTC millis into local wall-clock millis, so the count
        // changes at local midnight; floorDiv keeps instants before 1970 from rounding toward
        // zero.
        long local = now + TimeZone.getDefault().getOffset(now);
        return (int) Math.floorDiv(local, DAY_MILLIS) + DAYS_FROM_ZERO_YEAR_TO_EPOCH;
    }

    // ============================================ //
    // yyyyMMdd
    // ============================================ //

    public static String getYyyyMMdd(int year, int month, int day, String separator) {
        return getYyyyMMdd(Locale.US, year, month, day, separator);
    }

    public static String getYyyyMMdd(Locale locale, int year, int month, int day, String separator) {
        // Locale.US keeps the digits ASCII; (2024, 3, 5, "-") gives "2024-03-05", and an empty
        // separator gives the plain form.
        return String.format(locale, "%04d%s%02d%s%02d", year, separator, month, separator, day);
    }

    public static String getNowByYyyyMMdd() {
        return getYyyyMMddPlain(System.currentTimeMillis());
    }

    public static String getYyyyMMddPlain(long millis) {
        return getYyyyMMddPlain(TimeZone.getDefault(), millis);
    }

    public static String getYyyyMMddPlain(TimeZone timeZone, long millis) {
        // The formatter's zone decides which calendar day the instant falls on.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }

    public static YyyyMMddModel getNowWithYyyyMMddModel() {
        return getYyyyMMddModelFromMillis(System.currentTimeMillis());
    }

    public static YyyyMMddModel getYyyyMMddModelFromMillis(long millis) {
        Calendar calendar = getCalendar(millis);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based model.
        return YyyyMMddModel.build(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * "yyyyMMdd" to a model; null when the text is not eight digits.
     */
    public static YyyyMMddModel getYyyyMMddModelByYyyyMMddPlain(String yyyyMMdd) {
        // Only the first eight characters are read; anything after them is ignored.
        if (yyyyMMdd == null || yyyyMMdd.length() < 8) {
            return null;
        }
        try {
            return YyyyMMddModel.build(Integer.parseInt(yyyyMMdd.substring(0, 4)),
                    Integer.parseInt(yyyyMMdd.substring(4, 6)),
                    Integer.parseInt(yyyyMMdd.substring(6, 8)));
        } catch (NumberFormatException e) {
            // A non-digit in any field gives null rather than a partial model.
            return null;
        }
    }

    /**
     * The date part of an RFC 3339 text ("yyyy-MM-dd" or "yyyy-MM-ddTHH:mm:ss..."); a plain
     * "yyyyMMdd" is read too. Null when no date can be read.
     */
    public static YyyyMMddModel getYyyyMMddModelFromFormat3339(String format3339) {
        if (format3339 == null) {
            return null;
        }
        // Dashes at index 4 and 7 mark an RFC 3339 date; "2024-03-05T09:00:00+09:00" reads 2024,
        // 3, 5 and its time part is not looked at.
        if (format3339.length() >= 10 && format3339.charAt(4) == '-' && format3339.charAt(7) == '-') {
            try {
                return YyyyMMddModel.build(Integer.parseInt(format3339.substring(0, 4)),
                        Integer.parseInt(format3339.substring(5, 7)),
                        Integer.parseInt(format3339.substring(8, 10)));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Text without those dashes, such as "20240305", goes to the plain parser, which also
        // returns null for text shorter than eight characters.
        return getYyyyMMddModelByYyyyMMddPlain(format3339);
    }

    // ============================================ //
    // RFC 3339
    // ============================================ //

    public static String getFormat3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_3339, Locale.US);
        // The default zone supplies both the wall time and the offset printed by XXX.
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    public static String getUtcFormat3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_3339_UTC, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ============================================ //
    // HHmm
    // ============================================ //

    public static String getHHmmPlain(int hourOfDay, int minute) {
        // (9, 5) gives "0905"; the values are not range-checked.
        return String.format(Locale.US, "%02d%02d", hourOfDay, minute);
    }

    public static String getHHmmPlain(TimeZone timeZone, long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HHmm", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }

    /**
     * "HHmm" (or "HH:mm") to a model; 00:00 when the text cannot be read.
     */
    public static HHmmModel getHHmmModelByHHmmPlain(String hhmm) {
        HHmmModel model = new HHmmModel();
        if (hhmm == null) {
            return model;
        }
        // Removing colons lets "09:30" read like "0930"; text still shorter than four characters,
        // such as "9:30", falls back to 00:00.
        String digits = hhmm.replace(":", "").trim();
        if (digits.length() < 4) {
            return model;
        }
        try {
            model.hourOfDay = Integer.parseInt(digits.substring(0, 2));
            model.minute = Integer.parseInt(digits.substring(2, 4));
        } catch (NumberFormatException e) {
            // Both fields are reset because the hour may already be set when the minute fails to
            // parse.
            model.hourOfDay = 0;
            model.minute = 0;
        }
        return model;
    }

    /**
     * "HHmm" to "HH:mm" for display; other text is returned as it is.
     */
    public static String getHHmm(String hhmm) {
        // Only exactly four characters are split: "0930" becomes "09:30", while null or "930" come
        // back unchanged.
        if (hhmm == null || hhmm.length() != 4) {
            return hhmm;
        }
        return hhmm.substring(0, 2) + ":" + hhmm.substring(2, 4);
    }

    /**
     * "HHmm" as the locale's time with meridiem, e.g. "오후 1:05" or "1:05 PM".
     */
    public static String getHHmmWithMeridiem(String hhmm) {
        HHmmModel model = getHHmmModelByHHmmPlain(hhmm);
        return getHHmmWithMeridiem(model.hourOfDay, model.minute);
    }

    public static String getHHmmWithMeridiem(int hourOfDay, int minute) {
        // The time is placed on today's date only to get an instant to format; the date is not
        // part of the output.
        return getHHmmWithMeridiem(getCalendar(hourOfDay, minute).getTimeInMillis());
    }

    public static String getHHmmWithMeridiem(long millis) {
        // The "hm" skeleton asks the platform for the locale's 12-hour pattern, including the
        // meridiem and where it goes.
        SimpleDateFormat format = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "hm"), Locale.getDefault());
        return format.format(new Date(millis));
    }

    // ============================================ //
    // Month ranges
    // ============================================ //

    /**
     * From interval months before year/month to interval months after it.
     */
    public static DoubleSideFromToModel getDoubleSideFromToModel(int year, int month, int interval) {
        // Counting months as one number lets interval cross years: (2024, 2, 3) gives from 24286
        // and to 24292.
        int from = year * 12 + (month - 1) - interval;
        int to = year * 12 + (month - 1) + interval;

        DoubleSideFromToModel model = new DoubleSideFromToModel();
        // floorDiv and floorMod split the count back: 24286 is November 2023 and 24292 is May
        // 2024.
        model.fromYear = Math.floorDiv(from, 12);
        model.fromMonth = Math.floorMod(from, 12) + 1;
        model.toYear = Math.floorDiv(to, 12);
        model.toMonth = Math.floorMod(to, 12) + 1;
        return model;
    }

    /**
     * The happy-day (leave) year that holds year/month: it starts in startMonth and ends in
     * endMonth, of the next year when endMonth comes before startMonth.
     */
    public static DoubleSideFromToModel getStartEndDateModel(int year, int month, int startMonth, int endMonth) {
        DoubleSideFromToModel model = new DoubleSideFromToModel();
        model.fromMonth = startMonth;
        model.toMonth = endMonth;
        // A range inside one calendar year, e.g. January to December, lies in year itself whatever
        // month is.
        if (startMonth <= endMonth) {
            model.fromYear = year;
            model.toYear = year;
        } else if (month >= startMonth) {
            model.fromYear = year;
            model.toYear = year + 1;
        } else {
            model.fromYear = year - 1;
            model.toYear = year;
        }
        return model;
    }

    /**
     * "yyyyMM" keys of every month from fromYear/fromMonth to toYear/toMonth, both included.
     */
    public static HashSet<String> getYearMonthSet(int fromYear, int fromMonth, int toYear, int toMonth) {
        HashSet<String> result = new HashSet<>();
        // Same month count as above; when from lies after to the set is empty.
        int from = fromYear * 12 + (fromMonth - 1);
        int to = toYear * 12 + (toMonth - 1);
        for (int i = from; i <= to; i++) {
            // November 2023 to February 2024 gives 202311, 202312, 202401 and 202402.
            result.add(String.format(Locale.US, "%04d%02d", i / 12, i % 12 + 1));
        }
        return result;
    }
}
