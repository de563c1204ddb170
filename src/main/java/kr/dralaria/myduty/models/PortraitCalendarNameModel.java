/*
 * Holds a name, an int color and a duty-share flag for a portrait calendar label, built only
 * through the two factories.
 */
package kr.dralaria.myduty.models;

/**
 * 세로 달력 > 이름, 색상, 근무공유여부 Model
 */

public class PortraitCalendarNameModel {
    public String name; // 이름
    public int color; // 색상
    public boolean shareDuty; // 근무 공유 여부

    private PortraitCalendarNameModel() {}

    /**
     * Defaults shareDuty to true, so a caller that omits it gets a shared entry.
     */
    public static PortraitCalendarNameModel build(String name, int color) {
        return build(name, color, true);
    }

    public static PortraitCalendarNameModel build(String name, int color, boolean shareDuty) {
        PortraitCalendarNameModel model = new PortraitCalendarNameModel();
        model.name = name;
        model.color = color;
        model.shareDuty = shareDuty;

        return model;
    }
}
