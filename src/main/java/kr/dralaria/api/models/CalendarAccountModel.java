/*
 * Calendar account as exchanged with the API, with each public field bound to its same-named JSON
 * key through @SerializedName.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class CalendarAccountModel {

	@SerializedName("calendarAccountId")
	public String calendarAccountId;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("color")
	public String color;
	
	@SerializedName("customTag")
	public String customTag;
	
	@SerializedName("isDefaultCalendar")
	public boolean isDefaultCalendar;

	@SerializedName("isHolidayCalendar")
	public boolean isHolidayCalendar;

	
	/**
	 * Builds an account to send with only title, color and custom tag set; calendarAccountId stays
	 * null and both flags stay false.
	 */
	public static CalendarAccountModel build(String title, String color, String customTag) {
		CalendarAccountModel calendarAccount = new CalendarAccountModel();
		calendarAccount.title = title;
		calendarAccount.color = color;
		calendarAccount.customTag = customTag;
		return calendarAccount;
	}

	@Override
	public String toString() {
		// The two boolean flags are left out of this text.
		return String.format("id:%s, title:%s, color:%s, customTag:%s", this.calendarAccountId, this.title, this.color, this.customTag);
	}
}
