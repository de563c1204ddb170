/*
 * Describes one calendar, either read from a device account or created locally under the "myduty"
 * account, with its access level, visibility, sync flag, color, time zone and a custom tag. Three
 * static build factories fill the fields. They differ in how they parse the access level, decide
 * isPrimary, set calendarAccountId and form the custom tag. Setters later adjust color, tag,
 * visibility, time zone, account id and the default and holiday flags.
 */
package kr.dralaria.myduty.models;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import kr.dralaria.myduty.enums.CalendarColorEnum;
import kr.dralaria.myduty.misc.AndroidUtils;

/**
 * Name : CalendarModel.java
 * Description : 캘린더 모델
 */
public class CalendarModel
{
	public static final String ACCOUNT_GOOGLE = "google";
	public static final String ACCOUNT_MY_DUTY = "myduty";

	public static final String CALENDAR_MY_DUTY_HOLIDAY = "holiday";

	/**
	 * Visibility and sync are held as the strings "1" and "0", not booleans.
	 */
	public static final String CAL_VISIBLE_VISBLE = "1";
	public static final String CAL_VISIBLE_INVISBLE = "0";

	public static final String CAL_SYNC_EVENT_SYNC = "1";
	public static final String CAL_SYNC_EVENT_DO_NOT_SYNC = "0";

	public static final String CUSTOM_TAG_MYDUTY = "myduty-default";

	/**
	 * The permission level that grant access as a owner
	 */
	public static final int CAL_ACCESS_OWNER = 700;

	/**
	 * The permission level that grant access only to read
	 */
	public static final int CAL_ACCESS_READ = 200;

	private String id;

	private String accountType;
	private String accountName;

	private String displayName;
	/**
	 * -1 is the value before any build or setter assigns a color. Each build factory overwrites
	 * it.
	 */
	@ColorInt private int color = -1;
	/**
	 * Starts as Emerald and is never touched by any build factory. Only setColorEnum changes it.
	 */
	@Deprecated private CalendarColorEnum colorEnum = CalendarColorEnum.Emerald; // deprecated

	private String customTag;

	/**
	 * Numeric level, such as CAL_ACCESS_OWNER (700) or CAL_ACCESS_READ (200).
	 */
	private int accessLevel;
	private String visible;
	private String timeZone;
	private String ownerAccount;
	private String syncEvents;

	/* default calendar: 기본 달력 */
	private boolean isDefaultCalendar;

	/* holiday calendar: 공휴일 달력 */
	private boolean isHolidayCalendar;

	/* primary calendar: accountName과 ownerAccount가 같은 달력 */
	private boolean isPrimary;
	/**
	 * The first factory sets this to "", the second to the calendar id, and the third to whatever
	 * it is passed.
	 */
	private String calendarAccountId;

	/**
	 * Factory for a calendar whose access level arrives as a string and whose sync flag is passed
	 * in. Its tag has the form android_<type>_<id>_<owner>: type "local", id "5" and owner "me"
	 * give "android_local_5_me".
	 */
	public static CalendarModel build(String id,
									  String accountType,
									  String accountName,
									  String displayName,
									  String accessLevel,
									  String visible,
									  String timeZone,
									  String ownerAccount,
									  String syncEvents,
									  int color)
	{
		CalendarModel calendarModel = new CalendarModel();

		// row
		calendarModel.id = id;

		// 유형
		calendarModel.accountType = accountType;

		// 이름
		calendarModel.accountName = accountName;

		// 캘린더의 이름
		calendarModel.displayName = displayName;

		// 권한, 숫자가 아니면 읽기 권한
		if (AndroidUtils.isNumeric(accessLevel))
		{
			// A non-numeric string, such as "" or "owner", takes the else branch and gets 200, the
			// same value as CAL_ACCESS_READ.
			calendarModel.accessLevel = Integer.parseInt(accessLevel);
		}
		else
		{
			calendarModel.accessLevel = 200;
		}

		// 눈에 보이게/보이지 않게
		calendarModel.visible = visible;

		// 이벤트시간대
		calendarModel.timeZone = timeZone;

		// 문자열 소유계정
		calendarModel.ownerAccount = ownerAccount;

		// 동기화 유무
		calendarModel.syncEvents = syncEvents;

		// just init
		calendarModel.isPrimary = false;
		// Primary means the account name equals the owner account. The null check leaves isPrimary
		// false for a null accountName instead of throwing.
		if (accountName != null && accountName.equals(ownerAccount))
		{
			calendarModel.isPrimary = true;
		}

		// 컬러
		calendarModel.color = color;
		// This factory always starts with an empty account id. setCalendarAccountId can fill it
		// later.
		calendarModel.calendarAccountId = "";

		// 커스텀 태그
		calendarModel.customTag = String.format("android_%s_%s_%s",
												accountType,
												id,
												ownerAccount);

		// 기본 default calendar 여부/공휴일 calendar 여부
		calendarModel.isDefaultCalendar = false;
		calendarModel.isHolidayCalendar = false;

		return calendarModel;
	}

