/*
 * Obtains the Firebase messaging token, keeps it in SharedPrefs and registers it with the server.
 * It also acts on push data stored under INTENT_EXTRA_SERIALIZED_PUSH_DATA. start() runs the token
 * path in the background: a stored token is reused; otherwise Firebase is asked, an empty answer
 * deletes the token and asks again, and a real one is saved. Every save attempts a server
 * registration. checkPushData() consumes the push data, while isExistMoveToCommunity() only peeks
 * at it.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.Context;

import bolts.Task;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import app.util.CommunityConfig;
import app.util.DeviceInfo;
import kr.dralaria.api.enums.CommunityTypeEnum;
import kr.dralaria.api.lists.PushApi;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.PlayServicesHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Push Message를 Handling 해주는 Class
 */
public class PushMessageManager {
	/**
	 * ACTION, FIELD_URL, FIELD_SUBJECT and the ACTION_ values are the keys and values matched in
	 * the stored push JSON.
	 */
	public static final String PAYLOAD = "myduty";
	public static final String ACTION = "action";
	public static final String FIELD_URL = "url";
	public static final String FIELD_SUBJECT = "subject";
	public static final String FIELD_TEXT = "text";
	public static final String FIELD_TITLE = "title";
	public static final String ACTION_TALK_MODAL = "TALK_MODAL";
	public static final String ACTION_COMMUNITY = "COMMUNITY";
	public static final String ACTION_DEVICE_LOGOUT = "DEVICE_LOGOUT";

	public static final String PREFERENCE_TOKEN = "PREFERENCE_TOKEN";

	private static PushMessageManager INSTANCE;

	public static PushMessageManager getInstance() {
		if (INSTANCE == null)
			ManagerInitializer.onNotInitialized(PushMessageManager.class);
		return INSTANCE;
	}

	static void initialize(Context context) {
		INSTANCE = new PushMessageManager(context);
	}

	private final Context context;

	public PushMessageManager(Context context) {
		this.context = context;
	}

	/**
	 * Deletes the Firebase token, printing any failure, then runs loadOrFetchToken() again, which
	 * asks Firebase for a fresh token.
	 */
	private void clearToken() {
		DebugLog.log("PushMessageManager | clearToken");
		try {
			FirebaseMessaging.getInstance().deleteToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadOrFetchToken();
	}

	private void handleToken(String token) {
		if (token == null || token.isEmpty()) {
			clearToken();
		} else {
			saveToken(token);
		}
	}

	/**
	 * A stored token wins and is re-sent through saveToken(). Firebase is asked only when none is
	 * stored, and its answer arrives asynchronously in handleToken().
	 */
	private void loadOrFetchToken() {
		String token = SharedPrefs.get(PREFERENCE_TOKEN, "");
		if (!token.isEmpty()) {
			saveToken(token);
			return;
		}
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::handleToken);
	}

	/**
	 * Runs as a bolts background task. Exceptions are printed and swallowed, and the result is
	 * always null.
	 */
	private void fetchTokenInBackground() {
		Task.callInBackground(new Callable<Object>() {
			@Override
			public Object call() {
				try {
					loadOrFetchToken();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
		});
	}

	public void checkPushData(Activity activity) {
		String serializedData = "";
		// The data is cleared right after reading and before parsing, so each stored push is acted
		// on at most once, even when its JSON is invalid.
		serializedData = SharedPrefs.get("INTENT_EXTRA_SERIALIZED_PUSH_DATA", serializedData);
		SharedPrefs.put("INTENT_EXTRA_SERIALIZED_PUSH_DATA", "");

		if (serializedData.isEmpty()) {
			return;
		}

		String url;
		String subject;
		String title;
		JSONArray array;

		// Needs a non-null user model, which is read before parsing.
		String userId = UserDataManager.getInstance().getUserModel().getUserId();
		subject = activity.getString(R.string.community);

		try {
			array = new JSONArray(serializedData);
			// Only the first array element is used. A missing action, an unknown action or any
			// parse error does nothing.
			JSONObject pushData = array.getJSONObject(0);

			if (pushData.isNull(ACTION)) {
				return;
			}

			String action = pushData.getString(ACTION);
			switch (action) {
				case ACTION_TALK_MODAL:
					// Talk pushes are ignored for the LEGACY community type. Otherwise url
					// defaults to "" and subject to the community string resource.
					if (CommunityConfig.getCommunityType() == CommunityTypeEnum.LEGACY) {
						return;
					}

					url = "";
					if (!pushData.isNull(FIELD_URL)) {
						url = pushData.getString(FIELD_URL);
					}

					if (!pushData.isNull(FIELD_SUBJECT)) {
						subject = pushData.getString(FIELD_SUBJECT);
					}

					title = "";

					WebViewLauncher.talk(activity, userId, subject, url, title, serializedData);
					break;
				case ACTION_COMMUNITY:
					WebViewLauncher.groupArticle(activity, userId, serializedData);
					break;
				case ACTION_DEVICE_LOGOUT:
					EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_LOGOUT_FROM_PUSH, null));
					break;
			}
		} catch (Exception ignored) {

		}
	}

