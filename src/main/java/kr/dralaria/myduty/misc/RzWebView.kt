/*
 * Wraps one WebView: it installs the page and chrome clients, two JavaScript bridges, cookies and
 * settings, and calls page functions through "javascript:" URLs. When the page asks for a file,
 * the request is tagged with a random requestId and handed to WebViewFileUploaderActivity. The
 * result comes back through sendImageFile, which accepts it only if its INTENT_FROM matches. It
 * copies the picked URIs into the cache on a worker thread and answers the stored callback on the
 * main thread. cancelImageFile answers the callback with null instead. Only one chooser is pending
 * at a time: filePathCallback and requestId always change together.
 */
package kr.dralaria.myduty.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.io.path.createTempFile

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.activities.WebViewFileUploaderActivity
import kr.dralaria.myduty.helpers.DebugMenu
import kr.dralaria.myduty.helpers.WebActionHelper
import kr.dralaria.myduty.helpers.WebViewHelper

import org.json.JSONObject

class RzWebView(
    val activity: Activity,
    private val webView: WebView,
    val progressBar: ProgressBar?,
) {
    /**
     * Set for each file chooser; any result whose INTENT_FROM differs from it is ignored, and it
     * is null when no chooser is pending.
     */
    private var requestId: String? = null            // 중복 방지용 ID
    /**
     * The pending chooser's callback; a chooser that replaces it first answers the old one with
     * null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    init {
        DebugLog.log("RzWebView | init")
        setupWebView()
    }

    private fun setupWebView() {
        setWebClient()
        setChromeClient()
        addJavascriptInterfaces()

        webView.setBackgroundColor(Color.WHITE)
        webView.clearHistory()
        WebViewHelper.settings(webView)
        WebViewHelper.setCookie(activity, webView)

        if (DebugMenu.isDebugVersion) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun setChromeClient() {
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.let {
                    it.progress = newProgress
                    // Exactly 100 hides the bar; any lower value shows it again, so the next load
                    // brings it back.
                    if (newProgress == 100) it.visibility = View.GONE else it.visibility = View.VISIBLE
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // An older chooser that was never answered gets null, which the page sees as
                // cancelled, before the new callback is stored.
                this@RzWebView.filePathCallback?.onReceiveValue(null)
                this@RzWebView.filePathCallback = null
                this@RzWebView.filePathCallback = filePathCallback
                requestId = UUID.randomUUID().toString()
                WebViewFileUploaderActivity.show(activity, requestId!!)
                // True tells WebView the app owns this chooser and will answer filePathCallback
                // later.
                return true
            }
        }

        webView.webChromeClient = webChromeClient
    }

    fun setSwipeRefreshLayout(swipeRefresh: SwipeRefreshLayout) {
        // Only disables pull-to-refresh; the layout is not kept.
        swipeRefresh.isEnabled = false
    }

    private fun setWebClient() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The view's tag records the last URL that finished loading.
                view.tag = url
                WebViewHelper.flushCookie(activity)
                DebugLog.log("RzWebView | onPageFinished")
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError,
            ) {
                super.onReceivedError(view, request, error)
                // The page is hidden only when the network is down; shouldOverrideUrlLoading, loadUrl
                // and reload make it visible again on the next navigation.
                if (AndroidUtils.isNetworkAvailable(activity).not()) {
                    view.visibility = View.INVISIBLE
                }
                if (DebugMenu.isDebugVersion) {
                    DebugLog.log("RzWebView | onReceivedError | " + error.description)
                    ToastUtils.showToast(activity, error.description.toString())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.visibility = View.VISIBLE

                val url = request.url.toString()

                // Schemes other than http and https, such as "tel:" or an app-specific scheme, go
                // to WebActionHelper; returning true stops WebView from loading them.
                if (url.startsWith("http://").not() && url.startsWith("https://").not()) {
                    WebActionHelper.action(activity, url)
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    // -----------------------------
    // 업로드 완료/취소
    // -----------------------------
    fun sendImageFile(activity: Activity, data: Intent) {
        // Carries the requestId that was passed to WebViewFileUploaderActivity.show.
        val fromId = data.getStringExtra("INTENT_FROM")

        // Stale or foreign results return before the progress dialog is shown.
        if (fromId == null || requestId != fromId) {
            return
        }

        val callback = filePathCallback ?: return

        DialogBuilder.showProgressDialog(activity)
        // The callback and ID are cleared before copying starts, so a later result cannot
        // answer the same chooser twice.
        filePathCallback = null
        requestId = null
        // The chooser callback and the dialog must be touched on the main thread, so the worker
        // posts back through this handler.
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val uris = extractUris(data)          // 1) 원본 URI들 추출
                val stable = copyUrisToCache(activity, uris)
                // URIs that fail to copy are dropped: if 2 of 3 copy, only those 2 are sent, and
                // the originals are used only when none copy.
                val finalResult = stable ?: uris      // 2) 복사 실패 시 원본 URI로 폴백

                // A result with no URIs answers null, so the page sees a cancel.
                if (finalResult != null && finalResult.isNotEmpty()) {
                    finalResult.firstOrNull()?.let { uri ->
                        logUriInfo(activity, uri)
                    }
                    mainHandler.post { callback.onReceiveValue(finalResult) }   // 3) 최종 배열 전달
                } else {
                    mainHandler.post { callback.onReceiveValue(null) }
                }
            } finally {
                // Runs in finally, so the dialog closes 1.5 s after the work even if it throws.
                mainHandler.postDelayed({ dismissProgress() }, 1500)
            }
        }.start()
    }

    /**
     * Returns only the copies that succeeded, in input order, or null when the input is empty or
     * none succeed.
     */
    private fun copyUrisToCache(context: Context, uris: Array<Uri>?): Array<Uri>? {
        if (uris.isNullOrEmpty()) return null
        val stable: MutableList<Uri> = mutableListOf()
        uris.forEach { src ->
            val copied = try {
                copyToUploadFile(context, src)
            } catch (e: Throwable) {
                null
            }
            if (copied != null) stable.add(copied)
        }
        return if (stable.isNotEmpty()) stable.toTypedArray() else null
    }

    /**
     * Copies one URI into a new file under cache/uploads and returns a content URI for it. The
     * authority is "<packageName>.provider". An unknown MIME type falls back to "image/jpeg".
     */
    private fun copyToUploadFile(context: Context, src: Uri): Uri {
        val app = context.applicationContext
        val cr = app.contentResolver

        // MIME/확장자 유추
        val mime = cr.getType(src) ?: "image/jpeg"
        // For example, "image/png" gives "png"; a type with no known extension gives "jpg".
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "jpg"

        // 캐시에 uploads/IMG_XXXX.ext 생성
        val dir = File(app.cacheDir, "uploads").apply { mkdirs() }
        // createTempFile inserts a random part between prefix and suffix, so several copies never
        // overwrite each other.
        val outFile = createTempFile(dir.toPath(), "IMG_", ".$ext").toFile()

        // 스트림 복사
        cr.openInputStream(src)?.use { input ->
            FileOutputStream(outFile).use { out ->
                val buf = ByteArray(DEFAULT_BUFFER_SIZE)
                var n: Int
                // read returns -1 at end of stream, which ends the loop.
                while (input.read(buf).also { n = it } >= 0) out.write(buf, 0, n)
            }
        }

        // FileProvider URI로 반환
        return FileProvider.getUriForFile(app, "${app.packageName}.provider", outFile)
    }

    /**
     * Logs only; the cursor columns are read by index, so 0 and 1 must match the order of the
     * projection.
     */
    private fun logUriInfo(context: Context, uri: Uri) {
        val cr = context.contentResolver
        val type = cr.getType(uri) // ex) image/jpeg, application/pdf
        val cursor = cr.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
        var displayName: String? = null
        var size: Long? = null
        cursor?.use {
            if (it.moveToFirst()) {
                displayName = it.getString(0)
                size = it.getLong(1)
            }
        }
        DebugLog.log("RzWebView | dump | scheme=${uri.scheme}, auth=${uri.authority}, mime=$type, name=$displayName, size=$size")
    }

    /**
     * ClipData is checked first because multi-select returns its URIs there. Intent.data is used
     * only when ClipData is empty, and null means nothing was picked.
     */
    private fun extractUris(intent: Intent): Array<Uri>? {
        // 1) ClipData 우선 (다중 선택 대응)
        val clip = intent.clipData
        if (clip != null && clip.itemCount > 0) {
            val count = clip.itemCount
            val arr = Array(count) { i -> clip.getItemAt(i).uri }
            return arr
        }

        // 2) 단일 URI
        val single = intent.data
        return if (single != null) arrayOf(single) else null
    }

    /**
     * Answers the pending chooser with null and clears both fields, so a late sendImageFile with
     * the old ID is ignored.
     */
    fun cancelImageFile() {
        val callback = filePathCallback
        callback?.onReceiveValue(null)
        filePathCallback = null
        requestId = null

        dismissProgress()
    }

    private fun dismissProgress() {
        DialogBuilder.closeProgressDialog()
    }

    /**
     * The name uses the time of the first call and is then cached, so it stays stable for this
     * instance.
     */
    override fun toString(): String {
        if (cachedName == null) {
            cachedName = System.currentTimeMillis().toString()
        }

        return "RzWebView_$cachedName"
    }

    private var cachedName: String? = null

    fun loadUrl(url: String) {
        loadUrl(url, null)
    }

    fun loadUrl(url: String, headers: Map<String, String>?) {
        DebugLog.log("RzWebView | loadUrl")
        webView.visibility = View.VISIBLE
        // Without headers, the one-argument overload is used.
        if (headers == null) {
            webView.loadUrl(url)
            return
        }
        webView.loadUrl(url, headers)
    }

    fun reload() {
        // True also removes the disk cache files, so the reload fetches everything again.
        webView.clearCache(true)
        webView.visibility = View.VISIBLE
        webView.reload()
    }

    fun blankPage() {
        webView.loadUrl("about:blank")
    }

    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    fun resume() {
    }

    fun goBack() {
        webView.goBack()
    }

    /**
     * 유저 ID를 웹으로 전달합니다.
     */
    fun setUserId(userId: String) {
        // JSONObject.quote turns the ID into a quoted, escaped JS string literal, e.g. ab"c
        // becomes "ab\"c", so it cannot break out of the call.
        webView.loadUrl("javascript:setUserId(${JSONObject.quote(userId)})")
    }

    private fun addJavascriptInterfaces() {
        // The page reaches these objects as window.native and window.MydutyApp.
        webView.addJavascriptInterface(WebPhotoBridge(activity), "native")
        webView.addJavascriptInterface(MyDutyJavaScriptInterface(activity, webView), "MydutyApp")
    }

    fun sendImageFileName(imageFileName: String) {
        webView.loadUrl("javascript:setImageFileName(${JSONObject.quote(imageFileName)})")
    }

    fun successReward() {
        // Calls a global function the page must define; if it is missing, nothing happens on the
        // native side.
        webView.loadUrl("javascript:rewardComplete()")
    }

    fun failReward() {
        webView.loadUrl("javascript:rewardFail()")
    }
}
