/*
 * Wraps a parsed native asset once it is prepared. Each wrapper keeps the asset's id and required
 * flag and adds content ready to use for its kind: title text, an image Uri, a data value or a
 * VastAd. The sealed class has exactly four subclasses, so a when over CachedAsset that handles
 * all four covers every case.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset.DataAsset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset.ImageAsset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset.TitleAsset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset.VideoAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd

internal sealed class CachedAsset(
    private val originAsset: NativeAsset,
) {
    /**
     * The id and the required flag are read once, at construction, from the origin asset.
     */
    private val assetId: Int = originAsset.getId()

    private val required: Boolean = originAsset.isRequired()

    fun getAssetId(): Int = assetId

    fun getOriginAsset(): NativeAsset = originAsset

    fun isRequired(): Boolean = required

    class CachedTitleAsset(
        originAsset: TitleAsset,
    ) : CachedAsset(originAsset) {
        private val text = originAsset.getText()

        fun getText(): String = text
    }

    /**
     * Holds the Uri passed in rather than the ImageAsset's URL. The original URL can still be
     * reached through getOriginAsset.
     */
    class CachedImageAsset(
        originAsset: ImageAsset,
        precachedAssetUri: Uri,
    ) : CachedAsset(originAsset) {
        private val uri = precachedAssetUri

        fun getUri(): Uri = uri
    }

    class CachedDataAsset(
        originAsset: DataAsset,
    ) : CachedAsset(originAsset) {
        private val value = originAsset.getValue()

        fun getValue(): String = value
    }

    /**
     * Holds the VastAd supplied by the caller; this class does not read the origin asset's VAST
     * tag.
     */
    class CachedVideoAsset(
        originAsset: VideoAsset,
        vastAd: VastAd,
    ) : CachedAsset(originAsset) {
        private val vastAd = vastAd

        fun getVastAd(): VastAd = vastAd
    }
}
