/*
 * Holds a member's user id, name and duty data keyed by a month string, then by an Integer, stored
 * exactly as build receives them.
 */
package kr.dralaria.myduty.models;

import java.util.Map;

/**
 * 그룹 멤버의 정보를 조회하기 위한 모델
 */
public class PortraitGroupMemberModel {

    public String userId;
    public String name;
    /**
     * Kept by reference, and may be null when build is given null.
     */
    public Map<String, Map<Integer, SimpleDutyModel>> monthlyDutyScheduleMap;

    private PortraitGroupMemberModel() {}

    public static PortraitGroupMemberModel build(String userId, String name, Map<String, Map<Integer, SimpleDutyModel>> monthlyDutyScheduleMap) {
        PortraitGroupMemberModel model = new PortraitGroupMemberModel();
        model.userId = userId;
        model.name = name;
        model.monthlyDutyScheduleMap = monthlyDutyScheduleMap;

        return model;
    }
}
