// Stand-in for the pre-20 Google Mobile Ads mediation request handed to an adapter (no member is called).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
