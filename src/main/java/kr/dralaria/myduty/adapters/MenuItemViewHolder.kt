/*
 * Holds the title, description and location text views and the bottom line of a menu row, all
 * looked up once when the holder is created.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

// 메뉴 아이템 (제목, 설명)
class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTextView: TextView
    val descriptionTextView: TextView
    val locationTextView: TextView
    val bottomLineView: View

    init {
        this.titleTextView = itemView.findViewById(R.id.menu_title) as TextView
        this.descriptionTextView = itemView.findViewById(R.id.menu_description) as TextView
        this.locationTextView = itemView.findViewById(R.id.menu_location) as TextView
        this.bottomLineView = itemView.findViewById(R.id.menu_bottom_line) as View

        // Only the three text views get FontManager's typeface; the bottom line view is left
        // alone.
        val fontManager = FontManager.getInstance()
        fontManager.changeTypeface(titleTextView)
        fontManager.changeTypeface(descriptionTextView)
        fontManager.changeTypeface(locationTextView)
    }
}
