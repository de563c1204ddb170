package kr.dralaria.myduty.enums;

/**
 * 근무 알람 시간대
 *
 */
public enum DutyAlarmTimezoneEnum {
	/**
	 * Constants are listed in the order of the day.
	 */
	MORNING, // 아침
	AFTERNOON, // 낮
	EVENING, // 저녁
	MIDNIGHT, // 밤
}
