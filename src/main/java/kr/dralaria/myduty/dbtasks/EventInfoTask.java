/*
 * Loads, saves and deletes one user's serialized calendars, events and calendar visibility states,
 * moving them between a Realm row keyed by userId and the CalendarManager singleton. read runs
 * synchronously and pushes the three stored strings into the manager. update writes the manager's
 * current strings back to the row, and delete removes all of the user's rows, both as asynchronous
 * transactions. Each call opens and closes its own Realm instance, so no Realm is shared between
 * calls.
 */
package kr.dralaria.myduty.dbtasks;

import androidx.annotation.NonNull;

import io.realm.Realm;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbmodels.DB_EventInfoModel;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.DatabaseManager;

/**
 * 이벤트 관련 데이터를 업데이트, 삭제, 읽기를 실행한다.
 */
public class EventInfoTask {

    /**
     * 특정 사용자 이벤트 데이터를 삭제한다.
     * @param userId   대상 사용자 고유 번호
     */
    public static void delete(final String userId) {
        DebugLog.log("EventInfoTask | delete");

        final Realm realm = DatabaseManager.getInstance().getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inside execute, this realm parameter is the background instance supplied by
                // Realm and hides the outer variable. Every row matching userId is removed, and an
                // empty match is a no-op.
                realm.where(DB_EventInfoModel.class).equalTo("userId", userId).findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                DebugLog.log("EventInfoTask | delete | onSuccess");
                // Closing here instead of right after executeTransactionAsync returns keeps the
                // caller's instance alive until the background transaction has finished.
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                DebugLog.log("EventInfoTask | delete | onError | msg : " + e.getMessage());
                realm.close();
            }
        });
    }

    /**
     * 특정 사용자 이벤트 데이터를 읽어옵니다.
     */
    public static void read(final String userId) {
        DebugLog.log("EventInfoTask | read | BEGIN");

        Realm realm = DatabaseManager.getInstance().getRealm();
        DB_EventInfoModel eventInfoModel = realm.where(DB_EventInfoModel.class).equalTo("userId", userId).findFirst();

        // A user with no saved row leaves the CalendarManager maps unchanged.
        if (eventInfoModel == null) {
            realm.close();
            return;
        }

        // 실 데이터로 갱신.
        CalendarManager calendarManager = CalendarManager.getInstance();

        // All three setters must run before realm.close(), because the getters read from a managed
        // object that becomes unreadable once its Realm is closed.
        calendarManager.setCalendarModelMap(eventInfoModel.getSerializedCalendars());
        calendarManager.setEventModelMap(eventInfoModel.getSerializedEvents());
        calendarManager.setCalendarVisibleStateMap(eventInfoModel.getSerializedCalendarVisibleStates());

        realm.close();

        DebugLog.log("EventInfoTask | read | END");
    }

    /**
     * 특정 사용자 이벤트 데이터를 DB에 갱신합니다.
     */
    public static void update(final String userId) {
        DebugLog.log("EventInfoTask | update");

        Realm realm = DatabaseManager.getInstance().getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                DB_EventInfoModel eventInfoModel = realm.where(DB_EventInfoModel.class).equalTo("userId", userId).findFirst();

                if (eventInfoModel == null) {
                    // Creates the row with userId as its primary key the first time this user is
                    // saved. Later updates rewrite the same row.
                    eventInfoModel = realm.createObject(DB_EventInfoModel.class, userId);
                }

                CalendarManager calendarManager = CalendarManager.getInstance();

                // The manager's strings are read when the transaction executes on the background
                // thread, so they capture its state at that moment, not at the moment update was
                // called.
                eventInfoModel.setSerializedCalendars(calendarManager.getCalendarModelString());
                eventInfoModel.setSerializedEvents(calendarManager.getEventModelString());
                eventInfoModel.setSerializedCalendarVisibleStates(calendarManager.getCalendarVisibleStateString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                DebugLog.log("EventInfoTask | update | onSuccess");
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                DebugLog.log("EventInfoTask | update | onError | msg : " + e.getMessage());
                realm.close();
            }
        });
    }
}
