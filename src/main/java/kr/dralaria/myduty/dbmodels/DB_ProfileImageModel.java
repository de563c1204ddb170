/*
 * Realm persists metadata for a profile image: its url, file name and types, size, pixel
 * dimensions and registration times. url is @Required, so Realm refuses a null url, and
 * contentSize is held as a String rather than a number.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class DB_ProfileImageModel extends RealmObject {

    @Required @Getter @Setter private String url;
    @Getter @Setter private String fileName;
    @Getter @Setter private String fileType;
    @Getter @Setter private String contentType;
    @Getter @Setter private String contentSize;
    @Getter @Setter private int width;
    @Getter @Setter private int height;
    @Getter @Setter private String registTime;
    @Getter @Setter private String registTimeOfKorea;
}
