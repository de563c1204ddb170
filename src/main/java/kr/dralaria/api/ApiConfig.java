package kr.dralaria.api;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import app.util.DeviceInfo;
import app.util.LocaleInfo;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * Addresses and default values of every API call: the start server, the API base URI handed out by
 * the start call (latestURI), and the parameters and headers each request starts from.
 */
public class ApiConfig {

	/**
	 * Read by CommunityConfig as a header value; set by setVersionInfo.
	 */
	public static String applicationVersionCode = "0";
	private static String applicationVersionName = "";

	private static Context context = null;

	/**
	 * Base of every call except start; empty until the start call or a stored latestURI sets it.
	 */
	private static String redirectUri = "";

	// Default parameters
	private static final String OS_KEY = "os";
	private static final String OS_VALUE = "android";
	private static final String VERSION_CODE_KEY = "versionCode";
	private static final String VERSION_NAME_KEY = "versionName";
	private static final String LANGUAGE_KEY = "language";
	private static final String TIMEZONE_KEY = "timezone";

	// Default headers: the user and the device that make the call (AdApi.verifyRecipt, which
	// replaces the defaults, sends userId itself for this reason).
	private static final String USER_ID_HEADER = "userId";
	private static final String DEVICE_ID_HEADER = "deviceId";
	private static final String USER_AGENT_HEADER = "User-Agent";
	private static final String KEY_USER_ID = "userId";

	public static void setContext(Context context) {
		ApiConfig.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Called before setContext, so it must not need the context.
	 */
	public static void setVersionInfo(int versionCode, String versionName) {
		applicationVersionCode = String.valueOf(versionCode);
		applicationVersionName = versionName == null ? "" : versionName;
	}

	public static String getCurrentServer() {
		return ServerConfig.getCurrentServer();
	}

	/**
	 * Never null: before the start call has set it, the API base of the current server.
	 */
	public static String getRedirectUri() {
		if (redirectUri.isEmpty()) {
			return getCurrentServer() + "v1/";
		}
		return redirectUri;
	}

	public static void setRedirectUri(String uri) {
		if (uri == null || uri.isEmpty()) {
			return;
		}
		redirectUri = uri;
	}

	/**
	 * A new map on every call, since callers add their own parameters to it.
	 */
	public static Map<String, String> getDefaultParametersForPost() {
		Map<String, String> params = new HashMap<>();
		params.put(OS_KEY, OS_VALUE);
		params.put(VERSION_CODE_KEY, applicationVersionCode);
		params.put(VERSION_NAME_KEY, applicationVersionName);
		params.put(LANGUAGE_KEY, LocaleInfo.getSystemLanguage());
		params.put(TIMEZONE_KEY, TimeZone.getDefault().getID());
		return params;
	}

	/**
	 * The defaults as a query string. It always starts with "?", since some callers append
	 * "&key=value" right after it.
	 */
	public static String getDefaultParametersForGet() {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : getDefaultParametersForPost().entrySet()) {
			query.append(query.length() == 0 ? "?" : "&");
			query.append(encode(param.getKey())).append("=").append(encode(param.getValue()));
		}
		return query.toString();
	}

	public static JSONObject getDefaultParametersForJsonPost() {
		return new JSONObject(getDefaultParametersForPost());
	}

	/**
	 * Holds no Content-Type: each request type sets its own body type.
	 */
	public static Map<String, String> getDefaultHeader() {
		Map<String, String> header = new HashMap<>();

		String userId = SharedPrefs.get(KEY_USER_ID, "");
		if (userId != null && !userId.isEmpty()) {
			header.put(USER_ID_HEADER, userId);
		}

		String deviceId = DeviceInfo.getDeviceId();
		if (deviceId != null && !deviceId.isEmpty()) {
			header.put(DEVICE_ID_HEADER, deviceId);
		}

		String packageName = context == null ? "" : context.getPackageName();
		header.put(USER_AGENT_HEADER, String.format("%s/%s (Android %s)", packageName, applicationVersionName, Build.VERSION.RELEASE));
		return header;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
