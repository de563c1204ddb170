/*
 * Animates a view's layout width and height together from a start size to a target size, over 300
 * ms unless the caller sets another duration. On each frame applyTransformation interpolates both
 * sizes, writes them into the view's LayoutParams and asks for a new layout pass.
 */
package kr.dralaria.core.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SizeAnimation extends Animation {

    private float startHeight;
    private float startWidth;
    private float targetWidth;
    private float targetHeight;
    private View view;

    public SizeAnimation(View view, float startWidth, float startHeight, float targetWidth, float targetHeight) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.view = view;
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear blend by the interpolated fraction, for example start 100 and target 300 at 0.5
        // give 200; the int casts below truncate, so 150.7 becomes 150.
        final float newHeight = startHeight + (targetHeight - startHeight) * interpolatedTime;
        final float newWidth = startWidth + (targetWidth - startWidth) * interpolatedTime;

        // The view must already have LayoutParams, since the fields are written straight into them
        // on the first frame.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) newHeight;
        layoutParams.width = (int) newWidth;
        view.requestLayout();
    }


    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that the view's bounds change while this runs.
        return true;
    }

}
