/*
 * Lists the user's groups in a draggable list where each group can be reordered, edited or left.
 * The items are rebuilt from the user model in sorted order on every resume and after each drag. A
 * drag rewrites every group's sort index to its new position, and onDestroy saves that order.
 * Leaving runs as a chain of callbacks: a confirm dialog, an optional choice and change of leader,
 * and then the leave request, after which the group is removed locally and the viewed group moves
 * to the first one that remains. selectedGroup carries the group being left across these
 * callbacks.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.GroupManageAdapter;
import kr.dralaria.myduty.databinding.ActivityGroupManageBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GroupHelper;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.helpers.GroupSorter;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.GroupManageModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

public class GroupManageActivity extends BaseActivity
		implements DragListView.DragListListener,
		GroupManageAdapter.ByeGroupListener,
		GroupManageAdapter.EditGroupListener {

	private ActivityGroupManageBinding binding;
	/**
	 * 매니징할 해당 그룹
	 */
	private GroupModel selectedGroup;
	/**
	 * 광고 레이아웃들
	 */
	protected ViewGroup adRootLayout;
	protected ViewGroup adViewLayout;
	protected ImageView adImageView;

	private GroupManageAdapter adapter;

	private void init() {
		this.setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.group_manage, this::onBackClicked);
		InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);

		List<GroupManageModel> items = buildGroupItems();

		adapter = new GroupManageAdapter(this, items, R.layout.view_group_manage_field, R.id.view_group_manage_field_sort_layout, false);
		adapter.setThemeModel(getThemeModel());
		adapter.setEditGroupListener(this);
		adapter.setByeGroupListener(this);

		DragListView activityGroupManageListview = binding.activityGroupManageListview;
		activityGroupManageListview.getRecyclerView().setVerticalScrollBarEnabled(true);
		activityGroupManageListview.setDragListListener(this);
		activityGroupManageListview.setLayoutManager(new LinearLayoutManager(this));
		activityGroupManageListview.setAdapter(adapter, true);
		// Items can only be dragged vertically, which matches the single-column linear layout.
		activityGroupManageListview.setCanDragHorizontally(false);
		activityGroupManageListview.setCustomDragItem(new GroupManageAdapter.GroupDragItem(this, R.layout.view_group_manage_field));

		ViewAdBinding binding2 = binding.adLayout;

		adRootLayout = binding2.viewAdRootLayout;
		adViewLayout = binding2.viewAdViewLayout;
		adImageView = binding2.viewAdImageview;

		applyTheme();
		loadAd();
	}

	private void applyTheme() {
		ThemeModel themeModel = getThemeModel();

		int barBackgroundColor = themeModel.getBarSection().getBarNavigationBackground();

		int rootLayoutBackgroundColor = barBackgroundColor;
		binding.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);

		// listView 배경색 설정
		int listBackgroundColor = themeModel.getBackground();
		binding.activityGroupManageListview.setBackgroundColor(listBackgroundColor);

		int adBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();

		AdManager.getInstance().refreshAdLayout(adRootLayout, adBackgroundColor);
	}

	/*
	 * 그룹 관리뷰에 보여줄 아이템 데이터 리스트
	 */
	private List<GroupManageModel> buildGroupItems() {
		List<GroupManageModel> items = new ArrayList<>();

		ArrayList<GroupModel> groupList = getUserModel().getGroupList();

		if (!groupList.isEmpty()) {
			final String userId = getUserModel().getUserId();
			// The list returned by getGroupList is sorted in place. The item order therefore
			// equals GroupSorter order, and onItemDragEnded relies on this when it maps adapter
			// positions back to groups.
			GroupSorter.sort(groupList);

			for (final GroupModel groupModel : groupList) {
				// The leader flag is true only when the signed-in user's id equals the group's
				// hostUserId.
				items.add(GroupManageModel.build(groupModel.groupId, groupModel.backgroundType, groupModel.backgroundColor, groupModel.backgroundImageFileName, groupModel.backgroundImageURL, groupModel.registTime, groupModel.name, userId.equals(groupModel.hostUserId), groupModel.getPreference().getShareDuty()));
			}
		}

		return items;
	}

	private void onBackClicked(View view) {
		this.finish();
	}


	private void loadAd() {
		AdManager.InflateCallback callback = new AdManager.InflateCallback() {
			@Override
			public void onInflated(View view, AdTypeEnum adType) {
				DebugLog.log("GroupManageActivity | setAd | SUCC");
			}

			@Override
			public void onInflateFailed(View adView, AdTypeEnum adType) {
				DebugLog.log("GroupManageActivity | setAd | FAIL");
			}
		};

		AdManager.getInstance().inflate(this, AdScreenEnum.GROUP_DETAIL_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
	}

	@Override
	public void onByeGroup(GroupManageModel groupManageModel) {
		// Stored here because the confirm, leader-change and leave callbacks all read this field
		// instead of receiving the group.
		selectedGroup = getUserModel().getGroupModel(groupManageModel.getGroupId());

		final String userId = getUserModel().getUserId();

		// 자신이 leader이라면, leader가 반드시 위임되어야함
		String newLeaderUserId = groupManageModel.isLeader() ? userId : "";

		// 1. bye 다이얼로그 보여주자
		GroupHelper.showByeDialog(this, true, userId, "", groupManageModel.getGroupId(), newLeaderUserId, byeConfirmListener);
	}

	/**
	 * 나가기 콜백들
	 */
	private GroupHelper.ByeConfirmListener byeConfirmListener = new GroupHelper.ByeConfirmListener() {
		@Override
		public void onClick(final String groupId, final String userId, final boolean changeNewLeader) {
			DebugLog.log("GMA | groupId:" + groupId + ", userId:" + userId + ", isLeader:" + changeNewLeader);

			// 새로운 리더 뽑아야하는 기회인 경우!
			if (changeNewLeader) {
				// 2-1. 리더 뽑을수 있는 가능성있는 그룹 인가?
				// 2. 리더가 나가는 경우! 2가지 케이스 존재함
				// - 그룹원이 존재하는 경우
				// - 본인만 존재하는 경우 -> 리더 변경할 필요가 없다
				if (GroupHelper.isPossibleChangeLeader(selectedGroup)) {
					GroupHelper.showChoiceNewLeaderDialog(GroupManageActivity.this, "", selectedGroup, newLeaderListener);
				} else {
					byeGroup();
				}
				return;
			}

			byeGroup();
		}
	};

	/**
	 * 리더 선임하고, 그룹에서 나가는 작업
	 */
	private GroupHelper.NewLeaderListener newLeaderListener = new GroupHelper.NewLeaderListener() {
		@Override
		public void onClick(final String groupId, final String oldLeaderId, final String newLeaderId) {
			// byeGroup runs only from the leader-change response, so the leave request is never
			// sent before the leader has been handed over.
			GroupHelper.requestChangeLeader(GroupManageActivity.this, selectedGroup, groupId, new GroupHelper.ChangeLeaderListener() {
				@Override
				public void onResponse(final String oldLeaderId, final String newLeaderId) {
					DebugLog.log("GMA | requestChangeLeader | old:" + oldLeaderId + ", new:" + newLeaderId);
					byeGroup();
				}
			});
		}
	};

	private void byeGroup() {
		final String userId = getUserModel().getUserId();

		GroupHelper.requestByeGroup(this, selectedGroup.groupId, userId, new GroupHelper.ByeGroupListener() {
			@Override
			public void onResponse(final String groupId, final String userId) {
				DebugLog.log("GMA | byeGroup | userId:" + userId);
				// An empty user id: the server refused, and the group stays.
				if (userId.isEmpty()) return;

				// 1. 해당 그룹 내부요소들 삭제
				getUserModel().removeGroupModel(groupId);

				// 2. 혹시 그룹에 대한 듀티업데이트로써 반영되었는데 나가는 경우, 그냥 clear처리함
				getMyDutyModel().clearUpdatedMemberDutySchedule(groupId);

				// The remaining groups are sorted so that the fallback below picks the first group
				// in display order.
				List<GroupModel> groups = getUserModel().getGroupList();
				GroupSorter.sort(groups);

				// 3. 만약 현재 보고 있는 그룹이 삭제된 그룹인 경우, 다음 그룹을 지정해줘야함
				if (getMyDutyModel().getSelectedGroupId().equals(groupId)) {
					// For example, if the viewed group is removed and the sorted remaining groups
					// are [X, Y], X becomes selected. If no group remains, the empty string is
					// stored and no schedule is loaded.
					String nextGroupId = groups.size() > 0 ? groups.get(0).groupId : "";

					// 1. 바로 이동
					getMyDutyModel().setSelectedGroupId(nextGroupId);

					// 2. 현재 그룹을 API를 통해서 그룹 관련된 내용들 새롭게 가져오기!
					// 여기서는 이동한 그룹이 존재하는 경우에만 백그라운드 동작해준다
					if (!nextGroupId.isEmpty()) {
						// 현재 Year, Month 구하기 필요
						final YyyyMMddModel yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel();

						// 그룹 스케줄 바로 로드해버리자
						GroupScheduleHelper.loadSelectedGroup(yyyyMMddModel.year, yyyyMMddModel.month);
					}
				}

				// The screen closes only after a successful leave; an empty user id returns
				// earlier and leaves it open.
				GroupManageActivity.this.finish();
			}
		});
	}

	@Override
	public void onEditGroup(GroupManageModel groupManageModel) {
		// CreateGroupActivity 수정 모드로 들어가기
		Intent intent = new Intent(this, CreateGroupActivity.class);
		// The "groupId" extra holds the id of the group to be edited.
		intent.putExtra("groupId", groupManageModel.getGroupId());
		startActivity(intent);
	}

	/**
	 * 변경된 그룹 내역 갱신 브로드 케스팅 관리
	 */
	public void onEventMainThread(EventBusModel event) {
		switch (event.name) {
			case EVENT_AFTER_CHANGE_MEMBER:
				final String membersOld = (String) event.object;

				// The raw payload string is passed on unchanged, with an empty string as the
				// second argument.
				GroupHelper.chooseNewLeader(membersOld, "");
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The sort indices set by drags are saved here. With no groups left, nothing is sorted or
		// saved.
		List<GroupModel> groupList = getUserModel().getGroupList();
		if (!groupList.isEmpty()) {
			GroupSorter.sort(groupList);
			getUserDataManager().save();
		}

		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// 홈버튼 이벤트 처리 (상단의 백버튼)
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 이벤트 버스 등록
		EventBus.getDefault().register(this);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_group_manage);
		binding.setActivity(this);
		init();

		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MANAGE_GROUP);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The items are rebuilt from the user model each time the screen returns to the front, so
		// the list shows the groups as they stand at that moment.
		adapter.setItemList(buildGroupItems());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemDragStarted(int position) {

	}

	@Override
	public void onItemDragging(int itemPosition, float x, float y) {

	}

	@Override
	public void onItemDragEnded(int fromPosition, int toPosition) {

		// A drop at its own position changes nothing, so no sort indices are rewritten.
		if (fromPosition == toPosition) {
			return;
		}

		ArrayList<GroupModel> groupList = getUserModel().getGroupList();
		// The groups are sorted the same way buildGroupItems sorts them, so fromPosition and
		// toPosition refer to the same groups the user saw.
		GroupSorter.sort(groupList);

		DebugLog.log("==================================================");

		for (GroupModel groupModel : groupList) {
			DebugLog.log("GMA | 전 | index : " + groupModel.getSortIndex() + ", name : " + groupModel.name);
		}

		DebugLog.log("GMA | from:" + fromPosition + ", to:" + toPosition);

		// 위치 변경
		GroupModel groupModel = groupList.get(fromPosition);
		groupList.remove(fromPosition);
		groupList.add(toPosition, groupModel);

		int groupCount = groupList.size();
		// Every group gets its list position as its sort index, so the indices always run from 0
		// to size minus 1 with no gaps. Continuing the example, B=0, C=1, A=2, D=3.
		for (int i = 0; i < groupCount; i++) {
			groupModel = groupList.get(i);
			groupModel.setSortIndex(i);
		}

		for (GroupModel group : groupList) {
			DebugLog.log("GMA | 후 | index : " + group.getSortIndex() + ", name : " + group.name);
		}

		// The items are rebuilt from the renumbered groups so that the adapter order matches the
		// new sort indices.
		adapter.setItemList(buildGroupItems());
	}
}
