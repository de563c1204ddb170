/*
 * Shows one web page inside an RzWebView controller, with a themed toolbar, an optional home menu
 * item, a bottom ad and a reward-ad flow driven by the page. onCreate installs the back handler,
 * then readIntentExtras (which also registers for EventBus) and setupViews, which builds the
 * controller and loads the URL; onResume then sets up the ad and applies the theme each time.
 * EventBus events from the page or from WebViewFileUploaderActivity pass image uploads, reloads
 * and reward-ad requests to the controller or AdManager. AdManager reports reward-ad progress back
 * through the RewardAdListener methods, which share rewardAdModel and rewardAdPending with the
 * event handler.
 */
package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.RewardAdListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import app.theme.image.NavigationImage;

import java.util.Map;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.AdApi;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.RzWebView;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.RewardAdModel;
import kr.dralaria.theme.models.ThemeModel;

import app.util.CommunityConfig;

/**
 * Receives reward-ad callbacks once EVENT_PREPARE_REWARD_AD has called
 * AdManager.setRewardAdListener(this).
 */
public class WebViewActivity extends BaseActivity implements RewardAdListener {
	public static final String INTENT_EXTRA_NAME = "name";
	public static final String INTENT_EXTRA_URL = "url";
	/**
	 * Holds a JSON object of string pairs, which readIntentExtras parses into the headers map.
	 */
	public static final String INTENT_EXTRA_HEADER = "header";
	public static final String INTENT_EXTRA_SHOW_HOME_ICON = "INTENT_EXTRA_SHOW_HOME_ICON";
	/**
	 * "noAd" hides every ad view, "square" selects COMMUNITY_BOTTOM_SQ, and any other value or a
	 * missing extra gives COMMUNITY_BOTTOM.
	 */
	public static final String INTENT_EXTRA_AD_TYPE = "INTENT_EXTRA_AD_TYPE";

	// INTENT EXTRA : 닫기 버튼 못누르게 하기
	public static final String INTENT_EXTRA_NO_CLOSE = "INTENT_EXTRA_NO_CLOSE";

	private String title;
	private String pageUrl;
	/**
	 * Stays null without a header extra; the home menu item then falls back to
	 * CommunityConfig.getSimpleHeader("").
	 */
	private Map<String, String> headers;
	private boolean showHomeIcon;
	/**
	 * setupViews turns this into closable = false for the toolbar, while the back handler reads
	 * noClose directly.
	 */
	private boolean noClose;

	private String adType;

	// UI 컨트롤
	private ViewGroup rootLayout;

	private SwipeRefreshLayout swipeRefreshLayout;

	private ProgressBar progressBar;

	private WebView webView;

	// Ads Info
	private ViewGroup adRootLayout;
	private ViewGroup adViewLayout;
	private ImageView adImageView;

	/**
	 * Set by EVENT_PREPARE_REWARD_AD; its ad type is used to show the ad and to destroy it in
	 * onDestroy, and its event code is sent with the reward.
	 */
	private RewardAdModel rewardAdModel;
	/**
	 * True once a show was requested, so onRewardAdLoaded shows the ad again when loading finishes
	 * later; prepare, close, complete and fail all clear it.
	 */
	private boolean rewardAdPending = false;

	/**
	 * Created in setupViews after the null check on the WebView; it handles loading, progress,
	 * swipe refresh and the calls back to the page.
	 */
	private RzWebView webViewController;

	// 닫기 가능 여부 (닫기 버튼 가리거나 뒤로가기 처리)
	private boolean closable = true;

	/*****************************************************************************
	 * Theme
	 *****************************************************************************/
	private void applyTheme() {
		// Runs on every onResume after setupAd, so theme colors are reapplied each time the screen
		// returns.
		final ThemeModel themeModel = getThemeModel();

		/** 공통 적용 영역 **/

		// Navigation
		final int barNavigationBackgroundColor = themeModel.getBarSection().getBarNavigationBackground();
		rootLayout.setBackgroundColor(barNavigationBackgroundColor);

		// body
		final int backgroundBodyColor = themeModel.getBackground();
		swipeRefreshLayout.setBackgroundColor(backgroundBodyColor);


		/** Advertise **/
		final int backgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
		// This call follows setupAd's refreshAdLayout with a fixed gray color resource on the same
		// resume, passing the theme's color instead.
		AdManager.getInstance().refreshAdLayout(this.adRootLayout, backgroundColor);
	}


