// Stand-in for the DU ad SDK's banner close-button placement.
package com.duapps.ad.banner;

public enum BannerCloseStyle {
    STYLE_TOP
}
