package com.tnkfactory.ad.pub.widget;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Animation end callback that clears the animation of the target {@link TextView}
 * and selects it.
 */
public final class SelectOnAnimationEnd implements Animation.AnimationListener {
    public final TextView tv;

    public SelectOnAnimationEnd(TextView tv) {
        this.tv = tv;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Clears the finished animation before selecting, so the selected state applies once the view
     * has stopped moving.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        tv.clearAnimation();
        tv.setSelected(true);
    }
}