	/*****************************************************************************
	 * Init
	 *****************************************************************************/

	private void readIntentExtras() {
		// Registering here starts event delivery during onCreate; onDestroy unregisters before
		// anything else.
		EventBus.getDefault().register(this);

		Intent intent = getIntent();

		this.title = intent.getStringExtra(INTENT_EXTRA_NAME);
		// A missing or empty title becomes "" so the toolbar never receives null.
		if(this.title == null || title.isEmpty()) {
			this.title = "";
		}

		this.pageUrl = intent.getStringExtra(INTENT_EXTRA_URL);
		if ( this.pageUrl == null || this.pageUrl.isEmpty() ) {
			this.pageUrl = "";
		}

		// 헤더 정보 매핑
		this.headers = null;
		String headerString = intent.getStringExtra(INTENT_EXTRA_HEADER);
		if (headerString != null && !headerString.isEmpty()) {
			// For example {"a":"1"} becomes a map with key a and value 1; malformed JSON makes
			// Gson throw, and it is not caught here.
			this.headers = CommonManager.getInstance().getGson().fromJson(headerString, new TypeToken<Map<String, String>>() {}.getType());
		}

		// 홈 아이콘 표시 여부
		this.showHomeIcon = intent.getBooleanExtra(INTENT_EXTRA_SHOW_HOME_ICON, false);

		// 닫기 금지 여부
		this.noClose = intent.getBooleanExtra(INTENT_EXTRA_NO_CLOSE, false);

		// 광고 설정
		this.adType = intent.getStringExtra(INTENT_EXTRA_AD_TYPE);
	}

	/**
	 * Depends on readIntentExtras having run first, since it reads title, noClose, pageUrl and
	 * headers.
	 */
	private void setupViews() {
		// 닫기 금지가 아닐때만 닫기 가능 처리
		if(this.noClose) {
			this.closable = false;
		}

		//Toolbar 세팅
		Toolbar toolbar = findViewById(R.id.toolbar);
		// closable controls the toolbar's close button, and onNavigationClick checks it again.
		setupToolbar(toolbar, title, closable, this::onNavigationClick);

		//Margin 값 적용
		InsetsHelper.apply(this, R.id.activity_webview_layout, R.id.nav_inset);

		rootLayout = findViewById(R.id.activity_webview_layout);

		swipeRefreshLayout = findViewById(R.id.activity_webview_swipe_refresh);
		progressBar = findViewById(R.id.activity_webview_progressbar);

		/*****************************************************************************
		 * Web
		 *****************************************************************************/
		webView = findViewById(R.id.activity_webview_webview);
		// Returning early leaves the controller and the ad view fields null.
		if(this.webView ==null) {
			// 웹뷰가 없으면 오류를 기록하고 화면을 닫음
			ToastUtils.showToast(this, getString(R.string.network_error));
			FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("WebViewActivity | webView is null"));
			finish();
			return;
		}

		/*****************************************************************************
		 * Advertise
		 *****************************************************************************/
		this.adRootLayout = findViewById(R.id.view_ad_root_layout);
		this.adViewLayout = findViewById(R.id.view_ad_view_layout);
		this.adImageView = findViewById(R.id.view_ad_imageview);

		webViewController = new RzWebView(this, webView, progressBar);
		webViewController.setSwipeRefreshLayout(swipeRefreshLayout);

