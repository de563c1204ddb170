// Stand-in for the Moloco SDK's reason a native ad asset could not be prepared.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class AssetError(val message: String)
