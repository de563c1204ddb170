/*
 * Shows a list of stickers and reports a tap by posting the chosen sticker's id on the default
 * EventBus, so the screen that subscribes picks the sticker instead of the adapter.
 */
package kr.dralaria.myduty.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import de.greenrobot.event.EventBus

import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.StickerViewModel

/**
 * getItemCount and onBindViewHolder read this list directly, so after it is replaced the adapter
 * has to be notified before the RecyclerView shows the new items.
 */
class StickerAdapter(var stickers: List<StickerViewModel>) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
    override fun getItemCount(): Int = stickers.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(stickers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        // Inflating with attachToParent false leaves adding the view to the RecyclerView itself,
        // which requires a detached item view.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_sticker_item,
            parent,
            false
        )

        return StickerViewHolder(view)
    }

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val stickerImageView: ImageView = itemView.findViewById(R.id.view_sticker_item_imageview)

        fun bind(sticker: StickerViewModel) {
            // The tag carries the sticker id on the image view itself.
            stickerImageView.tag = sticker.stickerId
            stickerImageView.setImageResource(sticker.imageResId)
            // The listener is set again on every bind because holders are reused, so a click
            // always refers to the sticker bound last.
            stickerImageView.setOnClickListener {
                chooseSticker(
                    sticker,
                    it
                )
            }
        }

        private fun chooseSticker(sticker: StickerViewModel, view: View) {
            // Posts EVENT_CHOOSE_STICKER with only the sticker id; the view argument is not used.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHOOSE_STICKER, sticker.stickerId))
        }
    }

}
