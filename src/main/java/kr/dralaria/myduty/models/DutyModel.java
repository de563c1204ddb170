/*
 * Describes one duty type: name, fill and text colors, start and end times as HHmm strings,
 * all-day, off-day and vacation flags, a vacation weight, a sort index, visibility and a reminder.
 * The short build factory makes a custom tag from the start and end hours plus a time-based
 * suffix, then delegates to the full factory. The full factory also creates a reminder keyed by
 * that same tag. The reminder is converted to and from JSON through the shared GsonProvider
 * instance.
 */
package kr.dralaria.myduty.models;

import android.content.Context;

import androidx.annotation.ColorInt;

import kr.dralaria.core.enums.DutyUnitTypeEnum;
import kr.dralaria.myduty.helpers.GsonProvider;

public class DutyModel
{
	public static final String TEMPORARY_ID_PREFIX = "ADUTY";
	public static final String INTENT_EXTRA_SERIALIZED_DUTY_MODEL = "DutyModel";
	public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF; // fully white

	private String dutyUnitId = ""; // 근무 패턴 ID
	private String customTag; // custom_tag
	public String name = ""; // name
	@ColorInt private int color; // 근무 색상
	@ColorInt private int textColor = DEFAULT_TEXT_COLOR;

	public String startTime; // HHmm
	public String endTime; // HHmm
	public boolean allDay; // 종일 여부
	public boolean offDay = false; // 휴일 여부
	public boolean vacation = false; // 휴가 여부
	private int vacationWeight = 0;

	/**
	 * Set by the full factory to offDay || vacation, so it is true for an off-day or a vacation
	 * duty. setDefaultDuty can change it afterwards.
	 */
	private boolean isDefaultDuty = false; // 기본 근무 여부(휴일 또는 휴가)

	private boolean isSynced = false; // 동기화 여부

	public DutyReminderModel reminderModel; // reminder

	public boolean enable; // 활성 여부

	// 정렬 순서
	private int sortIndex = -1;

	// 표시 여부
	private boolean visible = true;

	public int getColor()
	{
		return color;
	}

	public String getCustomTag()
	{
		return customTag;
	}

	public String getDutyUnitId()
	{
		return dutyUnitId;
	}

	public String getReminderModelString()
	{
		// Serializes the reminder to JSON. setReminderModel(String) reads such a string back, so
		// the two methods round-trip the reminder.
		return GsonProvider.getInstance().toJson(reminderModel, DutyReminderModel.class);
	}

	public int getSortIndex()
	{
		return sortIndex;
	}

	public int getTextColor()
	{
		// color value 0인 데이터는 기본 글자색을 반환
		if (this.textColor == 0)
		{
			return DEFAULT_TEXT_COLOR;
		}
		return textColor;
	}

	public int getVacationWeight()
	{
		// Does not return the stored field directly: the value comes from the DutyUnitTypeEnum
		// that getType picks using the three flags and the stored weight.
		return DutyUnitTypeEnum.getType(this.allDay,
										this.offDay,
										this.vacation,
										this.vacationWeight)
									 .getVacationWeight();
	}

	public boolean isDefaultDuty()
	{
		return isDefaultDuty;
	}

