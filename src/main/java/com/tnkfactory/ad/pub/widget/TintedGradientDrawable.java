/*
 * A GradientDrawable whose fill follows a ColorStateList. setColor(ColorStateList) stores the list
 * and applies the color for the current state, and onStateChange reapplies it whenever the state
 * changes. With no list the drawable reports itself as not stateful and its color is set to 0,
 * which is transparent. States with no match in the list also get 0.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

public final class TintedGradientDrawable extends GradientDrawable {

    public ColorStateList tint;

    public TintedGradientDrawable() {
        super();
        tint = null;
    }

    @Override
    public boolean isStateful() {
        return tint != null;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        if (tint != null) {
            setColor(tint.getColorForState(stateSet, 0));
            return true;
        }
        return false;
    }

    @Override
    public void setColor(ColorStateList colorStateList) {
        this.tint = colorStateList;
        if ( tint == null ) {
            super.setColor(0);
        } else {
            int[] currentState = this.getState();
            this.setColor( tint.getColorForState(currentState, 0) );
        }
    }

}
