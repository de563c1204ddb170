/*
 * Converts between solar dates and lunar dates and does day arithmetic on mutable lunar dates,
 * using per-year month tables from LunaConstants in which each month yields one length, or a
 * normal length followed by a leap-part length. Solar-to-lunar picks an anchor pair from
 * yearTable, clones its lunar date and moves it by the solar day gap through addDays.
 * Lunar-to-solar counts lunar days from the anchor with getPeriodDays and adds them to the
 * anchor's solar date. The setters check values against the tables and mark bad parts as -1, and
 * the year has to be set before the month and day.
 */
package kr.dralaria.myduty.misc;

import java.util.Calendar;
import java.util.Date;

import kr.dralaria.core.misc.DebugLog;

/**
 * 음력!
 */
public class LunaDate implements LunaConstants
{
    /**
     * Fallback anchor used when no yearTable row matches; it is the same pair as the first row.
     */
    private static final Date baseDate;
    private static final LunaDate baseLunaDate;
    /**
     * Each row holds, in order, a solar year key, the solar anchor date, a lunar year key and the
     * lunar date that falls on that anchor; both lookups scan from the last row and take the first
     * whose key is smaller than the target year.
     */
    private static final Object[][] yearTable;

    static {
        baseDate = WeekdayUtils.toDate(1901, 1, 1);
        baseLunaDate = new LunaDate(1900, 11, 11, false);

        yearTable = new Object[][] {
                {1901, WeekdayUtils.toDate(1901, 1, 1), 1900, new LunaDate(1900, 11, 11, false)},
                {1951, WeekdayUtils.toDate(1951, 1, 1), 1950, new LunaDate(1950, 11, 24, false)},
                {2001, WeekdayUtils.toDate(2001, 1, 1), 2000, new LunaDate(2000, 12, 7, false)}
        };
    }



    /*---------------------------------------------------------------------------*
     *
     * Public (Primary) Method Definitions
     *
     *---------------------------------------------------------------------------*/
    public LunaDate (int year, int month, int day, boolean isLeaf)
    {
        // Order matters: setMonth reads this.year to find the leap part, and setDay reads year,
        // month and leaf to find the month's length.
        setYear(year);
        setMonth(month, isLeaf);
        setDay(day);
    }

    public static LunaDate toLunaDate ()
    {
        return toLunaDate(new Date());
    }

    public static LunaDate toLunaDate (Date date)
    {
        int dateYear = WeekdayUtils.getYear(date);

        Date boundSolarDate = null;
        LunaDate boundLunaDate = null;

        // For a date in 2024 the 2001 row is chosen; for a date in 2001 itself the key must be
        // strictly smaller, so the 1951 row is used, and any year up to 1901 falls back to the
        // base anchor.
        for (int i = yearTable.length - 1; i >= 0; i--)
        {
            if ((Integer)yearTable[i][0] < dateYear)
            {
                boundSolarDate = (Date)yearTable[i][1];
                boundLunaDate = (LunaDate)yearTable[i][3];
                break;
            }
        }

        if (boundSolarDate == null || boundLunaDate == null)
        {
            boundSolarDate = baseDate;
            boundLunaDate = baseLunaDate;
        }

        // Cloning keeps the shared anchor in yearTable unchanged, since addDays mutates and
        // returns the same object.
        LunaDate resultLunaDate = (LunaDate)boundLunaDate.clone();
        int periodDays = WeekdayUtils.getDaysBetween(boundSolarDate, date);
        // addDays walks forward or backward by the sign of the gap and leaves the clone as it is
        // for zero.
        resultLunaDate.addDays(periodDays);

        return resultLunaDate;
    }

    public static LunaDate toLunaDate (int year, int month, int day)
    {
        return toLunaDate(WeekdayUtils.toDate(year, month, day));
    }

    public static int[] getDaysOfMonth (int year, int month)
    {
        // Converts a lunar year and 1-based month to table indexes; year 1900 maps to year index 1
        // and month 1 to index 0.
        return getDaysOfMonthByIndex(year - 1899, month - 1);
    }

    public static int[] getDaysOfMonthByIndex (int yearIndex, int monthIndex)
    {
        // The month table stores a 1-based row number into DAYS_OF_MONTH; the returned array has
        // one entry for a month without a leap part, or the normal length followed by the leap
        // length.
        return LunaConstants.DAYS_OF_MONTH[LUNA_MONTH_TABLE[yearIndex][monthIndex] - 1];
    }

    public static int getDaysOfYear (int year)
    {
        return getDaysOfYearByIndex(year - 1899);
    }

