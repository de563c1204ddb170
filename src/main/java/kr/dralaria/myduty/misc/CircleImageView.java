/*
 * Draws the view's image clipped to the largest circle that fits, shrunk by the ring width. It
 * then strokes a white ring in the band left around the picture. setBorderWidth changes the width
 * and asks for a redraw.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture cut to a circle, with an optional ring of the given width
 * around it (profile and group pictures).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    /** Sets the ring width in pixels; 0 draws no ring. */
    public void setBorderWidth(int borderWidth) {
        // An unchanged width returns early, so no redraw is queued.
        if (this.borderWidth == borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100 x 60 view gives cx 50, cy 30 and radius 30.
        final float radius = Math.min(cx, cy);

        clipPath.reset();
        // The picture is inset by the full ring width: with radius 30 and width 4, the picture
        // circle has radius 26.
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // Saving before the clip and restoring right after the image drawing lets the ring below
        // be drawn outside the clip circle.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the path sits half a width inside the edge. With
            // radius 30 and width 4 the path radius is 28, and the ring covers 26 to 30, meeting
            // the picture's edge exactly.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
