/*
 * Shows a web-based page inside TabbarActivity through an RzWebView controller. onCreateView binds
 * the views and builds that controller. Each onAppear loads the start URL once, then handles any
 * redirect path saved in SharedPrefs, sets the title, logs analytics and lays out and resumes the
 * bottom ad. While tab index 3 is current, back presses walk the web history. EventBus events
 * about image picking and user ids are passed to the controller; registration in onCreateView is
 * paired with unregistering in onDestroyView.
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
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import app.theme.image.NavigationImage;

import java.util.Map;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.ThemeNameHelper;
import kr.dralaria.myduty.helpers.UserIdHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.RzWebView;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

import app.util.CommunityConfig;

public class CommunityFragment extends BaseFragment {

    /**
     * SharedPrefs key for a path that arrived through a scheme; onAppear reads it, clears it and
     * loads it with a leading "/".
     */
    public static final String PREFERENCE_REDIRECT_URL_BY_SCHEME = "PREFERENCE_REDIRECT_URL_BY_SCHEME";
    /**
     * SharedPrefs key for a path that arrived through a notice; it is used as stored, and only
     * when no scheme path is waiting.
     */
    public static final String PREFERENCE_REDIRECT_URL_BY_NOTICE = "PREFERENCE_REDIRECT_URL_BY_NOTICE";

    // region View
    private WebView webView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * All loading, history, reload and image handoff go through this wrapper. It stays null when
     * the layout has no WebView, and onAppear and isCommunityTab check for that.
     */
    private RzWebView webController;
    private TabbarActivity tabbarActivity;
    private ProgressBar progressBar;
    private OnBackPressedCallback backCallback;
    // endregion

    // region State
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    /**
     * Set after the first load that had a user id, so onAppear does not reload the start page on
     * every appearance.
     */
    private boolean urlLoaded = false;
    private TextView debugTextView;
    // endregion

    // region Override: Fragment
    public CommunityFragment() {
        super();
    }

    @Override
    public String toString() {
        return "CommunityFragment";
    }
    // endregion

    // region Override: BaseFragment
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflateOrFallback(inflater, R.layout.fragment_community, container);
        setContentView(contentView);
        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);

        bindViews(contentView);

        // EventBus
        EventBus.getDefault().register(this);

        return contentView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled. onResume enables it only when tab index 3 is current and onPause
        // disables it, so back presses on other tabs reach other handlers.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // If it still fires on another tab, it turns itself off and hands the press to the
                // activity so it is not swallowed here.
                if (!isCommunityTab()) {
                    setEnabled(false);
                    ((TabbarActivity) requireActivity()).handleBackFromInactiveFragment();
                    return;
                }

                // Goes back in web history first; the activity's close action appears only when
                // there is no earlier page.
                if (webController.canGoBack()) {
                    webController.goBack();
                } else {
                    tabbarActivity.showCloseAction();
                }
            }
        };
        // Bound to the view lifecycle owner, so the dispatcher drops the callback when this view
        // is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                backCallback
        );
    }

    private void bindViews(View view) {
        webView = view.findViewById(R.id.fragment_community_webview);
        // Without the WebView no other view is bound and webController stays null.
        if (webView == null) {
            return;
        }

        swipeRefresh = view.findViewById(R.id.fragment_community_swipe_refresh);
        progressBar = view.findViewById(R.id.fragment_community_progressbar);
        debugTextView = view.findViewById(R.id.fragment_community_webview_test);
        adRootLayout = view.findViewById(R.id.view_ad_root_layout);
        adViewLayout = view.findViewById(R.id.view_ad_view_layout);
        adImageView = view.findViewById(R.id.view_ad_imageview);

        // The cast requires the host to be a TabbarActivity.
        tabbarActivity = (TabbarActivity) getActivity();
        webController = new RzWebView(tabbarActivity, webView, progressBar);
        webController.setSwipeRefreshLayout(swipeRefresh);
    }

    private boolean isCommunityTab() {
        if (webController == null || tabbarActivity == null) {
            return false;
        }
        // Also false before bindViews has set both fields.
        return tabbarActivity.getCurrentTabIndex() == 3;
    }

    /**
     * Returning true consumes the long press, so the click listener does not also open the popup.
     */
    private boolean onDebugLongClick(View v) {
        debugTextView.setVisibility(View.GONE);
        return true;
    }

    private void openDebugPopup(String userId, View v) {
        String debugUrl = "https://util.service.example/webview/webviewTest/popup";
        // Uses the util header set rather than the community header set.
        Map<String, String> headers = CommunityConfig.getUtilHeader(userId, ThemeNameHelper.getThemeName());

        webController.loadUrl(debugUrl, headers);
    }
    private void loadCommunityUrl(String url, String path) {
        String userId = getUserId();
        // With no user id nothing loads and urlLoaded stays false, so the next onAppear tries the
        // start page again.
        if (userId == null) {
            return;
        }

        String tokenmac = "";
        String theme = ThemeNameHelper.getThemeName();

        Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, theme, tokenmac, path);
        webController.loadUrl(url, headers);

        urlLoaded = true;
    }

    /**
     * Null before bindViews has run or when the host activity was null.
     */
    private @Nullable String getUserId() {
        if(tabbarActivity == null) {
            return null;
        }
        return UserIdHelper.requireUserIdOrNotify(tabbarActivity);
    }
    private void loadAd() {
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum type) {
                DebugLog.log("CommunityFragment | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum type) {
                DebugLog.log("CommunityFragment | setAd | FAIL");
            }
        };

        // Runs on each onAppear; the callback only logs success or failure.
        AdManager.getInstance().inflate(tabbarActivity, AdScreenEnum.COMMUNITY_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
    }
    @Override
    public void onAppear() {
        super.onAppear();

        if(webController == null) {
            return;
        }

        // On the first appearance a redirect below is loaded right after this start page.
        if (urlLoaded == false) {
            String url = CommunityConfig.getCommunityUrl();
            loadCommunityUrl(url, "");
        }

        // 스킴 또는 공지로 전달된 리다이렉트 경로를 처리한다.
        String schemeUrlMatching = SharedPrefs.get(PREFERENCE_REDIRECT_URL_BY_SCHEME, "");
        if (schemeUrlMatching.isEmpty() == false) {
            if (getUserId() != null) {
                SharedPrefs.put(PREFERENCE_REDIRECT_URL_BY_SCHEME, "");

                String url = CommunityConfig.getCommunityUrl();
                // A stored value "board/12" becomes the path "/board/12".
                String matchingUrl = String.format("/%s", schemeUrlMatching);
                loadCommunityUrl(url, matchingUrl);
            }

        } else {
            String matchingUrl = SharedPrefs.get(PREFERENCE_REDIRECT_URL_BY_NOTICE, "");
            // Checked only when the scheme key is empty, so a scheme redirect takes priority over
            // a notice redirect.
            if (!matchingUrl.isEmpty() && getUserId() != null) {
                SharedPrefs.put(PREFERENCE_REDIRECT_URL_BY_NOTICE, "");
                String url = CommunityConfig.getCommunityUrl();
                loadCommunityUrl(url, matchingUrl);
            }
        }

        // Reaching here means webController is set, which also means bindViews assigned
        // tabbarActivity.
        tabbarActivity.setToolbarTitle(TabbarEnum.COMMUNITY);
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.COMMUNITY);

        drawThemeColor();
        loadAd();
        AdManager.getInstance().resumeAd();

        // 디버그 빌드 :: 테스트 화면 띄 우기
        if (DebugMenu.isDebugVersion() == true) {
            String userId = getUserId();
            if(userId != null) {
                debugTextView.setOnLongClickListener(this::onDebugLongClick);
                debugTextView.setVisibility(View.VISIBLE);
                debugTextView.setOnClickListener(v -> openDebugPopup(userId, v));
            }
        }
    }

    @Override
    public void onDisappear() {
        // Paired with resumeAd in onAppear, and done before the base class handles the
        // disappearance.
        AdManager.getInstance().pauseAd();

        super.onDisappear();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_fragment_community, menu);

        // 네비게이션 이미지 변경
        NavigationImage navigation = getThemeModel().getImageSection().getNavigationImage();
        // Icons are set by position, so item 0 must be home and item 1 refresh in the menu
        // resource.
        MenuItem homeMenu = menu.getItem(0);
        homeMenu.setIcon(navigation.getHome());

        MenuItem refreshMenu = menu.getItem(1);
        refreshMenu.setIcon(navigation.getRefresh());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_home) {

            String userId = getUserId();
            if (userId != null) {
                // 테마
                final String theme = ThemeNameHelper.getThemeName();
                final String tokenmac = "";

                // Rebuilds headers with the current user and theme, using the overload without a
                // path.
                Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, theme, tokenmac);
                webController.loadUrl(CommunityConfig.getCommunityUrl(), headers);
            }

        } else if (item.getItemId() == R.id.menu_refresh) {
            webController.reload();
        }

        // Always passes the item on to the base class instead of reporting it handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        backCallback.setEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, because the current tab may have changed while paused.
        backCallback.setEnabled(isCommunityTab());
        // 현재 커뮤니티 탭인 경우에만 웹뷰 재개
        if (webController != null && tabbarActivity.getCurrentTabIndex() == 3) {
            DebugLog.log("CF | onResume");
            webController.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }
    // endregion

    // region Custom
    private void drawThemeColor() {
        ThemeModel themeModel = getThemeModel();
        // The ad background reuses a color from the theme's calendar section.
        int bottomAdBackground = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, bottomAdBackground);
    }
    // endregion

    // region Event
    public void onEventMainThread(EventBusModel eventBusModel) {
        // Upload-ready events carry an Intent, photo events carry a file name String, and cancel
        // carries nothing.
        switch (eventBusModel.name) {
            case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK: {
                Intent intent = (Intent) eventBusModel.object;
                webController.sendImageFile(tabbarActivity, intent);
                break;
            }
            case EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL: {
                webController.cancelImageFile();
                break;
            }
            case EVENT_AFTER_CHOOSE_PHOTO_IN_COMMUNITY:
                String fileName = (String) eventBusModel.object;

                webController.sendImageFileName(fileName);

                break;
            case EVENT_GET_USER_ID: {
                // Updates the controller only when a user id is available.
                String newUserId = getUserId();
                if (newUserId != null) {
                    webController.setUserId(newUserId);
                }
            }
            default: {
                break;
            }
        }
    }
    // endregion

}
