/*
 * Shows a web page in a transparent popup activity with no title bar, and connects that page to
 * reward ads, image uploads and the user id. The static show method builds a header map, turns it
 * into JSON and passes it with name and url as intent extras. onCreate reads those extras back,
 * binds the layout, creates the RzWebView and loads the page, so rzWebView exists before any
 * EventBus message can arrive. EventBus messages drive a two-step reward flow: a prepare message
 * stores the ad model and starts loading the ad, and a show message requests display. The
 * AdManager listener callbacks then report success or failure to the page.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import annotations.Exported
import ads.RewardAdListener
import com.google.gson.reflect.TypeToken
import de.greenrobot.event.EventBus
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.lists.AdApi
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.PopupWebViewDialogBinding
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.ThemeNameHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.RzWebView
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.RewardAdModel
import app.util.CommunityConfig

class PopupWebViewDialogActivity : BaseActivity(), RewardAdListener {
    private lateinit var binding: PopupWebViewDialogBinding
    private lateinit var rzWebView: RzWebView

    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    private var headers: Map<String, String>? = null
    /**
     * Set only by EVENT_PREPARE_REWARD_AD, so a show message or ad callback that comes before a
     * prepare message would read an uninitialized lateinit.
     */
    private lateinit var rewardAdModel: RewardAdModel

    // Set when the reward ad was requested to be shown, so it is shown once loading finishes
    private var rewardAdPending = false

    private var name: String = ""
    private var url: String = ""

    /**
     * Captures the generic type Map<String, String> so Gson parses the header JSON into a string
     * map instead of using raw types.
     */
    private class HeaderMapToken : TypeToken<Map<String, String>>()

    /**
     * Both outcomes are ignored; the ad area stays however AdManager leaves it.
     */
    private class AdInflateCallback : AdManager.InflateCallback {
        override fun onInflateFailed(view: View?, adType: AdTypeEnum) {}

        override fun onInflated(view: View?, adType: AdTypeEnum) {}
    }

    private fun applyBackgroundColors() {
        val backgroundColor = themeModel.background
        binding.topLayout.setBackgroundColor(backgroundColor)
        binding.bottomLayout.setBackgroundColor(backgroundColor)
    }

    private fun readIntentExtras() {
        val intent = getIntent()

        name = intent.getStringExtra("name") ?: name
        url = intent.getStringExtra("url") ?: url

        val headerJson = intent.getStringExtra("header")
        // A missing or empty header extra leaves headers null, and that null is what loadPage
        // passes to loadUrl.
        if (headerJson != null && 0 < headerJson.length) {
            headers = GsonProvider.getInstance()
                .fromJson<Map<String, String>>(headerJson, HeaderMapToken().getType())
        }
    }

    private fun initViews() {
        val characterBinding = binding.characterLayout
        characterBinding.viewDialogCharacterLayout.visibility = View.GONE

        val webViewBinding = binding.webview
        rzWebView = RzWebView(this, webViewBinding, null)

        val adBinding = binding.ad
        adRootLayout = adBinding.viewAdRootLayout
        adViewLayout = adBinding.viewAdViewLayout
        adImageView = adBinding.viewAdImageview

        // Runs after the binding fields are read, because it colors the top and bottom layouts
        // using the theme from BaseActivity.
        applyBackgroundColors()
    }

    private fun inflateAd() {
        AdManager.getInstance().inflate(
            this, AdScreenEnum.WEBVIEW_POPUP,
            adRootLayout, adViewLayout, adImageView,
            AdInflateCallback()
        )
    }

    private fun loadPage() {
        rzWebView.loadUrl(url, headers)
    }

    override fun getContext(): Context {
        return this
    }

    override fun getRewardAdModel(): RewardAdModel {
        return rewardAdModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoTitleBar(true)
        super.onCreate(savedInstanceState)
        // Walks back through the web page history first. At the first page, the callback disables
        // itself and dispatches the press again so the next handler (by default, finishing) runs.
        // The finally block re-enables it only if the activity is still alive, so later presses
        // reach the web view again.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (rzWebView.canGoBack()) {
                        rzWebView.goBack()
                    } else {
                        isEnabled = false
                        try {
                            onBackPressedDispatcher.onBackPressed()
                        } finally {
                            if (!isFinishing() && !isDestroyed()) {
                                isEnabled = true
                            }
                        }
                    }
                }
            }
        )
        // A transparent window lets the previous screen show around the popup.
        window.setBackgroundDrawableResource(R.color.common_color_transparent)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popup_webview)
        binding.activity = this

        readIntentExtras()
        initViews()
        loadPage()

        // Registered only after rzWebView is created and loading, because every handled message
        // uses rzWebView or AdManager with this activity as the listener.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Blanks the page before super.onDestroy so the web view stops its content while the
        // activity is still intact.
        rzWebView.blankPage()
        super.onDestroy()
    }

    /**
     * greenrobot EventBus calls this method on the main thread for each posted EventBusModel; the
     * message name selects the action.
     */
    fun onEventMainThread(model: EventBusModel) {
        when (model.name) {
            EventBusMessageEnum.EVENT_PREPARE_REWARD_AD -> {
                // Clears any earlier show request so the new ad is not shown automatically when it
                // finishes loading.
                rewardAdPending = false
                rewardAdModel = model.`object` as RewardAdModel
                AdManager.getInstance().setRewardAdListener(this)
                AdManager.getInstance().loadRewardAd(rewardAdModel.adType)
            }

            EventBusMessageEnum.EVENT_SHOW_REWARD_AD -> {
                // If the ad is not loaded yet, the flag set below lets onRewardAdLoaded show it
                // once loading ends.
                AdManager.getInstance().showRewardAd(this, rewardAdModel.adType)
                rewardAdPending = true
            }

            EventBusMessageEnum.EVENT_GET_USER_ID -> rzWebView.setUserId(getUserModel().userId)
            // The photo picked for the page's file field (its uploader answers over EventBus)
            EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK -> rzWebView.sendImageFile(this, model.`object` as Intent)
            EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL -> rzWebView.cancelImageFile()
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the uploaded photo's file name for the page's "choose photo" call
        if (resultCode == ImageUploaderActivity.RESULT_FILE_NAME && data != null) {
            // If the result carries no file name, the elvis return exits without calling the page.
            rzWebView.sendImageFileName(data.getStringExtra(ImageUploaderActivity.INTENT_EXTRA_FILE_NAME) ?: return)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only a return from the stopped state resumes the web view; a first start does not pass
        // through here.
        rzWebView.resume()
    }

    override fun onResume() {
        super.onResume()
        // Re-inflates the ad on every resume, including the first one after onCreate.
        inflateAd()
    }

    override fun onRewardAdClosed() {
        DebugLog.log("$this | onRewardAdClosed")
        rewardAdPending = false
    }

    override fun onRewardAdCompleted(rewardAmount: String) {
        DebugLog.log("$this | onRewardAdCompleted")
        // Reports the event code and amount to the server. Only onDeliverResponse is overridden,
        // so the page hears of success only when a response is delivered.
        AdApi.reward(
            rewardAdModel.eventCode, rewardAmount,
            object : ApiCallback<String>() {
                override fun isUseNetworkDialog(): Boolean {
                    return true
                }

                override fun onDeliverResponse(response: String) {
                    DebugLog.log("$this | onRewardAdCompleted | response | $response")
                    rzWebView.successReward()
                }
            }
        )
        // Cleared as soon as the request is sent, not when the server answers.
        rewardAdPending = false
    }

    override fun onRewardAdFailed(errorCode: String) {
        DebugLog.log("$this | onRewardAdFailed | errorCode : $errorCode")
        rzWebView.failReward()
        rewardAdPending = false
    }

    override fun onRewardAdLoaded() {
        DebugLog.log("$this | onRewardAdLoaded")
        // Loading alone never shows the ad; it is shown only when a show message came first.
        if (rewardAdPending) {
            AdManager.getInstance().showRewardAd(this, rewardAdModel.adType)
        }
    }

    /**
     * Gives the DebugLog lines a fixed prefix.
     */
    override fun toString(): String {
        return "PopupWebViewDialogActivity"
    }

    companion object {
        /**
         * These keys must match the literals that readIntentExtras reads.
         */
        const val INTENT_EXTRA_NAME = "name"
        const val INTENT_EXTRA_URL = "url"
        const val INTENT_EXTRA_HEADER = "header"

        @JvmStatic
        @Exported
        fun show(context: Context, name: String, url: String) {
            val userId = UserDataManager.getInstance().getUserModel().getUserId()
            val themeName = ThemeNameHelper.getThemeName()
            // The theme name is asserted non-null; with nobody logged in (the splash shows the
            // maintenance notices) the user id is empty, as in WebViewLauncher.newPageWithoutClose.
            val headerMap = CommunityConfig.getCommunityHeader(userId ?: "", themeName!!, "")
            // Intent extras carry the map as a JSON string; readIntentExtras parses it back using
            // the same map type.
            val headers = GsonProvider.getInstance()
                .toJson(headerMap, CommunityHeaderToken().getType())

            val intent = Intent(context, PopupWebViewDialogActivity::class.java)
            intent.putExtra(INTENT_EXTRA_NAME, name)
            intent.putExtra(INTENT_EXTRA_URL, url)
            intent.putExtra(INTENT_EXTRA_HEADER, headers)
            context.startActivity(intent)
        }

        private class CommunityHeaderToken : TypeToken<Map<String, String>>()
    }
}
