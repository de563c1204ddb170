package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

/**
 * A stored calendar account of the user (the server's calendar of the app).
 */
public class DB_CalendarAccountModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String calendarAccountId;
    @Getter @Setter private String title;
    @Getter @Setter private String color;
    @Getter @Setter private String customTag;
    @Getter @Setter private boolean isDefaultCalendar;
    @Getter @Setter private boolean isHolidayCalendar;
}