	/**
	 * Factory for an app-local calendar. Account type, name and owner are all "myduty", visibility
	 * and sync are "1", the time zone is empty, and the calendar id doubles as calendarAccountId.
	 */
	public static CalendarModel build(String id,
									  String displayName,
									  String colorString,
									  String CUSTOM_TAG,
									  boolean isDefaultCalendar,
									  boolean isHolidayCalendar)
	{
		CalendarModel calendarModel = new CalendarModel();

		// calendar Id
		calendarModel.id = id;

		// account
		final String local_account = ACCOUNT_MY_DUTY;
		calendarModel.accountType = local_account; // platform
		calendarModel.accountName = local_account;

		// calendar
		calendarModel.displayName = displayName;

		// access level
		calendarModel.accessLevel = CalendarModel.CAL_ACCESS_OWNER;

		// visible label
		calendarModel.visible = CalendarModel.CAL_VISIBLE_VISBLE;

		// time zone
		calendarModel.timeZone = "";

		// owner
		calendarModel.ownerAccount = local_account; // 기본값 CalendarModel.ACCOUNT_MY_DUTY;

		// sync Events
		calendarModel.syncEvents = CalendarModel.CAL_SYNC_EVENT_SYNC; // 1

		// primary
		calendarModel.isPrimary = false;
		// Here primary is decided by the display name, not the owner: only a display name of
		// exactly "myduty" makes the calendar primary. A null displayName throws
		// NullPointerException.
		if (displayName.equals(local_account))
		{
			calendarModel.isPrimary = true;
		}

		// color
		calendarModel.color = Color.parseColor(colorString);

		// 기기 Account ID
		calendarModel.calendarAccountId = id;

		// custom Tag
		calendarModel.customTag = CUSTOM_TAG;

		// 기본 달력/공휴일 달력 여부
		calendarModel.isDefaultCalendar = isDefaultCalendar;
		calendarModel.isHolidayCalendar = isHolidayCalendar;

		// 공휴일이면 권한 제한을 두어 편집 불가
		if (calendarModel.isHolidayCalendar)
		{
			// This runs after the owner level was assigned above, so a holiday calendar ends at
			// 200 rather than 700.
			calendarModel.accessLevel = CAL_ACCESS_READ;
		}

		return calendarModel;
	}

	public int getAccessLevel()
	{
		return accessLevel;
	}

