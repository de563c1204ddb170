/*
 * Maps the two-letter weekday codes of iCalendar recurrence rules to day numbers, 1 for SU through
 * 7 for SA, the same numbering java.util.Calendar uses, with lookups in both directions.
 */
package kr.dralaria.myduty.enums;

public enum RecurrenceRuleDayEnum {

	SU("SU", 1),
	MO("MO", 2),
	TU("TU", 3),
	WE("WE", 4),
	TH("TH", 5),
	FR("FR", 6),
	SA("SA", 7);

	private final String name;
	private final int index;

	private RecurrenceRuleDayEnum(String name, int index) {
		this.name = name;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public static RecurrenceRuleDayEnum getRecurrenceRuleDayEnumByName(String targetName) {
		for (RecurrenceRuleDayEnum rrde : RecurrenceRuleDayEnum.values()) {
			if (rrde.getName().equals(targetName)) {
				return rrde;
			}
		}

		return null;
	}

	/**
	 * Any index outside 1 to 7 gives null.
	 */
	public static String getNameByIndex(int targetIndex) {
		for (RecurrenceRuleDayEnum rrde : RecurrenceRuleDayEnum.values()) {
			if (rrde.getIndex() == targetIndex) {
				return rrde.getName();
			}
		}

		return null;
	}
}
