/*
 * Screen for checking how a WebView loads a fixed set of addresses, driven by ten step handlers
 * bound from the layout. Each step clears the cache, history and cookies, then loads one URL.
 * Steps 4 to 6 also send community headers. The step's button then gets a check icon. The
 * WebViewClient callbacks append finished pages, errors and intercepted navigations to one shared
 * StringBuilder, and logcat shows that text in a dialog that can share or copy it. onCreate must
 * create the binding and the log before initWebView, because the callbacks write to the log.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import app.util.CommunityConfig;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.WebViewTestBinding;
import kr.dralaria.myduty.helpers.WebViewHelper;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.AndroidUtils;

/**
 * WebView를 테스트 하기 위한 클래스
 */
public class WebViewTestActivity extends BaseActivity {
	// WebView
	private WebView webView;

	// 커뮤티니 url
	private static final String TEST_URL = "http://test.service.example/webview/test";
	/**
	 * Steps 2 and 5 load this address and steps 3 and 6 load the dev address below, the later step
	 * of each pair adding community headers.
	 */
	private static final String VAYNE_API_URL = "https://api.service.example/v1/webview/test";
	private static final String VAYNE_API_DEV_URL = "https://api-dev.service.example/v1/webview/test";

	// Log정보
	private StringBuilder logBuilder;

	// Binding 객체
	private WebViewTestBinding mBinding;

	// ##################################################
	// # 1. 메소드(Activity Life Cycle)
	// ##################################################

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must exist before initWebView takes the WebView from it and before
		// touchButton or applyThemeBackground use it.
		mBinding = (WebViewTestBinding) DataBindingUtil.setContentView(this, R.layout.activity_webview_test);
		mBinding.setActivity(this);

		// 로그 정보
		logBuilder = new StringBuilder();
		// Header written once; later entries are appended after it and the log is never cleared
		// while the activity lives.
		logBuilder.append("[WEBVIEW LOG]")
				.append("\n")
				.append("--------------------------")
				.append("\n")
				.append("\n");

