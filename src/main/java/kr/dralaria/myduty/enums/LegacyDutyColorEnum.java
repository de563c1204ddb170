/*
 * Holds the older duty color palette, pairing each int color with a name and an index. The static
 * lookups turn a color string, a name or an int back into a constant, and getBackgroundResourceId
 * then picks its badge drawable. Each lookup falls back to LightNavy when nothing matches instead
 * of returning null.
 */
package kr.dralaria.myduty.enums;

import android.graphics.Color;

import kr.dralaria.myduty.R;

/**
 * @description 글제 색상
 */
public enum LegacyDutyColorEnum {
	LightNavy(-7824165, "LightNavy", 0),
	Emerald(-13772887, "Emerald", 1),
	Green(-8725654, "Green", 2),
	Pink(-881217, "Pink", 3),
	DeepPink(-2068312, "DeepPink", 4),
	Yellow(-1845480, "Yellow", 5),
	LightPurple(-3901460, "LightPurple", 6),
	LightYellowishPink(-1992592, "LightYellowishPink", 7),
	Purple(-7971610, "Purple", 8),
	VeryLightBlue(-11807780, "VeryLightBlue", 9),
	Navy(-10651483, "Navy", 10),
	LightBlack(-10066330, "LightBlack", 11),
	LightPink(-557956, "LightPink", 12),
	LightGray(-4473925, "LightGray", 13),
	PastelMoccasin(-3822452, "PastelMoccasin", 14),
	PastelAntiqueWhite(-4474723, "PastelAntiqueWhite", 15),
	PastelHoneyDew(-5060738, "PastelHoneyDew", 16),
	PastelGray(-6450015, "PastelGray", 17),
	PastelAliceBlue(-7093826, "PastelAliceBlue", 18),
	PastelMistyRose(-1332045, "PastelMistyRose", 19),
	PastelBalloonFlower(-5197868, "PastelBalloonFlower", 20);

	private int color;
	private String name;
	/**
	 * Runs 0 to 20 in declaration order, equal to ordinal(); keep the two in step if constants are
	 * added or moved.
	 */
	private int index;

	private LegacyDutyColorEnum(int color, String name, int index) {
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

	public String getName() {
		return name;
	}

	@Deprecated
	public static LegacyDutyColorEnum getDutyColorEnumByColorString(String colorString) {
		// Color.parseColor throws IllegalArgumentException on text it cannot parse, so a malformed
		// string ends in an exception, not in the LightNavy fallback.
		int color = Color.parseColor(colorString);

		for (LegacyDutyColorEnum ldce : LegacyDutyColorEnum.values()) {
			if (ldce.getColor() == color) {
				return ldce;
			}
		}

		return LegacyDutyColorEnum.LightNavy;
	}

	@Deprecated
	public static LegacyDutyColorEnum getDutyColorEnumByName(String targetName) {
		for (LegacyDutyColorEnum ldce : LegacyDutyColorEnum.values()) {
			if (ldce.getName().equals(targetName)) {
				return ldce;
			}
		}

		return LegacyDutyColorEnum.LightNavy;
	}

	@Deprecated
	public static LegacyDutyColorEnum getDutyColorEnumByRes(int color) {
		for (LegacyDutyColorEnum ldce : LegacyDutyColorEnum.values()) {
			if (ldce.getColor() == color) {
				return ldce;
			}
		}

		return LegacyDutyColorEnum.LightNavy;
	}

	@Deprecated
	public static int getBackgroundResourceId(LegacyDutyColorEnum ldce) {
		switch (ldce) {
			case LightNavy:
				return R.drawable.drawable_duty_badge_light_navy;
			case Emerald:
				return R.drawable.drawable_duty_badge_emerald;
			case Green:
				return R.drawable.drawable_duty_badge_green;
			case Pink:
				return R.drawable.drawable_duty_badge_pink;
			case Yellow:
				return R.drawable.drawable_duty_badge_yellow;
			case LightPurple:
				return R.drawable.drawable_duty_badge_light_purple;
			case LightYellowishPink:
				return R.drawable.drawable_duty_badge_light_yellowish_pink;
			case Purple:
				return R.drawable.drawable_duty_badge_purple;
			case VeryLightBlue:
				return R.drawable.drawable_duty_badge_very_light_blue;
			case Navy:
				return R.drawable.drawable_duty_badge_navy;
			case LightBlack:
				return R.drawable.drawable_duty_badge_light_black;
			case LightPink:
				return R.drawable.drawable_duty_badge_light_pink;
			case LightGray:
				return R.drawable.drawable_duty_badge_light_gray;
			case PastelMoccasin:
				return R.drawable.drawable_duty_badge_pastel_moccasin;
			case PastelAntiqueWhite:
				return R.drawable.drawable_duty_badge_pastel_antique_white;
			case PastelHoneyDew:
				return R.drawable.drawable_duty_badge_pastel_honey_dew;
			case PastelGray:
				return R.drawable.drawable_duty_badge_pastel_gray;
			case PastelAliceBlue:
				return R.drawable.drawable_duty_badge_pastel_alice_blue;
			case PastelMistyRose:
				return R.drawable.drawable_duty_badge_pastel_misty_rose;
			case PastelBalloonFlower:
				return R.drawable.drawable_duty_badge_pastel_balloon_flower;
			case DeepPink:
				return R.drawable.drawable_duty_badge_deep_pink;
			default:
				return R.drawable.drawable_duty_badge_emerald;
		}
	}

	@Override
	public String toString() {
		return "DutyColorEnum";
	}
}
