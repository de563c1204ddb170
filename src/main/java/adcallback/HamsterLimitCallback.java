package adcallback;

/**
 * Told which way AdHelper.checkUserLimit decided for a new or an existing user.
 */
public interface HamsterLimitCallback {
    void onUnlimited();

    void onNewUserLimited();

    void onNewUserPassed();

    void onExistingUserNetworkError();

    void onExistingUserShowAd();

    void onExistingUserPassed();
}
