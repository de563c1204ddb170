/*
 * Holds the views of one checkable duty row, looked up by id once per holder so the adapter can
 * bind rows without repeated lookups. The check layout, image and bottom line are exposed as plain
 * views for the adapter to change. Only the three text views receive the FontManager typeface,
 * once in the constructor rather than on each bind.
 */
package kr.dralaria.myduty.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

class CheckDutyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val checkLayout: View = itemView.findViewById(R.id.check_layout)
    val checkImageView: ImageView = itemView.findViewById(R.id.check_imageview)
    val dutyNameTextView: TextView = itemView.findViewById(R.id.duty_name_textview)
    val timeTextView: TextView = itemView.findViewById(R.id.duty_time_textview)
    val vacationTextView: TextView = itemView.findViewById(R.id.duty_vacation_textview)
    val bottomLineView: View = itemView.findViewById(R.id.bottom_line)

    init {
        FontManager.getInstance().run {
            changeTypeface(dutyNameTextView)
            changeTypeface(timeTextView)
            changeTypeface(vacationTextView)
        }
    }

}
