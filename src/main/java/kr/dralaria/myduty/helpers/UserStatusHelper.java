/*
 * Collects a snapshot of the user's setup and usage, sends it with UserStatusApi.requestUpdate,
 * and returns the same data as JSON. updateUserStatus is the only public method. It applies a
 * once-per-day gate kept in shared preferences, checks that profile data and a user id exist, then
 * assembles one map from private builders for screen settings, usage counts, calendar permission,
 * duty alarms and duty-unit features, plus device and subscription fields. The builders read the
 * manager singletons or a passed list and each returns a fresh map, so they share no state with
 * one another.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.lists.UserStatusApi;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.enums.DutyUnitTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;
import kr.dralaria.theme.enums.ThemeEnum;

public class UserStatusHelper {
    /**
     * Holds the date string of the last day a report passed the daily gate. Forced sends and
     * report builds neither read nor write it.
     */
    public static final String PREFERENCE_KEY = "UserStatusUpdateDate";

    private static List<Map<String, Object>> buildDutyAlarms() {
        List<Map<String, Object>> dutyAlarms = new ArrayList<>();
        // Iterates over a copy so the loop does not walk the manager's list directly. Each duty
        // needs a reminderModel, because its getters are called without a null check.
        for (DutyModel dutyModel : new ArrayList<>(DutyManager.getInstance().getDutyModelList())) {
            Map<String, Object> dutyAlarmModel = new HashMap<>();
            DutyReminderModel reminderModel = dutyModel.reminderModel;

            dutyAlarmModel.put("Name", dutyModel.name);
            dutyAlarmModel.put("Enabled", dutyModel.enable);
            // All-day duties report "ALL". Others join start and end through %s, so each time
            // appears in its string form around " ~ ".
            dutyAlarmModel.put("Time", dutyModel.allDay ? "ALL" : String.format("%s ~ %s", dutyModel.startTime, dutyModel.endTime));
            dutyAlarmModel.put("ReminderMinutes", reminderModel.getMinutes());
            dutyAlarmModel.put("SnoozeMinutes", reminderModel.getSnoozeMinutes());
            dutyAlarmModel.put("SoundName", reminderModel.getSoundName());
            dutyAlarmModel.put("isVoiceAlarm", reminderModel.isWithTTS());
            dutyAlarms.add(dutyAlarmModel);
        }
        return dutyAlarms;
    }

    /**
     * Counts duties whose isVisible() is false. The caller reports the count as DutyArchive, and
     * an empty list gives 0.
     */
    private static int countHiddenDuties(List<DutyModel> duties) {
        int hiddenCount = 0;
        for (DutyModel dutyModel : duties) {
            if (!dutyModel.isVisible()) {
                hiddenCount++;
            }
        }
        return hiddenCount;
    }

    /**
     * Reports three flags: whether any duty's text color is not -1, whether any duty classifies as
     * HALF, and whether any classifies as QUARTER. Example: a first duty with text color 5 and
     * type HALF sets two flags, and a second of type QUARTER sets the third and ends the loop
     * early. An empty list leaves all three false.
     */
    static Map<String, Object> buildDutyUnitSummary(List<DutyModel> duties) {
        boolean useTextColor = false;
        boolean useHalf = false;
        boolean useQuarter = false;

        for (DutyModel dutyModel : duties) {
            if (!useTextColor && dutyModel.getTextColor() != -1) {
                useTextColor = true;
            }

            // The unit type comes from the all-day, off-day and vacation flags together with the
            // vacation weight.
            DutyUnitTypeEnum dutyType = DutyUnitTypeEnum.getType(
                    dutyModel.allDay,
                    dutyModel.offDay,
                    dutyModel.vacation,
                    dutyModel.getVacationWeight()
            );

            if (!useHalf && dutyType == DutyUnitTypeEnum.HALF) {
                useHalf = true;
            }

            if (!useQuarter && dutyType == DutyUnitTypeEnum.QUARTER) {
                useQuarter = true;
            }

            // TextColor, Half, Quarter 3개가 전부 true인 경우에는 최대이므로 for문을 빠져나온다.
            if (useTextColor && useHalf && useQuarter) {
                break;
            }
        }


        Map<String, Object> summary = new HashMap<>();
        summary.put("UseTextColor", useTextColor);
        summary.put("UseHalf", useHalf);
        summary.put("UseQuarter", useQuarter);
        return summary;
    }
    private static Map<String, Object> buildCalendarPermissionInfo() {
        Map<String, Object> calendarPermissionInfo = new HashMap<>();
        PermissionManager permissionManager = PermissionManager.getInstance();

        // Only the calendar permission is reported, though the caller files this map under
        // PrivacyPolicy.
        calendarPermissionInfo.put("Calendar", permissionManager.isGrantCalendarPermission());
        return calendarPermissionInfo;
    }

    private static Map<String, Object> buildScreenInfo(Context context) {
        Map<String, Object> screenInfo = new HashMap<>();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        int height;
        // From API 30 the size comes from the current window bounds. Older versions read the
        // default display's real metrics, which give the full display size in pixels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            width = bounds.width();
            height = bounds.height();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // Integer division cuts both sides down to a multiple of ten, so 1081 by 2345 is reported
        // as "1080x2340".
        screenInfo.put("Resolution", String.format("%dx%d", (width / 10) * 10, (height / 10) * 10));

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Without profile data only the resolution is returned. The setup models below are used
        // without null checks.
        if (myDutyModel == null) {
            return screenInfo;
        }

        final SetupScreenModel setupScreenModel = myDutyModel.getSetupScreenModel();
        final SetupMembersDutyModel setupMembersDutyModel = myDutyModel.getSetupMembersDutyModel();

        // An empty code, which comes from a null or empty stored language, leaves the Language key
        // out.
        String language = toLanguageCode(myDutyModel.getLanguage());
        if (!language.isEmpty()) {
            screenInfo.put("Language", language);
        }

        Map<String, Object> themeMap = new HashMap<>();
        themeMap.put("Type", (setupScreenModel.getThemeEnum().getPremiumTheme()) ? "PREMIUM" : "DEFAULT");
        String theme = setupScreenModel.getThemeEnum().name();
        // The NONE theme is reported under the WHITE name.
        themeMap.put("Name", (theme.equals(ThemeEnum.NONE.name())) ? ThemeEnum.WHITE.name() : theme);
        themeMap.put("Font", setupScreenModel.getFontEnum().getName());
        screenInfo.put("Theme", themeMap);

        Map<String, Object> calendarMap = new HashMap<>();
        calendarMap.put("StartDayOfWeek", toDayOfWeekName(setupScreenModel.getStartDayOfWeek()));
        calendarMap.put("DutyFontSize", setupScreenModel.getFontSizeDuty());
        calendarMap.put("DutyShape", setupScreenModel.getDutyBackgroundStyle().name());
        calendarMap.put("DutySize", setupScreenModel.getDutySizeType().name());
        calendarMap.put("EventFontSize", setupScreenModel.getFontSizeSchedule());
        calendarMap.put("VisiblePrevNextMonthDuty", setupScreenModel.isVisiblePrevNextMonthDuty());
        calendarMap.put("EmphasisDutyHappyDay", setupScreenModel.isEmphasisDutyGoodDay());
        // This calendar flag is read from the members-duty setup, not the screen setup.
        calendarMap.put("VisibleMembersHappyDay", setupMembersDutyModel.isVisibleGoodDay());
        screenInfo.put("Calendar", calendarMap);

        Map<String, Object> membersMap = new HashMap<>();
        membersMap.put("ViewType", setupMembersDutyModel.getViewType().name());
        // True only for the SEVEN portrait day type.
        membersMap.put("ViewWeekly", setupMembersDutyModel.getPortraitDayType() == SetupMembersDutyModel.PortraitDayType.SEVEN);
        membersMap.put("OnlyFirstLetter", setupMembersDutyModel.isOnlyFirstLetter());
        membersMap.put("EmphasisDutyHappyDay", setupMembersDutyModel.isEmphasisGoodDay());
        screenInfo.put("MembersDuty", membersMap);

        return screenInfo;
    }
    

    /**
     * Maps the stored language setting to a reported code. "zh-rCN" becomes "zh-Hans" and "zh-rTW"
     * becomes "zh-Hant". Both "in" and "id" become "id", the other listed codes pass through, and
     * any unlisted value becomes "en".
     */
    private static String toLanguageCode(String language) {
        if (language == null || language.isEmpty()) {
            return "";
        }

        switch (language) {
            case "ko":    return "ko";
            case "en":    return "en";
            case "zh-rCN":  return "zh-Hans";
            case "zh-rTW":  return "zh-Hant";
            case "ja":    return "ja";
            case "vi":    return "vi";
            case "in":    return "id";
            case "id":    return "id";
            case "fr":    return "fr";
            case "es":    return "es";
            case "it":    return "it";
            case "pt":    return "pt";
            case "de":    return "de";
            case "ru":    return "ru";
            default:
                return "en";
        }
    }

    private static Map<String, Object> buildUsageInfo() {
        Map<String, Object> usageInfo = new HashMap<>();
        UserModel userModel = UserDataManager.getInstance().getUserModel();
        if (userModel == null) {
            return usageInfo;
        }
        usageInfo.put("Duty", DutyManager.getInstance().getDutyModelList().size());
        usageInfo.put("Group", userModel.getGroupList().size());
        usageInfo.put("Hamster", userModel.getHamsters().size());
        usageInfo.put("DutyArchive", countHiddenDuties(DutyManager.getInstance().getDutyModelList()));
        return usageInfo;
    }

    /**
     * Names the start day from the Calendar day constants, so Calendar.SUNDAY gives "SUNDAY" and
     * any other int gives "WRONG". The lookup map is rebuilt on every call.
     */
    private static String toDayOfWeekName(int startDayOfWeek) {
        final Map<Integer, String> STRING_MAP = new HashMap<Integer, String>()
        { { put(Calendar.MONDAY, "MONDAY"); put(Calendar.TUESDAY, "TUESDAY"); put(Calendar.WEDNESDAY, "WEDNESDAY"); put(Calendar.THURSDAY, "THURSDAY"); put(Calendar.FRIDAY, "FRIDAY"); put(Calendar.SATURDAY, "SATURDAY"); put(Calendar.SUNDAY, "SUNDAY"); } };
        return STRING_MAP.containsKey(startDayOfWeek) ? STRING_MAP.get(startDayOfWeek) : "WRONG";
    }

    /**
     * Returns true as soon as one duty is enabled. An empty list gives false.
     */
    private static boolean hasEnabledDuty() {
        for (DutyModel duty : new ArrayList<>(DutyManager.getInstance().getDutyModelList())) {
            if (duty.enable) {
                return true;
            }
        }
        return false;
    }

    public static String updateUserStatus(Context context, boolean isForce) {
        DebugLog.log("UserStatusHelper | updateUserStatus");
        // A version name containing "report" skips the daily gate, as isForce does.
        boolean isReport =  AndroidUtils.getApplicationVersionName(context).contains("report");
        if (!isReport && !isForce) {
            String createTime = DateTimeUtils.getNowByYyyyMMdd();
            String prevTime = SharedPrefs.get(PREFERENCE_KEY, "");
            // A second call on the same date returns an empty string without sending anything.
            if (prevTime.equals(createTime)) {
                return "";
            }
            // The date is stored before the checks below, so a run that then returns early still
            // uses up the day.
            SharedPrefs.put(PREFERENCE_KEY, createTime);
        }

        UserDataManager myDutyManager = UserDataManager.getInstance();
        MyDutyModel myDutyModel = myDutyManager.getMyDutyModel();
        if (myDutyModel == null) {
            return "";
        }

        UserModel userModel = myDutyManager.getUserModel();
        if (userModel == null) {
            return "";
        }

        String userId = userModel.getUserId();
        if (userId == null || userId.isEmpty()) {
            return "";
        }

        Map<String, Object> param = new HashMap<>();
        param.put("Screen", buildScreenInfo(context));
        param.put("Usage", buildUsageInfo());
        param.put("PrivacyPolicy", buildCalendarPermissionInfo());
        param.put("DutyAlarm", hasEnabledDuty());
        param.put("DutyAlarms", buildDutyAlarms());
        param.put("ActiveWidgets", WidgetHelper.getActiveWidgets());
        param.put("AutoVibrateMode", myDutyModel.isAutoVibrateMode());

        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("Manufacturer", Build.MANUFACTURER.toUpperCase());
        deviceInfo.put("Model", Build.MODEL);
        param.put("Device", deviceInfo);

        Map<String, Object> premiumInfo = new HashMap<>();
        premiumInfo.put("Enabled", myDutyManager.isActiveSubscription());
        param.put("Premium", premiumInfo);

        param.put("DutyUnit", buildDutyUnitSummary(DutyManager.getInstance().getDutyModelList()));

        // No callback is passed, so the request's outcome is not observed here. The returned JSON
        // is built from the same param map that was sent.
        UserStatusApi.requestUpdate(userId, param, null);
        DebugLog.log("UserStatusHelper | updateUserStatus | Update!!!");
        return GsonProvider.getInstance().toJson(param);
    }
}
