package kr.dralaria.myduty.tests

import android.app.Activity
import android.content.Context
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kr.dralaria.api.models.StickerModel
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.managers.StickerDataManager
import kr.dralaria.sticker.enums.CampingEnum
import kr.dralaria.sticker.enums.HolidayEnum
import kr.dralaria.sticker.enums.OnedayEnum
import kr.dralaria.sticker.enums.PuppyEnum
import kr.dralaria.sticker.models.DailyStickerModel
import org.json.JSONException
import stickers.StickerRepository

/**
 * Debug helpers that fill, replace or clear the sticker data held by StickerDataManager.getInstance().
 */
class StickerTests {
    companion object {
        @JvmStatic
        fun addTestStickers(context: Context, limit: Int) {
            val calendar: Calendar = DateTimeUtils.calendar
            val stickerModelList = ArrayList<StickerModel>()
            // A negative limit skips the loop, so loadStickers receives an empty list.
            if (limit >= 0) {
                var i = 0
                // The check comes after the add, so limit + 1 stickers are built: limit 200 gives
                // 201 consecutive days.
                while (true) {
                    // The !! throws if the date cannot be formatted, before any sticker is loaded.
                    val date = DateTimeUtils.getYyyyMMddPlain(calendar.timeInMillis)!!
                    val stickerId: String = HolidayEnum.STICKER_01.id
                    val stickerModel = StickerModel(date, stickerId)
                    stickerModelList.add(stickerModel)
                    DebugLog.log("StickerTests | addTestStickers | index:$i | date:$date")
                    // Moves to the next day so each sticker gets its own date.
                    calendar.add(Calendar.DATE, 1)
                    if (i == limit) {
                        break
                    }
                    i++
                }
            }
            StickerDataManager.getInstance().loadStickers(context, stickerModelList)
        }

        @JvmStatic
        fun clearStickers() {
            StickerDataManager.getInstance().clear()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun addTestStickers(context: Context) {
            // Each date receives one sticker through updateSticker, in three groups of four days.
            var date = "20210601"
            var stickerId = PuppyEnum.STICKER_01.id
            var sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210602"
            stickerId = PuppyEnum.STICKER_02.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210603"
            stickerId = PuppyEnum.STICKER_03.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210604"
            stickerId = PuppyEnum.STICKER_04.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210614"
            stickerId = OnedayEnum.STICKER_14.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210615"
            stickerId = OnedayEnum.STICKER_15.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210616"
            stickerId = OnedayEnum.STICKER_16.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210617"
            stickerId = OnedayEnum.STICKER_17.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210627"
            stickerId = CampingEnum.STICKER_17.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210628"
            stickerId = CampingEnum.STICKER_18.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210629"
            stickerId = CampingEnum.STICKER_19.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
            date = "20210630"
            stickerId = CampingEnum.STICKER_20.id
            sticker = createSticker(context, date, stickerId)
            StickerDataManager.getInstance().updateSticker(date, sticker)
        }

        @JvmStatic
        fun createSticker(context: Context, date: String, stickerId: String): DailyStickerModel {
            // Builds the model for one date and sticker id. Callers still have to pass it to
            // updateSticker themselves.
            return StickerRepository.instance.getDailySticker(context, date, stickerId)
        }

        /**
         * ConcurrentModificationException 재현 테스트.
         *
         * 멀티스레드 환경에서 스티커 데이터를 동시에 읽기/쓰기하여 CME를 유발합니다.
         *
         * 주의: 테스트 중 스티커 데이터가 임시로 오염되므로, 완료 후 복원합니다.
         */
        @JvmStatic
        fun reproduceCme(activity: Activity, onResult: ResultCallback) {
            // The snapshot is taken before the test data is added, so the restore brings back the
            // user's data and not the 201 test stickers.
            val mgr = StickerDataManager.getInstance()
            val originalData = mgr.stickerDataString

            // 대량 테스트 데이터 생성
            addTestStickers(activity, 200)

            // This serialized form is the payload the writer sets again and again. The same text
            // is written each time, so only the concurrent access can fail.
            val baseData = mgr.stickerDataString
            if (baseData == null) {
                // 직렬화 실패 시 원복
                restoreStickerData(mgr, originalData)
                onResult.onResult("스티커 데이터 직렬화 실패")
                return
            }

            // The first failing thread records its exception here. Both loops stop once it is set.
            val caught = AtomicReference<Throwable?>()
            val running = AtomicBoolean(true)

            val reader = Thread { readStickerDataLoop(running, caught, mgr) }
            val writer = Thread { writeStickerDataLoop(running, caught, mgr, baseData) }

            reader.start()
            writer.start()

            // 공통 종료 로직을 별도 스레드에서 실행
            Thread { runReproduceThreads(reader, writer, running, mgr, originalData, caught, activity, onResult) }.start()
        }

        private fun readStickerDataLoop(
            running: AtomicBoolean,
            caught: AtomicReference<Throwable?>,
            mgr: StickerDataManager
        ) {
            // The getter's result is discarded. Only an exception it throws while the writer
            // replaces the map matters.
            while (running.get() && caught.get() == null) {
                try {
                    mgr.stickerDataString
                } catch (t: Throwable) {
                    // Catches Throwable so any failure ends the loop and is reported, not just
                    // ConcurrentModificationException.
                    caught.set(t)
                }
            }
        }

        private fun writeStickerDataLoop(
            running: AtomicBoolean,
            caught: AtomicReference<Throwable?>,
            mgr: StickerDataManager,
            baseData: String
        ) {
            var iteration = 0
            // The count goes up only after a successful set, so the cap is 2000 completed writes.
            while (running.get() && caught.get() == null && iteration < 2000) {
                try {
                    mgr.setStickerDataMap(baseData)
                    iteration++
                } catch (t: Throwable) {
                    caught.set(t)
                }
            }
            // Stops the reader too. Without this the reader would spin until the joins time out.
            running.set(false)
        }

        private fun runReproduceThreads(
            reader: Thread,
            writer: Thread,
            running: AtomicBoolean,
            mgr: StickerDataManager,
            originalData: String?,
            caught: AtomicReference<Throwable?>,
            activity: Activity,
            onResult: ResultCallback
        ) {
            // Each join waits at most 10 s, up to 20 s in all. Setting running to false afterwards
            // ends any thread that is still looping.
            reader.join(10000)
            writer.join(10000)
            running.set(false)

            // 테스트 중 오염된 스티커 데이터 원복
            restoreStickerData(mgr, originalData)

            val error = caught.get()
            val resultMessage = if (error != null) {
                // Only the first six frames are kept, which is enough to show where the exception
                // was thrown.
                val stackTrace = error.stackTrace.take(6)
                    .joinToString("\n") { "  at $it" }
                if (error is ConcurrentModificationException) {
                    "✅ CME 재현 성공!\n\n${error::class.java.name}\n\n$stackTrace"
                } else {
                    "⚠️ 다른 예외 발생!\n\n${error::class.java.name}\n\n$stackTrace"
                }
            } else {
                "❌ 재현 실패 (2000회 시도)"
            }

            // The callback is posted to the UI thread because this method runs on a worker thread.
            activity.runOnUiThread { onResult.onResult(resultMessage) }
        }

        private fun restoreStickerData(mgr: StickerDataManager, originalData: String?) {
            // If there was no data before the test, clearing is the restore.
            if (originalData != null) {
                mgr.setStickerDataMap(originalData)
            } else {
                mgr.clear()
            }
        }

        /**
         * 결과 콜백 인터페이스.
         */
        interface ResultCallback {
            /**
             * Called once on the UI thread with the text to show.
             */
            fun onResult(message: String)
        }
    }
}
