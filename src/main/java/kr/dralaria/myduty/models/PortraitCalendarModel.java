/*
 * Groups what one portrait calendar row needs: a field type, a name model with color and share
 * flag, the month's day cells and the duty list. build sets these once into public fields.
 */
package kr.dralaria.myduty.models;

import java.util.List;

import kr.dralaria.myduty.enums.PortraitCalendarFieldEnum;

/**
 * 세로 달력 데이터 모델
 */
public class PortraitCalendarModel {
    public PortraitCalendarFieldEnum fieldType; // 필드타입
    public PortraitCalendarNameModel nameModel; // 이름, 색상, 근무 공유 여부
    public List<PortraitCalendarCommonModel> dayList; // 해당 월의 일
    public List<SimpleDutyModel> simpleDutyModelList; // 근무데이터 간략 조회용

    /**
     * Private, so construction goes through build, though the public fields can still be
     * reassigned.
     */
    private PortraitCalendarModel() {}

    public static PortraitCalendarModel build(PortraitCalendarFieldEnum fieldType,
                                              PortraitCalendarNameModel nameModel,
                                              List<PortraitCalendarCommonModel> dayList,
                                              List<SimpleDutyModel> simpleDutyModelList) {
        PortraitCalendarModel model = new PortraitCalendarModel();
        model.fieldType = fieldType;
        model.nameModel = nameModel;
        model.dayList = dayList;
        // The lists are kept by reference rather than copied.
        model.simpleDutyModelList = simpleDutyModelList;

        return model;
    }

    @Override
    public String toString() {
        // nameModel is printed through its own toString inside quotes, and the lists through
        // theirs; a null list prints as null.
        return "PortraitCalendarModel{" +
                "fieldType=" + fieldType +
                ", name='" + nameModel + '\'' +
                ", dayList=" + dayList +
                ", simpleDutyModelList=" + simpleDutyModelList +
                '}';
    }
}
