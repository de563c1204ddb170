/*
 * Wraps Android runtime permission checks, requests and result handling behind one app-wide
 * instance bound to a Context. Most features have three parts: a check method, a request method
 * that asks the activity for a fixed permission set under its own request code, and a result
 * method that takes a request code and grant results and reports whether that request was fully
 * granted. Permission sets change at API 33: the storage permissions are narrowed to media audio
 * or dropped, and notification posting becomes a runtime permission. The camera and storage check,
 * request and result methods all switch their sets at that same level. initialize has to run
 * before getInstance.
 */
package kr.dralaria.myduty.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;

/**
 * 권한 Manager for Android M
 */
public class PermissionManager {
    /**
     * Request codes passed to requestPermissions; each result method reacts only to its own code
     * and returns false for any other.
     */
    public static final int REQUEST_CALENDAR = 3000;
    public static final int REQUEST_CAMERA = 3001;
    public static final int REQUEST_GOOGLE_MAP = 3002;
    public static final int REQUEST_SCREEN_SHOT = 3003;
    public static final int REQUEST_EXTERNAL_STORAGE = 3004;
    public static final int REQUEST_PHONE_STATE = 3005;
    public static final int REQUEST_NOTIFICATION = 3006;

    /**
     * Kept for the life of the instance and used for permission checks, toasts and string lookups.
     */
    private final Context context;


    private static PermissionManager instance;


    /**
     * Package-private; each call replaces the earlier instance and the context it held.
     */
    static void initialize(Context context) {
        instance = new PermissionManager(context);
    }

    public static PermissionManager getInstance() {
        // If initialize has not run, ManagerInitializer is notified; should that call return, null
        // is handed back.
        if (instance == null) {
            ManagerInitializer.onNotInitialized(PermissionManager.class);
        }

        return instance;
    }

