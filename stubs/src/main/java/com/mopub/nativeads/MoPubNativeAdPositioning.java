// Stand-in for the MoPub SDK's ad positions in a stream.
package com.mopub.nativeads;

public final class MoPubNativeAdPositioning {
    private MoPubNativeAdPositioning() {
    }

    public static class MoPubClientPositioning {
    }

    public static class MoPubServerPositioning {
    }
}
