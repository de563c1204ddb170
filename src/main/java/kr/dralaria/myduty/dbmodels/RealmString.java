/*
 * Realm persists this user-linked text content; userId is @Required, while content may be null.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class RealmString extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String content;
}
