/*
 * Gson-mapped ad limit response with a way string and a nested meta holding type and source;
 * buildUnlimited makes a local instance that needs no server data.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import kr.dralaria.api.enums.AdTypeEnum;

public class AdLimitModel {
    @SerializedName("way")
    private String way;

    public static class Meta {
        @SerializedName("type")
        public String type;

        @SerializedName("source")
        public String source;
    }

    @SerializedName("meta")
    private Meta meta;

    /**
     * Fills every field with an empty string or AdTypeEnum.NONE's name, so getWay and getMeta
     * return non-null values.
     */
    public static AdLimitModel buildUnlimited() {
        AdLimitModel model = new AdLimitModel();
        model.way = "";
        model.meta = new Meta();
        model.meta.type = AdTypeEnum.NONE.name();
        model.meta.source = "";
        return model;
    }

    public String getWay() {
        return way;
    }

    public Meta getMeta() {
        return meta;
    }
}
