/*
 * Holds the views of one calendar list row, looking each one up by id once when the holder is
 * built so binding code can reuse them. The FontManager typeface is applied only to the three text
 * views; the color view is a plain View and keeps no font.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class CalendarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val calendarColorView: View = itemView.findViewById(R.id.calendar_color_view)
    val titleTextView: TextView = itemView.findViewById(R.id.title_textview)
    val detailTextView: TextView = itemView.findViewById(R.id.detail_textview)
    val locationTextView: TextView = itemView.findViewById(R.id.location_textview)

    init {
        FontManager.getInstance().run {
            changeTypeface(titleTextView)
            changeTypeface(detailTextView)
            changeTypeface(locationTextView)
        }
    }

}
