/*
 * A DecodeException subtype that only passes its message through.
 */
package charset

internal class InvalidInputException(message: String) : DecodeException(message)
