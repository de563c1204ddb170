package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 위젯 타입 정의
 *
 */
public enum WidgetTypeEnum {
    // Duty Agenda WIDGET
    DutyAgenda1x1,
    /**
     * The WxH suffix is part of the constant name, so renaming one breaks any lookup by name().
     */
    DutyAgenda4x1,
    DutyAgenda5x1,

    // Monthly Duty Calendar WIDGET
    MonthlyDutyCalendar4x4,
    MonthlyDutyCalendar5x5,

    // Monthly Calendar WIDGET
    Monthly4x4,
    Monthly5x5,

    // Today Duty WIDGET
    TodayDuty1x1,

    // Today Tomorrow WIDGET
    TodayTomorrow1x2,
    TodayTomorrow3x1,

    // Weekly Calendar WIDGET
    Weekly4x2,
    /**
     * Weekly4x3 is last, so any ordinal after it belongs to a newly added widget type.
     */
    Weekly4x3;

    /**
     * Built once from values(), so getEntries() keeps the order of the widget groups as declared.
     */
    private static final EnumEntries<WidgetTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WidgetTypeEnum> getEntries() {
        return $ENTRIES;
    }

}
