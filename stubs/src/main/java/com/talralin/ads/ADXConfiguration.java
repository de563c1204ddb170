// Stand-in for the ADX ad SDK's com.talralin.ads.ADXConfiguration (ad service: not rebuilt).
package com.talralin.ads;

public class ADXConfiguration {
    private final String appId;
    private final GdprType gdprType;

    private ADXConfiguration(Builder builder) {
        this.appId = builder.appId;
        this.gdprType = builder.gdprType;
    }

    /** Where the SDK would ask for GDPR consent. */
    public enum GdprType {
        POPUP_LOCATION
    }

    public static class Builder {
        private String appId;
        private GdprType gdprType;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setGdprType(GdprType gdprType) {
            this.gdprType = gdprType;
            return this;
        }

        public ADXConfiguration build() {
            return new ADXConfiguration(this);
        }
    }
}
