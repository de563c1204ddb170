/*
 * Tints either a GroupDetailSettingFieldView or a plain ImageView with the common gray color, but
 * only when the theme is not a dark style. The two overloads differ only in the view type they
 * accept.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import kr.dralaria.myduty.R
import kr.dralaria.myduty.views.GroupDetailSettingFieldView
import kr.dralaria.theme.models.ThemeModel

class GrayFilterHelper {
    companion object {
        @JvmStatic
        fun filterGray(
            context: Context,
            themeModel: ThemeModel,
            view: GroupDetailSettingFieldView,
        ) {
            // Returns before any filter is set, so under a dark theme the view keeps whatever
            // color filter it already had.
            if (themeModel.isDarkStyle()) return
            view.setColorFilter(ContextCompat.getColor(context, R.color.common_color_gray))
        }

        @JvmStatic
        fun filterGray(
            context: Context,
            themeModel: ThemeModel,
            view: ImageView,
        ) {
            if (themeModel.isDarkStyle()) return
            view.setColorFilter(ContextCompat.getColor(context, R.color.common_color_gray))
        }
    }
}
