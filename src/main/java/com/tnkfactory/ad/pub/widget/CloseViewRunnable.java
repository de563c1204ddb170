/*
 * Closes an interstitial when posted after its fade-out. It finds the owner's enclosing
 * AdContainerView, removes it from the WindowManager and logs any failure, then reports the stored
 * close type to the owner's callback.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.view.WindowManager;

import com.tnkfactory.ad.Logger;

public final class CloseViewRunnable implements Runnable {
    public final InterstitialView owner;
    public final int closeType;

    public CloseViewRunnable(InterstitialView owner, int closeType) {
        this.owner = owner;
        this.closeType = closeType;
    }

    @Override
    public final void run() {
        AdContainerView container = owner.findContainer(owner.getParent());

        if (container != null) {
            try {
                WindowManager wm = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) wm.removeView(container);
            } catch (Exception e) {
                Logger.e("error #2014 : " + e.toString());
            }
        }

        // The callback runs even when no container was found or the removal threw.
        if (owner.callback != null) owner.callback.onClosed(closeType);
    }
}
