/*
 * Lets the user match one of their own duty types to the other members' duty types in a group,
 * then sends all of the group's duty tags to the server. onCreate finds the group and rebuilds my
 * duty as a DutyUnitModel from the local duty list, and closes the screen if either cannot be
 * found. buildItems then ticks the entries that are already stored as tags. Tapping a SECTION row
 * flips its check and updates the count. The done item runs save, which changes the group's tags
 * in place before the request and restores the list it read first if the server returns no group.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.DutyTagApi;
import kr.dralaria.api.models.DutyTagModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.SendDutyTagModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.FilteredDutyAdapter;
import kr.dralaria.myduty.databinding.MembersDutyUnitListBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.helpers.DutyTagHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel;

/**
 * Duty tags: the other members' duty types next to one of mine ("dutyUnitId") in a group
 * ("groupId"); the ones ticked count as that duty of mine and are sent as its tags.
 */
public class MembersDutyUnitListActivity extends BaseActivity {

    private MembersDutyUnitListBinding binding;
    private FilteredDutyAdapter adapter;
    /**
     * Both are set once in onCreate. Everything after the null check there relies on them being
     * non-null.
     */
    private GroupModel group;
    private DutyUnitModel myDutyUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_members_duty_unit_list);
        binding.setActivity(this);

        final String groupId = getIntent().getStringExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID);
        final String dutyUnitId = getIntent().getStringExtra(DutyTagActivity.INTENT_EXTRA_DUTY_UNIT_ID);
        // A missing extra skips the lookup. If either lookup finds nothing, the check below closes
        // the screen.
        group = groupId == null ? null : getUserModel().getGroupModel(groupId);
        myDutyUnit = findMyDutyUnit(dutyUnitId);
        // The return matters: without it, the toolbar and adapter code below would dereference the
        // null model.
        if (group == null || myDutyUnit == null) {
            finish();
            return;
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), myDutyUnit.getTitle(), view -> finish());
        binding.rootLayout.setBackgroundColor(getThemeModel().getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(getThemeModel().getBackground());
        binding.activityMembersDutyUnitCheckedCountTextview.setTextColor(getThemeModel().getViewSection().getViewListDetail());

        adapter = new FilteredDutyAdapter(this);
        adapter.setThemeModel(getThemeModel());
        adapter.setItems(buildItems());
        binding.activityMembersDutyUnitListListview.setAdapter(adapter);
        // Only SECTION rows toggle, so rows of any other field type ignore taps. The count is
        // recomputed from the adapter list after each flip.
        binding.activityMembersDutyUnitListListview.setOnItemClickListener((parent, view, position, id) -> {
            FilteredMemberDutyUnitModel model = adapter.getItem(position);
            if (model.getFieldType() == SetupFieldEnum.SECTION) {
                model.setCheck(!model.getCheck());
                adapter.notifyDataSetChanged();
                showCheckedCount();
            }
        });
        showCheckedCount();

        loadAd();
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SELECT_TAG_MATCHING_GROUP_DUTY);
    }

    /**
     * My duty type as the server knows it.
     */
    private DutyUnitModel findMyDutyUnit(String dutyUnitId) {
        // The first duty whose unit id equals the extra wins. A null id never matches, so the
        // screen closes. Colours are stored as ints locally and converted to hex strings for the
        // server model.
        for (DutyModel duty : DutyManager.getInstance().getDutyModelList()) {
            if (duty.getDutyUnitId().equals(dutyUnitId)) {
                return DutyUnitModel.build(duty.getDutyUnitId(), duty.name, AndroidUtils.getColorIntToHex(duty.getColor()),
                        duty.allDay, duty.offDay, duty.vacation, duty.startTime, duty.endTime, duty.getCustomTag(),
                        duty.getVacationWeight(), AndroidUtils.getColorIntToHex(duty.getTextColor()));
            }
        }
        return null;
    }

    /**
     * The members' duty types, ticked where they already are tags of my duty.
     */
    private List<FilteredMemberDutyUnitModel> buildItems() {
        // Merges the tags of every DutyTagModel entry for my duty unit. A null tag list on the
        // preference just leaves nothing ticked.
        List<String> tags = new ArrayList<>();
        if (group.getPreference().getDutyTags() != null) {
            for (DutyTagModel dutyTag : group.getPreference().getDutyTags()) {
                if (dutyTag.getDutyUnitId().equals(myDutyUnit.getDutyUnitId())) {
                    tags.addAll(dutyTag.getTags());
                }
            }
        }

        // Matching is by duty name: with tags ["Night"], a SECTION item whose duty name is "Night"
        // starts ticked, and all others start unticked.
        List<FilteredMemberDutyUnitModel> items = DutyTagHelper.getFilteredMemberDutyUnits(this, group, myDutyUnit);
        for (FilteredMemberDutyUnitModel item : items) {
            if (item.getFieldType() == SetupFieldEnum.SECTION) {
                item.setCheck(tags.contains(item.getDutyName()));
            }
        }
        return items;
    }

    /**
     * Reads the adapter's current list, so this reflects the user's taps. It is used for both the
     * count label and save.
     */
    private List<FilteredMemberDutyUnitModel> getCheckedItems() {
        List<FilteredMemberDutyUnitModel> checked = new ArrayList<>();
        for (FilteredMemberDutyUnitModel item : adapter.getList()) {
            if (item.getFieldType() == SetupFieldEnum.SECTION && item.getCheck()) {
                checked.add(item);
            }
        }
        return checked;
    }

    private void showCheckedCount() {
        binding.activityMembersDutyUnitCheckedCountTextview.setText(String.valueOf(getCheckedItems().size()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The list reference is taken before updateDutyTags rewrites the preference, so a refused
        // request can put it back.
        final List<DutyTagModel> savedTags = group.getPreference().getDutyTags();
        DutyTagHelper.updateDutyTags(group, myDutyUnit, getCheckedItems());

        // The request carries the tags of every duty unit in the group, not only mine, each
        // converted to a SendDutyTagModel.
        List<SendDutyTagModel> sendTags = new ArrayList<>();
        for (DutyTagModel dutyTag : group.getPreference().getDutyTags()) {
            sendTags.add(new SendDutyTagModel(dutyTag.getDutyUnitId(), dutyTag.getTags()));
        }

        DutyTagApi.updateTag(group.groupId, getUserModel().getUserId(), sendTags, new ApiCallback<GroupModel>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(GroupModel response) {
                if (response == null) {
                    // Refused (the app's error dialog says why): the group keeps the tags it had.
                    group.getPreference().setDutyTags(savedTags);
                    return;
                }
                // Local data is persisted only after the server accepted the new tags.
                getUserDataManager().save();
                finish();
            }
        });
    }

    /**
     * Ad success or failure only logs; the screen works the same either way.
     */
    private void loadAd() {
        ViewAdBinding ad = binding.activityMembersDutyUnitListAd;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.GROUP_DETAIL_SETTING, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("MembersDutyUnitListActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("MembersDutyUnitListActivity | setAd | FAIL");
            }
        });
    }
}
