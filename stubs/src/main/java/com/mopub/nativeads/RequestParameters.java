// Stand-in for the MoPub SDK's native ad request options (none are set here).
package com.mopub.nativeads;

public final class RequestParameters {
    private RequestParameters() {
    }

    public static final class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
