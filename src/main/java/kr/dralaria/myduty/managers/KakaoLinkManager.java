package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.core.misc.DebugLog;

/**
 * Shares text through KakaoTalk and KakaoStory, when they are installed.
 */
public class KakaoLinkManager {
    private static final String PACKAGE_KAKAO_TALK = "com.kakao.talk";
    private static final String PACKAGE_KAKAO_STORY = "com.kakao.story";

    private static final KakaoLinkManager INSTANCE = new KakaoLinkManager();

    public static KakaoLinkManager getInstance() {
        return INSTANCE;
    }

    private KakaoLinkManager() {
    }

    /**
     * Invites to the group with the message and the invitation link; the image is the group's
     * background, which a text share cannot carry.
     */
    public void inviteGroup(Activity activity, String message, GroupInviteModel groupInviteModel, String imageUrl, int imageWidth, int imageHeight) {
        String text = groupInviteModel == null || groupInviteModel.inviteURL == null ? message : message + "\n" + groupInviteModel.inviteURL;
        DebugLog.log("KakaoLinkManager | inviteGroup | image : " + imageUrl + " (" + imageWidth + "x" + imageHeight + ")");
        share(activity, PACKAGE_KAKAO_TALK, text);
    }

    public void shareKakaoTalk(Activity activity, String message) {
        share(activity, PACKAGE_KAKAO_TALK, message);
    }

    public void postKakaoStoryLink(Activity activity, String message, Object callback) {
        share(activity, PACKAGE_KAKAO_STORY, message);
    }

    private void share(Activity activity, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Not installed: its store page is opened instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
                // No store either.
            }
        }
    }
}
