/*
 * Shows a dialog-style screen for inviting people into the group whose id, name and background URL
 * arrive as intent extras. On creation it asks the server for the group's invite data and keeps it
 * in inviteModel. Both invite buttons refuse to go on until that data has arrived with a group id.
 * The link button shares text built around the invite URL through the system chooser. The hamster
 * button sends a JSON list of the user's hamsters to ChangeMemberDialogActivity, and the pick
 * returns as an EventBus event; when that event carries this screen's toString() tag, an accept
 * request is made for the chosen hamster and the returned group is merged into local user data and
 * saved.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.GroupInvitationBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.ActivityTransition;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

public class GroupInvitationDialogActivity extends BaseActivity {
	public static final String INTENT_EXTRA_GROUP_ID = "groupId";
	public static final String INTENT_EXTRA_GROUP_NAME = "groupName";
	public static final String INTENT_EXTRA_GROUP_BACKGROUND_IAMGE_URL = "groupBackgroundImageURL";

	private GroupInvitationBinding binding;

	private String groupId;
	private String groupName;
	private String groupBackgroundImageUrl;
	/**
	 * Stays null until loadInvite gets a non-null response; inviteHamster, inviteLink and
	 * buildShareText all depend on it being set.
	 */
	private GroupInviteModel inviteModel;

	/**
	 * 광고 레이아웃들
	 */
	protected ViewGroup adRootLayout;
	protected ViewGroup adViewLayout;
	protected ImageView adImageView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setNoTitleBar(true);
		super.onCreate(savedInstanceState);

		// A transparent window background means only the bound layout is drawn over whatever lies
		// behind this activity.
		this.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
		// Registration lets onEventMainThread receive the member pick from
		// ChangeMemberDialogActivity; onDestroy unregisters it.
		EventBus.getDefault().register(this);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_group_invitation);
		binding.setActivity(this);
		init();

		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.INVITE_GROUP);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void init() {
		// Hidden by default; applyTheme shows it again only when the theme supplies a character
		// image.
		binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

		binding.titlebarLayout.setTitle(getString(R.string.group_invitation));
		binding.titlebarLayout.setCloseOnClickListener(this::onCloseClicked);

		groupId = getIntent().getStringExtra(INTENT_EXTRA_GROUP_ID);
		groupName = getIntent().getStringExtra(INTENT_EXTRA_GROUP_NAME);
		groupBackgroundImageUrl = getIntent().getStringExtra(INTENT_EXTRA_GROUP_BACKGROUND_IAMGE_URL);

		ViewAdSquareBinding binding2 = binding.adLayout;

		adRootLayout = binding2.viewAdRootLayout;
		adViewLayout = binding2.viewAdViewLayout;
		adImageView = binding2.viewAdImageview;

		// The request is asynchronous, so the buttons can be tapped before inviteModel is filled
		// in, which is why both of them check it first.
		loadInvite();
		applyTheme();
	}

	private void applyTheme() {
		ThemeModel themeModel = getThemeModel();

		ImageSection imageSection = themeModel.getImageSection();
		binding.titlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());

		AlertSection alertSection = themeModel.getAlertSection();
		int viewNavigationBackgroundColor = alertSection.getAlertNavigationBackground();
		int viewNavigationTitleColor = alertSection.getAlertNavigationTitle();
		int itemBorderColor = alertSection.getAlertViewBorder();
		int itemTitleColor = alertSection.getAlertViewTitle();
		int viewBackgroundColor = alertSection.getAlertViewBackground();

		binding.rootLayout.setBackgroundColor(viewBackgroundColor);
		binding.titlebarLayout.setColor(viewNavigationBackgroundColor);
		binding.titlebarLayout.setTitleColor(viewNavigationTitleColor);

		binding.activityGroupInvitationHamsterTextview.setTextColor(itemTitleColor);
		binding.activityGroupInvitationHamsterBottomLine.setBackgroundColor(itemBorderColor);
		binding.activityGroupInvitationLinkTextview.setTextColor(itemTitleColor);
		binding.activityGroupInvitationLinkBottomLine.setBackgroundColor(itemBorderColor);

		int adBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();

		AdManager.getInstance().refreshAdLayout(adRootLayout, adBackgroundColor);

		int resId = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();

		// Zero is never a valid Android resource id, so it marks a theme without a character
		// image, and the layout stays hidden.
		if (resId != 0) {
			binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
			binding.characterLayout.viewDialogCharacterImageview.setImageResource(resId);
		}
	}


	/**
	 * 공유하기, 초대 링크 문구
	 */
	private String buildShareText() {
		// Needs a non-null inviteModel; the only caller, inviteLink, checks this first. The result
		// looks like "[AppName]\n<invitation>\n\n<inviteURL>", where the invitation string is
		// formatted with the user's name and then the group name.
		String userName = UserDataManager.getInstance().getUserModel().getName();
		String paramText = getString(R.string.group_invitation_invite);
		String invitation = String.format(paramText, userName, groupName);
		String appName = getString(R.string.app_name);

		return String.format("[%s]\n%s\n\n%s", appName, invitation, inviteModel.inviteURL);
	}

	private void onCloseClicked(View view) {
		finish();
	}


	/**
	 * 초대 정보 조회
	 */
	private void loadInvite() {
		// The request turns off the generic network-error dialog, so a null response is reported
		// by this callback's own error dialog instead.
		ApiCallback<GroupInviteModel> apiCallback = new ApiCallback<GroupInviteModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(final GroupInviteModel model) {
				if (model == null) {
					// inviteModel keeps its old value here, so any later button tap also stops at
					// the network-error dialog.
					DialogBuilder.showErrorDialog(GroupInvitationDialogActivity.this, GroupInvitationDialogActivity.this.getString(R.string.network_error), true);
					return;
				}

				inviteModel = model;
			}
		};

		GroupRequests.requestInvite(groupId, apiCallback);
	}

	/**
	 * Called only from onEventMainThread, with this screen's groupId and the user id picked in
	 * ChangeMemberDialogActivity.
	 */
	private void acceptInvite(final String groupId, final String userId) {
		ApiCallback<GroupModel> apiCallback = new ApiCallback<GroupModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(final GroupModel groupModel) {
				if (groupModel == null) {
					// A null group covers both a refused accept and a failed request, so one toast
					// message serves both cases and the screen stays open.
					ToastUtils.showToast(GroupInvitationDialogActivity.this, GroupInvitationDialogActivity.this.getString(R.string.error_already_member_or_network_problem), 2000);
					return;
				}


				// 응답받은 그룹의 멤버들!
				ArrayList<GroupMemberModel> responseGroupMembers = groupModel.members;

				// 갖고 있던 멤버 UserId들!!
				ArrayList<GroupMemberModel> oldGroupMembers = getUserModel().getGroupModel(groupModel.groupId).members;
				// Existing member user ids are collected so that the merge below adds only
				// newcomers. For example, old members {A, B} and response members {B, C} leave the
				// local list as {A, B, C}.
				Set<String> oldGroupMemberUserIds = new HashSet<>();
				for (GroupMemberModel member : oldGroupMembers) {
					oldGroupMemberUserIds.add(member.user.getUserId());
				}

				// 그룹 멤버 업데이트!! 체킹해서
				for (GroupMemberModel member : responseGroupMembers) {
					if (oldGroupMemberUserIds.contains(member.user.getUserId())) continue;
					oldGroupMembers.add(member);
				}

				// The returned group is also attached to the accepting hamster's model, and the
				// change is saved before the screen closes.
				getUserModel().getHamster(userId).addGroupModel(groupModel);
				getUserDataManager().save();
				GroupInvitationDialogActivity.this.finish();
			}
		};

		GroupRequests.requestAcceptInvite(userId, groupId, apiCallback);
	}


	private void loadAd() {
		AdManager.InflateCallback callback = new AdManager.InflateCallback() {
			@Override
			public void onInflated(View view, AdTypeEnum adType) {
				DebugLog.log("GroupInvitationActivity | setAd | SUCC");
			}

			@Override
			public void onInflateFailed(View adView, AdTypeEnum adType) {
				DebugLog.log("GroupInvitationActivity | setAd | FAIL");
			}
		};

		// Called on every onResume, so the ad layout is inflated again each time the screen comes
		// back to the front.
		AdManager.getInstance().inflate(this, AdScreenEnum.GROUP_INVITATION, adRootLayout, adViewLayout, adImageView, callback);
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit path, including the close button, inviteLink and a successful accept, goes
		// through here and gets the closing transition.
		ActivityTransition.close(this);
	}

	public void inviteHamster(final View view) {
		// 초대 정보가 없는 경우 넘어가지 못하게
		if (inviteModel == null || inviteModel.groupId == null) {
			DialogBuilder.showErrorDialog(this, getString(R.string.network_error), true);
			return;
		}

		// 업 사용량 추가
		UserRecordManager.getInstance().increaseInviteGroupCount();

		// 애널리틱스
		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.INVITE_GROUP_HAMSTER);

		// 초대하고자 하는 사람 리스트를 넣으라하자!
		List<ChangeMemberDialogModel> inviteHamsters = new ArrayList<>();

		List<UserModel> hamsters = getUserModel().getHamsters();

		// 넣을 햄스터가 존재하는 경우
		if (hamsters != null && !hamsters.isEmpty()) {
			for (UserModel hamster : hamsters) {
				inviteHamsters.add(ChangeMemberDialogModel.build(hamster.getUserId(), hamster.getProfileImageThumbnail().url, hamster.getProfileImageThumbnail().registTime, hamster.getName(), true));
			}
		} else {
			// 초대할 햄스터가 없음

			// 애널리틱스
			AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.HAMSTER_HELP);

			WebViewLauncher.newPage(this, getString(R.string.what_is_hamster), "https://util.example/link/guide/whatIsHamster");
			return;
		}

		// The TypeToken keeps the generic element type, so Gson serializes the list as
		// ChangeMemberDialogModel objects.
		Type type = new TypeToken<List<ChangeMemberDialogModel>>() {
		}.getType();
		String json = GsonProvider.getInstance().toJson(inviteHamsters, type);

		Intent intent = new Intent(this, ChangeMemberDialogActivity.class);
		// 타이틀
		intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.hamster));
		// The fixed toString() value travels with the request and comes back in the event payload,
		// where onEventMainThread uses it to tell its own result apart.
		intent.putExtra("INTENT_EXTRA_FROM", this.toString());
		intent.putExtra("INTENT_EXTRA_TAG", "GroupInvitation");
		// 리스트
		intent.putExtra("INTENT_EXTRA_SERIALIZED_LIST", json);
		startActivity(intent);
	}

	public void inviteLink(final View view) {
		// 초대 정보가 없는 경우 넘어가지 못하게
		if (inviteModel == null || inviteModel.groupId == null) {
			DialogBuilder.showErrorDialog(this, getString(R.string.network_error), true);
			return;
		}

		// 업 사용량 추가
		UserRecordManager.getInstance().increaseInviteGroupCount();

		// 애널리틱스
		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.INVITE_GROUP_LINK);

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
		startActivity(Intent.createChooser(intent, getString(R.string.group_invitation)));

		// The screen closes as soon as the chooser is started, whether or not the user actually
		// shares anything.
		finish();
	}

	/**
	 * 초대 햄스터 리스트 반환 받음
	 */
	public void onEventMainThread(EventBusModel event) {
		switch (event.name) {
			case EVENT_AFTER_CHANGE_MEMBER:
				// 1. 값을 파싱해서, 나쁘지 않으면, 실제로 보내준다
				String value = (String) event.object;

				// The bracket makes "|" a literal character. A bare "|" is regex alternation with
				// empty sides, which would split between every character. For example,
				// "A|B|GroupInvitationActivity" gives three parts.
				String[] values = value.split("[|]");

				// 자신의 액티비티가 아닌 경우 무시해야한다
				if (toString().equals(values[2])) {
					acceptInvite(groupId, values[0]);

				}

				break;
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before the base class pauses, and it is resumed in onResume after
		// loadAd.
		AdManager.getInstance().pauseAd();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAd();
		AdManager.getInstance().resumeAd();
	}

	@Override
	public String toString() {
		// Fixed rather than object-based, so it matches the tag sent as INTENT_EXTRA_FROM in
		// inviteHamster.
		return "GroupInvitationActivity";
	}
}
