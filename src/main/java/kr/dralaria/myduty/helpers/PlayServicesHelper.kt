/*
 * Reports whether Google Play services is available, returning true only for
 * ConnectionResult.SUCCESS.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesHelper {

    companion object {
        @JvmStatic
        fun canUsePlayServices(context: Context): Boolean {
            var canUse = true
            val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

            // Any other result, whether user-resolvable or not, yields false, and no resolution
            // dialog is shown.
            if (result != ConnectionResult.SUCCESS) {
                GoogleApiAvailability.getInstance().isUserResolvableError(result)
                canUse = false
            }
            return canUse
        }
    }
}
