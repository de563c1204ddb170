/*
 * Keeps per-user usage counters for launches, event and duty-schedule updates, group creation and
 * joining, recommendations, reminders and pushes received, along with the last launch time and
 * app-review state. build gives a zeroed record with both timestamps at -1, and each increase
 * method bumps one counter; only increaseAppLaunchCount also stamps the current time as lastTime.
 * getTotalDays turns a millisecond timestamp passed as text into elapsed days.
 */
package kr.dralaria.myduty.models;

public class UserRecordModel {
    // 앱 실행 횟수
    private int appLaunchCount;

    // 마지막 실행 시간
    private long lastTime = -1;

    // 앱 리뷰 여부
    private boolean appReview;

    /**
     * Starts at -1 from build, which the setter replaces with a millisecond time.
     */
    private long appReviewCancelTime;

    // 일정 생성/수정 횟수
    private int updateEventCount;

    // 그룹 생성 횟수
    private int createGroupCount;

    // 그룹 참여 횟수
    private int inviteGroupCount;

    // 앱 추천 횟수
    private int appRecommendCount;

    // 듀티 스케줄 업데이트 횟수
    private int updateDutyScheduleCount;

    // 일정 리마인더 수신 횟수
    private int receiveEventReminderCount;

    // 듀티 리마인더 수신 횟수
    private int receiveDutyReminderCount;

    // 푸시 수신 횟수
    private int receivePushCount;

    private UserRecordModel() {

    }

    /**
     * Counters not named here, such as appRecommendCount, still start at 0 as int defaults;
     * lastTime keeps its -1 initializer and appReview starts false.
     */
    public static UserRecordModel build() {
        UserRecordModel model = new UserRecordModel();

        model.appLaunchCount = 0;
        model.appReviewCancelTime = -1;
        model.updateEventCount = 0;
        model.createGroupCount = 0;
        model.inviteGroupCount = 0;
        model.updateDutyScheduleCount = 0;
        model.receiveEventReminderCount = 0;
        model.receiveDutyReminderCount = 0;
        model.receivePushCount = 0;

        return model;
    }

    public int getAppLaunchCount() {
        return appLaunchCount;
    }

    public long getAppReviewCancelTime() {
        return appReviewCancelTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Rounds elapsed time up to whole days: a timestamp 36 hours ago gives 1 full day plus a
     * 12-hour remainder, so 2; exactly 24 hours gives 1. A non-numeric or null string is caught
     * and gives 0.
     */
    public int getTotalDays(String inTime) {
        try {
            long time = Long.parseLong(inTime);
            long difference = System.currentTimeMillis() - time;
            // 1000 * 60 * 60 * 24 is 86,400,000 milliseconds, which fits in an int; the division
            // is done in long before the cast.
            int days = (int) (difference / (1000 * 60 * 60 * 24));

            // A future timestamp makes the difference and its remainder negative, so no day is
            // added and the result is 0 or below, e.g. one hour ahead gives 0.
            if (difference % (1000 * 60 * 60 * 24) > 0) {
                days++;
            }

            return days;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Besides counting, records the launch moment, so lastTime reflects the most recent counted
     * launch.
     */
    public void increaseAppLaunchCount() {
        this.appLaunchCount++;
        setLastTime(System.currentTimeMillis());
    }

    public void increaseCreateGroupCount() {
        this.createGroupCount++;
    }

    public void increaseInviteGroupCount() {
        this.inviteGroupCount++;
    }

    public void increaseReceiveEventReminderCount() {
        this.receiveEventReminderCount++;
    }

    public void increaseReceivePushCount() {
        this.receivePushCount++;
    }

    public void increaseAppRecommendCount() {
        this.appRecommendCount++;
    }

    public void increaseUpdateDutyScheduleCount() {
        this.updateDutyScheduleCount++;
    }

    public void increaseUpdateEventCount() {
        this.updateEventCount++;
    }

    public boolean isAppReview() {
        return appReview;
    }

    public void setAppReview(boolean review) {
        appReview = review;
    }

    public void setAppReviewCancelTime(long appReviewCancelTime) {
        this.appReviewCancelTime = appReviewCancelTime;
    }

    public void setLastTime(long inTime) {
        lastTime = inTime;
    }
}
