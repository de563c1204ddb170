/*
 * Lists calendar menu entries with integer indexes and resolves a menu name to its entry.
 */
package kr.dralaria.myduty.enums

import annotations.Exported

enum class CalendarMenuEnum(val index : Int) {
    DUTY_SCHEDULE(1),
    /**
     * Four entries share -1, so the index cannot identify an entry, and lookup goes by name
     * instead.
     */
    CALENDAR_EVENT(-1),
    MEMBER_DUTY(2),
    STATS(-1),
    SHARE(-1),
    SEARCH(-1);

    companion object {
        // Falls back to DUTY_SCHEDULE when no entry has the given name
        @Exported
        @JvmStatic
        fun getMenuEnum(name : String): CalendarMenuEnum {
            val cme = DUTY_SCHEDULE
            // The name must match exactly, case included, and unlike valueOf an unknown name never
            // throws.
            CalendarMenuEnum.values().forEach { tmpVal ->
                if (name == tmpVal.name)
                    return tmpVal
            }
            return cme
        }
    }
}
