/*
 * Carries one duty alarm's request code, schedule, reminder offset, trigger millis and duty
 * identity.
 */
package kr.dralaria.myduty.models

data class DutyAlarmRegisterModel(
    val requestCode: Int,
    val date: String,
    val startTime: String,
    val reminderMinute: Int,
    val alarmString: String,
    val alarmMillis: Long,
    val dutyName: String,
    val dutyUnitId: String,
)