    public static int getDaysOfYearByIndex (int yearIndex)
    {
        int days = 0;

        for (int i = 0; i < 12; i++)
        {
            int[] dayOfMonth = getDaysOfMonthByIndex(yearIndex, i);
            // Both parts of every month are summed, so a year with a leap month includes its extra
            // days.
            days += dayOfMonth[0];
            if (dayOfMonth.length > 1) days += dayOfMonth[1];
        }

        return days;
    }

    /**
     * Mutates this date and returns it, so calls can be chained.
     */
    public LunaDate addDays (int days)
    {
        if (days > 0)
        {
            return afterDays(days);
        }
        else if (days < 0)
        {
            return beforeDays(0 - days);
        }

        return this;
    }

    public LunaDate afterDays (int days)
    {
        if (days < 0) return beforeDays(0 - days);

        // 이전 다음달 처리용 변수 등록
        int afterDays = this.day + days;

        // For a leap date the normal part of the same month counts as already passed, so the walk
        // below can start at that month's normal part.
        if (this.leaf)
        {
            int[] daysOfMonth = getDaysOfMonthByIndex(year - 1899, month - 1);
            afterDays += daysOfMonth[0];
        }

        int yearIndex = year - 1899;
        int monthIndex = month - 1;
        boolean calculating = true;

        // Subtracts each part's length, normal part before leap part, until the remainder fits;
        // e.g. day 28 plus 5 days in a 29-day normal part gives 33, leaves 4 and lands on day 4 of
        // the leap part if there is one, else of the next month.
        while (yearIndex < LunaConstants.LUNA_MONTH_TABLE.length && calculating) {
            while (monthIndex < 12 && calculating) {
                // 이번 날이 넘어가면 다음 달로
                int[] days_of_month = getDaysOfMonthByIndex(yearIndex, monthIndex);

                int temp = days_of_month[0];

                if (afterDays > temp) {
                    afterDays -= temp;
                } else {
                    setYear(yearIndex + 1899);
                    setMonth(monthIndex + 1, false);
                    setDay(afterDays);

                    calculating = false;
                    break;
                }

                if (days_of_month.length > 1) {
                    temp = days_of_month[1];

                    if (afterDays > temp) {
                        afterDays -= temp;
                    } else {
                        setYear(yearIndex + 1899);
                        setMonth(monthIndex + 1, true);
                        setDay(afterDays);

                        calculating = false;
                        break;
                    }
                }

                ++monthIndex;
            }

            // After the last month of a year the walk continues from month index 0 of the next
            // year.
            ++yearIndex;
            monthIndex = 0;
        }

        // Reached only when the walk runs past the last year in LUNA_MONTH_TABLE.
        if (calculating) throw new IllegalArgumentException("계산 가능한 날짜 범위를 벗어났습니다. (19000101~" + (LUNA_END_YEAR - 1) + "12DD)");

        return this;
    }

