/*
 * Realm record keyed by userId that stores one user's sticker data and recently used sticker ids
 * as serialized strings; the accessors only store and return these strings and never parse or
 * check them.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DB_StickerDataModel extends RealmObject {
    /**
     * key값
     */
    @PrimaryKey
    private String userId;

    /**
     * 직렬화된 stickerData 배열입니다.
     */
    private String serializedStickerData;

    /**
     * 직렬화된 recentStickerId 배열입니다.
     */
    private String serializedRecentStickerId;

    public String getUserId() {
        return userId;
    }

    /**
     * userId is the primary key, so set it before the object is added to Realm.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSerializedStickerData() {
        return serializedStickerData;
    }

    public void setSerializedStickerData(String serializedStickerData) {
        this.serializedStickerData = serializedStickerData;
    }

    public String getSerializedRecentStickerId() {
        return serializedRecentStickerId;
    }

    public void setSerializedRecentStickerId(String serializedRecentStickerId) {
        this.serializedRecentStickerId = serializedRecentStickerId;
    }
}
