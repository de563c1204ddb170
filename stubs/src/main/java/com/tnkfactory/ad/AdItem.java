// Stand-in for the TNK ad SDK's common type of an ad placement (interstitial, native, feed).
package com.tnkfactory.ad;

public interface AdItem {
}
