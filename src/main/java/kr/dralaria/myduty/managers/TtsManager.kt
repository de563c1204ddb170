/*
 * Speaks a message through Android TextToSpeech, prefixed by a time string, either once or again
 * 30 seconds after each utterance ends, while managing the alarm and music stream volumes.
 * initialize creates the engine and onInit later marks it ready; prepareVolume and setVolume give
 * AlarmVolumeRampController its levels before anything is spoken. Each speak gets a fresh
 * utterance id, and engine callbacks are posted to the main thread. There only the active id
 * restores the music volume, ramps the alarm back up in 100 ms steps and schedules the next
 * repeat. stop cancels all of this and writes back the controller's original volumes.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import android.speech.tts.UtteranceProgressListener
import androidx.annotation.VisibleForTesting
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kr.dralaria.api.enums.HeaderStatusEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.MyDuty
import kr.dralaria.myduty.helpers.EmojiHelper
import kr.dralaria.myduty.helpers.TimeStringHelper
import kr.dralaria.myduty.helpers.TtsResultLog

/**
 * TTS (Text to Speech) Manager
 */
class TtsManager private constructor() : OnInitListener {

    // 음성 메시지 관련
    private lateinit var audioManager: AudioManager
    /**
     * True only after onInit accepts the default locale; a failed init, an unsupported language or
     * shutdown sets it false.
     */
    private var ready = false
    /**
     * Decides whether the done, error and not-ready paths post repeatRunnable again.
     */
    private var repeating: Boolean = false

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private var volumeController = AlarmVolumeRampController(1)
    /**
     * Together with utteranceActive, only the callback for the latest speak is acted on; late
     * callbacks from earlier or stopped utterances are ignored.
     */
    private var activeUtteranceId: String? = null
    private var utteranceActive = false
    private val utteranceCounter = AtomicLong()

    /**
     * Always removed before it is posted again, so at most one repeat is pending.
     */
    private val repeatRunnable = Runnable { repeatSpeak() }

    // 표시 메시지 관련
    private var timeTextFixed: Boolean = false
    /**
     * Overwritten with the current time before each speak unless timeTextFixed is set.
     */
    private var timeText = ""
    private var spokenMessage = ""
    private var latestSpeak = ""

    // Ramp up handler
    private val rampHandler = android.os.Handler(Looper.getMainLooper())

