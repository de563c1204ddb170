package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import kr.dralaria.api.enums.AdTypeEnum;

public class AdLimitModel {

	/**
	 * Holds the nested "meta" JSON object: the ad type and its source.
	 */
	public static class Meta {
		@SerializedName("type")
		public String type;
		
		@SerializedName("source")
		public String source;
	}
	
	@SerializedName("meta")
	private Meta meta;
	
	@SerializedName("way")
	private String way;
	
	/**
	 * 매개변수에 의한 AdLimitModel 빌드
	 *
	 * @param way
	 * @param type
	 * @param source
	 * @return
	 */
	public static AdLimitModel build(String way, String type, String source) {
		AdLimitModel adLimit = new AdLimitModel();
		adLimit.way = way;

		Meta meta = new Meta();
		adLimit.meta = meta;
		meta.type = type;
		meta.source = source;
		
		return adLimit;
	}

	/**
	 * unlimited에 의한 AdLimitModel 빌드
	 *
	 * @return AdLimitModel
	 */
	public static AdLimitModel buildUnlimited() {
		// The unlimited form uses type NONE with an empty way and empty source, never nulls.
		AdLimitModel adLimit = new AdLimitModel();
		adLimit.way = "";

		Meta meta = new Meta();
		adLimit.meta = meta;
		meta.type = AdTypeEnum.NONE.name();
		meta.source = "";

		return adLimit;
	}

	/**
	 * meta 정보 얻기
	 */
	public Meta getMeta() {
		return meta;
	}
	
	/**
	 * way 정보 얻기
	 */
	public String getWay() {
		return way;
	}
}
