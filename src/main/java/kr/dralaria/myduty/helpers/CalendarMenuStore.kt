/*
 * Keeps two calendar menu choices as enum names in SharedPrefs and turns them back into
 * CalendarMenuEnum on every read. Nothing is cached, so each get reads SharedPrefs again.
 * DUTY_SCHEDULE and MEMBER_DUTY are the defaults when nothing is stored, and reset writes those
 * same two values back.
 */
package kr.dralaria.myduty.helpers

import kr.dralaria.myduty.enums.CalendarMenuEnum

class CalendarMenuStore {
    companion object {
        @JvmStatic
        var firstMenu: CalendarMenuEnum
            @JvmStatic
            get() {
                val rawValue = SharedPrefs.get(FIRST_MENU_KEY, CalendarMenuEnum.DUTY_SCHEDULE.name)
                return CalendarMenuEnum.getMenuEnum(rawValue)
            }
            @JvmStatic
            set(menuEnum){
                // Only the constant's name is stored, so renaming an enum constant makes values
                // saved earlier stop matching it.
                SharedPrefs.put(FIRST_MENU_KEY, menuEnum.name)
            }

        @JvmStatic
        var secondMenu: CalendarMenuEnum
            @JvmStatic
            get() {
                val rawValue = SharedPrefs.get(SECOND_MENU_KEY, CalendarMenuEnum.MEMBER_DUTY.name)
                return CalendarMenuEnum.getMenuEnum(rawValue)
            }
            @JvmStatic
            set(menuEnum){
                SharedPrefs.put(SECOND_MENU_KEY, menuEnum.name)
            }

        @JvmStatic
        fun reset() {
            firstMenu = CalendarMenuEnum.DUTY_SCHEDULE
            secondMenu = CalendarMenuEnum.MEMBER_DUTY
        }

        private const val FIRST_MENU_KEY = "PREFERENCE_CALENDAR_FIRST_MENU"
        private const val SECOND_MENU_KEY = "PREFERENCE_CALENDAR_SECOND_MENU"
    }
}
