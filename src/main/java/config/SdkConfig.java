package config;

/**
 * Process-wide mode that CacheSettings reads to decide whether a fallback source is used (mode 2).
 * Nothing sets it, so it stays 0.
 */
public final class SdkConfig {
    private static int mode;

    private SdkConfig() {
    }

    public static int getMode() {
        return mode;
    }
}
