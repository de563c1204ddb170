/*
 * Wraps the duty-schedule calls: deleting one day's entry, reading a month, and updating several
 * days at once. Each builds a URL from ApiConfig.getRedirectUri() and the schedule id, and sends
 * it with the shared ApiClient instance. The reply comes back through an anonymous
 * ResponseCallback, which reads the "body" field and maps it with the client's Gson. The caller's
 * ApiCallback then gets the model, or null when the response or the expected field is missing.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 날짜별 근무 (정보)내역 목록 (DutySchedule)
 */
public class DutyScheduleApi {
	/**
	 * These request-body keys are used only by requestUpdate. The read and delete calls put the
	 * same values into the URL path instead.
	 */
	private static final String YEAR_KEY = "year";
	private static final String MONTH_KEY = "month";
	private static final String DAY_KEY = "day";
	private static final String DUTY_UNIT_ID_KEY = "dutyUnitId";

	/**
	 * 특정 날의 근무 (정보)내역 단일 삭제 (Delete)
	 * @param scheduleId
	 * @param dutyScheduleId
	 * @param dutyUnitId
	 * @param callback
	 */
	public static void requestDelete(String scheduleId, String dutyScheduleId, String dutyUnitId, final ApiCallback<UpdatedDutyScheduleModel> callback) {
		// Path order is scheduleId, dutyScheduleId, dutyUnitId. The default GET suffix is appended
		// right after the last segment, with no separator added here.
		String url = String.format("%sschedules/%s/duty-schedules/%s/%s%s", ApiConfig.getRedirectUri(), scheduleId, dutyScheduleId, dutyUnitId, ApiConfig.getDefaultParametersForGet());
		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				UpdatedDutyScheduleModel dutyScheduleList = null;

				if (response != null) {
					try {
						String body = response.getString("body");
						dutyScheduleList = apiClient.getGson().fromJson(body, UpdatedDutyScheduleModel.class);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(dutyScheduleList);
				}
			}
		});
	}

	/**
	 * 특정 월의 근무 (정보)내역 목록 조회 (Read)
	 * @param receivedYear
	 * @param receivedMonth
	 * @param receivedDay
	 * @param receivedDutyUnitId
	 * @param callback
	 */
	public static void requestRead(String scheduleId, final int receivedYear, final int receivedMonth, final int receivedDay, final int receivedDutyUnitId, final ApiCallback<List<MonthlyDutyScheduleModel>> callback) {

		// month, dutyUnitId를 두자리 형태로 만든다.
		String month = String.format("%02d", receivedMonth);
		// Both values are padded to two digits: month 3 becomes "03" and unit id 7 becomes "07".
		// Values of 100 or more are not cut, so 123 stays "123". Year and day go in unpadded, so
		// day 5 appears as "5".
		String dutyUnitId = String.format("%02d", receivedDutyUnitId);

		String url = String.format("%sschedules/%s/duty-schedules/%s/%s/%s/%s%s", ApiConfig.getRedirectUri(), scheduleId, receivedYear, month, receivedDay, dutyUnitId, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				List<MonthlyDutyScheduleModel> dutyScheduleList = null;

				if (response != null) {
					try {
						// The list sits one level down, under body.schedulesForMonths. The delete
						// and update replies instead map the whole body string.
						JSONObject body = response.getJSONObject("body");
						String dutyScheduleString = body.getString("schedulesForMonths");
						// A TypeToken is needed because List<MonthlyDutyScheduleModel> loses its
						// element type at runtime. Without it, Gson could not know to build
						// MonthlyDutyScheduleModel elements.
						final Type userListType = new TypeToken<List<MonthlyDutyScheduleModel>>() {
						}.getType();
						dutyScheduleList = apiClient.getGson().fromJson(dutyScheduleString, userListType);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(dutyScheduleList);
				}
			}
		});
	}

	/**
	 * 특정 월의 근무 (정보)내역 목록 업데이트 (Update)
	 * @param scheduleId
	 * @param multipleModel
	 * @param callback
	 */
	public static void requestUpdate(String scheduleId, MultipleDutyScheduleModel multipleModel, final ApiCallback<UpdatedDutyScheduleModel> callback) {
		// No default GET suffix is added here. The default values travel inside the JSON body from
		// getDefaultParametersForJsonPost.
		String url = String.format("%sschedules/%s/duty-schedules", ApiConfig.getRedirectUri(), scheduleId);
		final ApiClient apiClient = ApiClient.getInstance();
		Gson gson = apiClient.getGson();
		// Both lists are serialized with this type and then re-parsed into JSONArray. This makes
		// day and dutyUnitId go out as real JSON arrays, not quoted strings: a day list of "1" and
		// "2" becomes ["1","2"].
		Type listType = new TypeToken<Collection<String>>() {
		}.getType();

		String tmpJsonDayList = gson.toJson(multipleModel.dayList, listType);
		String tmpJsonDutyList = gson.toJson(multipleModel.dutyUnitIdList, listType);
		JSONObject params = ApiConfig.getDefaultParametersForJsonPost();
		// If any put throws, the stack trace is printed. The request is still sent with whatever
		// keys were added before the failure.
		try {
			params.put(YEAR_KEY, multipleModel.year);
			params.put(MONTH_KEY, multipleModel.month);
			params.put(DAY_KEY, new JSONArray(tmpJsonDayList));
			params.put(DUTY_UNIT_ID_KEY, new JSONArray(tmpJsonDutyList));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DebugLog.log("API_DutySchedule | requestUpdate:" + params.toString());

		apiClient.requestJsonPost(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				UpdatedDutyScheduleModel model = null;

				if (response != null) {
					try {
						String body = response.getString("body");
						DebugLog.log("API_DutySchedule | responseString:" + body);
						model = apiClient.getGson().fromJson(body, UpdatedDutyScheduleModel.class);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(model);
				}
			}
		});
	}
}
