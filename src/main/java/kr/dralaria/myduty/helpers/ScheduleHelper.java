/*
 * Turns local event edits into calendar-schedule server requests and applies each server response
 * to local state through CalendarManager. add and applyScheduleUpdate build a
 * CalendarScheduleModel from an EventModel: the reminder name comes from the first reminder, the
 * repeat name from the recurrence rule, the place from MyDutyModel or the event, and dates are
 * formatted in UTC for all-day events. CalendarManager holds a mapping from event id to server
 * schedule id that links the calls: add stores it for non-myduty responses, update and delete read
 * it and send nothing when it is absent, and delete removes it. Calendars of account type "myduty"
 * also get their local events added, updated or deleted. update and the two-argument deleteOne
 * delegate with a null start-date adjustment or a null callback.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.TimeZone;

import kr.dralaria.api.enums.AlarmTypeEnum;
import kr.dralaria.api.enums.RepeatTypeEnum;
import kr.dralaria.api.lists.CalendarScheduleApi;
import kr.dralaria.api.models.CalendarScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import callbacks.ResultCallback;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.PlaceModel;
import kr.dralaria.myduty.models.YyyyMMddModel;

/**
 * 일정 CRUD 관련 util
 *
 */
public class ScheduleHelper {

    /**
     * 일정추가 요청
     *
     * @param eventModel eventModel
     * @param calendarId calendarId
     */
    public static void add(final Context context, final EventModel eventModel, String calendarId, long localScheduleEndMillis) {
        // Read once when add is called; the callback below uses this same MyDutyModel instance
        // when the response arrives, rather than looking it up again.
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // 2. 네트워크 콜백
        ApiCallback<CalendarScheduleModel> calendarScheduleApiCallback = new ApiCallback<CalendarScheduleModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(CalendarScheduleModel newScheduleModel) {
                // skipped ( null 일수도 있음 )
                if (newScheduleModel == null) {
                    // A null response carries no account id, so the calendar is found by the
                    // calendarId passed to add. A myduty calendar gets a network-error toast for
                    // 2000 ms, other account types fall through with no change, and a missing
                    // calendar returns.
                    CalendarModel calendarModel = myDutyModel.getCalendarModel(calendarId);

                    if (calendarModel != null) {
                        if (calendarModel.getAccountType().equals("myduty")) {
                            ToastUtils.showToast(context, context.getString(R.string.network_error), 2000);
                            return;
                        }
                    } else {
                        // 예외발생
                        return;
                    }
                } else {
                    // 일정 ID 저장
                    CalendarModel newCalendarModel = myDutyModel.getCalendarModelByCalendarAccountId(newScheduleModel.calendarAccountId);
                    // No local calendar matches the account id the server returned, so the
                    // response is dropped without any local change.
                    if (newCalendarModel == null) {
                        // 예외발생
                        return;
                    }

                    // The calendar here is chosen by the server's account id, not by calendarId.
                    // Myduty calendars get the new schedule added as a local event; any other type
                    // only records the event-to-schedule mapping that update and delete later look
                    // up.
                    if (newCalendarModel.getAccountType().equals("myduty")) {
                        // 마이듀티 이벤트 반영
                        CalendarManager.getInstance().addMyDutyEvent(newScheduleModel, newCalendarModel);
                    } else {
                        CalendarManager.getInstance().putScheduleId(eventModel, newScheduleModel.scheduleId);
                    }
                }
            }
        };

        // 임시로 시간,장소 만들기, 이름과,
        String reminder = AlarmTypeEnum.NONE.getName();
        // Only the first reminder is sent, its minutes mapped to an alarm type name; an empty list
        // keeps the NONE name.
        if (!eventModel.reminders.isEmpty()) {
            reminder = AlarmTypeEnum.getNameByLocalReminder(eventModel.reminders.get(0).minutes);
        }
        String repeatSchedule = RepeatTypeEnum.NONE.getName();
        // A null recurrence rule keeps the NONE repeat name.
        if (eventModel.recurrenceRule != null) {
            repeatSchedule = RepeatTypeEnum.getNameByLocalRecurrenceRule(eventModel.recurrenceRule);
        }

        // A place stored in MyDutyModel for this event id takes priority over the event's own
        // place; placeModel is dereferenced below, so one of the two must exist.
        PlaceModel placeModel = myDutyModel.getPlaceModel(eventModel.eventId);
        if (placeModel == null) {
            placeModel = eventModel.getPlaceModel();
        }

