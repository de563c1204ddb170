package kr.dralaria.myduty.managers;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * Handles a GCM message the user opened: its stored body goes the way of a push message.
 */
public class GcmManager {
    private static final String KEY_SERIALIZED_GCM_BODY = "INTENT_EXTRA_SERIALIZED_GCM_BODY";
    private static final String KEY_SERIALIZED_PUSH_DATA = "INTENT_EXTRA_SERIALIZED_PUSH_DATA";

    private static final GcmManager INSTANCE = new GcmManager();

    public static GcmManager getInstance() {
        return INSTANCE;
    }

    private GcmManager() {
    }

    /**
     * Takes the stored GCM body (once) and acts on it as PushMessageManager acts on push data.
     */
    public void checkGcmBody(Activity activity) {
        String serializedGcmBody = SharedPrefs.get(KEY_SERIALIZED_GCM_BODY, "");
        SharedPrefs.put(KEY_SERIALIZED_GCM_BODY, "");
        if (serializedGcmBody.isEmpty()) {
            return;
        }

        try {
            JSONArray pushData = new JSONArray();
            pushData.put(new JSONObject(serializedGcmBody));
            SharedPrefs.put(KEY_SERIALIZED_PUSH_DATA, pushData.toString());
        } catch (JSONException e) {
            DebugLog.log("GcmManager | checkGcmBody | " + e.getMessage());
            return;
        }
        PushMessageManager.getInstance().checkPushData(activity);
    }
}
