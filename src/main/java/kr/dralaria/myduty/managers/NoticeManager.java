/*
 * Holds the current list of notices and turns each one into a dialog, a web page, a screen change
 * or an event bus message when notices are shown. A caller stores the list with setNoticeModelList
 * and later calls showNotice from an activity. Each notice then goes through processNotice, which
 * drops disabled or already-seen ones, picks a button layout and dispatches on the contents type
 * string. The seen state lives in SharedPrefs under KEY_NOTICE_PREFIX plus the notice id, and the
 * handlers set it to true when the user closes or follows a notice. More-detail buttons and
 * web-popup types go through handleNoticeAction, which packs the link into a JSON action list and
 * opens a web page or the premium screen.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import kr.dralaria.api.enums.CommunityTypeEnum;
import kr.dralaria.api.models.NoticeModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.NoticeEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.misc.ImageLoader.CacheRefreshPolicy;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommunityConfig;

/**
 * 공지사항
 */

public class NoticeManager {

	/**
	 * Button layout of a notice dialog: CLOSE shows only the close button, while CLOSE_DETAIL adds
	 * a more-detail button that follows the notice link.
	 */
	public enum NoticeButtonType {
		CLOSE,
		CLOSE_DETAIL
	}

	/** 복수개의 공지가 있을수 있으므로, 고유키를 가진다. (KEY_NOTICE_PREFIX + NoticeId) */
	public final static String KEY_NOTICE_PREFIX = "Notice_";
	/**
	 * SharedPrefs flag set by hideNotice; showNotice honours it only in debug builds.
	 */
	public final static String PREFERENCE_HIDE_NOTICE = "PREFERENCE_HIDE_NOTICE";

	/**
	 * Stays null until setNoticeModelList first runs; existNotice, showNotice and
	 * showUnderMaintenanceNotice treat null as having no notices.
	 */
	private List<NoticeModel> noticeModels;

	/**
	 * Holder idiom: the instance is built when this nested class is first touched by getInstance,
	 * and the JVM runs that class initialisation only once, even under concurrent calls.
	 */
	private static class InstanceHolder {
		private static final NoticeManager instance = new NoticeManager();

		static NoticeManager getInstance2() {
			return InstanceHolder.instance;
		}
	}

	public static NoticeManager getInstance() {
		return InstanceHolder.getInstance2();
	}

	/**
	 * Runs from the image dialog's more-detail button. It marks the notice seen before opening it,
	 * so the next showNotice skips it; the dialog and which arguments are not used.
	 */
	private void openImageNotice(String noticeKey, Activity activity, String linkType, String link, MaterialDialog dialog, DialogAction which) {
		NoticeEnum contentsType = NoticeEnum.IMAGE;

		SharedPrefs.put(noticeKey, true);

		handleNoticeAction(activity, contentsType, linkType, link);
	}

	/**
	 * Same as openImageNotice, but the OPEN_SUBS_WEBVIEW type makes handleNoticeAction open the
	 * premium screen.
	 */
	private void openSubsNotice(String noticeKey, Activity activity, String linkType, String link, MaterialDialog dialog, DialogAction which) {
		NoticeEnum contentsType = NoticeEnum.OPEN_SUBS_WEBVIEW;

		SharedPrefs.put(noticeKey, true);

		handleNoticeAction(activity, contentsType, linkType, link);
	}

	/**
	 * Text-dialog variant; TEXT has no own branch in handleNoticeAction, so it opens the default
	 * notice page.
	 */
	private void openTextNotice(String noticeKey, Activity activity, String linkType, String link, MaterialDialog dialog, DialogAction which) {
		NoticeEnum contentsType = NoticeEnum.TEXT;

		SharedPrefs.put(noticeKey, true);

		handleNoticeAction(activity, contentsType, linkType, link);
	}

	/**
	 * linkType 관련 처리를합니다.
	 *
	 * @param activity
	 * @param contentsType
	 * @param linkType
	 * @param link
	 */
	private void handleNoticeAction(Activity activity, NoticeEnum contentsType, String linkType, String link) {
		// Builds a one-element action list; for example, link type "A" and a link L give
		// [{"action":"A","url":L}], which the web view receives as its link action string.
		JSONArray linkJsonArray = new JSONArray();

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", linkType);
			jsonObject.put("url", link);

			linkJsonArray.put(jsonObject);
		} catch (JSONException e) { /* Nothing To Do */ }

