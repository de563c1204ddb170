/*
 * Hosts a web view that loads the community URL with headers built from the user id and theme
 * name, and handles its back navigation, image-upload replies, redirect paths and a bottom ad.
 * onCreateView binds the views and registers for EventBus events, and onViewCreated adds a back
 * callback tied to the view lifecycle. onAppear loads the base URL once and then any pending
 * redirect path. Redirect paths are stored under a shared-preference key, so a path posted while
 * the tab is hidden waits for the next onAppear. The back callback is enabled only while
 * isCommunityTabActive holds, and onPause turns it off.
 */
package kr.dralaria.myduty.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import app.theme.image.NavigationImage;

import java.util.Map;

import app.util.CommunityConfig;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.ThemeNameHelper;
import kr.dralaria.myduty.helpers.TimeZoneHelper;
import kr.dralaria.myduty.helpers.UserIdHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.RzWebView;
import kr.dralaria.myduty.models.EventBusModel;

public class MyCareerFragment extends BaseFragment {
	/**
	 * Key under which a pending redirect path is stored; an empty string means no redirect is
	 * pending.
	 */
	private static final String REDIRECT_URL_PREF_KEY = "PREFERENCE_REDIRECT_URL";

	protected WebView webView;
	protected ProgressBar progressBar;
	protected ViewGroup adRootLayout;
	protected ViewGroup adViewLayout;
	protected ImageView adImageView;

	private RzWebView webHelper;
	private TabbarActivity tabbarActivity;
	private OnBackPressedCallback backPressedCallback;

	/* URL flag */
	private boolean urlLoaded = false;

	@Override
	public String toString() {
		return "MyCareerFragment";
	}

	/*
	 * Draw
	 */

	private void drawThemeColor() {
		// The ad area takes the theme's calendar add-duty background color.
		int adBackgroundColor = getThemeModel().getCalendarSection().getCalendarAddDutyBackground();
		AdManager.getInstance().refreshAdLayout(adRootLayout, adBackgroundColor);
	}

	private RzWebView getWebHelper() {
		return webHelper;
	}

	private TabbarActivity getTabbarActivity() {
		return tabbarActivity;
	}

	/**
	 * Back presses are handled here only under the same condition that enables the callback in
	 * onResume.
	 */
	private boolean canHandleBack() {
		return isCommunityTabActive();
	}

