/*
 * Translates a caught exception into one StreamError case for reporting a media failure.
 */
@file:JvmName("ExceptionMapper")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Branches are tested top to bottom, so the socket, SSL and unknown-host subclasses of IOException
 * must stay above the IOException case or they would all become IoError; anything unmatched
 * becomes UnknownError.
 */
internal fun map(e: Exception): MediaStreamManager.MediaStatus.StreamError = when (e) {
    is UnknownHostException -> MediaStreamManager.MediaStatus.StreamError.HostNotFound
    is SocketException -> MediaStreamManager.MediaStatus.StreamError.SocketError
    is SSLHandshakeException -> MediaStreamManager.MediaStatus.StreamError.SslError
    is IOException -> MediaStreamManager.MediaStatus.StreamError.IoError
    is SecurityException -> MediaStreamManager.MediaStatus.StreamError.SecurityError
    is MediaContentException -> MediaStreamManager.MediaStatus.StreamError.ContentError
    is NumberFormatException -> MediaStreamManager.MediaStatus.StreamError.ParseError2
    else -> MediaStreamManager.MediaStatus.StreamError.UnknownError
}
