package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.GroupMemberManageAdapter;
import kr.dralaria.myduty.databinding.ActivityGroupMemberManageBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.GroupHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.GroupMemberManageModel;

/**
 * A group's members in their order: drag to reorder; the leader hands over the lead or removes
 * members. In invite mode the invitation opens straight away.
 */
public class GroupMemberManageActivity extends BaseActivity
        implements DragListView.DragListListener, GroupMemberManageAdapter.ByeMemberListener {

    public static final String INTENT_EXTRA_GROUP_ID = "INTENT_EXTRA_GROUP_ID";
    public static final String INTENT_EXTRA_INVITE_MODE = "INTENT_EXTRA_INVITE_MODE";

    private ActivityGroupMemberManageBinding binding;
    private GroupModel groupModel;
    private GroupMemberManageAdapter adapter;

    public static void startActivity(Context context, String groupId, boolean inviteMode) {
        Intent intent = new Intent(context, GroupMemberManageActivity.class);
        intent.putExtra(INTENT_EXTRA_GROUP_ID, groupId);
        intent.putExtra(INTENT_EXTRA_INVITE_MODE, inviteMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_member_manage);
        binding.setActivity(this);

        final String groupId = getIntent().getStringExtra(INTENT_EXTRA_GROUP_ID);
        groupModel = groupId == null ? null : getUserModel().getGroupModel(groupId);
        if (groupModel == null) {
            finish();
            return;
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), groupModel.name, view -> finish());
        binding.rootLayout.setBackgroundColor(getThemeModel().getBarSection().getBarNavigationBackground());
        binding.listview.setBackgroundColor(getThemeModel().getBackground());

        setUpViews();
        loadAd();
        EventBus.getDefault().register(this);
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MEMBER_MANAGER);

        if (savedInstanceState == null && getIntent().getBooleanExtra(INTENT_EXTRA_INVITE_MODE, false)) {
            Intent intent = new Intent(this, GroupInvitationDialogActivity.class);
            intent.putExtra(GroupInvitationDialogActivity.INTENT_EXTRA_GROUP_ID, groupModel.groupId);
            intent.putExtra(GroupInvitationDialogActivity.INTENT_EXTRA_GROUP_NAME, groupModel.name);
            intent.putExtra(GroupInvitationDialogActivity.INTENT_EXTRA_GROUP_BACKGROUND_IAMGE_URL, groupModel.backgroundImageURL);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (groupModel != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members who joined meanwhile (a hamster from the invitation dialog over this screen) show up.
        if (adapter != null) {
            refreshList();
        }
    }

    private boolean isLeader() {
        return getUserModel().getUserId().equals(groupModel.hostUserId);
    }

    void setUpViews() {
        adapter = new GroupMemberManageAdapter(this, buildMemberItems(), R.layout.view_group_member_manage_field,
                R.id.view_group_member_manage_field_drag_imageview, false, isLeader());
        adapter.setThemeModel(getThemeModel());
        adapter.setByeMemberListener(this);

        DragListView listView = binding.listview;
        listView.setDragListListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter, true);
        listView.setCanDragHorizontally(false);
        listView.setCustomDragItem(new GroupMemberManageAdapter.MemberDragItem(this, R.layout.view_group_member_manage_field));
    }

    private ArrayList<GroupMemberManageModel> buildMemberItems() {
        ArrayList<GroupMemberManageModel> items = new ArrayList<>();
        if (groupModel.members == null) {
            return items;
        }

        groupModel.sortMembers();
        for (GroupMemberModel member : groupModel.members) {
            UserModel user = member.user;
            if (user == null) {
                continue;
            }
            final boolean isHamster = user.getOwnerUserId() != null && user.getOwnerUserId().length() > 1;
            final String imageUrl = user.getProfileImageThumbnail() == null ? "" : user.getProfileImageThumbnail().url;
            final String imageTime = user.getProfileImageThumbnail() == null ? "" : user.getProfileImageThumbnail().registTime;
            items.add(GroupMemberManageModel.build(user.getUserId(), imageUrl, imageTime, user.getName(),
                    user.getUserId().equals(groupModel.hostUserId), isHamster));
        }
        return items;
    }

    private void refreshList() {
        adapter.setItemList(buildMemberItems());
    }

    @Override
    public void byeMember(int index, GroupMemberManageModel model) {
        GroupHelper.showByeDialog(this, false, model.getUserId(), model.getName(), groupModel.groupId, groupModel.hostUserId,
                (groupId, userId, changeNewLeader) -> GroupHelper.requestByeGroup(this, groupId, userId, (byeGroupId, byeUserId) -> {
                    // An empty user id means the request failed.
                    if (byeUserId.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < groupModel.members.size(); i++) {
                        UserModel user = groupModel.members.get(i).user;
                        if (user != null && byeUserId.equals(user.getUserId())) {
                            groupModel.members.remove(i);
                            break;
                        }
                    }
                    getUserDataManager().save();
                    refreshList();
                }));
    }

    public void onEventMainThread(EventBusModel event) {
        switch (event.name) {
            case EVENT_CHANGE_GROUP_LEADER: {
                final String newLeaderId = (String) event.object;
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CHANGE_LEADER);
                GroupHelper.requestChangeLeader(this, groupModel, newLeaderId, (oldLeaderId, userId) -> {
                    groupModel.hostUserId = newLeaderId;
                    getUserDataManager().save();
                    // The former leader may no longer remove members.
                    setUpViews();
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    /**
     * The members take the order shown.
     */
    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        for (int i = 0; i < adapter.getItemList().size(); i++) {
            final String userId = adapter.getItemList().get(i).getUserId();
            for (GroupMemberModel member : groupModel.members) {
                if (member.user != null && userId.equals(member.user.getUserId())) {
                    member.user.setSortIndex(i);
                }
            }
        }
        groupModel.sortMembers();
        getUserDataManager().save();
    }

    private void loadAd() {
        ViewAdBinding ad = binding.adLayout;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.GROUP_DETAIL_BOTTOM, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("GroupMemberManageActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("GroupMemberManageActivity | setAd | FAIL");
            }
        });
    }
}