	public String getAccountName()
	{
		return accountName;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public String getCalendarAccountId()
	{
		return calendarAccountId;
	}

	public int getColor()
	{
		return color;
	}

	public CalendarColorEnum getColorEnum()
	{
		return colorEnum;
	}

	public String getCustomTag()
	{
		return customTag;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getId()
	{
		return id;
	}

	public String getOwnerAccount()
	{
		return ownerAccount;
	}

	public String getTimeZone()
	{
		return timeZone;
	}

	public String getVisible()
	{
		return visible;
	}

	public boolean isDefaultCalendar()
	{
		return isDefaultCalendar;
	}

	public boolean isHolidayCalendar()
	{
		return isHolidayCalendar;
	}

	public boolean isPrimary()
	{
		return isPrimary;
	}

	public void setCalendarAccountId(String calendarAccountId)
	{
		this.calendarAccountId = calendarAccountId;
	}

	/**
	 * 문자열로 등록된 color를 사용할 경우
	 */
	public void setColor(String color)
	{
		// Parses the same way as the second factory. A bad string throws before the assignment, so
		// the previous color is kept.
		this.color = Color.parseColor(color);
	}

	public void setColorEnum(CalendarColorEnum colorEnum)
	{
		this.colorEnum = colorEnum;
	}

	public void setCustomTag(String customTag)
	{
		this.customTag = customTag;
	}

	public void setDefaultCalendar(boolean defaultCalendar)
	{
		isDefaultCalendar = defaultCalendar;
	}

	public void setHolidayCalendar(boolean holidayCalendar)
	{
		isHolidayCalendar = holidayCalendar;
	}

	public void setTimeZone(String timeZone)
	{
		this.timeZone = timeZone;
	}

	public void setVisible(String visible)
	{
		this.visible = visible;
	}

	@Override
	public String toString()
	{
		return String.format("id:%s, aType:%s, aName:%s, dName:%s, owner:%s, isPrimary:%s",
							 this.id,
							 this.accountType,
							 this.accountName,
							 this.displayName,
							 this.ownerAccount,
							 Boolean.toString(this.isPrimary));
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	/**
	 * Factory that takes calendarAccountId and the custom tag directly and always sets syncEvents
	 * to "1". Unlike the first factory, accessLevel must be a numeric string: Integer.parseInt
	 * throws NumberFormatException on anything else, including null.
	 */
	public static CalendarModel build(String id,
									  String accountType,
									  String accountName,
									  String displayName,
									  String accessLevel,
									  String visible,
									  String timeZone,
									  String ownerAccount,
									  int color,
									  String calendarAccountId,
									  String customTag,
									  boolean isDefaultCalendar,
									  boolean isHolidayCalendar)
	{
		if (accountName == null)
		{
			// Replacing null with "" lets the equals call in the primary check run safely. With a
			// null ownerAccount, "".equals(null) is false, so isPrimary stays false.
			accountName = "";
		}

		CalendarModel calendarModel = new CalendarModel();

		// calendar Id
		calendarModel.id = id;

		// account, platform - 이 + account_name을 보고 primary를 판별
		calendarModel.accountType = accountType;
		calendarModel.accountName = accountName;

		// calendar name
		calendarModel.displayName = displayName;

		// access level
		calendarModel.accessLevel = Integer.parseInt(accessLevel);

		// visible label
		calendarModel.visible = visible;

		// time zone
		calendarModel.timeZone = timeZone;

		// owner
		calendarModel.ownerAccount = ownerAccount;

		// sync Events - 항상 1
		calendarModel.syncEvents = "1";

		// primary
		calendarModel.isPrimary = false;
		if (accountName.equals(ownerAccount))
		{
			calendarModel.isPrimary = true;
		}

		// color
		calendarModel.color = color;

		// 기기 Account ID
		calendarModel.calendarAccountId = calendarAccountId;

		// custom Tag
		calendarModel.customTag = customTag;

		// 기본 달력/공휴일 달력 여부
		calendarModel.isDefaultCalendar = isDefaultCalendar;
		calendarModel.isHolidayCalendar = isHolidayCalendar;

		return calendarModel;
	}

	/**
	 * Part count and leading word of the tag the first factory builds,
	 * android_<type>_<id>_<owner>. Splitting that tag on "_" gives four parts only when none of
	 * the three values itself contains an underscore.
	 */
	public static final int LOCAL_CALENDAR_CUSTOM_TAG_ARRAY_SIZE = 4;
	public static final String LOCAL_CALENDAR_CUSTOM_TAG_PREFIX = "android";
}
