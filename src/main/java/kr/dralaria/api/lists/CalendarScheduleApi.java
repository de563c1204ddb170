/*
 * Wraps the server's calendar-schedule endpoints in static calls. Each call builds a URL under
 * ApiConfig's base URI, fills a parameter map or query string, and hands the request to the shared
 * ApiClient singleton. Each call ends in an anonymous ResponseCallback that reads one field from
 * the response's body object, converts it with the client's Gson instance, and passes the result,
 * or null, to the caller's ApiCallback. add and update send the same schedule fields under shared
 * keys, except that add sends the one-off repeat value and update sends the excluded repeat days.
 * No state is kept between calls.
 */
package kr.dralaria.api.lists;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.CalendarScheduleModel;
import kr.dralaria.api.models.MonthlyCalendarScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

/**
 * 스케줄 API
 */
public class CalendarScheduleApi {

    /**
     * Server form parameter names for the schedule fields, shared by add and update; deleteOne
     * uses its own literal year, month and day keys instead.
     */
    private static final String calendarAccountIdKey = "calendarAccountId"; // 해당 계정 아이디
    private static final String titleKey = "title";  // 스케줄 이름
    private static final String startDateKey = "startDate"; // 스케줄 시작일
    private static final String startTimeKey = "startTime";  // 스케줄 시작 시간
    private static final String endDateKey = "endDate"; // 스케줄 종료일
    private static final String endTimeKey = "endTime"; // 스케줄 종료 시간
    private static final String isWholeDayKey = "isWholeDay"; // 종일(하루종일) 여부
    private static final String alarmTypeKey = "alarmType"; // 알람타입
    private static final String repeatTypeKey = "repeatType"; // 반복타입
    private static final String repeatTypeForAndroidKey = "repeatTypeForAndroid"; // 반복타입 안드로이드용
    private static final String noteKey = "note"; // 스케줄 설명
    private static final String locationTitleKey = "locationTitle"; // 스케줄 위치 명
    private static final String locationLatitudeKey = "locationLatitude"; // 스케줄 위치 위도
    private static final String locationLongitudeKey = "locationLongitude"; // 스케줄 위치 경도
    private static final String locationAddressKey = "locationaddress"; // 스케줄 위치 주소
    private static final String repeatExcludedDayKey = "repeatExcludedDay"; // 반복 스케줄 중 건너 뛰는 날
    private static final String rdateKey = "rdate"; // 일회성 반복 스케줄
    private static final String colorKey = "color"; // 스케줄 색상

