// Stand-in for the MoPub SDK's reward value.
package com.mopub.common;

/**
 * Has no getters, unlike MoPub's class, so a reward's label and amount cannot be read back.
 */
public final class MoPubReward {
    private final boolean successful;
    private final String label;
    private final int amount;

    private MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }
}
