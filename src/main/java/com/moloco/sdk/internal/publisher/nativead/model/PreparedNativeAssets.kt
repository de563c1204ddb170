/*
 * Groups prepared native assets by kind in maps keyed by an Int index, alongside the assets that
 * failed and their errors. An index lookup returns null when that index is missing from its map.
 * getAllAssets merges the four maps into one.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.internal.publisher.nativead.model.CachedAsset.CachedDataAsset
import com.moloco.sdk.internal.publisher.nativead.model.CachedAsset.CachedImageAsset
import com.moloco.sdk.internal.publisher.nativead.model.CachedAsset.CachedTitleAsset
import com.moloco.sdk.internal.publisher.nativead.model.CachedAsset.CachedVideoAsset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AssetError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd

/**
 * Because this is a data class, equality and copy use only the five constructor values; the lazily
 * merged map is not part of them.
 */
internal data class PreparedNativeAssets(
    private val data: Map<Int, CachedDataAsset>,
    private val images: Map<Int, CachedImageAsset>,
    private val titles: Map<Int, CachedTitleAsset>,
    private val videos: Map<Int, CachedVideoAsset>,
    private val failedAssets: List<Pair<NativeAsset, AssetError>>,
) {

    /**
     * Built on the first getAllAssets call and reused after that. When two maps share a key, the
     * later one wins in the order data, images, titles, videos. For example, an image and a video
     * both at index 3 leave only the video.
     */
    private val allAssetsByIndex: Map<Int, CachedAsset> by lazy {
        data + images + titles + videos
    }

    fun getData(): Map<Int, CachedDataAsset> = data

    fun getDataValue(index: Int): String? = data[index]?.getValue()

    fun getImages(): Map<Int, CachedImageAsset> = images

    fun getImageUri(index: Int): Uri? = images[index]?.getUri()

    fun getTitles(): Map<Int, CachedTitleAsset> = titles

    fun getTitle(index: Int): String? = titles[index]?.getText()

    fun getVideos(): Map<Int, CachedVideoAsset> = videos

    fun getVastAd(index: Int): VastAd? = videos[index]?.getVastAd()

    fun getFailedAssets(): List<Pair<NativeAsset, AssetError>> = failedAssets

    fun getAllAssets(): Map<Int, CachedAsset> = allAssetsByIndex
}
