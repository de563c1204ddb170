package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Gson group model. sortIndex is transient, so it is never serialized and is kept only locally.
 */
public class GroupModel {

    /**
     * Sorts members by user sortIndex in ascending order. Members with a null user sort after all
     * others and compare as equal among themselves.
     */
    public static Comparator<GroupMemberModel> comparator = (groupMemberModel1, groupMemberModel2) -> {

        if (groupMemberModel1.user == null || groupMemberModel2.user == null) {
            return (groupMemberModel1.user == null ? 1 : 0) - (groupMemberModel2.user == null ? 1 : 0);
        }

        int a = groupMemberModel1.user.getSortIndex();
        int b = groupMemberModel2.user.getSortIndex();

        // Explicit comparisons are used here, which avoids the overflow that subtracting a from b
        // could cause.
        if (a < b) return -1;
        if (a > b) return 1;

        return 0;
    };

    @SerializedName("groupId")
    public String groupId;                  //GroupId
    @SerializedName("name")
    public String name;                     //Group 이름
    @SerializedName("hostUserId")
    public String hostUserId;               //Group을 생성한 사람 userId
    @SerializedName("backgroundImageFileName")
    public String backgroundImageFileName;  //Group 배경화면
    @SerializedName("backgroundImageURL")
    public String backgroundImageURL;       //Group 배경화면 url주소
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("backgroundType")
    public String backgroundType;
    @SerializedName("preference")
    private GroupPreferenceModel preference;
    @SerializedName("registTime")
    public String registTime;               //등록시간
    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;        //등록시간
    @SerializedName("members")
    public ArrayList<GroupMemberModel> members;

    private transient int sortIndex;

    /**
     * Creates an empty preference on first read, so callers never receive null.
     */
    public GroupPreferenceModel getPreference() {
        if (preference == null) {
            preference = new GroupPreferenceModel();
        }
        return preference;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Copies each member's sort index from an earlier copy of the group, matched by userId, and
     * puts the members in that order. Members not found there get new indices starting at the old
     * member count. For example, with 3 old members, two new ones get 3 and 4.
     */
    public void restoreSortIndex(final GroupModel originGroupModel) {

        if (originGroupModel == null || originGroupModel.members == null) {
            return;
        }

        HashMap<String, GroupMemberModel> memberModelMap = new HashMap<>();

        // Old members with a null user are skipped. A duplicate userId keeps the last entry.
        for (GroupMemberModel memberModel : originGroupModel.members) {
            if (memberModel.user == null) {
                continue;
            }
            memberModelMap.put(memberModel.user.getUserId(), memberModel);
        }

        int sortIndex = originGroupModel.members.size();

        // This assumes members is non-null; members with a null user are skipped.
        for (GroupMemberModel memberModel : members) {
            if (memberModel.user == null) {
                continue;
            }

            GroupMemberModel originMemberModel = memberModelMap.get(memberModel.user.getUserId());

            if (originMemberModel == null) {
                memberModel.user.setSortIndex(sortIndex++);
                continue;
            }

            memberModel.user.setSortIndex(originMemberModel.user.getSortIndex());
        }
        Collections.sort(members, comparator);
    }

    public void setPreference(GroupPreferenceModel preference) {
        this.preference = preference;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Renumbers the indices to 0..n-1 in sorted order and skips members that have no user. For
     * example, indices 5, 2 and 9 become 1, 0 and 2.
     */
    public void sortMembers() {
        if (members == null || members.isEmpty()) {
            return;
        }

        List<GroupMemberModel> newList = new ArrayList<>();

        // This sorts members in place, so the order of the list itself changes as well as the
        // indices.
        Collections.sort(this.members, comparator);

        for (GroupMemberModel groupMemberModel : members) {
            if (groupMemberModel.user == null) {
                continue;
            }
            newList.add(groupMemberModel);
        }

        for (int index = 0; index < newList.size(); index++) {
            newList.get(index).user.setSortIndex(index);
        }
    }
}
