/*
 * Names the parameters of an iCalendar recurrence rule and the string values used with FREQ and
 * BYDAY, so rule text can be built or parsed without repeating literals. The BYDAY values repeat
 * the codes in RecurrenceRuleDayEnum.
 */
package kr.dralaria.myduty.enums;

public enum RecurrenceRuleParamEnum {

	FREQ("FREQ"),
	COUNT("COUNT"),
	INTERVAL("INTERVAL"),
	UNTIL("UNTIL"),
	BYSECOND("BYSECOND"),
	BYMINUTE("BYMINUTE"),
	BYHOUR("BYHOUR"),
	BYDAY("BYDAY"),
	BYMONTHDAY("BYMONTHDAY"),
	BYYEARDAY("BYYEARDAY"),
	BYWEEKNO("BYWEEKNO"),
	BYMONTH("BYMONTH"),
	BYSETPOS("BYSETPOS"),
	WKST("WKST");

	/* FREQ Value */
	public static final String FREQ_SENCONDLY = "SECONDLY";
	public static final String FREQ_MINUTELY = "MINUTELY";
	public static final String FREQ_HOURLY = "HOURLY";
	public static final String FREQ_DAILY = "DAILY";
	public static final String FREQ_WEEKLY = "WEEKLY";
	public static final String FREQ_MONTHLY = "MONTHLY";
	public static final String FREQ_YEARLY = "YEARLY";

	/* BYDAY Value */
	public static final String BYDAY_SU = "SU";
	public static final String BYDAY_MO = "MO";
	public static final String BYDAY_TU = "TU";
	public static final String BYDAY_WE = "WE";
	public static final String BYDAY_TH = "TH";
	public static final String BYDAY_FR = "FR";
	public static final String BYDAY_SA = "SA";

	private String name;

	private RecurrenceRuleParamEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Each stored name equals the constant's own name(), but unlike valueOf this returns null
	 * instead of throwing for unknown text; matching is case-sensitive, so "freq" gives null.
	 */
	public static RecurrenceRuleParamEnum getRecurrenceRuleParamEnumByName(String targetName) {
		for (RecurrenceRuleParamEnum rrpe : RecurrenceRuleParamEnum.values()) {
			if (rrpe.getName().equals(targetName)) {
				return rrpe;
			}
		}

		return null;
	}
}
