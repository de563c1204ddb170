/*
 * Sorts a touch sequence into a left swipe, a right swipe or a plain touch. It compares the
 * ACTION_DOWN x with the last ACTION_MOVE x when ACTION_UP arrives. Positions stay in fields
 * between calls, so one instance must get every event of a gesture in order.
 */
package kr.dralaria.myduty.helpers;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

/**
 * Swipe Gesture를 감지하기 위한 클래스
 *
 */
public class SwipeDetector {
    public enum SwipeDirection {
        PREV, NEXT, TOUCH
    }

    final private int swipeThreshold = 500;
    private int previousX;
    private int downX;
    private int startX;
    private int currentX;

    /**
     * Swipe 동작을 인식한다 (좌우)
     *
     * @param motionEvent MotionEvent
     */
    @SuppressLint("DefaultLocale")
    public SwipeDirection getAction(MotionEvent motionEvent) {
        int motionEventX = (int) motionEvent.getX();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEventX;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = motionEventX;
                break;
            case MotionEvent.ACTION_UP: {
                if (currentX == 0) {
                    currentX = downX;
                }

                // currentX is never reset, so an UP with no new MOVE can see the last gesture's
                // end. If the last swipe ended at 800, a still tap at 300 finds 800 == previousX,
                // resets to downX, and returns TOUCH with deltaX 0.
                if (previousX == currentX) {
                    currentX = downX;
                }

                startX = downX;

                previousX = currentX;
                int deltaX = startX - previousX;

                if (Math.abs(deltaX) > swipeThreshold) {
                    if (startX < currentX) {
                        return SwipeDirection.PREV;
                    } else {
                        return SwipeDirection.NEXT;
                    }
                }
                break;
            }
        }
        return SwipeDirection.TOUCH;
    }
}
