package kr.dralaria.myduty.activities;

import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.net.ApiCallback;

/**
 * Result of GroupInvitationActivity's invite request: keeps the invite on the screen, which
 * refuses to share anything while it is null.
 */
class InviteRequestCallback extends ApiCallback<GroupInviteModel> {
    private final GroupInvitationActivity activity;

    InviteRequestCallback(GroupInvitationActivity activity) {
        this.activity = activity;
        setUseNetworkDialog(true);
        setMustCallbackUi(true);
    }

    @Override
    public void onDeliverResponse(GroupInviteModel response) {
        activity.groupInvite = response;
    }
}
