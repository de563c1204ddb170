/*
 * Shows the user's visible duties in a draggable list, lets the user reorder them, and sends
 * chosen duties to the drawer by marking them hidden on the server. refreshList rebuilds
 * visibleDutyList from DutyManager on every resume and after a batch is hidden. Dragging rewrites
 * sort indices in memory, and onPause and onDestroy persist them through UserDataManager. Sending
 * to the drawer flows from a multi-choice dialog through changeDutyVisibleState into
 * hideDutiesSequentially, which sends one update request at a time and chains the next from each
 * response. The theme and an ad are applied again on each resume.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.theme.section.ControlSection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyUnitModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.DutyAdapter;
import kr.dralaria.myduty.databinding.ManageDutyBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 듀티 관리 화면이다.
 */
public class ManageDutyActivity extends BaseActivity implements DragListView.DragListListener {
    private ManageDutyBinding binding;

    private DutyAdapter adapter;
    /**
     * Holds the latest list from DutyManager, including hidden duties; it is replaced on every
     * refreshList.
     */
    private List<DutyModel> dutyModelList;
    /**
     * The visible subset passed to the adapter and used for the dialog titles. Dialog indices are
     * positions in this list.
     */
    private List<DutyModel> visibleDutyList;

    // 광고
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    // 서랍으로 보내기 작업
    private int currentIndex = 0;
    /**
     * The latest multi-choice selection. sendToDrawer resets it to null before each dialog, so an
     * old selection is never reused.
     */
    private List<Integer> selectedIndices;

    //------------------------------------------------------
    // Private Method :: Init
    //------------------------------------------------------
    private void init() {
        // 툴바를 설정한다.
        setupToolbar((Toolbar) this.findViewById(R.id.toolbar), R.string.manage_duty, (View view) -> onBackClicked(view));

        // 화면을 설정한다.
        InsetsHelper.apply(this, R.id.activity_manage_duty_root, R.id.nav_inset);

        // 어댑터를 설정한다.
        this.adapter = new DutyAdapter(this, R.layout.view_manage_duty_item, R.id.view_manage_duty_field_drag_layout);

        // 드래그 가능한 리스트를 설정한다.
        final DragListView dragListView = this.binding.activityManageDutyList;
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setAdapter(this.adapter, true);
        dragListView.setDragListListener(this);
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        // Dragging is limited to vertical reordering.
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(new DutyAdapter.DutyDragItem(this, R.layout.view_manage_duty_item));

        // 광고 관련 정보를 설정한다.
        final ViewAdBinding viewAdBinding = this.binding.activityManagerDutyAd;
        this.adRootLayout = viewAdBinding.viewAdRootLayout;
        this.adViewLayout = viewAdBinding.viewAdViewLayout;
        this.adImageView = viewAdBinding.viewAdImageview;

        // 듀티를 보여진 항목을 설정한다.
        this.visibleDutyList = new ArrayList<>();
    }

    //------------------------------------------------------
    // Private Method :: 서랍으로 보내기
    //------------------------------------------------------
    private void changeDutyVisibleState(final List<Integer> selectedIndices) {
        // The indices come from the dialog, whose titles were built from visibleDutyList in order.
        // Ticking the second and fourth titles gives [1, 3], which selects those two duties.
        this.currentIndex = 0;

        final List<DutyModel> dutyList = new ArrayList<>();
        for (final Integer index : selectedIndices) {
            final DutyModel sourceDutyModel = this.visibleDutyList.get(index);
            dutyList.add(sourceDutyModel);
            DebugLog.log("ManageDutyActivity | sendToDrawer | name : " + sourceDutyModel.name);
        }

        // Only called with a non-empty selection, because the positive handler returns early on
        // null or empty.
        this.hideDutiesSequentially(dutyList);
    }

    private void hideDutiesSequentially(final List<DutyModel> dutyList) {
        // Requires currentIndex < dutyList.size(). The duty at currentIndex is copied field by
        // field into a DutyUnitModel, with colours converted to hex strings and visible set to
        // false.
        final int end = dutyList.size();
        final DutyModel sourceDutyModel = dutyList.get(this.currentIndex);

        final DutyUnitModel dutyUnitModel = DutyUnitModel.build(sourceDutyModel.getDutyUnitId(),
                sourceDutyModel.name,
                AndroidUtils.getColorIntToHex(sourceDutyModel.getColor()),
                sourceDutyModel.allDay,
                sourceDutyModel.offDay,
                sourceDutyModel.vacation,
                sourceDutyModel.startTime,
                sourceDutyModel.endTime,
                sourceDutyModel.getCustomTag(),
                sourceDutyModel.getVacationWeight(),
                AndroidUtils.getColorIntToHex(sourceDutyModel.getTextColor()));
        dutyUnitModel.setVisible(false);

        final ApiCallback<UpdatedDutyUnitModel> callback = new ApiCallback<UpdatedDutyUnitModel>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return true;
            }

