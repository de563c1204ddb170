/*
 * Starts a subscription purchase from a JSON argument string. Once billing reports the purchase,
 * it finishes the purchase through server verification and a data refresh. start parses the
 * request and rejects a missing product id or an incomplete offer. It sends an offer to the coupon
 * path, and otherwise subscribes or switches from the first owned subscription.
 * afterProductPurchased is the second step: it consumes the purchase, sends the token with the
 * current user's id to verifyPurchase, and on success refreshes start data before reporting true.
 * Every failure reaches the listener as a ReturnValueModel carrying APPLICATION_ERROR and a short
 * message.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import com.anjlab.android.iab.v3.PurchaseInfo
import listeners.PurchaseListener
import listeners.RefreshListener
import listeners.VerifyListener
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.ErrorMessageModel
import kr.dralaria.myduty.models.ErrorValueModel
import kr.dralaria.myduty.models.PurchaseSubscriptionModel
import kr.dralaria.myduty.models.ReturnValueModel

class SubscriptionPurchaseHelper {
    companion object {
        @JvmStatic
        fun start(
            activity: Activity,
            billingHelper: BillingHelper,
            args: String,
            listener: PurchaseListener
        ) {
            // Gson throws on malformed JSON, and this line does not catch it.
            val purchaseSubscriptionModel = GsonProvider.getInstance().fromJson(args, PurchaseSubscriptionModel::class.java)
            if (purchaseSubscriptionModel.productId.isNullOrEmpty()) {
                listener.onResult(false, ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("NO PRODUCT ID"))))
                return
            }

            val offerModel = purchaseSubscriptionModel.offer
            if (offerModel != null) {
                // All three offer fields are required; if any is null or empty, the result is
                // INVALID OFFER.
                if (offerModel.offerId.isNullOrEmpty() || offerModel.name.isNullOrEmpty() || offerModel.code.isNullOrEmpty()) {
                    listener.onResult(false, ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("INVALID OFFER"))))
                    return
                }

                // 할인 상품은 즉시 쿠폰을 적용한다.
                val jsonQuery = "offerId=" + offerModel.offerId + "&name=" + offerModel.name + "&code=" + offerModel.code
                // An offer request ends here: no subscribe call is made, and this method does not
                // call the listener.
                billingHelper.useCoupon(jsonQuery)

                return
            }

            var activeProductId = ""
            // Only the first owned subscription is treated as the active one.
            val ownedProductIds = billingHelper.billingProcessor.listOwnedSubscriptions()
            if (ownedProductIds.isNotEmpty()) {
                activeProductId = ownedProductIds[0]
            }

            // For example, owning "monthly" and requesting "yearly" calls
            // updateSubscription("monthly", "yearly"), while requesting "monthly" again calls
            // subscribe.
            val success = if (activeProductId.isEmpty() || activeProductId == purchaseSubscriptionModel.productId) {
                // 기존 구독 상품이 없던지, 기존 구독 상품과 같은 상품인 경우 구매
                billingHelper.billingProcessor.subscribe(activity, purchaseSubscriptionModel.productId)
            } else {
                // 기존 구독 상품이 있다면, 업그레이드
                billingHelper.billingProcessor.updateSubscription(activity, activeProductId, purchaseSubscriptionModel.productId)
            }

            // true only means the billing flow launched, and the listener is not called in that
            // case; the outcome arrives later through afterProductPurchased.
            if (!success) {
                val returnValueModel = ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("PURCHASE START FAILED")))
                listener.onResult(false, returnValueModel)
                return
            }
        }

        fun afterProductPurchased(billingHelper: BillingHelper, productId: String, info: PurchaseInfo?, listener: PurchaseListener) {
            // 구매 정보가 없다면 실패처리
            if (info == null) {
                val returnValueModel = ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("NO PURCHASE INFO")))
                listener.onResult(false, returnValueModel)
                return
            }

            // 상품 구매를 즉시 소모 처리한다.
            billingHelper.consumePurchase(productId, null)

            // Verify에 등록 및 결과 수신
            val verifyListener: VerifyListener = object : VerifyListener {
                override fun onResult(result: String, errorType: String, message: String?) {
                    DebugLog.log("PurchaseSubscriptionHelper | onResult | result:$result")
                    // Any result other than "fail" is handled as a successful registration.
                    if (result == "fail") {
                        // Verify에 등록 실패
                        if (errorType == "UNKNOWN") {
                            val returnValueModel = ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("VERIFY FAIL")))
                            listener.onResult(false, returnValueModel)
                        } else if (errorType == "PURCHASED_USER_EXISTS") {
                            val returnValueModel = ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("VERIFY FAIL > PURCHASED_USER_EXISTS")))
                            listener.onResult(false, returnValueModel)
                        } else {
                            // Error types other than UNKNOWN and PURCHASED_USER_EXISTS are passed
                            // through in the message text.
                            val returnValueModel = ReturnValueModel(false, ErrorValueModel("APPLICATION_ERROR", ErrorMessageModel("VERIFY FAIL > $errorType")))
                            listener.onResult(false, returnValueModel)
                        }
                    } else {
                        // Verify에 등록 성공, 사용자 구독 상태 갱신
                        val refreshListener = object : RefreshListener {
                            override fun onResult(success: Boolean) {
                                // The purchase is reported as successful once verification passed,
                                // whatever the refresh's success value is.
                                listener.onResult(true, ReturnValueModel(true, ""))
                            }
                        }
                        StartDataRefresher.refresh(refreshListener)
                    }
                }
            }

            // Verification is keyed by the stored user id and the purchase token taken from info.
            billingHelper.verifyPurchase(
                UserDataManager.getInstance().userModel.userId,
                productId,
                info.purchaseData.purchaseToken,
                verifyListener
            )
        }
    }
}
