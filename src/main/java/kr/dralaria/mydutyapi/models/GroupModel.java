package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Group data from the server plus local member ordering held in each user's sortIndex.
 */
public class GroupModel {


    @SerializedName("groupId")
    public String groupId;

    // 방을 만든 사람
    @SerializedName("hostUserId")
    public String hostUserId;

    // 그룹의 이름
    @SerializedName("name")
    public String name;

    // create time
    @SerializedName("registTime")
    public String registTime;

    // 한국기준
    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;

    // USER_IMAGE, DEFAULT_IMAGE, DEFAULT_COLOR 셋중 하나다.
    public static final String BACKGROUND_TYPE_USER_IMAGE = "USER_IMAGE";
    public static final String BACKGROUND_TYPE_DEFAULT_IMAGE = "DEFAULT_IMAGE";
    public static final String BACKGROUND_TYPE_DEFAULT_COLOR = "DEFAULT_COLOR";
    @SerializedName("backgroundType")
    public String backgroundType;

    // 그룹의 배경화면 파일 이름
    @SerializedName("backgroundImageFileName")
    public String backgroundImageFileName;

    // 배경화면 이미지 주소
    @SerializedName("backgroundImageURL")
    public String backgroundImageURL;

    // 특징색상이다.
    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("members")
    public ArrayList<GroupMemberModel> members;

    /**
     * Orders members by sortIndex; members whose user is null sort after all members with users.
     */
    public static Comparator<GroupMemberModel> comparator = new Comparator<GroupMemberModel>() {

        @Override
        public int compare(GroupMemberModel lhs, GroupMemberModel rhs) {
            int return_value = 0;

            final UserModel lhs_user = lhs.user;
            final UserModel rhs_user = rhs.user;
            if (lhs_user != null && rhs_user != null) {
                int lhs_index = lhs_user.getSortIndex();
                int rhs_index = rhs_user.getSortIndex();

                // lhs < rhs: negative number
                // lhs > rhs: positive number;
                if (lhs_index < rhs_index) {
                    return_value = -1;
                } else if (lhs_index > rhs_index) {
                    return_value = 1;
                } else {
                    return_value = 0;
                }
            } else if (lhs_user != null) {
                return_value = -1;
            } else if (rhs_user != null) {
                return_value = 1;
            }

            return return_value;
        }
    };

    /**
     * comparator로 정렬된 이후
     * user가 null이 아닌 것만 모아서 다시 순서를 넣어준다.
     */
    public void sortMembers() {
        ArrayList<GroupMemberModel> existed_members = new ArrayList<GroupMemberModel>();
        // Sorts the list in place, so callers that keep the members list see the new order.
        Collections.sort(members, comparator);

        // user가 null이 아닌 것만 모아서 존재하는 그룹원이다.
        for (GroupMemberModel member : members) {
            if (member.user != null) {
                existed_members.add(member);
            }
        }

        // 순서를 넣어준다.
        final int MEMBER_NUMBER = existed_members.size();
        // Renumbers from zero with no gaps; for example indices 3, 7, 9 become 0, 1, 2.
        for (int i = 0; i < MEMBER_NUMBER; ++i) {
            GroupMemberModel member = existed_members.get(i);
            member.user.setSortIndex(i);
        }
    }

    /**
     * 그룹의 그룹원 정보를 변경하기 전의 그룹 정보를 가지고 새로 변경된 그룹의 그룹원 인덱스를 다 맞춰주는 것이다.
     */
    public void restoreSortIndex(GroupModel old_group_model) {

        // A null old model or null old member list leaves every current index untouched.
        if (old_group_model != null && old_group_model.members != null) {
            HashMap<String, GroupMemberModel> old_group_map = new HashMap<String, GroupMemberModel>();
            for (GroupMemberModel old_group_member : old_group_model.members) {
                // Old members with a null user are skipped.
                if (old_group_member.user != null) {
                    old_group_map.put(old_group_member.user.getUserId(), old_group_member);
                }
            }

            // New members get indices after the old count; with 4 old members, the first new one
            // gets 4, the next 5.
            int new_index = old_group_model.members.size();      // old_group_model이 가지고 있는 사람들 바로 다음 번이다.
            for (GroupMemberModel group_member : members) {
                if (group_member.user == null) {
                    continue;
                }
                final String user_id = group_member.user.getUserId();
                GroupMemberModel old_member = old_group_map.get(user_id);

                if (old_member == null) {
                    group_member.user.setSortIndex(new_index);
                    ++new_index;  // 순서번호를 올려준다.
                } else {  // old_member는 존재하는 그룹원인데 index 순서가 변경됐을 수 있으니, old_member이 사용중인 인덱스로 바꾼다.
                    // A returning member keeps its old index even if the server sent a different
                    // position.
                    group_member.user.setSortIndex(old_member.user.getSortIndex());
                }
            }
        }
    }
}