            @Override
            public void onDeliverResponse(final UpdatedDutyUnitModel updatedDutyUnitModel) {
                // Each response marks the local duty hidden and advances currentIndex. The next
                // request starts only from inside this response, so requests never overlap. With
                // three duties, requests go out at indices 0, 1 and 2; after the third response
                // currentIndex is 3 >= 3, and refreshList runs once.
                DebugLog.log("ManageDutyActivity | changeDutyVisibleState | name : " + updatedDutyUnitModel.getDutyUnitModel().getTitle() + " | visible : " + updatedDutyUnitModel.getDutyUnitModel().isVisible());

                // [1] 현재 듀티에 대한 설정을 다시 한다.
                DutyManager.getInstance().getDutyModel(updatedDutyUnitModel.getDutyUnitModel().getDutyUnitId()).setVisible(false);

                // [2] 다음으로 넘어갑니다.
                currentIndex += 1;
                if (currentIndex >= end) {
                    ManageDutyActivity.this.refreshList();
                    return;
                }

                ManageDutyActivity.this.hideDutiesSequentially(dutyList);
            }
        };
        // Sends the update for the current user's id.
        DutyUnitApi.updateV2(getUserModel().getUserId(), dutyUnitModel, callback);
    }

    private void applyTheme() {
        final ThemeModel themeModel = getThemeModel();

        // 듀티에 대한 색상 테마를 설정한다.
        this.adapter.setThemeModel(themeModel);

        final int barNavigationBackground = themeModel.getBarSection().getBarNavigationBackground();
        binding.activityManageDutyRoot.setBackgroundColor(barNavigationBackground);

        final int background = themeModel.getBackground();
        binding.activityManageDutyList.setBackgroundColor(background);

        // 서랍으로 보내기 부분을 설정한다.
        final ControlSection controlSection = themeModel.getControlSection();
        binding.activityManagerDutySendToDrawerLayout.setBackgroundColor(controlSection.getControlButtonActionBackground());
        binding.activityManagerDutySendToDrawerTextview.setTextColor(controlSection.getControlButtonActionText());
        binding.activityManagerDutyDrawerTextview.setTextColor(controlSection.getControlButtonActionTextEmphasis());

        final int calendarAddDutyBackground = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // The ad container takes the calendar add-duty background colour.
        AdManager.getInstance().refreshAdLayout(this.adRootLayout, calendarAddDutyBackground);
    }

    //------------------------------------------------------
    // Public Method :: OnClick
    //------------------------------------------------------
    private void onBackClicked(final View view) {
        this.finish();
    }

    public void openDrawer(View view) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DUTY_DRAWER);

        // Opens the drawer screen. onResume refreshes the list on return, so the list matches
        // DutyManager's state afterwards.
        this.startActivity(new Intent(this, DutyDrawerActivity.class));
    }

    public void sendToDrawer(final View view) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SEND_DUTY_DRAWER);

        final List<String> dutyListTitle = new ArrayList<>();
        // Titles follow visibleDutyList order, so each dialog index maps straight back to that
        // list.
        for (final DutyModel dutyModel : this.visibleDutyList) {
            dutyListTitle.add(dutyModel.name);
        }
        this.selectedIndices = null;

        new DialogBuilder(this)
                .title(R.string.send_to_drawer)
                .items(dutyListTitle)
                .alwaysCallMultiChoiceCallback()
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // alwaysCallMultiChoiceCallback makes this fire on every tick. The whole
                        // current selection replaces selectedIndices, and returning true accepts
                        // the change.
                        ManageDutyActivity.this.selectedIndices = Arrays.asList(which);
                        DebugLog.log("ManageDutyActivity | sendToDrawer | onSelection | text : " + Arrays.toString(text));
                        return true;
                    }
                })
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    DebugLog.log("ManageDutyActivity | sendToDrawer | done");
                    // Confirm with nothing ticked does nothing.
                    if (ManageDutyActivity.this.selectedIndices == null || ManageDutyActivity.this.selectedIndices.isEmpty()) {
                        return;
                    }

                    ManageDutyActivity.this.changeDutyVisibleState(ManageDutyActivity.this.selectedIndices);
                })
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> {
                    DebugLog.log("ManageDutyActivity | sendToDrawer | cancel");
                })
                .show();
    }

    //------------------------------------------------------
    // Private Method :: Refresh
    //------------------------------------------------------
    private void refreshList() {
        // Reads the current list from DutyManager and repairs sort indices before filtering to
        // visible duties.
        final List<DutyModel> dutyModelList = DutyManager.getInstance().getDutyModelList();
        this.dutyModelList = dutyModelList;

        if (DebugMenu.isDebugVersion()) {
            for (final DutyModel dutyModel : this.dutyModelList) {
                DebugLog.log("ManageDutyActivity | refresh | index : " + dutyModel.getSortIndex() + " | name : " + dutyModel.name + " | visible : " + dutyModel.isVisible());
            }
        }

        // 정렬 인덱스가 -1인 듀티의 개수를 센다.
        final int count = this.dutyModelList.size();
        // With 4 duties all at -1, invisibleCount reaches 4 and they are numbered 0, 1, 2, 3. If
        // only 3 of the 4 are at -1, nothing is renumbered.
        int invisibleCount = 0;
        for (final DutyModel dutyModel : this.dutyModelList) {
            if (dutyModel.getSortIndex() == -1) {
                invisibleCount += 1;
            }
        }

        // 모든 듀티의 정렬 인덱스가 -1이면 순서대로 인덱스를 부여한다.
        if (invisibleCount == count) {
            int index = 0;
            for (final DutyModel dutyModel : this.dutyModelList) {
                dutyModel.setSortIndex(index);
                index += 1;
            }
        }

        this.visibleDutyList.clear();
        for (final DutyModel dutyModel : this.dutyModelList) {
            if (dutyModel.isVisible()) {
                this.visibleDutyList.add(dutyModel);
            }
        }

        this.adapter.setItemList(this.visibleDutyList);
        // With no visible duties, the empty layout replaces the list and the send-to-drawer label
        // is hidden.
        if (this.visibleDutyList.isEmpty()) {
            binding.activityManagerDutyEmptyLayout.setVisibility(View.VISIBLE);
            binding.activityManageDutyList.setVisibility(View.GONE);
            binding.activityManagerDutySendToDrawerTextview.setVisibility(View.GONE);
        } else {
            binding.activityManagerDutyEmptyLayout.setVisibility(View.GONE);
            binding.activityManageDutyList.setVisibility(View.VISIBLE);
            binding.activityManagerDutySendToDrawerTextview.setVisibility(View.VISIBLE);
        }
    }

    //------------------------------------------------------
    // Private Method :: Ad
    //------------------------------------------------------
    private void loadAd() {
        // Both callbacks only log.
        final AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflateFailed(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("ManageDutyActivity | setAd | FAIL");
            }

            @Override
            public void onInflated(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("ManageDutyActivity | setAd | SUCC");
            }
        };
        // Loads the ad for the SETTINGS_DUTYUNIT_DETAIL slot into the three ad views captured in
        // init.
        AdManager.getInstance().inflate(ManageDutyActivity.this, AdScreenEnum.SETTINGS_DUTYUNIT_DETAIL, this.adRootLayout, this.adViewLayout, this.adImageView, inflateCallback);
    }

    //------------------------------------------------------
    // Life Cycle
    //------------------------------------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_duty);
        this.binding.setActivity(this);

        // Only wires the views here; the list is first filled by refreshList in onResume.
        this.init();
    }

    @Override
    protected void onPause() {
        // The process may be killed in the background without onDestroy, so the sort order is saved here.
        UserDataManager.getInstance().save();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Sort indices changed by dragging exist only in memory until saved here or in onPause.
        UserDataManager.getInstance().save();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied before refreshList so the adapter has its ThemeModel before items
        // are bound. The list is rebuilt on every resume to match DutyManager's current state.
        this.applyTheme();
        this.loadAd();
        this.refreshList();
    }

    //------------------------------------------------------
    // Override :: DragListView.DragListListener
    //------------------------------------------------------
    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {

    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // from and to positions are ignored. Every visible item is renumbered from 0 in the
        // adapter's current order, and hidden duties keep their old index. Dragging C to the top
        // of A, B, C gives C=0, A=1, B=2.
        int index = 0;
        final List<DutyModel> dutyModelList = this.adapter.getItemList();
        for (final DutyModel dutyModel : dutyModelList) {
            dutyModel.setSortIndex(index);
            index += 1;
        }
    }
}
