/*
 * Decodes bytes from a ByteBuffer into a CharArray as ASCII, copying each byte from 0 to 127 as
 * one char. It stops at the first negative byte, when the output window is full, or, for the
 * predicate variants, at the first char the predicate rejects. Each public extension picks a path
 * by hasArray(): heap buffers are scanned through the backing array, with the position set once at
 * the end. Other buffers are read with get(), and the stopping byte is stepped back. Either way
 * the position ends just past the last decoded byte, and the result is the number of chars
 * written.
 */
package charset

import java.nio.ByteBuffer

private fun decodeArrayAscii(buf: ByteBuffer, chars: CharArray, charsOff: Int, charsLen: Int): Int {
    val max = charsOff + charsLen
    val src = buf.array()
    // This index into the backing array is arrayOffset plus position, so a sliced buffer starts at
    // its own first byte; for example, offset 4 and position 2 give index 6.
    var i = buf.arrayOffset() + buf.position()
    val lim = i + buf.remaining()
    var off = charsOff
    // If the output window or the source limit runs past its array, nothing is decoded, 0 is
    // returned and the position is left unchanged.
    if (max <= chars.size && lim <= src.size) {
        while (i < lim && off < max) {
            val b0 = src[i]
            // As a signed Byte, any value above 0x7F is negative, so decoding stops at the first
            // non-ASCII byte without consuming it.
            if (b0 < 0 /* MALFORMED */) {
                break
            }
            chars[off++] = b0.toInt().toChar()
            i++
        }
        // Subtracting arrayOffset turns the array index back into a buffer position.
        buf.position(i - buf.arrayOffset())
    }
    return off - charsOff
}

private fun decodeArrayAsciiPredicate(
    buf: ByteBuffer, chars: CharArray, charsOff: Int, charsLen: Int,
    predicate: (Char) -> Boolean,
): Int {
    val max = charsOff + charsLen
    val src = buf.array()
    var i = buf.arrayOffset() + buf.position()
    val lim = i + buf.remaining()
    var off = charsOff
    if (max <= chars.size && lim <= src.size) {
        while (i < lim && off < max) {
            val b0 = src[i]
            if (b0 < 0 /* MALFORMED */) {
                break
            }
            val value = b0.toInt().toChar()
            if (!predicate(value)) {
                break
            }

            chars[off++] = value
            i++
        }
        buf.position(i - buf.arrayOffset())
    }
    return off - charsOff
}

private fun decodeBufferAscii(buf: ByteBuffer, chars: CharArray, charsOff: Int, charsLen: Int): Int {
    val max = charsOff + charsLen
    var off = charsOff
    var exit = false
    if (max <= chars.size) {
        while (buf.hasRemaining()) {
            val b0 = buf.get()
            // By this point get() has already consumed the byte, so a full output window also
            // counts as a stop that must be undone.
            if (b0 < 0 /* MALFORMED */ || off >= max) {
                exit = true
                break
            }
            chars[off++] = b0.toInt().toChar()
        }
    }
    if (exit) {
        // This unreads the byte that caused the stop; when input simply runs out, exit stays false
        // and nothing is undone.
        buf.position(buf.position() - 1)
    }
    return off - charsOff
}

private fun decodeBufferAsciiPredicate(
    buf: ByteBuffer, chars: CharArray, charsOff: Int, charsLen: Int,
    predicate: (Char) -> Boolean,
): Int {
    val max = charsOff + charsLen
    var off = charsOff
    var exit = false
    if (max <= chars.size) {
        while (buf.hasRemaining()) {
            val b0 = buf.get()
            if (b0 < 0 /* MALFORMED */ || off >= max) {
                exit = true
                break
            }
            val value = b0.toInt().toChar()
            if (!predicate(value)) {
                exit = true
                break
            }
            chars[off++] = value
        }
    }
    if (exit) {
        // step back so the rejected byte is read again
        buf.position(buf.position() - 1)
    }
    return off - charsOff
}

fun ByteBuffer.decodeASCII(
    out: CharArray, charsOff: Int = 0, charsLen: Int = out.size,
    predicate: (Char) -> Boolean,
): Int {
    if (this.hasArray()) {
        val max = charsOff + charsLen
        val src = array()
        var i = arrayOffset() + position()
        val lim = i + remaining()
        var off = charsOff
        if (max <= out.size && lim <= src.size) {
            while (i < lim && off < max) {
                val b0 = src[i]
                if (b0 < 0 /* MALFORMED */) {
                    break
                }
                val value = b0.toInt().toChar()
                // A rejected char ends decoding and stays unread in the buffer for the caller.
                if (!predicate(value)) {
                    break
                }

                out[off++] = value
                i++
            }
            position(i - arrayOffset())
        }
        return off - charsOff
    }
    val max = charsOff + charsLen
    var off = charsOff
    var exit = false
    if (max <= out.size) {
        while (hasRemaining()) {
            val b0 = get()
            if (b0 < 0 /* MALFORMED */ || off >= max) {
                exit = true
                break
            }
            val value = b0.toInt().toChar()
            if (!predicate(value)) {
                exit = true
                break
            }
            out[off++] = value
        }
    }
    if (exit) {
        this.position(position() - 1)
    }
    return off - charsOff
}

/**
 * Without a predicate, decoding stops only at a non-ASCII byte, at the end of input or when the
 * output window is full.
 */
fun ByteBuffer.decodeASCII(
    out: CharArray,
    offset: Int = 0,
    length: Int = out.size,
): Int {
    return if (this.hasArray()) {
        decodeArrayAscii(this, out, offset, length)
    } else {
        decodeBufferAscii(this, out, offset, length)
    }
}
