/*
 * Keeps per-user usage counters in a UserRecordModel, stored as Gson JSON in SharedPrefs under
 * "UserRecord_" plus the user id, and uses them to decide when to ask for an app review. The
 * record is loaded lazily for whichever user UserDataManager reports as logged in, and the counter
 * methods load it first when it is null. showAppReviewDialog goes on offering the dialog until one
 * is accepted, only after 5 launches and 10 days since registration, and never within 100 days of
 * the last decline. The dialog buttons update the record and save it.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.res.Resources;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.models.UserRecordModel;

public class UserRecordManager
{
	private final static int MIN_APP_LAUNCH_COUNT = 5; // 리뷰 요청을 위한 최소한의 앱 실행 기준
	private final static int MIN_TOTAL_DAYS = 10; // 10일 | 리뷰 요청을 위한 최소한의 등록일 기준
	private static final String USER_RECORD_PREFIX = "UserRecord_";

	private final static int REVIEW_CANCEL_COOLDOWN_DAYS = 100; // 취소 이 후 보여지는 기준일
    private UserRecordModel userRecord;

	public static UserRecordManager getInstance()
	{
		return UserRecordManagerHolder.get();
	}

	private static class UserRecordManagerHolder {
		private final static UserRecordManager instance = new UserRecordManager();
		static UserRecordManager get() { return instance; }
	}

    //  ============================================
    //  Load & Save
    //  ============================================
    public void load(){
        if(!UserDataManager.getInstance().isLogin())
            return;
        final UserModel userModel = UserDataManager.getInstance().getUserModel();
        if(userModel == null)
            return;

        final String userId = userModel.getUserId();
        // A missing key returns the empty default, which leads to a fresh record from
        // UserRecordModel.build instead of parsing.
        final String userRecordModelJson = SharedPrefs.get(USER_RECORD_PREFIX + userId, "");
        if(userRecordModelJson.isEmpty()) {
            this.userRecord = UserRecordModel.build();
        }
        else
            this.userRecord = GsonProvider.getInstance().fromJson(userRecordModelJson, UserRecordModel.class);
    }

    // 로그아웃 시 삭제: the next member's record is loaded from his own key
    public void clear(){
        this.userRecord = null;
    }

    public void save(){
        // Nothing is written while logged out or before a record exists, so clear followed by save
        // leaves the stored JSON untouched.
        if(!UserDataManager.getInstance().isLogin() || this.userRecord == null)
            return;

        final String userId = UserDataManager.getInstance().getUserModel().getUserId();
        final String userRecordModelJson = GsonProvider.getInstance().toJson(this.userRecord, UserRecordModel.class);
        SharedPrefs.put(USER_RECORD_PREFIX + userId, userRecordModelJson);
    }

    //  ============================================
    //  App Review
    //  ============================================
    public void showAppReviewDialog(Activity activity) {
        if(activity.isFinishing())
            return;
        // load leaves the record null when no one is logged in, and the next check then returns.
        if(userRecord == null) // save/loaded
            load();

        if(userRecord == null || userRecord.isAppReview()) // 1회만 수행
            return;

		UserModel userModel = UserDataManager.getInstance().getUserModel();
        if(userModel == null)
            return;

		// 최소한의 트레이스 체크
        final int userAppStartCount = userRecord.getAppLaunchCount();
		final int diffRegDays = userRecord.getTotalDays(userModel.getRegistTime());
        if(userAppStartCount < MIN_APP_LAUNCH_COUNT ||
                diffRegDays < MIN_TOTAL_DAYS)
            return;

        // 사용자가 리뷰 종요도를 취소한 시간을 체크한다.
        final long reviewCancelTime = userRecord.getAppReviewCancelTime();

        //  - 취소한 상태인 경우
        if (reviewCancelTime > 0)
        {
            // The gap is measured from the decline to the record's last time, not to the device
            // clock.
            long submitToCurrentTime = userRecord.getLastTime() - reviewCancelTime;
            // Integer division truncates: 8,640,000,000 ms is exactly 100 days and passes the
            // cooldown, but 8,639,999,999 ms gives 99 and still blocks.
            int diffCancelSubmitDays = (int)(submitToCurrentTime / 86400000L); // (1000 * 60 * 60 * 24);
            if(diffCancelSubmitDays < REVIEW_CANCEL_COOLDOWN_DAYS) // 기준시간 이전이면 멈춘다
                return;
        }
        showReview(activity, userAppStartCount, diffRegDays);
    }

    public void showReview(Activity activity, int userAppStartCount, int diffRegDays){
        Resources rs = activity.getResources();

        // getQuantityString picks the plural form from the count and also formats it into the
        // text, so the count is passed twice.
        String timeTraces = rs.getQuantityString(R.plurals.numberOfDays, diffRegDays, diffRegDays);
        String actionTraces = rs.getQuantityString(R.plurals.numberOfTimes, userAppStartCount, userAppStartCount);

        final String reviewMessage = activity.getString(R.string.review_message);
        // Gives the days label and count on one line, the launch label and count on the next, then
        // a "+" line and the review message, set apart by blank lines.
        String message = String.format("%s, %s\n%s, %s\n\n+\n\n%s",
                activity.getString(R.string.review_traces_days),
                timeTraces,
                activity.getString(R.string.traces_app_launch),
                actionTraces,
                reviewMessage);

        new DialogBuilder(activity)
                .title(R.string.review_traces_title)
                .content(message)
                .positiveText(activity.getString(R.string.review_ok))
                .onPositive((dialog, action) -> onReviewOk(activity, dialog, action))
                .negativeText(activity.getString(R.string.review_no))
                .onNegative((dialog, action) -> onReviewNo(dialog, action))
                .show();

        // Logged every time the dialog is shown, including through testShowAppReviewDialog.
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.REVIEW);
    }

    private void onReviewNo(MaterialDialog dialog, DialogAction dialogAction) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.REVIEW_NO);
        // 취소할 때마다 reviewCancelTime 이 갱신되어 마지막으로 취소한 날로부터 100일 간 리뷰를 띄우지 않습니다
        userRecord.setAppReviewCancelTime(userRecord.getLastTime());
        save();
    }

    /**
     * Accepting sets the appReview flag, which stops showAppReviewDialog for good; declining only
     * restarts the 100-day cooldown.
     */
    private void onReviewOk(Activity activity, MaterialDialog dialog, DialogAction dialogAction) {
        AndroidUtils.goToPlayStore(activity);
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.REVIEW_OK);
        userRecord.setAppReview(true);
        save();
    }

    /**
     * Skips every gate and calls showReview directly; it needs userRecord and the user model to be
     * present already.
     */
    public void testShowAppReviewDialog(Activity activity) {
        final UserModel userModel = UserDataManager.getInstance().getUserModel();
        final int diffRegDays = userRecord.getTotalDays(userModel.getRegistTime());
        showReview(activity, userRecord.getAppLaunchCount(), diffRegDays);
    }

    //  ============================================
    //  Event
    //  ============================================
    public void increaseAppLaunchCount() {
        if(!UserDataManager.getInstance().isLogin())
            return;
        if(userRecord == null) // save/loaded
            load();
        // Unlike the group and event counters below, this one is saved at once.
        this.userRecord.increaseAppLaunchCount();

        save();
    }

    /**
     * These counters skip the login check; when logged out, load() leaves userRecord null and the
     * increment is skipped. They are not saved until the next save().
     */
    public void increaseInviteGroupCount() {
        if(userRecord == null) // save/loaded
            load();
        if(this.userRecord != null) this.userRecord.increaseInviteGroupCount();
    }

    public void increaseAppRecommendCount() {
        if(userRecord == null) // save/loaded
            load();
        if(this.userRecord != null) this.userRecord.increaseAppRecommendCount();
    }

    public void increaseUpdateDutyScheduleCount() {
        if(userRecord == null) // save/loaded
            load();
        if(this.userRecord != null) this.userRecord.increaseUpdateDutyScheduleCount();
    }

    public void increaseUpdateEventCount() {
        if(userRecord == null) // save/loaded
            load();
        if(this.userRecord != null) this.userRecord.increaseUpdateEventCount();
    }

    public void increaseCreateGroupCount() {
        if(userRecord == null) // save/loaded
            load();
        if(this.userRecord != null) this.userRecord.increaseCreateGroupCount();
    }

    public void increaseReceivePushCount(){
        if(!UserDataManager.getInstance().isLogin())
            return;
        if(userRecord == null)
            load();
        // Not saved here; the count is stored with the next save, for example the full
        // UserDataManager save, which calls UserRecordManager.save.
        this.userRecord.increaseReceivePushCount();
    }

    public void increaseReceiveEventReminderCount(){
        if(!UserDataManager.getInstance().isLogin())
            return;
        if(userRecord == null)
            load();
        this.userRecord.increaseReceiveEventReminderCount();
    }
}
