/*
 * Mutable record of two start and two end time-range integers.
 */
package kr.dralaria.myduty.models

data class DutyTagTimeRangeModel(var startTimeRangeA: Int, var startTimeRangeB: Int
        , var endTimeRangeA: Int, var endTimeRangeB: Int)