    /*******************************************************************************
     * 1. add
     *    - 스케줄 추가
     *******************************************************************************/
    public static void add(String userId, CalendarScheduleModel schedule, final ApiCallback<CalendarScheduleModel> callback) {
        // The base URI is joined to "schedules" with no separator added here, giving
        // {base}schedules/{userId}/calendar-schedules.
        String url = String.format("%sschedules/%s/calendar-schedules", ApiConfig.getRedirectUri(), userId);

        // The schedule fields are added to the default POST parameters map. The core fields are
        // put even when null, while the optional ones below are added only when present.
        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(calendarAccountIdKey, schedule.calendarAccountId);
        parameters.put(titleKey, schedule.title);
        parameters.put(startDateKey, schedule.startDate);
        parameters.put(startTimeKey, schedule.startTime);
        parameters.put(endDateKey, schedule.endDate);
        parameters.put(endTimeKey, schedule.endTime);
        parameters.put(isWholeDayKey, schedule.isWholeDay);
        parameters.put(alarmTypeKey, schedule.alarmType);
        parameters.put(repeatTypeKey, schedule.repeatType);
        // The Android repeat rule is left out when null, so in that case the server receives only
        // repeatType.
        if (schedule.repeatTypeForAndroid != null) {
            parameters.put(repeatTypeForAndroidKey, schedule.repeatTypeForAndroid);
        }
        parameters.put(noteKey, schedule.note);
        // Each location part is checked on its own, so a title can be sent without coordinates;
        // the address also skips an empty string.
        if (schedule.location.title != null) {
            parameters.put(locationTitleKey, schedule.location.title);
        }
        if (schedule.location.latitude != null) {
            parameters.put(locationLatitudeKey, schedule.location.latitude);
        }
        if (schedule.location.longitude != null) {
            parameters.put(locationLongitudeKey, schedule.location.longitude);
        }
        if (schedule.location.address != null && schedule.location.address.length() > 0) {
            parameters.put(locationAddressKey, schedule.location.address);
        }
        // Only creation sends rdate; update sends repeatExcludedDay in its place.
        if (schedule.rdate != null) {
            parameters.put(rdateKey, schedule.rdate);
        }
        // The model's colorId goes out under the key "color".
        if (schedule.colorId != null) {
            parameters.put(colorKey, schedule.colorId);
        }

        final ApiClient apiClient = ApiClient.getInstance();
        // The callback is handed to the client as well as called from the handler below, where the
        // parsed schedule is delivered.
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                // Stays null when there is no response or when any parsing step throws, so the
                // caller gets null in both cases.
                CalendarScheduleModel model = null;

                if (response != null) {
                    try {
                        // body.schedule is read as a string and then parsed by Gson; a missing
                        // body or key throws and is caught below.
                        String body = response.getJSONObject("body").getString("schedule");
                        model = apiClient.getGson().fromJson(body, CalendarScheduleModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With a null callback the response is still parsed, but the result is dropped.
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /*******************************************************************************
     * 2. delete
     *    - 스케줄 삭제
     *******************************************************************************/
    public static void delete(String userId, String scheduleId, final ApiCallback<String> callback) {
        // The default GET parameters are appended straight after the schedule id, because this
        // request carries no parameter map.
        String url = String.format("%sschedules/%s/calendar-schedules/%s%s", ApiConfig.getRedirectUri(), userId, scheduleId, ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                String model = null;

                if (response != null) {
                    try {
                        // Only the deleted schedule's id is returned, read from body.scheduleId as
                        // a plain string; no model is built.
                        model = response.getJSONObject("body").getString("scheduleId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /*******************************************************************************
     * 3. deleteOne
     *    - 반복 스케줄 중 하루 삭제
     *******************************************************************************/
    public static void deleteOne(String userId, String scheduleId, String year, String month, String day, final ApiCallback<CalendarScheduleModel> callback) {

        // Removing one day of a repeating schedule is a POST to the schedule's excludedDays
        // subresource, not a DELETE of the schedule.
        String url = String.format("%sschedules/%s/calendar-schedules/%s/excludedDays", ApiConfig.getRedirectUri(), userId, scheduleId);

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        // Year, month and day are sent as the caller's strings, unpadded and unchecked.
        parameters.put("year", year);
        parameters.put("month", month);
        parameters.put("day", day);

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                CalendarScheduleModel model = null;

                if (response != null) {
                    try {
                        // The reply carries the whole updated schedule in body.schedule, parsed
                        // the same way as in add.
                        String body = response.getJSONObject("body").getString("schedule");
                        model = apiClient.getGson().fromJson(body, CalendarScheduleModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /*******************************************************************************
     * 4. load
     *    - 스케줄 불러오기
     *******************************************************************************/
    public static void load(String userId, int year, int startMonth, int startDay, int endMonth, final ApiCallback<List<MonthlyCalendarScheduleModel>> callback) {
        // Both months are zero-padded to two digits for the path: startMonth 3 becomes "03",
        // endMonth 12 stays "12".
        String startDateFormat = String.format("%02d", startMonth);
        String endDateFormat = String.format("%02d", endMonth);
        // The path is {year}/{startMonth}/{startDay}/{endMonth} followed by the default GET
        // parameters. Year and startDay are not padded, so startDay 5 goes out as "5". There is no
        // end day or end year, so the range ends on a month of the same year.
        String url = String.format("%sschedules/%s/calendar-schedules/%s/%s/%s/%s%s", ApiConfig.getRedirectUri(), userId, year, startDateFormat, startDay, endDateFormat, ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                List<MonthlyCalendarScheduleModel> summaries = null;

                if (response != null) {
                    try {
                        // The array under body.schedulesForMonths is read as a string and then
                        // parsed into the list.
                        String body = response.getJSONObject("body").getString("schedulesForMonths");

                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MonthlyCalendarScheduleModel objects rather than generic maps.
                        Type type = new TypeToken<List<MonthlyCalendarScheduleModel>>() {
                        }.getType();

                        summaries = apiClient.getGson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(summaries);
                }
            }
        });
    }

    /*******************************************************************************
     * 5. update
     *    - 스케줄 업데이트
     *******************************************************************************/
    public static void update(String userId, CalendarScheduleModel schedule, final ApiCallback<CalendarScheduleModel> callback) {
        // The PUT targets the schedule's own path, so schedule.scheduleId must be set. The form
        // fields mirror add.
        String url = String.format("%sschedules/%s/calendar-schedules/%s", ApiConfig.getRedirectUri(), userId, schedule.scheduleId);

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(calendarAccountIdKey, schedule.calendarAccountId);
        parameters.put(titleKey, schedule.title);
        parameters.put(startDateKey, schedule.startDate);
        parameters.put(startTimeKey, schedule.startTime);
        parameters.put(endDateKey, schedule.endDate);
        parameters.put(endTimeKey, schedule.endTime);
        parameters.put(isWholeDayKey, schedule.isWholeDay);
        parameters.put(alarmTypeKey, schedule.alarmType);
        parameters.put(repeatTypeKey, schedule.repeatType);
        if (schedule.repeatTypeForAndroid != null) {
            parameters.put(repeatTypeForAndroidKey, schedule.repeatTypeForAndroid);
        }
        parameters.put(noteKey, schedule.note);
        if (schedule.location.title != null) {
            parameters.put(locationTitleKey, schedule.location.title);
        }
        if (schedule.location.latitude != null) {
            parameters.put(locationLatitudeKey, schedule.location.latitude);
        }
        if (schedule.location.longitude != null) {
            parameters.put(locationLongitudeKey, schedule.location.longitude);
        }
        if (schedule.location.address != null && schedule.location.address.length() > 0) {
            parameters.put(locationAddressKey, schedule.location.address);
        }
        // update sends the skipped repeat days and never sends rdate.
        if (schedule.repeatExcludedDay != null) {
            parameters.put(repeatExcludedDayKey, schedule.repeatExcludedDay);
        }
        if (schedule.colorId != null) {
            parameters.put(colorKey, schedule.colorId);
        }

        final ApiClient apiClient = ApiClient.getInstance();
        // The same parameter map goes out as a PUT, and the reply is parsed like add's, from
        // body.schedule.
        apiClient.requestPut(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                CalendarScheduleModel model = null;

                if (response != null) {
                    try {
                        String body = response.getJSONObject("body").getString("schedule");
                        model = apiClient.getGson().fromJson(body, CalendarScheduleModel.class);
                    } catch (Exception e) {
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
