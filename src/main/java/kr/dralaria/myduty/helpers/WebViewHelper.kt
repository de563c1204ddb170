package kr.dralaria.myduty.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Static helpers that apply one shared WebView configuration and manage the process-wide
 * CookieManager.
 */
class WebViewHelper {
    companion object {
        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun settings(webView: WebView) {
            webView.settings.setSupportZoom(true) //확대/축소 지원
            webView.settings.builtInZoomControls = true//돋보기 아이콘 사용 (가능하면)
            webView.settings.displayZoomControls = false//돋보기 아이콘 미사용
            webView.settings.loadWithOverviewMode = true//웹뷰 콘텐츠를 한 화면으로 꽉 차게 로딩
            webView.settings.useWideViewPort = true//화면 해상도 알맞게 맞춤
            // JavaScript and DOM storage are enabled together so pages relying on localStorage
            // work inside the view.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        }


        @JvmStatic
        fun setCookie(context: Context, webView: WebView) {
            // Blocks HTTP scripts and frames on HTTPS pages (HTTP images and media still load); the
            // context parameter is not used.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookies are per WebView, so this must be called for each view that needs
            // them.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            cookieManager.acceptCookie()
        }


        /**
         * Any exception from CookieManager is swallowed, so callers cannot tell whether clearing
         * happened.
         */
        @JvmStatic
        fun clearCookie() {
            try {
                val cookieManager = CookieManager.getInstance()
                // Passing null skips the completion callback; flush then persists the emptied
                // store.
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } catch (e: Exception) {

            }
        }


        @JvmStatic
        fun flushCookie(context: Context) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.flush()
        }
    }
}