    public LunaDate beforeDays (int days)
    {
        // A negative count goes to afterDays, mirroring the redirect at the top of afterDays.
        if (days < 0) return afterDays(0 - days);

        // 이전 다음달 처리용 변수 등록
        int beforeDays = this.day - days;

        int yearIndex = year - 1899;
        // A normal date starts from the previous month; for month 1 the index is -1, so the outer
        // loop moves straight to month index 11 of the previous year. A leap date starts from its
        // own month, whose leap part the loop visits first.
        int monthIndex = this.leaf ? month - 1 : month - 2;

        // The leap part's length is taken off here because the loop adds it back first when it
        // visits this month, so a result that stays inside the leap part comes out with the right
        // day.
        if (this.leaf)
        {
            int[] daysOfMonth = getDaysOfMonthByIndex(yearIndex, monthIndex);
            if (daysOfMonth.length > 1) beforeDays -= daysOfMonth[1];
        }

        boolean currentLeaf = this.leaf;
        int currentYear = this.year;
        int currentMonth = this.month;
        // For a normal date whose difference is already at least 1 the loops are skipped and only
        // the day changes, e.g. day 20 minus 5 gives day 15. Day 3 minus 5 gives -2, and if the
        // previous month has one 30-day part the walk turns it into day 28 of that month.
        int lastDays = beforeDays;

        // Walks backward from the previous month, or from this month's normal part for a leap
        // date. Within a month the leap part is visited before
        // the normal part. Each continue ends both loops, because beforeDays is now positive and
        // the outer loop condition fails.
        while (yearIndex >= 0 && beforeDays < 1)
        {
            while (monthIndex >= 0 && beforeDays < 1)
            {
                // 이번 날이 넘어가면 다음 달로
                int[] daysOfMonth = getDaysOfMonthByIndex(yearIndex, monthIndex);

                if (daysOfMonth.length > 1)
                {
                    beforeDays += daysOfMonth[1];

                    // 윤달 안에서 날자가 결정되면 윤달로 설정
                    if (beforeDays > 0)
                    {
                        currentLeaf = true;
                        lastDays = beforeDays;
                        currentYear = yearIndex + 1899;
                        currentMonth = monthIndex + 1;

                        continue;
                    }

                    currentLeaf = false;

                    beforeDays += daysOfMonth[0];

                    if (beforeDays > 0)
                    {
                        lastDays = beforeDays;
                        currentYear = yearIndex + 1899;
                        currentMonth = monthIndex + 1;

                        continue;
                    }
                }
                else
                {
                    currentLeaf = false;

                    beforeDays += daysOfMonth[0];
                    if (beforeDays > 0)
                    {
                        lastDays = beforeDays;
                        currentYear = yearIndex + 1899;
                        currentMonth = monthIndex + 1;
                        continue;
                    }
                }

                --monthIndex;
            }

            --yearIndex;
            monthIndex = 11;
        }

        // lastDays stays below 1 only when the walk runs out of years before the remainder turns
        // positive.
        if (lastDays < 1) throw new IllegalArgumentException("계산 가능한 날짜 범위를 벗어났습니다. (19000101~" + (LUNA_END_YEAR - 1) + "12DD)");

        setYear(currentYear);
        setMonth(currentMonth, currentLeaf);
        setDay(lastDays);

        return this;
    }

    @Override
    public Object clone ()
    {
        // Goes through the constructor, so the copy is checked against the tables again.
        return new LunaDate(this.year, this.month, this.day, this.leaf);
    }

    /**
     * 두 LunaDate의 대소 비교
     * @return 자신이 Obj보다 작으면 -1, 같으면 0, 크면 1
     */
    public int compare (LunaDate obj)
    {
        // Packs a date into one sortable integer, e.g. year 2024, month 3, day 15, normal part
        // gives 202403150; a leap flag adds 1.
        int a = (this.year * 100000) + (this.month * 1000) + (this.day * 10) + (this.leaf ? 1 : 0);
        int b = (obj.year * 100000) + (obj.month * 1000) + (obj.day * 10) + (obj.leaf ? 1 : 0);

        if (a < b) return -1;
        if (a == b) return 0;
        return 1;
    }

    @Override
    public boolean equals (Object obj)
    {
        // Requires an exact class match, so an instance of a subclass never equals a LunaDate.
        if (obj != null && obj.getClass() == this.getClass())
        {
            LunaDate input = (LunaDate)obj;
            return this.year == input.year && this.month == input.month && this.day == input.day && this.leaf == input.leaf;
        }

        return false;
    }

    public int getDay ()
    {
        return this.day;
    }

    public int getDdi ()
    {
        return this.ddi;
    }

    public String getDdiAsString () {
        // ddi, gan and jee are indexes computed in setYear and used directly as positions in the
        // constant name arrays.
        return LunaConstants.HANGUL_DDI[getDdi()];
    }

    public int getGan ()
    {
        return this.gan;
    }

    public String getGanAsString () {
        return LunaConstants.HANJA_GAN[getGan()];
    }

    public int getJee ()
    {
        return this.jee;
    }

    public String getJeeAsString () {
        return LunaConstants.HANJA_JEE[getJee()];
    }

    public int getMonth ()
    {
        return this.month;
    }

