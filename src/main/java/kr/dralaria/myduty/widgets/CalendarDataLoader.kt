package kr.dralaria.myduty.widgets

import android.os.Looper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.MyDuty
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.workers.EventDataGate

/**
 * 달력 위젯이 안전하게 달력 데이터를 준비하기 위한 로더.
 *
 * - EventDataGate를 통해 전역 로드를 1회만 수행하고, 동시 호출은 합류합니다.
 * - 리더 호출자는 MyDuty.openUserDataManager() → UserDataManager.loadEventInfo()를 수행합니다.
 */
object CalendarDataLoader {

    /** Follower가 리더의 완료를 대기하는 최대 시간(ms) */
    private const val DEFAULT_FOLLOWER_TIMEOUT_MS = 4_000L

    /** Leader가 실제 로드 작업을 수행하는 최대 시간(ms) */
    private const val DEFAULT_LEADER_TIMEOUT_MS = 8_000L

    /**
     * ⚠️ 메인 스레드에서 호출 금지 (호출 시 IllegalStateException).
     *
     * - 타임아웃/취소/오류: 로그를 남기고 false 반환
     */
    @JvmStatic
    fun ensureLoadedBlocking(
        followerTimeoutMs: Long = DEFAULT_FOLLOWER_TIMEOUT_MS,
        leaderTimeoutMs: Long = DEFAULT_LEADER_TIMEOUT_MS
    ): Boolean {
        // runBlocking parks the calling thread for up to followerTimeoutMs or leaderTimeoutMs, so
        // a call from the main thread is rejected outright.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 안전 가드: 메인에서 호출 금지
            throw IllegalStateException("ensureLoadedBlocking() must not be called on the main thread")
        }
        // runBlocking turns the timeout exception thrown by ensureLoadedSuspend into a false
        // return for Java callers.
        return runBlocking(Dispatchers.IO) {
            try {
                ensureLoadedSuspend(followerTimeoutMs, leaderTimeoutMs)
            } catch (e: CancellationException) {
                DebugLog.log("CalendarDataLoader | blocking timeout/cancel: ${e.message}")
                false
            } catch (t: Throwable) {
                DebugLog.log("CalendarDataLoader | blocking error: ${t.message}")
                false
            }
        }
    }

    /**
     * 코루틴용(비차단) 표준 경로.
     * - Leader: MyDuty.openUserDataManager() → UserDataManager.loadEventInfo() 수행
     * - Follower: 타임아웃 윈도우 내 대기 후 리더 결과 존중
     */
    suspend fun ensureLoadedSuspend(
        followerTimeoutMs: Long = DEFAULT_FOLLOWER_TIMEOUT_MS,
        leaderTimeoutMs: Long = DEFAULT_LEADER_TIMEOUT_MS
    ): Boolean {
        // Only one caller becomes leader and runs the load; the others get a waiter that completes
        // when the leader calls EventDataGate.finish.
        val (isLeader, waiter) = EventDataGate.tryStartOrJoin()
        if (!isLeader) {
            // Follower/대기 측: 제한된 시간 내에 리더 완료를 기다리고, 미스 시 리더의 최신 결과로 fallback (없으면 false)
            val observed = withTimeoutOrNull(followerTimeoutMs) { waiter.await() }
            // On a follower timeout, the leader's last recorded result is used, and false if there
            // is none. A timeout is never reported as a failure of its own.
            return observed ?: EventDataGate.leaderLastSuccess() ?: false
        }

        // Leader/주도 측
        var success = false
        try {
            withTimeout(leaderTimeoutMs) {
                // IO 스레드에서 동기 로드 수행
                withContext(Dispatchers.IO) {
                    MyDuty.openUserDataManager()
                    UserDataManager.getInstance().loadEventInfo()
                    success = true
                }
                DebugLog.log("CalendarDataLoader | leader LOADED!!")
            }
        } catch (e: CancellationException) {
            // 타임아웃이 지났어도 로드가 이미 끝났다면 성공으로 처리
            if (success && e is TimeoutCancellationException) return true
            DebugLog.log("CalendarDataLoader | leader cancelled")
            success = false
            // Cancellation is rethrown after finish(false) so the caller's coroutine scope still
            // sees it. A timeout before the load finishes takes this path too, so a caller of the
            // suspend form gets an exception, not false.
            throw e // 상위로 전파
        } catch (t: Throwable) {
            DebugLog.log("CalendarDataLoader | leader error: ${t.message}")
            success = false
        } finally {
            // This runs on every exit path, including cancellation, so followers are always
            // released and the next caller can start a new load.
            EventDataGate.finish(success)
        }

        return success
    }
}
