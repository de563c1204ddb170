/*
 * Runs the owning FeedItemView's show callback once, just before its view is first drawn.
 */
package com.tnkfactory.ad.pub;

import android.view.ViewTreeObserver;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.a.StringCodec;

/**
 * Removes itself on the owning {@link FeedItemView}'s first pre-draw, then
 * notifies the owner's callback, optionally after a 300 ms delay.
 */
public final class VideoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FeedItemView owner;
    public final boolean useDelay;

    public VideoPreDrawListener(FeedItemView owner, boolean useDelay) {
        this.owner = owner;
        this.useDelay = useDelay;
    }

    @Override
    public final boolean onPreDraw() {
        try {
            // The stored listener is removed and cleared first, so later drawing passes don't call
            // it again.
            owner.view.getViewTreeObserver().removeOnPreDrawListener(owner.preDrawListener);
            owner.preDrawListener = null;
            if (owner.callback != null) {
                // With useDelay the callback shows after 300 ms, otherwise at once.
                if (useDelay) {
                    owner.callback.showDelayed(300L);
                } else {
                    owner.callback.show();
                }
            }
        } catch (Exception ex_local) {
            // Any exception is logged with a message chosen by whether displayType is 3.
            Logger.e(StringCodec.decode(owner.displayType == 3
                    ? "e4790f98ec43d163f26c24413bfc3bf08edf100d2b57d18c1419"
                    : "e4790f98ec43d163f26c24413bfc3bf08edf100d364ad18c1417b86c5ff6a935305ccf59a28323f65f328c4abb"));
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
