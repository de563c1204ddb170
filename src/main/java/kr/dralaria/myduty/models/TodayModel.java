package kr.dralaria.myduty.models;

/**
 * Base class for today cards; subclasses decide how the start and end times become the shown time
 * text.
 */
public abstract class TodayModel {
    // 일정 ID
    public String id;

    // 이름
    public String name = "";

    // 시작시간
    public String startTime;

    // 종료시간
    public String endTime;

    // 종일 여부
    public boolean allDay;

    // 리마인더 있는지 여부
    public boolean isExistReminder;

    // 표시용 시간
    protected String time;

    public String getTime() {
        return time;
    }

    /**
     * Subclasses store the result in time when they build a card.
     */
    abstract public String makeTime(String startTime, String endTime);
}
