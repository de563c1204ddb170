/*
 * Adds compareAndExchange to each java.util.concurrent atomic type, built from a loop over get and
 * compareAndSet. Each version reads the current value and returns it without writing when it
 * differs from expected. Otherwise it tries compareAndSet. If another thread changed the value in
 * between, the attempt fails and the loop reads again. So the loop ends only on a mismatching read
 * or a successful set.
 */
package util.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

// Each function returns the value read before the exchange; it equals `expected` when the exchange succeeded.

@SinceKotlin("2.1")
fun AtomicInteger.compareAndExchange(expected: Int, newValue: Int): Int {
    // Example: value 5, expected 5, newValue 7: get returns 5, compareAndSet succeeds, 5 is
    // returned. If another thread writes 6 first, compareAndSet fails and the next get returns 6.
    do {
        val current = get()
        if (expected != current) {
            return current
        }
    } while (!compareAndSet(expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun AtomicLong.compareAndExchange(expected: Long, newValue: Long): Long {
    do {
        val current = get()
        if (expected != current) {
            return current
        }
    } while (!compareAndSet(expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun AtomicBoolean.compareAndExchange(expected: Boolean, newValue: Boolean): Boolean {
    do {
        val current = get()
        if (expected != current) {
            return current
        }
    } while (!compareAndSet(expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun <T> AtomicReference<T>.compareAndExchange(expected: T, newValue: T): T {
    do {
        val current = get()
        // References are compared by identity, as compareAndSet does, so an equal but distinct
        // object counts as a mismatch and is returned.
        if (expected !== current) {
            return current
        }
    } while (!compareAndSet(expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun AtomicIntegerArray.compareAndExchange(index: Int, expected: Int, newValue: Int): Int {
    do {
        // Array versions work on the single slot at index; an out-of-range index throws from get.
        val current = get(index)
        if (expected != current) {
            return current
        }
    } while (!compareAndSet(index, expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun AtomicLongArray.compareAndExchange(index: Int, expected: Long, newValue: Long): Long {
    do {
        val current = get(index)
        if (expected != current) {
            return current
        }
    } while (!compareAndSet(index, expected, newValue))
    return expected
}

@SinceKotlin("2.1")
fun <T> AtomicReferenceArray<T>.compareAndExchange(index: Int, expected: T, newValue: T): T {
    do {
        val current = get(index)
        if (expected !== current) {
            return current
        }
    } while (!compareAndSet(index, expected, newValue))
    return expected
}
