/*
 * Realm stores each instance as one row, tied to its owner by the required userId, and Lombok
 * writes the accessors.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

/**
 * A stored device of the user.
 */
public class DB_DeviceModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String deviceUniqueId;
    @Getter @Setter private String deviceOSName;
    @Getter @Setter private String deviceOSVersion;
    @Getter @Setter private String devicePushToken;
}