    /**
     * A separate instance built here works like the shared one but is not registered as it.
     */
    public PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * 알람을 사용하려면 SCHEDULE_EXACT_ALARM 권한이 필요하다. 해당 권한이 존재하는 지 알아본다.
     * @return
     */
    public boolean canScheduleExactAlarm() {
        // The exact-alarm check exists from Android 12 (S) on, so below it the answer is always
        // true; a null AlarmManager counts as not allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager != null && alarmManager.canScheduleExactAlarms();
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // 권한 체크
    //------------------------------------------------------------------------------------------------------------------
    /**
     * 캘린더에 대한 권한을 가져옴?
     *
     * @return boolean
     */
    public boolean isGrantCalendarPermission() {
        // Both read and write must be granted; either one alone gives false.
        int hasReadCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
        int hasAddCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);

        return hasReadCalendarPermission == PackageManager.PERMISSION_GRANTED && hasAddCalendarPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 카메라에 대한 권한을 가져옴?
     *
     * @return boolean
     */
    @SuppressLint("InlinedApi")
    public boolean isGrantCameraPermission() {
        // From API 33 only CAMERA counts; below it, storage read and write are also needed, the
        // same set requestCameraPermission asks for.
        if (Build.VERSION.SDK_INT >= 33) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            return hasCameraPermission == PackageManager.PERMISSION_GRANTED;
        } else {
            int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasRead == PackageManager.PERMISSION_GRANTED &&
                    hasWrite == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 미디어 사용에 대한 권한을 가져옴?
     *
     * @return boolean
     */
    @SuppressLint("InlinedApi")
    public boolean isGrantExternalStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 only READ_MEDIA_AUDIO is checked, the single permission
            // requestExternalStoragePermission asks for there.
            int hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);

            return hasRead == PackageManager.PERMISSION_GRANTED;
        } else {
            int hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return hasRead == PackageManager.PERMISSION_GRANTED && hasWrite == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 구글 맵에 대한 권한을 가져옴?
     *
     * @return boolean
     */
    public boolean isGrantGoogleMapPermission() {
        // Both coarse and fine location must be granted.
        int hasCoarsePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasFinePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        return hasCoarsePermission == PackageManager.PERMISSION_GRANTED && hasFinePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 서비스 권한 체크
     *
     * @return boolean
     */
    public boolean isGrantNotificationPolicyAccess(Context context) {
        // Uses the passed context, not the stored one. This checks do-not-disturb policy access,
        // which is granted in system settings rather than through a runtime prompt, so
        // requestGrantNotificationPolicyAccess sends the user there.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return (notificationManager != null) && (notificationManager.isNotificationPolicyAccessGranted());
    }

    /**
     * 핸드폰 정보에 대한 권한을 가져옴?
     *
     * @param context context
     * @return boolean
     */
    public boolean isGrantPhonePermission(Context context) {
        // Also uses the caller's context rather than the stored one.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 스크린샷에 대한 권한을 가져옴?
     *
     * @return boolean
     */
    @SuppressLint("InlinedApi")
    public boolean isGrantScreenshotPermission() {
        // From API 33 nothing is needed and requestScreenshotPermission asks for nothing; below
        // it, storage read and write must both be granted.
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        } else {
            int hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return hasRead == PackageManager.PERMISSION_GRANTED && hasWrite == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 통지 권한 가져오기?
     *
     * @return boolean
     */
    public boolean isGrantedNotification() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions count as
        // granted.
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }

        int hasStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
        return hasStatus == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 캘린더에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestCalendarPermission(Activity activity) {
        // shouldShowRequestPermissionRationale is true after an earlier denial that was not
        // permanent, so the toast explains the need; the request follows either way.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
            ToastUtils.showToast(context, context.getString(R.string.permission_calendar_info), 2500);
        }
        // Two permissions are asked for in this order, so resultCalendarPermission looks for
        // exactly two results.
        activity.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, PermissionManager.REQUEST_CALENDAR);
    }

    /**
     * 카메라에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestCameraPermission(Activity activity) {
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            ToastUtils.showToast(context, context.getString(R.string.permission_camera_info), 2500);
        }
        // The array sent here fixes the result length resultCameraPermission expects: one from API
        // 33, three below it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.requestPermissions(
                    new String[]{
                            Manifest.permission.CAMERA},
                    PermissionManager.REQUEST_CAMERA);
        } else {
            activity.requestPermissions(
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionManager.REQUEST_CAMERA);
        }
    }

    /**
     * 미디어 사용에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestExternalStoragePermission(Activity activity) {
        // No rationale toast is shown for this request; from API 33 only media audio is asked for.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.requestPermissions(
                    new String[]{
                            Manifest.permission.READ_MEDIA_AUDIO},
                    PermissionManager.REQUEST_EXTERNAL_STORAGE);
        } else {
            // Read comes before write, matching the index order resultExternalStoragePermission
            // checks.
            activity.requestPermissions(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionManager.REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 구글맵에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestGoogleMapPermission(Activity activity) {
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ToastUtils.showToast(context, context.getString(R.string.permission_google_map_info), 2500);
        }
        // Coarse comes first, then fine; resultGoogleMapPermission needs both.
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PermissionManager.REQUEST_GOOGLE_MAP);
    }

    /**
     * 서비스 권한 요청
     */
    public void requestGrantNotificationPolicyAccess(Activity activity, String message) {
        // The dialog is not cancelable. Confirm opens the system policy-access settings, or shows
        // a toast if no screen handles that intent; cancel only closes the dialog. Whether access
        // was granted is not reported here and has to be read again with
        // isGrantNotificationPolicyAccess.
        new DialogBuilder(activity)
                .cancelable(false)
                .title(R.string.notice)
                .content(message)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast(activity, activity.getString(R.string.permission_notification_policy_access_not_available));
                    }
                }).negativeText(R.string.cancel)
                .onNegative((dialog, which) -> {
                })
                .show();
    }

    /**
     * 통지 권한 요청
     *
     * @param activity activity
     */
    public void requestNotification(Activity activity) {
        // Below API 33 there is nothing to request, matching isGrantedNotification.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PermissionManager.REQUEST_NOTIFICATION);

        // Here the rationale check runs after the request has been made, the reverse order of the
        // other request methods.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            ToastUtils.showToast(context, context.getString(R.string.permission_notification_info), 2500);
        }
    }

    /**
     * 핸드폰 정보에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestPhoneState(Activity activity) {
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
            ToastUtils.showToast(context, context.getString(R.string.permission_phone_state_info), 2500);
        }

        // A single permission, so resultPhoneState expects one result.
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PermissionManager.REQUEST_PHONE_STATE);
    }

    /**
     * 스크린샷에 대한 권한 요청
     *
     * @param activity activity
     */
    public void requestScreenshotPermission(Activity activity) {
        // Only below API 33; from 33 on the call does nothing, so no result arrives under
        // REQUEST_SCREEN_SHOT.
        if (Build.VERSION.SDK_INT < 33) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionManager.REQUEST_SCREEN_SHOT);

            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showToast(context, context.getString(R.string.permission_screenshot_info), 2500);
            }
        }
    }

    /**
     * 캘린더에 대한 권한 요청에 대한 결과 핸들링.
     * 권한을 성공적으로 얻었을 때, 캘린더 정보를 갱신한다.
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     */
    public void resultCalendarPermission(int requestCode, int[] grantResults) {
        // Silent on any other code, on a result count other than two, or on a denial; no toast is
        // shown.
        if (requestCode == PermissionManager.REQUEST_CALENDAR) {
            // For example, an empty array, which Android delivers when the prompt is interrupted,
            // fails this length test.
            if (grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    String userId = UserDataManager.getInstance().getUserModel().getUserId();

                    // CalendarManager is initialised again before loading, so the load runs now
                    // that access exists. The account list synced once already (without the device
                    // calendars) at the app's start, so the sync guard is reset for this load to
                    // bring them into the member's calendar list.
                    CalendarSyncManager.getInstance().clearSync();
                    CalendarManager.getInstance().init();
                    CalendarManager.getInstance().loadMyDutyCalendarModel(userId); // 캘린드 정보 갱신
                }
            }
        }
    }

    /**
     * 카메라에 대한 권한 요청에 대한 결과 핸들링
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    @SuppressLint("InlinedApi")
    public boolean resultCameraPermission(int requestCode, int[] grantResults) {
        // Result arrays follow the order of the requested permissions, and the expected length
        // mirrors requestCameraPermission. For example, below API 33 the result {GRANTED, GRANTED,
        // DENIED} fails and shows the deny toast.
        switch (requestCode) {
            case REQUEST_CAMERA: {
                if (Build.VERSION.SDK_INT >= 33) {
                    if ((grantResults.length == 1) &&
                            (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        return true;
                    }
                } else {
                    if ((grantResults.length == 3) &&
                            (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                            (grantResults[1] == PackageManager.PERMISSION_GRANTED) &&
                            (grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                        return true;
                    }
                }
                ToastUtils.showToast(context, context.getString(R.string.permission_camera_deny), 2500);
                return false;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 미디어에 대한 권한 요청에 대한 결과 핸들링
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    public boolean resultExternalStoragePermission(int requestCode, int[] grantResults) {
        // Accepts one granted result from API 33 or two below it. On a denial, control falls out
        // of this case into default and returns false without a toast.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (Build.VERSION.SDK_INT >= 33) {
                    if ((grantResults.length == 1) &&
                            (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        return true;
                    }
                } else {
                    if ((grantResults.length == 2) &&
                            (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                            (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        return true;
                    }
                }
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 구글 맵에 대한 권한 요청 결과
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    public boolean resultGoogleMapPermission(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOOGLE_MAP: {

                // For example, allowing only approximate location gives {GRANTED, DENIED}, which
                // fails and shows the deny toast.
                if ((grantResults.length == 2) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                        (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    return true;
                }
                ToastUtils.showToast(context, context.getString(R.string.permission_google_map_deny), 2500);
                return false;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 통지 권한 요청 결과
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    public boolean resultNotification(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NOTIFICATION: {

                // Expects the single POST_NOTIFICATIONS result; a denial or an empty array shows
                // the deny toast.
                if ((grantResults.length == 1) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    return true;
                }
                ToastUtils.showToast(context, context.getString(R.string.permission_notification_deny), 2500);
                return false;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 핸드폰 정보에 대한 권한 요청 결과
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    public boolean resultPhoneState(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_STATE: {

                // Expects the single READ_PHONE_STATE result; anything else shows the deny toast
                // and returns false.
                if ((grantResults.length == 1) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    return true;
                }
                ToastUtils.showToast(context, context.getString(R.string.permission_phone_state_deny), 2500);
                return false;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 스크린샷에 대한 권한 요청 결과 핸들링
     *
     * @param requestCode  requestCode
     * @param grantResults grantResults
     * @return boolean
     */
    public boolean resultScreenshotPermission(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCREEN_SHOT: {

                // Expects the two storage results that requestScreenshotPermission asks for below
                // API 33.
                if ((grantResults.length == 2) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                        (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    return true;
                }
                ToastUtils.showToast(context, context.getString(R.string.permission_screenshot_deny), 2500);
                return false;
            }

            default: {
                return false;
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // For Test
    //------------------------------------------------------------------------------------------------------------------
    @SuppressLint("InlinedApi")
    public void testGrantNotificationPolicyAccess(Context context) {
        // Opens the policy-access settings directly with the given context, without the dialog or
        // the fallback toast of requestGrantNotificationPolicyAccess.
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }
}
