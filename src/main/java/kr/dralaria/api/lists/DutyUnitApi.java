/*
 * Wraps the duty-unit endpoints of one user's schedule in four calls: a GET, a JSON POST, a JSON
 * PUT and a DELETE, each sent through the shared ApiClient. Each call hands its ApiCallback to the
 * client. Its own ResponseCallback converts the JSON answer with the client's Gson before passing
 * it on. load and addV2 go through parseDutyUnitList, and updateV2 and delete go through
 * parseUpdatedDutyUnit. Both parsers turn a null response or a JSONException into null, so callers
 * must treat a null result as failure.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyUnitModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 근무 유닛 (DutyUnit): schedules/{userId}/duty-units. Load and add deliver the user's full list of
 * duty units; update and delete deliver the changed unit with the recomputed happy days.
 */
public class DutyUnitApi {
	/**
	 * Key of the list inside the response body. The keys below name request fields and are shared
	 * by the add and update bodies.
	 */
	private static final String DUTY_UNITS_KEY = "dutyUnits";
	private static final String TITLE_KEY = "title";
	private static final String COLOR_KEY = "color";
	private static final String TEXT_COLOR_KEY = "textColor";
	private static final String IS_WHOLE_DAY_KEY = "isWholeDay";
	private static final String IS_OFF_DAY_KEY = "isOffDay";
	private static final String IS_VACATION_KEY = "isVacation";
	private static final String START_TIME_KEY = "startTime";
	private static final String END_TIME_KEY = "endTime";
	private static final String CUSTOM_TAG_KEY = "customTag";
	private static final String VACATION_WEIGHT_KEY = "vacationWeight";
	/**
	 * Only updateV2 sends visible; addV2 has no list for it.
	 */
	private static final String VISIBLE_KEY = "visible";

	/**
	 * 근무 유닛 목록 조회 (Read)
	 */
	public static void load(String userId, final ApiCallback<ArrayList<DutyUnitModel>> callback) {
		// A GET carries no body here, so the default parameters go into the URL, just after the
		// path.
		String url = String.format("%sschedules/%s/duty-units%s", ApiConfig.getRedirectUri(), userId, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parseDutyUnitList(apiClient, response));
				}
			}
		});
	}

	/**
	 * 근무 유닛 추가 (Create): one unit per index of the model's lists. The response is the full list
	 * after adding, which callers match to their local units by customTag.
	 */
	public static void addV2(String userId, MultipleDutyUnitModel model, final ApiCallback<ArrayList<DutyUnitModel>> callback) {
		// The URL has no default parameters: they arrive in the JSON body from
		// getDefaultParametersForJsonPost.
		String url = String.format("%sschedules/%s/duty-units", ApiConfig.getRedirectUri(), userId);

		final ApiClient apiClient = ApiClient.getInstance();
		final Gson gson = apiClient.getGson();
		JSONObject params = ApiConfig.getDefaultParametersForJsonPost();
		try {
			// Lists go in as JSON arrays; booleans keep the "true"/"false" text the model holds.
			params.put(TITLE_KEY, new JSONArray(gson.toJson(model.getTitleList())));
			params.put(COLOR_KEY, new JSONArray(gson.toJson(model.getColorList())));
			params.put(TEXT_COLOR_KEY, new JSONArray(gson.toJson(model.getTextColorList())));
			params.put(IS_WHOLE_DAY_KEY, new JSONArray(gson.toJson(model.isWholeDayList())));
			params.put(IS_OFF_DAY_KEY, new JSONArray(gson.toJson(model.isOffDayList())));
			params.put(IS_VACATION_KEY, new JSONArray(gson.toJson(model.isVacationList())));
			params.put(START_TIME_KEY, new JSONArray(gson.toJson(model.getStartTimeList())));
			params.put(END_TIME_KEY, new JSONArray(gson.toJson(model.getEndTimeList())));
			params.put(CUSTOM_TAG_KEY, new JSONArray(gson.toJson(model.getCustomTagList())));
			params.put(VACATION_WEIGHT_KEY, new JSONArray(gson.toJson(model.getVacationWeightList())));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		apiClient.requestJsonPost(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parseDutyUnitList(apiClient, response));
				}
			}
		});
	}

	/**
	 * 근무 유닛 수정 (Update)
	 */
	public static void updateV2(String userId, DutyUnitModel model, final ApiCallback<UpdatedDutyUnitModel> callback) {
		// The unit is named in the path by getDutyUnitId, so the model must carry the id the
		// server gave it.
		String url = String.format("%sschedules/%s/duty-units/%s", ApiConfig.getRedirectUri(), userId, model.getDutyUnitId());

		JSONObject params = ApiConfig.getDefaultParametersForJsonPost();
		try {
			// One value per key here, where addV2 sends one array per key.
			params.put(TITLE_KEY, model.getTitle());
			params.put(COLOR_KEY, model.getColor());
			params.put(TEXT_COLOR_KEY, model.getTextColor());
			params.put(IS_WHOLE_DAY_KEY, model.isWholeDay());
			params.put(IS_OFF_DAY_KEY, model.isOffDay());
			params.put(IS_VACATION_KEY, model.isVacation());
			params.put(START_TIME_KEY, model.getStartTime());
			params.put(END_TIME_KEY, model.getEndTime());
			params.put(CUSTOM_TAG_KEY, model.getCustomTag());
			params.put(VACATION_WEIGHT_KEY, model.getVacationWeight());
			params.put(VISIBLE_KEY, model.isVisible());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestJsonPut(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parseUpdatedDutyUnit(apiClient, response));
				}
			}
		});
	}

	/**
	 * 근무 유닛 삭제 (Delete): the server also drops the days that used the unit.
	 */
	public static void delete(String userId, String dutyUnitId, final ApiCallback<UpdatedDutyUnitModel> callback) {
		// Like load, the default parameters ride in the URL, since requestDelete takes no body.
		String url = String.format("%sschedules/%s/duty-units/%s%s", ApiConfig.getRedirectUri(), userId, dutyUnitId, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parseUpdatedDutyUnit(apiClient, response));
				}
			}
		});
	}

	/**
	 * body.dutyUnits as a list; null for a missing response or an unreadable body.
	 */
	private static ArrayList<DutyUnitModel> parseDutyUnitList(ApiClient apiClient, JSONObject response) {
		if (response == null) {
			return null;
		}

		try {
			// getString on the dutyUnits array returns its JSON text, which Gson then parses.
			String dutyUnits = response.getJSONObject("body").getString(DUTY_UNITS_KEY);
			// The TypeToken keeps the generic element type, so Gson builds DutyUnitModel items
			// rather than plain maps.
			Type listType = new TypeToken<ArrayList<DutyUnitModel>>() {
			}.getType();
			return apiClient.getGson().fromJson(dutyUnits, listType);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The whole body is the UpdatedDutyUnitModel.
	 */
	private static UpdatedDutyUnitModel parseUpdatedDutyUnit(ApiClient apiClient, JSONObject response) {
		if (response == null) {
			return null;
		}

		try {
			// Unlike parseDutyUnitList, no key inside body is picked. getString gives the whole
			// body's JSON text to Gson.
			String body = response.getString("body");
			return apiClient.getGson().fromJson(body, UpdatedDutyUnitModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
