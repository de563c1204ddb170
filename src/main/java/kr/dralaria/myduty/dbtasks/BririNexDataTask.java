/*
 * Copies one user's serialized tag and recent-color-id strings between a Realm row keyed by userId
 * and the BririNexDataManager singleton. read loads them synchronously on the calling thread.
 * update and delete run as asynchronous Realm transactions. Each method opens its own Realm from
 * DatabaseManager and closes it itself.
 */
package kr.dralaria.myduty.dbtasks;

import io.realm.Realm;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbmodels.DB_BririNexDataModel;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.DatabaseManager;

/**
 * DB와 상호작용하는 Task 입니다.
 */
public class BririNexDataTask {

    /**
     * 특정 사용자 컬러 데이터를 삭제한다.
     * @param userId   대상 사용자 고유 번호
     */
    public static void delete(final String userId) {
        DebugLog.log("BririNexDataTask | delete");

        final Realm realm = DatabaseManager.getInstance().getRealm();
        // The transaction body runs on a background Realm passed in as realm1. The caller's realm
        // stays open until the success or error callback closes it. If no rows match userId, the
        // delete changes nothing.
        realm.executeTransactionAsync(realm1 -> realm1.where(DB_BririNexDataModel.class).equalTo("userId", userId).findAll().deleteAllFromRealm(), () -> {
            DebugLog.log("BririNexDataTask | delete | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("BririNexDataTask | delete | onError | msg : " + e.getMessage());
            realm.close();
        });
    }

    /**
     * 특정 사용자 컬러 정보를 DB로부터 읽어옵니다.
     */
    public static void read(final String userId) {
        DebugLog.log("BririNexDataTask | read | BEGIN");

        Realm realm = DatabaseManager.getInstance().getRealm();
        DB_BririNexDataModel bririNexDataModel = realm.where(DB_BririNexDataModel.class).equalTo("userId", userId).findFirst();

        // With no stored row, the manager keeps whatever values it already holds.
        if (bririNexDataModel == null) {
            realm.close();
            return;
        }

        // 실 데이터로 갱신.
        BririNexDataManager manager = BririNexDataManager.getInstance();

        // Both strings are read from the managed object before the close below, because a managed
        // Realm object can't be read once its Realm is closed.
        manager.setTagString(bririNexDataModel.getSerializedTag());
        manager.setRecentColorIdString(bririNexDataModel.getSerializedRecentColorId());

        realm.close();

        DebugLog.log("BririNexDataTask | read | END");
    }

    /**
     * 특정 사용자 컬러 정보를 DB에 갱신합니다.
     */
    public static void update(final String userId) {
        DebugLog.log("BririNexDataTask | update | BEGIN");

        Realm realm = DatabaseManager.getInstance().getRealm();
        realm.executeTransactionAsync(realm1 -> {
            DB_BririNexDataModel bririNexDataModel = realm1.where(DB_BririNexDataModel.class).equalTo("userId", userId).findFirst();

            if (bririNexDataModel == null) {
                // userId is passed as the primary key value, so a user's first update inserts a
                // row and later updates overwrite that row.
                bririNexDataModel = realm1.createObject(DB_BririNexDataModel.class, userId);
            }

            BririNexDataManager bririNexDataManager = BririNexDataManager.getInstance();

            bririNexDataModel.setSerializedTag(bririNexDataManager.getTagString());
            bririNexDataModel.setSerializedRecentColorId(bririNexDataManager.getRecentColorIdString());

            DebugLog.log("BririNexDataTask | update | END");
        }, () -> {
            DebugLog.log("BririNexDataTask | update | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("BririNexDataTask | update | onError | msg : " + e.getMessage());
            realm.close();
        });
    }
}
