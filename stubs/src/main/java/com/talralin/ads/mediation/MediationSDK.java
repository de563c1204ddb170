// Stand-in for the ADX ad SDK's mediation singleton: only its log setting.
package com.talralin.ads.mediation;

public final class MediationSDK {
    private static final MediationSDK INSTANCE = new MediationSDK();
    private final Configuration configuration = new Configuration();

    private MediationSDK() {
    }

    public static MediationSDK getInstance() {
        return INSTANCE;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public static final class Configuration {
        private boolean sdkLog;

        public boolean isSdkLog() {
            return sdkLog;
        }
    }
}
