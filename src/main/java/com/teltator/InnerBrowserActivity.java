/*
 * Activity driven by intent extras: with intent_flag "shortcut" it asks ShortcutManager to open
 * the offer named by intent_offid, and otherwise it shows a BrowserView for the url extra with an
 * AdCampaign built from the other extras. Any exception during setup finishes the activity.
 */
package com.teltator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mpcore.common.entity.AdCampaign;
import com.mpcore.common.util.UrlUtils;
import com.mpcore.common.view.BrowserView;
import com.mpcore.shortcut.ShortcutCallback;
import com.mpcore.shortcut.ShortcutManager;

public class InnerBrowserActivity extends Activity {

    /**
     * Back presses are ignored, so the activity ends only through finish calls; the shortcut path
     * never calls finish itself.
     */
    @Override
    public void onBackPressed() {
        //Nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();

            String intent_flag = intent.getStringExtra("intent_flag");
            if(intent_flag != null && "shortcut".equals(intent_flag)) {
                String offid = intent.getStringExtra("intent_offid");

                // The completion callback does nothing and this path sets no content view.
                ShortcutManager.getInstance(this).openOffer(offid, this, new ShortcutCallback() {
                    @Override
                    public void onComplete() {
                        //Nothing
                    }
                });

            } else {
                // The theme is applied before the browser view is set as content.
                setTheme(android.R.style.Theme_NoTitleBar);

                String url = intent.getStringExtra("url");
                String id = intent.getStringExtra("id");
                String title = intent.getStringExtra("title");
                String icon = intent.getStringExtra("icon");
                String packageName = intent.getStringExtra("packageName");

                final String downloadStartTracking = intent.getStringExtra("downloadStartTracking");
                final String downloadFinishTracking = intent.getStringExtra("downloadFinishTracking");
                final String downloadInstallTracking = intent.getStringExtra("downloadInstallTracking");

                // Campaign fields come straight from the extras; any missing extra is left null.
                AdCampaign ac = new AdCampaign();
                ac.setId(id);
                ac.setTitle(title);
                ac.setPackageName(packageName);
                ac.setIconUrl(icon);

                ac.setDownloadStartTracking(downloadStartTracking);
                ac.setDownloadFinishTracking(downloadFinishTracking);
                ac.setDownloadInstallTracking(downloadInstallTracking);

                BrowserView v = new BrowserView(this, ac);
                setContentView(v);
                v.loadUrl(url);

                // Closing the browser finishes the activity.
                v.setCallback(new BrowserView.Callback() {

                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onLoaded() {
                        //Nothing
                    }

                    // External URLs are handed off, and the activity finishes only if opening them
                    // succeeded; the method returns false for every URL.
                    @Override
                    public boolean shouldOverrideUrl(String url) {
                        if(UrlUtils.Checker.isExternalUrl(url)) {
                            if(UrlUtils.Checker.openExternally(InnerBrowserActivity.this, url)) {
                                finish();
                            }
                        }
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while reading extras or building the view closes the activity instead
            // of leaving it blank.
            finish();
        }
    }
}
