/*
 * Holds a duty unit's attributes as ten parallel lists, where one index across all lists reads as
 * one entry. Instances come from the two build functions. One starts from fresh empty lists and
 * appends a single entry. The other adopts ten lists supplied by the caller as they are.
 */
package kr.dralaria.api.models

/**
 * When withLists is true, every list gets a fresh empty ArrayList. When it is false, all ten stay
 * null, so readers must null-check any instance not made by build.
 */
class MultipleDutyUnitModel(withLists: Boolean) {
    var titleList: ArrayList<String>? = null
    var colorList: ArrayList<String>? = null
    /**
     * Boolean flags are kept as strings; the single-entry build stores "true" or "false" through
     * toString.
     */
    var isWholeDayList: ArrayList<String>? = null
    var isOffDayList: ArrayList<String>? = null
    var isVacationList: ArrayList<String>? = null
    var startTimeList: ArrayList<String>? = null
    var endTimeList: ArrayList<String>? = null
    var customTagList: ArrayList<String>? = null
    var vacationWeightList: ArrayList<Int>? = null
    var textColorList: ArrayList<String>? = null

    init {
        if (withLists) {
            titleList = ArrayList()
            colorList = ArrayList()
            isWholeDayList = ArrayList()
            isOffDayList = ArrayList()
            isVacationList = ArrayList()
            startTimeList = ArrayList()
            endTimeList = ArrayList()
            customTagList = ArrayList()
            vacationWeightList = ArrayList()
            textColorList = ArrayList()
        }
    }

    companion object {
        @JvmStatic
        fun build(
            title: String,
            color: String,
            isWholeDay: Boolean,
            isOffDay: Boolean,
            isVacation: Boolean,
            startTime: String,
            endTime: String,
            customTag: String,
            vacationWeight: Int,
            textColor: String,
        ): MultipleDutyUnitModel {
            // Passing true here is what keeps the !! assertions from throwing. Afterwards each
            // list holds exactly one element, so index 0 of every list describes this entry.
            return MultipleDutyUnitModel(true).apply {
                titleList!!.add(title)
                colorList!!.add(color)
                isWholeDayList!!.add(isWholeDay.toString())
                isOffDayList!!.add(isOffDay.toString())
                isVacationList!!.add(isVacation.toString())
                startTimeList!!.add(startTime)
                endTimeList!!.add(endTime)
                customTagList!!.add(customTag)
                vacationWeightList!!.add(vacationWeight)
                textColorList!!.add(textColor)
            }
        }
        @JvmStatic
        fun build(
            titleList: ArrayList<String>,
            colorList: ArrayList<String>,
            isWholeDayList: ArrayList<String>,
            isOffDayList: ArrayList<String>,
            isVacationList: ArrayList<String>,
            startTimeList: ArrayList<String>,
            endTimeList: ArrayList<String>,
            customTagList: ArrayList<String>,
            vacationWeightList: ArrayList<Int>,
            textColorList: ArrayList<String>
        ): MultipleDutyUnitModel {
            // Passing false skips allocating lists that are replaced at once. The caller's lists
            // are stored by reference, so later changes the caller makes show up here. Nothing
            // here requires the ten sizes to match.
            return MultipleDutyUnitModel(false).apply {
                this.titleList = titleList
                this.colorList = colorList
                this.isWholeDayList = isWholeDayList
                this.isOffDayList = isOffDayList
                this.isVacationList = isVacationList
                this.startTimeList = startTimeList
                this.endTimeList = endTimeList
                this.customTagList = customTagList
                this.vacationWeightList = vacationWeightList
                this.textColorList = textColorList
            }
        }
    }
}
