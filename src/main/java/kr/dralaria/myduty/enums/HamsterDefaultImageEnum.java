/*
 * Maps the file names of twelve built-in hamster images to drawable resources, letting a saved
 * file name be turned back into a bundled image.
 */
package kr.dralaria.myduty.enums;

import kr.dralaria.myduty.R;

public enum HamsterDefaultImageEnum {

	HAMSTER_01("hamster_01.png", R.drawable.hamster_01),
	HAMSTER_02("hamster_02.png", R.drawable.hamster_02),
	HAMSTER_03("hamster_03.png", R.drawable.hamster_03),
	HAMSTER_04("hamster_04.png", R.drawable.hamster_04),
	HAMSTER_05("hamster_05.png", R.drawable.hamster_05),
	HAMSTER_06("hamster_06.png", R.drawable.hamster_06),
	HAMSTER_07("hamster_07.png", R.drawable.hamster_07),
	HAMSTER_08("hamster_08.png", R.drawable.hamster_08),
	HAMSTER_09("hamster_09.png", R.drawable.hamster_09),
	HAMSTER_10("hamster_10.png", R.drawable.hamster_10),
	HAMSTER_11("hamster_11.png", R.drawable.hamster_11),
	HAMSTER_12("hamster_12.png", R.drawable.hamster_12);

	private String filename;
	private int imageResourceId;

	private HamsterDefaultImageEnum(String filename, int imageResourceId) {
		this.filename = filename;
		this.imageResourceId = imageResourceId;
	}

	/**
	 * Scans in declaration order for an exact, case-sensitive match, e.g. "hamster_03.png" yields
	 * HAMSTER_03, while "Hamster_03.png", null or any other name yields null, so callers must
	 * supply their own fallback.
	 */
	public static HamsterDefaultImageEnum getHamsterDefaultImageEnumByFilename(String targetFilename) {
		for (HamsterDefaultImageEnum hdie : values()) {
			if (hdie.getFilename().equals(targetFilename)) {
				return hdie;
			}
		}

		return null;
	}

	public String getFilename() {
		return filename;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}
}
