// Stand-in for the Moloco SDK's queue of tracking requests that survive restarts.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface PersistentHttpRequest {
    fun send(url: String)
}
