/*
 * Persists one settings record per user id in Realm together with its duty, calendar and place
 * child rows, and rebuilds plain models from them. Child rows are tagged with the user id so that
 * delete and update can find and remove them by query before anything is written again. update and
 * delete run as asynchronous transactions and close their Realm only in the outcome callbacks,
 * while read runs synchronously. Duty models travel through the DutyManager singleton rather than
 * through MyDutyModel: read replaces that manager's list, and update saves whatever list the
 * manager holds at that moment.
 */
package kr.dralaria.myduty.dbtasks;

import android.graphics.Color;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbmodels.DB_CalendarModel;
import kr.dralaria.myduty.dbmodels.DB_DutyModel;
import kr.dralaria.myduty.dbmodels.DB_DutyReminderModel;
import kr.dralaria.myduty.dbmodels.DB_MyDutyModel;
import kr.dralaria.myduty.dbmodels.DB_PlaceModel;
import kr.dralaria.myduty.enums.CalendarColorEnum;
import kr.dralaria.myduty.enums.LegacyDutyColorEnum;
import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.PlaceModel;

public class MyDutyModelTask {
    /**
     * Accepts only '#' followed by exactly 6 or 8 hex digits, e.g. "#FF8800" or "#80FF8800";
     * shorter forms such as "#F80" and color names such as "red" are rejected before reaching
     * Color.parseColor.
     */
    private static final Pattern HEX_COLOR_PATTERN = Pattern.compile(
            "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    public static void delete(final String userId) {
        Realm realm = DatabaseManager.getInstance().getRealm();
        // All five row types are removed for the user in one transaction, so either every deletion
        // takes effect or, on error, none of them is kept.
        realm.executeTransactionAsync(r -> {
			r.where(DB_MyDutyModel.class)
                    .equalTo("userId", userId)
                    .findAll()
                    .deleteAllFromRealm();

            r.where(DB_DutyModel.class)
                    .equalTo("userId", userId)
                    .findAll()
                    .deleteAllFromRealm();

            r.where(DB_DutyReminderModel.class)
                    .equalTo("userId", userId)
                    .findAll()
                    .deleteAllFromRealm();

            r.where(DB_CalendarModel.class)
                    .equalTo("userId", userId)
                    .findAll()
                    .deleteAllFromRealm();

            r.where(DB_PlaceModel.class)
                    .equalTo("userId", userId)
                    .findAll()
                    .deleteAllFromRealm();
        }, () -> {
            DebugLog.log("MyDutyModelTask | delete | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("MyDutyModelTask | delete | onError | msg : " + e.getMessage());
            realm.close();
        });
    }

    /**
     * Turns a stored text color into an int and never throws: null, text not matching the hex
     * pattern, or a parse failure all yield Color.WHITE. Example: " #000000 " is trimmed to
     * "#000000" and returns black, while "000000" without '#' returns white.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static int parseColor(String colorString) {
        if (colorString == null) {
            return Color.WHITE;
        }

        String normalized = colorString.trim();
        // Checking the pattern first keeps Color.parseColor from accepting named colors, so only
        // hex strings get parsed.
        if (!HEX_COLOR_PATTERN.matcher(normalized).matches()) {
            return Color.WHITE;
        }

        // The catch is a last guard, so a malformed value falls back to white instead of failing
        // the whole read.
        try {
            return Color.parseColor(normalized);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }

    /**
     * Must run inside a write transaction. Creates one calendar row per model, tags it with the
     * user id and appends it to the record's list, so the stored order follows the input list
     * order.
     */
    private static void saveCalendarModels(Realm realm, String userId, RealmList<DB_CalendarModel> dbCalendarModelList, ArrayList<CalendarModel> calendarModelList) {
        for (CalendarModel calendarModel : calendarModelList) {
            DB_CalendarModel dbModel = realm.createObject(DB_CalendarModel.class);
            dbModel.setUserId(userId);
            // Null ids and time zones are stored as empty strings; the other fields are copied as
            // they are.
            dbModel.setId(calendarModel.getId() != null ? calendarModel.getId() : "");
            dbModel.setAccountType(calendarModel.getAccountType());
            dbModel.setAccountName(calendarModel.getAccountName());
            dbModel.setDisplayName(calendarModel.getDisplayName());
            dbModel.setAccessLevel(calendarModel.getAccessLevel());
            dbModel.setVisible(calendarModel.getVisible());
            dbModel.setTimeZone(calendarModel.getTimeZone() != null ? calendarModel.getTimeZone() : "");
            dbModel.setOwnerAccount(calendarModel.getOwnerAccount());
            dbModel.setPrimary(calendarModel.isPrimary());
            // The model's color is stored in the color-index field; read maps values 0 to 11
            // through CalendarColorEnum and keeps other values unchanged.
            dbModel.setColorIndex(calendarModel.getColor());
            dbModel.setCalendarAccountId(calendarModel.getCalendarAccountId());
            dbModel.setCustomTag(calendarModel.getCustomTag());
            dbModel.setDefaultCalendar(calendarModel.isDefaultCalendar());
            dbModel.setHolidayCalendar(calendarModel.isHolidayCalendar());
            dbCalendarModelList.add(dbModel);
        }
    }

    /**
     * Each duty becomes a new row. Both colors are written as text via AndroidUtils and read back
     * later through the '#' check or parseColor.
     */
    private static void saveDutyModels(Realm realm, String userId, RealmList<DB_DutyModel> dbDutyModelList, ArrayList<DutyModel> dutyModelList) {
        for (DutyModel dutyModel : dutyModelList) {
            DB_DutyModel dbModel = realm.createObject(DB_DutyModel.class);

            dbModel.setUserId(userId);
            // A null duty unit id is saved as an empty string, so read returns "" rather than null
            // for it.
            dbModel.setDutyUnitId(dutyModel.getDutyUnitId() != null ? dutyModel.getDutyUnitId() : "");
            dbModel.setCustomTag(dutyModel.getCustomTag());
            dbModel.setName(dutyModel.name);
            dbModel.setColor(AndroidUtils.getColorIntToHex(dutyModel.getColor()));
            dbModel.setStartTime(dutyModel.startTime);
            dbModel.setEndTime(dutyModel.endTime);
            dbModel.setAllDay(dutyModel.allDay);
            dbModel.setOffDay(dutyModel.offDay);
            dbModel.setVacation(dutyModel.vacation);
            dbModel.setVacationWeight(dutyModel.getVacationWeight());
            dbModel.setTextColor(AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));
            dbModel.setEnable(dutyModel.enable);
            dbModel.setDefaultDuty(dutyModel.isDefaultDuty());
            dbModel.setSynced(dutyModel.isSynced());
            dbModel.setSortIndex(dutyModel.getSortIndex());
            dbModel.setVisible(dutyModel.isVisible());
            dbModel.setReminderModelString(dutyModel.getReminderModelString());
            dbDutyModelList.add(dbModel);
        }
    }

