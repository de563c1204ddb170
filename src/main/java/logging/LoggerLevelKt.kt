/*
 * Exposes the Logger trace-level check as a Kotlin property instead of a call.
 */
package logging

import org.slf4j.Logger

public inline val Logger.isTraceEnabled: Boolean get() = isTraceEnabled()
