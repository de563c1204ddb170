/*
 * Holds, per user, the list of serialized duty-event strings and a serialized map between schedule
 * ids and local event ids, stored as a Realm object. The accessors only pass the list and strings
 * through.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Required;

public class DB_MyDutyCalendarModel extends RealmObject {
    @Required
    private String userId;
    /**
     * Realm lists cannot hold bare Strings here, so each entry is wrapped in RealmString. On a
     * managed object, the getter returns the live stored list.
     */
    private RealmList<RealmString> mydutyEventModelStringList;

    /**
     * Has no getter or setter, so this value cannot be read or changed from outside the class.
     */
    @Deprecated
    private String calendarVisibleStateMapString;
    /**
     * The whole schedule-to-event map is stored as one string, which callers parse and rebuild.
     */
    private String scheduleIdByLocalEventIdMapString;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public RealmList<RealmString> getMydutyEventModelStringList() {
        return mydutyEventModelStringList;
    }

    public void setMydutyEventModelStringList(RealmList<RealmString> mydutyEventModelStringList) {
        this.mydutyEventModelStringList = mydutyEventModelStringList;
    }

    public String getScheduleIdByLocalEventIdMapString() {
        return scheduleIdByLocalEventIdMapString;
    }

    public void setScheduleIdByLocalEventIdMapString(String scheduleIdByLocalEventIdMapString) {
        this.scheduleIdByLocalEventIdMapString = scheduleIdByLocalEventIdMapString;
    }
}
