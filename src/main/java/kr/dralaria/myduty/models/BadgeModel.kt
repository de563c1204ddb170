/*
 * Holds a badge's id, index, title, and text and background colors as packed ARGB color ints.
 */
package kr.dralaria.myduty.models

import androidx.annotation.ColorInt

data class BadgeModel(val id: String,
                      val index: Int,
                      val title: String,
                      @ColorInt val textColor: Int, // 글자 색
                      @ColorInt val badgeColor: Int // 뱃지 색
)
