/*
 * Fetches a user's schedules over a range of months with GET requests and turns the reply's
 * body.schedulesForMonths into typed model lists. All three methods follow one pattern. Each
 * builds a path from the user id, start year, start month and two offsets, appends ApiConfig's
 * default GET parameters, and sends the request through the ApiClient singleton. The response
 * callback then parses the list with the client's Gson. Each callback receives null when the
 * response is null or the JSON lacks the expected keys.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.MonthlyCalendarScheduleModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MonthlyScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleListApi {

	private static final String TYPE_KEY                = "type";
	private static final String SEPARATED_VALUE         = "seperated";



	/**
	 * Calendar schedules for the range that starts at fromYear/fromMonth; the list holds
	 * MonthlyCalendarScheduleModel entries as Gson builds them.
	 */
	public static void getCalendarSchedules(String userId, int fromYear, int fromMonth, int startOffsetMonth, int endOffsetMonth, ApiCallback<List<MonthlyCalendarScheduleModel>> callback) {
		// fromMonth and endOffsetMonth are zero-padded to two digits, but startOffsetMonth is not.
		// For example, fromMonth 3, startOffsetMonth 1 and endOffsetMonth 2 give the segments
		// .../03/1/02, followed directly by the default GET parameter string with no separator.
		String URL = String.format("%sschedules/%s/calendar-schedules/%s/%s/%s/%s%s"
				, ApiConfig.getRedirectUri()
				, userId
				, String.valueOf(fromYear)
				, String.format("%02d", fromMonth)
				, String.valueOf(startOffsetMonth)
				, String.format("%02d", endOffsetMonth)
				, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(URL, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				List<MonthlyCalendarScheduleModel> scheduleModels = null;

				if (response != null) {
					try {
						final JSONObject jsonObjectBody = response.getJSONObject("body");
						final String jsonArrayString = jsonObjectBody.getString("schedulesForMonths");

						final Gson gson = apiClient.getGson();
						// The anonymous TypeToken subclass keeps the generic element type, which
						// Gson needs to build MonthlyCalendarScheduleModel items rather than
						// untyped maps.
						Type objectType = new TypeToken<List<MonthlyCalendarScheduleModel>>() {}.getType();

						scheduleModels = gson.fromJson(jsonArrayString, objectType);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(scheduleModels);
				}
			}
		});
	}
	
	/**
	 * Same request and parsing as getCalendarSchedules, but on the duty-schedules path, yielding
	 * MonthlyDutyScheduleModel items.
	 */
	public static void getDutySchedules(String userId, int fromYear, int fromMonth, int startOffsetMonth, int endOffsetMonth, ApiCallback<List<MonthlyDutyScheduleModel>> callback) {
		String URL = String.format("%sschedules/%s/duty-schedules/%s/%s/%s/%s%s"
				, ApiConfig.getRedirectUri()
				, userId
				, String.valueOf(fromYear)
				, String.format("%02d", fromMonth)
				, String.valueOf(startOffsetMonth)
				, String.format("%02d", endOffsetMonth)
				, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(URL, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				List<MonthlyDutyScheduleModel> scheduleModels = null;

				if (response != null) {
					try {
						final JSONObject jsonObjectBody = response.getJSONObject("body");
						final String jsonArrayString = jsonObjectBody.getString("schedulesForMonths");

						final Gson gson = apiClient.getGson();
						Type objectType = new TypeToken<List<MonthlyDutyScheduleModel>>() {}.getType();

						scheduleModels = gson.fromJson(jsonArrayString, objectType);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(scheduleModels);
				}
			}
		});
	}
	
	/**
	 * Older form whose path has no segment naming the schedule kind. The kind goes in a type query
	 * parameter instead, and the result is an ArrayList of MonthlyScheduleModel.
	 */
	@Deprecated
	public static void requestRead(String userId, int fromYear, int fromMonth, int startOffsetMonth, int endOffsetMonth, ApiCallback<ArrayList<MonthlyScheduleModel>> callback) {
		// Produces "&type=seperated", which is appended last, after the default GET parameters.
		String updatedType = String.format("&%s=%s", TYPE_KEY, SEPARATED_VALUE);
		
		String URL = String.format("%sschedules/%s/%s/%s/%s/%s%s%s"
				, ApiConfig.getRedirectUri()
				, userId
				, String.valueOf(fromYear)
				, String.format("%02d", fromMonth)
				, String.valueOf(startOffsetMonth)
				, String.format("%02d", endOffsetMonth)
				, ApiConfig.getDefaultParametersForGet()
				, updatedType);

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(URL, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				ArrayList<MonthlyScheduleModel> scheduleModels = null;

				if (response != null) {
					try {
						final JSONObject jsonObjectBody = response.getJSONObject("body");
						final String jsonArrayString = jsonObjectBody.getString("schedulesForMonths");

						final Gson gson = apiClient.getGson();
						Type objectType = new TypeToken<ArrayList<MonthlyScheduleModel>>() {}.getType();

						scheduleModels = gson.fromJson(jsonArrayString, objectType);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(scheduleModels);
				}
			}
		});
	}
}
