/*
 * Realm persists this text content tied to a user; userId is @Required and so may not be null.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class DB_HamsterModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String content;
}
