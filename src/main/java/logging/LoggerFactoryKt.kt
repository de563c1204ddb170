/*
 * Returns the SLF4J logger that LoggerFactory gives for the given name.
 */
package logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Suppress("FunctionName")
public inline fun KtorSimpleLogger(name: String): Logger =
    LoggerFactory.getLogger(name)
