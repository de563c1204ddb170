/*
 * Maps reminder offsets in minutes to and from short tags such as "10m", with NONE (-1) meaning no
 * alarm and JUSTAT (0) meaning at the start time. getNameByLocalReminder writes tags and
 * getAlarmMinuteByName parses them back.
 */
package kr.dralaria.api.enums;

public enum AlarmTypeEnum {

    NONE("NONE", -1),
    JUST_AT("JUSTAT", 0),
    BEFORE_5M("5m", 5),
    BEFORE_10M("10m", 10),
    BEFORE_15M("15m", 15),
    BEFORE_30M("30m", 30),
    BEFORE_1H("1h", 60);

    AlarmTypeEnum(String name, int minutes) {
        this.name = name;
        this.minutes = minutes;
    }

    public static final int VALUE_NONE = -1;
    public static final int VALUE_JUST_AT = 0;
    public static final int VALUE_30MIN = 30;
    public static final int VALUE_1HOUR = 60;
    public static final int VALUE_10MIN = 10;
    public static final int VALUE_15MIN = 15;

    /**
     * Tag string, distinct from the constant's name(): BEFORE_5M has name() "BEFORE_5M" but
     * getName() "5m".
     */
    private String name;
    private int minutes;

    /**
     * Inverse of getNameByLocalReminder. Anything other than the NONE or JUSTAT names must be
     * digits plus one trailing unit character: "30m" gives 30, "1h" gives 60. A null name throws.
     */
    public static int getAlarmMinuteByName(String name) {
        if (name.equals(NONE.getName())) {
            return NONE.getMinutes();
        } else if (name.equals(JUST_AT.getName())) {
            return JUST_AT.getMinutes();
        } else {
            int value = Integer.parseInt(name.substring(0, name.length() - 1));
            return name.endsWith("h") ? value * 60 : value;
        }
    }

    /**
     * Every positive value is written in minutes, so 60 gives "60m", not "1h";
     * getAlarmMinuteByName("60m") still returns 60, so the round trip holds. Any negative value
     * gives "NONE".
     */
    public static String getNameByLocalReminder(int minutes) {
        if (minutes > 0) {
            return minutes + "m";
        } else if (minutes == 0) {
            return JUST_AT.getName();
        } else {
            return NONE.getName();
        }
    }

    public int getMinutes() {
        return minutes;
    }

    public String  getName() {
        return name;
    }
}
