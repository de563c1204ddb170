/*
 * Holds a row's date text view and applies the FontManager typeface once at creation, so recycled
 * rows keep it across rebinds.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class SearchDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dateTextView: TextView = itemView.findViewById(R.id.date_textview)

    init {

        // 폰트 설정
        val fontManager = FontManager.getInstance()
        fontManager.changeTypeface(dateTextView)
    }
}
