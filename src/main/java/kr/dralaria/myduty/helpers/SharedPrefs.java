package kr.dralaria.myduty.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import kr.dralaria.myduty.MyDuty;

/**
 * The app's one key/value store. Values are read back with the type of the default value passed
 * to get (String, Boolean, Integer, Long or Float). The preferences file is opened on first use
 * with the application context of MyDuty, which is set in MyDuty.onCreate.
 */
public final class SharedPrefs {
    private static final String PREFERENCES_NAME = "myduty_preferences";

    private static SharedPreferences preferences;

    private SharedPrefs() {
    }

    private static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = MyDuty.getInstance().getApplicationContext();
            preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Returns the stored value, or defaultValue when the key is missing or was stored with another
     * type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences prefs = getPreferences();
        if (!prefs.contains(key)) {
            return defaultValue;
        }

        try {
            Object value;
            if (defaultValue instanceof Boolean) {
                value = prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = prefs.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = prefs.getFloat(key, (Float) defaultValue);
            } else {
                value = prefs.getString(key, (String) defaultValue);
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Stores the value under its own type; null removes the key.
     */
    public static <T> void put(String key, T value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
