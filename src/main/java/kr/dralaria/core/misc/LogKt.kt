package kr.dralaria.core.misc

// Logging is a no-op.
fun Any.rzLog(message: String) {
}

// Logging is a no-op.
inline fun <reified T> rzLog(message: String) {
}

// Writes the value to the debug log.
fun Any?.log() {
    DebugLog.log(toString())
}