    /**
     * Iterates the map keys, but each row stores the place's own eventId, which read uses as the
     * new key. The position is stored as Gson JSON of the LatLng.
     */
    private static void savePlaceModels(Realm realm, String userId, RealmList<DB_PlaceModel> dbPlaceModelList,
                                        HashMap<String, PlaceModel> modelHashMap) {
        for (String eventId : modelHashMap.keySet()) {
            PlaceModel placeModel = modelHashMap.get(eventId);

            DB_PlaceModel dbModel = realm.createObject(DB_PlaceModel.class);
            dbModel.setUserId(userId);
            dbModel.setEventId(placeModel.eventId);
            dbModel.setPlaceName(placeModel.placeName);
            dbModel.setPlaceAddress(placeModel.placeAddress);
            dbModel.setPosition(CommonManager.getInstance().getGson().toJson(placeModel.position, LatLng.class));
            dbPlaceModelList.add(dbModel);
        }
    }

	/**
	 * Returns null when the user has no record. Otherwise it rebuilds the duty list and, before
	 * building the rest, hands it to DutyManager, replacing that manager's current list as a side
	 * effect even for callers that only want the returned model. Every value is copied out of
	 * managed objects before the instance is closed at the end.
	 */
	public static MyDutyModel read(final String userId) {
		Realm realm = DatabaseManager.getInstance().getRealm();

		/**
		 * 1. MyDutyModel을 읽는다.
		 */
		DB_MyDutyModel dbModel = realm.where(DB_MyDutyModel.class)
                .equalTo("userId", userId)
                .findFirst();
        if (dbModel == null) {
            realm.close();
            return null;
        }

        /**
         * 2. 근무 데이터를 읽는다.
         */
        List<DutyModel> dutyModelList = new ArrayList<>();
        RealmList<DB_DutyModel> dbDutyModels = dbModel.getDutyModelList();
        for (DB_DutyModel dbDutyModel : dbDutyModels) {
            DutyModel dutyModel = new DutyModel();
            dutyModel.setDutyUnitId(dbDutyModel.getDutyUnitId());
            dutyModel.setCustomTag(dbDutyModel.getCustomTag());
            dutyModel.name = dbDutyModel.getName();

            // Stored colors without '#' are treated as legacy enum names and mapped to their
            // color; anything containing '#' goes straight to Color.parseColor.
            String color = dbDutyModel.getColor();
            if (!color.contains("#")) {
                dutyModel.setColor(LegacyDutyColorEnum.getDutyColorEnumByName(dbDutyModel.getColor()).getColor());
            } else {
                dutyModel.setColor(Color.parseColor(dbDutyModel.getColor()));
            }

            dutyModel.startTime = dbDutyModel.getStartTime();
            dutyModel.endTime = dbDutyModel.getEndTime();
            dutyModel.allDay = dbDutyModel.isAllDay();
            dutyModel.offDay = dbDutyModel.isOffDay();
            dutyModel.vacation = dbDutyModel.isVacation();
            dutyModel.setVacationWeight(dbDutyModel.getVacationWeight());
            // Text colors go through parseColor, so a missing or malformed value becomes white.
            dutyModel.setTextColor(parseColor(dbDutyModel.getTextColor()));
            dutyModel.enable = dbDutyModel.isEnable();
            dutyModel.setDefaultDuty(dbDutyModel.isDefaultDuty());
            dutyModel.setSynced(dbDutyModel.isSynced());
            dutyModel.setSortIndex(dbDutyModel.getSortIndex());
            dutyModel.setVisible(dbDutyModel.isVisible());
            dutyModel.setReminderModel(dbDutyModel.getReminderModelString());
            dutyModelList.add(dutyModel);
        }

        /**
         * Model.duty 데이터를 DutyManager 바인딩
         */
        DutyManager.getInstance().replaceDutyModelList(dutyModelList);

        /**
         * 3. MyDutyMOdel에서 다른 데이터 읽기
         */
        MyDutyModel model = new MyDutyModel();

        // CalendarModel 항목들을 읽는다.
        ArrayList<CalendarModel> calendarModelList = model.getCalendarModelList();
        for (DB_CalendarModel dbCalendarModel : dbModel.getCalendarModelList()) {
            int colorIndex = dbCalendarModel.getColorIndex();
            // Values 0 to 11 are palette indexes and are replaced by their CalendarColorEnum
            // color. For example, 3 becomes the color of entry 3, while -1 or 12 pass through
            // unchanged.
            if (colorIndex >= 0 && colorIndex <= 11) {
                colorIndex = CalendarColorEnum.getCalendarColorEnumByIndex(colorIndex).getColor();
            }

            // The access level is converted with String.valueOf because build takes it as text.
            calendarModelList.add(CalendarModel.build(
                    dbCalendarModel.getId(),
                    dbCalendarModel.getAccountType(),
                    dbCalendarModel.getAccountName(),
                    dbCalendarModel.getDisplayName(),
                    String.valueOf(dbCalendarModel.getAccessLevel()),
                    dbCalendarModel.getVisible(),
                    dbCalendarModel.getTimeZone(),
                    dbCalendarModel.getOwnerAccount(),
                    colorIndex,
                    dbCalendarModel.getCalendarAccountId(),
                    dbCalendarModel.getCustomTag(),
                    dbCalendarModel.isDefaultCalendar(),
                    dbCalendarModel.isHolidayCalendar()
            ));
        }
        model.setSyncMonthlyScheduleModelsMap(dbModel.getSyncMonthlyScheduleModelString());

        // PlaceModel 항목들을 읽는다.
        HashMap<String, PlaceModel> placeModelMap = new HashMap<>();
        for (DB_PlaceModel dbPlaceModel : dbModel.getPlaceModelList()) {
            // The position JSON written by savePlaceModels is turned back into a LatLng with the
            // same shared Gson.
            LatLng position = CommonManager.getInstance().getGson().fromJson(dbPlaceModel.getPosition(), LatLng.class);
            PlaceModel placeModel = PlaceModel.build(dbPlaceModel.getEventId(), dbPlaceModel.getPlaceName(),
                    dbPlaceModel.getPlaceAddress(), position);
            // The map is keyed by each place's eventId; if two rows share an eventId, only the
            // later one is kept.
            placeModelMap.put(placeModel.eventId, placeModel);
        }
        model.setPlaceModelMap(placeModelMap);

        model.setGroupBackgroundTemplateModel(dbModel.getGroupBackgroundTemplateModelString());
        model.setSelectedGroupId(dbModel.getSelectedGroupId());
        model.setHolidayModel(dbModel.getHolidayModelString());
        model.setCompleteFirstUserStep(dbModel.isCompleteFirstUserStep());
        // The screen color string saved by update is matched back to its enum here.
        model.setScreenColorEnum(ScreenColorEnum.getScreenColorEnumByColorString(dbModel.getScreenColor()));
        model.setMemberDutyScheduleUpdateDate(dbModel.getMemberDutyScheduleUpdateDateMapString());
        model.setUpdatedMemberDutySchedule(dbModel.getUpdatedMemberDutyScheduleMapString());
        model.setSetupMembersDutyModel(dbModel.getSetupMembersDutyModelString());
        model.setSetupScreenModel(dbModel.getSetupScreenModelString());
        // The start view is set to CALENDAR on every read, whatever the stored setup screen model
        // held.
        model.getSetupScreenModel().setStartView(StartViewEnum.CALENDAR);
        model.setCountry(dbModel.getCountry());
        model.setAutoVibrateMode(dbModel.isAutoVibrateMode());
        model.setLanguage(dbModel.getLanguage());
        model.setDutyTagEnableMap(dbModel.getDutyTagEnableMapString());

        realm.close();
        DebugLog.log("MyDutyModelTask | read | End!");

        return model;
    }

