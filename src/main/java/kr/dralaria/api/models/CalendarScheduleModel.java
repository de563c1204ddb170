/*
 * Calendar schedule entry as read from or sent to the API, with nested types for repeat exclusions
 * and location. The build overloads fill the fields a new entry needs. Fields they never touch,
 * such as scheduleId, year, month, day, repeatDuration, repeatDays and colorId, stay null unless
 * Gson fills them from a reply.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarScheduleModel {

	/**
	 * An inner (non-static) class, so each instance belongs to an enclosing CalendarScheduleModel;
	 * the constructor creates the Location the same way.
	 */
	public class RepeatExcludedDay {

		@SerializedName("year")
		public String year;
		
		@SerializedName("month")
		public String month;
		
		@SerializedName("day")
		public String day;
	}
	
	public class Location {

		@SerializedName("locationId")
		public String locationId;
		
		@SerializedName("scheduleId")
		public String scheduleId;
		
		@SerializedName("title")
		public String title;
		
		@SerializedName("address")
		public String address;
		
		@SerializedName("latitude")
		public String latitude;
		
		@SerializedName("longitude")
		public String longitude;
	}
	
	@SerializedName("scheduleId")
	public String scheduleId;
	
	@SerializedName("year")
	public String year;
	
	@SerializedName("month")
	public String month;
	
	@SerializedName("day")
	public String day;
	
	@SerializedName("calendarAccountId")
	public String calendarAccountId;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("startDate")
	public String startDate;
	
	@SerializedName("startTime")
	public String startTime;
	
	@SerializedName("endDate")
	public String endDate;
	
	@SerializedName("endTime")
	public String endTime;
	
	/**
	 * Held as text; build stores Boolean.toString of its flag, that is "true" or "false".
	 */
	@SerializedName("isWholeDay")
	public String isWholeDay;
	
	@SerializedName("alarmType")
	public String alarmType;
	
	@SerializedName("repeatType")
	public String repeatType;
	
	@SerializedName("repeatDuration")
	public String repeatDuration;

	@SerializedName("repeatTypeForAndroid")
	public String repeatTypeForAndroid;

	@SerializedName("repeatDays")
	public List<String> repeatDays;
	
	@SerializedName("repeatExcludedDays")
	public List<RepeatExcludedDay> repeatExcludedDays;
	
	@SerializedName("note")
	public String note;
	
	@SerializedName("repeatTypeForiOS")
	public String repeatTypeForiOS;
	
	/**
	 * Bound to the JSON key "color" even though the field is named colorId.
	 */
	@SerializedName("color")
	public String colorId;
	
	@SerializedName("location")
	public Location location;

	public String rdate;

	public String repeatExcludedDay;

	/**
	 * Private, so instances come from build or from Gson. Creating Location here lets build write
	 * location.title and location.address without a null check.
	 */
	private CalendarScheduleModel() {
		location = new Location();
	}

	/**
	 * Convenience overload that forwards every argument and passes null as the repeat-excluded
	 * day.
	 */
	public static CalendarScheduleModel build(String calendarAccountId, String title, String startDate, String startTime
			, String endDate, String endTime, boolean isWholeDay, String alarmType, String repeatType, String repeatTypeForAndroid
			, String note, String locationTitle, String address) {
		return build(calendarAccountId, title, startDate, startTime, endDate
				, endTime, isWholeDay, alarmType, repeatType, repeatTypeForAndroid
				, note, locationTitle, address, null);
	}

	public static CalendarScheduleModel build(String calendarAccountId, String title, String startDate, String startTime
			, String endDate, String endTime, boolean isWholeDay, String alarmType, String repeatType, String repeatTypeForAndroid
			, String note, String locationTitle, String address, String _repeatExcludedDay) {
		CalendarScheduleModel calendarSchedule = new CalendarScheduleModel();
		calendarSchedule.calendarAccountId = calendarAccountId;
		calendarSchedule.title = title;
		calendarSchedule.startDate = startDate;
		calendarSchedule.startTime = startTime;
		calendarSchedule.endDate = endDate;
		calendarSchedule.endTime = endTime;
		calendarSchedule.isWholeDay = Boolean.toString(isWholeDay);
		calendarSchedule.alarmType = alarmType;
		calendarSchedule.repeatType = repeatType;
		calendarSchedule.repeatTypeForAndroid = repeatTypeForAndroid;
		calendarSchedule.note = note;
		calendarSchedule.location.title = locationTitle;
		calendarSchedule.location.address = address;
		calendarSchedule.repeatExcludedDay = _repeatExcludedDay;
		
		calendarSchedule.rdate = null;
		
		return calendarSchedule;
	}
}