	/**
	 * Returns null when no user id is available; onAppear then skips loading and retries on a
	 * later appearance.
	 */
	private Map<String, String> getCommunityHeader() {
		String userId = getUserId();
		if (userId == null) {
			return null;
		}

		return CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), "", "/hospital");
	}

	/**
	 * Builds the same header as getCommunityHeader but appends the path, so a redirect path
	 * "board/12" gives "/hospital/board/12".
	 */
	private Map<String, String> getCommunityHeaderForPath(String path) {
		String userId = getUserId();
		if (userId == null) {
			return null;
		}

		return CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), "", String.format("/hospital/%s", path));
	}

	/*
	 * initview
	 */

	private void bindViews(View rootView) {
		// If the layout has no web view, the other fields and webHelper stay null, and the
		// webHelper checks in onAppear and isCommunityTabActive then stop loading and back
		// handling.
		webView = (WebView)rootView.findViewById(R.id.fragment_mycareer_webview);
		if (webView == null) {
			return;
		}

		progressBar = (ProgressBar)rootView.findViewById(R.id.fragment_mycareer_progressbar);

		adRootLayout = (ViewGroup)rootView.findViewById(R.id.view_ad_root_layout);
		adViewLayout = (ViewGroup)rootView.findViewById(R.id.view_ad_view_layout);
		adImageView = (ImageView)rootView.findViewById(R.id.view_ad_imageview);

		tabbarActivity = (TabbarActivity)getActivity();

		// Every later load, back step and upload reply goes through this helper.
		webHelper = new RzWebView(tabbarActivity, webView, progressBar);
	}

	/**
	 * True only when the views are bound, the activity is known, tab index 0 is current and
	 * TimeZoneHelper.containSeoul() holds. This gates both back handling and immediate redirect
	 * loads.
	 */
	private boolean isCommunityTabActive() {
		return webHelper != null &&
			tabbarActivity != null &&
			tabbarActivity.getCurrentTabIndex() == 0 &&
			TimeZoneHelper.containSeoul();
	}

	/*
	 * userId
	 */

	@Nullable
	private String getUserId() {
		if (tabbarActivity == null) {
			return null;
		}

		// Null when there is no activity yet; otherwise the id comes from UserIdHelper.
		return UserIdHelper.requireUserIdOrNotify(tabbarActivity);
	}

	/*
	 * Lifecycle
	 */

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflateOrFallback(inflater, R.layout.fragment_mycareer, container);
		setContentView(rootView);
		setHasOptionsMenu(true);
		bindViews(rootView);
		// Pairs with the unregister in onDestroyView, so events arrive only while the view exists.
		EventBus.getDefault().register(this);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The callback starts disabled; onResume enables it when the community tab is active.
		backPressedCallback = new OnBackPressedCallback(false) {
			@Override
			public void handleOnBackPressed() {
				// If the tab is no longer active, the callback disables itself and hands the press
				// to the activity, so that later presses skip it.
				if (!canHandleBack()) {
					setEnabled(false);
					((TabbarActivity)requireActivity()).handleBackFromInactiveFragment();
					return;
				}

				// Web history is walked back first; only when no earlier page remains does the
				// activity show its close action.
				if (getWebHelper().canGoBack()) {
					getWebHelper().goBack();
				} else {
					getTabbarActivity().showCloseAction();
				}
			}
		};
		// Passing the view lifecycle owner removes the callback when the view is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		backPressedCallback.setEnabled(isCommunityTabActive());
		// Here the web helper resumes whenever tab 0 is current, even when containSeoul() is
		// false.
		if (webHelper != null && tabbarActivity.getCurrentTabIndex() == 0) {
			DebugLog.log("MyCareerFragment | onResume");
			webHelper.resume();
		}
	}

	@Override
	public void onPause() {
		backPressedCallback.setEnabled(false);
		super.onPause();
	}

	@Override
	public void onAppear() {
		super.onAppear();

		// Nothing is loaded when the views failed to bind.
		if (webHelper == null) {
			return;
		}

		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MYCAREER);

        /* URL load */
		if (!urlLoaded) {
			// The base URL loads once per fragment instance; if the header is null, urlLoaded
			// stays false and the next onAppear tries again.
			Map<String, String> communityHeader = getCommunityHeader();
			if (communityHeader != null) {
				urlLoaded = true;
				webHelper.loadUrl(CommunityConfig.getCommunityUrl(), communityHeader);
			}
		}

		// Runs after the base load, so a pending redirect, which uses the same URL with a
		// path-specific header, takes its place.
		loadRedirectUrl();

		tabbarActivity.setToolbarTitle(TabbarEnum.TODAY);
		drawThemeColor();
		loadAd();
		AdManager.getInstance().resumeAd();
	}

	private void loadRedirectUrl() {
		// The key is cleared before loading, so each redirect path is used only once, even if its
		// header cannot be built.
		String redirectUrl = SharedPrefs.get(REDIRECT_URL_PREF_KEY, "");
		if (!redirectUrl.isEmpty()) {
			SharedPrefs.put(REDIRECT_URL_PREF_KEY, "");

			Map<String, String> communityHeaderRedirect = getCommunityHeaderForPath(redirectUrl);
			if (communityHeaderRedirect != null) {
				webHelper.loadUrl(CommunityConfig.getCommunityUrl(), communityHeaderRedirect);
			}
		}
	}

	@Override
	public void onDisappear() {
		// Pairs with resumeAd in onAppear.
		AdManager.getInstance().pauseAd();
		super.onDisappear();
	}

	/*
	 * EventBus
	 */

	public void onEventMainThread(EventBusModel event) {
		// EventBus calls onEventMainThread on the main thread, where web view calls belong.
		switch (event.name) {
			case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK: {
				Intent intent = (Intent)event.object;
				webHelper.sendImageFile(tabbarActivity, intent);
				break;
			}
			case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL: {
				webHelper.cancelImageFile();
				break;
			}
			case EVENT_AFTER_CHOOSE_PHOTO_IN_COMMUNITY: {
				String fileName = (String)event.object;
				webHelper.sendImageFileName(fileName);
				break;
			}
			case EVENT_GET_USER_ID: {
				// Answers the page's request for the user id; nothing is sent when no id is
				// available.
				String userId = getUserId();
				if (userId != null) {
					webHelper.setUserId(userId);
				}
				break;
			}
			case EVENT_MYCAREER_REDIRECT_URL: {
				// The tab bar moves to this tab before the path arrives, so a shown tab loads it
				// now; otherwise onAppear reads it the next time this tab is shown.
				SharedPrefs.put(REDIRECT_URL_PREF_KEY, (String)event.object);
				if (isCommunityTabActive()) {
					loadRedirectUrl();
				}
				break;
			}
		}
	}

	/*
	 * Menu
	 */

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_fragment_community, menu);

		/* 이미지 설정 */
		NavigationImage navigationImageModel = getThemeModel().getImageSection().getNavigationImage();
		// Icons are set by position, so items 0 and 1 of menu_fragment_community must be the home
		// and refresh entries.
		menu.getItem(0).setIcon(navigationImageModel.getHome());
		menu.getItem(1).setIcon(navigationImageModel.getRefresh());
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_home) {
			// Home loads the base URL with the plain "/hospital" header, leaving any redirected
			// page.
			webHelper.loadUrl(CommunityConfig.getCommunityUrl(), getCommunityHeader());

		} else if (item.getItemId() == R.id.menu_refresh) {
			webHelper.reload();
		}

		return super.onOptionsItemSelected(item);
	}

	/*
	 * Ad
	 */

	private void loadAd() {
		// The callback only logs the outcome; a failed ad inflate changes nothing else here.
		AdManager.InflateCallback callback = new AdManager.InflateCallback() {
			@Override
			public void onInflated(View rootView, AdTypeEnum adType) {
				DebugLog.log("MyCareerFragment | inflateListener | SUCC");
			}

			@Override
			public void onInflateFailed(View rootView, AdTypeEnum adType) {
				DebugLog.log("MyCareerFragment | inflateListener | FAIL");
			}
		};

		// Runs on each onAppear and fills the COMMUNITY_BOTTOM slot using the bound ad views.
		AdManager.getInstance().inflate(tabbarActivity, AdScreenEnum.COMMUNITY_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
	}
}
