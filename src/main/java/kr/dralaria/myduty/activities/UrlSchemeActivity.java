/*
 * Handles deep-link URIs: the URI host picks a UrlSchemeEnum value, and dispatchUri routes it to
 * one handler. Most handlers close the activity when done. Group invites set schemeType plus
 * groupId or inviteKey, then pass through checkLoginAndAccept. That may first run the start
 * request, then sends the accept request, and onInviteAccepted stores the new group. Tab and
 * webview links need a logged-in user; they record the action with UrlSchemeHelper.reserve and
 * rely on finishOrLaunchMain to bring up the main screen when user data was not already open.
 */
package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.dralaria.api.lists.CouponApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.models.CouponModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.UrlSchemeHelper;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;

public class UrlSchemeActivity extends FragmentActivity
{
	/**
	 * Values of schemeType that tell checkLoginAndAccept and the start-request callback which
	 * accept request to send.
	 */
	private static final String GROUP_INVITE_KEY_SCHEME_TYPE = "URL_SCHEME_TYPE_GROUP_INVITE_KEY";
	private static final String GROUP_ID_SCHEME_TYPE = "URL_SCHEME_TYPE_GROUP_ID";


	/**
	 * Set by handleKakaoInvite or handleWebInvite before the login check, and read later by the
	 * accept methods, possibly from a network callback.
	 */
	private String groupId = null;
	private String inviteKey = null;
	/**
	 * Set only by the two invite handlers; its reads are reached only through those handlers, so
	 * it is not null there.
	 */
	private String schemeType;

	/**
	 * The main screen is started through the splash only when user data is not open, so a link
	 * opened while the app runs does not start a second main screen.
	 */
	private void finishOrLaunchMain(){
		if(!MyDuty.isOpenUserDataManager()){
			launchMyDuty();
		}
		finish();
	}

