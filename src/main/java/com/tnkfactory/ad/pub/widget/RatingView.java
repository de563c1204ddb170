/*
 * A FrameLayout that shows a star rating by building a new RatingShape background on each
 * setRating call. Colors, star count, step size and maximum are read only inside setRating, so
 * they must be set before it to take effect. setBackgroundColor is overridden to store the color
 * drawn outside the stars instead of painting the view.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.FrameLayout;

public final class RatingView extends FrameLayout {

    public int tintColor;
    public int grayColor;
    public int backgroundColor;

    public int starCount;
    public float stepSize;
    public float maxRating;

    public RatingView(Context context) {
        super(context);

        tintColor = 0xFF_FF_DE_00;
        grayColor = 0xFF_A7_A7_A7;
        backgroundColor = 0xFF_FF_FF_FF;

        starCount = 5;
        stepSize = 0f;

        maxRating = 5f;

    }

   @Override public void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
   }

   public void setGrayColor(int grayColor) {
        this.grayColor = grayColor;
    }

    public void setMaxRating(float maxRating) {
        // Zero or negative values are ignored, which keeps the divisions in setRating away from
        // zero; setNumStars and setStepSize do the same.
        if (maxRating > 0) {
            this.maxRating = maxRating;
        }
    }

    public void setNumStars(int numStars) {
        if (numStars > 0) {
            this.starCount = numStars;
        }
    }

    public void setRating(float rating) {
        float stepSize = this.stepSize;
        float currentRating = rating / maxRating;
        float currentSize = stepSize / maxRating;
        // With a step, the filled fraction is floored to whole steps. Example: rating 3.7, max 5,
        // step 0.5 gives 0.74 / 0.1 = 7 steps, so 0.7 of the row is filled.
        if (stepSize > 0) {
            int stepCount = (int)(currentRating / currentSize);
            currentRating = stepCount * currentSize;
        }

        Shape shape = new RatingShape(currentRating, starCount, tintColor, grayColor, backgroundColor);

        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        setBackground(shapeDrawable);

    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0) {
            this.stepSize = stepSize;
        }
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }
}
