package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.ApiClient;

/**
 * Sends one error report (the failed request and the answer it got) to the server's error log.
 */
public class ErrorLogApi {

	private static final String URL_KEY = "url";
	private static final String METHOD_KEY = "method";
	private static final String REQUEST_KEY = "request";
	private static final String RESPONSE_KEY = "response";

	public static void send(String url, String method, String request, String response) {
		String logUrl = ApiConfig.getRedirectUri() + "utils/error-log";

		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(URL_KEY, url == null ? "" : url);
		params.put(METHOD_KEY, method == null ? "" : method);
		params.put(REQUEST_KEY, request == null ? "" : request);
		params.put(RESPONSE_KEY, response == null ? "" : response);

		// No ApiCallback: a report whose own request fails must not be reported again.
		ApiClient.getInstance().requestPost(logUrl, params, null, null);
	}
}
