/*
 * Advances the app theme to the next ThemeEnum, saves it in the setup screen model, and posts a
 * screen color change event on the default EventBus so subscribers can redraw.
 */
package kr.dralaria.myduty.helpers

import de.greenrobot.event.EventBus
import listeners.ThemeChangeListener
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.SetupScreenModel
import kr.dralaria.theme.enums.ThemeEnum

class ThemeHelper {
    companion object {
        @JvmStatic
        fun get(): ThemeEnum {
            return UserDataManager.getInstance().getThemeEnum()
        }

        @JvmStatic
        fun changeNext(listener: ThemeChangeListener) {
            val currentTE = get()
            val sleList = ThemeEnum.values()
            // The modulo wraps the last theme back to the first.
            val nextTE = sleList.get((currentTE.ordinal + 1) % sleList.size)

            val setupScreenModel: SetupScreenModel = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel()

            // The next theme is computed from UserDataManager's theme but compared with the setup
            // model's value. If they already match, nothing is saved or posted and the listener is
            // not called.
            if (setupScreenModel.getThemeEnum() == nextTE) return

            setupScreenModel.setThemeEnum(nextTE)
            UserDataManager.getInstance().saveMyDutyModel()
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_SCREEN_COLOR, null))

            listener.onResult(true)
        }
    }
}
