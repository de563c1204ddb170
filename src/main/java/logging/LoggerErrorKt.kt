package logging

import org.slf4j.Logger

/**
 * Logs [exception] with its message, or with its type when the message is null.
 */
public inline fun Logger.error(exception: Throwable) = error(exception.message ?: "Exception of type ${exception::class}", exception)
