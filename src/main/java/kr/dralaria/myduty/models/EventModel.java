package kr.dralaria.myduty.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.dralaria.myduty.helpers.DateTimeUtils;

/**
 * Name : EventModel.java
 * Description : 일정 모델
 */

public class EventModel
{
	public static final int STATUS_TENTATIVE = 0;
	public static final int STATUS_CONFIRMED = 1;
	public static final int STATUS_CANCELED  = 2;

	@Deprecated
	public long endForRecurrence;

	@Deprecated
	public long startForRecurrence;

	/* eventId */
	public String id = "";

	/* calendarId */
	public String calendarId = "";

	/* calendarEventTitle: 일정 제목 */
	public String title = "";

	/* startTimestampLong */
	public long start;

	/* 시작 시간을 3339 형식으로 출력한 값 */
	public String startString;

	/* endTimestampLong */
	public long end;

	/* 종료 시간을 3339 형식으로 출력한 값 */
	public String endString;

	/* dtstart 값 */
	public long dtstart;

	/* dtend 값 */
	public long dtend;

	/* 일정시간대 */
	public String timezone;

	/* 종일 일정 여부 */
	public boolean allDay;

	/* 위치 정보 */
	public String location = "";

	/* latLng for location, if needed */
	public LatLng latLng;

	/* reminders: 일정 리마인더 정보 */
	public List<EventReminderModel> reminders;

	/**
	 * recurrence_event_rrule
	 *
	 * For example,
	 * {@code FREQ=WEEKLY;WKST=MO;UNTIL=20141114T060000Z;INTERVAL=1;BYDAY=SU,MO}
	 */
	public String recurrenceRule;

	/* recurrence_event_rdate */
	public String recurrenceDate;

	/* description */
	public String description;

	/* event status */
	public int status;

	/**
	 * The duration of the event
	 */
	public String duration = null;

	/* original id */
	public String originalId = null;

	/* original instance time */
	public long originalInstanceTime;

	/* original all day */
	public boolean originalAllday;

	/**
	 * UNTIL field value of RRULE
	 *
	 * for example, UNTIL=20141114T060000Z
	 */
	public long lastDate;

	/**
	 * lastDate의 문자열 표현
	 */
	public String lastDateString;

	/**
	 * The recurrence exception date-times for the event
	 */
	public String exDate;

	/**
	 * The recurrence exception rule for the event.
	 */
	public String exRule;

	/**
	 * 반복 일정에서 제외된 날짜
	 */
	public Set<String> repeatExcludedDaySet = null;

	/* 연속 일정 관련 정보 */
	public EventContinuousDaysModel continuousDaysModel = null;

	/**
	 * event id
	 */
	public String eventId = "";

	/**
	 * The color of the event
	 */
	public String colorId = "";

	/* sync data */
	public String syncData = null;

	/**
	 * This constructor leaves reminders and the string forms null.
	 */
	public EventModel()
	{
		// id, calendarId and title is not null
	}

	/**
	 * location 문자열("장소명,주소")과 좌표로 장소 정보를 만든다
	 */
	public PlaceModel getPlaceModel()
	{
		// Always returns a model. With no location, the name and address stay at PlaceModel's own
		// defaults.
		PlaceModel placeModel = new PlaceModel();

		String placeName = "";
		String placeAddress = "";

		if (location != null && location.length() > 0)
		{
			if (location.contains(","))
			{
				// Split at the first comma: "Cafe," gives an empty address, ",Addr" an empty name,
				// "Cafe,1 Main St, Seoul" the address "1 Main St, Seoul".
				String[] locationArray = location.split(",", 2);
				if (locationArray.length == 2) // 두 개 성공적으로 분리
				{
					placeName = locationArray[0];
					// Only the address is trimmed. The name keeps any surrounding spaces.
					placeAddress = locationArray[1].trim();
				}
				else
				{
					if (locationArray.length == 1) // 장소명만 있고 주소 없음
					{
						placeName = locationArray[0];
					}
				}
			}
			else
			{
				placeName = location;
			}

			placeModel.placeName = placeName;
			placeModel.placeAddress = placeAddress;
		}

		// 좌표 정보
		if (latLng != null)
		{
			placeModel.position = latLng;
		}

		return placeModel;
	}

	public EventModel(String id,
					  String calendarId,
					  String title,
					  long start,
					  long end,
					  long dtstart,
					  long dtend,
					  String timezone,
					  boolean allDay,
					  String location,
					  LatLng latLng,
					  List<EventReminderModel> reminders,
					  String recurrenceRule,
					  String recurrenceDate,
					  String description,
					  int status,
					  String duration,
					  String originalId,
					  long originalInstanceTime,
					  boolean originalAllday,
					  long lastDate,
					  String exDate,
					  String exRule,
					  final String eventId)
	{
		this.id = id;
		this.calendarId = calendarId;
		this.title = title;
		this.start = start;
		// The string forms are computed once here. Changing start, end or lastDate afterwards
		// leaves them stale.
		this.startString = DateTimeUtils.getFormat3339(start);
		this.end = end;
		this.endString = DateTimeUtils.getFormat3339(end);
		this.dtstart = dtstart;
		this.dtend = dtend;
		this.timezone = timezone;
		this.allDay = allDay;
		this.location = location;
		this.latLng = latLng;

		// reminders - null이면 빈 List
		if (reminders == null)
		{
			this.reminders = new ArrayList<>();
		}
		else
		{
			// Stores the caller's list itself. Later changes to it show up in this event.
			this.reminders = reminders;
		}

		this.recurrenceRule = recurrenceRule;
		this.recurrenceDate = recurrenceDate;
		this.description = description;
		this.status = status;
		this.duration = duration;
		this.originalId = originalId;
		this.originalInstanceTime = originalInstanceTime;
		this.originalAllday = originalAllday;
		this.lastDate = lastDate;
		this.lastDateString = DateTimeUtils.getFormat3339(lastDate);
		this.exDate = exDate;
		this.exRule = exRule;
		this.eventId = eventId;
	}
}
