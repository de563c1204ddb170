/*
 * Glide decoder that parses an input stream as an SVG document with AndroidSVG and applies the
 * requested width and height as the document size when they are given. Parse failures are rethrown
 * as IOException, so Glide handles them as a failed load.
 */
package kr.dralaria.myduty.misc;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG>
{
    @Override
    public boolean handles (@NonNull InputStream source, @NonNull Options options)
    {
        // Claims every stream, so a stream that is not SVG fails in decode instead of being handed
        // to another decoder.
        return true;
    }

    @Override
    public Resource<SVG> decode (@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException
    {
        try
        {
            SVG svg = SVG.getFromInputStream(source);

            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which keeps the size declared
            // inside the SVG.
            if (width != Integer.MIN_VALUE)
            {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE)
            {
                svg.setDocumentHeight(height);
            }

            return new SimpleResource<>(svg);
        }
        catch (SVGParseException e)
        {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

}
