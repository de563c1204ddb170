/*
 * Posts one search-keyword count as form parameters, added to the default POST parameters. It
 * passes no callbacks, so nothing reports the result back.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.enums.SearchKeywordCategoryEnum;
import kr.dralaria.api.net.ApiClient;

/**
 * Reports a search keyword with the number of times it was searched, by category and country.
 */
public class SearchKeywordApi {

	private static final String COUNTRY_KEY = "country";
	private static final String CATEGORY_KEY = "category";
	private static final String KEYWORD_KEY = "keyword";
	private static final String COUNT_KEY = "count";

	public static void send(String country, SearchKeywordCategoryEnum category, String keyword, int count) {
		String url = ApiConfig.getRedirectUri() + "utils/search-keyword";

		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(COUNTRY_KEY, country);
		// The category goes by its enum name; a null category throws here, before any request is
		// made.
		params.put(CATEGORY_KEY, category.name());
		params.put(KEYWORD_KEY, keyword);
		params.put(COUNT_KEY, String.valueOf(count));

		ApiClient.getInstance().requestPost(url, params, null, null);
	}
}
