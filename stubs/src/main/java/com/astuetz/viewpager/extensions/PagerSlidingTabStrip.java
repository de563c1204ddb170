// Stand-in for the app's customised copy of PagerSlidingTabStrip
// (com.astuetz.viewpager.extensions.PagerSlidingTabStrip): a row of tabs for the pages of a
// ViewPager, with an indicator under the current one.
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page of the ViewPager. With an adapter that is an {@link IconTabProvider}, a tab
 * shows the page's "on" icon while selected and its "off" icon otherwise, above the page string,
 * and the provider decides whether tabs get their background colours and whether the selected
 * icon shakes. Tapping a tab selects its page; each page selection is reported to the
 * {@link OnSelectedTabListener}.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Icons and label of each tab, supplied by the pager's adapter. */
    public interface IconTabProvider {
        int getPageOnIconResId(int position);

        int getPageOffIconResId(int position);

        String getPageString(int position);

        /** Whether tabs are filled with the default and selected background colours. */
        boolean fillBackgroundColor();

        /** Whether the icon of a newly selected tab shakes. */
        boolean canShakeButton();
    }

    public interface OnSelectedTabListener {
        void onSelectedTab(int position);
    }

    private static final String TAG_ICON = "PagerSlidingTabStrip.icon";
    private static final String TAG_TEXT = "PagerSlidingTabStrip.text";
    private static final int TAB_TEXT_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private OnSelectedTabListener onSelectedTabListener;
    private int tabCount;
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private int indicatorColor = 0xFF666666;
    private int dividerColor = 0x1A000000;
    private int iconDefaultBackgroundColor = Color.TRANSPARENT;
    private int iconSelectedBackgroundColor = Color.TRANSPARENT;
    private boolean shouldExpand;
    private int indicatorHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int tabTextSize;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        indicatorPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnSelectedTabListener(OnSelectedTabListener listener) {
        this.onSelectedTabListener = listener;
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        if (pager == null) {
            return;
        }
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter);
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        refreshTabsColor();
    }

    /** Applies the selected state, icons, colours and text style to every tab again. */
    public void refreshTabsColor() {
        if (pager != null) {
            selectedPosition = pager.getCurrentItem();
        }
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        IconTabProvider provider = adapter instanceof IconTabProvider ? (IconTabProvider) adapter : null;
        boolean fill = provider != null && provider.fillBackgroundColor();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            tab.setBackgroundColor(fill ? (selected ? iconSelectedBackgroundColor : iconDefaultBackgroundColor) : Color.TRANSPARENT);

            ImageView icon = tab.findViewWithTag(TAG_ICON);
            if (icon != null && provider != null) {
                int resId = selected ? provider.getPageOnIconResId(i) : provider.getPageOffIconResId(i);
                if (resId != 0) {
                    icon.setImageResource(resId);
                } else {
                    icon.setImageDrawable(null);
                }
            }
            TextView text = tab.findViewWithTag(TAG_TEXT);
            if (text != null) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                text.setTypeface(tabTypeface, tabTypefaceStyle);
                text.setTextColor(TAB_TEXT_COLOR);
            }
        }
        invalidate();
    }

    public void setTabBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIconDefaultAndSelectedBackgroundColor(int defaultColor, int selectedColor) {
        iconDefaultBackgroundColor = defaultColor;
        iconSelectedBackgroundColor = selectedColor;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** @param textSizePx the label size in pixels */
    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        refreshTabsColor();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        refreshTabsColor();
    }

    /** Whether the tabs share the whole width equally instead of taking their own widths. */
    public void setShouldExtend(boolean shouldExtend) {
        shouldExpand = shouldExtend;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    private void addTab(final int position, PagerAdapter adapter) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            if (pager != null) {
                pager.setCurrentItem(position);
            }
        });

        CharSequence label;
        if (adapter instanceof IconTabProvider) {
            ImageView icon = new ImageView(getContext());
            icon.setTag(TAG_ICON);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
            label = ((IconTabProvider) adapter).getPageString(position);
        } else {
            label = adapter.getPageTitle(position);
        }
        if (label != null) {
            TextView text = new TextView(getContext());
            text.setTag(TAG_TEXT);
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            tab.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        tabsContainer.addView(tab, position, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void shakeSelectedIcon() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (!(adapter instanceof IconTabProvider) || !((IconTabProvider) adapter).canShakeButton()) {
            return;
        }
        View tab = tabsContainer.getChildAt(selectedPosition);
        View icon = tab == null ? null : tab.findViewWithTag(TAG_ICON);
        if (icon != null) {
            RotateAnimation shake = new RotateAnimation(-10f, 10f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            shake.setDuration(400);
            shake.setInterpolator(new CycleInterpolator(2));
            icon.startAnimation(shake);
        }
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab != null) {
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            if (currentPositionOffset > 0f && nextTab != null) {
                lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
                lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
            }
            indicatorPaint.setColor(indicatorColor);
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        }

        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            refreshTabsColor();
            shakeSelectedIcon();
            if (onSelectedTabListener != null) {
                onSelectedTabListener.onSelectedTab(position);
            }
        }
    }
}
