/*
 * Sets a drawable on an ImageView. Raw resources go through ImageLoader, optionally tinted, and
 * all other resources go through setImageResource.
 */
package kr.dralaria.myduty.misc

import android.widget.ImageView
import kr.dralaria.myduty.helpers.ImageLoader

object ImageViewLoader {
    // Raw resources go through ImageLoader, anything else is set directly
    @JvmStatic
    fun setImage(imageView: ImageView, id: Int) {
        try {
            if ("raw" == imageView.context.resources.getResourceTypeName(id)) {
                ImageLoader.load(imageView.context, imageView, id)
            } else {
                imageView.setImageResource(id)
            }
        } catch (exception: Exception) {
            // If the resource type lookup or ImageLoader throws, the same id is still set
            // directly.
            imageView.setImageResource(id)
        }
    }

    /**
     * Works like the two-argument setImage, but color is applied only on the raw path, so non-raw
     * resources are set without tint.
     */
    @JvmStatic
    fun setImage(imageView: ImageView, id: Int, color: Int) {
        try {
            if ("raw" == imageView.context.resources.getResourceTypeName(id)) {
                ImageLoader.loadWithTint(imageView.context, imageView, id, color)
            } else {
                imageView.setImageResource(id)
            }
        } catch (exception: Exception) {
            imageView.setImageResource(id)
        }
    }
}
