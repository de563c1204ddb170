// Stand-in for the TNK ad SDK's native ad placement (only cast and passed around here).
package com.tnkfactory.ad;

public class NativeAdItem implements AdItem {
}
