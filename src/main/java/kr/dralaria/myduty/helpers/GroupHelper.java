/*
 * Supports group membership actions through GroupRequests: choosing a new leader, removing or
 * leaving members, and handing over leadership. showChoiceNewLeaderDialog stores the caller's
 * NewLeaderListener in a static field, serializes the candidate list to JSON and opens
 * ChangeMemberDialogActivity. chooseNewLeader then parses a pipe-separated tag and calls the
 * stored listener, so it must run only after the dialog has been opened. buildChangeMemberList
 * produces the candidates, and isPossibleChangeLeader uses it to check whether anyone can take
 * over. Network results come back through ApiCallback objects, which report to the listener
 * interfaces.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;

public class GroupHelper {
    public interface ChangeLeaderListener {
        void onResponse(String groupId, String fromUserId);
    }

    public interface ByeGroupListener {
        void onResponse(String groupId, String fromUserId);
    }

    public interface ByeConfirmListener {
        void onClick(String groupId, String fromUserId, boolean owner);
    }

    public static final String TAG_CHANGE_LEADER = "changeLeader";

    /**
     * Set by showChoiceNewLeaderDialog and read by chooseNewLeader. It is null until that dialog
     * has been opened once, and each new dialog replaces it.
     */
    private static NewLeaderListener newLeaderListener;

    public interface NewLeaderListener {
        void onClick(String groupId, String userId, String userName);
    }

    public static void chooseNewLeader(String tag, String name) {
        DebugLog.log("GH | chooseNewLeader | name:" + name);

        // The brackets make '|' a literal character class instead of regex alternation. The tag
        // must hold at least four fields, e.g. "g1|u1|Kim|d1"; with fewer fields the index reads
        // below throw ArrayIndexOutOfBoundsException.
        String[] tags = tag.split("[|]");
        String groupId = tags[0];
        String userId = tags[1];
        String userName = tags[2];
        String udid = tags[3];

        // Only a name equal to the tag's third field goes on to the listener; any other name
        // returns silently.
        if (!userName.equals(name)) {
            return;
        }

        // The listener receives groupId, then the tag's third field, then its fourth field, in
        // that order.
        newLeaderListener.onClick(groupId, userName, udid);
    }

    public static boolean isPossibleChangeLeader(@NonNull GroupModel groupModel) {
        // With no member list there is no one to hand over to, and this check also keeps
        // buildChangeMemberList from iterating a null list.
        if (groupModel.members == null) {
            return false;
        }

        // Master accounts are excluded, so a group whose only other members are masters returns
        // false.
        List<ChangeMemberDialogModel> changeMemberDialogList = buildChangeMemberList(groupModel, false);
        return !changeMemberDialogList.isEmpty();
    }

    private static List<ChangeMemberDialogModel> buildChangeMemberList(GroupModel groupModel, boolean withMasterAccount) {
        // Requires a loaded UserModel; its id is used to drop the current user from the
        // candidates.
        String myUserId = UserDataManager.getInstance().getUserModel().getUserId();
        List<ChangeMemberDialogModel> changeMemberDialogList = new ArrayList<>();

        // 일반 그룹멤버일 경우
        for (GroupMemberModel existMember : groupModel.members) {
            UserModel groupMember = existMember.user;

            // 빈 사용자와 본인은 제외
            if (groupMember == null || myUserId.equals(groupMember.getUserId())) {
                continue;
            }

            // A member counts as a master account when its owner user id has more than one
            // character, e.g. "ab" counts but "a" and "" do not.
            final boolean isMaster = (groupMember.getOwnerUserId() != null && groupMember.getOwnerUserId().length() > 1);

            // 마스터 계정 포함여부값이 true이면 마스터 포함
            if (!withMasterAccount && isMaster) {
                continue;
            }

            // getProfileImageThumbnail must return non-null here, because both its url and its
            // registTime are read.
            ChangeMemberDialogModel item = ChangeMemberDialogModel.build(
                    groupMember.getUserId(),
                    groupMember.getProfileImageThumbnail().url,
                    groupMember.getProfileImageThumbnail().registTime,
                    groupMember.getName(),
                    isMaster
            );

            changeMemberDialogList.add(item);
        }

        return changeMemberDialogList;
    }

    /**
     * 그룹멤버 탈퇴요청
     */
    public static void requestByeGroup(final Activity activity, final String groupId, final String userId, @NonNull final ByeGroupListener byeGroupListener) {
        // Results are delivered on the UI thread with a progress dialog, and the generic network
        // error dialog is turned off so that onDeliverResponse handles a null result itself.
        GroupRequests.requestBye(userId, groupId, new ApiCallback<UserModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(final UserModel userModel) {
                // On a null response the listener gets an empty user id instead of the requested
                // one, which lets callers tell failure from success.
                if (userModel == null) {
                    byeGroupListener.onResponse(groupId, "");
                    return;
                }

                byeGroupListener.onResponse(groupId, userId);
            }
        });
    }

    /**
     * 방장 양도 요청
     */
    public static void requestChangeLeader(final Activity activity, GroupModel groupModel, final String userId, @NonNull final ChangeLeaderListener changeLeaderListener) {
        DebugLog.log("GH | requestChangeLeader");

        // groupId holds groupModel.hostUserId. It goes into CreateGroupModel.build and back to the
        // listener, while the request itself targets groupModel.groupId.
        final String groupId = groupModel.hostUserId;
        ApiCallback<GroupModel> callback = new ApiCallback<GroupModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(final GroupModel groupModel) {
                DebugLog.log("GH | requestChangeLeader | onDeliverResponse");

                // A null response means the handover failed: an error dialog is shown and the
                // listener is not called.
                if (groupModel == null) {
                    DialogBuilder.showErrorDialog(activity, activity.getString(R.string.error_change_leader), false);
                    return;
                }

                // 리더 양도 성공
                changeLeaderListener.onResponse(groupId, userId);
            }
        };

        // 그룹 정보 업데이트
        CreateGroupModel updateGroupModel = CreateGroupModel.build(groupId, groupModel.name, "", "", "");
        // Sends the chosen userId with a CreateGroupModel that carries the current group name and
        // empty strings for its other three text fields.
        GroupRequests.requestUpdate(groupModel.groupId, userId, updateGroupModel, callback);
    }

    /**
     * 탈퇴 다이얼로그
     */
    public static void showByeDialog(final Activity activity, final boolean myAction, final String userId, String userName, final String groupId, final String hostUserId, final ByeConfirmListener byeConfirmListener) {
        // The kick message is formatted with userName. When the user acts on themselves, the
        // leave-group message replaces it.
        String notice = String.format(activity.getString(R.string.do_you_want_kick_member), userName);
        if (myAction) {
            notice = activity.getString(R.string.do_you_leave_group);
        }

        new DialogBuilder(activity)
                .title(R.string.notice)
                .content(notice)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    // owner is true when the affected userId equals hostUserId.
                    boolean me = userId.equals(hostUserId);
                    byeConfirmListener.onClick(groupId, userId, me);
                })
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> {
                })
                .show();
    }

    /**
     * 그룹멤버 목록에서 방장 양도 다이얼로그
     */
    public static void showChoiceNewLeaderDialog(Activity activity, String fromMember, @NonNull GroupModel groupModel, @NonNull NewLeaderListener newLeaderListener) {
        // Stored before the activity opens, because chooseNewLeader reads it when the dialog
        // reports a choice.
        GroupHelper.newLeaderListener = newLeaderListener;

        List<ChangeMemberDialogModel> changeMemberDialogList = buildChangeMemberList(groupModel, false);

        // The anonymous TypeToken subclass captures the generic List element type, so Gson
        // serializes the entries as ChangeMemberDialogModel.
        Type type = new TypeToken<List<ChangeMemberDialogModel>>() {
        }.getType();
        String serializedList = CommonManager.getInstance().getGson().toJson(changeMemberDialogList, type);

        Intent intent = new Intent(activity, ChangeMemberDialogActivity.class);
        intent.putExtra("INTENT_EXTRA_TITLE", activity.getString(R.string.change_leader));
        intent.putExtra("INTENT_EXTRA_FROM", fromMember);
        intent.putExtra("INTENT_EXTRA_TAG", GroupHelper.TAG_CHANGE_LEADER);
        intent.putExtra("INTENT_EXTRA_SERIALIZED_LIST", serializedList);

        ActivityTransition.open(activity, intent);
    }
}
