/*
 * Turns listener notifications into both a current status snapshot and a Flow of statuses. Each
 * notify method first records the new status, then calls the matching callback if one is set.
 * statusFlow installs those callbacks while it is collected and clears them when collection ends.
 * Events arriving with no collector only update status.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class MediaStreamListenerFlow(
    initialStatus: MediaStreamStatus
) : MediaStreamListener {

    /**
     * These callbacks are non-null only while statusFlow is being collected, so notifications are
     * forwarded only then.
     */
    private var onFileReady: ((File) -> Unit)? = null
    private var onProgress: ((File, MediaStreamStatus.Progress) -> Unit)? = null
    private var onComplete: ((MediaStreamStatus.Complete) -> Unit)? = null
    private var onError: ((MediaStreamStatus.Failed) -> Unit)? = null

    override var status: MediaStreamStatus = initialStatus
        private set

    override fun notifyFileReady(file: File) {
        status = MediaStreamStatus.Downloading(file, MediaStreamStatus.Progress(0, 0))
        onFileReady?.invoke(file)
    }

    override fun notifyProgress(
        file: File,
        progress: MediaStreamStatus.Progress
    ) {
        status = MediaStreamStatus.Downloading(file, progress)
        onProgress?.invoke(file, progress)
    }
    override fun notifyComplete(result: MediaStreamStatus.Complete) {
        status = result
        onComplete?.invoke(result)
    }
    override fun notifyError(error: MediaStreamStatus.Failed) {
        status = error
        onError?.invoke(error)
    }

    // Create a Flow that emits status based on listener events
    val statusFlow: Flow<MediaStreamStatus> = callbackFlow {
        // Only events after collection starts are emitted; the status held at that moment is not
        // sent first.
        onFileReady = {
            trySend(MediaStreamStatus.Downloading(it, MediaStreamStatus.Progress(0, 0)))
        }
        onProgress = { file, prog -> trySend(MediaStreamStatus.Downloading(file, prog)) }
        onComplete = { trySend(it) }
        onError = { trySend(it) }
        // Nulling the callbacks on close stops later notifications from reaching a finished flow.
        awaitClose {
            onFileReady = null
            onProgress = null
            onComplete = null
            onError = null
        }
    }
}
