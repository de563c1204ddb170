package kr.dralaria.myduty.enums;

/**
 * Each constant maps to the name of a preference; NONE maps to an empty name.
 */
public enum PreferenceEnum {

	DUTY_ALARM_REGISTERS("dutyAlarmRegisters"), // 글제 알람 레지스터 정보 preference
	DUTY_ALARM_RESULTS("dutyAlarmResults"), // 글제 알람 결과 preference
	EVENT_ALARM_REGISTERS("eventAlarmRegisters"), // 이벤트 알람 레지스터 정보 preference
	EVENT_ALARM_RESULTS("eventAlarmResults"), // 이벤트 알람 결과 preference
	TTS_RESULTS("TTSResults"), // TTS 결과 preference
	DUTY_UNIT_SYNC_RESULTS("dutyUnitSyncResults"), // 글제 유닛 기반 알람 동기화 결과 preference
	DUTY_ALARM_STATE_CHANGE_LOG("dutyAlarmStateChangeLog"), // 글제 알람 상태 변경 로그
	NONE("");

	private final String name;

	PreferenceEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