    /**
     * Writes the user's whole state in one asynchronous transaction. It finds or creates the
     * record, deletes every child row tagged with the user id, then recreates child rows from the
     * current data and overwrites each scalar and JSON-string field. Because child rows are
     * deleted first, repeated updates replace lists rather than append to them.
     */
    public static void update(final String userId, final MyDutyModel model) {
        DebugLog.log("MyDutyModelTask | update | Start!");

        Realm realm = DatabaseManager.getInstance().getRealm();
        realm.executeTransactionAsync(r -> {
			DB_MyDutyModel dbModel = r.where(DB_MyDutyModel.class)
                    .equalTo("userId", userId)
                    .findFirst();
            // A user without a record gets a new one; the user id is set on it below.
            if (dbModel == null) {
                dbModel = r.createObject(DB_MyDutyModel.class);
            }

            // Clear
            RealmResults realmResults = r.where(DB_DutyReminderModel.class)
                    .equalTo("userId", userId)
                    .findAll();
            realmResults.deleteAllFromRealm();

            realmResults = r.where(DB_DutyModel.class)
                    .equalTo("userId", userId)
                    .findAll();
            realmResults.deleteAllFromRealm();

            realmResults = r.where(DB_CalendarModel.class)
                    .equalTo("userId", userId)
                    .findAll();
            realmResults.deleteAllFromRealm();

            realmResults = r.where(DB_PlaceModel.class)
                    .equalTo("userId", userId)
                    .findAll();
            realmResults.deleteAllFromRealm();

            // 회원의 전체 데이터를 설정한다.
            dbModel.setUserId(userId);

            // Duty rows come from DutyManager's current list, not from the model argument. That
            // list should be loaded (for example by read) before update, or the saved duties will
            // be whatever the manager happens to hold.
            saveDutyModels(r, userId, dbModel.getDutyModelList(), DutyManager.getInstance().getDutyModelList());

            saveCalendarModels(r, userId, dbModel.getCalendarModelList(), model.getCalendarModelListSnapshot());
            dbModel.setSyncMonthlyScheduleModelString(model.getSyncMonthlyScheduleModelString());

            savePlaceModels(r, userId, dbModel.getPlaceModelList(), model.getPlaceModelMap());

            dbModel.setGroupBackgroundTemplateModelString(model.getGroupBackgroundTemplateModelString());
            dbModel.setSelectedGroupId(model.getSelectedGroupId());
            dbModel.setHolidayModelString(model.getHolidayModelString());
            dbModel.setCompleteFirstUserStep(model.isCompleteFirstUserStep());
            // Stored as the enum's color string, which read maps back through
            // getScreenColorEnumByColorString.
            dbModel.setScreenColor(model.getScreenColorEnum().getColorString());
            dbModel.setMemberDutyScheduleUpdateDateMapString(model.getMemberDutyScheduleUpdateDateString());
            dbModel.setUpdatedMemberDutyScheduleMapString(model.getUpdatedMemberDutyScheduleString());
            dbModel.setSetupMembersDutyModelString(model.getSetupMembersDutyModelString());
            dbModel.setSetupScreenModelString(model.getSetupScreenModelString());
            dbModel.setCountry(model.getCountry());
            dbModel.setAutoVibrateMode(model.isAutoVibrateMode());
            dbModel.setLanguage(model.getLanguage());
            dbModel.setDutyTagEnableMapString(model.getDutyTagEnableMapString());
        }, () -> {
            DebugLog.log("MyDutyModelTask | update | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("MyDutyModelTask | update | onError | msg : " + e.getMessage());
            realm.close();
        });
    }
}