        // calendarId must resolve to a calendar here, since its account id and account type are
        // read without a null check.
        CalendarModel calendarModel = myDutyModel.getCalendarModel(calendarId);

        String accountId = calendarModel.getCalendarAccountId();
        // 종료 시각은 시작 시각보다 이르지 않게 맞춤
        long scheduleEndDtMillis = eventModel.dtstart;
        // Takes the later of start and requested end. With dtstart 1000 and localScheduleEndMillis
        // 500 the end stays 1000; with 5000 it becomes 5000; equal values take the requested end.
        if (localScheduleEndMillis >= scheduleEndDtMillis) {
            scheduleEndDtMillis = localScheduleEndMillis;
        }
        TimeZone timeZone = TimeZone.getDefault();
        // All-day events are formatted in UTC and timed events in the device zone, so the same
        // millis can give different date and hour strings depending on allDay.
        if (eventModel.allDay) {
            timeZone = TimeZone.getTimeZone("UTC");
        }

        CalendarScheduleModel calScModel = CalendarScheduleModel.build(
                accountId,
                eventModel.title,
                DateTimeUtils.getYyyyMMddPlain(timeZone, eventModel.dtstart),
                DateTimeUtils.getHHmmPlain(timeZone, eventModel.dtstart),
                DateTimeUtils.getYyyyMMddPlain(timeZone, scheduleEndDtMillis),
                DateTimeUtils.getHHmmPlain(timeZone, scheduleEndDtMillis),
                eventModel.allDay,
                reminder,
                repeatSchedule,
                eventModel.recurrenceRule,
                eventModel.description,
                placeModel.placeName,
                placeModel.placeAddress
        );
        // colorId is not a build argument, so it is copied after construction.
        calScModel.colorId = eventModel.colorId;

        // 디버깅용
        DebugLog.log("UDM | requestCreateCalendarSchedule | eventModel:" + eventModel);
        DebugLog.log("UDM | requestCreateCalendarSchedule | calScModel:" + calScModel);

        // Coordinates are sent as decimal strings only when the place has a position; otherwise
        // the location fields keep what build gave them.
        if (placeModel.position != null) {
            calScModel.location.latitude = Double.toString(placeModel.position.latitude);
            calScModel.location.longitude = Double.toString(placeModel.position.longitude);
        }

        // 기념일 저장
        if (eventModel.recurrenceDate != null) {
            // A recurrence date overrides what was computed above. The repeat becomes yearly, the
            // end date collapses to the start date, and both times are fixed at 0900, whatever the
            // event's own times and rule.
            calScModel.repeatType = RepeatTypeEnum.YEAR.getName();
            calScModel.rdate = eventModel.recurrenceDate;
            calScModel.startTime = "0900";
            calScModel.endTime = "0900";
            calScModel.endDate = calScModel.startDate;
        }

