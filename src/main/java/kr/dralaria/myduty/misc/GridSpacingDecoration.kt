/*
 * Insets grid items so that adjacent columns share gaps evenly and each column gets the same total
 * horizontal inset.
 */
package kr.dralaria.myduty.misc

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int, private val totalWidth: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State) {
        // gap left over when the items are spread evenly across the row
        val width = (totalWidth - spacing * spanCount) / (spanCount + 1)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and width 30, column 0 gets left 30 and right 10, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30. That makes every inner gap 30 and both outer edges 30.
        outRect.left = width - column * width / spanCount
        outRect.right = (column + 1) * width / spanCount

        // Only rows after the first get a top gap, so the first row sits flush with the top.
        if (position >= spanCount) {
            outRect.top = width // item top
        }
    }
}
