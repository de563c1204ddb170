/*
 * Holds the header row shown above filtered duties, exposing its layout and title view. The title
 * gets the FontManager typeface once, when the holder is created.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class FilteredDutyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val headerLayout: View = itemView.findViewById(R.id.view_filtered_duty_header_layout)
    val nameTextView: TextView = itemView.findViewById(R.id.view_filtered_duty_header_textview)

    init {
        FontManager.getInstance().changeTypeface(nameTextView)
    }

}
