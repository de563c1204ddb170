/*
 * Saves, restores and deletes one user's serialized sticker data and recent sticker ids, moving
 * them between a Realm row keyed by userId and the StickerDataManager singleton. read fills the
 * manager synchronously and then calls verifyStickerData on the loaded data. update and delete run
 * as asynchronous Realm transactions that close the caller's Realm from their success or error
 * callback.
 */
package kr.dralaria.myduty.dbtasks;

import io.realm.Realm;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.dbmodels.DB_StickerDataModel;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.StickerDataManager;

/**
 * 스티커 데이터 관련 DB 작업 수행 태스크입니다.
 */
public class StickerDataTask {

    /**
     * 특정 사용자 스티커 데이터를 삭제한다.
     * @param userId   대상 사용자 고유 번호
     */
    public static void delete(final String userId) {
        DebugLog.log("StickerDataTask | delete");
        final Realm realm = DatabaseManager.getInstance().getRealm();
        // realm1 is the background Realm for the transaction. All rows with this userId are
        // deleted, and no match leaves the store unchanged.
        realm.executeTransactionAsync(realm1 -> realm1.where(DB_StickerDataModel.class).equalTo("userId", userId).findAll().deleteAllFromRealm(), () -> {
            DebugLog.log("StickerDataTask | delete | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("StickerDataTask | delete | onError | msg : " + e.getMessage());
            realm.close();
        });
    }

    /**
     * 특정 사용자 스티커 데이터를 읽어온다.
     * @param userId   대상 사용자 고유 번호
     */
    public static void read(final String userId) {
        DebugLog.log("StickerDataTask | read | BEGIN");

        Realm realm = DatabaseManager.getInstance().getRealm();
        DB_StickerDataModel stickerDataModel = realm.where(DB_StickerDataModel.class).equalTo("userId", userId).findFirst();

        // When nothing is stored for the user, the manager is neither filled nor verified.
        if (stickerDataModel == null) {
            realm.close();
            return;
        }

        // 실 데이터로 갱신.
        StickerDataManager manager = StickerDataManager.getInstance();

        manager.setStickerDataMap(stickerDataModel.getSerializedStickerData());
        manager.setRecentStickerIdString(stickerDataModel.getSerializedRecentStickerId());
        // Verification runs only after both stored values have been loaded, and only when a row
        // exists. It uses the application context from MyDuty.
        manager.verifyStickerData(MyDuty.getInstance().getContext());

        // The close comes after every getter on the managed object, since its data can't be read
        // once the Realm is closed.
        realm.close();

        DebugLog.log("StickerDataTask | read | END");
    }

    /**
     * 특정 사용자 스티커 데이터를 DB에 갱신합니다.
     */
    public static void update(final String userId) {
        DebugLog.log("StickerDataTask | update | BEGIN");

        Realm realm = DatabaseManager.getInstance().getRealm();
        realm.executeTransactionAsync(realm1 -> {
            DB_StickerDataModel stickerDataModel = realm1.where(DB_StickerDataModel.class).equalTo("userId", userId).findFirst();

            if (stickerDataModel == null) {
                // The first update for a user creates the row with userId as its primary key.
                // Later updates overwrite it.
                stickerDataModel = realm1.createObject(DB_StickerDataModel.class, userId);
            }

            StickerDataManager stickerDataManager = StickerDataManager.getInstance();

            // Values are taken from the manager when the background transaction runs, not when
            // update is called.
            stickerDataModel.setSerializedStickerData(stickerDataManager.getStickerDataString());
            stickerDataModel.setSerializedRecentStickerId(stickerDataManager.getRecentStickerIdString());

            DebugLog.log("StickerDataTask | update | END");
        }, () -> {
            DebugLog.log("StickerDataTask | update | onSuccess");
            realm.close();
        }, e -> {
            DebugLog.log("StickerDataTask | update | onError | msg : " + e.getMessage());
            realm.close();
        });
    }
}
