/*
 * An AdBannerView shown as a popup. Its stopAnimations hides the view, plays a dismiss animation
 * and, after that animation's duration, removes the hosting AdContainerView from the WindowManager
 * and reports the close state to the event listener. The animation pair depends on
 * adData.position: "TOP" uses set 4 from AnimationFactory, anything else set 3.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdBannerView;
import com.tnkfactory.ad.pub.AdData;

public final class PopupView extends AdBannerView {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public PopupView(Context context, AdData adItem) {
        super(context, adItem.impressionCount, adItem.clickCount, adItem, false);
    }

    /**
     * Walks up through the parent chain recursively until an AdContainerView is found. Returns
     * null when the chain ends without one.
     */
    public AdContainerView findHostView(ViewParent viewParent) {
        if (viewParent != null) {
            if (viewParent instanceof AdContainerView) {
                return (AdContainerView) viewParent;
            } else {
                return findHostView(viewParent.getParent());
            }
        } else {
            return null;
        }
    }

    @Override
    public void stopAnimations(int state, boolean animate) {
        try {
            Animation[] animations = AnimationFactory.createAnimations(3);

            // A null position throws here, and the outer catch ends the method before the view is
            // hidden.
            if (this.adData.position.equals("TOP")) {
                animations = AnimationFactory.createAnimations(4);
            } else {
                animations = AnimationFactory.createAnimations(3);
            }
            // Element 0 of the pair becomes the in-animation and element 1 the out-animation. The
            // out-animation also serves as the dismiss animation whose duration sets the delay
            // below.
            final Animation DISMISS_ANIMATION = animations[1];
            this.inAnimation = animations[0];
            this.outAnimation = animations[1];

            // The view is hidden at once, but removal and onClose wait until the dismiss
            // animation's duration has passed.
            setVisibility(View.GONE);
            postDelayed(new Runnable() {
                public void run() {
                    try {
                        AdContainerView adView = findHostView(PopupView.this.getParent());
                        if (adView != null) {
                            try {
                                WindowManager wm = (WindowManager) adView.getContext().getSystemService(Context.WINDOW_SERVICE);
                                if (wm != null) {
                                    // Removing the container takes the whole popup out of the
                                    // window. A failure is logged, and onClose still runs
                                    // afterwards.
                                    wm.removeView(adView);
                                }
                            } catch (Exception e) {
                               Logger.e("error #2014 : " + e.toString());
                            }
                        }
                        AdViewListener listener = PopupView.this.eventListener;
                        if (listener != null) {
                            listener.onClose(state);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, DISMISS_ANIMATION.getDuration());
            startAnimation(DISMISS_ANIMATION);
        } catch (Exception e2) {
        }
    }
}
