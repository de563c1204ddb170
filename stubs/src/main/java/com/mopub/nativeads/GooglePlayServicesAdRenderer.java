// Stand-in for the MoPub AdMob adapter's native ad renderer.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
    }
}
