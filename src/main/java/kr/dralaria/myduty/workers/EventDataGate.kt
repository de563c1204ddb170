package kr.dralaria.myduty.workers

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Single-flight gate: the first caller becomes leader and owns one session; later callers join and
 * await the same Deferred until finish or cancel clears it.
 */
object EventDataGate {

    private data class Session(
        val result: CompletableDeferred<Boolean>
    )

    private val currentSession = AtomicReference<Session?>(null)
    private val leaderSuccess = AtomicReference<Boolean?>(null)

    /** SYNC 시작 리더가 호출: true면 리더, false면 조인 */
    fun tryStartOrJoin(): Pair<Boolean, Deferred<Boolean>> {
        val cur = currentSession.get()
        if (cur != null) return false to cur.result

        val new = Session(CompletableDeferred())
        /**
         * Only one caller wins the null-to-session swap; a loser reads whichever session won,
         * trying again from the start if that one already closed.
         */
        return if (currentSession.compareAndSet(null, new)) {
            leaderSuccess.set(null) // 새 세션 시작, 이번 리더의 결과 초기화
            true to new.result
        } else {
            val alt = currentSession.get() ?: return tryStartOrJoin()
            false to alt.result
        }
    }

    /** SYNC 종료 리더가 호출: success 값을 전달 */
    fun finish(success: Boolean) {
        // 1) 먼저 이번 리더의 결과를 원자 변수에 고정
        leaderSuccess.set(success)

        // 2) 세션 닫고 조인들에게도 전달(옵션)
        val dying = currentSession.getAndSet(null)
        // Joiners see the same value the leader stored; a second finish or cancel finds null and
        // does nothing.
        dying?.result?.complete(success)
    }

    fun cancel() {
        val dying = currentSession.getAndSet(null)
        // Unlike finish, leaderSuccess is left unchanged, so joiners get false.
        dying?.result?.complete(false)
    }

    /** 캐치업/조인 워커가 “리더의 최종 성공 여부”를 조회 */
    fun leaderLastSuccess(): Boolean? = leaderSuccess.get()
}
