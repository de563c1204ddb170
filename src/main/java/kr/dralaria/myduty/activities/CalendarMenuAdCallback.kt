package kr.dralaria.myduty.activities

import android.view.View
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.myduty.managers.AdManager

/**
 * 아무 동작도 하지 않는 광고 기본 콜백
 */
class CalendarMenuAdCallback internal constructor() : AdManager.InflateCallback {

    /**
     * Both callbacks are intentionally empty, so a failed ad inflation leaves the view untouched
     * and reports nothing.
     */
    override fun onInflated(view: View?, adType: AdTypeEnum) {
        // when ad inflated successfully
    }

    override fun onInflateFailed(view: View?, adType: AdTypeEnum) {
        // when ad inflate has been failed.
    }
}
