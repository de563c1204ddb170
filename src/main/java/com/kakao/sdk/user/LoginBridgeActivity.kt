/*
 * Bridges a caller and the two Kakao login paths: options and a ResultReceiver come in through
 * intent extras, a bottom sheet lets the user pick KakaoTalk or Kakao Account login, and the
 * outcome goes back through that receiver. On the caller side, the companion's resultReceiver
 * turns the returned Bundle back into an OAuthToken or an error and hands it to a callback on the
 * main thread. The isCallbackInvoked flag makes sure only one result is sent. onDestroy reports a
 * cancellation when the activity really finishes before any result was sent.
 */
package com.kakao.sdk.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.user.model.AccountLoginParams
import com.kakao.sdk.user.model.LoginUiMode

/**
 * 로그인 UI 선택을 위한 브리지 Activity
 */
internal class LoginBridgeActivity : AppCompatActivity(), LoginBridgeBottomSheetFragment.LoginBridgeListener {

    /**
     * These keys are shared by the sending side (sendResult, sendError) and the receiving side
     * (resultReceiver, parseError), so each name must stay the same on both ends.
     */
    companion object {
        const val EXTRA_ACCOUNT_PARAMS = "extra_account_params"
        const val EXTRA_NONCE = "extra_nonce"
        const val EXTRA_UI_MODE = "extra_ui_mode"
        const val EXTRA_CHANNEL_PUBLIC_IDS = "extra_channel_public_ids"
        const val EXTRA_SERVICE_TERMS = "extra_service_terms"

        const val KEY_ERROR = "key_error"
        const val KEY_ERROR_CAUSE = "key_error_cause"
        const val KEY_ERROR_MESSAGE = "key_error_message"
        const val KEY_ERROR_TYPE = "key_error_type"
        const val KEY_OAUTH_TOKEN = "key_oauth_token"

        /**
         * These codes go out with every send, but the receiver built below ignores them and
         * decides only from the Bundle's contents.
         */
        private const val RESULT_ERROR = 400
        private const val RESULT_OK = 200

        /**
         * ResultReceiver에서 받은 Bundle을 파싱하여 AuthError 또는 ClientError로 변환
         */
        internal fun parseError(bundle: Bundle, callback: (OAuthToken?, Throwable?) -> Unit) {
            // This branches on the class name that sendError wrote. An AuthError comes back as
            // JSON and is decoded with the same serializer that encoded it.
            when (bundle.getString(KEY_ERROR_TYPE)) {
                AuthError::class.java.name ->
                    bundle.getString(KEY_ERROR)?.let { raw ->
                        runCatching { KakaoJson.json.decodeFromString(AuthError.serializer(), raw) }.getOrNull()
                    }?.let { callback(null, it) }

                ClientError::class.java.name -> {
                    // The cause was stored as a Serializable enum, and the message falls back to a
                    // fixed text when it is absent.
                    val cause = bundle.getSerializable(KEY_ERROR_CAUSE) as? ClientErrorCause
                    val message = bundle.getString(KEY_ERROR_MESSAGE) ?: "Unknown client error"
                    if (cause != null) callback(null, ClientError(cause, message))
                }

                else -> {
                    // Any other type name, including a missing one, becomes a plain Throwable
                    // whose message may be null.
                    callback(null, Throwable(bundle.getString(KEY_ERROR_MESSAGE)))
                }
            }
        }

        /**
         * The Handler is bound to the main looper, so the callback runs on the main thread
         * whichever thread calls send.
         */
        fun resultReceiver(callback: (OAuthToken?, Throwable?) -> Unit): ResultReceiver =
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    // A token is tried first. If KEY_OAUTH_TOKEN is missing or fails to decode,
                    // the same Bundle is read as an error by parseError.
                    when (resultData) {
                        null -> callback(null, ClientError(ClientErrorCause.Unknown, "Result data is null"))
                        else -> resultData.getString(KEY_OAUTH_TOKEN)
                            ?.let { raw ->
                                runCatching { KakaoJson.json.decodeFromString(OAuthToken.serializer(), raw) }.getOrNull()
                            }
                            ?.let { token -> callback(token, null) }
                            ?: parseError(resultData, callback)
                    }
                }
            }
    }

    private var resultReceiver: ResultReceiver? = null
    private var accountParams: AccountLoginParams? = null
    private var nonce: String? = null
    private var uiMode: LoginUiMode = LoginUiMode.AUTO
    private var channelPublicIds: List<String>? = null
    private var serviceTerms: List<String>? = null
    /**
     * This is set by the first invokeCallbackOnce call, and onDestroy reads it to decide whether
     * to report a cancellation.
     */
    private var isCallbackInvoked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the check below, because it is the only place resultReceiver is
        // set.
        parseParameters()

        // ResultReceiver 체크
        if (resultReceiver == null) {
            SdkLog.w("LoginBridgeActivity started without ResultReceiver, finishing")
            finish()
            return
        }

        // BottomSheet 표시
        if (savedInstanceState == null) {
            LoginBridgeBottomSheetFragment.newInstance(uiMode).show(supportFragmentManager, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change rebuilds the activity, so no cancellation is sent then.
        if (isChangingConfigurations) return

        SdkLog.d("Activity destroying, cleaning up")

        // 아무것도 실행 안된 상테에서 취소할 경우
        if (!isCallbackInvoked && resultReceiver != null) {
            // For example, if the user closes the sheet without choosing, the caller receives
            // ClientError with cause Cancelled.
            invokeCallbackOnce(null, ClientError(ClientErrorCause.Cancelled, "Login canceled by user."))
        }

        finish()
    }

    override fun onTalkButtonClick() {
        SdkLog.d("카카오톡으로 로그인 시도")
        val client = UserApiClient.instance
        client.loginWithKakaoTalk(
            this,
            nonce = nonce,
            channelPublicIds = channelPublicIds,
            serviceTerms = serviceTerms
        ) { token, error ->
            invokeCallbackOnce(token, error)
            // The result is sent before finish, so by the time onDestroy runs the flag is already
            // set and no cancellation follows.
            finish()
        }
    }

    override fun onAccountButtonClick() {
        SdkLog.d("카카오계정으로 로그인 시도")
        val client = UserApiClient.instance
        client.loginWithKakaoAccount(
            this,
            accountParams?.prompts,
            accountParams?.loginHint,
            nonce,
            channelPublicIds,
            serviceTerms
        ) { token, error ->
            invokeCallbackOnce(token, error)
            finish()
        }
    }

    override fun onBottomSheetDismissed() {
        SdkLog.d("BottomSheet dismissed, finishing activity")
        finish()
    }

    /**
     * The first call wins and later calls are dropped. When both arguments are null, the flag is
     * still set but nothing is sent.
     */
    private fun invokeCallbackOnce(token: OAuthToken?, error: Throwable?) {
        if (!isCallbackInvoked) {
            isCallbackInvoked = true
            when {
                token != null -> sendResult(token)
                error != null -> sendError(error)
            }
        }
    }

    private fun parseParameters() {
        accountParams = IntentCompat.getParcelableExtra(intent, EXTRA_ACCOUNT_PARAMS, AccountLoginParams::class.java)
        nonce = intent.getStringExtra(EXTRA_NONCE)
        // A missing or unrecognised mode string falls back to AUTO instead of throwing from
        // valueOf.
        uiMode = intent.getStringExtra(EXTRA_UI_MODE)
            ?.let { runCatching { LoginUiMode.valueOf(it) }.getOrNull() }
            ?: LoginUiMode.AUTO
        channelPublicIds = intent.getStringArrayListExtra(EXTRA_CHANNEL_PUBLIC_IDS)
        serviceTerms = intent.getStringArrayListExtra(EXTRA_SERVICE_TERMS)
        // The receiver arrives nested inside a Bundle stored under "key.bundle" rather than as a
        // direct extra.
        resultReceiver =
            intent.getBundleExtra("key.bundle")?.let { BundleCompat.getParcelable(it, "key.result.receiver", ResultReceiver::class.java) }
    }

    private fun sendError(error: Throwable) {
        val resultData = Bundle().apply {
            // The concrete class name is recorded so that parseError can choose the matching
            // branch when it reads the Bundle back.
            putString(KEY_ERROR_TYPE, error::class.java.name)
            when (error) {
                is AuthError -> putSerializable(
                    KEY_ERROR,
                    KakaoJson.json.encodeToString(AuthError.serializer(), error)
                )

                is ClientError -> {
                    // This is read back with getSerializable as ClientErrorCause.
                    putSerializable(KEY_ERROR_CAUSE, error.reason)
                    putString(KEY_ERROR_MESSAGE, error.message)
                }

                else -> putString(KEY_ERROR_MESSAGE, error.message)
            }
        }
        resultReceiver?.send(RESULT_ERROR, resultData)
    }

    private fun sendResult(oauthToken: OAuthToken) {
        resultReceiver?.send(
            RESULT_OK,
            Bundle().apply {
                // The token travels as a JSON string and is decoded by resultReceiver with the
                // same serializer.
                putString(KEY_OAUTH_TOKEN, KakaoJson.json.encodeToString(OAuthToken.serializer(), oauthToken))
            }
        )
    }
}
