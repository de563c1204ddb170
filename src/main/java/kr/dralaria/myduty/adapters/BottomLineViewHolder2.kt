/*
 * Caches the item layout's bottom-line view so a recycler row can show a divider.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R

class BottomLineViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bottomLineView: View = itemView.findViewById(R.id.bottom_line)
}
