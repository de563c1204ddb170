// Stand-in for the Mintegral ad SDK's settings holder.
package com.mintegral.msdk;

public final class MIntegralConstants {
    public static boolean INIT_UA_IN = true;

    private MIntegralConstants() {
    }
}
