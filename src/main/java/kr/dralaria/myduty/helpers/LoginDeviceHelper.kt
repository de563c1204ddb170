package kr.dralaria.myduty.helpers

import kr.dralaria.api.models.DeviceModel

class LoginDeviceHelper {
    companion object {
        /**
         * 로그인한 기기 정보들.
         */
        @JvmStatic
        var devices: List<DeviceModel> = ArrayList()

        /**
         * devices에 주어진 기기 ID가 포함되었는지 여부
         */
        @JvmStatic
        fun containDeviceId(deviceId: String): Boolean {
            // 아직 데이터가 내려오지 않은 경우 기본값은 false
            if (devices.isNotEmpty()) {
                // Matches only on deviceUniqueId, so duplicate entries with the same ID still give
                // true; an empty list returns false before any scan.
                return devices.filter { it.deviceUniqueId == deviceId }.isNotEmpty()
            }
            return false
        }
    }
}
