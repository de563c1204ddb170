/*
 * Lists the user's duties and controls adding new ones, either during first-run setup or
 * afterwards. onCreateView binds the views, reads the duty limit, the ad limit and the reward ad
 * model, and registers for reward ad callbacks. refresh, run on every onAppear, reloads and orders
 * the duties and updates the add bar. Tapping add opens ChangeDutyActivity at once for
 * subscribers; for others, at or above the limit a dialog offers an ad or premium, and below it
 * checkDutyLimit lets AdHelper decide. rewardAdPending links a show request to a later load
 * callback, and a completed ad opens the duty editor. Inside FirstUserActivity an alarm toggle
 * section is also shown.
 */
package kr.dralaria.myduty.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import ads.RewardAdListener;
import adcallback.HamsterLimitCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import app.theme.image.ButtonImage;
import app.theme.image.ListImage;

import java.util.ArrayList;
import java.util.List;

import app.theme.section.ControlSection;

import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.AdLimitModel;
import kr.dralaria.api.models.UserLimitModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.adapters.DutyListAdapter;
import kr.dralaria.myduty.enums.FirstUserEnum;
import kr.dralaria.myduty.helpers.AdHelper;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.RewardAdModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * AdManager receives this fragment as its reward ad listener and calls back into the
 * RewardAdListener methods.
 */
public class SettingDutyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RewardAdListener {

    // region View
    private BaseActivity activity;
    private ViewGroup emptyLayout;
    private ViewGroup addDutyLayout;
    private ListView dutyListView;
    private DutyListAdapter adapter;
    private TextView alarmTextView;
    private ViewGroup bellLayout;
    private ToggleButton bellToggle;

    // endregion

    // region State
    private TextView addDutyText;
    /**
     * All duties from DutyManager, hidden ones included. Its size, not the visible count, is
     * compared with dutyUnit. Only refresh assigns it, so click and reward callbacks rely on
     * onAppear having run.
     */
    private List<DutyModel> dutyList;
    /**
     * Visible duties in display order; this is what the adapter shows and what onItemClick indexes
     * into.
     */
    private List<DutyModel> visibleDutyList;

    private AdLimitModel adLimit;
    /**
     * Built from adLimit and may be null, in which case the ad-show path returns without doing
     * anything.
     */
    private RewardAdModel rewardAd;

    /**
     * Duty count allowed to non-subscribers before an ad or premium is required.
     */
    private int dutyUnit = 0;
    private boolean rewardAdPending = false; // 보상형 광고 표시를 요청했고 아직 로딩 중이면 true
    // endregion

    // region Toggle 상태
    private boolean alarmEnabled = true;
    // endregion

    // region Override: Fragment
    public SettingDutyFragment() {
        super();
    }

    @Override
    public String toString() {
        return "SettingDutyFragment";
    }
    // endregion

