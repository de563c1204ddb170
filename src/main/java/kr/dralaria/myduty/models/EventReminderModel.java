/*
 * Holds one reminder of an event in public fields: a method code, a lead time in minutes and,
 * optionally, a row id and the owning event id, filled through two static factories.
 */
package kr.dralaria.myduty.models;

/**
 * 이벤트 다중 알림 모델
 */
public class EventReminderModel {
    public int id;
    public int method;
    public int minutes;
    public String eventId;

    /**
     * Leaves id at 0 and eventId null, so the result carries only method and minutes.
     */
    public static EventReminderModel build(int method, int minutes) {
        EventReminderModel model = new EventReminderModel();
        model.method = method;
        model.minutes = minutes;
        return model;
    }

    public static EventReminderModel build(int id, int method, int minutes, String eventId) {
        EventReminderModel model = new EventReminderModel();
        model.id = id;
        model.method = method;
        model.minutes = minutes;
        model.eventId = eventId;
        return model;
    }
}
