/*
 * Downloads a sound through SoundDownloadHelper and logs the outcome. When the helper hands back a
 * content URI, it plays that sound right away through MusicPlayer, so control runs download, then
 * callback, then playback.
 */
package kr.dralaria.myduty.tests

import android.app.Activity
import android.net.Uri
import listeners.DownloadResultListener
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.SoundDownloadHelper
import kr.dralaria.myduty.misc.MusicPlayer

class SoundDownloadTest {
    companion object {
        @JvmStatic
        fun testDownload(activity: Activity) {
            DebugLog.log("SoundDownloadTest | testDownload")
            SoundDownloadHelper.download(activity, "<TEST TITLE>", "<TEST URL>", DownloadResultCallback(activity))
        }

        @JvmStatic
        fun testPlayDownloadMedia(activity: Activity, contentUri: Uri) {
            MusicPlayer.build(contentUri, false, 50, 5000L)
                .play(activity)

            DebugLog.log("SoundDownloadTest | testPlayDownloadMedia | $contentUri")
        }

        /**
         * Keeps the activity so that playback started from inside the callback can use it.
         */
        private class DownloadResultCallback(val activity: Activity) : DownloadResultListener {
            override fun onResult(result: Boolean, title: String, url: String, contentUri: Uri?) {
                // A null URI is logged as this literal text instead, which is why the check below
                // tests the URI itself and not only the string.
                val uriString = contentUri?.toString() ?: "NULL!!!"
                DebugLog.log("SoundDownloadTest | testDownload | $result | $title | $url | " + uriString)

                if (contentUri != null && uriString.isNotEmpty()) {
                    testPlayDownloadMedia(activity, contentUri)
                }
            }
        }
    }
}
