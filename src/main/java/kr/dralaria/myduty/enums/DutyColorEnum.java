/*
 * Defines the palette of duty colors, each constant holding an ARGB color int, a display name and
 * a position. The deprecated static helpers map between those constants and other forms: a badge
 * drawable, a color string, a name string or a raw color int. Every lookup helper that finds no
 * match returns LightNavy rather than null, so callers can't tell a miss from a real LightNavy.
 */
package kr.dralaria.myduty.enums;

import android.graphics.Color;

import kr.dralaria.myduty.R;

/**
 * 근무 컬러 타입 Enum
 *
 */
public enum DutyColorEnum {
	/**
	 * The index runs 0 to 20 in declaration order, so it equals ordinal(); each name string
	 * matches its constant's identifier exactly.
	 */
	LightNavy(0xff889cdb, "LightNavy", 0),
	Emerald(0xff2dd7a9, "Emerald", 1),
	Green(0xff7adb6a, "Green", 2),
	Pink(0xfff28dbf, "Pink", 3),
	DeepPink(0xffe070a8, "DeepPink", 4),
	Yellow(0xffe3d718, "Yellow", 5),
	LightPurple(0xffc477ec, "LightPurple", 6),
	LightYellowishPink(0xffe19870, "LightYellowishPink", 7),
	Purple(0xff865ce6, "Purple", 8),
	VeryLightBlue(0xff4bd3dc, "VeryLightBlue", 9),
	Navy(0xff5d78a5, "Navy", 10),
	LightBlack(0xff666666, "LightBlack", 11),
	LightPink(0xfff77c7c, "LightPink", 12),
	LightGray(0xffbbbbbb, "LightGray", 13),
	PastelMoccasin(0xffc5ac8c, "PastelMoccasin", 14),
	PastelAntiqueWhite(0xffbbb89d, "PastelAntiqueWhite", 15),
	PastelHoneyDew(0xffb2c77e, "PastelHoneyDew", 16),
	PastelGray(0xff9d94a1, "PastelGray", 17),
	PastelAliceBlue(0xff93c1be, "PastelAliceBlue", 18),
	PastelMistyRose(0xffebacb3, "PastelMistyRose", 19),
	PastelBalloonFlower(0xffb0afd4, "PastelBalloonFlower", 20);

	/**
	 * Packed ARGB int, the form used by android.graphics.Color, so it can be compared directly
	 * with the result of Color.parseColor.
	 */
	private int color;
	private String name;
	private int index;

	private DutyColorEnum(int color, String name, int index) {
		this.color = color;
		this.name = name;
		this.index = index;
	}

