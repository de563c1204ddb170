/*
 * Shows an AdBannerView as an interstitial inside an AdContainerView placed in a window, and
 * routes its close paths through stopAnimations. The back key, a layout orientation that no longer
 * matches the ad, and the auto-close task all end there. While a video is playing, the video is
 * paused and a non-cancelable dialog asks the user, who can resume playback or re-enter the close
 * with videoStarted cleared. Closing removes the container from the WindowManager, either at once
 * or after the out animation via CloseViewRunnable, then notifies the callback and fires skip and
 * close tracking.
 */
package com.tnkfactory.ad.pub.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdBannerView;
import com.tnkfactory.ad.pub.AdData;
import com.tnkfactory.ad.pub.Lookup;
import com.tnkfactory.ad.pub.VideoPlayer;
import com.tnkfactory.ad.pub.VideoView;
import com.tnkfactory.ad.pub.tracking.TrackingManager;

/**
 * Interstitial ad view shown in its own window.
 *
 * <p>Handles the back key, closes when the layout orientation no longer matches
 * the ad, asks for confirmation before closing while a video is playing, and
 * can fade out on dismiss.</p>
 *
 * @see AdBannerView
 */
@SuppressLint("ViewConstructor")
public final class InterstitialView extends AdBannerView {
    public static final int DEFAULT_FLAG = 0;

	/**
	 * Close reason used by the back key, taken from the ad's interval; a negative value disables
	 * closing by back key.
	 */
	public final int defaultCloseAction;
    /**
     * Removed from the handler on close so a pending auto-close cannot fire after the ad is gone.
     */
    public InterstitialHideRunnable autoCloseTask = null;

    /**
     * Set on back key down and checked on key up, so an up without a matching down in this view is
     * ignored.
     */
    public boolean backPressed = false;

	public InterstitialView(Context context, int width, int height, AdData adData) {
		super(context, width, height, adData, true);
        this.defaultCloseAction = adData.interval;
	}
	
	/**
	 * Walks up the parent chain recursively and returns the nearest AdContainerView, or null when
	 * there is none.
	 */
	public final AdContainerView findContainer(ViewParent parent) {
		if (parent != null) {
			if (parent instanceof AdContainerView) return (AdContainerView) parent;
			else return findContainer(parent.getParent());
		} else {
			return null;
		}
	}

	// 화면 방향이 광고의 방향과 달라지면 광고를 닫는다.
	@Override
	public final void onLoaded() {
		addOnLayoutChangeListener(new OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                //		A. landscape: adType : 0 ; width >= height
                //		B. portrait : adType : 1; width < height
                int current = (right - left < bottom - top) ? 1 : 0;

                // A 1080x1920 layout gives current 1, so an adType 0 ad closes. videoStarted is
                // cleared first so no confirmation dialog appears.
                if (adData.adType != current) {
                    videoStarted = false;
                    stopAnimations(AdListener.CLOSE_SIMPLE, false);
                }
			}
		});		
	}

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backPressed = true;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backPressed) {
                backPressed = false;
                if (defaultCloseAction >= 0) stopAnimations(defaultCloseAction, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void stopAnimations(final int reason, final boolean fadeOut) {
        if (videoStarted) {
            // The id is resolved through StringCodec; the dialog path runs only if the found view
            // really is a VideoView.
            View videoView = layout.findView(StringCodec.decrypt("c77c179fed549e"));

            VideoView vv = null;
            if (videoView instanceof VideoView) vv = (VideoView) videoView;

            if (vv != null) {
                vv.userStarted = false;
                vv.pauseVideo();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(Html.fromHtml(ExitDialogTexts.getInstance().title));
                builder.setMessage(ExitDialogTexts.getInstance().message);
                builder.setNegativeButton(Html.fromHtml(ExitDialogTexts.getInstance().negativeText), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the flag makes the recursive call skip this branch and close
                        // the ad.
                        videoStarted = false;

                        // call this recursively
                        stopAnimations(reason, fadeOut);
                    }
                });
                builder.setPositiveButton(Html.fromHtml(ExitDialogTexts.getInstance().positiveText), new ConfirmClickListener(vv));
                // Back and outside touches cannot dismiss the dialog, so one of its two buttons
                // must decide.
                builder.setCancelable(false);
                builder.create().show();

                // Nothing is closed yet; closing waits for the negative button.
                return;
            }
        }

        super.stopAnimations(reason, fadeOut);

        if (autoCloseTask != null) {
            handler.removeCallbacks(autoCloseTask);
            autoCloseTask = null;
        }

        AdContainerView container = findContainer(getParent());
        // Without an enclosing container the method ends here, so no removal, callback or tracking
        // happens.
        if (container == null) return;

        // background 투명하게 만들기
        container.setBackgroundColor(Color.TRANSPARENT);

        // Removes the window at once when no fade is asked for, there is no out animation, or the
        // reason is CLOSE_EXIT.
        if (!fadeOut || outAnimation == null || reason == AdListener.CLOSE_EXIT) {
            container = findContainer(getParent());

            if (container != null) {
                try {
                    WindowManager wm = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (wm != null) wm.removeView(container);
                } catch (Exception e) {
                    Logger.e("error #2014 : " + e.toString());
                }
            }

            if (callback != null) callback.onClosed(reason);

        } else {
            // fade out 전에 video player들을 숨긴다.
            for(Object videoView: Lookup.findAllOfType(this, VideoPlayer.class)) {
                ((View)videoView).setVisibility(View.GONE);
            }

            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                    // The view is hidden, and CloseViewRunnable removes the window and notifies
                    // the callback once the animation's duration has passed.
                    postDelayed(new CloseViewRunnable(InterstitialView.this, reason), outAnimation.getDuration());
                    startAnimation(outAnimation);
                }
            });
        }

        // trackUrl 이 있으면 처리한다.
        if (adData != null) {
            // Each list is tracked only when present and non-empty. On the fade-out path this runs
            // right away, before the window is removed.
            if (adData.eventUrls != null && !adData.eventUrls.skip.isEmpty()) {
                TrackingManager.getInstance().track(adData.eventUrls.skip);
            }

            if (adData.eventUrls != null && !adData.eventUrls.close.isEmpty()) {
                TrackingManager.getInstance().track(adData.eventUrls.close);
            }
        }
    }
}
