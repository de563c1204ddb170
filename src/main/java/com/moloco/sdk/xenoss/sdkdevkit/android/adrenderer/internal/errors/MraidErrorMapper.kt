package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/**
 * Conversion methods for internal [MraidError] values, turning them into formats defined by SDK
 * functionality that receives the [MraidError].
 *
 * These extension methods are meant for internal use, so they are explicitly declared to be `internal`.
 */

/**
 * Recieves Mraid ads errors and turn them into banner ad error format.
 */
internal fun MraidError.toMraidBannerError(): MraidError {
    // The when is used as an expression over the enum, so it must be exhaustive: adding an
    // MraidError value fails compilation here until it is mapped.
    return when(this) {
        MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> this

        // Generic and fullscreen variants collapse onto the banner variant of the same failure
        // kind, so callers only see banner-prefixed codes for these four kinds.
        MraidError.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
            MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR

        // The timeout has no banner or fullscreen variant, so it passes through unchanged in both
        // mappers.
        MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR

        MraidError.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
            MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR

        MraidError.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
            MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR

        MraidError.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
            MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR

        // TODO: figure out what to do here
        MraidError.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR -> this
    }
}

/**
 * Recieves Mraid ads errors and turn them into full screen ad error format.
 */
internal fun MraidError.toMraidFullscreenError(): MraidError {
    // Mirror of the banner mapper: every banner or generic variant becomes its fullscreen
    // counterpart, and fullscreen values map to themselves.
    return when(this) {
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR -> this

        MraidError.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
            MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR

        // Same shared timeout as in the banner mapping; it keeps its value here too.
        MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR

        MraidError.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
            MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR

        MraidError.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
            MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR

        MraidError.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
            MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
    }
}
