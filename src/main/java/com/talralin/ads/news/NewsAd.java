/*
 * Shows a banner ad inside a news layout. Each new banner custom event is placed in a layout
 * inflated from NewsViewBinder ids into the caller's container. The current news feed's title and
 * icon open the feed link in a browser and notify an optional NewsClickListener. The inherited
 * context, feed, current-event field and request state are read and updated here.
 */
package com.talralin.ads.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ads.BannerAd;
import com.talralin.ads.NewsViewBinder;
import com.talralin.ads.common.AdConstants;
import com.talralin.ads.common.BannerCustomEvent;
import com.talralin.ads.mediation.util.ClickThroughUtil;

public class NewsAd extends BannerAd {

    private static final String TAG = "NewsAd";

    private NewsClickListener mNewsClickListener;
    private NewsViewBinder mNewsViewBinder;
    private ViewGroup mAdContainer;

    public interface NewsClickListener {
        void onNewsClicked();
    }

    public NewsAd(Context context, String adUnitId, AdConstants.BANNER_AD_SIZE adSize, NewsViewBinder newsViewBinder, ViewGroup lnAdContainer) {
        super(context, adUnitId, adSize);
        mNewsViewBinder = newsViewBinder;
        mAdContainer = lnAdContainer;
        mIsNewsBanner = true;
    }

    /**
     * The old event is destroyed and the container emptied before the new layout is added, so only
     * one layout and one held event remain. Any exception, such as a missing banner container id
     * or a null event, falls to the catch.
     */
    @Override
    protected void addCustomEventView(final BannerCustomEvent nextAdContentView) {
        try {
            if (mNextAdContentView != null) {
                destroyCustomEvent(mNextAdContentView);
            }

            // The layout is inflated with no parent and attached only after the container is
            // cleared, replacing whatever was shown.
            View view = View.inflate(mContext, mNewsViewBinder.getLayoutId(), null);
            mAdContainer.removeAllViews();
            mAdContainer.addView(view);

            View bannerView = nextAdContentView.getAdView();
            ViewGroup bannerContainer = view.findViewById(mNewsViewBinder.getBannerId());
            bannerContainer.addView(bannerView);

            // The title and icon are optional in the layout, and each is wired only if its id is
            // found. The link is read from mNewsFeed at click time, not when the view is bound.
            TextView newsTitle = view.findViewById(mNewsViewBinder.getNewsTitleId());
            if (newsTitle != null) {
                newsTitle.setText(mNewsFeed.getTitle());
                newsTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The listener is notified only if goToBrowser returns normally; if it
                            // throws, the exception is printed and the notification is skipped.
                            ClickThroughUtil.goToBrowser(mContext, mNewsFeed.getLink());
                            if(mNewsClickListener != null) {
                                mNewsClickListener.onNewsClicked();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            View newsIcon= view.findViewById(mNewsViewBinder.getNewsIconId());
            if(newsIcon != null) {
                newsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClickThroughUtil.goToBrowser(mContext, mNewsFeed.getLink());
                            if(mNewsClickListener != null) {
                                mNewsClickListener.onNewsClicked();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The new event becomes current only after the whole layout is built. Its impression
            // is then recorded and the request and error state are reset.
            mNextAdContentView = nextAdContentView;

            nextAdContentView.impression();

            mIsAvailableNextAdRequest = false;
            mNetworkErrorIdx = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // The previous event is already destroyed, so the failed new event is released here
            // and no stale reference is kept.
            mNextAdContentView = null;
            if (nextAdContentView != null) {
                destroyCustomEvent(nextAdContentView);
            }
        }
    }

    @Override
    protected void destroyCustomEvent(BannerCustomEvent customEvent) {
        super.destroyCustomEvent(customEvent);
    }

    /**
     * A null listener is allowed and turns off click notification.
     */
    public void setNewsClickListener(NewsClickListener newsClickListener) {
        mNewsClickListener = newsClickListener;
    }
}
