package kr.dralaria.api.enums;

import java.util.regex.Pattern;

public enum RepeatTypeEnum {
    NONE("NONE"),
    DAY("DAY"),
    WEEK("WEEK"),
    /**
     * The name starts with a digit and differs from the constant name.
     */
    TWO_WEEKS("2WEEKS"),
    MONTH("MONTH"),
    YEAR("YEAR");

    RepeatTypeEnum(String name) {
        this.name = name;
    }

    private String name;

    /**
     * Checks run in this order on substrings, so a rule containing "DAILY" wins over any later
     * keyword. "INTERVAL=2" matches only when no further digit follows. Any other weekly interval becomes WEEK,
     * and a null rule throws.
     */
    public static String getNameByLocalRecurrenceRule(String recurrenceRuleString) {
        if (recurrenceRuleString.contains("DAILY")) {
            // 매일
            return DAY.getName();
        } else if (recurrenceRuleString.contains("WEEKLY")) {
            if (Pattern.compile("INTERVAL=2(?![0-9])").matcher(recurrenceRuleString).find()) {
                // 2주
                return TWO_WEEKS.getName();
            } else {
                // 매주
                return WEEK.getName();
            }
        } else if (recurrenceRuleString.contains("MONTHLY")) {
            // 매월
            return MONTH.getName();
        } else if (recurrenceRuleString.contains("YEARLY")) {
            // 매년
            return YEAR.getName();
        } else {
            // 없음
            return NONE.getName();
        }
    }

    public String getName() {
        return name;
    }
}
