// Stand-in for the Moloco SDK's ad show tracking. Moloco ads are not served here, so the show
// and click events are not reported anywhere.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

interface ShowListener {
    fun onAdShowSuccess(adInfo: AdInfo)

    fun onAdClicked(adInfo: AdInfo)
}

class AdShowParams(val impressionId: String, val price: Float)

fun adShowListener(
    listener: ShowListener?,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    showEventTrackers: () -> String?,
    getAdShowParams: () -> AdShowParams?,
    adFormatType: AdFormatType,
): ShowListener = object : ShowListener {
    override fun onAdShowSuccess(adInfo: AdInfo) {
        listener?.onAdShowSuccess(adInfo)
    }

    override fun onAdClicked(adInfo: AdInfo) {
        listener?.onAdClicked(adInfo)
    }
}
