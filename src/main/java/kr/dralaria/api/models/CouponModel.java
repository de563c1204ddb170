/*
 * Holds one coupon, either read by Gson from a coupon response or built by the constructor, with
 * read-only access to its fields.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion coupon, from a coupon link or from the coupon lookup (users/{userId}/coupons/{slug}).
 */
public class CouponModel {
	@SerializedName("title")
	private String title;
	@SerializedName("code")
	private String code;
	@SerializedName("name")
	private String name;
	@SerializedName("platform")
	private String platform;
	@SerializedName("appId")
	private String appId;

	/**
	 * Arguments follow the field order, title first. Since all five are strings, swapping code and
	 * name would still compile.
	 */
	public CouponModel(String title, String code, String name, String platform, String appId) {
		this.title = title;
		this.code = code;
		this.name = name;
		this.platform = platform;
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTitle() {
		return title;
	}
}
