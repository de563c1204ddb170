/*
 * Measures the first visible symbol of a string in UTF-16 chars, keeping a flag pair, a keycap,
 * variation selectors, skin-tone modifiers and zero-width-joiner chains together as one unit, and
 * strips emoji-like characters by regex. getFirstCharacterOrEmoji cuts the text to the length that
 * getFirstCharacterOrEmojiLength returns.
 */
package kr.dralaria.myduty.helpers

import java.util.regex.Pattern

class EmojiHelper {
    companion object {

        @JvmStatic
        fun getFirstCharacterOrEmoji(text: String): String {
            if (text.isEmpty()) {
                return text
            }
            // Boundary case - only one char
            if (text.codePointCount(0, text.length) == 1) {
                return text
            }
            return text.substring(0, getFirstCharacterOrEmojiLength(text))
        }

        /**
         * 맨 앞에 오는 글자 또는 이모지의 길이를 리턴한다.
         */
        @JvmStatic
        fun getFirstCharacterOrEmojiLength(text: String): Int {
            if (text.isEmpty()) {
                return 0
            }
            var codePoint = text.codePointAt(0)
            // index counts UTF-16 chars, so it starts at 2 after a supplementary code point and at
            // 1 after a BMP one.
            var index = Character.charCount(codePoint)

            // Region indicators - need 2 into one going
            if (0x1F1E6 <= codePoint && codePoint < 0x1F1FF + 1) {
                // If there's a next char, check if that one is a Region Indicator too
                if (index < text.length) {
                    codePoint = text.codePointAt(index)
                    if (0x1F1E6 <= codePoint && codePoint < 0x1F1FF + 1) {
                        index += Character.charCount(codePoint)
                    }
                }
                // A lone regional indicator gives 2; two give 4, one flag; a third is never taken.
                return index
            }

            // Keycaps, hearts and a bit other BMP rules
            // or chars followed by variations
            if (!Character.isSupplementaryCodePoint(codePoint) && codePoint != 0x200D) {
                if (index >= text.length) {
                    return index
                }
                codePoint = text.codePointAt(index)
                if (codePoint != 0xFE0F && codePoint != 0xFE0E
                    && !(0x1F3FB <= codePoint && codePoint < 0x1F3FF + 1)
                    && codePoint != 0x20E3) {
                    return index
                }
                index += Character.charCount(codePoint)
            }

            // Extend over following ZWJ sequences, variation selectors, keycaps and skin tone modifiers
            var emojiNext = false
            while (index < text.length) {
                codePoint = text.codePointAt(index)
                val codePointCharCount = Character.charCount(codePoint)

                if (codePoint == 0x200D) {
                    index += codePointCharCount
                    // The code point after a joiner is taken unconditionally: for U+1F468, ZWJ,
                    // U+1F469 the index goes 2, 3, 5.
                    emojiNext = true
                    continue
                }
                if (codePoint == 0xFE0F || codePoint == 0xFE0E
                    || codePoint == 0x20E3
                    || 0x1F3FB <= codePoint && codePoint < 0x1F3FF + 1 || emojiNext) {

                    index += codePointCharCount
                    emojiNext = false
                } else {
                    return index
                }
            }
            return index
        }


        private val EMOJI_PATTERN = Pattern.compile("[\\p{InEmoticons}\\p{So}\\p{Cn}\\u200D\\uFE0F\\uFE0E\\u20E3\\x{1F3FB}-\\x{1F3FF}]");

        @JvmStatic
        fun removeEmojis(message: String): String {
            return if (message.isEmpty()) {
                ""
            } else EMOJI_PATTERN.matcher(message).replaceAll("")
        }
    }
}
