package kr.dralaria.core.misc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * True when the text parses as a JSON object or a JSON array; false for null and anything else.
	 */
	public static boolean isValidJSON(String text) {
		if (text == null) {
			return false;
		}

		try {
			new JSONObject(text);
			return true;
		} catch (JSONException e) {
			try {
				new JSONArray(text);
				return true;
			} catch (JSONException e2) {
				return false;
			}
		}
	}
}
