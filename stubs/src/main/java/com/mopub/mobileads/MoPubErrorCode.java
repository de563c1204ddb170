// Stand-in for the MoPub SDK's ad error codes (the ones the adapters report).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    SERVER_ERROR,
    ADAPTER_CONFIGURATION_ERROR,
    VIDEO_CACHE_ERROR
}
