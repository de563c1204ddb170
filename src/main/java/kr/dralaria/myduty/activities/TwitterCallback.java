package kr.dralaria.myduty.activities;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import kr.dralaria.core.misc.DebugLog;

/**
 * Outcome of the Twitter login button on SetupIntroduceMyDutyActivity. Sharing to Twitter needs no
 * login, so the outcome is only logged.
 */
class TwitterCallback extends Callback<TwitterSession> {
    private final SetupIntroduceMyDutyActivity activity;

    TwitterCallback(SetupIntroduceMyDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        DebugLog.log(activity, "Twitter login | success");
    }

    @Override
    public void failure(TwitterException exception) {
        DebugLog.log(activity, "Twitter login | failure : " + exception.getMessage());
    }
}
