package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamStatus
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

interface MediaStreamManager {

    val scope: CoroutineScope

    /**
     * Observes the status of a media stream as a Flow.
     */
    fun observeStream(url: String): Flow<MediaStreamStatus>

    /**
     * Returns the current stream status for the provided URL.
     */
    fun openStream(url: String): MediaStreamStatus

    /**
     * Provides the status of the media, or the File if ready.
     */
    suspend fun fetchStatus(url: String): MediaStatus

    /**
     * Returns the stream status once the download into destination has finished or failed.
     */
    suspend fun download(url: String, destination: String): MediaStreamStatus

    /**
     * Result of a media request: either the ready file or a stream error.
     */
    sealed class MediaStatus {
        /**
         * Plain class with no equals, so two FileReady values for the same file compare unequal;
         * match on the type.
         */
        class FileReady(val file: File) : MediaStatus()
        /**
         * Each error is a singleton object, so callers can compare with == or match in a when.
         */
        sealed class StreamError : MediaStatus() {
            object Cancelled : StreamError()
            object Timeout : StreamError()
            object NotFound : StreamError()
            object Forbidden : StreamError()
            object Unauthorized : StreamError()
            object IoError : StreamError()
            object SecurityError : StreamError()
            object ServerError : StreamError()
            object SocketError : StreamError()
            object SslError : StreamError()
            object Interrupted : StreamError()
            object ParseError2 : StreamError()
            object ContentError: StreamError()
            object Expired : StreamError()
            object Corrupt : StreamError()
            object Unsupported : StreamError()
            object HostNotFound : StreamError()
            object UnknownError : StreamError()
        }
    }
}
