/*
 * Lists the built-in alarm sounds, pairing a display name with an asset path, and offers static
 * lookups by name or path for Java callers.
 */
package kr.dralaria.myduty.enums

import annotations.Exported

enum class AlarmSoundEnum(val soundName: String, val path: String) {

    SPLASHING_AROUND("Splashing Around", "sounds/splashing_around.mp3"),
    END_OF_SUMMER("End of Summer", "sounds/end_of_summer.mp3"),
    HOW_IT_BEGAN("How it began", "sounds/how_it_began.mp3"),
    THE_FARMER_IN_THE_DELL("The Farmer in the Dell", "sounds/the_farmer_in_the_dell.mp3"),
    MYDUTY_OLD_SOUND("MYDUTY OLD SOUND", "sounds/rock_a_bye_baby.mp3"),

    ;

    companion object {
        @Exported @JvmStatic
        fun getNames(): List<String> {
            // The list follows declaration order, so its positions match the indexes returned by
            // getAlarmSoundIndex.
            return entries.map { it.soundName }
        }

        @Exported @JvmStatic
        fun getAlarmSoundEnum(name: String): AlarmSoundEnum? {
            return entries.find { alarmSoundEnum ->
                alarmSoundEnum.soundName == name
            }
        }

        @Exported @JvmStatic
        fun getAlarmSoundIndex(name: String): Int {
            // Returns -1 when no entry's display name matches.
            return entries.indexOfFirst { alarmSoundEnum ->
                alarmSoundEnum.soundName == name
            }
        }

        @Exported @JvmStatic
        fun getAlarmSoundEnumByPath(path: String): AlarmSoundEnum? {
            return entries.find { alarmSoundEnum ->
                alarmSoundEnum.path == path
            }
        }
    }

}
