/*
 * Bridges JavaScript calls from a WebView page to native features and answers each one through
 * window.myduty.nativeCallback under the same callId. postMessage checks the page URL and login,
 * then dispatches on funcId; subscription calls go through verifyBilling and handleBillingCall to
 * the billing helpers. Purchase results arrive asynchronously at one BillingListener, which finds
 * the requesting instance through a shared pendingCall slot. The billing helper, billing state,
 * pending call and EventBus observers live in the companion object, so every instance shares them.
 * The first instance initializes billing, and subscription calls go further only after
 * onBillingInitialized has set the state to READY.
 */
package kr.dralaria.myduty.misc

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.gson.JsonObject
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import listeners.PurchaseListener
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.LinkUrls
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.MyDutyJavaScriptInterfaceEnum
import kr.dralaria.myduty.helpers.AppInfoHelper
import kr.dralaria.myduty.helpers.BillingHelper
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.PushAgreementChecker
import kr.dralaria.myduty.helpers.PushNotificationHelper
import kr.dralaria.myduty.helpers.RecoverHelper
import kr.dralaria.myduty.helpers.SubscriptionProductHelper
import kr.dralaria.myduty.helpers.SubscriptionPurchaseHelper
import kr.dralaria.myduty.helpers.UserInfoBuilder
import kr.dralaria.myduty.helpers.UserPreferenceJsonHelper
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.ErrorMessageModel
import kr.dralaria.myduty.models.ErrorValueModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.PurchaseSubscriptionModel
import kr.dralaria.myduty.models.ReturnValueModel
import kr.dralaria.myduty.models.SimpleSubscriptionModel
import org.json.JSONObject