    public int getPeriodDays (LunaDate obj)
    {
        // Returns the day count from this date to obj, positive when obj is later and negated when
        // it is earlier; null or an equal date gives 0.
        if (obj == null || this.equals(obj)) return 0;

        // 자신이 더 이후면 계산 시 -로 계산
        int yearStart, monthStart, dayStart;
        int yearEnd, monthEnd, dayEnd;
        int temp;
        boolean isLeafStart;
        boolean isLeafEnd;

        int day = 0;

        // 시작값이 항상 더 작은 값이 되도록 필요하면 서로 위치를 바꾸고, 바꾼 경우 결과의 부호를 뒤집음
        boolean swapped = false;

        if (this.compare(obj) < 0)
        {
            yearStart = this.year;
            monthStart = this.month;
            dayStart = this.day;
            isLeafStart = this.leaf;

            yearEnd = obj.year;
            monthEnd = obj.month;
            dayEnd = obj.day;
            isLeafEnd = obj.leaf;
        }
        else
        {
            yearStart = obj.year;
            monthStart = obj.month;
            dayStart = obj.day;
            isLeafStart = obj.leaf;

            yearEnd = this.year;
            monthEnd = this.month;
            dayEnd = this.day;
            isLeafEnd = this.leaf;

            swapped = true;
        }

        // 끝 날자의 연도가 더 크면 그 사이의 연수 총 일수 + 이번 년도 총 일수
        if (yearEnd > yearStart)
        {
            // 이전 연도부터 다 더하기
            for (int y = yearStart + 1; y < yearEnd; y++) day += getDaysOfYear(y);

            // 이번 연도
            for (int m = 1; m < monthEnd; m++)
            {
                int[] days_of_month = getDaysOfMonth(yearEnd, m);
                temp = days_of_month[0];
                day += temp;

                if (days_of_month.length > 1)
                {
                    temp = days_of_month[1];
                    day += temp;
                }
            }

            // After whole years between start and end and every month before the end month of the
            // end year, the end month adds its normal part's length only when the end lies in its
            // leap part, then the end's day.
            int[] days_of_month = getDaysOfMonth(yearEnd, monthEnd);
            temp = days_of_month[0];
            day += (isLeafEnd ? temp : 0);
            day += dayEnd;

            // 이번 연 계산 후 월 조정
            monthEnd = 12;
            // With the end year counted, the end moves to the last day of month 12 of the start
            // year, in its leap part if it has one, so the month stage below counts the rest of
            // the start year.
            days_of_month = getDaysOfMonth(yearStart, 12);
            isLeafEnd = days_of_month.length > 1;
            dayEnd = (isLeafEnd ? days_of_month[1] : days_of_month[0]);
        }
        else
        {
            // 년수가 같음
            yearStart = yearEnd;
        }

        // 끝 날자의 달 수가 더 크면
        if (monthEnd > monthStart)
        {
            // 다음 달부터 다 더하기
            for (int m = monthStart + 1; m < monthEnd; m++)
            {
                // Adds each whole month strictly between the start month and the end month, with
                // both parts.
                int[] days_of_month = getDaysOfMonth(yearStart, m);
                temp = days_of_month[0];
                day += temp;

                if (days_of_month.length > 1)
                {
                    temp = days_of_month[1];
                    day += temp;
                }
            }

            // 이번 달
            int[] days_of_month = getDaysOfMonth(yearStart, monthEnd);
            temp = days_of_month[0];
            day += (isLeafEnd ? temp : 0);
            day += dayEnd;

            // 이번 달 계산 후 일 조정

            days_of_month = getDaysOfMonth(yearStart, monthStart);
            // The end moves again, to the last day of the start month, so only the remainder
            // inside the start month is left.
            isLeafEnd = days_of_month.length > 1;
            dayEnd = (isLeafEnd ? days_of_month[1] : days_of_month[0]);
        }
        else
        {
            // 달수 같음
            monthStart = monthEnd;
        }

        // 이번 달 처리
        int[] days_of_month = getDaysOfMonth(yearStart, monthStart);


        // Equal parts subtract the start day from the end day; a normal start with a leap end adds
        // the rest of the normal part, and the end's day is added after.
        if (isLeafStart == isLeafEnd)
        {
            // 둘다 평달이거나 둘다 윤달이면 시작값만 빼기
            dayEnd -= dayStart;
        }
        else if (!isLeafStart && isLeafEnd)
        {
            // 시작값이 평달이고 끝값이 윤달인 경우는 day에 이번달 평달 날자에서 시작값을 뺀 만큼 더하기
            day += days_of_month[0] - dayStart;
        }
        else
        {
            // 나타날 수 없는 에러
            throw new RuntimeException("이 에러는 발생할 수 없습니다.");
        }

        // 이번 달 날짜 추가
        day += dayEnd;

        // Restores the sign for the case where this date was later than obj.
        if (swapped) day = 0 - day;

        return day;
    }

    public int getYear ()
    {
        return this.year;
    }

    /**
     * 이론상 may not be unique 한 음력 날자의 해시값 return
     */
    @Override
    public int hashCode ()
    {
        // Same packed key as compare, so equal dates always hash the same.
        return (this.year * 100000) + (this.month * 1000) + (this.day * 10) + (this.leaf ? 1 : 0);
    }

    public boolean isLeaf ()
    {
        return this.leaf;
    }

