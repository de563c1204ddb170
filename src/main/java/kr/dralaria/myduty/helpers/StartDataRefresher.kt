/*
 * Requests start data through StartApi and copies it into app-wide singletons: the subscription
 * into UserDataManager, and the ad screens, interstitial limit and ad limit into AdManager. The
 * listener is optional. It is told false when the response model is null, and true after every
 * update has been applied.
 */
package kr.dralaria.myduty.helpers

import kr.dralaria.api.lists.StartApi
import kr.dralaria.api.models.StartModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.UserDataManager
import listeners.RefreshListener

class StartDataRefresher {
    companion object {
        @JvmStatic
        fun refresh() {
            refresh(null)
        }

        @JvmStatic
        fun refresh(listener: RefreshListener?) {
            StartApi.request(StartResponseCallback(listener))
        }

        private class StartResponseCallback(private val listener: RefreshListener?) : ApiCallback<StartModel>() {
            override fun onDeliverResponse(model: StartModel?) {
                if (model == null) {
                    listener?.onResult(false)
                    return
                }

                // SUBSCRIPTION
                val user = model.user
                // The subscription is overwritten only when the response carries one, so a missing
                // field keeps the previous local state.
                if (user != null && user.subscription != null) {
                    DebugLog.log("RefreshAdConditionHelper | refresh | UPDATED SUBS!")
                    UserDataManager.getInstance().userModel.subscription = user.subscription
                    UserDataManager.getInstance().setActiveSubscription(user.subscription.active)
                }

                // APP AD META
                val appAdMeta = model.appAdMeta
                if (appAdMeta != null) {
                    if (appAdMeta.adScreens != null) {
                        AdManager.getInstance().setAdScreens(appAdMeta.adScreens)
                    }

                    // The interstitial limit is set whenever app ad meta is present, even when
                    // adScreens is null.
                    AdManager.getInstance().setInterstitialLimit(appAdMeta.interstitialLimit)
                }

                // AD LIMIT
                AdManager.getInstance().setAdLimit(model.limit)
                // The ad limit is applied even when user and appAdMeta are absent, and the
                // listener runs last so it can read the updated values.
                listener?.onResult(true)
            }

            /**
             * Results arrive on the UI thread, and the network error dialog is turned off.
             */
            override fun isMustCallbackUi(): Boolean = true

            override fun isUseNetworkErrorDialog(): Boolean = false
        }
    }
}
