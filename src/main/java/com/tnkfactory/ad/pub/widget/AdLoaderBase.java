/*
 * Base class for ad loaders. Each instance holds a name, the loaded ad data, a numeric load state
 * and a listener. Its view, loading and lifecycle hooks do nothing or return defaults until a
 * subclass overrides them. The final helpers build a key for the current ad, decide whether it has
 * expired, and pass errors to the listener. shouldShow reads per-name times from AdTracker
 * preferences to limit how often an ad is shown.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.AdData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Base class for ad format loaders.
 *
 * <p>Subclasses override the hooks they need; most base implementations do nothing.
 * Each loader keeps its own ad data, state and listener.</p>
 *
 * @see com.tnkfactory.ad.pub.AdBannerView
 */
public class AdLoaderBase {
	/**
	 * Also suffixes the preference keys read by shouldShow, so each loader name keeps its own show
	 * timing.
	 */
	public final String name;
	public AdData adItem = null;
	public AdListener listener = null;
	
	public final HashMap extras = new HashMap();
	/**
	 * Only the value 2 is checked here; isExpired treats every other state as expired.
	 */
	public int state = 0;
	
	public AdLoaderBase(String name) {
        this.name = name;
    }
		
	public View createView(Context context) {
		return null;
	}

    public void bindView(View view) {
	}
	public void attachTo(ViewGroup container) {
	}

    public void attachTo(ViewGroup container, NativeLayoutIds ids){
	}
	
	public void load() {
	}

    public int[] getSize(int widthInDp, int heightInDp) {
        return new int[] { ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT };
    }

	/**
	 * Joins title and link URL with an underscore, so "Sale" and "u1" give "Sale_u1"; returns null
	 * while no ad is held.
	 */
	public final String getAdKey() {
		if (adItem != null)
			return adItem.title + "_" + (adItem.linkUrl);
		else
			return null;
	}

	public void prepare(Context context) {
	}
	
	public void release() {
	}
	
	public void show() {
	}
	
	public void dismiss() {
	}

    public void start(Context ctx, boolean enableEncode) {
        throw null;
    }

    public void cleanup(Context ctx) {
	}

	public final void notifyError(AdItem adItem, AdError error) {
		if (listener != null) listener.onError(adItem, error);
	}
	
	/**
	 * An ad is fresh only while loaded (state 2) and younger than expireSeconds. With
	 * expireSeconds 300 and createdAt 400 s ago, 400000 > 300000 ms, so it has expired.
	 */
	public final boolean isExpired() {
		if (state == 2 && adItem != null) {
			return (System.currentTimeMillis() - adItem.createdAt) > (1000L * adItem.expireSeconds);
		} else 
			return true;
	}
	
	public final boolean shouldShow(Context ctx) {
		// 동일 광고를 기본 10초 이내에 다시 보여주지 않음
		// 간격이 음수이면 하루에 한 번만 보여준다.
		AdTracker adTracker = AdTracker.getInstance(ctx);

		// With no stored time the last time is 0 and the default gap is 10 seconds, so the first
		// call returns true.
		long loadedTime = AdTracker.getPrefs(adTracker.context).getLong("__tnk_0004_" + name, 0);
		long skipInterval = AdTracker.getPrefs(adTracker.context).getLong("__tnk_0006_" + name, 10);

		if (skipInterval < 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String today = dateFormat.format(new Date());
            String lastTrackDatestr = dateFormat.format(new Date(loadedTime));

           // Compares calendar dates in the default time zone, so a show at 23:59 allows another
           // at 00:01 the next day.
           return !today.equals(lastTrackDatestr);

        } else {
            return (System.currentTimeMillis() - loadedTime) > (1000L * skipInterval);
        }
	}

}
