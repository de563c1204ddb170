package kr.dralaria.myduty.widgets

import androidx.annotation.VisibleForTesting
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 주어진 위젯 인스턴스에 대해 동시 업데이트를 막는 경량 가드.
 * 동일 위젯에 대해서는 하나의 블록만 허용합니다.
 */
object WidgetUpdateGuard {

    private val activeFlags = ConcurrentHashMap<String, AtomicBoolean>()

    /** 핸들: 성공 시에만 반환, close()로 해제 */
    class WidgetUpdateLock(
        private val key: String,
        private val flag: AtomicBoolean
    ) : AutoCloseable {
        @Volatile private var closed = false
        override fun close() {
            // The closed check stops a second close() from releasing a lock that a newer holder
            // has since taken on the same flag.
            if (!closed) {
                flag.set(false)
                closed = true
            }
        }
    }

    /**
     * 주어진 위젯의 새 업데이트 시작권을 획득한다.
     * - 이미 진행 중이면 null 반환.
     * - 성공 시 AutoCloseable 핸들 반환 → close()로 자동 해제.
     */
    @JvmStatic
    fun tryAcquire(widgetClassName: String, widgetId: Int): WidgetUpdateLock? {
        val key = keyFor(widgetClassName, widgetId)
        // One flag is created per key and then reused, so the flag object stays the same across
        // updates unless clear() removes it.
        val flag = activeFlags.computeIfAbsent(key) { AtomicBoolean(false) }
        // compareAndSet lets only one caller take the flag. Every other caller gets null until the
        // flag is released.
        return if (flag.compareAndSet(false, true)) {
            WidgetUpdateLock(key, flag)
        } else {
            null
        }
    }

    /**
     * @return true 이면 이번 호출이 업데이트를 시작해도 좋다는 의미, false 이면 이미 진행 중.
     */
    @JvmStatic
    fun beginUpdate(widgetClassName: String, widgetId: Int): Boolean {
        val key = keyFor(widgetClassName, widgetId)
        val flag = activeFlags.computeIfAbsent(key) { AtomicBoolean(false) }
        return flag.compareAndSet(false, true)
    }

    /**
     * 해당 위젯 업데이트 완료 표시.
     */
    @JvmStatic
    fun endUpdate(widgetClassName: String, widgetId: Int) {
        val key = keyFor(widgetClassName, widgetId)
        activeFlags[key]?.set(false)
    }

    @JvmStatic
    fun clear(widgetClassName: String, widgetId: Int) {
        // If this runs while a lock is held, the next tryAcquire creates a new flag, so two
        // updates of the same widget can run at once.
        activeFlags.remove(keyFor(widgetClassName, widgetId))
    }

    @JvmStatic
    fun clearAllForClass(widgetClassName: String) {
        // The "#" separator keeps a class prefix from matching a different class whose name starts
        // with the same text.
        val prefix = "$widgetClassName#"
        activeFlags.keys.removeIf { it.startsWith(prefix) }
    }

    @VisibleForTesting
    @JvmStatic
    fun clearAllForTest() {
        activeFlags.clear()
    }

    private fun keyFor(widgetClassName: String, widgetId: Int): String = "$widgetClassName#$widgetId"
}
