/*
 * Checks a fixed list of screen sizes against a near-square rule and logs each verdict:
 * aspectRatio feeds seventeen width and height pairs to isSquareAspectRatio, which computes the
 * long-to-short ratio, decides, logs through DebugLog and returns the result.
 */
package kr.dralaria.myduty.tests

import android.content.Context
import android.util.DisplayMetrics
import kr.dralaria.core.misc.DebugLog

class AspectRatioTests {
    companion object {
        @JvmStatic
        fun aspectRatio(context: Context) {
            val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
            var width: Int = metrics.widthPixels
            isSquareAspectRatio(context, 720, 1280)
            isSquareAspectRatio(context, 720, 1560)
            isSquareAspectRatio(context, 1080, 1920)
            isSquareAspectRatio(context, 1080, 2340)
            isSquareAspectRatio(context, 1200, 1920)
            isSquareAspectRatio(context, 1440, 2560)
            isSquareAspectRatio(context, 2560, 1600)
            isSquareAspectRatio(context, 2960, 1848)
            isSquareAspectRatio(context, 1440, 2621)
            isSquareAspectRatio(context, 1080, 2153)
            isSquareAspectRatio(context, 1080, 2076)
            isSquareAspectRatio(context, 840, 2081)
            isSquareAspectRatio(context, 1768, 2082)
            isSquareAspectRatio(context, 1282, 1121)
            isSquareAspectRatio(context, 1080, 2546)
            isSquareAspectRatio(context, 1282, 1059)
            isSquareAspectRatio(context, 1080, 2402)
        }

        @JvmStatic
        fun isSquareAspectRatio(context: Context, width: Int, height: Int): Boolean {
            // Dividing the longer side by the shorter makes the ratio independent of orientation,
            // so 1282x1121 and 1121x1282 both give about 1.144.
            val ratio = Math.max(width, height).toFloat() / Math.min(width, height).toFloat()
            // Both sides must also stay under 1500, so 1282x1121 passes while 1768x2082 fails on
            // size despite a ratio of about 1.178; a zero side gives an infinite or NaN ratio,
            // which is never below 1.3.
            val result = ratio < 1.3f && width < 1500 && height < 1500
            DebugLog.log("DeviceScreenTest | isSquareAspectRatio | width:" + width + ", height:" + height + ", ratio:" + ratio + ", result:" + result)
            return result
        }
    }
}
