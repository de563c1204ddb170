/*
 * Carries a member's name, group id, duty-share flag, a flag for the user's own entry and a field
 * type. It also holds duty data keyed first by a month string, then by an Integer.
 * getSimpleDutyModelMap reads one month's inner map.
 */
package kr.dralaria.myduty.models;

import java.util.Map;

import kr.dralaria.myduty.enums.LandscapeCalendarFieldEnum;

public class LandscapeCalendarPartnerModel {
    public String groupId; // 그룹 ID
    public String memberName; // 이름
    public boolean shareDuty; // 근무 공유 여부
    /**
     * Defaults to false, but build always overwrites it and fieldType with its arguments.
     */
    public boolean itsMe = false; // 본인 여부
    public LandscapeCalendarFieldEnum fieldType = null; // 필드 타입

    // 월별 근무 데이터
    public Map<String, Map<Integer, SimpleDutyModel>> monthlySimpleDutyModelMap;

    /**
     * Stores the outer map by reference, so later changes to that map by the caller show through
     * this model.
     */
    public static LandscapeCalendarPartnerModel build(final LandscapeCalendarFieldEnum fieldType,
                                                      final boolean itsMe, final String memberName,
                                                      final String groupId, final boolean shareDuty,
                                                      final Map<String, Map<Integer, SimpleDutyModel>> monthlySimpleDutyModelMap) {
        LandscapeCalendarPartnerModel model = new LandscapeCalendarPartnerModel();
        model.fieldType = fieldType;
        model.itsMe = itsMe;
        model.memberName = memberName;
        model.groupId = groupId;
        model.shareDuty = shareDuty;
        model.monthlySimpleDutyModelMap = monthlySimpleDutyModelMap;

        return model;
    }

    /**
     * Returns null both when no monthly map was given and when yearMonth has no entry, so callers
     * must null-check. The key must match the string form used by whoever filled the map.
     */
    public Map<Integer, SimpleDutyModel> getSimpleDutyModelMap(String yearMonth) {
        if (this.monthlySimpleDutyModelMap == null) {
            return null;
        }

        return this.monthlySimpleDutyModelMap.get(yearMonth);
    }
}
