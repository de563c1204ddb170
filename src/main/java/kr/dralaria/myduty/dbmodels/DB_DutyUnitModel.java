/*
 * Realm persists this as one duty unit belonging to a user, and Lombok generates its accessors.
 * Only userId is @Required, so Realm rejects a null there, while the other fields may stay null or
 * default.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class DB_DutyUnitModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String dutyUnitId;
    @Getter @Setter private String startTime;
    @Getter @Setter private String endTime;
    @Getter @Setter private String title;
    @Getter @Setter private String color;
    @Getter @Setter private String textColor;
    @Getter @Setter private String customTag;
    /**
     * Lombok drops the is prefix on boolean fields, so the accessors are isWholeDay() and
     * setWholeDay(), and the same holds for the next two fields.
     */
    @Getter @Setter private boolean isWholeDay;
    @Getter @Setter private boolean isOffDay;
    @Getter @Setter private boolean isVacation;
    @Getter @Setter private int vacationWeight;
}
