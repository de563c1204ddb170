package kr.dralaria.myduty.helpers

import listeners.PurchaseListener
import com.android.billingclient.api.ProductDetails
import com.anjlab.android.iab.v3.BillingProcessor
import app.util.LocaleInfo
import kr.dralaria.myduty.models.ErrorValueModel
import kr.dralaria.myduty.models.GetSubscriptionModel
import kr.dralaria.myduty.models.IntroductoryModel
import kr.dralaria.myduty.models.ReturnValueModel
import kr.dralaria.myduty.models.SimpleSubscriptionModel
import org.json.JSONObject
import java.util.ArrayList

/**
 * Looks up a subscription product and turns its first offer into a SimpleSubscriptionModel for the
 * listener.
 */
class SubscriptionProductHelper {
    companion object {
        /**
         * Every failure path reports the same PRODUCT_NOT_FOUND error, including a billing error
         * callback.
         */
        private fun reportNotFound(getSubscriptionModel: GetSubscriptionModel, listener: PurchaseListener) {
            val errorValueModel = ErrorValueModel(message = "PRODUCT_NOT_FOUND", subscriptionModel = getSubscriptionModel)
            listener.onResult(
                false,
                ReturnValueModel(
                    ok = false,
                    value = errorValueModel
                )
            )
        }

        @JvmStatic
        fun getProduct(billingHelper: BillingHelper, args: String, listener: PurchaseListener) {
            val jsonObject = JSONObject(args)
            // Parsed through JSONObject first, so malformed args throw here before any billing
            // call.
            val getSubscriptionModel = GsonProvider.getInstance().fromJson(jsonObject.toString(), GetSubscriptionModel::class.java)
            val productIds = ArrayList<String>()
            productIds.add(getSubscriptionModel.productId)
            billingHelper.billingProcessor.getSubscriptionsListingDetailsAsync(
                productIds,
                object : BillingProcessor.ISkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(responses: MutableList<ProductDetails>?) {
                        if (!responses.isNullOrEmpty()) {
                            val response = responses.first()
                            // Only the first offer is used; additional offers or base plans are
                            // ignored.
                            val subscriptionOfferDetailFirst = response.subscriptionOfferDetails?.firstOrNull()
                            if (subscriptionOfferDetailFirst == null) {
                                reportNotFound(getSubscriptionModel, listener)
                                return
                            }

                            val pricingPhases = subscriptionOfferDetailFirst.pricingPhases.pricingPhaseList
                            // The last pricing phase is treated as the regular recurring price; an
                            // offer with phases free trial, discount, regular gives the regular
                            // phase here.
                            val pricingPhaseOriginal = pricingPhases.lastOrNull() // 이 구독 상품의 원래 가격 (할인 상품과 비교하는 용도)
                            if (pricingPhaseOriginal == null) {
                                reportNotFound(getSubscriptionModel, listener)
                                return
                            }
                            // A discount is any paid phase other than the regular one; it is
                            // computed but not put into the result.
                            val pricingPhaseDiscount = pricingPhases.firstOrNull { it.priceAmountMicros > 0 && it !== pricingPhaseOriginal } // 이 구독 상품의 할인 가격
                            // A zero-micros phase counts as the free trial; with phases 0,
                            // 1990000, 4990000 the trial is the first phase.
                            val pricingPhaseFreeTrial = pricingPhases.firstOrNull { it.priceAmountMicros == 0L } // 이 구독 상품의 무료 체험 기간

                            val introductoryModel = if (pricingPhaseFreeTrial != null) {
                                IntroductoryModel(
                                    type = "freeTrial",
                                    price = pricingPhaseFreeTrial.priceAmountMicros,
                                    period = pricingPhaseFreeTrial.billingPeriod,
                                    cycle = pricingPhaseFreeTrial.billingCycleCount,
                                )
                            } else {
                                null
                            }

                            // The third positional argument is passed as an empty string.
                            val simpleSubscriptionModel = SimpleSubscriptionModel(
                                productId = response.productId,
                                basePlanId = subscriptionOfferDetailFirst.basePlanId,
                                "",
                                price = pricingPhaseOriginal.priceAmountMicros,
                                priceCurrencyCode = pricingPhaseOriginal.priceCurrencyCode,
                                language = LocaleInfo.getSystemLanguage(),
                                period = pricingPhaseOriginal.billingPeriod,
                                introductoryModel = introductoryModel
                            )
                            listener.onResult(
                                true,
                                ReturnValueModel(
                                    ok = true,
                                    value = simpleSubscriptionModel
                                )
                            )
                            return
                        }
                        reportNotFound(getSubscriptionModel, listener)
                    }

                    override fun onSkuDetailsError(error: String) {
                        reportNotFound(getSubscriptionModel, listener)
                    }
                }
            )
        }
    }
}
