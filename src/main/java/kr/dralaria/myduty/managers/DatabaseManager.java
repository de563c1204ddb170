/*
 * Configures Realm once and forwards per-user reads, writes and deletes to the task classes.
 * initialize() must run before getInstance(); otherwise getInstance() throws
 * IllegalStateException. The constructor installs a default configuration, so
 * Realm.getDefaultInstance(), as used by getRealm(), opens the versioned database with its
 * migration.
 */
package kr.dralaria.myduty.managers;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbtasks.BririNexDataTask;
import kr.dralaria.myduty.dbtasks.EventInfoTask;
import kr.dralaria.myduty.dbtasks.MyDutyCalendarModelTask;
import kr.dralaria.myduty.dbtasks.MyDutyModelTask;
import kr.dralaria.myduty.dbtasks.StickerDataTask;
import kr.dralaria.myduty.dbtasks.UserModelTask;
import kr.dralaria.myduty.misc.DbMigration;
import kr.dralaria.myduty.models.MyDutyCalendarModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Realm 설정과 사용자별 Data 읽기, 쓰기, 삭제를 담당한다.
 */
public class DatabaseManager {
	/**
	 * The Realm schema version. Each model schema change needs a higher value and a matching step
	 * in DbMigration. Realm runs that migration for databases stored with an older version.
	 */
	public static final long DB_VERSION = 22;
	public static final String KEY_USER_ID = "userId";

	private static DatabaseManager INSTANCE;

	public static DatabaseManager getInstance() {
		if (INSTANCE == null)
			ManagerInitializer.onNotInitialized(DatabaseManager.class);
		return INSTANCE;
	}

	public static void initialize(Context context) {
		INSTANCE = new DatabaseManager(context);
	}

	private DatabaseManager(Context context) {
		DebugLog.log(this, "Latest DB Version : " + DB_VERSION);

		// Realm.init must run before a RealmConfiguration is built.
		Realm.init(context);

		RealmConfiguration config = new RealmConfiguration.Builder()
				.schemaVersion(DB_VERSION)
				.migration(new DbMigration())
				.build();
		Realm.setDefaultConfiguration(config);
	}

	/**
	 * Deletes the user's records through each of the six task classes, one after another.
	 */
	public void deleteAll(String userId) {
		MyDutyModelTask.delete(userId);
		UserModelTask.delete(userId);
		MyDutyCalendarModelTask.delete(userId);
		EventInfoTask.delete(userId);
		StickerDataTask.delete(userId);
		BririNexDataTask.delete(userId);
	}

	/**
	 * Each call returns a Realm instance for the current thread, which the caller must close.
	 */
	public Realm getRealm() {
		return Realm.getDefaultInstance();
	}

	/**
	 * The void read and update methods return nothing here; what they load or store is decided
	 * inside the task classes.
	 */
	public void readBririNexData(String userId) {
		BririNexDataTask.read(userId);
	}

	public void readEventInfo(String userId) {
		EventInfoTask.read(userId);
	}

	public MyDutyCalendarModel readMyDutyCalendarModel(String userId) {
		return MyDutyCalendarModelTask.read(userId);
	}

	public MyDutyModel readMyDutyModel(String userId) {
		return MyDutyModelTask.read(userId);
	}

	public void readStickerData(String userId) {
		StickerDataTask.read(userId);
	}

	public UserModel readUserModel(String userId) {
		return UserModelTask.read(userId);
	}

	public void updateBririNexData(String userId) {
		BririNexDataTask.update(userId);
	}

	public void updateEventInfo(String userId) {
		EventInfoTask.update(userId);
	}

	public void updateMyDutyCalendarModel(String userId, MyDutyCalendarModel myDutyCalendarModel) {
		MyDutyCalendarModelTask.update(userId, myDutyCalendarModel);
	}

	public void updateMyDutyModel(String userId, MyDutyModel myDutyModel) {
		MyDutyModelTask.update(userId, myDutyModel);
	}

	public void updateStickerData(String userId) {
		StickerDataTask.update(userId);
	}

	public void updateUserModel(String userId, UserModel user) {
		UserModelTask.update(userId, user);
	}
}