class MyDutyJavaScriptInterface
(val activity: Activity, val webView: WebView) {

    companion object {
        const val ERROR_APPLICATION = "APPLICATION_ERROR"
        const val ERROR_USER_NOT_FOUND = "USER_NOT_FOUND"
        const val ERROR_NO_ITEM = "NO_ITEM"
        const val ERROR_PRODUCT_NOT_FOUND = "PRODUCT_NOT_FOUND"

        /**
         * Created once by the first instance's initBilling and reused by all later instances, with
         * the activity that instance was given.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var billingHelper: BillingHelper

        /**
         * Holds at most one purchase awaiting its store result; a newer PURCHASE_SUBSCRIPTION
         * request overwrites it, and it is cleared once it has been answered or has failed.
         */
        private var pendingCall: PendingCall? = null

        /**
         * Objects registered on EventBus for push-agreement events; each new agreement request
         * unregisters and clears them all first, so at most one interface is registered at a time.
         */
        val observers = mutableSetOf<Any>()

        /**
         * Starts as BEFORE_READY and is set to READY by BillingListener.onBillingInitialized;
         * verifyBilling proceeds only in READY.
         */
        var billingState = BillingState.BEFORE_READY

        // 대기 중인 구매 요청에 실패를 알려야 하는 billing 오류 코드
        private val billingErrorCodes = setOf(1, 101, 102, 110, 115)

        /**
         * Checks the lateinit property without reading it, so reading it early cannot throw.
         */
        private fun isBillingHelperReady() = ::billingHelper.isInitialized
    }

    // Keeps the requester weakly so a closed page's interface can be collected while a purchase is
    // still in progress.
    private class PendingCall(
        val requester : WeakReference<MyDutyJavaScriptInterface>,
        val callId : String,
        val args: String,
    ) {
        /**
         * Parsed once from the request JSON; onProductPurchased compares it with the purchased
         * productId to decide whether this call gets the result.
         */
        val productId : String? = GsonProvider.getInstance().fromJson(args, PurchaseSubscriptionModel::class.java)?.productId
    }

    enum class BillingState {
        BEFORE_READY, READY, ERROR
    }

    private fun isWhitelisted(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        for(allowed in LinkUrls.WHITELISTED_URLS) {
            // An entry without a scheme parses with no host, so the raw entry is used as the host.
            val allowedHost = Uri.parse(allowed).host ?: allowed
            if(host.equals(allowedHost, true) || host.endsWith(".$allowedHost", true)) {
                return true
            }
        }
        return false
    }

    // Only the first instance creates the shared billing helper; later instances skip this step.
    init {
        if(!isBillingHelperReady()){
            initBilling()
        }
    }

    // Reports only failures of starting a purchase; a successful purchase is answered later
    // through BillingListener.onProductPurchased.
    private class PurchaseResultCallback(private val callId : String, private val requester: MyDutyJavaScriptInterface) : PurchaseListener {
        override fun onResult(success: Boolean, model: ReturnValueModel) {
            if(!success) {
                // Clears the slot only if it still belongs to this call, so a failure of an older
                // request cannot drop a newer pending purchase.
                if(callId == pendingCall?.callId) {
                    pendingCall = null
                }

                val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(model.value, ErrorValueModel::class.java))
                val jsonString = newJsonObj.toString()
                requester.sendCallback(callId, false, jsonString)
            }
        }
    }

    // Answers the pending call that matched the purchased product, or only logs when there was no
    // match or the requesting interface has been collected.
    private class PurchaseCallback(private val pending: PendingCall?) : PurchaseListener {
        override fun onResult(success: Boolean, model: ReturnValueModel) {
            val requester = pending?.requester?.get()
            if(pending == null || requester == null) {
                DebugLog.log("MyDutyJavaScriptInterface | onProductPurchased | skip send, hasPending:${pending != null}")
                return
            }

            if(!success) {
                val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(model.value, ErrorValueModel::class.java))
                val jsonString = newJsonObj.toString()
                requester.sendCallback(pending.callId, false, jsonString)
                return
            }

            // On success the page receives its own request arguments back as the result payload.
            val newJsonObj = JSONObject(pending.args)
            val jsonString = newJsonObj.toString()
            requester.sendCallback(pending.callId, true, jsonString)
        }
    }

    // One listener serves the shared billing helper, so it reaches the requester only through
    // pendingCall.
    private class BillingListener : BillingProcessor.IBillingHandler {

        override fun onProductPurchased(productId: String, info: PurchaseInfo?) {
            // Takes and clears the slot in one step, and only when the product matches; the
            // purchase is still processed by afterProductPurchased even when no call is waiting.
            val pending = pendingCall?.takeIf { it.productId == productId }.also { if (it != null) pendingCall = null }

            SubscriptionPurchaseHelper.afterProductPurchased(
                billingHelper,
                productId,
                info,
                PurchaseCallback(pending)
            )
        }

        override fun onBillingInitialized() {
            DebugLog.log("MyDutyJavaScriptInterface | onBillingInitialized")
            billingState = BillingState.READY
        }

        /**
         * Only the codes in billingErrorCodes fail the pending purchase; all other codes are
         * ignored here.
         */
        override fun onBillingError(errorCode: Int, error: Throwable?) {
            if (errorCode !in billingErrorCodes) {
                return
            }

            // The slot is cleared before the requester is looked up, so it is freed even when that
            // interface has already been collected.
            val pending = pendingCall ?: return
            pendingCall = null

            val requester = pending.requester.get() ?: return
            // Uses the throwable's message when it is non-empty, otherwise a text built from the
            // code, such as "BILLING ERROR > 110".
            val message = error?.message.takeIf { !it.isNullOrEmpty() } ?: "BILLING ERROR > $errorCode"

            val errorData = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel(message))
            val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(errorData, ErrorValueModel::class.java))
            val jsonString = newJsonObj.toString()

            requester.sendCallback(pending.callId, false, jsonString)
        }

        override fun onPurchaseHistoryRestored() {
        }
    }

    // The listener is created here, but billing counts as ready only after its
    // onBillingInitialized callback.
    private fun initBilling(){
        billingHelper = BillingHelper(false)
        billingHelper.init(activity, BillingListener())
    }

    private fun reportBillingError(callId: String, funcId: String, model: ReturnValueModel) {
        DebugLog.log("MyDutyJavaScriptInterface | errorBilling | ERROR!!!!!!!")
    }

    // Checks run in this order: store service availability, READY state, then whether the
    // processor exists, is initialized and is connected. Only after owned purchases load
    // successfully does the request reach handleBillingCall.
    private fun verifyBilling(callId: String, funcId: String, args: String, billingHelper: BillingHelper) {
        DebugLog.log("MyDutyJavaScriptInterface | verifyBilling | funcId:${funcId}, billingState:${billingState}")

        // 결제 서비스 사용 가능 여부 확인
        if(BillingProcessor.isIabServiceAvailable(activity) == false) {
            // When the store service is unavailable, an EventBus event is posted instead of a
            // callback to the page.
            EventBus.getDefault().post(
                EventBusModel.build(
                    EventBusMessageEnum.EVENT_PURCHASE_NOT_SUPPORTED,
                    null
                )
            )
            return
        }

        if(billingState != BillingState.READY) {
            return
        }

        // Billing 이 없다면, 정보오류.
        val billingProcessor = billingHelper.billingProcessor
        if(billingProcessor == null) {
            val errorValueModel = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel("BillingProcessor > NULL"))
            reportBillingError(callId, funcId, ReturnValueModel(false, errorValueModel))
            return
        }

        if(billingProcessor.isInitialized == false) {
            val errorValueModel = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel("BillingProcessor > INIT FAILED"))
            reportBillingError(callId, funcId, ReturnValueModel(false, errorValueModel))
            return
        }

        if(billingProcessor.isConnected == false) {
            val errorValueModel = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel("BillingProcessor > CONNECT FAILED"))
            reportBillingError(callId, funcId, ReturnValueModel(false, errorValueModel))
            return
        }

        // load purchased product
        billingHelper.loadOwnedPurchasesFromGoogle(object : BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesError() {
                val errorValueModel = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel("BillingProcessor > onPurchasesError"))
                reportBillingError(callId, funcId, ReturnValueModel(false, errorValueModel))
            }

            override fun onPurchasesSuccess() {
                handleBillingCall(callId, funcId, args, billingHelper)
            }
        })
    }

    // Each branch answers callId through sendCallback, except a successful purchase, which
    // BillingListener answers.
    private fun handleBillingCall(callId: String, funcId: String, args: String, billingHelper: BillingHelper) {
        if(funcId == MyDutyJavaScriptInterfaceEnum.GET_SUBSCRIPTION.id) {
            SubscriptionProductHelper.getProduct(billingHelper, args, object: PurchaseListener {
                override fun onResult(success: Boolean, model: ReturnValueModel) {
                    if (success) {
                        val newObj = GsonProvider.getInstance().toJson(model.value, SimpleSubscriptionModel::class.java)
                        val newJsonObj = JSONObject(newObj)
                        val jsonString = newJsonObj.toString()
                        sendCallback(callId, true, jsonString)
                    } else {
                        val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(model.value, ErrorValueModel::class.java))
                        val jsonString = newJsonObj.toString()
                        sendCallback(callId, false, jsonString)

                        // 상품을 찾지 못하면 안내 다이얼로그를 띄운다.
                        if (model.value is ErrorValueModel) {
                            // The dialog appears only for ERROR_PRODUCT_NOT_FOUND, after the error
                            // has already been sent to the page.
                            if(model.value.code == ERROR_PRODUCT_NOT_FOUND) {
                                DialogBuilder.showDialog(activity, "[PNF]\n${activity.getString(R.string.network_error_send_email)}", true)
                            }
                        }
                    }
                }
            })
        } else
        // Purchase Product ----------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.PURCHASE_SUBSCRIPTION.id) {
            val callback = PurchaseResultCallback(callId, this)
            // Only logs the replacement; the overwritten call can still receive a failure from its
            // own PurchaseResultCallback.
            pendingCall?.let {
                DebugLog.log("MyDutyJavaScriptInterface | processBilling | replace pending, oldCallId:${it.callId}, newCallId:$callId")
                // 이전 요청은 덮어 쓴다.
            }

            // 구매 결과는 BillingListener 로 오므로 요청한 인터페이스를 WeakReference 로 보관한다.
            pendingCall = PendingCall(WeakReference(this), callId, args)

            // The callback passed here handles failures, while pendingCall is what routes the
            // eventual purchase result back to this instance.
            SubscriptionPurchaseHelper.start(activity, billingHelper, args, callback)
        } else
        // Check Product Recovery -------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.RECOVER_SUBSCRIPTION.id) {
            RecoverHelper.start(billingHelper, object: PurchaseListener {
                override fun onResult(success: Boolean, model: ReturnValueModel) {
                    if (success) {
                        // The empty args are spliced in raw, so the script is called with the
                        // trailing argument left empty.
                        sendCallback(callId, true, "")
                    } else {
                        val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(model.value, ErrorValueModel::class.java))
                        val jsonString = newJsonObj.toString()
                        sendCallback(callId, false, jsonString)
                    }
                }
            })
        }
    }

    // Exposed to page scripts and not run on the main thread, which is why every reply goes
    // through sendCallback's main-looper post.
    @JavascriptInterface
    fun postMessage(callId: String, funcId: String, args: String) {
        // WebView's URL check
        if (webView.tag != null) {
            // A tag is expected to hold the current page URL as a String; with no tag the URL
            // check is skipped.
            val currentUrl = webView.tag as String
            if (isWhitelisted(currentUrl) == false) {
                return
            }
        }

        // User's Login Check
        val isUserExist : Boolean
        val isLogin = UserDataManager.getInstance().isLogin
        isUserExist = isLogin

        var noUserErrorJsonString = ""
        // The not-logged-in reply carries ERROR_USER_NOT_FOUND with a userId property that has an
        // empty value.
        if(isUserExist == false) {
            // 빈값 오브젝트
            val jsonObject = JsonObject()
            jsonObject.addProperty("userId", "")

            val errorData = ErrorValueModel(ERROR_USER_NOT_FOUND, jsonObject)
            val newObj = GsonProvider.getInstance().toJson(errorData, ErrorValueModel::class.java)
            val newJsonObj = JSONObject(newObj)
            noUserErrorJsonString = newJsonObj.toString()
        }

        // 로그인하지 않았으면 오류를 돌려준다.
        if(isUserExist == false) {
            sendCallback(callId, isUserExist, noUserErrorJsonString)
            return
        }

        DebugLog.log("MyDutyJavaScriptInterface | postMessage | funcId:${funcId}")
        // Get Client Version Info ---------------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.GET_CLIENT.id) {
            // A failure while reading app info is turned into an ERROR_APPLICATION reply instead
            // of propagating to the page.
            try {
                val versionJsonString = AppInfoHelper.get(activity)
                sendCallback(callId, isUserExist, versionJsonString)
            } catch (e: Exception) {
                val errorValueModel = ErrorValueModel(ERROR_APPLICATION, ErrorMessageModel(e.message ?: ""))
                val newJsonObj = JSONObject(GsonProvider.getInstance().toJson(errorValueModel, ErrorValueModel::class.java))
                val jsonString = newJsonObj.toString()
                sendCallback(callId, false, jsonString)
            }
        } else
        // Get User Info -----------------------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.GET_USER_INFO.id) {
            val userInfoJsonString = UserInfoBuilder.get(args)
            sendCallback(callId, isUserExist, userInfoJsonString)
        } else

        // Get Billing Purchase Info  ------------------------------------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.GET_SUBSCRIPTION.id
            || funcId == MyDutyJavaScriptInterfaceEnum.PURCHASE_SUBSCRIPTION.id
            || funcId == MyDutyJavaScriptInterfaceEnum.RECOVER_SUBSCRIPTION.id
        ) {
            // Reads the shared billingHelper, which the init block has already set, since
            // constructing an instance creates it.
            verifyBilling(callId, funcId, args, billingHelper)
        } else

        // Get User Preference ---------------------------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.GET_USER_PREFERENCE.id) {
            val userPreferenceJsonString = UserPreferenceJsonHelper.get(args)
            sendCallback(callId, isUserExist, userPreferenceJsonString)
        } else

        // Push Notification Agreement Request ------------------------------------
        if(funcId == MyDutyJavaScriptInterfaceEnum.REQUEST_PUSH_AGREEMENT.id) {
            // The page that asks hears the answer; the bridge made last may belong to a page already closed.
            // 이전에 등록한것 삭제
            for (observer in observers) {
                // Unregistering earlier observers keeps the push-agreement answer from being
                // delivered to more than one interface.
                EventBus.getDefault().unregister(observer)
            }
            observers.clear()

            // callback 등록
            EventBus.getDefault().register(this)
            // Registering this instance lets onEventMainThread receive the agreement result for
            // the latest requester.
            observers.add(this)

            val pushJsonString = PushAgreementChecker.get(activity, callId, args)
            // An empty result sends nothing now; onEventMainThread can answer later, using the
            // callId carried in the event object.
            if(pushJsonString.length > 0) {
                sendCallback(callId, isUserExist, pushJsonString)
            }
        }
    }

    // Builds the script text and runs it on the main thread.
    internal fun sendCallback(callId: String, success: Boolean, args: String) {
        // evaluateJavascript 는 메인 스레드에서 실행한다.
        Handler(Looper.getMainLooper()).post {
            // The callId is escaped for a single-quoted JavaScript string, backslashes first so
            // the backslashes added before quotes are not doubled: a'b\c becomes 'a\'b\\c'.
            // success and args are inserted unquoted, so args must already be valid script, such
            // as a JSON object.
            webView.evaluateJavascript("window.myduty.nativeCallback('${callId.replace("\\", "\\\\").replace("'", "\\'")}', $success, $args)", null)
        }
    }

    // EventBus calls this handler on the main thread for each posted EventBusModel while this
    // instance is registered; the event name is compared by reference.
    fun onEventMainThread(model: EventBusModel) {
        if (model.name === EventBusMessageEnum.EVENT_CHANGE_AGREE_IN_PUSH_NOTIFICATION_DIALOG) {
            val jsonString = PushNotificationHelper.pushJsonString
            if(jsonString.isNotEmpty()) {
                // The event object is cast to String and used as the callId of the original
                // agreement request.
                sendCallback(model.`object` as String, true, jsonString)
            }
        }
    }
}
