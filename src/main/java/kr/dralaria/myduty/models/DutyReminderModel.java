/*
 * Holds the reminder settings for one duty: how many minutes before the duty to alert, an optional
 * fixed alarm time, snooze length, memo, sound, volume, vibration and TTS. build sets only the
 * duty id, the minutes and a 5-minute snooze. Every other field keeps its default until its setter
 * is called.
 */
package kr.dralaria.myduty.models;

public class DutyReminderModel
{
	private String dutyId;

	public static final int DUTY_REMINDER_DEFAULT_MINUTE = -1; // 근무 표 - 없음

	private int minutes; // 근무 표 알람 - 근무 시작 전 몇 분전

	/**
	 * Both stay -1 until setAlarmTime, which sets hour and minute together without any range
	 * check.
	 */
	private int alarmHour = -1; // 알람 시각 - HH
	private int alarmMinute = -1; // 알람 시각 - mm

	static public final int DUTY_REMINDER_DEFAULT_SNOOZE_MINUTE = 5;

	private int snoozeMinutes; // snooze 분

	// memo, sound, vibration, volume, TTS
	private String memo = "";
	private String soundPath = "";
	private String soundName = "";
	/**
	 * A percentage with default 50. setVolume stores any int without clamping.
	 */
	private int volume = 50; // 기본설정 50%
	private boolean withVibration = true; // 기본설정
	private boolean withTTS = false; // 기본설정

	public int getAlarmHour()
	{
		return alarmHour;
	}

	public int getAlarmMinute()
	{
		return alarmMinute;
	}

	public String getDutyId()
	{
		return dutyId;
	}

	/**
	 * The memo is trimmed when written and again when read. Passing null to setMemo throws
	 * NullPointerException.
	 */
	public String getMemo()
	{
		return memo.trim();
	}

	public int getMinutes()
	{
		return minutes;
	}

	public int getSnoozeMinutes()
	{
		return snoozeMinutes;
	}

	public String getSoundName()
	{
		return soundName;
	}

	public String getSoundPath()
	{
		return soundPath;
	}

	public int getVolume()
	{
		return volume;
	}

	public boolean isWithTTS()
	{
		return withTTS;
	}

	public boolean isWithVibration()
	{
		return withVibration;
	}

	public void setAlarmTime(int alarmHour, int alarmMinute)
	{
		this.alarmHour = alarmHour;
		this.alarmMinute = alarmMinute;
	}

	public void setMemo(String memo)
	{
		this.memo = memo.trim();
	}

	public void setMinutes(int minutes)
	{
		this.minutes = minutes;
	}

	public void setSnoozeMinutes(int snoozeMinutes)
	{
		this.snoozeMinutes = snoozeMinutes;
	}

	public void setSoundName(String soundName)
	{
		this.soundName = soundName;
	}

	public void setSoundPath(String soundPath)
	{
		this.soundPath = soundPath;
	}

	public void setVolume(int volume)
	{
		this.volume = volume;
	}

	public void setWithTTS(boolean withTTS)
	{
		this.withTTS = withTTS;
	}

	public void setWithVibration(boolean withVibration)
	{
		this.withVibration = withVibration;
	}

	public static DutyReminderModel build(String dutyId, int minutes)
	{
		// minutes is stored as given, so DUTY_REMINDER_DEFAULT_MINUTE (-1) passes straight
		// through.
		DutyReminderModel dutyReminderModel = new DutyReminderModel();
		dutyReminderModel.dutyId = dutyId;
		dutyReminderModel.minutes = minutes;
		dutyReminderModel.snoozeMinutes = DUTY_REMINDER_DEFAULT_SNOOZE_MINUTE;

		return dutyReminderModel;
	}
}
