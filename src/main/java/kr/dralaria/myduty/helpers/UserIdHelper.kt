/*
 * Reads the current user's id from UserDataManager. An exception while fetching the user model, a
 * null model, or a null or empty id all become null; requireUserIdOrNotify also shows a network
 * error toast in that case.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import kr.dralaria.api.models.UserModel
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ToastUtils

object UserIdHelper {
    /**
     * 사용자 계정 ID를 조회한다.
     */
    @JvmStatic
    fun getUserIdOrNull(): String? {
        // 사용자 계정 정보
        val userModel: UserModel? = try { UserDataManager.getInstance().userModel } catch (e: Exception) { null }

        val userId = userModel?.userId

        return if (userId.isNullOrEmpty()) null else userId
    }

    /**
     * 사용자 계정 ID가 없으면 네트워크 오류 토스트 메시지를 출력한다.
     */
    @JvmStatic
    fun requireUserIdOrNotify(activity: Activity): String? {
        // 사용자 계정 정보
        val userModel: UserModel? = try { UserDataManager.getInstance().userModel } catch (e: Exception) { null }

        val userId = userModel?.userId

        // The toast is shown on the given activity before null is returned, so callers only need
        // to stop.
        return if (userId.isNullOrEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.network_error))
            null
        } else userId
    }
}
