// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus
// (ad service: not rebuilt).
package com.google.android.gms.ads.initialization;

/**
 * The state of the ad adapters after initialising; the stand-in has none.
 */
public interface InitializationStatus {
}
