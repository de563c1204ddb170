/*
 * Routes an ad-limit decision to exactly one callback method, turns a limit record into a
 * reward-ad model, and logs reward-ad events to the server off the main thread. checkUserLimit
 * reads the limit's meta type first, then whether the caller is the first-user screen, then
 * compares the shown count with the limit.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import bolts.Task;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.AdApi;
import kr.dralaria.api.models.AdLimitModel;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.RewardAdModel;

public class AdHelper {
    public static final String REWARD_TYPE_DUTYUNIT = "DUTYUNIT";
    public static final String REWARD_TYPE_HAMSTER = "HAMSTER";
    public static final String REWARD_TYPE_GROUP = "GROUP";
    public static final String RESULT_SUCC = "SUCCESS";
    public static final String RESULT_FAIL = "FAIL";

    /**
     * The count check is inclusive: with newAdLimit 3, an adShowCount of 2 passes and 3 or more
     * hits the limit. The network is checked only for existing users who have reached the limit,
     * so onExistingUserNetworkError replaces onExistingUserShowAd when offline.
     */
    public static void checkUserLimit(Activity activity, @NonNull AdLimitModel limit, int newAdLimit, int adShowCount, @NonNull adcallback.HamsterLimitCallback callback) {
        /* Special Case :: None limit */
        if (limit.getMeta().type.equals(AdTypeEnum.NONE.name())) {
            callback.onUnlimited();
            return;
        }

        if (activity instanceof FirstUserActivity) {
            if (adShowCount >= newAdLimit) {
                callback.onNewUserLimited();
            } else {
                callback.onNewUserPassed();
            }
        } else {
            if (adShowCount >= newAdLimit) {
                if (AndroidUtils.isNetworkAvailable(activity) == false) {
                    callback.onExistingUserNetworkError();
                } else {
                    callback.onExistingUserShowAd();
                }
            } else {
                callback.onExistingUserPassed();
            }
        }
    }

    @NonNull
    public static RewardAdModel convertAdLimitToRewardAd(@NonNull AdLimitModel adLimit) {
        return RewardAdModel.build(adLimit.getMeta().type, adLimit.getMeta().source, adLimit.getWay());
    }

    public static void sendLog(String type, String source, String way) {
        // Runs on a bolts background task and returns nothing, so the caller neither waits for nor
        // sees the API result; the user id is read when the task runs, not when sendLog is called.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                AdApi.limitRewardAdLog(UserDataManager.getInstance().getUserModel().getUserId(), type, source, way, null);
                return null;
            }
        });
    }

}
