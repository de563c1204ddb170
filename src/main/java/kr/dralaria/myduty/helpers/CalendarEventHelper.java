/*
 * Turns a JSON schedule string into a schedule model, assigns it to the calendar whose display
 * name is "myduty" with no repeat, and sends it to the server. createEvent prepares the model,
 * then calls addEventToCalendar, which posts it through CalendarScheduleApi.add under the current
 * user's id. The callback either shows a network-error toast or passes the returned model to
 * CalendarManager.addMyDutyEvent. Nothing is sent when no calendar named "myduty" is found.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;

import java.util.ArrayList;

import kr.dralaria.api.enums.RepeatTypeEnum;
import kr.dralaria.api.lists.CalendarScheduleApi;
import kr.dralaria.api.models.CalendarScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.MyDutyModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventHelper {
    private static void addEventToCalendar(final Context context, CalendarScheduleModel calendarScheduleModel) {
        // Captured before the request so the null-response branch can still find the calendar that
        // was targeted, because no returned model exists in that branch.
        final String calendarAccountId = calendarScheduleModel.calendarAccountId;
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        ApiCallback apiCallback = new ApiCallback<CalendarScheduleModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(CalendarScheduleModel calendarScheduleModel) {
                // A null response is handled as a failed add. The toast is shown only when the
                // targeted calendar's account type is "myduty".
                if (calendarScheduleModel == null) {
                    CalendarModel calendarModel = myDutyModel.getCalendarModelByCalendarAccountId(calendarAccountId);
                    if (calendarModel != null && calendarModel.getAccountType().equals("myduty")) {
                        ToastUtils.showToast(context, context.getString(R.string.network_error), 2000);
                    }
                    return;
                }
                // Looked up by the account id on the returned model, not by the captured one.
                CalendarModel calendarModel = myDutyModel.getCalendarModelByCalendarAccountId(calendarScheduleModel.calendarAccountId);
                if (calendarModel == null) {
                    ToastUtils.showToast(context, context.getString(R.string.network_error), 2000);
                }
                CalendarManager.getInstance().addMyDutyEvent(calendarScheduleModel, calendarModel);
            }
        };

        CalendarScheduleApi.add(UserDataManager.getInstance().getUserModel().getUserId(), calendarScheduleModel, apiCallback);
    }

    public static void createEvent(Context context, String scheduleDataString) {
        // Gson fills the main fields. The location values arrive as flat top-level keys, so they
        // are copied into the nested location object afterwards.
        CalendarScheduleModel calendarScheduleModel = CommonManager.getInstance().getGson().fromJson(scheduleDataString, CalendarScheduleModel.class);
        CalendarScheduleModel.Location location = calendarScheduleModel.location;

        try {
            JSONObject jsonObject = new JSONObject(scheduleDataString);
            // isNull is true both for a missing key and for a JSON null, so either case leaves
            // that location field unchanged. The key names must match the input exactly as
            // written, including "locationaddress".
            if (!jsonObject.isNull("locationTitle")) {
                location.title = (String) jsonObject.get("locationTitle");
            }
            if (!jsonObject.isNull("locationaddress")) {
                location.address = (String) jsonObject.get("locationaddress");
            }
            if (!jsonObject.isNull("locationLatitude")) {
                location.latitude = (String) jsonObject.get("locationLatitude");
            }
            if (!jsonObject.isNull("locationLongitude")) {
                location.longitude = (String) jsonObject.get("locationLongitude");
            }
        } catch (JSONException e) {
            // Ignore
        }

        ArrayList<CalendarModel> calendarModelList = UserDataManager.getInstance().getMyDutyModel().getCalendarModelList();
        CalendarModel myDutyCalendarModel = null;

        // Takes the first calendar whose display name equals "myduty". The response callback
        // matches on account type instead.
        for (CalendarModel calendarModel : calendarModelList) {
            if (calendarModel.getDisplayName().equals("myduty")) {
                myDutyCalendarModel = calendarModel;
                break;
            }
        }

        if (myDutyCalendarModel == null) {
            return;
        }

        // These overwrite any account id and repeat type the JSON carried, so every created event
        // goes to that calendar as a one-off.
        calendarScheduleModel.calendarAccountId = myDutyCalendarModel.getCalendarAccountId();
        calendarScheduleModel.repeatType = RepeatTypeEnum.NONE.getName();

        // A missing note is sent as an empty string rather than null.
        if (calendarScheduleModel.note == null) {
            calendarScheduleModel.note = "";
        }

        addEventToCalendar(context, calendarScheduleModel);
    }
}
