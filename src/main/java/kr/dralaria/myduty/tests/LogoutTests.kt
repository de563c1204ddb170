/*
 * Forces a logout of one other device signed in to the current user's account, then refreshes the
 * cached device list from the server's answer. The target is the first entry in
 * LoginDeviceHelper.devices whose id differs from this device's id, and the request is sent only
 * when LoginDeviceHelper.containDeviceId accepts that id.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.api.lists.SessionApi
import kr.dralaria.api.models.UserModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.helpers.LoginDeviceHelper
import kr.dralaria.myduty.managers.UserDataManager
import app.util.DeviceInfo

class LogoutTests {
    companion object {
        @JvmStatic
        fun testLogout() {
            // 본인이 아닌 새로운 단말기를 번호를 얻는다.
            var deviceUniqueId: String
            val thisDeviceId = DeviceInfo.deviceId
            val deviceList = LoginDeviceHelper.devices
            deviceUniqueId = ""
            run {
                deviceList.forEach{
                    if (thisDeviceId != it.deviceUniqueId) {
                        deviceUniqueId = it.deviceUniqueId
                        // return@run leaves the whole enclosing run block, not just this pass of
                        // the lambda, so the loop stops at the first match instead of keeping the
                        // last one.
                        return@run
                    }
                }
            }

            // 기기 정보를 획득하지 못했다면 종료
            if (LoginDeviceHelper.containDeviceId(deviceUniqueId) == false) {
                return
            }
            SessionApi.forceLogout(UserDataManager.getInstance().userModel.userId, deviceUniqueId, object : ApiCallback<UserModel>() {
                override fun isUseNetworkDialog(): Boolean = true

                override fun onDeliverResponse(response: UserModel) {
                    // 단말기 리스트 업데이트
                    val currentDevices = LoginDeviceHelper.devices
                    val newDevices = response.deviceList
                    // The server's deviceList replaces the cached list wholesale.
                    LoginDeviceHelper.devices = newDevices
                }
            })
        }
    }
}