		// The user id and the app name as page title are handed to every web page opened here.
		String userId = UserDataManager.getInstance().getUserModel().getUserId();
		String title = activity.getString(R.string.app_name);

		String linkActionString = linkJsonArray.toString();
		if (linkActionString == null || linkActionString.isEmpty()) {
			return;
		}

		String adType = "";
		// adType comes from the link's query string, so a link ending in ?adType=x gives "x";
		// UrlQuerySanitizer returns null when the parameter is absent.
		UrlQuerySanitizer us = new UrlQuerySanitizer(link);
		adType = us.getValue("adType");

		// Only OPEN_SUBS_WEBVIEW and WEBVIEW_POPUP_NO_CLOSE have their own branches. IMAGE, TEXT
		// and WEBVIEW_POPUP reach the default notice page, which gets the link only inside
		// linkActionString.
		switch (contentsType) {
			case OPEN_SUBS_WEBVIEW: {
				// The link and the action list are not used here; the premium screen opens on its
				// own.
				activity.startActivity(new Intent(activity, PremiumActivity.class));
				break;
			}
			case WEBVIEW_POPUP_NO_CLOSE: {  // 팝업, 닫기없음
				WebViewLauncher.newPageWithoutClose(activity, userId, title, link, adType, linkActionString);
				break;
			}
			default: {
				/* LinkAction 의 경우, 별도의 Method 로 예외 처리를 안하니까,, Default로 처리함 */
				WebViewLauncher.notice(activity, userId, title, adType, linkActionString);
			}
		}
	}

	/**
	 * 이미지 공지 다이얼로그
	 *
	 * @param activity
	 * @param imageUrl
	 * @param noticeButtonType
	 * @param linkType
	 * @param link
	 * @param noticeKey
	 */
	private void showImageDialog(Activity activity, String imageUrl, NoticeButtonType noticeButtonType, String linkType, String link, String noticeKey) {
		// The dialog is not cancelable, so the user has to press a button, and the close button is
		// always present.
		MaterialDialog.Builder builder = new DialogBuilder(activity).customView(R.layout.view_notice_imageview, false)
				.cancelable(false)
				.positiveText(R.string.close);

		if (noticeButtonType == NoticeButtonType.CLOSE_DETAIL) {
			builder.negativeText(R.string.more_detail);
		}

		// Close only marks the notice seen; more-detail marks it seen and then opens the link
		// through openImageNotice.
		MaterialDialog dialog = builder.onPositive((dialog1, which) -> SharedPrefs.put(noticeKey, true))
				.onNegative((dialog12, which) -> openImageNotice(noticeKey, activity, linkType, link, dialog12, which))
				.show();
		// For IMAGE notices the contents field carries the image URL, which is loaded into the
		// custom view after the dialog is shown.
		View dialogView = dialog.getCustomView();
		if (dialogView != null) {
			ImageLoader.loadImage(activity, (ImageView) dialogView.findViewById(R.id.view_notice_imageview), imageUrl, CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);
		}
	}

	/**
	 * Marks the notice seen, then posts a move-to-career event that carries the link.
	 */
	private void moveToMyCareer(String link, String noticeKey) {
		SharedPrefs.put(noticeKey, true);

		EventBus.getDefault()
				.post(EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_MYCAREER, link));
	}

	/**
	 * Popup Link Process.
	 *
	 * @param noticeModel
	 */
	private void processNotice(Activity activity, NoticeModel noticeModel, boolean isTest) {
		// The enabled value is a string, and Boolean.parseBoolean is true only for "true" in any
		// letter case, so null or any other text skips the notice.
		if (!Boolean.parseBoolean(noticeModel.getEnabled())) {
			return;
		}

		// Stays empty in test mode, where the seen check is skipped and the notice shows every
		// time.
		String noticeKey = "";

		if (!isTest) {
			// For example, notice id 42 gives the key "Notice_42".
			noticeKey = KEY_NOTICE_PREFIX + noticeModel.getNoticeId();
			/* 해당 공지를 봤는지 체크 */
			if (SharedPrefs.get(noticeKey, false)) {
				return;
			}
		}

		String buttonTypeString = noticeModel.getButtonType();

		/* 버튼 타입 분류 */
		NoticeButtonType noticeButtonType;
		// Any value other than exactly "CLOSE_DETAIL", including "CLOSE" or an unknown name,
		// yields CLOSE.
		if (buttonTypeString.equals(NoticeButtonType.CLOSE_DETAIL.name())) {
			noticeButtonType = NoticeButtonType.CLOSE_DETAIL;
		} else {
			noticeButtonType = NoticeButtonType.CLOSE;
		}

		String linkType = noticeModel.getLinkType();
		String link = noticeModel.getLink();

		/* 링크가 정상적인게 없으면 버튼을 Close 로 강제로 바꾼다. */
		if (!(linkType != null && (!linkType.isEmpty())
				&& (link != null && (!link.isEmpty())))) {
			// A more-detail button needs both a non-empty link type and a non-empty link; for
			// example, CLOSE_DETAIL with an empty link becomes CLOSE.
			noticeButtonType = NoticeButtonType.CLOSE;
		}

		/* ContentsType 분류 */
		String contents = noticeModel.getContents();
		String contentsType = noticeModel.getContentsType();

		// Matching is on exact, case-sensitive strings; any unlisted value, such as "TEXT", falls
		// to the text dialog with contents as its body.
		switch (contentsType) {

			case "IMAGE": { // 이미지형 팝업
				showImageDialog(activity, contents, noticeButtonType, linkType, link, noticeKey);
				break;
			}
			case "OPEN_SUBS_WEBVIEW": { // 상품구매팝업
				showOpenSubsDialog(activity, contents, noticeButtonType, linkType, link, noticeKey);
				break;
			}
			case "POPUP_WEBVIEW": { // 팝업웹뷰
				// For this type, contents is used as the web view's title, not its body.
				showPopupWebView(activity, contents, link, noticeKey);
				break;
			}
			case "TALK_TAB": { // 톡탭이동
				moveToCommunity(link, noticeKey);
				break;
			}
			case "TALK_MODAL": { // 톡팝업
				openTalk(activity, link, noticeKey);
				break;
			}
			case "MYCAREER_TAB": { // 경력탭이동
				moveToMyCareer(link, noticeKey);
				break;
			}
			case "WEBVIEW_POPUP": { // 팝업, 닫기있음
				// WEBVIEW_POPUP reaches the default branch of handleNoticeAction, while the
				// NO_CLOSE type below gets its own launcher.
				openNotice(activity, NoticeEnum.WEBVIEW_POPUP, linkType, link, noticeKey);
				break;
			}
			case "WEBVIEW_POPUP_NO_CLOSE": { // 팝업, 닫기없음
				openNotice(activity, NoticeEnum.WEBVIEW_POPUP_NO_CLOSE, linkType, link, noticeKey);
				break;
			}
			default:
				showTextDialog(activity, contents, noticeButtonType, linkType, link, noticeKey);
		}
	}

	/* 팝업 웹뷰 */
	private void showPopupWebView(Activity activity, String title, String link, String noticeKey) {
		// The notice is marked seen as soon as the popup opens, without waiting for the user.
		SharedPrefs.put(noticeKey, true);

		PopupWebViewDialogActivity.show(activity, title, link);
	}

	/* 상품구매팝업 */
	private void showOpenSubsDialog(Activity activity, String contents, NoticeButtonType noticeButtonType, String linkType, String link, String noticeKey) {
		// Same layout as the text dialog, but more-detail leads to the premium screen through
		// openSubsNotice.
		MaterialDialog.Builder builder = new DialogBuilder(activity)
				.title(R.string.notice)
				.content(contents)
				.positiveText(R.string.close)
				.onPositive((dialog, which) -> SharedPrefs.put(noticeKey, true));

		if (noticeButtonType == NoticeButtonType.CLOSE_DETAIL) {
			builder.negativeText(R.string.more_detail)
					.onNegative((dialog, which) -> openSubsNotice(noticeKey, activity, linkType, link, dialog, which));
		}

		builder.show();
	}

	private void moveToCommunity(String link, String noticeKey) {
		SharedPrefs.put(noticeKey, true);

		// The notice is already marked seen before this check, so with the legacy community type
		// it is used up without any move.
		if (CommunityConfig.getCommunityType() == CommunityTypeEnum.LEGACY) {
			return;
		}

		// The link is stored in SharedPrefs for the community screen to read; the event itself
		// carries no payload.
		SharedPrefs.put("PREFERENCE_REDIRECT_URL_BY_NOTICE", link);
		EventBus.getDefault()
				.post(EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_COMMUNITY, null));
	}

	private void openTalk(Activity activity, String link, String noticeKey) {
		SharedPrefs.put(noticeKey, true);

		// As in moveToCommunity, the legacy community type ends here after the notice has been
		// marked seen.
		if (CommunityConfig.getCommunityType() == CommunityTypeEnum.LEGACY) {
			return;
		}

		String adType = "";
		UrlQuerySanitizer us = new UrlQuerySanitizer(link);
		adType = us.getValue("adType");

		String userId = UserDataManager.getInstance().getUserModel().getUserId();
		String title = activity.getString(R.string.community);

		// The last argument is an empty string, so no link action list is passed here, unlike in
		// handleNoticeAction.
		WebViewLauncher.talk(activity, userId, title, link, adType, "");
	}

	/* 텍스트 형 공지 */
	private void showTextDialog(Activity activity, String contents, NoticeButtonType noticeButtonType, String linkType, String link, String noticeKey) {
		// Plain text notice; more-detail is added only for CLOSE_DETAIL and goes through
		// openTextNotice.
		MaterialDialog.Builder builder = new DialogBuilder(activity)
				.title(R.string.notice)
				.content(contents)
				.positiveText(R.string.close)
				.onPositive((dialog, which) -> SharedPrefs.put(noticeKey, true));

		if (noticeButtonType == NoticeButtonType.CLOSE_DETAIL) {
			builder.negativeText(R.string.more_detail)
					.onNegative((dialog, which) -> openTextNotice(noticeKey, activity, linkType, link, dialog, which));
		}

		builder.show();
	}

	/**
	 * Used for web-popup types that show no dialog: the notice is marked seen and opened right
	 * away.
	 */
	private void openNotice(Activity activity, NoticeEnum contentsType, String linkType, String link, String noticeKey) {
		SharedPrefs.put(noticeKey, true);
		handleNoticeAction(activity, contentsType, linkType, link);
	}


	/**
	 * 공지가 존재하나?
	 *
	 * @return
	 */
	public boolean existNotice() {
		return (noticeModels != null && !noticeModels.isEmpty());
	}

	/* 수동으로 공지를 감춰버린다. */
	public void hideNotice() {
		SharedPrefs.put(PREFERENCE_HIDE_NOTICE, true);
	}

	/**
	 * 리스트 셋팅
	 *
	 * @param noticeModelArray
	 */
	public void setNoticeModelList(List<NoticeModel> noticeModelArray) {
		// The list is created once and later calls replace its contents. The elements are copied
		// in, so later changes to the caller's list do not reach this one.
		if (noticeModels == null) {
			noticeModels = new ArrayList<>();
		}

		noticeModels.clear();
		noticeModels.addAll(noticeModelArray);
	}

	public void showNotice(Activity activity) {
		// Notices are skipped only when this is a debug build and the hide flag is set; in release
		// builds hideNotice has no effect here.
		if (!(DebugMenu.isDebugVersion() && SharedPrefs.get(PREFERENCE_HIDE_NOTICE, false))) { // 정상 노출 상태 혹은 디버그버전이 아닌 상태
			// While PushMessageManager reports a pending move to community, no notice is shown.
			if (!PushMessageManager.getInstance().isExistMoveToCommunity()) { // move to community 실행이 보류된 상태가 아님을 의미함
				if (noticeModels != null && !noticeModels.isEmpty()) {
					// Each enabled, unseen notice is processed in list order, so one call can open
					// several dialogs or screens.
					for (NoticeModel noticeModel : noticeModels) {
						processNotice(activity, noticeModel, false);
					}
				}
			}
		}
	}

	/**
	 * Test mode skips the seen check and leaves the notice key empty, so the same notice can be
	 * shown again and again.
	 */
	public void showTestNotice(Activity activity, NoticeModel noticeModel) {
		processNotice(activity, noticeModel, true);
	}

	/**
	 * Processes every stored notice in test mode. It ignores the seen flags, the hide flag and the
	 * pending community move that showNotice checks; disabled notices are still dropped.
	 */
	public void showUnderMaintenanceNotice(Activity activity) {
		if (noticeModels != null) {
			for (NoticeModel noticeModel : noticeModels) {
				processNotice(activity, noticeModel, true);
			}
		}
	}
}
