package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;

import listeners.FacebookApiListener;

/**
 * Facebook session as the older share screen (SetupIntroduceMyDutyActivity) uses it. Login, its
 * listener and activity results go through the app's SessionManager; a link is shared through
 * Facebook's web share page.
 */
public class FacebookManager {
    private static final String SHARER_URL = "https://www.facebook.com/sharer/sharer.php?u=";

    private static final FacebookManager instance = new FacebookManager();

    public static FacebookManager getInstance() {
        return instance;
    }

    private FacebookManager() {
    }

    public void setFacebookApiListener(FacebookApiListener facebookApiListener) {
        SessionManager.getInstance().setFacebookApiListener(facebookApiListener);
    }

    /**
     * The button both logs in and out; login() clicks it, so it has to be set first.
     */
    public void setLoginLogoutButton(LoginButton loginButton) {
        SessionManager.getInstance().setLoginButton(loginButton);
    }

    public boolean isLogined() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    public void login() {
        SessionManager.getInstance().login();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SessionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the share page for the bundle's "link".
     */
    public void shareLink(Activity activity, Bundle bundle) {
        if (bundle == null || bundle.getString("link") == null) {
            return;
        }
        String url = SHARER_URL + Uri.encode(bundle.getString("link"));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
