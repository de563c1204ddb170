/*
 * Detects and records changes to each duty's alarm settings. A snapshot mapping each duty unit id
 * to a one-line summary of its alarm switch, time, lead minutes and name is stored as JSON in
 * SharedPrefs; checkAndLog compares the live duty list with it, reports lines that changed and
 * then stores the live state. Code that changes alarms on purpose calls logConfirmedCause first,
 * and those causes go with the next report; without one, a trail of the last resumed activities
 * and fragments is attached instead. The lifecycle callbacks must be registered for that trail to
 * fill, and seedSnapshotIfAbsent or markCurrentSnapshotObserved set a baseline without reporting.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;

/**
 * Watches the duty alarm settings for changes nobody asked for. A snapshot of every duty's alarm
 * state is kept in the preferences; each save compares the current state with it and logs the
 * differences, with the cause when the code reported one and the recent screens otherwise.
 */
public final class DutyAlarmStateMonitor {
    /**
     * Holds the JSON of the last accepted snapshot; an empty string means none has been stored.
     */
    private static final String PREF_KEY_SNAPSHOT = "DUTY_ALARM_STATE_SNAPSHOT";
    /**
     * Past this size the oldest names are dropped, so the trail shows at most 20 screens.
     */
    private static final int MAX_SCREEN_HISTORY = 20;

    /**
     * Gson needs the full generic type to read the JSON back as a HashMap<String, String>.
     */
    private static final Type SNAPSHOT_TYPE = new TypeToken<HashMap<String, String>>() {}.getType();

    /* Names of the last screens shown, oldest first. */
    private static final Deque<String> screenHistory = new ArrayDeque<>();

    /* Causes reported since the last comparison. */
    private static final List<String> confirmedCauses = new ArrayList<>();

    private DutyAlarmStateMonitor() {
    }

    // ============================================ //
    // Screens
    // ============================================ //

