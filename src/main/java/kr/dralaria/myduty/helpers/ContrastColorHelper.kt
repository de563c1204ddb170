package kr.dralaria.myduty.helpers

import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 색상의 명도 차이를 계산하여 가독성 높은 색상을 반환하는 유틸리티 객체.
 * 여러 배경색 중 가독성이 가장 좋은 색상을 선택합니다.
 */
object ContrastColorHelper {

    // 대비 임계치 (1.5:1)
    private const val CONTRAST_THRESHOLD = 1.5

    // 명도 조정 단계
    private const val LIGHTNESS_STEP = 0.05f

    // 최대 반복 횟수
    private const val MAX_ITERATIONS = 10

    /**
     * 텍스트 색상과 여러 배경색들 간의 대비를 계산하고, 가독성을 위해 텍스트 색상을 보정하는 함수입니다.
     * 여러 배경색을 고려하여 가장 가독성이 좋은 색상을 선택합니다.
     *
     * @param textColor 보정할 텍스트 색상의 ARGB 값 (알파값 포함 가능)
     * @param backgrounds 배경색들의 ARGB 값 리스트
     * @return 보정된 텍스트 색상의 ARGB 값 (배경색이 없으면 원래 값, 그 외에는 알파값 255)
     */
    @JvmStatic
    fun getCorrectedColor(textColor: Int, backgrounds: List<Int>): Int {
        // With no background there is nothing to compare, so the color is returned as given, alpha
        // included.
        if (backgrounds.isEmpty()) {
            return textColor
        }

        // 알파값을 255로 설정하여 계산
        val fullAlphaTextColor = ColorUtils.setAlphaComponent(textColor, 255)

        // 중복 제거된 배경색 리스트 생성
        val uniqueBackgroundColors = backgrounds.distinct()

        // 각 배경색과의 대비를 계산하고 가장 낮은 대비를 찾음
        var lowestContrast = Double.MAX_VALUE
        // Despite its name this holds the brightest background lightness, starting below any real
        // value of 0..1.
        var avgBackgroundLightness = -1f
        val backgroundHSL = FloatArray(3)
        var totalAdjustmentDirection = 0 // 양수면 밝게, 음수면 어둡게
        var needsAdjustment = false

        for (bgColor in uniqueBackgroundColors) {
            val fullAlphaBackground = ColorUtils.setAlphaComponent(bgColor, 255)

            // 배경색의 명도 확인
            ColorUtils.colorToHSL(fullAlphaBackground, backgroundHSL)
            val bgLightness = backgroundHSL[2]

            // 배경색 최대 명도 계산
            avgBackgroundLightness = max(avgBackgroundLightness, bgLightness)

            // 대비 계산
            val contrast = ColorUtils.calculateContrast(fullAlphaTextColor, fullAlphaBackground)

            // 가장 낮은 대비 기록
            lowestContrast = min(lowestContrast, contrast)

            // 대비가 임계값보다 낮으면 조정이 필요
            if (contrast < CONTRAST_THRESHOLD) {
                // 배경이 밝으면 텍스트는 어둡게, 배경이 어두우면 텍스트는 밝게
                val adjustDirection = if (bgLightness > 0.5f) -1 else 1
                // Each failing background adds one vote to darken or lighten; the sign of the
                // total picks the direction.
                totalAdjustmentDirection += adjustDirection
                needsAdjustment = true
            }
        }

        // 추가적으로 자동 대비 조정이 필요한지 확인
        if (!needsAdjustment) {
            // Every background already reaches 1.5:1, so only the alpha is changed.
            return fullAlphaTextColor
        }

        // 이하 알고리즘은 최대 배경 명도와 조정 방향을 고려하여 적절한 색상을 찾는 방식으로 구현
        var bestColor = fullAlphaTextColor
        var bestLowestContrast = lowestContrast

        // 텍스트 HSL 값 구하기
        val textHSL = FloatArray(3)
        ColorUtils.colorToHSL(fullAlphaTextColor, textHSL)
        var h = textHSL[0]
        var s = textHSL[1]
        var l = textHSL[2]

        // 조정 방향 결정 (밝게/어둡게)
        val shouldDarken = if (totalAdjustmentDirection != 0) {
            // A tie, for example one light and one dark failing background, falls back to the
            // brightest background's lightness.
            totalAdjustmentDirection < 0
        } else {
            // 가장 밝은 배경이 밝으면 텍스트는 어둡게, 그 반대도 마찬가지
            avgBackgroundLightness > 0.5f
        }

        // 특수 케이스: 텍스트가 거의 무채색이면 무채색 대체 색상 제안
        if (s < 0.02f) { // 거의 무채색에 가까운 경우
            // 무채색 대체 색상 제안
            val monotone = ColorUtils.HSLToColor(floatArrayOf(0f, 0f, l))

            // 각 배경색과의 대비를 다시 계산
            var newLowestContrast = Double.MAX_VALUE
            for (bgColor in uniqueBackgroundColors) {
                val fullAlphaBackground = ColorUtils.setAlphaComponent(bgColor, 255)
                val contrast = ColorUtils.calculateContrast(monotone, fullAlphaBackground)
                newLowestContrast = min(newLowestContrast, contrast)
            }

            // 순수 회색 대안이 더 좋은 대비를 제공하면 채택
            if (newLowestContrast >= bestLowestContrast) {
                bestColor = monotone
                bestLowestContrast = newLowestContrast
            }

            // 무채색으로 조정하므로 HSL 정보 업데이트
            h = 0f
            s = 0f
        }

        // 대비 개선을 위한 반복 알고리즘
        repeat(MAX_ITERATIONS) {
            // 배경이 밝으면 텍스트는 어둡게, 배경이 어두우면 텍스트는 밝게
            if (shouldDarken) {
                // 텍스트를 어둡게 만들기
                l = max(0f, l - LIGHTNESS_STEP)
            } else {
                // 텍스트를 밝게 만들기
                l = min(1f, l + LIGHTNESS_STEP)
            }

            // 새로운 색상 생성
            val newColor = ColorUtils.HSLToColor(floatArrayOf(h, s, l))

            // 모든 배경색에 대한 대비 계산
            var newLowestContrast = Double.MAX_VALUE
            var allPassed = true

            for (bgColor in uniqueBackgroundColors) {
                val fullAlphaBackground = ColorUtils.setAlphaComponent(bgColor, 255)
                val contrast = ColorUtils.calculateContrast(newColor, fullAlphaBackground)

                newLowestContrast = min(newLowestContrast, contrast)

                // 모든 배경과 충분한 대비를 갖추지 않았다면
                if (contrast < CONTRAST_THRESHOLD) {
                    allPassed = false
                }
            }

            // 새 색상이 더 나은 대비를 제공하면 업데이트
            if (newLowestContrast > bestLowestContrast) {
                bestColor = newColor
                bestLowestContrast = newLowestContrast
            }

            // 이 색상이 모든 배경과 충분한 대비를 갖추었다면 즉시 반환
            if (allPassed) {
                // The first color passing every background is returned, even if a later step would
                // give more contrast.
                return newColor
            }

            // 한계에 도달했다면 중단
            if ((shouldDarken && l <= 0f) || (!shouldDarken && l >= 1f)) {
                return bestColor
            }
        }

        // When no step passes, the color with the highest lowest contrast seen is returned,
        // possibly the original.
        return bestColor
    }
}
