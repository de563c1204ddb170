package kr.dralaria.core.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of views.
 */
public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    /**
     * The view drawn into a bitmap of its size; null while it has no size.
     */
    public static Bitmap getScreenShotBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
