/*
 * Converts between kotlin.time.Instant and java.time.Instant in both directions by copying the
 * whole epoch seconds and the nanoseconds within that second.
 */
package app.time.interop

import java.time.Instant
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
@SinceKotlin("2.3")
fun kotlin.time.Instant.toJavaInstant(): Instant = Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())

@OptIn(ExperimentalTime::class)
@SinceKotlin("2.3")
fun Instant.toKotlinInstant(): kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(epochSecond, nano)
