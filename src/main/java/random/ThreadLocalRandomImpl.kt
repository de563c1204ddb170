/*
 * Backs Kotlin's Random with ThreadLocalRandom, fetching current() on every call so each calling
 * thread draws from its own generator instead of one shared instance.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomImpl : kotlin.random.Random() {
    val impl: Random
        get() = ThreadLocalRandom.current()

    // The upper bitCount bits of a random int; none for a bitCount of 0.
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    /**
     * Bounded draws go straight to ThreadLocalRandom, which rejects a non-positive until or a from
     * not below until.
     */
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

}
