/*
 * Holds the R.id.bottom_line view, looked up once per row, so that an adapter can show or colour
 * it.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R

class BottomLineViewHolder : RecyclerView.ViewHolder {
    val bottomLineView: View

    constructor(itemView: View) : super(itemView) {
        this.bottomLineView = itemView.findViewById(R.id.bottom_line) as View
    }
}
