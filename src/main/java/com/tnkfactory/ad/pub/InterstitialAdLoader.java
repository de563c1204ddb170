/*
 * Loads an interstitial ad and later shows it inside a container view. The inherited state runs 0
 * (idle), 1 (request in flight), 2 (loaded) and 3 (showing); load needs 0, show needs 2, and each
 * refused step calls fail with its own AdError. show builds the InterstitialView on the
 * container's message queue, wires it, starts its entry and optional auto-hide, and records an
 * impression. If the view cannot be built, the loaded data is discarded and a new load is
 * required.
 */
package com.tnkfactory.ad.pub;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.InterstitialAdItem;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.a.AdContainerView;
import com.tnkfactory.ad.pub.a.AdLoaderBase;
import com.tnkfactory.ad.pub.a.AdTracker;
import com.tnkfactory.ad.pub.a.InterstitialHideRunnable;
import com.tnkfactory.ad.pub.a.InterstitialListener;
import com.tnkfactory.ad.pub.a.InterstitialView;
import com.tnkfactory.ad.pub.a.ViewRunnable;
import com.tnkfactory.ad.pub.b.AdCallback;
import com.tnkfactory.ad.pub.b.InterstitialAdRequest;

/**
 * Loads interstitial ads and shows them in an {@link InterstitialView} placed
 * inside an {@link AdContainerView}.
 */
public final class InterstitialAdLoader extends AdLoaderBase {

	public InterstitialView interstitialView;
	public final InterstitialAdItem interstitialAd;

	public InterstitialAdLoader(AdItem ad, String placementId) {
		super(placementId);
		interstitialAd = (InterstitialAdItem) ad;
	}

	/** Sends message 0 to the interstitial view's handler. */
	@Override
	public final void dismiss() {
		// Relies on show's posted runnable having already assigned interstitialView; before that
		// the field is null.
		interstitialView.handler.sendEmptyMessage(0);
	}