		// initialize
		initToolbar();
		initWebView();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's home or up item closes the screen, as onNavigationClick does.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyThemeBackground();
	}

	// ##################################################
	// # 2. 메소드(View)
	// ##################################################
	private void onNavigationClick(final View view) {
		finish();
	}

	public void logcat(final View view) {
		// Snapshot taken at tap time, so entries appended while the dialog is open are not shown,
		// shared or copied.
		final String log = logBuilder.toString();

		new DialogBuilder(this)
				.content(log)
				.positiveText("OK")
				.neutralText("SHARE")
				.negativeText("COPY")
				.onPositive((dialog, which) -> {
				})
				.onNeutral((dialog, which) -> shareLog(log, dialog, which))
				.onNegative((dialog, which) -> copyLog(log, dialog, which))
				.show();
	}

	private void shareLog(final String log, final MaterialDialog dialog, final DialogAction which) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, log);
		// Sends the log as plain text through a system chooser titled with the app label.
		startActivity(Intent.createChooser(intent, "MYDUTY"));
	}

	private void copyLog(final String log, final MaterialDialog dialog, final DialogAction which) {
		AndroidUtils.copyToClipBoard(this, log);
		ToastUtils.showToast(this, "Copied to clipboard");
	}

	// 쿠키를 제거한다.
	private void clearCookies() {
		// With a null callback the removal finishes asynchronously without notice; flush then
		// writes the cookie store to storage.
		CookieManager.getInstance()
				.removeAllCookies(null);

		CookieManager.getInstance()
				.flush();
	}

	// 웹 뷰 캐시 제거하는 함수
	private void clearWebViewCache() {
		// clearCache(true) also deletes disk-cached files, so each step starts without cached
		// responses, back history or cookies from an earlier step.
		webView.clearCache(true);
		webView.clearHistory();
		clearCookies();
	}

	public void testStep1(final View view) {
		clearWebViewCache();
		webView.loadUrl(TEST_URL);
		touchButton(Step.ONE);
	}

	public void testStep2(final View view) {
		clearWebViewCache();
		webView.loadUrl(VAYNE_API_URL);
		touchButton(Step.TWO);
	}

	public void testStep3(final View view) {
		clearWebViewCache();
		webView.loadUrl(VAYNE_API_DEV_URL);
		touchButton(Step.THREE);
	}

	public void testStep4(final View view) {
		clearWebViewCache();
		// WebView sends these extra headers only with this first request, not with navigations the
		// page triggers afterwards.
		webView.loadUrl(TEST_URL, buildCommunityHeaders());
		touchButton(Step.FOUR);
	}

	public void testStep5(final View view) {
		clearWebViewCache();
		webView.loadUrl(VAYNE_API_URL, buildCommunityHeaders());
		touchButton(Step.FIVE);
	}

	public void testStep6(final View view) {
		clearWebViewCache();
		webView.loadUrl(VAYNE_API_DEV_URL, buildCommunityHeaders());
		touchButton(Step.SIX);
	}

	public void testStep7(final View view) {
		clearWebViewCache();
		webView.loadUrl("https://service.example/mh/whatIsThis");
		touchButton(Step.SEVEN);
	}

	public void testStep8(final View view) {
		clearWebViewCache();
		webView.loadUrl("https://service-global.example/");
		touchButton(Step.EIGHT);
	}

	public void testStep9(final View view) {
		clearWebViewCache();
		webView.loadUrl("https://service-global.example/policy/agreement");
		touchButton(Step.NINE);
	}

	public void testStep10(final View view) {
		clearWebViewCache();
		webView.loadUrl("http://test.service.example/");
		touchButton(Step.TEN);
	}

	// 관련 버튼 체크 표시
	public void touchButton(final int step) {
		TextView targetView;

		// Maps a Step constant to its button; any value outside 1 to 10 falls to the default and
		// marks step 1, e.g. touchButton(11).
		switch (step) {
			case Step.TWO:
				targetView = mBinding.activityWebviewTestStep2;
				break;
			case Step.THREE:
				targetView = mBinding.activityWebviewTestStep3;
				break;

			case Step.FOUR:
				targetView = mBinding.activityWebviewTestStep4;
				break;

			case Step.FIVE:
				targetView = mBinding.activityWebviewTestStep5;
				break;

			case Step.SIX:
				targetView = mBinding.activityWebviewTestStep6;
				break;
			case Step.SEVEN:
				targetView = mBinding.activityWebviewTestStep7;
				break;

			case Step.EIGHT:
				targetView = mBinding.activityWebviewTestStep8;
				break;
			case Step.NINE:
				targetView = mBinding.activityWebviewTestStep9;
				break;
			case Step.TEN:
				targetView = mBinding.activityWebviewTestStep10;
				break;
			case Step.ONE:
			default:
				targetView = mBinding.activityWebviewTestStep1;
				break;
		}

		// Sets only the left drawable; nothing ever clears it, so a button stays checked for the
		// rest of the session.
		targetView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bt_check_on, 0, 0, 0);
	}

	// ##################################################
	// # 3. 메소드
	// ##################################################

	// 테마의 배경색상을 적용한다.
	private void applyThemeBackground() {
		// Runs on every resume, so a theme change made on another screen shows on return.
		final int backgroundColor = getThemeModel().getBackground();
		mBinding.getRoot()
				.setBackgroundColor(backgroundColor);
	}

	// 커뮤니티 접속을 위한 [헤더]를 반환한다.
	private Map<String, String> buildCommunityHeaders() {
		// The current user's id is the only value taken from app state; the other header inputs
		// are fixed here.
		final String mbId = getUserModel().getUserId();
		final String semantic = "PINK";
		final String token = "";
		return CommunityConfig.getCommunityHeader(mbId, semantic, token);
	}

	// 툴바 초기화
	private void initToolbar() {
		final Toolbar toolbar = findViewById(R.id.toolbar);
		// The navigation icon finishes the activity, the same as the home menu item.
		setupToolbar(toolbar, "WEBVIEW TEST", this::onNavigationClick);
	}

	// Web View 초기화
	private void initWebView() {
		webView = mBinding.activityWebviewTestWebview;
		// Each callback appends to logBuilder on the UI thread in the order the events occur,
		// followed by a blank line.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				super.onPageFinished(view, url);
				// Logs view.getUrl(), the WebView's current address, rather than the url argument.
				DebugLog.log("WebViewTestActivity | onPageFinished | url : " + view.getUrl());

				logBuilder.append("[Finished] URL : ")
						.append(view.getUrl())
						.append("\n")
						.append("\n");
			}

			@Override
			public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
				// This overload also fires for failed subresources such as images or scripts, so
				// an error entry can describe a resource while showing the page's URL.
				super.onReceivedError(view, request, error);

				String errorDesc = error.getDescription()
						.toString();
				DebugLog.log("WebViewTestActivity | onReceivedError | url : " + view.getUrl() + ", error : " + errorDesc);
				logBuilder.append("[ERROR] URL : ")
						.append(view.getUrl())
						.append(", description : ")
						.append(errorDesc)
						.append("\n")
						.append("\n");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				DebugLog.log("WebViewTestActivity | shouldOverrideUrlLoading | url : " + url);

				logBuilder.append("[OverrideURL] URL : ")
						.append(url)
						.append("\n")
						.append("\n");

				// The default returns false, so the WebView still loads every URL itself; this
				// override only records it.
				return super.shouldOverrideUrlLoading(view, request);
			}
		});
		// Each override delegates to the default behaviour, so console messages, alerts and
		// progress are not logged.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
				return super.onConsoleMessage(consoleMessage);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}


			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		// Settings are applied after both clients are set and before any step can call loadUrl.
		WebViewHelper.settings(webView);
	}

	// ##################################################
	// # 4. 내부 클래스 / 인터페이스
	// ##################################################

	// Step 정보
	private interface Step {
		/**
		 * Values 1 to 10 match the testStepN numbers and select the button in touchButton.
		 */
		int ONE = 1;
		int TWO = 2;
		int THREE = 3;
		int FOUR = 4;
		int FIVE = 5;
		int SIX = 6;
		int SEVEN = 7;
		int EIGHT = 8;
		int NINE = 9;
		int TEN = 10;
	}
}
