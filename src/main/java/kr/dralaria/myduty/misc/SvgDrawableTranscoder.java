/*
 * Glide transcoder that records a decoded SVG into a Picture once and wraps it in a
 * PictureDrawable, so the image is replayed from drawing commands rather than held as a bitmap.
 */
package kr.dralaria.myduty.misc;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable>
{
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode (@NonNull Resource<SVG> toTranscode, @NonNull Options options)
    {
        SVG svg = toTranscode.get();
        // Renders at the document size, which SvgStreamDecoder sets from the requested width and
        // height when Glide supplies them.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);

        return new SimpleResource<>(drawable);
    }
}
