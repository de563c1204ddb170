/*
 * Shares one DeviceInfomationModel, created on the first read of model. Setting deviceId replaces
 * it with a new model built from that id, and reading deviceId returns the current model's id.
 */
package app.util

import kr.dralaria.api.models.DeviceInfomationModel

object DeviceInfo {
    private var cachedModel: DeviceInfomationModel? = null
    @get:JvmStatic
    val model: DeviceInfomationModel
        get() {
            if (cachedModel == null) {
                cachedModel = DeviceInfomationModel()
            }

            return cachedModel!!
        }

    @set:JvmStatic
    @get:JvmStatic
    var deviceId: String
        get() = model.deviceId
        set(deviceId) {
            // Callers that already hold the old model keep the old instance.
            cachedModel = DeviceInfomationModel(deviceId)
        }
}
