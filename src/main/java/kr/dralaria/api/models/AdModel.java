package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One ad of a screen: type is an AdTypeEnum name, title an AdStyleEnum name, source the ad unit
 * or image, click the link and callback the path pinged when the ad is shown.
 */
public class AdModel {

	@SerializedName("type")
	private String type;

	@SerializedName("title")
	private String title;

	@SerializedName("source")
	private String source;

	@SerializedName("click")
	private String click;

	@SerializedName("callback")
	private String callback;

	/*
	 * getters
	 */
	public String getCallback() {
		return callback;
	}

	public String getClick() {
		return click;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/*
	 * setters
	 */
	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
