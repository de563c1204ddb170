package kr.dralaria.myduty.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kr.dralaria.myduty.models.ChangeMemberDialogModel;

/**
 * Generic list type with which GroupInvitationActivity serializes the hamster list for the member
 * dialog.
 */
class ChangeMemberListType extends TypeToken<List<ChangeMemberDialogModel>> {
    ChangeMemberListType(GroupInvitationActivity activity) {
    }
}
