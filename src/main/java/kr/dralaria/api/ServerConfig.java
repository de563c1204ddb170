package kr.dralaria.api;

import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * The server the app starts from: DEV, STAGE or LIVE. The choice is kept in SharedPrefs, so it
 * survives restarts until it is changed again. A URL stored under KEY_SERVER_URL (for example a
 * server on this machine for a run or a test) takes the place of the chosen server; choosing a
 * server clears it.
 */
public class ServerConfig {

	public enum Server {
		DEV,
		STAGE,
		LIVE,
	}

	public static final String KEY_SERVER = "currentServer";
	public static final String KEY_SERVER_URL = "currentServerUrl";

	// Every URL ends with "/", since callers append paths such as "v1/start" directly.
	private static final String DEV_SERVER = "https://api-dev.service.example/";
	private static final String STAGE_SERVER = "https://api-stage.service.example/";
	private static final String LIVE_SERVER = "https://api.service.example/";
	private static final String IAP_SERVER = "https://iap.service.example/";
	private static final String UPLOAD_SERVER = "https://upload.service.example/";

	public static String getCurrentServer() {
		// Nothing stored, or an unknown name, means LIVE.
		String server = SharedPrefs.get(KEY_SERVER, Server.LIVE.name());
		if (Server.DEV.name().equals(server)) {
			return storedServerOr(DEV_SERVER);
		} else if (Server.STAGE.name().equals(server)) {
			return storedServerOr(STAGE_SERVER);
		}
		return storedServerOr(LIVE_SERVER);
	}

	/**
	 * The purchase-verification service; a URL stored under KEY_SERVER_URL takes its place too.
	 */
	public static String getIapServer() {
		return storedServerOr(IAP_SERVER);
	}

	/**
	 * The support centre's photo upload service; a URL stored under KEY_SERVER_URL takes its place too.
	 */
	public static String getUploadServer() {
		return storedServerOr(UPLOAD_SERVER);
	}

	/** A URL stored under KEY_SERVER_URL wins over the given host. */
	private static String storedServerOr(String server) {
		String serverUrl = SharedPrefs.get(KEY_SERVER_URL, "");
		if (!serverUrl.isEmpty()) {
			return serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
		}
		return server;
	}

	public static void setCurrentServer(Server server) {
		SharedPrefs.put(KEY_SERVER, server.name());
		SharedPrefs.put(KEY_SERVER_URL, "");
	}
}
