/*
 * Pairs a display string with an int color for one calendar cell. It is created only through
 * build, and its public fields stay writable afterwards.
 */
package kr.dralaria.myduty.models;

/**
 * 세로 달력 : 날짜, 출근 모델
 */
public class PortraitCalendarCommonModel {
    public String name; // 날짜
    public int color; // 출근 색상

    private PortraitCalendarCommonModel() {}

    public static PortraitCalendarCommonModel build(String name, int color) {
        PortraitCalendarCommonModel model = new PortraitCalendarCommonModel();
        model.name = name;
        model.color = color;

        return model;
    }
}
