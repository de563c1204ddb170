// Stand-in for the DiscreteScrollView library's
// com.yarolegovich.discretescrollview.DiscreteScrollView: a RecyclerView that pages one item at a
// time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its items out in a row, snaps the nearest one to the centre, and reports when a scroll
 * starts, moves and settles. With an {@link InfiniteScrollAdapter} it starts in the middle of the
 * endless range.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new TransitionSnapHelper();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private int scrollStartPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub uses a plain LinearLayoutManager and does not override setLayoutManager,
        // unlike the library, which keeps its own layout manager and throws if one is set from
        // outside.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new ScrollStateListener());
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransform();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<T> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfiniteScrollAdapter) {
            layoutManager.scrollToPosition(((InfiniteScrollAdapter<?>) adapter).getStartPosition());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransform();
    }

    /**
     * Private here; the library exposes the current item through its public getCurrentItem.
     */
    private int getCurrentPosition() {
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }

    /** How far the item's centre is from this view's centre, in item sizes (negative: before it). */
    private float offsetOf(View child) {
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
        float size = horizontal ? child.getWidth() : child.getHeight();
        return size == 0 ? 0f : (childCenter - center) / size;
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, offsetOf(child))));
        }
    }

    private final class ScrollStateListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                int position = getCurrentPosition();
                scrollStartPosition = NO_POSITION;
                ViewHolder holder = position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollEnd(holder, position);
                    }
                }
            } else if (scrollStartPosition == NO_POSITION) {
                scrollStartPosition = getCurrentPosition();
                ViewHolder holder = scrollStartPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(scrollStartPosition);
                if (holder != null) {
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollStart(holder, scrollStartPosition);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            applyItemTransform();
            if (scrollStartPosition == NO_POSITION || scrollStateChangeListeners.isEmpty()) {
                return;
            }
            View startView = layoutManager.findViewByPosition(scrollStartPosition);
            float scrollPosition = startView == null ? 0f : Math.max(-1f, Math.min(1f, -offsetOf(startView)));
            int newIndex = scrollPosition >= 0 ? scrollStartPosition + 1 : scrollStartPosition - 1;
            ViewHolder currentHolder = findViewHolderForAdapterPosition(scrollStartPosition);
            ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
            for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                listener.onScroll(scrollPosition, scrollStartPosition, newIndex, currentHolder, newHolder);
            }
        }
    }

    /** Snaps like a pager, taking the item transition time for each snap. */
    private final class TransitionSnapHelper extends PagerSnapHelper {
        @Nullable
        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
            if (!(manager instanceof SmoothScroller.ScrollVectorProvider)) {
                return null;
            }
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    action.update(distance[0], distance[1], Math.max(1, itemTransitionTimeMillis), mDecelerateInterpolator);
                }
            };
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newHolder);
    }
}
