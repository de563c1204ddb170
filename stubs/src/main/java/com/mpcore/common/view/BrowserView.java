// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: in-app browser view for an ad's landing page (a WebView that asks its callback first).
package com.mpcore.common.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mpcore.common.entity.AdCampaign;

public class BrowserView extends FrameLayout {
    private final WebView webView;
    private Callback callback;

    public BrowserView(Context context, AdCampaign campaign) {
        super(context);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callback != null && callback.shouldOverrideUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
        addView(webView);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public interface Callback {
        void onClose();

        void onLoaded();

        boolean shouldOverrideUrl(String url);
    }
}
