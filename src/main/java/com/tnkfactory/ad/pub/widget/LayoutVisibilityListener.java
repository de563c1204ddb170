/*
 * On each global layout pass, checks whether the target view is visible. Once it is, it removes
 * the renderer's global-layout and scroll listeners from that view and asks the renderer to record
 * the show.
 */
package com.tnkfactory.ad.pub.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tnkfactory.ad.pub.Lookup;

public final class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View target;
    public final NativeAdRenderer renderer;

    public LayoutVisibilityListener(NativeAdRenderer renderer, ViewGroup view) {
        this.renderer = renderer;
        this.target = view;
    }

    @Override
    public void onGlobalLayout() {
        if (Lookup.isVisible(target, true)) {
            renderer.unregisterListeners(target);
            renderer.notifyShown();
        }
    }
}