	/**
	 * 기기의 Token 값이 Server의 Token 값과 다르면 Server에 Token을 업데이트 한다.
	 */
	public void checkPushTokenOnServer(String token) {
		DebugLog.log(PushMessageManager.this);

		// Local "abc" against server null compares "abc" with "", which differ, so registration
		// runs in the background. With no local token, nothing is sent.
		String localToken = loadToken();
		String serverToken = token;

		if (localToken.isEmpty()) {
			return;
		}

		if (serverToken == null) {
			serverToken = "";
		}

		DebugLog.log("[PushMessageManager | LT  : " + localToken + "]");
		DebugLog.log("[PushMessageManager | ST : " + serverToken + "]");

		if (localToken.equals(serverToken)) {
			return;
		}

		Task.callInBackground(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				registerPushTokenOnServer();
				return null;
			}
		});
	}

	/**
	 * Reads the same stored data as checkPushData() without clearing it. It returns true only for
	 * the COMMUNITY or TALK_MODAL actions.
	 */
	public boolean isExistMoveToCommunity() {
		String serializedData = "";
		serializedData = SharedPrefs.get("INTENT_EXTRA_SERIALIZED_PUSH_DATA", serializedData);

		if (serializedData.isEmpty()) {
			return false;
		}

		JSONArray array;
		try {
			array = new JSONArray(serializedData);
			JSONObject pushData = array.getJSONObject(0);

			if (pushData.isNull(ACTION)) {
				return false;
			}

			String action = pushData.getString(ACTION);

			return action.equals(ACTION_COMMUNITY) || action.equals(ACTION_TALK_MODAL);
		} catch (Exception ignored) {
		}

		return false;
	}

	public String loadToken() {
		return SharedPrefs.get(PREFERENCE_TOKEN, "");
	}

	/**
	 * 기기의 Token 값을 Server에 업데이트한다.
	 */
	public void registerPushTokenOnServer() {
		// Each guard returns silently, so saveToken() without a logged-in user stores the token
		// without sending it. A later checkPushTokenOnServer() call can send it.
		if (!UserDataManager.getInstance().isLogin()) {
			return;
		}

		if (DeviceInfo.getDeviceId().isEmpty()) {
			return;
		}

		String pushToken = PushMessageManager.getInstance().loadToken();
		if (pushToken.isEmpty()) {
			return;
		}

		ApiCallback<String> apiCallback = new ApiCallback<String>() {
			@Override
			public void onDeliverResponse(String response) {
				DebugLog.log("PushMessageManager | registerPushTokenOnServer | Updated!");
			}
		};

		PushApi.updatePushToken(UserDataManager.getInstance().getUserModel().getUserId(), pushToken, "false", apiCallback);
	}

	public void saveToken(String token) {
		DebugLog.log("PushMessageManager | saveToken | token : " + token);
		SharedPrefs.put(PREFERENCE_TOKEN, token);

		registerPushTokenOnServer();
	}

	public void start(final Context context) {
		// Without usable Play Services no token is fetched. Instead, a toast is posted one second
		// later on CommonManager's Handler, using the context from initialize() rather than the
		// argument.
		if (PlayServicesHelper.canUsePlayServices(context)) {
			fetchTokenInBackground();
		} else {
			// 경고 문구 출력
			CommonManager.getInstance().getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showToast(PushMessageManager.this.context, PushMessageManager.this.context.getString(R.string.google_services_error_not_use), 4500);
				}
			}, 1_000);
		}
	}
}
