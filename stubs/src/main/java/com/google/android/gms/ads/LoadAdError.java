// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (ad service: not
// rebuilt).
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every load here: there is no ad service to fill it. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
