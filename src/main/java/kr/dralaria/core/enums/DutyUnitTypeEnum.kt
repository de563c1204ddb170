/*
 * Names five kinds of duty unit by whole-day, off-day and vacation flags plus a vacation weight,
 * and getType maps any flag combination back to one kind.
 */
package kr.dralaria.core.enums

enum class DutyUnitTypeEnum(val isWholeDay: Boolean, val isOffDay: Boolean, val isVacation: Boolean, val vacationWeight: Int) {
    NORMAL(false, false, false, 0),
    OFF(true, true, false, 0),
    VACATION(true, true, true, 10000),
    HALF(false, true, true, 5000),
    QUARTER(false, true, true, 2500);

    companion object {
        @JvmStatic
        fun getType(isWholeDay: Boolean, isOffDay: Boolean, isVacation: Boolean, vacationWeight: Int): DutyUnitTypeEnum {
            return when {
                // QUARTER is tested before HALF because HALF's flags also match it: (false, true,
                // true, 2500) gives QUARTER, while the same flags with 5000 or any other weight
                // give HALF.
                !isWholeDay && isOffDay && isVacation && vacationWeight == QUARTER.vacationWeight -> QUARTER
                !isOffDay && !isVacation -> NORMAL
                isWholeDay && isOffDay && !isVacation -> OFF
                isWholeDay && isOffDay && isVacation -> VACATION
                !isWholeDay && isOffDay && isVacation -> HALF
                else -> NORMAL
            }
        }
    }
}