	/**
	 * Takes the target from the "url" intent extra, not from the deep-link URI; a missing or empty
	 * value just closes.
	 */
	private void openUrlInBrowser() {
		String url = getIntent().getStringExtra("url");
		if (url != null && !url.isEmpty()) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(url));
			startActivity(browserIntent);
		}
		finish();
	}

	/**
	 * Opens the forum of the group with the smallest sort index. If the user is null or has no
	 * groups, it only closes.
	 */
	private void openGroupForum() {
		UserModel userModel = UserDataManager.getInstance().getUserModel();

		if (userModel != null) {
			String userId = userModel.getUserId();
			ArrayList<GroupModel> groupList = userModel.getGroupList();

			if (groupList != null && !groupList.isEmpty()) {
				String firstGroupId = "";
				int firstSort = Integer.MAX_VALUE;

				for (GroupModel groupModel : groupList) {
					int sortIndex = groupModel.getSortIndex();

					// Using >= keeps the earliest group on a tie. Example: sort indexes 3, 1, 1
					// pick the second group, because the third's 1 is not below the current 1.
					if (sortIndex >= firstSort) {
						continue;
					}

					firstSort = sortIndex;
					firstGroupId = groupModel.groupId;
				}

				String groupId = firstGroupId;

				WebViewLauncher.groupForum(this, userId, groupId);
			}
		}

		finish();
	}

	/**
	 * Needs a selected group, otherwise it closes at once. The "currentDate" extra is parsed as
	 * plain yyyyMMdd and re-serialized to JSON with Gson, the form both calendar activities read.
	 */
	private void openMemberDuty() {
		MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

		if (myDutyModel == null || myDutyModel.getSelectedGroupId().isEmpty()) {
			finish();
			return;
		}

		String currentDate = getIntent().getStringExtra("currentDate");
		YyyyMMddModel currentYyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(currentDate);
		String currentYyyyMMdd = CommonManager.getInstance().getGson().toJson(currentYyyyMMddModel, YyyyMMddModel.class);

		// The members-duty view type picks the calendar orientation; a value matching neither case
		// starts nothing and the activity just finishes.
		switch (myDutyModel.getSetupMembersDutyModel().getViewType()) {
			case LANDSCAPE:
				Intent landscapeIntent = new Intent(this, LandscapeCalendarActivity.class);
				landscapeIntent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", currentYyyyMMdd);
				startActivity(landscapeIntent);
				break;

			case PORTRAIT:
				Intent portraitIntent = new Intent(this, PortraitCalendarActivity.class);
				portraitIntent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", currentYyyyMMdd);
				startActivity(portraitIntent);
				break;
		}

		finish();
	}

	/**
	 * The isAppRunning flag is passed through to onInviteAccepted, which uses it to decide whether
	 * to launch the main screen. The callback asks for UI-thread delivery and no network error
	 * dialog; a null group is reported by onInviteAccepted instead.
	 */
	private void acceptGroupIdInvite(boolean isAppRunning, final String userId) {
		DebugLog.log(this, "isAppRunning : " + isAppRunning + ", userId : " + userId + ", groupId : " + groupId);

		ApiCallback<GroupModel> callback = new ApiCallback<GroupModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(GroupModel groupModel) {
				onInviteAccepted(isAppRunning, groupModel);
			}
		};

		GroupRequests.requestAcceptInvite(userId, groupId, callback);
	}

	/**
	 * Same flow as acceptGroupIdInvite, but the invite is identified by inviteKey.
	 */
	private void acceptInviteByKey(boolean isAppRunning, final String userId) {
		DebugLog.log(this, "isAppRunning : " + isAppRunning + ", userId : " + userId + ", inviteKey : " + inviteKey);

		ApiCallback<GroupModel> callback = new ApiCallback<GroupModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(GroupModel groupModel) {
				onInviteAccepted(isAppRunning, groupModel);
			}
		};

		GroupRequests.requestAcceptInviteByKey(userId, inviteKey, callback);
	}

	private void onInviteAccepted(boolean isAppRunning, GroupModel groupModel) {
		// A null group gets one combined message, already a member or network problem, since the
		// cases are not told apart here.
		if (groupModel == null) {
			ToastUtils.showToast(this, getString(R.string.error_already_member_or_network_problem), 2000);

			if (!isAppRunning) {
				launchMyDuty();
			}

			finish();
			return;
		}

		// The group is added and may become the selected group before the single save call, so
		// both changes are written together.
		UserDataManager.getInstance().getUserModel().addGroupModel(groupModel);
		// With no group selected yet, the joined group becomes the one the members' duty shows.
		if (UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId().isEmpty()) {
			UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(groupModel.groupId);
		}
		UserDataManager.getInstance().save();

		ToastUtils.showToast(this, String.format(getString(R.string.group_joined_group), groupModel.name),2000);

		if (!isAppRunning) {
			launchMyDuty();
		}

		DebugLog.log(this, "Finish!!");
		finish();
	}

	/**
	 * When user data is not open, it goes through requestStartAndAccept, which accepts with
	 * isAppRunning false. Otherwise it needs a stored userId and a user who is not noname, or it
	 * shows a toast and closes.
	 */
	private void checkLoginAndAccept(){
		if(!MyDuty.isOpenUserDataManager()){
			requestStartAndAccept();
			return;
		}

		String userId = SharedPrefs.get("userId", "");
		if (!userId.equals("") && !UserDataManager.getInstance().getUserModel().isNoname()) {
			if (schemeType.equals(GROUP_ID_SCHEME_TYPE)) {
				acceptGroupIdInvite(true, userId);
			}else if (schemeType.equals(GROUP_INVITE_KEY_SCHEME_TYPE)) {
				acceptInviteByKey(true, userId);
			}
		} else {
			ToastUtils.showToast(this, getString(R.string.group_your_noname));
			finish();
		}
	}

	/**
	 * Expects exactly two path segments, appId then code, and exactly two query parameters; any
	 * other shape opens the plain premium screen. Example: /app1/ABC?name=x&code=y gives
	 * CouponModel("y", "ABC", "x", "ANDROID", "app1"). The query "code" becomes the title, and the
	 * path code becomes the coupon code.
	 */
	private void openSubscription(Uri uri){
		List<String> pathSegments = uri.getPathSegments();

		if(pathSegments == null || pathSegments.size() != 2) {
			Intent intent = new Intent(this, PremiumActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		String appId = pathSegments.get(0);
		String code = pathSegments.get(1);

		if(code == null || code.isEmpty()){
			Intent intent = new Intent(this, PremiumActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		Set<String> queryParameter = uri.getQueryParameterNames();
		// Only the number of parameters is checked, not their names, so getQueryParameter may
		// return null for name or title.
		if(queryParameter == null || queryParameter.size() != 2){
			Intent intent = new Intent(this, PremiumActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		String name = uri.getQueryParameter("name");
		String title = uri.getQueryParameter("code");

		PremiumActivity.showPromotion(this, new CouponModel(title, code, name, "ANDROID", appId));
		finish();
	}

	/**
	 * A single path segment is taken as the coupon slug. The activity finishes right after sending
	 * the request; the callback then shows the promotion using this activity as its context.
	 */
	private void openSubscriptionCoupon(Uri uri){
		List<String> pathSegments = uri.getPathSegments();

		if(pathSegments == null || pathSegments.size() != 1){
			Intent intent = new Intent(this, PremiumActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		String title = pathSegments.get(0);

		fetchCouponAlias(title);
		finish();
	}

	/**
	 * Looks up the coupon for the slug under the current user's id, with both the network dialog
	 * and the error dialog enabled.
	 */
	private void fetchCouponAlias(String slug){
		UserModel userModel = UserDataManager.getInstance().getUserModel();

		CouponApi.getAlias(userModel.getUserId(), slug, new ApiCallback<CouponModel>(){
			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return true;
			}

			@Override
			public void onDeliverResponse(CouponModel couponModel) {
				PremiumActivity.showPromotion(UrlSchemeActivity.this, couponModel);
			}
		});
	}

	/**
	 * The group id comes from the "groupId" query parameter; a missing or empty value closes
	 * without any request.
	 */
	private void handleKakaoInvite(Uri uri){
		schemeType = GROUP_ID_SCHEME_TYPE;
		//parse groupId
		groupId = uri.getQueryParameter("groupId");
		if (groupId == null || groupId.length() < 1) {
			finish();
			return;
		}
		checkLoginAndAccept();
	}

	/**
	 * The invite key is read only when the first path segment is "invite", and it is the last
	 * segment. Example: /invite/abc gives "abc". With another first segment, inviteKey keeps its
	 * value and the login check still runs.
	 */
	private void handleWebInvite(Uri uri){
		schemeType = GROUP_INVITE_KEY_SCHEME_TYPE;

		List<String> pathSegments = uri.getPathSegments();
		String first = pathSegments.get(0);
		if(first.equals("invite")){
			//parse inviteKey
			inviteKey = uri.getLastPathSegment();

			if(inviteKey == null || inviteKey.length() < 1){
				finish();
				return;
			}
		}

		checkLoginAndAccept();
	}

	private void launchMyDuty(){
		SplashActivity.launchMyDuty(this);
	}

	/**
	 * Unmatched hosts fall to the default branch, which only closes or launches the main screen.
	 */
	private void dispatchUri(Uri uri){
		String host = uri.getHost();

		DebugLog.log("UrlSchemeActivity | parseUri | uri:"+uri+", host:"+host);

		UrlSchemeEnum schemeEnum = UrlSchemeEnum.fromHost(host);
		switch (schemeEnum){
			case INVITE_GROUP_FROM_KAKAO: {
				handleKakaoInvite(uri);
			}break;
			case INVITE_GROUP_FROM_WEB: {
				handleWebInvite(uri);
			}break;
			case COMMON_ALARM: {
				openUrlInBrowser();
			}break;
			case MEMBER_DUTY: {
				openMemberDuty();
			}break;
			case GROUP_FORUM: {
				openGroupForum();
			}break;
			case SUBSCRIPTION: {
				openSubscription(uri);
			}break;
			case SUBSCRIPTION_COUPON: {
				openSubscriptionCoupon(uri);
			}break;
			case OPEN_SUBSCRIPTION_WEBVIEW: {
				openSubscriptionWebview();
			}break;
			case OPEN_UTIL_MODAL_WEBVIEW: {
				openUtilModalWebview(uri);
			}break;
			case OPEN_TAB_SETTINGS: {
				openSettingsTab();
			}break;
			case OPEN_TAB_TALK: {
				openTalkTab(uri);
			}break;
			case OPEN_TAB_MYCAREER: {
				openMyCareerTab(uri);
			}break;
			case OPEN_TODAY: {
				openToday();
			}break;
			default: {
				finishOrLaunchMain();
			}break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.log(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_urlscheme);
		Uri uri = getIntent().getData();

		if(uri == null){
			finish();
			return;
		}

		MyDuty.openUserDataManager();

		dispatchUri(uri);
	}

	/**
	 * A null StartModel closes the activity. On success it opens user data and repeats the login
	 * check with isAppRunning false, so the main screen is launched after the invite result. A
	 * noname user also gets the main screen.
	 */
	private void requestStartAndAccept() {
		DebugLog.log(this);
		ApiCallback<StartModel> apiCallback = new ApiCallback<StartModel>(){

			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(StartModel startModel) {
				if(startModel == null){
					finish();
					return;
				}

				MyDuty.openUserDataManager();

				String userId = SharedPrefs.get("userId", "");
				if (!userId.equals("") && !UserDataManager.getInstance().getUserModel().isNoname()) {
					if (schemeType.equals(GROUP_ID_SCHEME_TYPE)) {
						acceptGroupIdInvite(false, userId);
					}else if (schemeType.equals(GROUP_INVITE_KEY_SCHEME_TYPE)) {
						acceptInviteByKey(false, userId);
					}
				} else {
					ToastUtils.showToast(UrlSchemeActivity.this, getString(R.string.group_your_noname), 2000);
					launchMyDuty();
					finish();
				}
			}
		};
		StartApi.request(apiCallback);
	}

	/**
	 * Puts the enum's URI on the intent so dispatchUri routes it. FLAG_ACTIVITY_NEW_TASK lets
	 * non-activity contexts start it.
	 */
	public static void show(Context context, UrlSchemeEnum schemeEnum){
		Intent intent = new Intent(context, UrlSchemeActivity.class);
		intent.setData(schemeEnum.getUri());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * currentDate must be a plain yyyyMMdd string, as openMemberDuty parses it.
	 */
	public static void showMemberDuty(Context context, String currentDate) {
		Intent intent = new Intent(context, UrlSchemeActivity.class);
		intent.putExtra("currentDate", currentDate);
		intent.setData(UrlSchemeEnum.MEMBER_DUTY.getUri());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Without login it only closes. Otherwise the webview request is recorded with UrlSchemeHelper
	 * for the main screen to act on.
	 */
	private void openSubscriptionWebview(){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }
		UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_SUBSCRIPTION_WEBVIEW);
		finishOrLaunchMain();
	}

	/**
	 * A single path segment becomes the reserved id, and any other count reserves an empty id.
	 * Example: a path of /42 reserves (OPEN_TAB_TALK, "", "42").
	 */
	private void openTalkTab(Uri urlScheme){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }

		List<String> segments = urlScheme.getPathSegments();
		if(segments == null || segments.size() != 1) {
			UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TAB_TALK, "", "");
			finishOrLaunchMain();
			return;
		}

		try{
			String id = segments.get(0);
			UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TAB_TALK, "", id);
			finishOrLaunchMain();
		}catch(Exception ignore){
		}
	}

	private void openToday(){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }
		UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TODAY);
		finishOrLaunchMain();
	}

	private void openMyCareerTab(Uri urlScheme){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }

		List<String> segments = urlScheme.getPathSegments();
		if(segments == null || segments.size() != 1) {
			UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TAB_MYCAREER, "", "");
			finishOrLaunchMain();
			return;
		}

		try{
			String segment = segments.get(0);
			String url = "mycareer://" + segment;

			UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TAB_MYCAREER, "", url);
			finishOrLaunchMain();
		}catch(Exception ignore){
		}
	}

	private void openSettingsTab(){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }
		UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_TAB_SETTINGS);
		finishOrLaunchMain();
	}

	/**
	 * Needs exactly two path segments, reserved in order as the two arguments; any other count
	 * closes without reserving.
	 */
	private void openUtilModalWebview(Uri urlScheme){
		if(!UserDataManager.getInstance().isLogin()) { finish(); return; }

		List<String> segments = urlScheme.getPathSegments();
		if(segments == null || segments.size() != 2) { finish(); return; }

		try{
			String segment0 = segments.get(0);
			String segment1 = segments.get(1);
			UrlSchemeHelper.reserve(UrlSchemeEnum.OPEN_UTIL_MODAL_WEBVIEW, segment0, segment1);
			finishOrLaunchMain();
		}catch(Exception ignore){
		}
	}
}
