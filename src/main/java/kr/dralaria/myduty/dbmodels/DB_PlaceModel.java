/*
 * Realm persists a place name, address and position linked to a user and an event id. All of them
 * are plain strings, and only userId may not be null.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class DB_PlaceModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String eventId;
    @Getter @Setter private String placeName;
    @Getter @Setter private String placeAddress;
    @Getter @Setter private String position;
}
