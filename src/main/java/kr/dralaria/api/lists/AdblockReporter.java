package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.ApiClient;

/**
 * Reports how many ad loads were tried and how many succeeded, with the installed packages that
 * may block ads.
 */
public class AdblockReporter {

	private static final String USER_ID_KEY = "userId";
	private static final String TRY_COUNT_KEY = "tryCount";
	private static final String SUCCESS_COUNT_KEY = "successCount";
	private static final String PACKAGE_NAMES_KEY = "packageNames";

	public static void send(String userId, int tryCount, int successCount, String packageNames) {
		String url = ApiConfig.getRedirectUri() + "utils/adblock";

		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(USER_ID_KEY, userId);
		params.put(TRY_COUNT_KEY, String.valueOf(tryCount));
		params.put(SUCCESS_COUNT_KEY, String.valueOf(successCount));
		params.put(PACKAGE_NAMES_KEY, packageNames);

		ApiClient.getInstance().requestPost(url, params, null, null);
	}
}