    public void setLeaf (boolean leaf)
    {
        // Sets the flag without checking that the month has a leap part; setMonthAndLeaf goes
        // through setMonth, which checks it.
        this.leaf = leaf;
    }

    public void setMonthAndLeaf (int month, boolean isLeaf)
    {
        setMonth(month, isLeaf);
    }

    public Date toSolarDate ()
    {
        // Any part set to -1 by the setters makes the date unconvertible.
        if (this.year == -1 || this.month == -1 || this.day == -1) return null;

        Date boundSolarDate = null;
        LunaDate boundLunaDate = null;

        for (int i = yearTable.length - 1; i >= 0; i--)
        {
            // Here the lunar year key is compared, e.g. lunar year 2000 is not above key 2000, so
            // the 1951 row with key 1950 is used.
            if ((Integer)yearTable[i][2] < this.year)
            {
                boundSolarDate = (Date)yearTable[i][1];
                boundLunaDate = (LunaDate)yearTable[i][3];
                break;
            }
        }

        if (boundSolarDate == null || boundLunaDate == null)
        {
            boundSolarDate = baseDate;
            boundLunaDate = baseLunaDate;
        }

        // Counts lunar days from the anchor lunar date to this one, which is the number of solar
        // days to add to the anchor's solar date.
        int periodDays = boundLunaDate.getPeriodDays(this);

        Calendar calendar = WeekdayUtils.toCalendar(boundSolarDate);
        calendar.add(Calendar.DAY_OF_YEAR, periodDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    @Override
    public String toString ()
    {
        return "LunaDateUtils" +
                "[year = " + year +
                ", month = " + month +
                ", day = " + day +
                ", isLeaf = " + leaf +
                ", gan = " + getGanAsString() +
                ", jee = " + getJeeAsString() +
                ", ddi = " + getDdiAsString() +
                "]";
    }


    /*---------------------------------------------------------------------------*
     *
     * Protected Method Definitions
     *
     *---------------------------------------------------------------------------*/
    protected void setDay (int day)
    {
        // With no valid month there is no length to check against, so the day is stored as given.
        if (this.month == -1)
        {
            this.day = day;
            return;
        }

        int[] days_of_month = getDaysOfMonthByIndex(this.year - 1899, this.month - 1);
        // The limit is the leap part's length for a leap date, else the normal part's length.
        int max_days = this.leaf ? days_of_month[1] : days_of_month[0];

        if (day > max_days || day < 1)
        {
            DebugLog.log(String.format("%d년 %d월(%s달)은 1일부터 %d일까지만 존재합니다.(%d)", this.year, this.month,
                    this.leaf ? "윤" : "평", max_days, day));
            // Out-of-range days are logged and stored as -1 instead of thrown, which later makes
            // toSolarDate return null.
            day = -1;
        }

        this.day = day;
    }

    protected void setMonth (int month, boolean isLeaf)
    {
        // Only a month outside 1 to 12 throws; a missing leap part is logged and leaves month at
        // -1.
        if (month < 1 || month > 12) throw new IllegalArgumentException("가능한 월 범위는 1 ~ 12 까지입니다.");

        if (isLeaf)
        {
            // 윤달이 있는지 체크한다.
            int[] days_of_month = getDaysOfMonthByIndex(this.year - 1899, month - 1);
            // Uses this.year, so the year has to be set first.
            if (days_of_month.length != 2)
            {
                DebugLog.log(String.format("%d년 %d월은 윤달이 존재하지 않습니다.", this.year, month));
                month = -1;
            }
        }

        this.month = month;
        this.leaf = isLeaf;
    }

    protected void setYear (int year)
    {
        // Years outside 1900 to LUNA_END_YEAR - 1 become -1, and gan, jee and ddi then keep their
        // earlier values.
        if (year < 1900 || year > LUNA_END_YEAR - 1) year = -1;

        this.year = year;

        if (year != -1)
        {
            // e.g. year 2024 gives gan 2030 % 10 = 0 and jee 2032 % 12 = 4; ddi always equals jee.
            this.gan = (year + 6) % 10;
            this.jee = (year + 8) % 12;
            this.ddi = this.jee;
        }
    }


    /*---------------------------------------------------------------------------*
     *
     * Instance Variable Definitions
     *
     *---------------------------------------------------------------------------*/
    private int year;
    /**
     * -1 marks a month that setMonth rejected.
     */
    private int month;
    private int day;
    private boolean leaf;
    private int gan;
    private int jee;
    private int ddi;
}
