// Stand-in for the Moloco SDK's listener of one media download.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

interface MediaStreamListener {
    val status: MediaStreamStatus

    fun notifyFileReady(file: File)

    fun notifyProgress(file: File, progress: MediaStreamStatus.Progress)

    fun notifyComplete(result: MediaStreamStatus.Complete)

    fun notifyError(error: MediaStreamStatus.Failed)
}
