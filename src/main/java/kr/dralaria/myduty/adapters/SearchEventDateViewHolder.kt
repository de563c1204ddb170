/*
 * Holds the date heading's text view for search results, applying the FontManager typeface once
 * when created so every rebind keeps it.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class SearchEventDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dateTextView: TextView = itemView.findViewById(R.id.date_textview)

    init {

        // 폰트 설정
        val fontManager = FontManager.getInstance()
        fontManager.changeTypeface(dateTextView)
    }
}
