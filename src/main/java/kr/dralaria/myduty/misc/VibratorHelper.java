/*
 * Finds the device vibrator once, at construction: through VibratorManager from Android 12 (API
 * 31) on, and through the older vibrator service before that. vibrate plays the stored pattern
 * once or looping, depending on the mode. stop cancels the vibrator.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.os.Build;

/**
 * Vibrates a pattern once or over and over until stopped.
 */
public class VibratorHelper {
    public enum VibrationMode {
        ONESHOT,
        NONSTOP
    }

    private final Vibrator vibrator;
    private final long[] pattern;
    private final VibrationMode mode;

    private VibratorHelper(Context context, long[] pattern, VibrationMode mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            // If there is no manager, the vibrator stays null, and vibrate and stop then do
            // nothing.
            this.vibrator = vibratorManager == null ? null : vibratorManager.getDefaultVibrator();
        } else {
            this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        this.pattern = pattern;
        this.mode = mode;
    }

    public static VibratorHelper with(Context context, long[] pattern, VibrationMode mode) {
        return new VibratorHelper(context, pattern, mode);
    }

    public void vibrate() {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // A pattern starts with a wait; repeat index 0 runs it again from the start.
        int repeat = mode == VibrationMode.NONSTOP ? 0 : -1;
        // ONESHOT passes -1, which means the waveform does not repeat. NONSTOP keeps looping until
        // stop is called.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
    }

    public void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
