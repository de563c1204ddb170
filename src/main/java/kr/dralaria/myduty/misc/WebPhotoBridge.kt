/*
 * Exposes choosePhoto to JavaScript in a WebView. Calling it opens ImageUploaderActivity from the
 * held activity.
 */
package kr.dralaria.myduty.misc

import android.app.Activity
import android.webkit.JavascriptInterface
import kr.dralaria.myduty.activities.ImageUploaderActivity

class WebPhotoBridge(val activity: Activity) {

    @JavascriptInterface
    fun choosePhoto() {
        ImageUploaderActivity.show(activity)
    }
}
