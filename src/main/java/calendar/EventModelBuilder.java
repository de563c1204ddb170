/*
 * Collects calendar event fields through chained setters, each returning this same builder, then
 * hands all of them to one EventModel constructor. Only the calendar id is required up front. Any
 * field never set reaches the model as its Java default: null for references, zero for numbers and
 * false for flags. The builder holds no other state, so setters can be called in any order and any
 * number of times, with the last value winning.
 */
package calendar;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;

public class EventModelBuilder {

    /**
     * Null until setId is called; createEventModel passes it on unchanged.
     */
    private String id;
	private String calendarId; 	// 캘린더ID
	private String title; // 제목
	private long start;	// 시작시간
	private long end;		// 끝나는 시간
	/**
	 * Kept apart from start and end: each pair has its own setters, and setting one pair never
	 * fills the other.
	 */
	private long dtstart;	// 시작시간
	private long dtend;		// 끝나는 시간
	private String timezone;// timezone
	private boolean allDay;	// all day인지 여부
	private String location;// 위치
	private LatLng latLng;	// 위도&경도
	/**
	 * Stays null, not an empty list, unless setReminders is called.
	 */
	private List<EventReminderModel> reminders = null;
	private String recurrenceRule; 	// 반복룰
	private String recurrenceDate;
	private String description; 	// 설명
	/**
	 * Zero unless setStatus is called.
	 */
	private int status; 				// 해당 event에 대한 상태
	private String duration;
	private String originalId;
	private long originalInstanceTime;
	private boolean originalAllday;
	private long lastDate;
	private String exDate;
	private String exRule;
	private String eventId; 			// Event ID

	public EventModelBuilder(String calendarId) {
		this.calendarId = calendarId;
	}

	/**
	 * Each call creates a new EventModel from the current field values, so one builder can produce
	 * several models with some fields changed between calls. Argument order must match the
	 * EventModel constructor exactly. Neighbouring parameters often share a type, such as the four
	 * longs start, end, dtstart and dtend, so a swapped pair would still compile.
	 */
	public EventModel createEventModel() {
		return new EventModel(this.id, this.calendarId, this.title, this.start, this.end,
				this.dtstart, this.dtend, this.timezone, this.allDay, this.location,
				this.latLng, this.reminders, this.recurrenceRule, this.recurrenceDate,
				this.description, this.status, this.duration, this.originalId,
				this.originalInstanceTime, this.originalAllday, this.lastDate, this.exDate,
				this.exRule, this.eventId);
	}

	public EventModelBuilder setAllDay(boolean allDay) {
		this.allDay = allDay;
		return this;
	}

	public EventModelBuilder setDescription(String description) {
		this.description = description;
		return this;
	}

	public EventModelBuilder setDtend(long dtend) {
		this.dtend = dtend;
		return this;
	}

	public EventModelBuilder setDtstart(long dtstart) {
		this.dtstart = dtstart;
		return this;
	}

	public EventModelBuilder setDuration(String duration) {
		this.duration = duration;
		return this;
	}

	public EventModelBuilder setEnd(long end) {
		this.end = end;
		return this;
	}

	public EventModelBuilder setEventId(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public EventModelBuilder setExDate(String exDate) {
		this.exDate = exDate;
		return this;
	}

	public EventModelBuilder setExRule(String exRule) {
		this.exRule = exRule;
		return this;
	}

	public EventModelBuilder setId(String id) {
		this.id = id;
		return this;
	}

	public EventModelBuilder setLastDate(long lastDate) {
		this.lastDate = lastDate;
		return this;
	}

	public EventModelBuilder setLatLng(LatLng latLng) {
		this.latLng = latLng;
		return this;
	}

	public EventModelBuilder setLocation(String location) {
		this.location = location;
		return this;
	}

	public EventModelBuilder setOriginalAllday(boolean originalAllday) {
		this.originalAllday = originalAllday;
		return this;
	}

	public EventModelBuilder setOriginalId(String originalId) {
		this.originalId = originalId;
		return this;
	}

	public EventModelBuilder setOriginalInstanceTime(long originalInstanceTime) {
		this.originalInstanceTime = originalInstanceTime;
		return this;
	}

	public EventModelBuilder setRecurrenceDate(String recurrenceDate) {
		this.recurrenceDate = recurrenceDate;
		return this;
	}

	public EventModelBuilder setRecurrenceRule(String recurrenceRule) {
		this.recurrenceRule = recurrenceRule;
		return this;
	}

	/**
	 * Takes only an ArrayList although the field is a List, and stores the caller's list itself,
	 * not a copy.
	 */
	public EventModelBuilder setReminders(ArrayList<EventReminderModel> reminders) {
		this.reminders = reminders;
		return this;
	}

	public EventModelBuilder setStart(long start) {
		this.start = start;
		return this;
	}

	public EventModelBuilder setStatus(int status) {
		this.status = status;
		return this;
	}

	public EventModelBuilder setTimezone(String timezone) {
		this.timezone = timezone;
		return this;
	}

	public EventModelBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

}