    public static void registerScreenTracking(Application application) {
        // Only resumes are recorded, so a screen joins the trail each time it comes to the front
        // rather than when it is created.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                addScreen(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static void registerFragmentTracking(FragmentManager fragmentManager) {
        // The true flag also tracks fragments held by child fragment managers.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                addScreen(fragment.getClass().getSimpleName());
            }
        }, true);
    }

    private static void addScreen(String name) {
        // Synchronized on the deque itself, the same monitor getScreenHistoryTrail uses to read
        // it.
        synchronized (screenHistory) {
            // A repeat of the latest name is skipped, so resuming the same screen twice adds it
            // once; on an empty deque peekLast is null and the name is added.
            if (name.equals(screenHistory.peekLast())) {
                return;
            }
            screenHistory.addLast(name);
            while (screenHistory.size() > MAX_SCREEN_HISTORY) {
                screenHistory.removeFirst();
            }
        }
    }

    public static String getScreenHistoryTrail() {
        synchronized (screenHistory) {
            return String.join(" > ", screenHistory);
        }
    }

    // ============================================ //
    // Snapshot
    // ============================================ //

    public static void seedSnapshotIfAbsent() {
        // Seeds only when nothing is stored, so a baseline kept from an earlier run survives and
        // its differences can still be reported.
        if (SharedPrefs.get(PREF_KEY_SNAPSHOT, "").isEmpty()) {
            markCurrentSnapshotObserved();
        }
    }

    /**
     * Takes the current state as expected, without logging.
     */
    public static void markCurrentSnapshotObserved() {
        Map<String, String> current = getCurrentSnapshot();
        // With no duties loaded nothing is stored and pending causes stay.
        if (current == null) {
            return;
        }
        synchronized (confirmedCauses) {
            // Pending causes are dropped because the state they explain is now accepted without a
            // report.
            confirmedCauses.clear();
        }
        SharedPrefs.put(PREF_KEY_SNAPSHOT, GsonProvider.getInstance().toJson(current, SNAPSHOT_TYPE));
    }

    /**
     * Records why the alarm settings are about to change; the next comparison logs it with the
     * differences.
     */
    public static void logConfirmedCause(String cause, String detail) {
        DebugLog.log("DutyAlarmStateMonitor | cause | " + cause + " | " + detail);
        synchronized (confirmedCauses) {
            confirmedCauses.add(cause + ": " + detail);
        }
    }

    /**
     * Compares the current alarm state with the snapshot, logs the differences and keeps the
     * current state as the new snapshot.
     */
    public static void checkAndLog() {
        // Only the causes present now are used and removed at the end; causes added while this
        // runs stay for the next check.
        int consumed;
        synchronized (confirmedCauses) {
            consumed = confirmedCauses.size();
        }
        Map<String, String> current = getCurrentSnapshot();
        if (current == null) {
            return;
        }

        String stored = SharedPrefs.get(PREF_KEY_SNAPSHOT, "");
        Map<String, String> previous = null;
        if (!stored.isEmpty()) {
            try {
                // Stored text that Gson cannot read counts as no snapshot.
                previous = GsonProvider.getInstance().fromJson(stored, SNAPSHOT_TYPE);
            } catch (RuntimeException e) {
                previous = null;
            }
        }
        if (previous == null) {
            // Without a usable baseline the current state becomes the baseline and nothing is
            // reported.
            markCurrentSnapshotObserved();
            return;
        }

        StringBuilder changes = new StringBuilder();
        for (Map.Entry<String, String> entry : current.entrySet()) {
            String before = previous.get(entry.getKey());
            // Only duties present in both maps are compared; a new duty, or one no longer listed,
            // is not reported.
            if (before != null && !before.equals(entry.getValue())) {
                changes.append(before).append("\n  -> ").append(entry.getValue()).append('\n');
            }
        }

        if (changes.length() > 0) {
            String causes;
            synchronized (confirmedCauses) {
                // markCurrentSnapshotObserved may have cleared the list meanwhile, and subList
                // would throw if consumed exceeded its size.
                consumed = Math.min(consumed, confirmedCauses.size());
                causes = String.join("\n", confirmedCauses.subList(0, consumed));
            }
            StringBuilder body = new StringBuilder("[근무 알람 설정 변경]\n").append(changes);
            // The screen trail is attached only when no cause was reported.
            if (causes.isEmpty()) {
                body.append("\n[최근 화면 이력] ").append(getScreenHistoryTrail());
            } else {
                body.append("\n[원인] ").append(causes);
            }
            DebugLog.log("DutyAlarmStateMonitor | checkAndLog | " + body);
            MyDuty myDuty = MyDuty.getInstance();
            // The monitoring log needs a Context; without an app instance the change goes only to
            // DebugLog.
            if (myDuty != null) {
                DutyUnitSyncMonitoringHelper.log(myDuty.getContext(), body.toString());
            }
        }

        synchronized (confirmedCauses) {
            // Removes just the causes used in this check, again bounded by the list's current
            // size.
            confirmedCauses.subList(0, Math.min(consumed, confirmedCauses.size())).clear();
        }
        // Stored even when nothing changed, so each check compares with the state seen by the
        // previous one.
        SharedPrefs.put(PREF_KEY_SNAPSHOT, GsonProvider.getInstance().toJson(current, SNAPSHOT_TYPE));
    }

    /**
     * One line per duty: its alarm switch, time and lead minutes; null while no duty is loaded.
     */
    private static Map<String, String> getCurrentSnapshot() {
        List<DutyModel> dutyModelList;
        try {
            // An IllegalStateException here is taken as the duties not being loaded yet.
            dutyModelList = DutyManager.getInstance().getDutyModelList();
        } catch (IllegalStateException e) {
            return null;
        }
        // Null rather than an empty map, so callers leave the stored snapshot in place instead of
        // replacing it with an empty one.
        if (dutyModelList == null || dutyModelList.isEmpty()) {
            return null;
        }

        Map<String, String> snapshot = new HashMap<>();
        for (DutyModel dutyModel : dutyModelList) {
            DutyReminderModel reminderModel = dutyModel.reminderModel;
            // A duty without a unit id cannot be keyed, and one without a reminder has no alarm to
            // track.
            if (dutyModel.getDutyUnitId() == null || reminderModel == null) {
                continue;
            }
            // The duty's name is part of the line, so renaming a duty also shows up as a change.
            snapshot.put(dutyModel.getDutyUnitId(), String.format("enable=%b, 알람시간=%02d:%02d, minutes=%d | \"%s\"",
                    dutyModel.enable, reminderModel.getAlarmHour(), reminderModel.getAlarmMinute(),
                    reminderModel.getMinutes(), dutyModel.name));
        }
        return snapshot;
    }
}
