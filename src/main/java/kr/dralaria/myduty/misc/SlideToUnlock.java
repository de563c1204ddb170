/*
 * A seek bar running from 0 to 100 that listens to its own events. Only the release of the thumb
 * matters: released at the maximum, it tells the unlock listener; released anywhere short of it,
 * it jumps back to 0. Progress changes and the start of a drag are ignored.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slider that reports an unlock when the thumb is let go at the far end; let go anywhere else,
 * it springs back to the start.
 */
public class SlideToUnlock extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface UnlockListener {
        void onUnlock();
    }

    private UnlockListener unlockListener;

    public SlideToUnlock(Context context) {
        super(context);
        init();
    }

    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideToUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(100);
        setProgress(0);
        // The bar is its own change listener. Calling setOnSeekBarChangeListener again from
        // outside would replace it and stop both the unlock and the reset.
        setOnSeekBarChangeListener(this);
    }

    public void setOnUnlockListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the full maximum counts: with max 100, letting go at 99 resets to 0. After an
        // unlock the thumb stays at the end, since nothing here moves it back.
        if (seekBar.getProgress() >= seekBar.getMax()) {
            if (unlockListener != null) {
                unlockListener.onUnlock();
            }
        } else {
            seekBar.setProgress(0);
        }
    }
}