    // Ramp up runnable
    private val rampRunnable = object : Runnable {
        override fun run() {
            try {
                // A null step ends the ramp, and the early return also skips the log line below;
                // otherwise the step's volume is applied and the runnable reposts itself while
                // shouldContinue holds.
                val step = volumeController.nextAlarmRampUpStep() ?: return
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, step.volume, 0)
                if (step.shouldContinue) rampHandler.postDelayed(this, RAMP_STEP_DELAY_MS)
            } catch (_: Exception) {}
            DebugLog.log("${TAG} | restoreAlarmVolume | alarm:${audioManager.getStreamVolume(AudioManager.STREAM_ALARM)}")
        }
    }

    /**
     * TTS (Text to Speech)
     */
    private var tts: TextToSpeech? = null

    /**
     * Initialize TTS
     */
    fun initialize() {
        DebugLog.log("${TAG} | initialize")

        // Initialize TTS
        val context: Context = MyDuty.getInstance().context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The old engine is shut down first because retryInit can call this again and again while
        // speaking keeps failing.
        tts?.shutdown()
        // The engine reports back asynchronously through onInit, so ready is not updated here.
        tts = TextToSpeech(context, this@TtsManager).apply {}
    }

    /**
     * Is initialized
     */
    fun isInitialized(): Boolean {
        // Reports only that an engine object exists, not that onInit succeeded; ready tracks that.
        return tts != null
    }

    /**
     * On initialize
     */
    @Suppress("DEPRECATION")
    override fun onInit(status: Int) {
        DebugLog.log("${TAG} | onInit | status:${if (status == TextToSpeech.SUCCESS) "SUCCESS" else "FAIL"}")

        if (status == TextToSpeech.SUCCESS) {
            // Set the language
            when (tts?.setLanguage(Locale.getDefault())) {
                TextToSpeech.LANG_MISSING_DATA,
                TextToSpeech.LANG_NOT_SUPPORTED,
                    -> {
                    // The engine is dropped, so later speak calls take the not-ready path, which
                    // calls retryInit.
                    ready = false
                    tts?.shutdown()
                    tts = null
                    TtsResultLog.addResult(HeaderStatusEnum.FAIL, "NULL", "onInit | LANG_MISSING_DATA or LANG_NOT_SUPPORTED")
                    return
                }
                else -> {
                    ready = true
                    tts?.apply {
                        setPitch(TTS_PITCH)
                        setSpeechRate(TTS_SPEECH_RATE)

                        // Listener
                        setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                            override fun onStart(utteranceId: String?) {
                                // Not used
                            }

                            override fun onDone(utteranceId: String?) {
                                DebugLog.log("${TAG} | onDone | $utteranceId")

                                mainThreadHandler.post { handleDone(utteranceId) }
                            }

                            @Deprecated("Deprecated in Java")
                            override fun onError(utteranceId: String?) {
                                DebugLog.log("${TAG} | onError | [latestSpeak:${latestSpeak}]")

                                mainThreadHandler.post { handleError(utteranceId, "onError | $utteranceId") }
                            }

                            override fun onError(utteranceId: String?, errorCode: Int) {
                                DebugLog.log("${TAG} | onError | code:$errorCode [latestSpeak:${latestSpeak}]")

                                mainThreadHandler.post { handleError(utteranceId, "onError | code:$errorCode, id:$utteranceId") }
                            }
                        })
                    }
                }
            }
        } else {
            ready = false
            tts = null
            TtsResultLog.addResult(HeaderStatusEnum.FAIL, "NULL", "onInit | TTS Null!")
            return
        }

        // Reached only when the language was accepted; both failure branches return earlier.
        TtsResultLog.addResult(HeaderStatusEnum.SUCCESS, "SUCC", "onInit | SUCCESS")
    }

    /**
     * Prepare volume
     */
    fun prepareVolume() {
        // Hands the current levels to the controller; resetVolume and restoreVolume later write
        // back the controller's original values.
        val alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        val ttsVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeController.prepare(alarmVolume, ttsVolume)
        DebugLog.log("${TAG} | prepareVolume | alarm:$alarmVolume, tts:$ttsVolume")
    }

    /**
     * Set volume
     */
    fun setVolume(scenarioVolume: Int) {
        val alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        val ttsMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The stream maxima let the controller scale scenarioVolume into target levels for both
        // streams.
        volumeController.setVolume(scenarioVolume, alarmMaxVolume, ttsMaxVolume)
        DebugLog.log("${TAG} | setVolume | volume:$scenarioVolume")
        DebugLog.log("${TAG} | setVolume | alarmM:$alarmMaxVolume, preAlarm:${volumeController.originalAlarmVolume}, currentAlarm:${volumeController.targetAlarmVolume}")
        DebugLog.log("${TAG} | setVolume | ttsM:$ttsMaxVolume, preTTS:${volumeController.originalTTSVolume}, currentTTS:${volumeController.targetTTSVolume}")
    }

    /**
     * Refresh language
     */
    fun refreshLanguage(): Boolean {
        if (!ready) return false
        // Unlike onInit, a missing or unsupported language here only returns false and keeps the
        // engine.
        return when (tts?.setLanguage(Locale.getDefault())) {
            TextToSpeech.LANG_MISSING_DATA,
            TextToSpeech.LANG_NOT_SUPPORTED -> false
            else -> true
        }
    }

    /**
     * Start repeating
     */
    fun startRepeating(fixed: Boolean, timeText: String, message: String) {
        // Even when not ready the message is still stored and the runnable posted; speakText then
        // finds the engine not ready and retries after REPEAT_DELAY_MS.
        if (!ready) {
            DebugLog.log("${TAG} | startRepeating | Not initialized | $message")
            retryInit()
            TtsResultLog.addResult(HeaderStatusEnum.FAIL, message, "startRepeating | Not initialized")
        }

        this.timeTextFixed = fixed
        this.timeText = timeText
        this.spokenMessage = EmojiHelper.removeEmojis(message).trim()
        // Removing before posting makes a second call restart the cycle rather than run two repeat
        // chains.
        mainThreadHandler.removeCallbacks(repeatRunnable)
        mainThreadHandler.post(repeatRunnable)
        repeating = true
    }

    /**
     * Start one shot
     * @param message 메시지
     */
    fun startOneShot(message: String) {
        // Any fixed time text left over from an earlier startRepeating still applies here, because
        // timeTextFixed and timeText are not reset.
        spokenMessage = EmojiHelper.removeEmojis(message).trim()
        speakText(spokenMessage)
        // Clearing repeating after speaking means this utterance's onDone restores volume but does
        // not schedule another repeat.
        mainThreadHandler.removeCallbacks(repeatRunnable)
        repeating = false
    }

    /**
     * 정지
     */
    fun stop() {
        DebugLog.log("${TAG} | stop")

        // Clearing first makes any callback from the stopped speech fail the id check, so it
        // cannot restart the ramp or the repeat.
        clearActiveUtterance()
        tts?.stop()
        stopRepeating()
        rampHandler.removeCallbacks(rampRunnable)
        resetVolume()
    }

    /**
     * 종료
     */
    @Deprecated("Deprecated in Java")
    fun shutdown() {
        // Only the engine is released; volumes and pending handler callbacks are left as they are.
        tts?.shutdown()
        tts = null
        ready = false
    }

    /**
     * Speak
     * @param text 메시지
     */
    private fun speakText(text: String) {
        if (!ready) {
            DebugLog.log("${TAG} | speak | Not initialized | $text")
            retryInit()
            TtsResultLog.addResult(HeaderStatusEnum.FAIL, text, "speak | Not initialized")
            // While repeating, a speak attempt that finds the engine not ready tries again after
            // REPEAT_DELAY_MS.
            if (repeating) mainThreadHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS)
            return
        }

        val context: Context = MyDuty.getInstance().context
        if (!timeTextFixed) timeText = TimeStringHelper.getRealTimeString(context)

        adjustVolume()
        // A 1000 ms break marker separates the time string from the message inside speak markup.
        latestSpeak = "<speak>$timeText <break time=\"1000ms\"/> $text</speak>"
        val utteranceId = nextUtteranceId()
        setActiveUtterance(utteranceId)
        // QUEUE_ADD appends to the engine queue; the id ties the later callbacks to this call.
        tts?.speak(latestSpeak, TextToSpeech.QUEUE_ADD, null, utteranceId)

        DebugLog.log("${TAG} | speak | [${latestSpeak}]")
    }

    /**
     * 반복 정지
     */
    private fun stopRepeating() {
        timeTextFixed = false
        timeText = ""
        spokenMessage = ""
        mainThreadHandler.removeCallbacks(repeatRunnable)
        repeating = false

        DebugLog.log("${TAG} | stopRepeating | isRepeating:$repeating")
    }

    /**
     * TTS 반복 실행
     */
    private fun repeatSpeak() {
        DebugLog.log("${TAG} | ttsRunnable | isRepeating:${repeating}")
        speakText(spokenMessage)
    }

    /**
     * 볼륨 조절
     */
    private fun adjustVolume() {
        // Any running alarm ramp is stopped first, so a pending ramp step cannot override the
        // speaking volume.
        rampHandler.removeCallbacks(rampRunnable)
        volumeController.stopRampUp()
        val currentAlarmVolume = volumeController.alarmVolumeForSpeaking()
        val currentTTSVolume = volumeController.ttsVolumeForSpeaking()

        // Any exception from setStreamVolume is swallowed and the volumes stay as they were.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentAlarmVolume, 0)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentTTSVolume, 0)
            DebugLog.log("${TAG} | adjustVolume | alarm:${audioManager.getStreamVolume(AudioManager.STREAM_ALARM)}, tts:${audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)}")
        } catch (_: Exception) {}
    }

    /**
     * 볼륨 원복
     */
    private fun resetVolume() {
        volumeController.stopRampUp()
        try {
            // Uses the values captured through prepareVolume, returning both streams to their
            // levels before speaking.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volumeController.originalAlarmVolume, 0)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeController.originalTTSVolume, 0)
            DebugLog.log("${TAG} | resetVolume | alarm:${audioManager.getStreamVolume(AudioManager.STREAM_ALARM)}, tts:${audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)}")
        } catch (_: Exception) {}
    }

    /**
     * 알람 볼륨 다시 원복 시작
     */
    private fun startRampUp() {
        rampHandler.removeCallbacks(rampRunnable)
        // The controller is reset for a new ramp before the first step is posted at once on
        // rampHandler.
        volumeController.startAlarmRampUp()
        rampHandler.post(rampRunnable)
    }

    /**
     * TTS 볼륨 원복
     */
    private fun restoreVolume() {
        try {
            // Only the music stream is restored here; the alarm stream is handled by the ramp.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeController.originalTTSVolume, 0)
            DebugLog.log("${TAG} | restoreVolume | tts:${audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)}")
        } catch (_: Exception) {}
    }

    /**
     * 볼륨 복원 및 점진 증가 요청
     */
    private fun restoreAndRampAlarm() {
        // Runs after each finished or failed utterance: music returns to its original level at
        // once and the alarm climbs back step by step.
        restoreVolume()
        startRampUp()
    }

    private fun setActiveUtterance(utteranceId: String) {
        activeUtteranceId = utteranceId
        utteranceActive = true
    }

    private fun clearActiveUtterance() {
        activeUtteranceId = null
        utteranceActive = false
    }

    private fun consumeActiveUtterance(utteranceId: String?): Boolean {
        // Rejects when no utterance is active, the id is null or it differs, for example a late
        // onDone for tts-3 after tts-4 was started.
        if (!utteranceActive || utteranceId == null || utteranceId != activeUtteranceId) {
            DebugLog.log("${TAG} | consumeActiveUtterance | ignored | id:${utteranceId}, active:${activeUtteranceId}")
            return false
        }
        // Clearing here makes a second callback for the same id, such as onError after onDone, a
        // no-op.
        clearActiveUtterance()
        return true
    }

    private fun nextUtteranceId(): String {
        // incrementAndGet starts at 1, so ids run tts-1, tts-2 and never repeat within the
        // process.
        return "tts-${utteranceCounter.incrementAndGet()}"
    }

    /**
     * TTS 완료 처리
     */
    private fun handleDone(utteranceId: String?) {
        if (!consumeActiveUtterance(utteranceId)) {
            return
        }
        restoreAndRampAlarm()
        // The next speak is scheduled 30 seconds after this one finishes, not after it starts.
        if (repeating) mainThreadHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS)
        TtsResultLog.addResult(HeaderStatusEnum.SUCCESS, latestSpeak, "onDone | SUCCESS")
    }

    /**
     * TTS 오류 처리
     */
    private fun handleError(
        utteranceId: String?,
        message: String?,
    ) {
        if (!consumeActiveUtterance(utteranceId)) {
            return
        }
        restoreAndRampAlarm()
        if (repeating) {
            // On error while repeating, the engine is created again before the retry 30 seconds
            // later.
            retryInit()
            mainThreadHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS)
        }
        TtsResultLog.addResult(HeaderStatusEnum.FAIL, latestSpeak, message ?: "")
    }

    @VisibleForTesting
    internal fun adjustVolumeForTesting() {
        adjustVolume()
    }

    @VisibleForTesting
    internal fun activateUtteranceForTesting(utteranceId: String) {
        setActiveUtterance(utteranceId)
    }

    @VisibleForTesting
    internal fun onDoneForTesting(utteranceId: String?) {
        // Posts just as the real listener does, so a test must run the main looper for handleDone
        // to run.
        mainThreadHandler.post { handleDone(utteranceId) }
    }

    @VisibleForTesting
    internal fun restoreVolumeForTesting() {
        restoreAndRampAlarm()
    }

    @VisibleForTesting
    internal fun setAudioManagerForTesting(audioManager: AudioManager) {
        this.audioManager = audioManager
        // Installs a fresh controller and cancels pending work, so each test starts with no active
        // utterance and no repeat.
        volumeController = AlarmVolumeRampController(1)
        mainThreadHandler.removeCallbacks(repeatRunnable)
        rampHandler.removeCallbacks(rampRunnable)
        clearActiveUtterance()
        repeating = false
    }

    /**
     * TTS 재초기화
     */
    private fun retryInit() {
        // Re-creating the engine is logged as a FAIL entry holding the latest spoken text.
        initialize()
        TtsResultLog.addResult(HeaderStatusEnum.FAIL, latestSpeak, "retryInit | RETRY")
    }

    /**
     * singleton
     */
    companion object {
        private const val TAG = "TTSManager"
        private const val TTS_PITCH = 1.0f
        private const val TTS_SPEECH_RATE = 0.85f
        /**
         * Wait after each finished or failed utterance, or after a not-ready attempt, before
         * repeating.
         */
        private const val REPEAT_DELAY_MS = 30000L
        private const val QUEUE_MODE_ADD = TextToSpeech.QUEUE_ADD
        private const val RAMP_STEP_DELAY_MS = 100L

        @Volatile
        private var instance: TtsManager? = null

        @JvmStatic
        fun getInstance(): TtsManager = instance ?: synchronized(this) {
            instance ?: TtsManager().also { instance = it }
        }
    }
}
