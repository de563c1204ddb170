/*
 * Glide listener that puts the target view on a software layer when an SVG PictureDrawable is
 * ready and sets it back to no layer when loading fails.
 */
package kr.dralaria.myduty.misc;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * The target must be an ImageViewTarget whose view is an ImageView, otherwise the cast throws
 * ClassCastException.
 */
public class SvgLayerTypeListener implements RequestListener<PictureDrawable>
{
    @Override
    public boolean onLoadFailed (GlideException e, Object model, @NonNull Target<PictureDrawable> target, boolean isFirstResource)
    {
        ((ImageViewTarget<?>)target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false in both callbacks leaves Glide to set the error or result drawable on
        // the view itself.
        return false;
    }

    /**
     * The software layer is set before Glide places the PictureDrawable, so the Picture is
     * replayed on a software canvas.
     */
    @Override
    public boolean onResourceReady (@NonNull PictureDrawable resource, @NonNull Object model, Target<PictureDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource)
    {
        ((ImageViewTarget<?>)target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
