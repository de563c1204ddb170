// Stand-in for the Moloco SDK's handler that opens an ad's link outside the app.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface ExternalLinkHandler {
    fun openUrl(url: String)
}
