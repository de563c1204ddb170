/*
 * Stores, once per user, a tag and a recent color id, each kept as one serialized string. Realm
 * persists the object, and the accessors only read and write the fields.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DB_BririNexDataModel extends RealmObject {
    /**
     * As the primary key, userId allows only one stored object per user.
     */
    @PrimaryKey
    private String userId;
    private String serializedTag;
    private String serializedRecentColorId;

    public String getSerializedRecentColorId() {
        return serializedRecentColorId;
    }

    public void setSerializedRecentColorId(String serializedRecentColorId) {
        this.serializedRecentColorId = serializedRecentColorId;
    }

    public String getSerializedTag() {
        return serializedTag;
    }

    public void setSerializedTag(String serializedTag) {
        this.serializedTag = serializedTag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
