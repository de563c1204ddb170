// Stand-in for the Moloco SDK's media download states.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

sealed class MediaStreamStatus {
    data class Progress(val bytesDownloaded: Long, val totalBytes: Long)

    data class Downloading(val file: File, val progress: Progress) : MediaStreamStatus()

    data class Complete(val file: File) : MediaStreamStatus()

    data class Failed(val error: Exception) : MediaStreamStatus()
}
