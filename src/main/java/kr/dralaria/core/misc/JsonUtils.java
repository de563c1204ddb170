/*
 * Offers one static check, done with org.json, for whether a string parses as a JSON object or
 * array.
 */
package kr.dralaria.core.misc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON checks.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * True when the text is a JSON object or array.
     */
    public static boolean isValidJSON(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException objectException) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException arrayException) {
                return false;
            }
        }
    }
}