	public boolean isSynced()
	{
		return isSynced;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setAllDay(Context context, boolean allDay)
	{
		this.allDay = allDay;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public void setCustomTag(String customTag)
	{
		this.customTag = customTag;
	}

	public void setDefaultDuty(boolean defaultDuty)
	{
		isDefaultDuty = defaultDuty;
	}

	public void setDutyUnitId(String dutyUnitId)
	{
		this.dutyUnitId = dutyUnitId;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public void setReminderModel(String reminderModelString)
	{
		// Reads JSON such as getReminderModelString produces. Malformed JSON makes Gson throw
		// JsonSyntaxException and leaves the old reminder in place.
		this.reminderModel = GsonProvider.getInstance().fromJson(reminderModelString, DutyReminderModel.class);
	}

	public void setSortIndex(int sortIndex)
	{
		this.sortIndex = sortIndex;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public void setSynced(boolean synced)
	{
		isSynced = synced;
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}

	public void setVacationWeight(int vacationWeight)
	{
		this.vacationWeight = vacationWeight;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	@Override
	public String toString()
	{
		return "DutyModel{" +
		   "dutyUnitId='" + dutyUnitId + '\'' +
		   ", customTag='" + customTag + '\'' +
		   ", name='" + name + '\'' +
		   ", color=" + color +
		   ", textColor=" + textColor +
		   ", startTime='" + startTime + '\'' +
		   ", endTime='" + endTime + '\'' +
		   ", allDay=" + allDay +
		   ", offDay=" + offDay +
		   ", vacation=" + vacation +
		   ", vacationWeight=" + vacationWeight +
		   ", isDefaultDuty=" + isDefaultDuty +
		   ", isSynced=" + isSynced +
		   ", visible=" + visible +
		   '}';
	}

	// 시작/종료 시간으로 custom tag를 만들어 생성
	public static DutyModel build(Context context,
								  String name,
								  @ColorInt int color,
								  String startTime,
								  String endTime,
								  boolean allDay,
								  int vacationWeight)
	{
		// A null or empty start or end time gets the same "0900" default here before the tag is
		// made. A 1-character one still makes substring throw.
		startTime = (startTime == null || startTime.isEmpty()) ? "0900" : startTime;
		endTime = (endTime == null || endTime.isEmpty()) ? "0900" : endTime;
		// Calls the full factory with offDay and vacation false, an empty dutyUnitId, visible true
		// and textColor -1. As an int, -1 equals 0xFFFFFFFF, the same opaque white as
		// DEFAULT_TEXT_COLOR.
		return build(context,
					 makeCustomTag(startTime, endTime),
					 name,
					 color,
					 startTime,
					 endTime,
					 allDay,
					 false,
					 false,
					 "",
					 true,
					 vacationWeight,
					 -1);
	}

	public static DutyModel build(Context context,
								  String customTag,
								  String name,
								  @ColorInt int color,
								  String startTime,
								  String endTime,
								  boolean allDay,
								  boolean offDay,
								  boolean vacation,
								  final String dutyUnitId,
								  boolean visible,
								  int vacationWeight,
								  @ColorInt int textColor)
	{
		// Repeated here so that callers of this factory directly also get "0900" for a null or
		// empty time. The customTag argument is not rebuilt from these values.
		startTime = (startTime == null || startTime.isEmpty()) ? "0900" : startTime;
		endTime = (endTime == null || endTime.isEmpty())       ? "0900" : endTime;

		// ---
		DutyModel dutyModel = new DutyModel();
		dutyModel.dutyUnitId = dutyUnitId;
		dutyModel.customTag = customTag;
		dutyModel.name = name;
		dutyModel.color = color;
		dutyModel.startTime = startTime;
		dutyModel.endTime = endTime;
		dutyModel.allDay = allDay;
		dutyModel.offDay = offDay;
		dutyModel.vacation = vacation;
		dutyModel.vacationWeight = vacationWeight;
		dutyModel.textColor = textColor;
		// Every duty is created enabled. Only the public enable field can turn it off later.
		dutyModel.enable = true;

		// 근무 알림 설정
		dutyModel.reminderModel = DutyReminderModel.build(customTag, DutyReminderModel.DUTY_REMINDER_DEFAULT_MINUTE);

		// 휴일 또는 휴가면 기본 근무
		dutyModel.isDefaultDuty = offDay || vacation;

		// 보이기 설정
		dutyModel.visible = visible;

		// 최종적으로 리턴
		return dutyModel;
	}

	public static String makeCustomTag(final String startTime, final String endTime)
	{
		// Builds "1" plus the first two characters of each time plus millis mod 100000, with no
		// zero padding. For "0830", "1730" and a clock ending in 45678 the tag is "1081745678"; a
		// clock ending in 01234 adds only "1234". A time shorter than two characters makes
		// substring throw.
		return String.format("1%s%s%s", startTime.substring(0, 2), endTime.substring(0, 2), String.valueOf(System.currentTimeMillis() % 100000));
	}
}
