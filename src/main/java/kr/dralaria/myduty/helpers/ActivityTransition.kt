/*
 * Applies one fade-in/fade-out animation pair when an activity is opened or closed. On Android 14
 * (API 34) and up it uses the per-activity overrideActivityTransition call, and below that it
 * falls back to the older overridePendingTransition call.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import kr.dralaria.myduty.R

object ActivityTransition {
    @AnimRes
    private val fadeInAnim = R.anim.anim_fade_in

    @AnimRes
    private val fadeOutAnim = R.anim.anim_fade_out

    @JvmStatic
    fun close(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, fadeInAnim, fadeOutAnim)
        }
        else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(fadeInAnim, fadeOutAnim)
        }
    }

    @JvmStatic
    fun open(activity: Activity, intent: Intent) {
        // The options bundle carries the fade pair into the launch of the started activity.
        val activityOptions = ActivityOptionsCompat
            .makeCustomAnimation(activity, fadeInAnim, fadeOutAnim)

        ContextCompat.startActivity(
            activity, intent,
            activityOptions.toBundle()
        )

        // Besides the options bundle, the open transition is also set on the calling activity, so
        // the fade is requested through both routes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, fadeInAnim, fadeOutAnim)
        }
        else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(fadeInAnim, fadeOutAnim)
        }
    }
}
