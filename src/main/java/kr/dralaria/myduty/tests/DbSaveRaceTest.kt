package kr.dralaria.myduty.tests

import android.app.Activity
import android.os.Handler
import android.os.Looper
import kr.dralaria.myduty.dbmodels.DB_CalendarModel
import kr.dralaria.myduty.dbtasks.MyDutyModelTask
import kr.dralaria.myduty.managers.DatabaseManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.CalendarModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * MyDutyModelTask.update() 저장 경합 재현 테스트.
 *
 * ## 이 테스트가 하는 일
 * 다른 스레드에서 같은 MyDutyModel 객체의 `calendarModelList` 를 두 샘플 목록 사이에서
 * 계속 바꾸는 동안 update() 를 반복 호출하고, 잠시 후 DB 에 저장된 일정 개수를 확인한다.
 *
 * ## 사용법
 * **로그인 상태**에서 실행한다.
 *   DbSaveRaceTest.reproduceDbSaveRace(activity, callback)
 *
 * ## 성공/실패 판정
 * - 경고: setter 스레드에서 예외 발생
 * - 실패: 최종 DB 의 일정 개수가 기대 개수 집합 밖
 * - 성공: 그 외 (최종 개수가 기대 개수 중 하나)
 */
class DbSaveRaceTest {
    companion object {
        /**
         * MyDutyModelTask.update() 를 몇 번 호출할지.
         */
        private const val UPDATE_ROUNDS = 50

        /**
         * 결과 판정 전에 기다리는 시간 (ms). setter 스레드 join 제한 시간으로도 쓴다.
         */
        private const val DELAY_MS = 2000L

        /**
         * 결과 콜백 인터페이스.
         */
        interface ResultCallback {
            fun onResult(message: String)
        }

        /**
         * 경합 재현 테스트 진입점.
         */
        @JvmStatic
        fun reproduceDbSaveRace(activity: Activity, onResult: ResultCallback) {
            val myDutyModel = UserDataManager.getInstance().myDutyModel
            val userId = UserDataManager.getInstance().userModel?.userId

            // Both the model and a non-empty user id are needed: the id scopes the row count and
            // every update() call, so a partial login stops here before any thread starts.
            if (myDutyModel == null || userId.isNullOrEmpty()) {
                onResult.onResult("❌ 로그인 상태가 아니라 테스트를 실행할 수 없음")
                return
            }

            // 테스트가 끝난 뒤 복구할 원래 일정 목록.
            val originalSnapshot = myDutyModel.calendarModelListSnapshot

            // flip 대상: 서로 다른 두 샘플 목록
            val normalModels = buildModels("race-a")
            // Both lists hold three items, so allowedCounts collapses to the single value 3; any
            // other final count means a torn or empty commit.
            val otherModels = buildModels("race-b")
            // 최종 저장 개수로 허용되는 값들
            val allowedCounts = setOf(normalModels.size, otherModels.size)

            // Cleared only on the main thread inside the delayed block; until then the flipper
            // spins without sleeping to maximise overlap with update().
            val keepFlipping = AtomicBoolean(true)

            // update() 가 반복 호출되는 동안 calendarModelList 를 두 목록 사이에서 계속 바꾸는 setter-only 스레드.
            // 예외가 나면 첫 번째 예외 메시지만 기록하고 계속 돈다.
            val flipError = AtomicReference<String?>()
            // Exceptions are caught per assignment so one failure does not end the loop;
            // compareAndSet keeps only the first message.
            val flipper = Thread {
                var useNormal = true
                while (keepFlipping.get()) {
                    val next = if (useNormal) normalModels else otherModels
                    try {
                        myDutyModel.calendarModelList = next
                    } catch (t: Throwable) {
                        flipError.compareAndSet(null, "setter 스레드 예외: ${t.javaClass.name} - ${t.message}")
                    }
                    useNormal = !useNormal
                }
            }
            flipper.start()

            // flip 과 동시에 update() 를 여러 번 커밋한다.
            repeat(UPDATE_ROUNDS) {
                // These calls run on the caller's thread while the flipper writes the same object,
                // so each update() may see either list or one mid-swap.
                MyDutyModelTask.update(userId, myDutyModel)
            }

            // 대기 후 setter 스레드를 멈추고 판정.
            Handler(Looper.getMainLooper()).postDelayed({
                keepFlipping.set(false)
                // Join is bounded by DELAY_MS so the main thread can block for at most 2000 ms if
                // the flipper does not stop promptly.
                flipper.join(DELAY_MS)

                // Counted after the flipper stops, so no further setter writes can land between
                // the count and the restore below.
                val countAfterRace = countByUserId(userId)

                // 테스트용 임시 일정 정리 (원래 목록으로 복구)
                myDutyModel.calendarModelList = originalSnapshot
                // The restore reuses update(), so the original list is written back through the
                // same path under test.
                MyDutyModelTask.update(userId, myDutyModel)

                val resultText = when {
                    // A setter exception takes priority over the count check, so a wrong count is
                    // not reported while the flipper failed.
                    flipError.get() != null ->
                        "⚠️ ${flipError.get()}"

                    countAfterRace !in allowedCounts ->
                        "❌ 경합 재현됨: 최종 저장 개수 ${countAfterRace}건 (기대: $allowedCounts 중 하나). 빈 목록이거나 부분 목록이 커밋됨"

                    else ->
                        "✅ 경합 안전 확인: update() ${UPDATE_ROUNDS}회 동시 실행 후 최종 ${countAfterRace}건 정상 커밋, 예외 없음"
                }
                onResult.onResult(resultText)
            }, DELAY_MS)
        }

        /**
         * id 를 접두사로 한 일정 샘플 3개를 생성한다.
         */
        private fun buildModels(id: String): ArrayList<CalendarModel> {
            // Only the id and the fourth argument vary per item, e.g. "race-a-1".."race-a-3", so
            // the two lists never share ids.
            val calendarModel1 = CalendarModel.build(
                id + "-1", "test", "race@test.com", id + "-1", "700", "1",
                "Asia/Seoul", "race@test.com", "1", 0
            )
            val calendarModel2 = CalendarModel.build(
                id + "-2", "test", "race@test.com", id + "-2", "700", "1",
                "Asia/Seoul", "race@test.com", "1", 0
            )
            val calendarModel3 = CalendarModel.build(
                id + "-3", "test", "race@test.com", id + "-3", "700", "1",
                "Asia/Seoul", "race@test.com", "1", 0
            )
            return arrayListOf(calendarModel1, calendarModel2, calendarModel3)
        }

        /**
         * 전달된 userId 로 DB 저장 개수를 센다.
         * 메인 스레드에서 호출되도록 Handler postDelayed 내부에서 사용한다.
         */
        private fun countByUserId(userId: String): Int {
            val realm = DatabaseManager.getInstance().realm
            return try {
                realm.where(DB_CalendarModel::class.java)
                    .equalTo("userId", userId)
                    .count()
                    .toInt()
            } finally {
                // The instance is closed in finally, so it is released even when the query throws.
                realm.close()
            }
        }
    }
}
