/*
 * Holds a parsed native ad: its title, assets, click link, impression tracker URLs, event trackers
 * and advertiser name, all read through plain getters. The assets form a sealed set of four kinds
 * that share an id and a required flag. NativeAdShowTracker reads the link and the tracker lists,
 * while CachedAsset wraps the individual assets.
 */
package com.moloco.sdk.internal.publisher.nativead.model

internal class NativeAdResponse(
    private val title: String?,
    private val assets: List<NativeAsset>,
    private val link: ClickLink?,
    private val impressionTrackerUrls: List<String>,
    private val eventTrackers: List<EventTracker>,
    private val advertiserName: String?,
) {
    /**
     * Returns assets
     */
    fun getAssets(): List<NativeAsset> = assets

    /**
     * Returns event trackers
     */
    fun getEventTrackers(): List<EventTracker> = eventTrackers

    /**
     * Returns impression tracker urls
     */
    fun getImpressionTrackerUrls(): List<String> = impressionTrackerUrls

    /**
     * Returns link
     */
    fun getLink(): ClickLink? = link

    /**
     * Returns advertiser field
     */
    fun getAdvertiserName(): String? = advertiserName

    /**
     * Returns title
     */
    fun getTitle(): String? = title

    /**
     * Each subclass passes its id and required flag up to this class, and getId and isRequired
     * return them unchanged.
     */
    sealed class NativeAsset(
        private val assetId: Int,
        private val required: Boolean,
    ) {
        fun getId(): Int = assetId

        fun isRequired(): Boolean = required

        class TitleAsset(
            id: Int,
            required: Boolean,
            private val text: String,
            private val length: Int?,
        ) : NativeAsset(id, required) {
            fun getText(): String = text

            fun getLength(): Int? = length
        }

        class ImageAsset(
            id: Int,
            required: Boolean,
            private val imageType: Int?,
            private val url: String,
            private val width: Int?,
            private val height: Int?,
        ) : NativeAsset(id, required) {
            fun getImageType(): Int? = imageType

            fun getUrl(): String = url

            fun getWidth(): Int? = width

            fun getHeight(): Int? = height
        }

        class DataAsset(
            id: Int,
            required: Boolean,
            private val dataType: Int?,
            private val length: Int?,
            private val value: String,
        ) : NativeAsset(id, required) {
            fun getLength(): Int? = length

            fun getDataType(): Int? = dataType

            fun getValue(): String = value
        }

        class VideoAsset(
            id: Int,
            required: Boolean,
            private val vastTag: String,
        ) : NativeAsset(id, required) {
            fun getVastTag(): String = vastTag
        }
    }

    /**
     * getId returns the event type and isRequired returns the tracking method as an Int.
     * NativeAdShowTracker sends the URL only when both values are 1. A null URL is never sent.
     */
    class EventTracker(
        private val eventType: Int,
        private val method: Int,
        private val url: String?,
    ) {
        fun getId(): Int = eventType

        fun isRequired(): Int = method

        fun getUrl(): String? = url
    }

    /**
     * getId returns the click tracker URLs, isRequired returns the fallback URL, and getUrl
     * returns the URL that a click opens.
     */
    class ClickLink(
        private val url: String,
        private val clickTrackerUrls: List<String>,
        private val fallbackUrl: String?,
    ) {
        fun getId(): List<String> = clickTrackerUrls

        fun isRequired(): String? = fallbackUrl

        fun getUrl(): String = url
    }
}