	public int getColor() {
		return color;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * DutyColorEnum 에 해당하는 배지 drawable 리소스 반환
	 *
	 * @param dutyColorEnum
	 * @return drawable 리소스 id, 해당하는 리소스가 없는 경우 Emerald 배지
	 */
	@Deprecated
	public static int getBackgroundResourceId(DutyColorEnum dutyColorEnum) {
		// Emerald has no case below and relies on this initial value; any constant without a case
		// also keeps the Emerald badge. Passing null makes the enum switch throw
		// NullPointerException.
		int backgroundResId = R.drawable.drawable_duty_badge_emerald;
		switch (dutyColorEnum) {
			case LightNavy:
				backgroundResId = R.drawable.drawable_duty_badge_light_navy;
				break;
			case Green:
				backgroundResId = R.drawable.drawable_duty_badge_green;
				break;
			case Pink:
				backgroundResId = R.drawable.drawable_duty_badge_pink;
				break;
			case DeepPink:
				backgroundResId = R.drawable.drawable_duty_badge_deep_pink;
				break;
			case Yellow:
				backgroundResId = R.drawable.drawable_duty_badge_yellow;
				break;
			case LightPurple:
				backgroundResId = R.drawable.drawable_duty_badge_light_purple;
				break;
			case LightYellowishPink:
				backgroundResId = R.drawable.drawable_duty_badge_light_yellowish_pink;
				break;
			case Purple:
				backgroundResId = R.drawable.drawable_duty_badge_purple;
				break;
			case VeryLightBlue:
				backgroundResId = R.drawable.drawable_duty_badge_very_light_blue;
				break;
			case Navy:
				backgroundResId = R.drawable.drawable_duty_badge_navy;
				break;
			case LightBlack:
				backgroundResId = R.drawable.drawable_duty_badge_light_black;
				break;
			case LightPink:
				backgroundResId = R.drawable.drawable_duty_badge_light_pink;
				break;
			case LightGray:
				backgroundResId = R.drawable.drawable_duty_badge_light_gray;
				break;
			case PastelMoccasin:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_moccasin;
				break;
			case PastelAntiqueWhite:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_antique_white;
				break;
			case PastelHoneyDew:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_honey_dew;
				break;
			case PastelGray:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_gray;
				break;
			case PastelAliceBlue:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_alice_blue;
				break;
			case PastelMistyRose:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_misty_rose;
				break;
			case PastelBalloonFlower:
				backgroundResId = R.drawable.drawable_duty_badge_pastel_balloon_flower;
				break;
			default:
				break;
		}
		return backgroundResId;
	}

	public String getName() {
		return name;
	}

	// @formatter:off
	/**
	 * colorString 의 컬러 값과 매칭되는 DutyColorEnum 반환
	 * 
	 * @param colorString
	 * @return DutyColorEnum, 매칭되는 컬러를 찾지 못한 경우 LightNavy
	 */
	// @formatter:on
	@Deprecated
	public static DutyColorEnum getDutyColorEnumByColorString(String colorString) {
		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
		// anything it can't parse; "#2dd7a9" gets alpha ff, becoming 0xff2dd7a9, which matches
		// Emerald below.
		int color = Color.parseColor(colorString);

		// The scan stops at the first constant with an equal color; all 21 colors are distinct, so
		// at most one can match.
		for (DutyColorEnum dutyColorEnum : DutyColorEnum.values()) {
			if (dutyColorEnum.getColor() == color) {
				return dutyColorEnum;
			}

		}
		return DutyColorEnum.LightNavy;
	}

	// @formatter:off
	/**
	 * Enum Name 과 매칭되는 name 기반 DutyColorEnum 반환
	 * 
	 * @param dutyColorEnumName
	 * @return DutyColorEnum, 매칭되는 컬러를 찾지 못한 경우 LightNavy
	 */
	// @formatter:on
	@Deprecated
	public static DutyColorEnum getDutyColorEnumByName(String dutyColorEnumName) {

		// The comparison is exact and case-sensitive, so "emerald" falls through to LightNavy; a
		// null argument never equals a name and also yields LightNavy.
		for (DutyColorEnum dutyColorEnum : DutyColorEnum.values()) {
			if (dutyColorEnum.getName().equals(dutyColorEnumName)) {
				return dutyColorEnum;
			}

		}
		return DutyColorEnum.LightNavy;
	}

	// @formatter:off
	/**
	 * colorRes 컬러 값과 매칭되는 DutyColorEnum 반환
	 * 
	 * @param colorRes
	 * @return DutyColorEnum, 매칭되는 컬러를 찾지 못한 경우 LightNavy
	 */
	// @formatter:on
	@Deprecated
	public static DutyColorEnum getDutyColorEnumByRes(int colorRes) {

		// colorRes is compared directly with each stored ARGB value, so 0xff7adb6a returns Green
		// and any other int yields LightNavy.
		for (DutyColorEnum dutyColorEnum : DutyColorEnum.values()) {
			if (dutyColorEnum.getColor() == colorRes) {
				return dutyColorEnum;
			}

		}
		return DutyColorEnum.LightNavy;
	}

	@Override
	public String toString() {
		// Every constant prints as the same fixed text, so string concatenation and logs can't
		// tell colors apart; use getName() or name() to identify one.
		return "DutyColorEnum";
	}
}
