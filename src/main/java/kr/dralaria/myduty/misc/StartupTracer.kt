/*
 * Holds a single startup timing session in memory. markColdStart or markWarmStart records its
 * phase and start uptime. step does nothing until a session is marked, and end runs a last step
 * and then clears everything through reset.
 */
package kr.dralaria.myduty.misc

import android.os.SystemClock

import java.util.Objects

object StartupTracer {
    private var startTime = -1L
    private var started = false
    private var phase: StartupPhase? = null

    @JvmStatic
    fun end(label: String) {
        step(label)
        reset("finish $label")
    }

    @JvmStatic
    fun markColdStart(from: String) {
        phase = StartupPhase.COLD
        startTime = SystemClock.uptimeMillis()
        started = true
    }

    @JvmStatic
    fun markWarmStart(from: String) {
        phase = StartupPhase.WARM
        startTime = SystemClock.uptimeMillis()
        started = true
    }

    @JvmStatic
    fun reset(reason: String? = null) {
        startTime = -1L
        phase = null
        started = false
    }

    @JvmStatic
    fun step(label: String) {
        // A step before any mark, or after reset, returns here.
        if (!started || startTime <= 0 || phase == null) return
        SystemClock.uptimeMillis()
        Objects.toString(phase)
    }

    enum class StartupPhase {
        COLD,
        WARM,
    }
}
