/*
 * Carries a duty's display data: name, background and text colours, start, end and time strings,
 * and duty type. Fields are private with getters only, so they are filled once by build or left
 * null by empty.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.DutyTypeEnum;

public class SimpleDutyModel {
    // 이름
    private String name;

    // 색상
    private String color;

    // 글자 색상
    private String textColor;

    // 시작시간
    private String startTime;

    // 종료시간
    private String endTime;

    // 시간
    private String time;

    // 듀티 타입
    private DutyTypeEnum dutyType;

    /**
     * Copies each argument into the matching field as given; nothing is checked or parsed, so
     * colour and time strings keep whatever format the caller used.
     */
    public static SimpleDutyModel build(String name, String color, String textColor, String startTime, String endTime, String time, DutyTypeEnum dutyType) {
        SimpleDutyModel model = new SimpleDutyModel();

        model.name = name;
        model.color = color;
        model.textColor = textColor;
        model.startTime = startTime;
        model.endTime = endTime;
        model.time = time;
        model.dutyType = dutyType;

        return model;
    }

    /**
     * Every field is null here because the implicit constructor assigns nothing, so readers of
     * this instance must allow null strings and a null duty type.
     */
    public static SimpleDutyModel empty() {
        return new SimpleDutyModel();
    }

    public String getColor() {
        return color;
    }

    public DutyTypeEnum getDutyType() {
        return dutyType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTime() {
        return time;
    }

    /**
     * Each string is wrapped in quotes, so a null prints as name='null' and an empty one as
     * name=''.
     */
    @Override
    public String toString() {
        return "SimpleDutyModel{" +
                "name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", textColor='" + textColor + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", time='" + time + '\'' +
                ", dutyType=" + dutyType +
                '}';
    }
}
