// Stand-in for the MoPub SDK's native ad error codes (the ones the adapters report).
package com.mopub.nativeads;

public enum NativeErrorCode {
    EMPTY_AD_RESPONSE,
    NETWORK_NO_FILL,
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    IMAGE_DOWNLOAD_FAILURE
}
