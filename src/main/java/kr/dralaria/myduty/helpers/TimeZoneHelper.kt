package kr.dralaria.myduty.helpers

import java.util.TimeZone

class TimeZoneHelper {
    
    companion object {
        // Asia/Seoul
        private const val SEOUL_ZONE_ID = "Asia/Seoul"
        
        /**
         * 해당 단말의 기본 타임존이 Asia/Seoul 인지 체크한다.
         */
        @JvmStatic
        fun containSeoul() : Boolean {
            // This compares only the exact id string. A zone with the same offset but a different
            // id returns false.
            return (TimeZone.getDefault().id == SEOUL_ZONE_ID)
        }
    }
}
