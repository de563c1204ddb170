/*
 * Names rewarded ad sources. getType matches an exact constant name and returns null for anything
 * else, including null input.
 */
package kr.dralaria.api.enums;

public enum RewardAdTypeEnum {
    ADX,
    ADMOB,
    ADMOB_INTERSTITIAL,
    ;

    public static RewardAdTypeEnum getType(String type) {
        for (RewardAdTypeEnum rewardAdType : values()) {
            if (rewardAdType.name().equals(type)) {
                return rewardAdType;
            }
        }
        return null;
    }
}