        // 3. API 호출
        if (calendarModel.getAccountType().equals("myduty")) {
            // Only myduty calendars reach this branch; any other type returns with no request and
            // no callback. A null or empty account id shows a toast with the CAL-ACC-ID code
            // instead of calling the API.
            if (accountId == null || accountId.isEmpty()) {
                ToastUtils.showToast(context, String.format("[ERR:CAL-ACC-ID]\n%s", context.getString(R.string.schedule_error_failed_to_change_schedule)));
            } else {
                // add returns right after sending; local state changes only later, in
                // calendarScheduleApiCallback.
                CalendarScheduleApi.add(UserDataManager.getInstance().getUserModel().getUserId(), calScModel, calendarScheduleApiCallback);
            }
        }
    }

    /**
     * 일정 삭제 요청 ( 반복일정 모두 삭제 )
     *
     * @param eventId eventId
     */
    public static void delete(String eventId, final String calendarId) {
        final CalendarManager calendarManager = CalendarManager.getInstance();
        // The server id comes from CalendarManager's event-to-schedule mapping; when it is null or
        // empty, delete returns and sends nothing.
        String scheduleId = calendarManager.getScheduleId(eventId);
        if (scheduleId == null || scheduleId.isEmpty()) {
            return;
        }

        // This callback ignores the response body; reaching onDeliverResponse is treated as
        // success.
        ApiCallback<String> apiCallback = new ApiCallback<String>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(String str) {
                // The mapping is removed first, so later update or delete calls for this event
                // find no schedule id. The local event is deleted only when calendarId names a
                // myduty calendar.
                calendarManager.removeScheduleId(eventId);
                CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(calendarId);
                if (calendarModel.getAccountType().equals("myduty")) {
                    // 마이듀티 이벤트 반영
                    calendarManager.deleteMyDutyEvent(eventId);
                    return;
                }
            }
        };


        // 3. API 호출
        CalendarScheduleApi.delete(UserDataManager.getInstance().getUserModel().getUserId(), scheduleId, apiCallback);
    }

    /**
     * 일정 삭제 요청 ( 일정 1개 삭제 )
     *
     * @param scheduleId scheduleId
     * @param scheduleDatePlain scheduleDatePlain
     */
    public static void deleteOne(String scheduleId, String scheduleDatePlain) {
        // Same as the three-argument form with no result callback, so the outcome is never
        // reported to the caller.
        deleteOne(scheduleId, scheduleDatePlain, null);
    }

    /**
     * 일정 수정 요청
     *
     * @param eventModel eventModel
     * @param eventId eventId
     * @param reminders reminders
     * @param calendarId calendarId
     * @param originalCalendarId originalCalendarId
     * @param localScheduleEndMillis localScheduleEndMillis
     * @param resultCallback resultCallback
     */
    public static void update(final EventModel eventModel, String eventId, List<EventReminderModel> reminders, final String calendarId, final String originalCalendarId, long localScheduleEndMillis, @Nullable final ResultCallback resultCallback) {
        // Passes null as the adjusted start date, which applyScheduleUpdate hands straight to
        // CalendarScheduleModel.build.
        applyScheduleUpdate(eventModel, eventId, reminders, calendarId, originalCalendarId, localScheduleEndMillis, null, resultCallback);
    }

    /**
     * Builds the changed schedule, sends it under the event's stored schedule id, and reconciles
     * local state when the server answers. resultCallback, if given, gets true after a local
     * change, or false when either calendar cannot be resolved.
     */
    private static void applyScheduleUpdate(final EventModel eventModel, final String eventId, List<EventReminderModel> reminders, final String calendarId, final String originalCalendarId, long localScheduleEndMillis, String adjustedStartDate, @Nullable final ResultCallback resultCallback) {
        final CalendarManager calendarManager = CalendarManager.getInstance();
        // Captured before the request. The callback reads this instance for the new calendar but
        // re-reads UserDataManager for the original one.
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // Unlike the other callbacks in this class, this one keeps ApiCallback's default
        // isMustCallbackUi and isUseNetworkErrorDialog.
        ApiCallback<CalendarScheduleModel> calendarScheduleApiCallback = new ApiCallback<CalendarScheduleModel>() {
            @Override
            public void onDeliverResponse(CalendarScheduleModel calendarScheduleModel) {
                CalendarModel originalCalendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(originalCalendarId);
                CalendarModel newCalendarModel = myDutyModel.getCalendarModelByCalendarAccountId(calendarScheduleModel.calendarAccountId);
                // The original calendar is found by originalCalendarId and the new one by the
                // account id in the response. If either is missing, nothing local changes and the
                // caller gets false.
                if (originalCalendarModel == null || newCalendarModel == null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    return;
                }
                // A move between calendars where either side is myduty is handled as remove plus
                // add. Moving myduty to another type deletes the local myduty event and maps the
                // event to the returned schedule id; moving into myduty adds a local event from
                // the response.
                if (!originalCalendarId.equals(calendarId) && (originalCalendarModel.getAccountType().equals("myduty") || newCalendarModel.getAccountType().equals("myduty"))) {
                    // 구글 <-> 마이듀티 변경 시에는 기존 일정을 삭제하고 신규로 등록
                    calendarManager.removeScheduleId(eventId);

                    if (newCalendarModel.getAccountType().equals("myduty")) {
                        calendarManager.addMyDutyEvent(calendarScheduleModel, newCalendarModel);
                    } else {
                        // 기존 이벤트 삭제
                        calendarManager.deleteMyDutyEvent(eventId);
                        // 구글 새로운 일정추가
                        calendarManager.putScheduleId(eventModel, calendarScheduleModel.scheduleId);
                    }
                } else {
                    // 일정변경 허용
                    if (newCalendarModel.getAccountType().equals("myduty")) {
                        // 마이듀티 이벤트 반영
                        calendarManager.updateMyDutyEvent(calendarScheduleModel, newCalendarModel);
                    } else {
                        // Same-calendar edits, and moves between two non-myduty calendars,
                        // re-store the returned schedule id and then refresh the myduty instance
                        // events.
                        calendarManager.putScheduleId(eventModel, calendarScheduleModel.scheduleId); // 변하지 않음
                        calendarManager.refreshMyDutyInstanceEvents();
                    }
                }

                // true is reported only after one of the branches above has applied its local
                // change.
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }
        };

        // 임시로 시간,장소 만들기, 이름과,
        String reminder = AlarmTypeEnum.NONE.getName();
        // Uses the reminders argument rather than eventModel.reminders; only the first entry's
        // minutes are sent.
        if (!reminders.isEmpty()) {
            reminder = AlarmTypeEnum.getNameByLocalReminder(reminders.get(0).minutes);
        }
        String repeatSchedule = RepeatTypeEnum.NONE.getName();
        if (eventModel.recurrenceRule != null) {
            repeatSchedule = RepeatTypeEnum.getNameByLocalRecurrenceRule(eventModel.recurrenceRule);
        }

        PlaceModel placeModel = myDutyModel.getPlaceModel(eventModel.eventId);
        if (placeModel == null) {
            placeModel = eventModel.getPlaceModel();
        }

        // calendarId must resolve to a calendar, since its account id is read without a null
        // check.
        CalendarModel calendarModel = myDutyModel.getCalendarModel(calendarId);

        String accountId = calendarModel.getCalendarAccountId();
        TimeZone timeZone = TimeZone.getDefault();
        if (eventModel.allDay) {
            timeZone = TimeZone.getTimeZone("UTC");
        }

        // The end date and time come from localScheduleEndMillis as given, and adjustedStartDate
        // is passed as the last build argument (null when called from update).
        CalendarScheduleModel calScModel = CalendarScheduleModel.build(
                accountId,
                eventModel.title,
                DateTimeUtils.getYyyyMMddPlain(timeZone, eventModel.dtstart),
                DateTimeUtils.getHHmmPlain(timeZone, eventModel.dtstart),
                DateTimeUtils.getYyyyMMddPlain(timeZone, localScheduleEndMillis),
                DateTimeUtils.getHHmmPlain(timeZone, localScheduleEndMillis),
                eventModel.allDay,
                reminder,
                repeatSchedule,
                eventModel.recurrenceRule,
                eventModel.description,
                placeModel.placeName,
                placeModel.placeAddress,
                adjustedStartDate
        );
        calScModel.colorId = eventModel.colorId;

        // 일정 ID 구함
        String scheduleId = calendarManager.getScheduleId(eventId);
        // Without a stored schedule id the method returns before sending, and resultCallback is
        // never called, so a caller waiting on it gets no answer.
        if (scheduleId == null) {
            return;
        }
        // 1-1. API 호출 데이터 생성
        calScModel.scheduleId = scheduleId;

        if (placeModel.position != null) {
            calScModel.location.latitude = Double.toString(placeModel.position.latitude);
            calScModel.location.longitude = Double.toString(placeModel.position.longitude);
        }

        // 2. API 호출
        CalendarScheduleApi.update(UserDataManager.getInstance().getUserModel().getUserId(), calScModel, calendarScheduleApiCallback);
    }

    /**
     * 일정 삭제 요청 ( 일정 1개 삭제 )
     *
     * @param scheduleId scheduleId
     * @param scheduleDatePlain scheduleDatePlain
     * @param resultCallback resultCallback
     */
    public static void deleteOne(String scheduleId, final String scheduleDatePlain, @Nullable final ResultCallback resultCallback) {
        // The schedule the server returns is applied via updateMyDutyEvent, not as a deletion. A
        // null response or an unknown account id reports false.
        ApiCallback<CalendarScheduleModel> calendarScheduleApiCallback = new ApiCallback<CalendarScheduleModel>() {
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
                if (calendarScheduleModel == null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }

                    return;
                }

                CalendarModel newCalendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModelByCalendarAccountId(calendarScheduleModel.calendarAccountId);
                if (newCalendarModel == null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    return;
                }

                // 마이듀티 이벤트 반영
                CalendarManager.getInstance().updateMyDutyEvent(calendarScheduleModel, newCalendarModel);

                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }
        };

        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        // The yyyyMMdd string is split into numbers and sent as separate parts. Month 3 and day 7
        // become "03" and "07", while the year goes through Integer.toString without padding.
        YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(scheduleDatePlain);

        CalendarScheduleApi.deleteOne(userId,
                scheduleId,
                Integer.toString(yyyyMMddModel.year),
                String.format("%02d", yyyyMMddModel.month),
                String.format("%02d", yyyyMMddModel.day),
                calendarScheduleApiCallback);
    }
}
