package kr.dralaria.myduty.enums;

import android.provider.CalendarContract;

/**
 * CalendarContract.Event의 Projection.
 */
public enum CalendarEventColumnEnum {

    /**
     * BEGIN, END and EVENT_ID name Instances columns, so this projection only fits a query on the
     * Instances table.
     */
    ID(0, CalendarContract.Events._ID),                                         // 이벤트의 id
    CALENDAR_ID(1, CalendarContract.Events.CALENDAR_ID),                        // 이벤트가 속한 달력의 id
    TITLE(2, CalendarContract.Events.TITLE),                                    // 이벤트의 제목
    BEGIN(3, CalendarContract.Instances.BEGIN),                                 // 이벤트가 시작되는 시간
    END(4, CalendarContract.Instances.END),                                     // 이벤트가 종료되는 시간
    DTSTART(5, CalendarContract.Events.DTSTART),                                // 이벤트가 시작되는 시간
    DTEND(6, CalendarContract.Events.DTEND),                                    // 이벤트가 종료되는 시간
    TIMEZONE(7, CalendarContract.Events.EVENT_TIMEZONE),                        // 이벤트의 시간대
    ALLDAY(8, CalendarContract.Events.ALL_DAY),                                 // 하루종일 체크
    LOCATION(9, CalendarContract.Events.EVENT_LOCATION),                        // 장소
    RRULE(10, CalendarContract.Events.RRULE),                                   // 반복
    RDATE(11, CalendarContract.Events.RDATE),                                   // 추가적인 반복 날짜를 조정
    DESCRIPTION(12, CalendarContract.Events.DESCRIPTION),                       // 설명
    STATUS(13, CalendarContract.Events.STATUS),                                 // 이벤트 상태
    DURATION(14, CalendarContract.Events.DURATION),                             // 이벤트의 기간
    ORIGINAL_ID(15, CalendarContract.Events.ORIGINAL_ID),                       // 반복되는 이벤트에서 수정되거나 삭제된 이벤트들을 기록하기 위해 사용된다.
    ORIGINAL_INSTANCE_TIME(16, CalendarContract.Events.ORIGINAL_INSTANCE_TIME), // 반복되는 이벤트의 exception인 특정 이벤트의 time(millis)
    ORIGINAL_ALL_DAY(17, CalendarContract.Events.ORIGINAL_ALL_DAY),             // 원본 이벤트의 allDay (Exception일 경우만 사용한다.)
    LAST_DATE(18, CalendarContract.Events.LAST_DATE),                           // 이벤트의 마지막 날짜
    EXDATE(19, CalendarContract.Events.EXDATE),                                 // 특정 날짜를 제외하기 위해서
    EXRULE(20, CalendarContract.Events.EXRULE),                                 // 특정 동작을 제외하기 위한 규칙이 들어간다.
    EVENT_ID(21, CalendarContract.Instances.EVENT_ID),                          // Instances 테이블에서의 이벤트 id
    /**
     * Indexes 22 to 24 lie beyond the array that getProjection builds. Reading them by index from
     * a cursor built with that projection goes past its columns.
     */
    DISPLAY_COLOR(22, CalendarContract.Events.DISPLAY_COLOR),                   // 표시 색상 (projection에는 포함되지 않음)
    EVENT_COLOR(23, CalendarContract.Events.EVENT_COLOR),                       // 이벤트 색상 (projection에는 포함되지 않음)
    SYNC_DATA(24, CalendarContract.Events.SYNC_DATA1);                          // 동기화 데이터 (projection에는 포함되지 않음)

    private int index;
    private String columnName;

    /**
     * 생성자.
     *
     * @param index      데이터베이스에서 받을 때 배열에서의 <code>index</code>
     * @param columnName 데이터베이스의 칼럼명
     */
    CalendarEventColumnEnum(int index, String columnName) {
        this.index = index;
        this.columnName = columnName;
    }

    /**
     * 필요한 칼럼들의 이름 배열을 가져옵니다.
     *
     * @return 칼럼 이름 배열
     */
    public static String[] getProjection() {
        // Sized from EVENT_ID, so the array holds indexes 0 to 21 only. DISPLAY_COLOR, EVENT_COLOR
        // and SYNC_DATA are left out, and adding one means changing this size.
        String[] projection = new String[EVENT_ID.index + 1];

        // Each name is stored at its own index, so the declaration order of the constants does not
        // affect the array.
        projection[ID.index] = ID.getColumnName();
        projection[CALENDAR_ID.index] = CALENDAR_ID.getColumnName();
        projection[TITLE.index] = TITLE.getColumnName();
        projection[BEGIN.index] = BEGIN.getColumnName();
        projection[END.index] = END.getColumnName();
        projection[DTSTART.index] = DTSTART.getColumnName();
        projection[DTEND.index] = DTEND.getColumnName();
        projection[TIMEZONE.index] = TIMEZONE.getColumnName();
        projection[ALLDAY.index] = ALLDAY.getColumnName();
        projection[LOCATION.index] = LOCATION.getColumnName();
        projection[RRULE.index] = RRULE.getColumnName();
        projection[RDATE.index] = RDATE.getColumnName();
        projection[DESCRIPTION.index] = DESCRIPTION.getColumnName();
        projection[STATUS.index] = STATUS.getColumnName();
        projection[DURATION.index] = DURATION.getColumnName();
        projection[ORIGINAL_ID.index] = ORIGINAL_ID.getColumnName();
        projection[ORIGINAL_INSTANCE_TIME.index] = ORIGINAL_INSTANCE_TIME.getColumnName();
        projection[ORIGINAL_ALL_DAY.index] = ORIGINAL_ALL_DAY.getColumnName();
        projection[LAST_DATE.index] = LAST_DATE.getColumnName();
        projection[EXDATE.index] = EXDATE.getColumnName();
        projection[EXRULE.index] = EXRULE.getColumnName();
        projection[EVENT_ID.index] = EVENT_ID.getColumnName();

        return projection;
    }

    public int getIndex() {
        return index;
    }

    public String getColumnName() {
        return columnName;
    }

}
