/*
 * Stores a few SDK values in one private SharedPreferences file and copies some of them into the
 * live SessionInfo.instance. One AdTracker is created lazily by getInstance and holds the
 * application context, so callers may pass any Context. The setters for the string key and the two
 * ints write to preferences first, then copy the value into SessionInfo.instance when it exists.
 * The time and keyed-value savers only write to preferences.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.tnkfactory.ad.pub.b.SessionInfo;

public final class AdTracker {
    public final Context context;
    public static AdTracker instance;

    public AdTracker(Context context) {
        // Keeps the application context rather than the caller's, so the static instance does not
        // hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the single instance on the first call. Later calls ignore their context argument and
     * return the same object.
     */
    public static AdTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdTracker(context);
        }
        return instance;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("__tnk_pub__", Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored string, empty when absent, removes every hyphen and trims whitespace. For
     * example, a stored " ab-cd " becomes " abcd " and then "abcd".
     */
    public String getKey() {
        SharedPreferences prefs = getPrefs(context);
        String key = prefs.getString("__tnk_202301_", "");
        return key.replaceAll("-", "").trim();
    }

    public void setStringValue(String str) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("__tnk_202301_", str);
        editor.apply();
        // SessionInfo receives the string as given, hyphens included, while getKey strips them
        // only on read.
        SessionInfo instance = SessionInfo.instance;
        if (instance != null) {
            instance.key = str;
        }
    }

    public int getFirstValue() {
        SharedPreferences prefs = getPrefs(context);
        // Returns -1 until setFirstValue has stored something; getSecondValue follows the same
        // rule.
        return prefs.getInt("__tnk_0001_", -1);
    }

    public void setFirstValue(int firstValue) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("__tnk_0001_", firstValue);
        editor.apply();
        SessionInfo instance = SessionInfo.instance;
        if (instance != null) {
            instance.firstValue = firstValue;
        }
    }

    public int getSecondValue() {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt("__tnk_0002_", -1);
    }

    public void setSecondValue(int secondValue) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("__tnk_0002_", secondValue);
        editor.apply();
        SessionInfo instance = SessionInfo.instance;
        if (instance != null) {
            instance.secondValue = secondValue;
        }
    }

    public void saveTimeFor(String key) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The caller's key is appended to a fixed prefix, so each key gets its own entry holding
        // the wall-clock time in milliseconds.
        editor.putLong("__tnk_0004_" + key, System.currentTimeMillis());
        editor.apply();
    }

    public void saveCurrentTime() {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("__tnk_0007_", System.currentTimeMillis());
        editor.apply();
    }

    public void saveLongFor(String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Long values and int values use different prefixes, so one key can hold one of each
        // without clashing.
        editor.putLong("__tnk_0006_" + key, value);
        editor.apply();
    }

    public void saveIntFor(String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("__tnk_0008_" + key, value);
        editor.apply();
    }
}
