/*
 * Parses an iCalendar-style recurrence rule string from an EventModel into fields. It splits the
 * rule on semicolons into NAME=VALUE parts, maps each name to a RecurrenceRuleParamEnum and fills
 * freq, count, interval, until, byDay, byMonthday and wkst. The other BY lists and bySetPos keep
 * their defaults because build never sets them. untilMillis starts from the caller's value and is
 * overwritten only when an UNTIL part parses, in which case durationMillis is added to the parsed
 * time.
 */
package kr.dralaria.myduty.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import kr.dralaria.myduty.enums.RecurrenceRuleParamEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;

/**
 * Recurrence Rule (반복규칙) 데이터 Model
 */
public class RecurrenceRuleModel {
    public String freq; // FREQ
    /**
     * -1 means no COUNT part was present; build replaces it with the parsed number.
     */
    public int count = -1;
    /**
     * Stays 1 when the rule has no INTERVAL part.
     */
    public int interval = 1;
    /**
     * Raw UNTIL text, left empty unless an UNTIL part parses as a date.
     */
    public String until = "";

    /**
     * Starts as the untilLongType argument and is replaced by the parsed UNTIL time plus
     * durationMillis.
     */
    public long untilMillis = 0;

    // BY-SECOND
    public ArrayList<Integer> bySecond = new ArrayList<Integer>();

    // BY-MINUTE
    public ArrayList<Integer> byMinute = new ArrayList<Integer>();

    // BY-HOUR
    public ArrayList<Integer> byHour = new ArrayList<Integer>();

    // BY-DAY
    public ArrayList<String> byDay;

    // BY-MONTHDAY
    public ArrayList<Integer> byMonthday = new ArrayList<Integer>();

    // BY-YEARDAY
    public ArrayList<Integer> byYearDay = new ArrayList<Integer>();

    // BY-WEEKNO
    public ArrayList<Integer> byWeekNo = new ArrayList<Integer>();

    // BY-MONTH - The BY-MONTH rule part specifies a COMMA-separated list of months of the year.
    public ArrayList<Integer> byMonth = new ArrayList<Integer>();

    // BY-SETPOS
    public int bySetPos = 0;

    // WKST
    public String wkst;

    // UNTIL 계산에 더해지는 duration (millis)
    public long durationMillis = 0;

    /**
     * Private, so instances come only from build.
     */
    private RecurrenceRuleModel() {}

