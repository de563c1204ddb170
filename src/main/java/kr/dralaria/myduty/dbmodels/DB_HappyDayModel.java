/*
 * Realm persists these yearly day counts per user. Each count is stored both as an int and as a
 * float, in separate fields that are set independently, and userId must be non-null.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class DB_HappyDayModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String year;
    @Getter @Setter private int totalDays;
    @Getter @Setter private float totalDaysDecimal;
    @Getter @Setter private int remainDays;
    @Getter @Setter private float remainDaysDecimal;
}
