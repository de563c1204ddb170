/*
 * Maps a duty unit type to the set of time-entry views to show, and reads or writes that type on a
 * duty model through its allDay, offDay, vacation and vacation-weight fields. getType derives the
 * type from those four fields, and setType writes the same fields back from the enum, so a type
 * set on a model can be read back from it.
 */
package kr.dralaria.myduty.helpers;

import kr.dralaria.core.enums.DutyUnitTypeEnum;
import kr.dralaria.myduty.models.DutyModel;

public final class DutyUnitHelper {
    private DutyUnitHelper() {
    }

    /**
     * Checks run in order: OFF or VACATION hides everything; HALF or QUARTER shows the time
     * section with start, arrow and end but hides the all-day view; any other type shows the
     * all-day view and shows start, arrow and end only when holidayType is false. For example,
     * NORMAL with holidayType true gives section and layout visible, the three time views hidden,
     * and all-day visible.
     */
    public static TimeUiState getTimeUiState(DutyUnitTypeEnum dutyUnitType, boolean holidayType) {
        boolean isHoliday = dutyUnitType == DutyUnitTypeEnum.OFF || dutyUnitType == DutyUnitTypeEnum.VACATION;
        if (isHoliday) {
            return new TimeUiState(false, false, false, false, false, false);
        }

        boolean isHalfUnit = dutyUnitType == DutyUnitTypeEnum.HALF || dutyUnitType == DutyUnitTypeEnum.QUARTER;
        if (isHalfUnit) {
            return new TimeUiState(true, true, true, true, true, false);
        }

        boolean showAllDay = !holidayType;
        return new TimeUiState(true, true, showAllDay, showAllDay, showAllDay, true);
    }

    public static DutyUnitTypeEnum getType(DutyModel model) {
        if (model == null) {
            return DutyUnitTypeEnum.NORMAL;
        }

        int vacationWeight = model.getVacationWeight();
        return DutyUnitTypeEnum.getType(model.allDay, model.offDay, model.vacation, vacationWeight);
    }

    public static void setType(DutyModel model, DutyUnitTypeEnum dutyUnitType) {
        if (model == null || dutyUnitType == null) {
            return;
        }

        // NORMAL clears offDay, vacation and the weight but leaves allDay as it was, while every
        // other type overwrites allDay from the enum.
        if (dutyUnitType == DutyUnitTypeEnum.NORMAL) {
            resetToNormal(model);
            return;
        }

        model.allDay = dutyUnitType.isWholeDay();
        model.offDay = dutyUnitType.isOffDay();
        model.vacation = dutyUnitType.isVacation();
        model.setVacationWeight(dutyUnitType.getVacationWeight());
    }

    private static void resetToNormal(DutyModel model) {
        model.offDay = false;
        model.vacation = false;
        model.setVacationWeight(DutyUnitTypeEnum.NORMAL.getVacationWeight());
    }

    public static final class TimeUiState {
        public final boolean sectionTimeVisible;
        public final boolean timeLayoutVisible;
        public final boolean startVisible;
        public final boolean arrowVisible;
        public final boolean endVisible;
        public final boolean allDayVisible;

        private TimeUiState(boolean sectionTimeVisible,
                            boolean timeLayoutVisible,
                            boolean startVisible,
                            boolean arrowVisible,
                            boolean endVisible,
                            boolean allDayVisible) {
            this.sectionTimeVisible = sectionTimeVisible;
            this.timeLayoutVisible = timeLayoutVisible;
            this.startVisible = startVisible;
            this.arrowVisible = arrowVisible;
            this.endVisible = endVisible;
            this.allDayVisible = allDayVisible;
        }
    }
}
