/*
 * Stores one calendar record per user id in Realm and rebuilds it. Each event model is written as
 * a JSON string in a separate string row tagged with the same user id, and the record also keeps a
 * schedule-id map string. update and delete run as asynchronous transactions that close their
 * Realm instance only in the success or error callback. read runs synchronously on the calling
 * thread and copies everything into plain models before closing.
 */
package kr.dralaria.myduty.dbtasks;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Iterator;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbmodels.DB_MyDutyCalendarModel;
import kr.dralaria.myduty.dbmodels.RealmString;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyCalendarModel;

public class MyDutyCalendarModelTask {

	public static void delete(final String userId) {
		DebugLog.log("MyDutyCalendarModelTask | delete | Start");

		Realm realm = DatabaseManager.getInstance().getRealm();
		// Both row types must be removed: string rows are separate objects tagged with the user
		// id, so deleting only the calendar record would leave its event strings behind.
		realm.executeTransactionAsync(r -> {
			RealmResults realmResults = r.where(DB_MyDutyCalendarModel.class)
						.equalTo("userId", userId)
						.findAll();
			realmResults.deleteAllFromRealm();
			r.where(RealmString.class)
					.equalTo("userId", userId)
					.findAll()
					.deleteAllFromRealm();
		}, () -> {
			DebugLog.log("MyDutyCalendarModelTask | delete | onSuccess");
			realm.close();
		}, e -> {
			DebugLog.log("MyDutyCalendarModelTask | delete | onError | msg : " + e.getMessage());
			realm.close();
		});
	}

	/**
	 * Must be called inside an open write transaction, since it creates objects. Each map entry
	 * becomes one new string row holding the event serialized as JSON with the shared Gson,
	 * appended to the given list. The map keys are not stored; read rebuilds the keys from each
	 * event's id.
	 */
	private static void saveEventModelStrings(Realm realm, String userId, RealmList<RealmString> mydutyEventModelStringList, HashMap<String, EventModel> mydutyEventModelMap) {
		Gson gson = CommonManager.getInstance().getGson();

		Iterator iterator = mydutyEventModelMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String)iterator.next();
			EventModel eventModel = (EventModel)mydutyEventModelMap.get(key);

			String eventModelString = gson.toJson(eventModel, EventModel.class);

			RealmString realmString = realm.createObject(RealmString.class);
			realmString.setUserId(userId);
			realmString.setContent(eventModelString);
			mydutyEventModelStringList.add(realmString);
		}
	}

	public static MyDutyCalendarModel read(final String userId) {
		Realm realm = DatabaseManager.getInstance().getRealm();
		DB_MyDutyCalendarModel dbModel = realm.where(DB_MyDutyCalendarModel.class)
				.equalTo("userId", userId)
				.findFirst();
		// With no record for this user, the instance is closed here too, so the early return does
		// not leave it open.
		if (dbModel == null) {
			realm.close();
			return null;
		}

		RealmList<RealmString> realEventModelStringList = dbModel.getMydutyEventModelStringList();
		Gson gson = CommonManager.getInstance().getGson();

		MyDutyCalendarModel model = new MyDutyCalendarModel();
		HashMap<String, EventModel> modelMap = new HashMap<>();
		// Events are keyed by their own id; if two stored strings carry the same id, the later one
		// in the list replaces the earlier.
		for (RealmString realmString : realEventModelStringList) {
			EventModel eventModel = gson.fromJson(realmString.getContent(), EventModel.class);
			modelMap.put(eventModel.id, eventModel);
		}
		model.setMydutyEventModelMap(modelMap);
		model.setScheduleIdByLocalEventIdMap(dbModel.getScheduleIdByLocalEventIdMapString());
		// Closing comes last, after all values are copied out of managed objects, because those
		// become unusable once the instance closes.
		realm.close();
		return model;
	}

	public static void update(final String userId, final MyDutyCalendarModel model) {
		DebugLog.log("MyDutyCalendarModelTask | update");

		Realm realm = DatabaseManager.getInstance().getRealm();
		realm.executeTransactionAsync(r -> {
			DB_MyDutyCalendarModel dbModel = r.where(DB_MyDutyCalendarModel.class)
					.equalTo("userId", userId)
					.findFirst();

			if (dbModel == null) {
				dbModel = r.createObject(DB_MyDutyCalendarModel.class);
			}

			// Old string rows of this user are removed before new ones are written, so repeated
			// updates replace the event list instead of growing it.
			r.where(RealmString.class)
					.equalTo("userId", userId)
					.findAll()
					.deleteAllFromRealm();

			dbModel.setUserId(userId);
			saveEventModelStrings(r, userId, dbModel.getMydutyEventModelStringList(), model.getMydutyEventModelMap());
			dbModel.setScheduleIdByLocalEventIdMapString(model.getScheduleIdByLocalEventIdMapString());
		}, () -> {
			DebugLog.log("MyDutyCalendarModelTask | update | onSuccess");
			realm.close();
		}, e -> {
			DebugLog.log("MyDutyCalendarModelTask | update | OnError");
			realm.close();
		});
	}
}
