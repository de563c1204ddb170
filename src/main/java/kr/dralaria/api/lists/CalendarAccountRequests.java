/*
 * Wraps the calendar-account endpoints of a group's schedule as static methods: create, delete,
 * read and update. Each method builds a URL from ApiConfig.getRedirectUri() and the group id,
 * sends the request through the shared ApiClient singleton, and passes the caller's callback to
 * ApiClient as well. Each method also passes ApiClient an anonymous ResponseCallback that reads
 * one entry under the response's "body" object. That callback decodes the entry with Gson and
 * hands the result, or null on a null response or a JSONException, to the caller's callback.
 * Create and update skip the network entirely for accounts whose title or custom tag contains "@".
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.CalendarAccountModel;
import kr.dralaria.api.models.SimpleCalendarAccountModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarAccountRequests {

    ///////////////////////////////////////////////////////////////////////////
    // 파라미터
    ///////////////////////////////////////////////////////////////////////////

    private static final String titleParam = "title";
    /**
     * Form field keys used only by requestUpdate's PUT body; title, color and custom tag travel
     * under these names.
     */
    private static final String colorParam = "color";
    private static final String customTagParam = "customTag";

    ///////////////////////////////////////////////////////////////////////////
    // Function
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 달력 계정 생성
     *
     * @param callback - {@link #ApiCallback}
     */
    public static void requestCreate(String groupId, List<SimpleCalendarAccountModel> calendarAccounts, final ApiCallback<ArrayList<CalendarAccountModel>> callback){
        // Despite its name, this list gathers the accounts that will be sent. An account is added
        // only when neither its title nor its custom tag contains "@", so both must be non-null or
        // contains throws. Example: titles "Work" and "me@home" with plain tags leave a list
        // holding only "Work".
        List<SimpleCalendarAccountModel> removedCalendarAccounts = new ArrayList<SimpleCalendarAccountModel>();
        for(SimpleCalendarAccountModel model : calendarAccounts){
            String tempTitle = model.getTitle();
            String customTag = model.getCustomTag();

            if(!(tempTitle.contains("@") || customTag.contains("@"))) {
                // 계정 제목과 커스텀 태그에 @ 가 들어간 경우 요청하지 않음 (리스트에서 제거)
                removedCalendarAccounts.add(model);
            }
        }

        // 요청할 내용이 없는 경우
        if(removedCalendarAccounts.isEmpty()) {
            // When every account is filtered out, no request is made and the callback gets null
            // directly.
            if (callback != null)
                callback.onDeliverResponse(null);
            return;
        }

        // The path is appended straight after the redirect URI with no separator added, giving
        // <base>schedules/<groupId>/calendar-accounts. No default GET parameters are added because
        // the defaults travel inside the JSON body instead.
        final String url = String.format("%sschedules/%s/calendar-accounts", ApiConfig.getRedirectUri(), groupId);
        final ApiClient apiClient = ApiClient.getInstance();
        final Gson gson = apiClient.getGson();
        // Gson turns the kept accounts into JSON array text, which is reparsed as a JSONArray so
        // it can be nested inside the org.json request body.
        final String json = gson.toJson(removedCalendarAccounts);
        final JSONObject jsonParameter = ApiConfig.getDefaultParametersForJsonPost();

        try{
            jsonParameter.put("calendarAccounts", new JSONArray(json));
        }
        catch (JSONException e){
            // A failure here is only printed; the POST still goes out, carrying the default
            // parameters without a calendarAccounts entry.
            e.printStackTrace();
        }

        // ApiClient delivers the raw JSONObject to this listener, and the parsed result is then
        // forwarded to the caller's callback.
        apiClient.requestJsonPost(url, jsonParameter, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                ArrayList<CalendarAccountModel> model = null;

                try {
                    if (response != null) {
                        // The body's calendarAccounts entry is read as JSON text and decoded with
                        // a TypeToken, since Gson needs the full generic type to build
                        // CalendarAccountModel elements instead of plain maps.
                        String accountJson = response.getJSONObject("body").getString("calendarAccounts");
                        Type type = new TypeToken<ArrayList<CalendarAccountModel>>() {}.getType();
                        model = gson.fromJson(accountJson, type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A null response or a JSONException leaves model null, so the caller receives
                // null for those failures.
                if (callback != null)
                    callback.onDeliverResponse(model);
            }
        });
    }

    /**
     * 달력 계정 삭제
     *
     * @param calendarAccountId 고유 아이디
     * @param callback - {@link #ApiCallback}
     */
    public static void requestDelete(String groupId, String calendarAccountId, final ApiCallback<String> callback){
        // A DELETE carries no body, so the default GET parameter string is appended directly after
        // the account id in the path.
        final String url = String.format("%sschedules/%s/calendar-accounts/%s%s",
                ApiConfig.getRedirectUri(),
                groupId,
                calendarAccountId,
                ApiConfig.getDefaultParametersForGet());

        ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                String accountId = null;

                try {
                    if (response != null) {
                        // Only the accountId echoed in body is delivered. The catch takes any
                        // Exception, not just JSONException, so any failure inside this block
                        // yields null.
                        accountId = response.getJSONObject("body").getString("accountId");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null)
                    callback.onDeliverResponse(accountId);
            }
        });
    }

    /**
     * 그룹에 속해있는 달력 계정 가져오기
     *
     * @param groupId 그룹 아이디
     * @param callback - {@link #ApiCallback}
     */
    public static void requestRead(String groupId, final ApiCallback<ArrayList<CalendarAccountModel>> callback){
        final String url = String.format("%sschedules/%s/calendar-accounts%s",
                ApiConfig.getRedirectUri(),
                groupId,
                ApiConfig.getDefaultParametersForGet());

        // Logs the full URL, including the appended default parameters.
        DebugLog.log("API_Calendar | requestRead | " + url);

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                ArrayList<CalendarAccountModel> models = null;

                try {
                    if(response != null) {
                        String accountsJson = response.getJSONObject("body").getString("calendarAccounts");
                        Type type = new TypeToken<ArrayList<CalendarAccountModel>>() {}.getType();
                        // Decodes with the shared ApiClient Gson, the same instance requestCreate
                        // uses.
                        models = apiClient.getGson().fromJson(accountsJson, type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(models);
                }
            }
        });
    }

    /**
     * 달력 계정 수정하기
     *
     * @param model 수정 할 정보가 들어있는 모델
     * @param callback - {@link #ApiCallback}
     */
    public static void requestUpdate(String groupId, CalendarAccountModel model, final ApiCallback<CalendarAccountModel> callback){
        // 계정 제목과 커스텀 태그에 @ 가 들어간 경우 요청하지 않음
        if(model.title.contains("@") || model.customTag.contains("@")) {
            // 요청하지 않음
            if (callback != null)
                callback.onDeliverResponse(null);
        }
        else{
            // This branch runs only when neither the title nor the custom tag contains "@".
            // Otherwise no request is made and the callback gets null directly.
            final String url = String.format("%sschedules/%s/calendar-accounts/%s", ApiConfig.getRedirectUri(), groupId, model.calendarAccountId);

            DebugLog.log("API_Calendar | requestUpdate | " + url);

            // Unlike requestCreate, an update is a form-encoded PUT. The default POST map gains
            // title, color and customTag, and the account id travels only in the URL path.
            // model.title and model.customTag must be non-null for the check above.
            final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
            parameters.put(titleParam, model.title);
            parameters.put(colorParam, model.color);
            parameters.put(customTagParam, model.customTag);

            final ApiClient apiClient = ApiClient.getInstance();
            apiClient.requestPut(url, parameters, callback, new ResponseCallback<JSONObject>() {
                @Override
                public void onDeliverResponse(JSONObject response) {
                    CalendarAccountModel calendarAccountModel = null;

                    try {
                        if(response != null) {
                            String accountJson = response.getJSONObject("body").getString("calendarAccounts");
                            // The response's calendarAccounts entry is decoded here as a single
                            // CalendarAccountModel, not as a list as in requestCreate and
                            // requestRead.
                            calendarAccountModel = apiClient.getGson().fromJson(accountJson, CalendarAccountModel.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (callback != null) {
                        callback.onDeliverResponse(calendarAccountModel);
                    }
                }
            });
        }
    }
}
