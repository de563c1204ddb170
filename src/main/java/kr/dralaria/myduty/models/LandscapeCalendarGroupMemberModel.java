/*
 * Pairs a group member's GroupMemberModel with the group's id and name and a
 * LandscapeCalendarFieldEnum field type. Built once through build and read only through getters,
 * since the class has no setters.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.myduty.enums.LandscapeCalendarFieldEnum;

/**
 * 그룹 멤버의 정보를 조회하기 위한 모델
 */
public class LandscapeCalendarGroupMemberModel {
    private LandscapeCalendarFieldEnum fieldType;
    private String groupId;
    private String groupName;
    private GroupMemberModel memberModel;

    /**
     * Private, so build is the only way to create an instance.
     */
    private LandscapeCalendarGroupMemberModel() {}

    /**
     * All four values are stored as given, without null checks, and can't be replaced afterwards
     * because the fields have no setters.
     */
    public static LandscapeCalendarGroupMemberModel build(LandscapeCalendarFieldEnum fieldType, String groupId, String groupName, GroupMemberModel memberModel) {
        LandscapeCalendarGroupMemberModel model = new LandscapeCalendarGroupMemberModel();
        model.fieldType = fieldType;
        model.groupId = groupId;
        model.groupName = groupName;
        model.memberModel = memberModel;

        return model;
    }

    public LandscapeCalendarFieldEnum getFieldType() {
        return fieldType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public GroupMemberModel getMemberModel() {
        return memberModel;
    }
}
