package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.util.CommunityConfig;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityGroupDetailBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.ThemeNameHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.RzWebView;
import kr.dralaria.myduty.models.EventBusModel;

/**
 * A group's page ("groupId"): the group's web board, with the group settings in the toolbar menu.
 */
public class GroupDetailActivity extends BaseActivity {

    private ActivityGroupDetailBinding binding;
    private String groupId;
    private RzWebView webViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail);
        binding.setActivity(this);

        groupId = getIntent().getStringExtra("groupId");
        GroupModel groupModel = groupId == null ? null : getUserModel().getGroupModel(groupId);
        if (groupModel == null) {
            finish();
            return;
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), groupModel.name, view -> finish());
        binding.rootLayout.setBackgroundColor(getThemeModel().getBarSection().getBarNavigationBackground());

        webViewController = new RzWebView(this, binding.webview, binding.progressbar);
        webViewController.setSwipeRefreshLayout(binding.swipeRefresh);
        webViewController.loadUrl(CommunityConfig.getGroupForumUrl(),
                CommunityConfig.getGroupHeader(getUserModel().getUserId(), groupId, ThemeNameHelper.getThemeName()));

        loadAd();
        EventBus.getDefault().register(this);
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_DETAILS);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The group was left from its settings: its page closes; renamed there: its title follows. The photo uploader
     * answers the page's file field.
     */
    public void onEventMainThread(EventBusModel event) {
        if (event.name == EventBusMessageEnum.EVENT_AFTER_BYE_GROUP) {
            finish();
        } else if (event.name == EventBusMessageEnum.EVENT_AFTER_EDIT_GROUP && groupId.equals(event.object)) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(getUserModel().getGroupModel(groupId).name);
        } else if (event.name == EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK) {
            webViewController.sendImageFile(this, (Intent) event.object);
        } else if (event.name == EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL) {
            webViewController.cancelImageFile();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // the uploaded photo's file name for the page's "choose photo" call
        if (resultCode == ImageUploaderActivity.RESULT_FILE_NAME && intent != null) {
            webViewController.sendImageFileName(intent.getStringExtra(ImageUploaderActivity.INTENT_EXTRA_FILE_NAME));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setup) {
            GroupDetailSettingDialogActivity.startActivity(this, groupId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webview.canGoBack()) {
            binding.webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    private void loadAd() {
        ViewAdBinding ad = binding.adLayout;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.GROUP_DETAIL_BOTTOM, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("GroupDetailActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("GroupDetailActivity | setAd | FAIL");
            }
        });
    }
}
