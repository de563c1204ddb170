/*
 * Holds the views of one duty summary row: a color swatch plus name, count and day text, each
 * found by id once when the holder is built. The shared FontManager typeface is set on the three
 * text views at construction, so bound rows don't need to set it again.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class DutyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dutyColorView: View = itemView.findViewById(R.id.duty_color_view)
    val dutyNameTextView: TextView = itemView.findViewById(R.id.duty_name_textview)
    val dutyCountTextView: TextView = itemView.findViewById(R.id.duty_count_textview)
    val dutyDayTextView: TextView = itemView.findViewById(R.id.duty_day_textview)

    init {
        FontManager.getInstance().run {
            changeTypeface(dutyNameTextView)
            changeTypeface(dutyCountTextView)
            changeTypeface(dutyDayTextView)
        }
    }

}