	/**
	 * Places the ad container on-screen. Handles centered vs full-screen
	 * placement, attaches the interstitial to the container, and starts its
	 * show/hide lifecycle.
	 */
	@Override
	public final void show(final Context context) {
		if (state == 3) {
			fail(interstitialAd, AdError.FAIL_DUP_SHOW);
			return;
		}

		if (state == 1 || state == 0) {
			fail(interstitialAd, AdError.FAIL_SHOW_BEFORE_LOAD);
			return;
		}

		// Set before the container checks; a failed check below returns the state to loaded.
		state = 3;

		// ----
		// 상태 변경 : 표시중
		// ----
		final AdContainerView container = new AdContainerView(context);

		// The context is cast to Activity, so show needs an Activity. On refusal the state goes
		// back to 2, leaving the ad loaded for a later show.
		if (!container.isAllowed(adData.overlayAllowed) || ((Activity) context).isFinishing()) {
			state = 2;
			fail(interstitialAd, AdError.FAIL_FINISHED_ACTIVITY);
			return;
		}

		// Building the view is queued on the container's message queue, so show returns before
		// success or failure is known.
		container.post(new Runnable() {
			@Override
			public void run() {
				Context context = container.getContext();
				int[] sz = container.getViewSize();
				int w = sz[0];
				int h = sz[1];
				InterstitialView interstitial = null;
				try {
					System.currentTimeMillis();
					// A constructor exception is only printed, which leaves interstitial null so
					// the failure branch below runs.
					interstitial = new InterstitialView(context, w, h, adData);
				} catch(Exception e){
					e.printStackTrace();
				}

				interstitialView = interstitial;
				if (interstitial != null && interstitial.isReady) {
					interstitial.listener = new InterstitialListener(InterstitialAdLoader.this);
					interstitial.callback = callback;

					// ----
					// 화면에 뷰 생성.
					// ----
					if (container.centered) {
						// In centered mode the ad is wrapped in a FrameLayout of the container's
						// view size with CENTER gravity instead of being added directly.
						int[] viewSize = container.getViewSize();
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewSize[0], viewSize[1]);
						params.gravity = Gravity.CENTER;

						FrameLayout centeredContainer = new FrameLayout(container.getContext());
						centeredContainer.setLayoutParams(params);
						container.addView(centeredContainer);
						centeredContainer.addView(interstitial);
					} else
						container.addView(interstitial);
					interstitial.setFocusableInTouchMode(true);
					interstitial.setFocusable(true);

					Animation animation = interstitial.enterAnimation;
					if (animation != null) {
						// ViewRunnable is scheduled to run once the enter animation's duration has
						// elapsed.
						interstitial.postDelayed(new ViewRunnable(interstitial),
								animation.getDuration());
						interstitial.startAnimation(interstitial.enterAnimation);
					} else {
						// Without an animation the view is shown at once; view mode 4 skips taking
						// focus.
						if (interstitial.adData.viewMode != 4) {
							interstitial.requestFocus();
						}
						interstitial.show();
					}

					long hideDelay = interstitial.adData.hideDelay;
					if (hideDelay > 0) {
						interstitial.hideRunnable = 
								new InterstitialHideRunnable(interstitial);
						// hideDelay is in seconds: 5 schedules the hide runnable after 5000 ms,
						// and 0 or less never schedules it.
						interstitial.handler.postDelayed(interstitial.hideRunnable, hideDelay * 1000);
					}

					AdTracker.getInstance(context).trackImpression(placementId);

				} else {
					try {
						// Removes the container from the window; a failure here is only logged, so
						// the state reset and fail still run.
						WindowManager  new_windowManager = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
						if (new_windowManager != null) {
							new_windowManager.removeView(container);
						}
					} catch (Exception e) {
						Logger.e("error #2014 : " + e.toString());
					}
					state = 0;

					if (adData != null) {
						// With adData dropped and the state at 0, a later show fails as not loaded
						// until load runs again.
						adData.adItems.clear();
						adData = null;
					}
					fail(interstitialAd, AdError.FAIL_AD_FRAME);
				}
			}

		});
	}

	/**
	 * Requests an interstitial ad for the device orientation.
	 */
	@Override
	public final void load(Context context, boolean flightConfig) {
		if (placementId == null || placementId.length() <= 0) {
			fail(interstitialAd, AdError.FAIL_NO_PLACEMENT_ID);
			return;
		}

		if (state != 0) {
			fail(interstitialAd, AdError.FAIL_DUP_LOAD);
			return;
		}

		// Checked after the duplicate test, so an unavailable context fails with FAIL_CANCELED
		// while the state stays 0.
		if (!isAvailable(context)) {
			fail(interstitialAd, AdError.FAIL_CANCELED);
			return;
		}
		
		state = 1;
		
		// ----
		// 광고 데이타 요청
		// ----

		int adOrientation = 1;

		int ori = Lookup.getMetrics(context).orientation;
		if (ori == 0)
			adOrientation = 0;

		InterstitialAdRequest comp = new InterstitialAdRequest(context);
		comp.request(placementId, adOrientation, flightConfig, new AdCallback() {
			
			@Override
			public void onError(Throwable t) {
				state = 0;

				Logger.e("error #2102 : " + t.toString());
				fail(interstitialAd, AdError.FAIL_SYSTEM);
			}

			// 통신 성공은 되었으나 광고가 없는 경우.
			@Override
			public void onResult(Object result) {
				adData = (AdData) result;
				
				if (adData != null && !adData.failed) {
					state = 2;

					InterstitialAdItem _ad = interstitialAd;
					AdListener evtListener = listener;

					if (evtListener != null) {
						evtListener.onLoad(_ad);
					}
				} else {
					state = 0;

					AdError errCode = (adData == null) ? AdError.FAIL_NO_AD : adData.toAdError();
					fail(interstitialAd, errCode);
				}
			}
		});
	}
	
}
