/*
 * Converts download progress to a whole percentage, formats millisecond durations as minutes and
 * seconds, and toggles full-screen system UI flags on a view according to the running SDK level.
 */
package file.download;

import android.os.Build;
import android.view.View;

public class DisplayUtils {
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * The ratio is computed in double, truncated and clamped to 0..100, so current 1 of length 3
     * gives 33. A length of zero or less gives 0.
     */
    public static int getPercent(long current, long length) {
        return Math.min(Math.max(0, (length > 0) ? (int) ((current * 1.0 / length) * 100) : 0), 100);
    }

    /**
     * 将ms转成 00:00 这种格式
     * @param ms ms
     * @return String
     */
    public static String formatTime(long ms) {
        StringBuilder s = new StringBuilder();
        // Minutes do not wrap at an hour, so 3,725,000 ms gives min 62 and sec 5, which prints
        // "62:05". A negative input falls into the else branches and prints "00".
        long min = ms / (60 * 1000);
        long sec = (ms % (60 * 60 * 1000)) % (60 * 1000) / 1000;
        if (min >= 10) {
            s.append(min);
        } else if (min > 0) {
            s.append(0).append(min);
        } else {
            s.append(0).append(0);
        }
        s.append(":");
        if (sec >= 10) {
            s.append(sec);
        } else if (sec > 0) {
            s.append(0).append(sec);
        } else {
            s.append(0).append(0);
        }
        return s.toString();
    }

    /**
     * 全屏
     * @param view view
     * @param enable 为true时退出全屏
     */
    public static void setFullScreen(View view, boolean enable){
        if(view == null){
            return;
        }
        // Passing true clears all flags so the bars show again. Passing false hides them: level 19
        // and up adds immersive navigation hiding, levels 16 to 18 use fullscreen with low
        // profile, and older levels only dim with low profile.
        if (enable) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            if (sdkVersion >= 19) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if (sdkVersion >= 16) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }
}
