package listeners;

import kr.dralaria.api.models.FacebookLoginModel;

/**
 * Told the outcome of a Facebook sign-in, with the login data on success.
 */
public interface FacebookApiListener {
    void onFacebookApiResult(boolean success, FacebookLoginModel model);
}
