/*
 * Keeps the activity and the hamster's userId from construction. On a response it looks the
 * hamster up again and changes the user model in memory. It then saves through the activity's data
 * manager before finishing.
 */
package kr.dralaria.myduty.activities;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.DialogBuilder;

/**
 * Result of GroupInvitationActivity's accept request for a hamster: the joined group is added to
 * that hamster, saved, and the screen closes.
 */
class AcceptInviteCallback extends ApiCallback<GroupModel> {
    private final GroupInvitationActivity activity;
    private final String userId;

    AcceptInviteCallback(GroupInvitationActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
        setUseNetworkDialog(true);
        setMustCallbackUi(true);
    }

    @Override
    public void onDeliverResponse(GroupModel groupModel) {
        UserModel hamster = activity.getUserModel().getHamster(userId);
        // A null group, or a hamster no longer in the user model, shows an error and keeps the
        // screen open, saving nothing.
        if (groupModel == null || hamster == null) {
            DialogBuilder.showErrorDialog(activity, activity.getString(R.string.group_detail_error_empty_response), false);
            return;
        }
        hamster.addGroupModel(groupModel);
        activity.getUserDataManager().save();
        activity.finish();
    }
}
