/*
 * Static factories that build Android drawables and bitmaps in code from colors, corner radii,
 * strokes and shapes. Two methods load a drawable resource, mutate it and tint it. One paints a
 * filled, optionally rounded rectangle into a new ARGB_8888 bitmap. The rest return new
 * GradientDrawable, ColorDrawable or StateListDrawable objects. No state is kept between calls,
 * and each call builds a new object for the caller.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableHelper {

    /**
     * Picks which corners getBitmapByGradientDrawable rounds: NONE leaves all four square and BOTH
     * rounds every corner.
     */
    public enum CornerPosition {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BOTH
    }

    public static void changeColor(Context context, ImageView imageView, @DrawableRes int imgResId, @ColorInt int colorToChange) {
        Drawable drawable = ContextCompat.getDrawable(context, imgResId);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapDrawable, colorToChange);
        imageView.setImageDrawable(wrapDrawable);
    }

    /**
     * Paints a solid rectangle that fills the whole bitmap; pixels outside any rounded corner stay
     * transparent because a new ARGB_8888 bitmap starts cleared.
     */
    public static Bitmap getBitmapByGradientDrawable(int width, int height, float cornerRadius, CornerPosition cornerPosition, int gradientAlphaPercentage, @ColorInt int gradientColor) {
        Bitmap gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas gradientCanvas = new Canvas(gradientBitmap);
        float[] corner = null;

        // setCornerRadii reads eight values as x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. So LEFT rounds top-left and bottom-left, and RIGHT rounds
        // top-right and bottom-right.
        switch (cornerPosition) {
            case NONE:
                break;
            case LEFT:
                corner = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
                break;
            case TOP:
                corner = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
                break;
            case RIGHT:
                corner = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
                break;
            case BOTTOM:
                corner = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                break;
            case BOTH:
                corner = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                break;
        }

        GradientDrawable gradientDrawableForGrade = new GradientDrawable();
        // A new drawable has empty bounds, so without this draw() would paint nothing onto the
        // canvas.
        gradientDrawableForGrade.setBounds(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight());

        if (corner != null) {
            gradientDrawableForGrade.setCornerRadii(corner);
        }
        gradientDrawableForGrade.setColor(gradientColor);
        // The value goes to setAlpha unchanged and scales the alpha already in gradientColor.
        gradientDrawableForGrade.setAlpha(gradientAlphaPercentage);
        gradientDrawableForGrade.draw(gradientCanvas);

        return gradientBitmap;
    }

    public static ColorDrawable getColorDrawable(int colorHex){
        return new ColorDrawable(colorHex);
    }

    /**
     * A single radius rounds all four corners alike.
     */
    public static GradientDrawable getGradientDrawableWithCornerRadius(int orientation, float cornerRadius, int colorHex){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(colorHex);
        return drawable;
    }

    /**
     * Adds a border strokeSizePx pixels wide in strokeColor that follows the rounded outline
     * around the fill.
     */
    public static GradientDrawable getGradientDrawableWithCornerRadiusAndStroke(float cornerRadius, int colorHex, int strokeSizePx, int strokeColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(colorHex);
        drawable.setStroke(strokeSizePx, strokeColor);
        return drawable;
    }

    /**
     * shape takes a GradientDrawable shape constant such as RECTANGLE or OVAL, and the stroke
     * follows that shape.
     */
    public static GradientDrawable getGradientDrawableWithShapeAndStroke(int shape, int strokeSizePx, int strokeColor, int colorHex) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setStroke(strokeSizePx, strokeColor);
        drawable.setColor(colorHex);
        return drawable;
    }

    public static GradientDrawable getGradientDrawableWithShape(int shape, int colorHex) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(colorHex);
        return drawable;
    }

    /**
     * Does the same resource tinting as changeColor, but returns the tinted wrapper instead of
     * setting it on a view.
     */
    public static Drawable getIcon(Context context, @DrawableRes int imgResId, @ColorInt int colorForChange) {
        Drawable resultDrawable = ContextCompat.getDrawable(context, imgResId);
        Drawable wrapDrawable = DrawableCompat.wrap(resultDrawable.mutate());
        DrawableCompat.setTint(wrapDrawable, colorForChange);

        return wrapDrawable;
    }

    /**
     * Shows colorPressHex while pressed and colorNormalHex otherwise. The negated attribute in the
     * second entry matches every state set that lacks pressed.
     */
    public static StateListDrawable getStateListDrawable(int colorPressHex, int colorNormalHex){
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorPressHex));
        selector.addState(new int[]{-android.R.attr.state_pressed}, new ColorDrawable(colorNormalHex));

        return selector;
    }

    public static GradientDrawable getGradientDrawableWithCornerRadius(float cornerRadius, int colorHex){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(colorHex);
        return drawable;
    }
}
