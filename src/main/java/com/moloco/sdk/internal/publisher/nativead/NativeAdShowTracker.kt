/*
 * Sends the tracking requests for a native ad and reports its show and click to a show listener.
 * At construction it builds that listener from the bid and a NativeAdTrackers from the response's
 * impression URLs and event trackers. fireShowSuccess sends the impression trackers and reports
 * the show. fireClick sends the link's click tracker URLs, skipping any already sent, opens the
 * link URL and reports the click.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdShowParams
import com.moloco.sdk.internal.publisher.ShowListener
import com.moloco.sdk.internal.publisher.adShowListener
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdResponse.EventTracker
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

internal class NativeAdShowTracker(
    private val adUnitId: String,
    private val bid: Bid,
    private val ortbResponse: NativeAdResponse,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val adFormatType: AdFormatType,
    private val persistentHttpRequest: PersistentHttpRequest,
    private val externalLinkHandler: ExternalLinkHandler,
) {
    private val showTracker: ShowListener = createAdShowTracker()
    private val nativeAdTrackers: NativeAdTrackers = createNativeAdTrackers()

    private fun createAdShowTracker(): ShowListener {
        return adShowListener(
            null,
            appLifecycleTrackerService = appLifecycleTrackerService,
            customUserEventBuilderService = customUserEventBuilderService,
            showEventTrackers = { bid.ext.showEventTrackerJson },
            getAdShowParams = { bid.impressionId?.let { AdShowParams(it, bid.price) } },
            adFormatType = adFormatType,
        )
    }

    private fun createNativeAdTrackers(): NativeAdTrackers {
        return NativeAdTrackers(
            impressionUrls = ortbResponse.getImpressionTrackerUrls(),
            eventTrackers = ortbResponse.getEventTrackers(),
            persistentHttpRequest = persistentHttpRequest,
        )
    }

    fun fireClick() {
        // With no click link nothing is sent or opened, but the click is still reported below.
        // Tracker URLs are sent before the link is opened.
        ortbResponse.getLink()?.let {
            // Repeat clicks on the same link send nothing new, because fireUniqueUrls skips URLs
            // it has already sent.
            nativeAdTrackers.fireUniqueUrls(it.getId())
            externalLinkHandler.openUrl(it.getUrl())
        }
        showTracker.onAdClicked(adInfo = createAdInfo(adUnitId = adUnitId))
    }

    fun fireShowSuccess() {
        // On a second call fireAll sends nothing, because it cleared its lists on the first call;
        // the show success is still reported on every call.
        nativeAdTrackers.fireAll()
        showTracker.onAdShowSuccess(adInfo = createAdInfo(adUnitId = adUnitId))
    }

    /**
     * Class to control ad impression trackers sending
     *
     * @property impressionUrls list of impression urls
     * @property eventTrackers list of event trackers
     * @property persistentHttpRequest used to send the tracker requests
     */
    private class NativeAdTrackers(
        private var impressionUrls: List<String>?,
        private var eventTrackers: List<EventTracker>?,
        private val persistentHttpRequest: PersistentHttpRequest,
    ) {
        // In case we click more than one link, we should not send duplicate click calls
        private val sentUrls: MutableSet<String> = mutableSetOf()

        fun fireAll() {
            impressionUrls?.forEach { url ->
                persistentHttpRequest.send(url = url)
            }
            // Clearing the list makes later fireAll calls skip the impression URLs.
            impressionUrls = null
            // A tracker is sent only when getId equals IMPRESSION and isRequired equals IMAGE,
            // both 1, and only if its URL is not null. For example, a tracker with type 1 and
            // method 2 is skipped.
            eventTrackers?.forEach { eventTracker ->
                eventTracker.getUrl()?.let { scriptUrl ->
                    if ((eventTracker.getId() == EventType.IMPRESSION) && (eventTracker.isRequired() == EventTrackingMethod.IMAGE)) {
                        persistentHttpRequest.send(url = scriptUrl)
                    }
                }
            }
            // Cleared for the same reason as impressionUrls, so these trackers are sent on the
            // first call only.
            eventTrackers = null
        }

        /**
         * Example: calls with [a, b] and then [b, c] send a and b, then only c. A URL repeated
         * inside one list is also sent once, since it is recorded right after it is sent.
         */
        fun fireUniqueUrls(urls: List<String>) {
            urls.forEach { url ->
                if (!sentUrls.contains(url)) {
                    persistentHttpRequest.send(url = url)
                    // The set is never cleared while this tracker lives.
                    sentUrls.add(url)
                }
            }
        }

        /**
         * Compared with EventTracker.getId in fireAll.
         */
        object EventType {
            const val IMPRESSION = 1
        }

        /**
         * Compared with EventTracker.isRequired in fireAll.
         */
        object EventTrackingMethod {
            const val IMAGE = 1
        }
    }
}
