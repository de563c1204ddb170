/*
 * Maps the file names of ten built-in group images, five backgrounds and five patterns, to their
 * drawable resources, so a stored file name can be shown from app resources.
 */
package kr.dralaria.myduty.enums;

import kr.dralaria.myduty.R;

public enum GroupDefaultImageEnum {

	GROUP_BG_01("group-bg-01.png", R.drawable.def_pic_01),
	GROUP_BG_02("group-bg-02.png", R.drawable.def_pic_02),
	GROUP_BG_03("group-bg-03.png", R.drawable.def_pic_03),
	GROUP_BG_04("group-bg-04.png", R.drawable.def_pic_04),
	GROUP_BG_05("group-bg-05.png", R.drawable.def_pic_05),
	GROUP_PATTERN_01("group-pattern-01.png", R.drawable.def_pt_01),
	GROUP_PATTERN_02("group-pattern-02.png", R.drawable.def_pt_02),
	GROUP_PATTERN_03("group-pattern-03.png", R.drawable.def_pt_03),
	GROUP_PATTERN_04("group-pattern-04.png", R.drawable.def_pt_04),
	GROUP_PATTERN_05("group-pattern-05.png", R.drawable.def_pt_05);

	private String filename;
	private int imageResourceId;

	private GroupDefaultImageEnum(String filename, int imageResourceId) {
		this.filename = filename;
		this.imageResourceId = imageResourceId;
	}

	/**
	 * Compares names exactly and case-sensitively; a name outside the ten, or null, gives null
	 * rather than a default image, so callers need their own fallback.
	 */
	public static GroupDefaultImageEnum getGroupDefaultImageEnum(String targetFilename) {
		for (GroupDefaultImageEnum gdie : values()) {
			if (gdie.getFilename().equals(targetFilename)) {
				return gdie;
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
