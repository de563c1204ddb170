/*
 * Loads one feed ad for a FeedAdView and sizes that view to a 3.2:1 box. load moves the inherited
 * state from 0 to 1 while the request runs. On success it moves to 2, fires onLoad and posts a
 * FeedAdRunnable on the view; on failure it returns to 0 and calls fail. measure uses only the
 * screen size captured in the constructor.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.FeedAdView;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.a.AdLoaderBase;
import com.tnkfactory.ad.pub.a.FeedAdRunnable;
import com.tnkfactory.ad.pub.b.AdCallback;
import com.tnkfactory.ad.pub.b.FeedAdRequest;

/**
 * Loads feed ads for a {@link FeedAdView}, measures it at a 3.2:1 width to
 * height ratio, and fires the load/fail listener.
 */
public final class FeedAdLoader extends AdLoaderBase {

	public final FeedAdView feedAd;
	public final int thumbnailWidth;
	public float measuredWidth;
	public float measuredHeight;
	public final int screenWidth;
	public final int screenHeight;

	public FeedAdLoader(AdItem ad, String placementId){
		super(placementId);
		feedAd = (FeedAdView) ad;
		Lookup.DisplayMetrics2 metrics = Lookup.getMetrics(feedAd.getContext());
		screenWidth = metrics.width();
		screenHeight = metrics.height();
		measuredHeight = (float) screenWidth / 3.2F;
        measuredWidth = (float) screenWidth;
	    // 90 dp converted to pixels for this view's density, e.g. 270 px at density 3.0.
	    thumbnailWidth= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, feedAd.getResources().getDisplayMetrics());
	}
	
	/**
	 * Measures with a 3.2:1 width to height ratio; unspecified sides use the
	 * screen size.
	 */
	@Override
	public final int[] measure(int widthSpaceSize, int heightSpaceSize) {
		int widthMode = View.MeasureSpec.getMode((int) widthSpaceSize);
		widthSpaceSize = View.MeasureSpec.getSize((int) widthSpaceSize);
		measuredWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? screenWidth
				: widthSpaceSize;
		float width = measuredWidth;

		int heightMode = View.MeasureSpec.getMode((int) heightSpaceSize);
		heightSpaceSize = View.MeasureSpec.getSize((int) heightSpaceSize);
		measuredHeight = heightMode == View.MeasureSpec.UNSPECIFIED ? screenHeight
				: heightSpaceSize;
		float height = measuredHeight;

		// A width of 1080 with an EXACTLY height of 200 gives 5.4 > 3.2, so measuredWidth becomes
		// 640; a narrower box instead derives measuredHeight from the width.
		if (((float) measuredWidth / (float) height) > 3.2F) {
			measuredWidth = 3.2F * height;
		} else {
			measuredHeight = (float) measuredWidth / 3.2F;
			// An EXACTLY height is returned as given; otherwise it follows the ratio, so a width
			// of 1080 with an UNSPECIFIED height returns 337.
			if (heightMode != View.MeasureSpec.EXACTLY) {
				height = measuredHeight;
			}
		}

		// The width returned is always the spec or screen width; the fitted width is kept only in
		// measuredWidth.
		return new int[] { (int) width, (int) height };
	}
	
	/**
	 * Fetches a feed ad.
	 */
	@Override
    public final void load(Context context, boolean flightConfig) {
    	if (placementId == null || placementId.length() <= 0) {
    		fail(feedAd, AdError.FAIL_NO_PLACEMENT_ID);
    		return;
    	}

        // 잘못 콜한 경우이므로 로딩하지 않는다.
    	if (state != 0) {
            fail(feedAd, AdError.FAIL_DUP_LOAD);
            return;
        }
        
        // Marks the request as in flight, so a second load before the callback fails with
        // FAIL_DUP_LOAD.
        state = 1;

		FeedAdRequest request = new FeedAdRequest((context));
		request.request(placementId, 5 , flightConfig , new AdCallback() {
	    	
            @Override
            public void onError(Throwable t) {
            	state = 0;

                Logger.e("error #2102 : "+t.toString());
                fail(feedAd,AdError.FAIL_SYSTEM);
            }
	    	
			@Override
			public void onResult(Object result) {
				adData = (AdData) result;
				
				if (adData != null && !adData.failed) {
	            	state = 2;
					// ----
					// 로딩 성공
					// ----
	            	AdItem _ad = feedAd;
	            	// Read once into a local so the null check and the call use the same
	            	// reference.
	            	AdListener evtListener = listener;
	            	
	                if (evtListener != null) {
	                	evtListener.onLoad(_ad);
	                }
	                    feedAd.post(new FeedAdRunnable(FeedAdLoader.this));
				} else {
	            	state = 0;

	                // ----
	                // 로딩 실패
	                // ----
	                
	            	AdError errorCode = adData == null ? AdError.FAIL_NO_AD : adData.toAdError();
	            	// A null result maps to FAIL_NO_AD; a result flagged as failed supplies its
	            	// own error code.
	            	fail(feedAd, errorCode);
				}
			}
	    });
	}
}
