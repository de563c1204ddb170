/*
 * Lists the selectable screen colors, each as an int color plus a color resource, and converts a
 * stored decimal string back to a constant.
 */
package kr.dralaria.myduty.enums;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.AndroidUtils;

public enum ScreenColorEnum {

	SoftRed(-31625, R.color.screen_color_soft_red),
	FreshBlue(-10635024, R.color.screen_color_fresh_blue),
	Green(-16727694, R.color.screen_color_green),
	NavyBlue(-13485494, R.color.screen_color_navy_blue),
	Brown(-10597060, R.color.screen_color_brown);

	@ColorInt
	private final int color;

	@ColorRes
	private final int colorRes;

	ScreenColorEnum(@ColorInt int color, @ColorRes int colorRes) {
		this.color = color;
		this.colorRes = colorRes;
	}

	/**
	 * Null, empty or non-numeric input falls back to SoftRed, but a number matching no constant
	 * returns null, so callers must handle both outcomes. getColorString writes the decimal form
	 * compared here, e.g. SoftRed gives "-31625".
	 */
	public static ScreenColorEnum getScreenColorEnumByColorString(String colorString) {
		if (colorString == null || colorString.isEmpty()) {
			return ScreenColorEnum.SoftRed;
		}

		if (!AndroidUtils.isNumeric(colorString)) {
			return ScreenColorEnum.SoftRed;
		}

		int color = Integer.parseInt(colorString);

		for (ScreenColorEnum ldce : ScreenColorEnum.values()) {
			if (ldce.getColor() == color) {
				return ldce;
			}
		}

		return null;
	}

	public int getColor() {
		return color;
	}

	@ColorRes
	public int getColorRes() {
		return colorRes;
	}

	public String getColorString() {
		return String.valueOf(color);
	}

	@Override
	public String toString() {
		switch (this) {
			case SoftRed:
				return "SoftRed";
			case FreshBlue:
				return "FreshBlue";
			case Green:
				return "Green";
			case NavyBlue:
				return "NavyBlue";
			case Brown:
				return "Brown";
			default:
				return "SoftRed";
		}
	}
}
