/*
 * Shares the user's schedule through the Android share chooser, either as a link or as an image,
 * and deletes the shared link. toLink asks ShareApi to create a link for the current user and
 * group, builds the message with buildShareText and opens a plain-text chooser. toImage exposes a
 * file through FileProvider and opens an image chooser. deleteLink calls ShareApi.delete and shows
 * a toast when the response arrives.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kr.dralaria.api.lists.ShareApi;
import kr.dralaria.api.models.ShareModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;

public class ShareHelper {

    static String getShareText(Context context, ShareModel shareModel, String groupName) {
        return buildShareText(context, shareModel, groupName);
    }

    private static String buildShareText(Context context, ShareModel shareModel, String groupName) {
        // The text starts from a line with the current user's name. groupName must be non-null
        // because isEmpty is called on it.
        String withUser = String.format(context.getString(R.string.share_sns_user), UserDataManager.getInstance().getUserModel().getName());

        // 그룹상태인 경우에만 그룹명 노출시킨다.
        if (!groupName.isEmpty()) {
            // A group name replaces the user line entirely, e.g. the group "Ward 3" gives the
            // group line, one blank line, then the URL.
            withUser = String.format(context.getString(R.string.share_sns_group), groupName);
        }

        // Exactly one blank line separates the message line from the URL.
        return String.format("%s\n\n%s", withUser, shareModel.shareURL);
    }

    public static void deleteLink(final Context context) {
        // The callback supplies its own network error message and shows a progress dialog.
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public String getErrorMessage() {
                return context.getString(R.string.network_error);
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public void onDeliverResponse(String response) {
                // The toast is shown for any delivered response, whatever its content.
                ToastUtils.showToast(context, context.getString(R.string.deleted_link));
            }
        };

        ShareApi.delete(callback);
    }

    /**
     * Wraps the path in a File without checking that the file exists.
     */
    public static void toImage(final Context context, String filePath) {
        File file = new File(filePath);

        toImage(context, file);
    }

    public static void toLink(final Activity activity, String groupId, final String groupName) {
        ApiCallback<ShareModel> callback = new ApiCallback<ShareModel>() {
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
            public void onDeliverResponse(ShareModel shareModel) {
                // Null means the link could not be created, so an error dialog is shown in place
                // of the share sheet.
                if (shareModel == null) {
                    DialogBuilder.showErrorDialog(activity, activity.getString(R.string.network_error), false);
                    return;
                }

                DebugLog.log("ShareHelper | toLink | shareUrl : " + shareModel.shareURL);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(activity, shareModel, groupName));
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_title)));
            }
        };

        // The link is created for the current user's id, so a loaded UserModel is required.
        ShareApi.create(UserDataManager.getInstance().getUserModel().getUserId(), groupId, callback);
    }

    public static void toImage(final Context context, File file) {
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the manifest, and the file must lie under one of its configured paths;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)));
    }
}
