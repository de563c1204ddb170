/*
 * Tells DiffUtil how two sticker lists relate. Items count as the same sticker when their
 * stickerId matches, and as unchanged only when the whole models are equal.
 */
package kr.dralaria.myduty.misc

import androidx.recyclerview.widget.DiffUtil

import kr.dralaria.myduty.models.StickerViewModel

class StickerDiffCallback(
    private val oldList: List<StickerViewModel>,
    private val newList: List<StickerViewModel>,
  ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].stickerId == newList[newItemPosition].stickerId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition] == newList[newItemPosition]
    }
  }
