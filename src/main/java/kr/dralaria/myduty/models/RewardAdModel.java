/*
 * Holds an ad type, an ad unit id and an event code, fixed by build and exposed only through
 * getters.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.api.enums.RewardAdTypeEnum;

public class RewardAdModel {
    private RewardAdTypeEnum adType;
    private String adUnitId;
    private String eventCode;

    private RewardAdModel() {}

    public static RewardAdModel build(final String adType, final String adUnitId, final String eventCode) {
        RewardAdModel model = new RewardAdModel();
        // The type arrives as a String and is converted once through RewardAdTypeEnum.getType.
        // getAdType then returns whatever that lookup gave, including for unknown names.
        model.adType = RewardAdTypeEnum.getType(adType);
        model.adUnitId = adUnitId;
        model.eventCode = eventCode;

        return model;
    }

    public RewardAdTypeEnum getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getEventCode() {
        return eventCode;
    }
}
