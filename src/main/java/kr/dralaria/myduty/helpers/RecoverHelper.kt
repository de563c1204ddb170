/*
 * Restores a store subscription by taking the first owned subscription from BillingHelper's
 * billing processor and reading its purchase info. It then sends the product id and purchase
 * token, with the current user id, to the server through AdApi.verifyRecipt. When the server
 * accepts the purchase, StartDataRefresher reloads user and ad state before the PurchaseListener
 * hears success. Each failure step shown reports false with an ErrorValueModel code: NO_ITEM or
 * APPLICATION_ERROR.
 */
package kr.dralaria.myduty.helpers

import com.anjlab.android.iab.v3.PurchaseInfo
import kr.dralaria.api.lists.AdApi
import kr.dralaria.api.models.VerifyPurchaseModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.ErrorMessageModel
import kr.dralaria.myduty.models.ErrorValueModel
import kr.dralaria.myduty.models.ReturnValueModel
import listeners.PurchaseListener
import listeners.RefreshListener

class RecoverHelper {
    companion object {
        @JvmStatic
        fun start(billingHelper: BillingHelper, listener: PurchaseListener) {
            val productIds = billingHelper.billingProcessor.listOwnedSubscriptions()
            // With no owned subscriptions, the NO_ITEM error carries an empty message.
            if (productIds.isEmpty()) {
                listener.onResult(false, ReturnValueModel(false, ErrorValueModel("NO_ITEM", "")))
                return
            }

            // When several subscriptions are owned, only the first id returned is checked.
            val purchaseInfo = billingHelper.billingProcessor.getSubscriptionPurchaseInfo(productIds[0])
            if (purchaseInfo == null) {
                listener.onResult(false, ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("NO PURCHASE INFO"))))
                return
            }

            verifyPurchase(purchaseInfo, listener)
        }

        private fun verifyPurchase(purchaseInfo: PurchaseInfo, listener: PurchaseListener) {
            val userId = UserDataManager.getInstance().userModel.userId
            val purchaseData = purchaseInfo.purchaseData
            val productId = purchaseData.productId
            val purchaseToken = purchaseData.purchaseToken

            AdApi.verifyRecipt(userId, productId, purchaseToken, true, VerifyPurchaseCallback(listener))
        }

        private class VerifyPurchaseCallback(private val listener: PurchaseListener) : ApiCallback<VerifyPurchaseModel>() {
            override fun onDeliverResponse(model: VerifyPurchaseModel?) {
                if (model == null) {
                    listener.onResult(false, ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("VERIFY FAILED > NULL"))))
                    return
                }

                // Only the exact string "fail" is rejected. Any other result, null included, goes
                // on to the refresh.
                if (model.result == "fail") {
                    listener.onResult(false, ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("VERIFY FAILED > ${model.errorType}"))))
                    return
                }

                // The refresh brings in the new subscription state locally before the listener is
                // told the restore worked.
                StartDataRefresher.refresh(RefreshCallback(listener))
            }

            override fun getName(): String = "verifyPurchase"

            /**
             * The response is delivered on the UI thread, and a network progress dialog is shown
             * but the network error dialog is not.
             */
            override fun isMustCallbackUi(): Boolean = true

            override fun isUseNetworkDialog(): Boolean = true

            override fun isUseNetworkErrorDialog(): Boolean = false

            private class RefreshCallback(private val listener: PurchaseListener) : RefreshListener {
                /**
                 * Success is reported whatever the refresh flag says, because the server already
                 * accepted the purchase.
                 */
                override fun onResult(success: Boolean) {
                    listener.onResult(true, ReturnValueModel(true, ""))
                }
            }
        }
    }
}