    /**
     * Builder
     *
     * @param model 반복규칙을 가진 이벤트
     * @param untilLongType 종료날짜 (long)
     * @param durationMillis durationMillis
     * @return 파싱된 반복규칙
     */
    public static RecurrenceRuleModel build(EventModel model, long untilLongType, long durationMillis) {
        RecurrenceRuleModel recurrenceRuleModel = new RecurrenceRuleModel();
        // Seeded first, so a rule without a parseable UNTIL keeps the caller's limit.
        recurrenceRuleModel.untilMillis = untilLongType;
        recurrenceRuleModel.durationMillis = durationMillis;

        // model.recurrenceRule must be non-null. For example FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE
        // splits into three parts.
        String[] splitRecurrenceRule = model.recurrenceRule.split("[;]");

        for (String strTmp : splitRecurrenceRule) {
            // Each part must be NAME=VALUE with a non-empty value. "COUNT=".split("[=]") gives one
            // element because trailing empty strings are dropped, so reading index 1 throws
            // ArrayIndexOutOfBoundsException.
            String[] splitEachRecurrenceRule = strTmp.split("[=]");
            String strRead = splitEachRecurrenceRule[0];
            String strRead2 = splitEachRecurrenceRule[1];

            // convert to RecurrenceRuleParamEnum
            RecurrenceRuleParamEnum paramEnum = RecurrenceRuleParamEnum.getRecurrenceRuleParamEnumByName(strRead);

            // The lookup must not return null, or the switch throws NullPointerException. Parts
            // are applied in order, so a repeated scalar part such as FREQ keeps the last value.
            switch (paramEnum) {
                case FREQ:
                    recurrenceRuleModel.freq = strRead2;
                    break;

                case COUNT:
                    // Integer.parseInt throws NumberFormatException on non-numeric text, and build
                    // does not catch it.
                    recurrenceRuleModel.count = Integer.parseInt(strRead2);
                    break;

                case INTERVAL:
                    recurrenceRuleModel.interval = Integer.parseInt(strRead2);
                    break;

                case UNTIL:

                    // An empty value leaves until and untilMillis as they were.
                    if (strRead2 == null || strRead2.length() < 1) {
                        break;
                    }

                    DateFormat format;
                    // all day
                    if (strRead2.length() == 8) {
                        // An 8-character value is read as a date-only UNTIL in yyyyMMdd form.
                        format = new SimpleDateFormat("yyyyMMdd");
                    }
                    // normal
                    else {
                        // Any other length is parsed as yyyyMMdd'T'HHmmss'Z'. The Z is a quoted
                        // literal, so the time is read in the format's default time zone.
                        format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                    }
                    Date startDate = null;

                    // A parse failure is printed and leaves startDate null. The part is then
                    // skipped, so until and untilMillis keep their earlier values.
                    try {
                        startDate = format.parse(strRead2);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (startDate == null)
                        break;

                    Calendar tmp = DateTimeUtils.getCalendar();
                    tmp.setTimeInMillis(startDate.getTime());

                    recurrenceRuleModel.until = strRead2;
                    // untilMillis = parsed time + durationMillis. For example, a 3,600,000 ms
                    // duration moves the limit one hour past the UNTIL time.
                    recurrenceRuleModel.untilMillis = tmp.getTimeInMillis() + durationMillis;

                    break;

                case BYDAY:
                    // SU,MO,TU,WE,TH,FR,SA
                    // 1TU -> every first tuesday
                    // -2FR -> every second last friday
                    // -1SU -> every last Sunday for a year

                    String[] splitBYDAY = strRead2.split("[,]");
                    // Keeps each token as text, including ordinal prefixes such as 1TU or -1SU. A
                    // later BYDAY part replaces the list instead of merging with it.
                    recurrenceRuleModel.byDay = new ArrayList<String>(Arrays.asList(splitBYDAY));
                    break;

                case BYMONTHDAY:
                    String[] splitBYMONTHDAY = strRead2.split("[,]");
                    // Appends to the existing list, so repeated BYMONTHDAY parts accumulate.
                    // Integer.valueOf throws on a non-numeric token.
                    for (int i = 0, len = splitBYMONTHDAY.length; i < len; i++) {
                        recurrenceRuleModel.byMonthday.add(Integer.valueOf(splitBYMONTHDAY[i]));
                    }
                    break;

                case WKST:
                    recurrenceRuleModel.wkst = strRead2;
                    break;

                // Any other parameter constant is ignored, which is why the remaining BY lists
                // stay empty and bySetPos stays 0.
                default:
                    break;
            }
        }

        return recurrenceRuleModel;
    }

    @Override
    public String toString() {
        return "RecurrenceRuleModel{" +
                "freq='" + freq + '\'' +
                ", count=" + count +
                ", interval=" + interval +
                ", until='" + until + '\'' +
                ", untilMillis=" + untilMillis +
                ", bySecond=" + bySecond +
                ", byMinute=" + byMinute +
                ", byHour=" + byHour +
                ", byDay=" + byDay +
                ", byMonthday=" + byMonthday +
                ", byYearDay=" + byYearDay +
                ", byWeekNo=" + byWeekNo +
                ", byMonth=" + byMonth +
                ", bySetPos=" + bySetPos +
                ", wkst='" + wkst + '\'' +
                ", durationMillis=" + durationMillis +
                '}';
    }
}
