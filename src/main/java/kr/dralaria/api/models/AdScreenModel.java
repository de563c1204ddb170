/*
 * Gson-mapped holder for one screen's ads: the JSON "screen_id" fills screenId and the "ad" array
 * fills the ads list, and both can also be set directly.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdScreenModel {

	@SerializedName("screen_id")
	private String screenId;

	@SerializedName("ad")
	private List<AdModel> ads;

	/*
	 * getters
	 */
	public List<AdModel> getAds() {
		return ads;
	}

	public String getScreenId() {
		return screenId;
	}

	/*
	 * setters
	 */
	public void setAds(List<AdModel> ad) {
		this.ads = ad;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}
}
