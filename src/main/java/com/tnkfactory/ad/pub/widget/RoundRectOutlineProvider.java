/*
 * Gives views a rounded-rectangle outline of the given pixel radius over their full size and turns
 * on clipping to it; a radius of zero or less leaves the outline and clipping untouched.
 */
package com.tnkfactory.ad.pub.widget;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class RoundRectOutlineProvider extends ViewOutlineProvider {
        public final int radius;

        public RoundRectOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public final void getOutline(View view, Outline outline) {
            if (radius > 0) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                view.setClipToOutline(true);
            }
        }
    }
