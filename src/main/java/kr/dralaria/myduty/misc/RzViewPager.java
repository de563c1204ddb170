package kr.dralaria.myduty.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swipe can be turned off; pages then change only from code.
 */
public class RzViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public RzViewPager(Context context) {
        super(context);
    }

    public RzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisablePage() {
        pagingEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
