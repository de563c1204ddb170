// Stand-in for the Moloco SDK's parsed VAST video ad (only passed around here).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

interface VastAd