    // region Override: BaseFragment
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_setting_duty, container, false);
        setContentView(contentView);

        activity = (BaseActivity) getActivity();

        // 뷰 설정
        emptyLayout = contentView.findViewById(R.id.fragment_setting_duty_empty_layout);
        emptyLayout = contentView.findViewById(R.id.fragment_setting_duty_empty_layout);
        emptyLayout.setOnClickListener(this);

        addDutyLayout = contentView.findViewById(R.id.fragment_setting_duty_add_duty_layout);

        View leftView = addDutyLayout.findViewById(R.id.view_image_text_image_left_imageview);
        leftView.setVisibility(View.INVISIBLE);

        View rightView = addDutyLayout.findViewById(R.id.view_image_text_image_right_imageview);
        rightView.setVisibility(View.INVISIBLE);

        addDutyText = addDutyLayout.findViewById(R.id.view_image_text_image_textview);
        addDutyText.setText(R.string.setting_duty_add_duty);
        addDutyLayout.setOnClickListener(this);

        dutyListView = contentView.findViewById(R.id.fragment_setting_duty_listview);

        adapter = new DutyListAdapter(activity);
        dutyListView.setAdapter(adapter);
        dutyListView.setOnItemClickListener(this);

        // Data
        visibleDutyList = new ArrayList<>();

        UserDataManager userDataManager = UserDataManager.getInstance();
        UserLimitModel userLimit = userDataManager.getUserModel().getLimit();
        if (userLimit == null) {
            // Falls back to a built default when the user model carries no limit.
            userLimit = UserLimitModel.build();
        }
        dutyUnit = userLimit.getDutyUnit();

        // Snapshot used by checkDutyLimit; refresh reads a fresh one only to decide the add bar's
        // icon and text.
        adLimit = AdManager.getInstance().getAdLimit();
        rewardAdPending = false;
        rewardAd = AdHelper.convertAdLimitToRewardAd(adLimit);

        // Registered before any ad can be requested, so load, fail and close events reach this
        // fragment.
        AdManager.getInstance().setRewardAdListener(this);

        setupDebugOptions(contentView);

        // First-run setup only: whether the duty alarms start on (SetupCompleteFragment applies it).
        if (activity instanceof FirstUserActivity) {
            setupAlarmSection(contentView);
        }

        drawThemeColor();

        return contentView;
    }

    @Override
    public void onAppear() {
        super.onAppear();

        refresh();
    }

    @Override
    public void onDestroyView() {
        DebugLog.log("SDF | onDestroyView");

        // Like onExistingUserShowAd(), skips a null rewardAd.
        if (rewardAd != null) {
            // Releases the reward ad of this type when the view is torn down.
            AdManager.getInstance().destroyRewardAd(rewardAd.getAdType());
        }

        super.onDestroyView();
    }

    // endregion

    // region Override: RewardAdListener

    @Override
    public RewardAdModel getRewardAdModel() {
        return rewardAd;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which also serves as the context AdManager gets through the
        // listener.
        return getActivity();
    }

    @Override
    public void onRewardAdLoaded() {
        DebugLog.log(toString() + " | onRewardAdLoaded");

        // Shows the ad only when a show was requested earlier; a load that nobody asked for does
        // nothing.
        if (rewardAdPending) {
            AdManager.getInstance().showRewardAd(activity, rewardAd.getAdType());
        }
    }

    @Override
    public void onRewardAdFailed(String callbackData) {
        DebugLog.log(toString() + " | onRewardAdFailed | errorCode : " + callbackData);
        rewardAdPending = false;

        // The failure log is sent only when the count had reached the limit; the error toast
        // appears in every case.
        if (dutyList.size() >= dutyUnit) {
            AdHelper.sendLog("DUTYUNIT", "FAIL", callbackData);
        }
        ToastUtils.showToast(activity, "[ERROR:D-AD]");
    }

    @Override
    public void onRewardAdClosed() {
        DebugLog.log(toString() + " | onRewardAdClosed");
        rewardAdPending = false;
    }

    @Override
    public void onRewardAdCompleted(String callbackData) {
        DebugLog.log(toString() + " | onRewardAdCompleted");
        rewardAdPending = false;

        // The reward unlocks the editor with no DutyModel extra, the same start used by the plain
        // add path.
        Intent intent = new Intent(activity, ChangeDutyActivity.class);
        activity.startActivity(intent);
        AdHelper.sendLog("DUTYUNIT", "SUCCESS", "");
    }

    // endregion

    // region View.OnClickListener
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The add bar and the empty placeholder both start the same add flow.
        if (viewId == R.id.fragment_setting_duty_add_duty_layout || viewId == R.id.fragment_setting_duty_empty_layout) {
            // 유료 사용자면 무조건 제한 없음
            if (activity.getUserDataManager().isActiveSubscription() == true) {
                Intent intent = new Intent(activity, ChangeDutyActivity.class);
                activity.startActivity(intent);

                return;
            }

            // With dutyUnit 5 and 5 duties the dialog appears; with 4 duties checkDutyLimit runs
            // directly. Watching the ad also leads to checkDutyLimit, and the other action opens
            // PremiumActivity.
            if (dutyList.size() >= dutyUnit) {
                DialogBuilder.showDialog(
                        activity,
                        R.string.notice,
                        R.string.add_after_watching_ad,
                        true,
                        this::onWatchAdConfirmed,
                        this::onPremiumConfirmed
                );

            } else {
                checkDutyLimit();
            }
        }
    }

    // endregion

    // region AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position refers to the adapter's visible list, not to dutyList.
        DutyModel dutyModel = adapter.getItem(position);

        // dutyModel 정보를 다음 activity로 전달한다.

        Gson gson = CommonManager.getInstance().getGson();
        String dutyString = gson.toJson(dutyModel);

        Intent intent = new Intent(activity, ChangeDutyActivity.class);
        // The duty is passed as JSON under "DutyModel"; starts from the add flow carry no such
        // extra.
        intent.putExtra("DutyModel", dutyString);
        activity.startActivity(intent);
    }
    // endregion

    // region Custom
    private void drawThemeColor() {

        ThemeModel themeModel = getThemeModel();

        // 어댑터에 테마 적용
        adapter.setThemeModel(themeModel);

        Drawable divider = DrawableHelper.getColorDrawable(themeModel.getViewSection().getViewListBorderBottom());
        dutyListView.setDivider(divider);
        // Divider height is in pixels, so this draws a one-pixel line in the theme's border color.
        dutyListView.setDividerHeight(1);

        // 추가 버튼 색상 적용
        ControlSection controlSection = themeModel.getControlSection();
        int addDutyLayoutColor = controlSection.getControlButtonActionBackground();
        int addDutyTextColor = controlSection.getControlButtonActionText();
        addDutyLayout.setBackgroundColor(addDutyLayoutColor);
        addDutyText.setTextColor(addDutyTextColor);
    }

    private void checkDutyLimit() {
        // AdHelper picks one callback from the ad limit, the duty limit and the current count; the
        // new-user-limited case does nothing here.
        AdHelper.checkUserLimit(activity, adLimit, dutyUnit, dutyList.size(), new HamsterLimitCallback() {
            @Override
            public void onNewUserLimited() {
            }

            @Override
            public void onNewUserPassed() {
                Intent intent = new Intent(activity, ChangeDutyActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onExistingUserPassed() {
                Intent intent = new Intent(activity, ChangeDutyActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onExistingUserNetworkError() {
                ToastUtils.showToast(activity, getString(R.string.network_error), 2500);
            }

            @Override
            public void onUnlimited() {
                Intent intent = new Intent(activity, ChangeDutyActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onExistingUserShowAd() {
                if (rewardAd == null) {
                    return;
                }
                AdManager.getInstance().showRewardAd(activity, rewardAd.getAdType());

                // Set after the show request so that, if the ad is still loading, onRewardAdLoaded
                // shows it once it is ready.
                rewardAdPending = true;
            }
        });
    }

    private void updateBellState(ViewGroup bellLayout, ToggleButton bellToggle, boolean on) {
        ThemeModel themeModel = getThemeModel();
        ControlSection controlSection = themeModel.getControlSection();
        int bellOff = controlSection.getControlButtonImageOff();
        int bellOn = controlSection.getControlButtonImageOn();

        ListImage listImage = themeModel.getImageSection().getListImage();
        int alarmOff = listImage.getAlarmOff();
        int alarmOn = listImage.getAlarmOn();

        // The toggle takes a theme drawable and its surrounding layout a theme color for each
        // state.
        if (on) {
            bellToggle.setBackgroundResource(alarmOn);
            bellLayout.setBackgroundColor(bellOn);
        } else {
            bellToggle.setBackgroundResource(alarmOff);
            bellLayout.setBackgroundColor(bellOff);
        }
    }
    // endregion

    // region Dialog Callbacks

    private void onWatchAdConfirmed(MaterialDialog dialog, DialogAction which) {
        checkDutyLimit();
    }

    private void onPremiumConfirmed(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(activity, PremiumActivity.class);
        startActivity(intent);
    }
    // endregion

    // region Debug Callbacks
    private void onDutyAutoAddResult(boolean success) {
        if (success) {
            refresh();
        } else {
            ToastUtils.showToast(getActivity(), "FAILED!");
        }
    }
    // endregion

    // region View Listeners

    private void onAlarmTextClick(View textView) {
        // The alarm text and the bell toggle both flip the same field and save it, keeping the two
        // controls in step.
        alarmEnabled = !alarmEnabled;
        UserDataManager.getInstance().setEnableDutyAlarmAfterRegisterAccount(alarmEnabled);
        updateBellState(bellLayout, bellToggle, alarmEnabled);
    }

    private void onBellToggled(CompoundButton buttonView, boolean isChecked) {
        alarmEnabled = !alarmEnabled;
        UserDataManager.getInstance().setEnableDutyAlarmAfterRegisterAccount(alarmEnabled);
        updateBellState(bellLayout, bellToggle, alarmEnabled);
    }

    // endregion

    // region Setup Helpers

    private void setupDebugOptions(View contentView) {
        TextView textView = contentView.findViewById(R.id.debug_option_add_auto);
        DebugMenu.setDutyAutoAddView(getActivity(), textView, this::onDutyAutoAddResult);
    }

    private void setupAlarmSection(View contentView) {

        // Only this setup path binds the alarm views; outside FirstUserActivity those fields stay
        // null.
        contentView.findViewById(R.id.fragment_setting_duty_alarm_layout).setVisibility(View.VISIBLE);

        alarmTextView = contentView.findViewById(R.id.fragment_setting_duty_alarm_textview);
        alarmTextView.setOnClickListener(this::onAlarmTextClick);

        bellLayout = contentView.findViewById(R.id.fragment_setting_duty_bell_layout);

        bellToggle = contentView.findViewById(R.id.fragment_setting_duty_bell_togglebutton);
        bellToggle.setOnCheckedChangeListener(this::onBellToggled);

        alarmTextView.setTextColor(getThemeModel().getViewSection().getViewListTitle());

        // The bell starts on in every setup: the choice kept is the one shown, not an earlier member's.
        UserDataManager.getInstance().setEnableDutyAlarmAfterRegisterAccount(alarmEnabled);
        updateBellState(bellLayout, bellToggle, alarmEnabled);
    }

    // endregion

    // region Refresh
    public void refresh() {

        // UI 셋업
        if (activity instanceof FirstUserActivity) {
            ((FirstUserActivity) activity).setToolBarTitle(FirstUserEnum.SETTING_DUTY.getName(activity));
        }
        // Reloaded on each call so edits made in ChangeDutyActivity show up after returning.
        dutyList = DutyManager.getInstance().getDutyModelList();

        // fix sortOrder for invisible duties
        List<DutyModel> duties = dutyList;
        // Every hidden duty gets sort index -1000 before sorting, so all hidden duties compare
        // equal to one another.
        for (DutyModel duty : duties) {
            if (!duty.isVisible()) {
                duty.setSortIndex(-1_000);
            }
        }

        // Visible duties come first; within each group indexes ascend and -1 counts as last.
        // Visible indexes 2, -1, 0 sort to 0, 2, -1. List.sort is stable, so equal entries keep
        // their order.
        dutyList.sort((a, b) -> {
            if (a.isVisible() != b.isVisible()) {
                return Boolean.compare(b.isVisible(), a.isVisible());
            } else {
                int orderA = a.getSortIndex() ==- 1 ? Integer.MAX_VALUE : a.getSortIndex();
                int orderB = b.getSortIndex() ==- 1 ? Integer.MAX_VALUE : b.getSortIndex();
                return Integer.compare(orderA, orderB);
            }
        });

        // Renumbers the visible duties 0, 1, 2… in sorted order and writes these indexes back into
        // the shared models.
        visibleDutyList.clear();
        int order = 0;
        for (DutyModel duty : dutyList) {
            if (duty.isVisible()) {
                duty.setSortIndex(order++);
                visibleDutyList.add(duty);
            }
        }

        // Returns before the add-bar logic, so with no visible duty the bar's text and icon are
        // left as they were.
        if (visibleDutyList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            dutyListView.setVisibility(View.GONE);
            return;

        } else {

            if (DebugMenu.isDebugVersion()) {
                for (DutyModel duty : dutyList) {
                    DebugLog.log("SDF | refresh | index : " + duty.getSortIndex() + " | name : " + duty.name + " | visible : " + duty.isVisible());
                }
            }

            // show list
            emptyLayout.setVisibility(View.GONE);
            dutyListView.setVisibility(View.VISIBLE);

            adapter.setItems(visibleDutyList);
        }

        // enable add button
        if (activity instanceof FirstUserActivity) {
            // In first-run setup the bar shows below the limit and the method returns before the
            // ad icon and count text; at the limit the bar is hidden and the code below still
            // runs.
            if (dutyList.size() < dutyUnit) {
                addDutyLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                addDutyLayout.setVisibility(View.GONE);
            }
        }

        // draw ad text if needed
        AdLimitModel adLimit = AdManager.getInstance().getAdLimit();
        AdLimitModel.Meta meta = (adLimit != null) ? adLimit.getMeta() : null;

        // No ad icon or count text when the ad type is NONE or the user has an active
        // subscription.
        if ((meta != null && AdTypeEnum.NONE.name().equals(meta.type)) ||
                activity.getUserDataManager().isActiveSubscription() == true) {
            // 광고 아예 나오지 않는 경우
            return;
        }

        ButtonImage buttonImage = getThemeModel().getImageSection().getButtonImage();
        // At or above the limit the ad icon sits on the right of the text; below it the icon is
        // cleared.
        if (dutyList.size() >= dutyUnit) {
            // 광고 이미지 추가
            addDutyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, buttonImage.getAd(), 0);
        } else {
            addDutyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // 추가 버튼에 현재 개수 / 제한 개수 표시
        String dutyUnitStr = String.format(" ( %d / %d )", dutyList.size(), dutyUnit);
        addDutyText.setText(String.format("%s%s", getString(R.string.setting_duty_add_duty), dutyUnitStr));
    }
    // endregion

}
