/*
 * Holds the alarm and text-to-speech volume levels for one alarm and steps the alarm volume up
 * from half its target to the full target. Callers first call prepare to store the original
 * volumes and reset the ramp, then setVolume to derive targets from a percentage. After that,
 * startAlarmRampUp begins the ramp and each nextAlarmRampUpStep call returns the next level. The
 * ramp ends when a step reports shouldContinue false, when the method returns null, or when
 * stopRampUp is called.
 */
package kr.dralaria.myduty.managers

class AlarmVolumeRampController(private val rampUpStepSize: Int = 1) {

    data class RampUpStep(val volume: Int, val shouldContinue: Boolean)

    var originalAlarmVolume: Int = 0
    var originalTTSVolume: Int = 0
    var targetAlarmVolume: Int = 0
    var targetTTSVolume: Int = 0

    private var currentRampVolume: Int = 0
    private var rampUpActive: Boolean = false

    fun originalAlarmVolume(): Int = originalAlarmVolume

    fun originalTTSVolume(): Int = originalTTSVolume

    fun targetAlarmVolume(): Int = targetAlarmVolume

    fun targetTTSVolume(): Int = targetTTSVolume

    /**
     * Integer division rounds down, e.g. a target of 7 gives 3; this is also the level the ramp
     * starts from.
     */
    fun alarmVolumeForSpeaking(): Int = targetAlarmVolume / 2

    fun ttsVolumeForSpeaking(): Int = targetTTSVolume

    fun prepare(originalAlarmVolume: Int, originalTTSVolume: Int) {
        this.originalAlarmVolume = originalAlarmVolume
        this.originalTTSVolume = originalTTSVolume
        this.targetAlarmVolume = 0
        this.targetTTSVolume = 0
        this.currentRampVolume = 0
        this.rampUpActive = false
    }

    fun setVolume(percentage: Int, maxAlarmVolume: Int, maxTTSVolume: Int) {
        val ratio = percentage / 100.0
        targetAlarmVolume = (maxAlarmVolume * ratio).toInt()
        // Example: 50 percent with maxima 7 and 15 gives an alarm target of 3 (3.5 truncated) and
        // a speech target of 7 + 2 = 9, which is not clamped to the maximum.
        targetTTSVolume = (maxTTSVolume * ratio).toInt() + 2
    }

    fun startAlarmRampUp() {
        currentRampVolume = alarmVolumeForSpeaking()
        rampUpActive = true
    }

    fun stopRampUp() {
        rampUpActive = false
    }

    fun nextAlarmRampUpStep(): RampUpStep? {
        if (!rampUpActive) return null

        if (currentRampVolume < targetAlarmVolume) {
            // Capping stops overshoot when the step does not divide the gap, e.g. 3 with step 2
            // and target 6 gives 5 then 6.
            currentRampVolume = (currentRampVolume + rampUpStepSize).coerceAtMost(targetAlarmVolume)
            val shouldContinue = currentRampVolume < targetAlarmVolume
            if (!shouldContinue) rampUpActive = false
            return RampUpStep(currentRampVolume, shouldContinue)
        }

        // Reached when the start already meets the target, e.g. a target of 0.
        rampUpActive = false
        return RampUpStep(targetAlarmVolume, false)
    }
}
