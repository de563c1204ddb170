/*
 * Hands out animation file names in turn, one per getFilename call, and stores the position in
 * shared preferences so the rotation carries on across launches; clear sends it back to the first
 * file.
 */
package kr.dralaria.myduty.helpers

import annotations.Exported
import kr.dralaria.core.misc.DebugLog

class PositiveAnimationHelper {

    companion object {
        private const val INDEX_KEY = "PREFERENCE_LATEST_POSITIVE_ANIMATION_INDEX"

        /**
         * Built on the first getFilename call and then reused for the life of the process.
         */
        private var cachedFilenames: List<String>? = null

        @Exported @JvmStatic
        fun clear() {
            SharedPrefs.put(INDEX_KEY, 0)
        }

        @Exported @JvmStatic
        fun getFilename(): String {
            val filenames: List<String> = (cachedFilenames) ?: createFilenames().also {
                cachedFilenames = it
            }

            // Returning early on an empty list also keeps the modulo below from dividing by zero.
            if (filenames.isEmpty()) {
                return "alarm_ani_00.json"
            }

            val index = SharedPrefs.get(INDEX_KEY, 0)

            // A stored index outside the list falls back to the first file name instead of
            // throwing.
            val filename = if (index in filenames.indices) filenames[index] else filenames.first()

            // With 15 names, index 14 gives nextIndex 0 and the rotation wraps; an out-of-range
            // index such as 20 still returns the first name, but stores 21 % 15 = 6.
            val nextIndex = (index + 1) % filenames.count()

            SharedPrefs.put(INDEX_KEY, nextIndex)

            DebugLog.log("PositiveAnimationHelper | index:$index | nextIndex:$nextIndex | ${filename}")

            return filename
        }

        @Exported
        private fun createFilenames(): List<String> {
            return listOf(
                "alarm_ani_00.json",
                "alarm_ani_01.json",
                "alarm_ani_02.json",
                "alarm_ani_03.json",
                "alarm_ani_04.json",
                "alarm_ani_05.json",
                "alarm_ani_06.json",
                "alarm_ani_07.json",
                "alarm_ani_08.json",
                "alarm_ani_09.json",
                "alarm_ani_10.json",
                "alarm_ani_11.json",
                "alarm_ani_12.json",
                "alarm_ani_13.json",
                "alarm_ani_14.json",
            )
        }
    }
}
