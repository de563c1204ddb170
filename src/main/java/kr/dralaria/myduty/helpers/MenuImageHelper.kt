/*
 * Builds clickable action views for menu items and installs them on a MenuItem, sizing each view
 * from three dimension resources. Both setMenuImage overloads get a view from getImageView or
 * getLottieView and assign it as the item's action view. The URL overload uses a Lottie view when
 * the URL contains ".json"; otherwise it hands loading to ImageLoader. A companion-level set of
 * tags lasts as long as the class is loaded and records which animations have already played, so
 * later calls with the same tag show the final frame instead of replaying.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.misc.ImageLoader

class MenuImageHelper {
    companion object {
        // 애니메이션을 이미 재생한 tag 목록
        private var animatedTags = mutableSetOf<String>()

        @JvmStatic
        fun getImageView(activity: Activity): ImageView {
            val res = activity.getResources()

            val padding = res.getDimension(R.dimen.calendar_option_menu_padding).toInt()

            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Width adds the padding on both sides so the horizontal padding does not eat into the
            // icon area; for example, a width of 24 px with padding of 8 px gives a 40 px view.
            // Height adds nothing, matching the zero vertical padding.
            imageView.layoutParams = ViewGroup.LayoutParams(
                    res.getDimension(R.dimen.calendar_option_menu_width).toInt() + (padding * 2),
                    res.getDimension(R.dimen.calendar_option_menu_height).toInt()
            )
            imageView.setPadding(padding, 0, padding, 0)

            return imageView
        }

        @JvmStatic
        fun getLottieView(activity: Activity): LottieAnimationView {
            val res = activity.resources

            val padding = res.getDimension(R.dimen.calendar_option_menu_padding).toInt()

            val lottieView = LottieAnimationView(activity)
            lottieView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Uses the same sizing as getImageView, so image icons and animated icons take
            // identical space in the menu.
            lottieView.layoutParams = ViewGroup.LayoutParams(
                    res.getDimension(R.dimen.calendar_option_menu_width).toInt() + (padding * 2),
                    res.getDimension(R.dimen.calendar_option_menu_height).toInt()
            )
            lottieView.setPadding(padding, 0, padding, 0)

            return lottieView
        }

        @JvmStatic
        fun setMenuImage(activity: Activity, menu: MenuItem, res: Int, listener: View.OnClickListener) {
            val imageView = getImageView(activity)
            imageView.setImageResource(res)
            imageView.setOnClickListener(listener)

            // Replacing the action view makes the item draw this view, so taps reach the listener
            // set on the view.
            menu.actionView = imageView
        }

        @JvmStatic
        fun setMenuImage(activity: Activity, menu: MenuItem, imageUrl: String, tag: String, listener: View.OnClickListener) {
            val view: ImageView

            // 일반 이미지와 Lottie 애니메이션(.json) 이미지를 구분해 처리합니다.
            if (imageUrl.contains(".json").not()) {
                // 일반적인 이미지 처리

                view = getImageView(activity)
                view.setOnClickListener(listener)

                ImageLoader.loadIcon(activity, view, imageUrl, ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER)
            } else {
                // Lottie 애니메이션의 반복 횟수를 4로 지정합니다.
                val lottieView = getLottieView(activity)

                // The repeat count comes after the first run, so the animation plays five times in
                // total.
                lottieView.repeatCount = 4
                lottieView.setAnimationFromUrl(imageUrl)
                lottieView.setOnClickListener(listener)

                view = lottieView

                // 한번 애니메이션을 적용한 이후에는 다시는 적용하지 않습니다.
                if (animatedTags.contains(tag)) {
                    // Jumps to the last frame without playing, so the icon appears in its finished
                    // state.
                    lottieView.progress = 1.0f
                } else {
                    // The tag is recorded before playback starts, so a second call with the same
                    // tag shows the final frame even while the first animation is still running.
                    animatedTags.add(tag)
                    lottieView.playAnimation()
                }
            }

            menu.actionView = view
        }
    }
}
