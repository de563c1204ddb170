/*
 * Chooses one of four caller-supplied text sizes for a duty name from its length.
 * classifyDutyLength measures the name in UTF-8 bytes and in graphemes, using a per-thread
 * character BreakIterator. The byte thresholds 5, 10 and 15 set a base label, which is then raised
 * for names of four graphemes or fewer. getDutyTextSize maps that label to the matching size
 * argument.
 */
package kr.dralaria.myduty.helpers

import java.text.BreakIterator
import kr.dralaria.myduty.enums.DutyLengthEnum

object DutyTextSizeHelper {
    /**
     * Each thread gets its own iterator, because a BreakIterator holds the text it is currently
     * scanning.
     */
    private val characterIterators = ThreadLocal.withInitial { createCharacterIterator() }

    private fun classifyDutyLength(name: String): DutyLengthEnum {
        if (name.isEmpty()) {
            // An empty name gets the largest size.
            return DutyLengthEnum.MEDIUM
        }

        val utf8Length = name.utf8Length()
        val graphemeCount = name.countGraphemes()
        val baseSizeLabel = when {
            utf8Length >= 15 -> DutyLengthEnum.EXTRA_EXTRA_SMALL
            utf8Length >= 10 -> DutyLengthEnum.EXTRA_SMALL
            utf8Length >= 5 -> DutyLengthEnum.SMALL
            else -> DutyLengthEnum.MEDIUM
        }

        // Short names stay at a readable size even when they are long in bytes
        return when {
            // Two emoji take 4 bytes each, 8 bytes in all, which is SMALL by bytes, but as two
            // graphemes they stay MEDIUM.
            graphemeCount <= 2 -> DutyLengthEnum.MEDIUM
            // Four Hangul syllables take 12 bytes, which is EXTRA_SMALL, and are raised to SMALL.
            // Five syllables take 15 bytes and keep EXTRA_EXTRA_SMALL.
            graphemeCount <= 4 &&
                (baseSizeLabel == DutyLengthEnum.EXTRA_EXTRA_SMALL || baseSizeLabel == DutyLengthEnum.EXTRA_SMALL) -> DutyLengthEnum.SMALL
            else -> baseSizeLabel
        }
    }

    // Number of user-perceived characters
    private fun String.countGraphemes(): Int {
        val iterator = characterIterators.get()!!
        // setText moves the reused iterator back to the start of this string.
        iterator.setText(this)
        var count = 0

        // Each boundary after the first ends one grapheme, so the count equals the number of
        // segments.
        while (iterator.next() != BreakIterator.DONE) {
            count++
        }

        return count
    }

    // Byte count in UTF-8; an unpaired surrogate counts as one byte
    private fun CharSequence.utf8Length(): Int {
        var result = 0
        var index = 0
        while (index < length) {
            val char = this[index]
            when {
                char.code <= 0x7F -> {
                    result++
                    index++
                }
                char.code <= 0x7FF -> {
                    result += 2
                    index++
                }
                char.isHighSurrogate() -> {
                    // A high surrogate followed by a low surrogate forms one supplementary code
                    // point, which takes 4 bytes in UTF-8.
                    if (index + 1 < length && this[index + 1].isLowSurrogate()) {
                        result += 4
                        index += 2
                    } else {
                        result++
                        index++
                    }
                }
                char.isLowSurrogate() -> {
                    result++
                    index++
                }
                else -> {
                    // The remaining BMP characters from 0x800 upward, such as Hangul syllables,
                    // take 3 bytes.
                    result += 3
                    index++
                }
            }
        }
        return result
    }

    private fun createCharacterIterator(): BreakIterator {
        return BreakIterator.getCharacterInstance()
    }

    @JvmStatic
    fun getDutyTextSize(
        name: String,
        extraExtraSmallSize: Float,
        extraSmallSize: Float,
        smallSize: Float,
        mediumSize: Float
    ): Float {
        return when (classifyDutyLength(name)) {
            DutyLengthEnum.EXTRA_EXTRA_SMALL -> extraExtraSmallSize
            DutyLengthEnum.EXTRA_SMALL -> extraSmallSize
            DutyLengthEnum.SMALL -> smallSize
            DutyLengthEnum.MEDIUM -> mediumSize
        }
    }
}
