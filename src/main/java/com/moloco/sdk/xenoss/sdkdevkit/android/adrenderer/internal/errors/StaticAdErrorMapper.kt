package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** Thee methods that take static ad errors and turning them into errors custom to structure that shares this abstraction. For example, banner ads
 * can be static ads or Mraid ads, so this has to take in static ad errors and turn them into errors as defined in [StaticBannerAdError].
 */

/**
 * Receives static ad errors and turns them into banner ad errors.
 */
internal fun StaticAdError.toStaticBannerAdError(): StaticBannerAdError =
    when(this) {
        // Each static error maps one-to-one onto the banner error of the same kind; being an
        // exhaustive when, a new StaticAdError value will not compile until it is added here.
        StaticAdError.STATIC_AD_UNKNOWN_ERROR -> StaticBannerAdError.STATIC_BANNER_AD_UNKNOWN_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR -> StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_RECEIVED_ERROR -> StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_RECEIVED_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR -> StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
    }

/**
 * Same one-to-one mapping as the banner version but onto StaticFullscreenAdError; both functions
 * should gain a branch together when StaticAdError grows.
 */
internal fun StaticAdError.toStaticFullscreenAdError(): StaticFullscreenAdError =
    when(this) {
        StaticAdError.STATIC_AD_UNKNOWN_ERROR -> StaticFullscreenAdError.STATIC_FULLSCREEN_AD_UNKNOWN_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR -> StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_RECEIVED_ERROR -> StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_RECEIVED_ERROR
        StaticAdError.STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR -> StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
    }
