package kr.dralaria.myduty.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be turned off, so pages change only through setCurrentItem
 * (tab bar, first-user wizard).
 */
public class RzViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public RzViewPager(Context context) {
        super(context);
    }

    public RzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns off paging by swipe. */
    public void setDisablePage() {
        pagingEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
