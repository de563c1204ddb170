// Stand-in for the MoPub SDK's static (image and text) native ad.
package com.mopub.nativeads;

import android.view.View;

/**
 * Only setters exist in this stub, unlike MoPub, which also has getters such as getTitle.
 */
public abstract class StaticNativeAd extends BaseNativeAd {
    private String iconImageUrl;
    private String mainImageUrl;
    private String title;
    private String text;
    private String callToAction;

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public abstract void recordImpression(View view);
}
