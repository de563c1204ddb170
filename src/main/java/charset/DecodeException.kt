/*
 * A MalformedInputException with input length 0 that reports the given message.
 */
package charset

import java.nio.charset.MalformedInputException

internal open class DecodeException(message: String) : MalformedInputException(0) {
    private val messageText = message

    override val message: String?
        get() = messageText
}
