// Stand-in for the Moloco SDK's OpenRTB bid: the fields the native ad tracker reads.
package com.moloco.sdk.internal.ortb.model

class Bid(
    val impressionId: String?,
    val price: Float,
    val ext: BidExt,
)

class BidExt(val showEventTrackerJson: String?)