		// 웹 페이지 로드
		webViewController.loadUrl(pageUrl, headers);
	}

	/**
	 * Ignores taps while closing is forbidden.
	 */
	private void onNavigationClick(View view){
		if(!this.closable) return;
		finish();
	}

	private void setupAd() {
		// Hides all three ad views and skips inflating, so no ad is requested.
		if(this.adType != null && adType.equals("noAd")) {
			this.adRootLayout.setVisibility(View.GONE);
			this.adViewLayout.setVisibility(View.GONE);
			this.adImageView.setVisibility(View.GONE);
			return;
		}

		AdScreenEnum adScreenEnum = AdScreenEnum.COMMUNITY_BOTTOM;
		String currentAdType = adType;
		// For example adType "square" gives COMMUNITY_BOTTOM_SQ, while null or "banner" keeps
		// COMMUNITY_BOTTOM.
		if(currentAdType != null && currentAdType.equals("square") ) {
			adScreenEnum = AdScreenEnum.COMMUNITY_BOTTOM_SQ;
		}

		// Both outcomes only log; a failed inflate leaves the layout as it is.
		AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {

			@Override
			public void onInflated(View mRootLayout, AdTypeEnum adType) {
				DebugLog.log("WebViewActivity | setAd | onInflated | SUCC");
			}

			@Override
			public void onInflateFailed(View mRootLayout, AdTypeEnum adType) {
				DebugLog.log("WebViewActivity | setAd | onInflated | FAIL");
			}
		};

		AdManager.getInstance().refreshAdLayout(this, this.adRootLayout, R.color.line_color_myduty_gray);
		// Called on every onResume, so the ad is inflated again each time the screen resumes.
		AdManager.getInstance().inflate(this, adScreenEnum, adRootLayout, adViewLayout, adImageView, inflateCallback);
	}


	/*****************************************************************************
	 * Override
	 *****************************************************************************/

	@Override
	public String toString() {
		return "WebViewActivity";
	}

	@Override
	public Context getContext(){
		return this;
	}

	@Override
	public RewardAdModel getRewardAdModel() {
		return this.rewardAdModel;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(intent == null) {
			return;
		}

		// Only result code 20002 with a non-null intent passes INTENT_EXTRA_FILE_NAME to the page
		// through sendImageFileName.
		if(resultCode == 20002) {
			String fileName = intent.getStringExtra("INTENT_EXTRA_FILE_NAME");
			webViewController.sendImageFileName(fileName);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes back through web history first. At the root it does nothing when noClose is set;
		// otherwise it disables itself and dispatches back again so the default handling finishes
		// the activity. The finally block re-enables it only while the activity is still alive, so
		// a back press that does not finish keeps the web-history handling for later presses.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (WebViewActivity.this.webViewController.canGoBack()) {
					// 웹뷰 히스토리가 있으면 이전 페이지로 이동
					WebViewActivity.this.webViewController.goBack();
				} else {
					if(!WebViewActivity.this.noClose) {
						this.setEnabled(false);
						try{
							WebViewActivity.this.getOnBackPressedDispatcher().onBackPressed();
						}finally {
							if(!WebViewActivity.this.isFinishing() && !WebViewActivity.this.isDestroyed()) {
								this.setEnabled(true);
							}
						}
					}
				}
			}
		});
		setContentView(R.layout.activity_webview);
		// Must run before setupViews because the view setup reads the extras parsed here.
		readIntentExtras();
		setupViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		ThemeModel themeModel = getThemeModel();
		NavigationImage navigationImages = themeModel.getImageSection().getNavigationImage();

		//### HomeIcon 처리 ###
		if(this.showHomeIcon) {
			inflater.inflate(R.menu.menu_activity_webview_with_home, menu);
			menu.getItem(0).setIcon(navigationImages.getHome());
			menu.getItem(1).setIcon(navigationImages.getRefresh());
		} else {
			inflater.inflate(R.menu.menu_activity_webview, menu);
			menu.getItem(0).setIcon(navigationImages.getRefresh());
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);

		// Reward Ad
		if(rewardAdModel != null) {
			// Releases the reward ad only if one was prepared.
			AdManager.getInstance().destroyRewardAd(rewardAdModel.getAdType());
		}

		if(webViewController != null) {
			// Clears the page before the activity is destroyed; the controller is null if
			// setupViews returned early.
			webViewController.blankPage();
		}
		super.onDestroy();
	}

	/**
	 * EventBus calls this method on the main thread for each posted EventBusModel while the
	 * activity is registered.
	 */
	public void onEventMainThread(EventBusModel eventBusModel) {
		switch (eventBusModel.name) {
			case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK : {
				// 선택한 사진 전송
				Intent intent = (Intent) eventBusModel.object;
				webViewController.sendImageFile(this, intent);
				break;
			}
			case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL: {
				// 사진 선택 취소
				webViewController.cancelImageFile();
				break;
			}
			case EVENT_GET_USER_ID: {
				webViewController.setUserId(getUserModel().getUserId());
				break;
			}
			case EVENT_WEBVIEW_RELOAD : {
				webViewController.reload();
				break;
			}
			case EVENT_PREPARE_REWARD_AD: {
				// A new prepare drops any earlier show request before loading the ad for the new
				// model.
				this.rewardAdPending = false;
				rewardAdModel = (RewardAdModel) eventBusModel.object;
				DebugLog.log("WebViewActivity | onEventMainThread | model | " + rewardAdModel.toString());
				AdManager.getInstance().setRewardAdListener(this);
				AdManager.getInstance().loadRewardAd(rewardAdModel.getAdType());
				break;
			}
			case EVENT_SHOW_REWARD_AD: {
				// A show request arriving before any prepare is ignored.
				if(this.rewardAdModel == null) {
					break;
				}

				// 아직 로드되지 않았으면 로드 완료 시 표시
				AdManager.getInstance().showRewardAd(this, this.rewardAdModel.getAdType());
				// Set after the show call so that, if the ad was not loaded yet, onRewardAdLoaded
				// shows it on completion.
				this.rewardAdPending = true;
				break;
			}
			case EVENT_PURCHASE_NOT_SUPPORTED: {
				DialogBuilder.showDialog(this,
						String.format("[IAB ERROR]\n%s", getString(R.string.google_services_error_not_use)),
						true);
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home: {
				finish();
				return true;
			}

			case R.id.menu_activity_webview_home: {
				// 초기 url을 다시 로딩
				Map<String, String> headers = this.headers != null ? this.headers : CommunityConfig.getSimpleHeader("");
				webViewController.loadUrl(this.pageUrl, headers);
				break;
			}
			case R.id.menu_activity_webview_refresh: {
				// 현재 페이지를 다시 로딩
				webViewController.reload();
				break;
			}
		}
		// The home and refresh cases still fall through to the superclass result after acting.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		AdManager.getInstance().pauseAd();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resumes the controller only on restart, meaning after the activity was stopped, not on
		// the first start.
		webViewController.resume();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// setupAd runs before resumeAd and applyTheme so the ad exists before it is resumed and
		// recolored.
		setupAd();
		AdManager.getInstance().resumeAd();
		applyTheme();
	}

	@Override
	public void onRewardAdClosed() {
		DebugLog.log("WebViewActivity | onRewardAdClosed");
		this.rewardAdPending = false;
	}

	@Override
	public void onRewardAdCompleted(String rewardItem) {
		DebugLog.log("WebViewActivity | onRewardAdCompleted");

		// Reports the reward with the model's event code and the reward item; the page is told of
		// success only once the server responds.
		AdApi.reward(rewardAdModel.getEventCode(), rewardItem, new ApiCallback<String>() {
			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public void onDeliverResponse(String response) {
				// 보상 성공을 웹으로 전달
				DebugLog.log("WebViewActivity | onRewardAdCompleted | response | " + response);
				WebViewActivity.this.webViewController.successReward();
			}
		});
		// Cleared right away rather than after the response, so a later show request starts from a
		// clean state.
		this.rewardAdPending = false;
	}

	@Override
	public void onRewardAdFailed(String errorCode) {
		DebugLog.log("WebViewActivity | onRewardAdFailed | errorCode : " + errorCode);

		// Tells the page the reward failed, whatever the error code.
		this.webViewController.failReward();
		this.rewardAdPending = false;
	}

	@Override
	public void onRewardAdLoaded() {
		DebugLog.log("WebViewActivity | onRewardAdLoaded");

		// 표시 요청이 대기 중이면 바로 표시
		if(this.rewardAdPending) {
			AdManager.getInstance().showRewardAd(this, this.rewardAdModel.getAdType());
		}
	}
}
