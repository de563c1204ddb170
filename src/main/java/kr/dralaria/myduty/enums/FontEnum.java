/*
 * Catalogs bundled fonts, each with a premium flag, a region code, a family name and an asset file
 * name. getFontEnum turns a stored family name back into its constant, and getFilePath then builds
 * the asset-relative path used to load it.
 */
package kr.dralaria.myduty.enums;

import androidx.annotation.Nullable;

public enum FontEnum {

	NanumBarunpen(true, "", "NanumBarunPen", "NanumBarunpenR.otf"),

	MaruBuri(true, "", "MaruBuri", "MaruBuriRegular.otf"),

	Maplestory(true, "", "NexonMapleStory", "Maplestory.otf"),

	Dovemayo(true, "", "DoveMayoMedium", "dovemayo.otf"),
	GmarketSansMedium(true, "", "GmarketSansM", "GmarketSansMedium.otf"),
	TmoneyRoundWindRegular(true, "", "TmoneyRoundWind", "TmoneyRoundWindRegular.otf"),

	WenQuanYiMicroHeiMono(true, FontEnum.TW, "WenQuanYiMicroHeiMono", "WenQuanYiMicroHeiMono.ttf"),
	HanWangYenLight(true, FontEnum.TW, "HanWangYenLight", "HanWangYenLight.ttf"),
	HanWangYanKai(true, FontEnum.TW, "HanWangYanKai", "HanWangYanKai.ttf"),
	NanumBarunGothic(false, FontEnum.KR, "NanumBarunGothic", "NanumBarunGothic.otf"),
	Noto(false, FontEnum.EN, "NotoSans", "NotoSans-Regular.ttf");

	public static final String KR = "KR";
	public static final String EN = "EN";
	public static final String JP = "JP";
	public static final String TW = "TW";

	/**
	 * True for all but NanumBarunGothic and Noto.
	 */
	private boolean premiumFont;
	private String code;
	private String name;
	private String fileName;

	FontEnum(boolean premiumFont, String code, String name, String fileName) {
		this.premiumFont = premiumFont;
		this.code = code;
		this.name = name;
		this.fileName = fileName;
	}

	/**
	 * Matches on getName(), not on the file name, and returns the first hit in declaration order;
	 * an unknown or null fontName yields null, so callers must handle a missing font.
	 */
	@Nullable
	public static FontEnum getFontEnum(String fontName) {
		FontEnum[] fontEnums = values();

		for (FontEnum fontEnum : fontEnums) {
			if (fontEnum.getName().equals(fontName)) {
				return fontEnum;
			}
		}

		return null;
	}

	public String getCode() {
		return code;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Prefixes the fonts folder, e.g. Noto gives "fonts/NotoSans-Regular.ttf".
	 */
	public String getFilePath() {
		return "fonts/" + fileName;
	}

	public String getName() {
		return name;
	}

	public boolean isPremiumFont() {
		return premiumFont;
	}
}
