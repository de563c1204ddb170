/*
 * Lists three first-run setting steps, each pairing a position with a string resource for its
 * title, which getName resolves to text through a Context.
 */
package kr.dralaria.myduty.enums;

import android.content.Context;

import kr.dralaria.myduty.R;

public enum FirstUserEnum {

	SETTING_HAPPYDAY(0, R.string.setting_happyday_title),
	SETTING_DUTY(1, R.string.setting_duty_title),
	SETTING_MENU_SETTING_INFO(2, R.string.settings);

	/**
	 * Kept by hand to match the constant count and each index, so adding or reordering a constant
	 * means updating these as well.
	 */
	public static final int INDEX_COUNT = 3;
	public static final int INDEX_SETTING_HAPPYDAY = 0;
	public static final int INDEX_SETTING_DUTY = 1;
	public static final int INDEX_SETTING_MENU_SETTING_INFO = 2;

	private int index;
	private int nameResourceId;

	private FirstUserEnum(int index, int nameResourceId) {
		this.index = index;

		this.nameResourceId = nameResourceId;
	}

	public int getIndex() {
		return index;
	}

	public String getName(Context context) {
		return context.getResources().getString(nameResourceId);
	}

	public int getNameResourceId() {
		return nameResourceId;
	}
}
