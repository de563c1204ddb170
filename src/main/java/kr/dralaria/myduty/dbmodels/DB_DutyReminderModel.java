package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

/**
 * The old stored form of a duty's DutyReminderModel, linked from DB_DutyModel; duties now keep
 * the reminder as a string. Its rows are only deleted with the user's duties.
 */
public class DB_DutyReminderModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String dutyId;
    @Getter @Setter private int minutes;
    @Getter @Setter private int alarmHour;
    @Getter @Setter private int alarmMinute;
    @Getter @Setter private int snoozeMinutes;
    @Getter @Setter private String memo;
    @Getter @Setter private String soundPath;
    @Getter @Setter private String soundName;
    @Getter @Setter private int volume;
    @Getter @Setter private boolean withVibration;
    @Getter @Setter private boolean withTTS;
}
