package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.misc.MyDutyJavaScriptInterface;

/**
 * In-app web pages (F5): the links a page uses to ask the app for other screens, and the page's
 * JavaScript bridge.
 */
public class WebPagesTest extends SettingsTestCase {

    @Test
    public void pageLinksAndBridge() {
        TabbarActivity tabbar = logInToTabbar();
        WebViewActivity page = openWebPage(tabbar, "Notice", "https://c.example/notice/1");
        WebView webView = page.findViewById(R.id.activity_webview_webview);
        assertEquals("https://c.example/notice/1", shadowOf(webView).getLastLoadedUrl());

        // an ordinary link stays in the page
        assertFalse(navigate(webView, "https://c.example/notice/2"));

        // a pop-up page
        assertTrue(navigate(webView, "popupwebview://Guide/https%3A%2F%2Fhelp.example%2Fguide"));
        Intent popupIntent = nextStarted(page, PopupWebViewDialogActivity.class);
        PopupWebViewDialogActivity popup = launch(popupIntent, PopupWebViewDialogActivity.class).get();
        WebView popupWebView = popup.findViewById(R.id.webview);
        assertEquals("https://help.example/guide", shadowOf(popupWebView).getLastLoadedUrl());
        // The pop-up sends the logged-in member's id in the Myduty-user-id request header.
        assertEquals(userId(), shadowOf(popupWebView).getLastAdditionalHttpHeaders().get("Myduty-user-id"));

        // another full page, without an ad
        assertTrue(navigate(webView, "modalweb://Terms/https%3A%2F%2Futil.shiftapp.example%2Fterms?adType=noAd"));
        Intent modal = nextStarted(page, WebViewActivity.class);
        assertEquals("Terms", modal.getStringExtra(WebViewActivity.INTENT_EXTRA_NAME));
        // The ?adType=noAd query is split off: the URL extra keeps only the address, and "noAd"
        // goes into its own extra.
        assertEquals("https://util.shiftapp.example/terms", modal.getStringExtra(WebViewActivity.INTENT_EXTRA_URL));
        assertEquals("noAd", modal.getStringExtra(WebViewActivity.INTENT_EXTRA_AD_TYPE));

        // the page closes itself
        assertTrue(navigate(webView, "closemodalwebview://"));
        assertTrue(page.isFinishing());

        // the JavaScript bridge answers the page's calls
        page = openWebPage(tabbar, "Events", "https://c.example/events");
        webView = page.findViewById(R.id.activity_webview_webview);
        MyDutyJavaScriptInterface bridge = (MyDutyJavaScriptInterface) shadowOf(webView).getJavascriptInterface("MydutyApp");
        bridge.postMessage("c1", "GetUserInfo", "{}");
        // Idling the main looper lets the bridge's posted reply run before the last evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String callback = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply echoes the call id 'c1' and true, then a JSON object that must contain the
        // member's id.
        assertTrue(callback, callback.startsWith("window.myduty.nativeCallback('c1', true, {"));
        assertTrue(callback, callback.contains(userId()));

        // the page asks for the member's id through a link
        assertTrue(navigate(webView, "getuserid://"));
        // The id is quoted inside a call to setUserId, loaded as a javascript: URL in the same web
        // view.
        assertEquals("javascript:setUserId(\"" + userId() + "\")", shadowOf(webView).getLastLoadedUrl());
    }
}
