/*
 * Sets an activity's status bar to a given colour, optionally darkened, on Android versions below
 * API 35, and leaves newer versions untouched.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class StatusBarHelper {

    //========================
    // private static 함수
    //========================
    private static int darkenColor(@ColorInt int color, int darkenAmount) {
        if (darkenAmount == 0) {
            return color;
        }

        // Each channel is scaled by the ratio and rounded. For example, an amount of 51 gives a
        // ratio of 0.8, so red 200 becomes 160, and an amount of 255 gives black. Alpha is always
        // 255, so any translucency in the input is dropped, except when the amount is 0 and the
        // colour is returned unchanged.
        float ratio = 1.0f - darkenAmount / 255.0f;
        final int alpha = 255;
        final int red = (int) ((Color.red(color) * ratio) + 0.5);
        final int green = (int) ((Color.green(color) * ratio) + 0.5);
        final int blue = (int) ((Color.blue(color) * ratio) + 0.5);
        return Color.argb(alpha, red, green, blue);
    }

    //========================
    // public static 함수
    //========================
    public static void setColor(Activity activity, @ColorInt int color) {
        setColor(activity, color, 0);
    }

    public static void setColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int darkenAmount) {
        if (Build.VERSION.SDK_INT >= 35) {
            // Android 15 (API 35) 이상에서는 상태바 색상을 설정하지 않음
            return;
        }

        final Window window = activity.getWindow();
        // Android applies the status bar colour only when the window draws the system bar
        // backgrounds, so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darkenColor(color, darkenAmount));
    }
}
