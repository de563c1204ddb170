// Stand-in for the Moloco SDK's error for media content that cannot be used.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaContentException(message: String) : Exception(message)
