// Stand-in for the Moloco SDK's description of the ad an event belongs to.
package com.moloco.sdk.publisher

data class AdInfo(val adUnitId: String)

fun createAdInfo(adUnitId: String): AdInfo = AdInfo(adUnitId)
