/*
 * Downloads a sound file with the system DownloadManager into a folder under the app's external
 * cache, and reports the outcome through DownloadResultListener.onResult. The listener gets the
 * title and URL back, plus a content URI on success only. download checks the network, prepares
 * the destination file, and registers a broadcast receiver on the activity before it enqueues the
 * request. The receiver and the enqueue step share the download id through a LongRef. The receiver
 * unregisters itself, reads the row's status from DownloadManager and closes the cursor.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import listeners.DownloadResultListener
import java.io.File
import kotlin.jvm.internal.Ref
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.misc.AndroidUtils

class SoundDownloadHelper {
    companion object {
        @JvmStatic
        fun download(
            activity: Activity,
            title: String,
            downloadUrl: String,
            listener: DownloadResultListener,
        ) {
            DebugLog.log("SoundDownloadHelper | download")
            // When offline, the call fails at once with a null URI, and nothing is registered or
            // enqueued.
            if (AndroidUtils.isNetworkAvailable(activity) == false) {
                DebugLog.log("SoundDownloadHelper | download | FAIL | Network ERROR")
                listener.onResult(false, title, downloadUrl, null)
                return
            }

            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val saveDir = File(activity.externalCacheDir, "myduty")
            if (saveDir.exists() == false) {
                saveDir.mkdirs()
            }
            // The same title always maps to the same path, e.g. title alarm gives
            // myduty/download_sound_alarm.m2d, so an earlier file at that path is deleted first.
            val downloadPath = File(saveDir, "download_sound_$title.m2d")

            DebugLog.log("SoundDownloadHelper | download | downloadPath:${downloadPath.absolutePath}")
            val downloadFile = File(downloadPath.absolutePath)
            if (downloadFile.exists()) {
                downloadFile.delete()
            }

            // Holds the id returned by enqueue so the receiver, which is created earlier, can
            // match broadcasts and query the row. It stays 0 until enqueue returns.
            val downloadId = Ref.LongRef()
            val downloadCompleteReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    DebugLog.log("SoundDownloadHelper | download | onReceive")

                    // Completion broadcasts for other downloads are ignored.
                    val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE && completedId != downloadId.element) {
                        return
                    }

                    // Unregisters on the first broadcast for this download, so any later
                    // completion broadcast for this download is never seen.
                    activity.unregisterReceiver(this)

                    // A null intent, or one whose action is not ACTION_DOWNLOAD_COMPLETE, also
                    // gets past the id check above and ends here or at the action check as a
                    // failure.
                    if (intent == null) {
                        DebugLog.log("SoundDownloadHelper | download | FAIL | Intent NULL")

                        listener.onResult(false, title, downloadUrl, null)
                        return
                    }

                    val downloadCompleteAction = DownloadManager.ACTION_DOWNLOAD_COMPLETE
                    val intentAction = intent.action
                    if (downloadCompleteAction != intentAction) {
                        DebugLog.log("SoundDownloadHelper | download | FAIL | COMPLETE FAIL")

                        listener.onResult(false, title, downloadUrl, null)
                        return
                    }

                    // If the cursor is empty, the download is reported as a failure.
                    val query = DownloadManager.Query().setFilterById(downloadId.element)
                    val cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(columnIndex)
                        // Any status other than STATUS_SUCCESSFUL is reported as a failure, and
                        // its reason code is only logged.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // The listener receives the content URI that DownloadManager exposes
                            // for this id, not the file path chosen above.
                            val contentUri = downloadManager.getUriForDownloadedFile(downloadId.element)

                            // The local URI is read and logged only when DebugMenu.isDebugVersion
                            // is true, and it never changes the result.
                            if (DebugMenu.isDebugVersion) {
                                val localIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                val localUri = if (cursor.isNull(localIndex)) {
                                    null
                                } else {
                                    cursor.getString(localIndex)
                                }
                                DebugLog.log("SoundDownloadHelper | download | SUCC | [localUri]$localUri, [contentUri]$contentUri")
                            }

                            listener.onResult(true, title, downloadUrl, contentUri)
                        } else {
                            val reasonIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                            val reason = cursor.getInt(reasonIndex)
                            DebugLog.log("SoundDownloadHelper | download | FAIL | reason:$reason")

                            listener.onResult(false, title, downloadUrl, null)
                        }
                    } else {
                        DebugLog.log("SoundDownloadHelper | download | FAIL | NO ROW")

                        listener.onResult(false, title, downloadUrl, null)
                    }
                    // Runs after every branch of the cursor check, including the empty-cursor
                    // failure.
                    cursor.close()
                }
            }

            // 리시버 등록
            val downloadCompleteAction = DownloadManager.ACTION_DOWNLOAD_COMPLETE
            // Registered before enqueue so that a completion broadcast cannot arrive while no
            // receiver exists.
            val intentFilter = IntentFilter(downloadCompleteAction)
            ContextCompat.registerReceiver(activity, downloadCompleteReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)

            // 다운로드 요청 생성
            val uri = Uri.parse(downloadUrl)
            // Metered networks are allowed, and a visible system notification shows the app name
            // while the download runs.
            val request = DownloadManager.Request(uri)
                .setTitle(activity.getString(R.string.app_name))
                .setDescription(activity.getString(R.string.please_wait))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setDestinationUri(Uri.fromFile(downloadPath))
            downloadId.element = downloadManager.enqueue(request)
        }
    }
}
