// Stand-in for the TableFixHeaders library's com.inqbarna.tablefixheaders.TableFixHeaders: a
// table whose header row and first column stay in place while the body scrolls both ways.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.HashMap;
import java.util.Map;

import tableview.BaseTableAdapter;

/**
 * Shows every cell of a {@link BaseTableAdapter} at the width of its column and the height of
 * its row. Dragging or flinging scrolls the body; the header row follows it sideways only, the
 * first column up and down only, and the corner cell stays put.
 */
public class TableFixHeaders extends ViewGroup {
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            needsRebuild = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    private BaseTableAdapter adapter;
    private Map<Long, View> cells = new HashMap<>();
    private Map<Long, Integer> cellTypes = new HashMap<>();
    private boolean needsRebuild;
    private int[] columnStarts = new int[1];
    private int[] rowStarts = new int[1];
    private int offsetX;
    private int offsetY;

    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        cells = new HashMap<>();
        cellTypes = new HashMap<>();
        removeAllViews();
        offsetX = 0;
        offsetY = 0;
        needsRebuild = true;
        requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        offsetX = x;
        offsetY = y;
        if (getWidth() > 0 && getHeight() > 0) {
            clampOffsets();
            positionCells();
        } else {
            requestLayout();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(offsetX + x, offsetY + y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null && needsRebuild) {
            computeStarts();
        }
        setMeasuredDimension(resolveSize(columnStarts[columnStarts.length - 1], widthMeasureSpec),
                resolveSize(rowStarts[rowStarts.length - 1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        if (needsRebuild) {
            populate();
        }
        clampOffsets();
        positionCells();
    }

    /** columnStarts[c + 1] is the left edge of column c, the last entry the total width; rows alike. */
    private void computeStarts() {
        int columns = adapter.getColumnCount();
        columnStarts = new int[columns + 2];
        for (int c = -1; c < columns; c++) {
            columnStarts[c + 2] = columnStarts[c + 1] + adapter.getWidth(c);
        }
        int rows = adapter.getRowCount();
        rowStarts = new int[rows + 2];
        for (int r = -1; r < rows; r++) {
            rowStarts[r + 2] = rowStarts[r + 1] + adapter.getHeight(r);
        }
    }

    /** Asks the adapter for every cell: body first, then header row, first column and corner on top. */
    private void populate() {
        // Unlike the library's table, which adds only the cells in view and recycles those that
        // scroll off, this stub asks the adapter for every cell at once and keeps each view it
        // returns as a child. A table of 100 rows and 20 columns therefore holds up to 2,121
        // views: 2,000 body cells, 20 header cells, 100 first-column cells and the corner.
        needsRebuild = false;
        computeStarts();
        Map<Long, View> oldCells = cells;
        Map<Long, Integer> oldTypes = cellTypes;
        cells = new HashMap<>();
        cellTypes = new HashMap<>();
        removeAllViewsInLayout();

        int rows = adapter.getRowCount();
        int columns = adapter.getColumnCount();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                addCell(r, c, oldCells, oldTypes);
            }
        }
        for (int c = 0; c < columns; c++) {
            addCell(-1, c, oldCells, oldTypes);
        }
        for (int r = 0; r < rows; r++) {
            addCell(r, -1, oldCells, oldTypes);
        }
        addCell(-1, -1, oldCells, oldTypes);
    }

    private void addCell(int row, int column, Map<Long, View> oldCells, Map<Long, Integer> oldTypes) {
        long key = key(row, column);
        int type = adapter.getItemViewType(row, column);
        Integer oldType = oldTypes.get(key);
        // The library hands getView a recycled view of the same type from any cell that scrolled
        // away. Here convertView is only the view this same cell had before a rebuild, and only
        // when its type is unchanged. Right after setAdapter, which empties both maps, it is null
        // for every cell.
        View convertView = oldType != null && oldType == type ? oldCells.get(key) : null;
        View view = adapter.getView(row, column, convertView, this);
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int width = adapter.getWidth(column);
        int height = adapter.getHeight(row);
        addViewInLayout(view, -1, new LayoutParams(width, height), true);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        cells.put(key, view);
        cellTypes.put(key, type);
    }

    private void positionCells() {
        for (Map.Entry<Long, View> entry : cells.entrySet()) {
            int row = (int) (entry.getKey() >> 32) - 1;
            int column = (int) (long) entry.getKey() - 1;
            View view = entry.getValue();
            int left = columnStarts[column + 1] - (column >= 0 ? offsetX : 0);
            int top = rowStarts[row + 1] - (row >= 0 ? offsetY : 0);
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        invalidate();
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(offsetX, maxOffsetX()));
        offsetY = Math.max(0, Math.min(offsetY, maxOffsetY()));
    }

    private int maxOffsetX() {
        return Math.max(0, columnStarts[columnStarts.length - 1] - getWidth());
    }

    private int maxOffsetY() {
        return Math.max(0, rowStarts[rowStarts.length - 1] - getHeight());
    }

    private static long key(int row, int column) {
        return ((long) (row + 1) << 32) | (column + 1);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy((int) dx, (int) dy);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityX) > minimumVelocity || Math.abs(velocityY) > minimumVelocity) {
                        scroller.fling(offsetX, offsetY, -velocityX, -velocityY, 0, maxOffsetX(), 0, maxOffsetY());
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
