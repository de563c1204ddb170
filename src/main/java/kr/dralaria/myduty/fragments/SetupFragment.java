/*
 * Runs the settings tab. It inflates a screen of setting rows and sends each row tap to a settings
 * activity, a web page or an in-place toggle. It also repaints the icons, colours and texts from
 * the current theme model. Once the view is built, the host activity is cast to TabbarActivity,
 * and most methods depend on that reference and on the view fields filled by bindViews, so
 * onCreateView must run before onAppear or any click. On each appearance, onAppear refreshes the
 * toolbar, profile block, store row, theme colours, fingerprint lock row and banner ad, and
 * fetches the user record from the server at most once a day. onDisappear pauses the banner ad
 * that onAppear resumed.
 */
package kr.dralaria.myduty.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.theme.image.SetupImage;
import app.theme.image.ThemeImage;

import co.infinum.goldfinger.Goldfinger;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.api.enums.WebActionEnum;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.models.ProfileImageThumbnailModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.SetupHamsterActivity;
import kr.dralaria.myduty.activities.SetupHappyDayActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.LanguageHelper;
import kr.dralaria.myduty.helpers.ThemeUpdateHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.CircleImageView;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.misc.ImageViewLoader;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Serves as the single click listener for every row registered in bindViews; onClick tells the
 * rows apart by view id.
 */
public class SetupFragment extends BaseFragment implements View.OnClickListener {
	// common ui
	private View rootLayout;

	// profile ui
	private CircleImageView profileImageView;
	private ImageView premiumBadgeImageView;
	private ImageView loginTypeImageView;
	private TextView nameTextView;
	private TextView emailTextView;
	private TextView userNumberTextView;
	private View profileBottomLine;
	/**
	 * SharedPrefs key whose stored value is the epoch-millisecond time after which loadUserData
	 * may fetch again, not the time of the last fetch; the default read of 0 means no fetch has
	 * been scheduled yet.
	 */
	private final String latestUserInfoKey = "PREFERENCE_LATEST_USER_INFO";

	// list ui
	private ImageView dutyImageView; // duty
	private ImageView happyDayImageView; // happyday
	private ImageView alarmImageView; // alarm
	private ImageView screenImageView; // screen
	private ImageView calendarImageView; // calendar
	private ImageView hamsterImageView; // hamster
	private ImageView csImageView; // cs
	private ImageView premiumImageView; // premium
	private TextView dutyTitleTextView; // duty title
	private TextView happyDayTitleTextView; // happyday title
	private TextView alarmTitleTextView; // alarm title
	private TextView screenTitleTextView; // screen title
	private TextView calendarTitleTextView; // calendar title
	private TextView hamsterTitleTextView; // hamster title
	private TextView csTitleTextView; // cs title
	private TextView premiumTitleTextView; // premium title
	private TextView storeTitleTextView; // store title

	// theme
	private ImageView themeImageView;
	private TextView themeTitleTextView;
	/**
	 * Marker on the theme row; onAppear hides it once ThemeUpdateHelper reports it checked, and
	 * the theme row click sets that flag.
	 */
	private View themeUpdateView;

	/**
	 * Host activity, set by bindActivity in onCreateView; supplies the user model, the user data
	 * manager and the toolbar, and is the context for every activity this screen starts.
	 */
	private TabbarActivity tabbarActivity;
	/**
	 * loadAd passes the three ad views together to AdManager.inflate; drawThemeColor recolours
	 * only adRootLayout.
	 */
	private ViewGroup adRootLayout; // banner ad root
	private ViewGroup adViewLayout; // banner view layout
	private ImageView adImageView; // banner imageview

	// add store
	private ViewGroup storeLayout;
	private ImageView storeImageView;

	// lock
	private View lockLayout;
	/**
	 * Its icon is set up to three times per appearance: tinted by drawThemeColor, replaced by
	 * applyThemeImages for intro themes, and then set to the real lock or unlock state by
	 * setLockEnabled when the lock row is shown.
	 */
	private ImageView lockImageView;
	private TextView lockTitleTextView;

	/**
	 * Draw by theme
	 */
	private void drawThemeColor() {
		// Colours and icons are read again from getThemeModel on every call, so calling this after
		// a theme switch repaints the whole screen.
		final ThemeModel themeModel = getThemeModel();

		// Theme values
		final int backgroundColor = themeModel.getThemeBackground();
		final int titleColor = themeModel.getViewSection().getViewListTitle();
		final int detailColor = themeModel.getViewSection().getViewListDetail();
		final int fontColor = themeModel.getViewSection().getViewFont();
		final int borderColor = themeModel.getViewSection().getViewListBorderBottom();

		// Common
		rootLayout.setBackgroundColor(backgroundColor);

		// Profile
		nameTextView.setTextColor(titleColor);
		emailTextView.setTextColor(detailColor);
		userNumberTextView.setTextColor(detailColor);
		profileBottomLine.setBackgroundColor(borderColor);

		// List
		dutyTitleTextView.setTextColor(fontColor);
		happyDayTitleTextView.setTextColor(fontColor);
		alarmTitleTextView.setTextColor(fontColor);
		screenTitleTextView.setTextColor(fontColor);
		calendarTitleTextView.setTextColor(fontColor);
		hamsterTitleTextView.setTextColor(fontColor);
		csTitleTextView.setTextColor(fontColor);
		premiumTitleTextView.setTextColor(fontColor);
		themeTitleTextView.setTextColor(fontColor);
		storeTitleTextView.setTextColor(fontColor);
		lockTitleTextView.setTextColor(fontColor);

		// Setup images
		final SetupImage setupImage = themeModel.getImageSection().getSetupImage();

		// The theme and premium icons get no tint colour, while the other rows are tinted with the
		// list title colour; the lock icon starts from a fixed raw resource and setLockEnabled
		// swaps it later.
		ImageViewLoader.setImage(themeImageView, setupImage.getTheme());
		ImageViewLoader.setImage(dutyImageView, setupImage.getDuty(), titleColor);
		ImageViewLoader.setImage(happyDayImageView, setupImage.getHappyday(), titleColor);
		ImageViewLoader.setImage(alarmImageView, setupImage.getAlarm(), titleColor);
		ImageViewLoader.setImage(screenImageView, setupImage.getScreen(), titleColor);
		ImageViewLoader.setImage(calendarImageView, setupImage.getCalendar(), titleColor);
		ImageViewLoader.setImage(hamsterImageView, setupImage.getHamster(), titleColor);
		ImageViewLoader.setImage(csImageView, setupImage.getCs(), titleColor);
		ImageViewLoader.setImage(storeImageView, setupImage.getStore(), titleColor);
		ImageViewLoader.setImage(premiumImageView, R.raw.setup_i_premium_c);
		ImageViewLoader.setImage(lockImageView, R.raw.setup_i_lock, titleColor);

		// ad
		final int ADBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
		// The banner area takes the calendar's add-duty background colour, not the screen
		// background.
		AdManager.getInstance().refreshAdLayout(adRootLayout, ADBackgroundColor);

		// applyThemeImages
		applyThemeImages();
	}

	/**
	 * Shows the lock or unlock icon for the given state and stores that state through
	 * AppLockHelper, so the first draw in setupFingerprintLock and every toggle in onClick both
	 * save the value they display. The parameter is the new enabled state, not a press event.
	 */
	private void setLockEnabled(boolean pressed) {
		final ThemeModel themeModel = getThemeModel();

		int resLockId;
		int resUnlockId;

		SetupImage setupImage = themeModel.getImageSection().getSetupImage();
		resLockId = setupImage.getLock();
		resUnlockId = setupImage.getUnlock();

		// A theme with a non-zero intro image brings its own lock and unlock pair, which replaces
		// the setup image pair; when getThemeIntro() returns 0, the getLock and getUnlock values
		// are kept.
		ThemeImage themeImage = themeModel.getImageSection().getThemeImage();
		if (themeImage.getThemeIntro() != 0) {
			resLockId = themeImage.getSetupLock();
			resUnlockId = themeImage.getSetupUnlock();
		}

		final int titleColor = themeModel.getViewSection().getViewListTitle();

		if (pressed) {
			ImageViewLoader.setImage(lockImageView, resLockId, titleColor);
		} else {
			ImageViewLoader.setImage(lockImageView, resUnlockId, titleColor);
		}
		AppLockHelper.setEnabled(pressed);
	}

	/**
	 * When the theme's intro image id is non-zero, replaces every row icon with the theme's own
	 * resource through setImageResource, overwriting the tinted defaults that drawThemeColor just
	 * set; when the id is 0, nothing changes. The lock icon set here is always the locked variant,
	 * so setLockEnabled must run afterwards to show the real state, which onAppear ensures by
	 * calling setupFingerprintLock after drawThemeColor.
	 */
	private void applyThemeImages() {
		ThemeModel themeModel = getThemeModel();
		ThemeImage themeImage = themeModel.getImageSection().getThemeImage();
		if (themeImage.getThemeIntro() != 0) {
			themeImageView.setImageResource(themeImage.getSetupTheme());
			dutyImageView.setImageResource(themeImage.getSetupDuty());
			happyDayImageView.setImageResource(themeImage.getSetupHappyday());
			alarmImageView.setImageResource(themeImage.getSetupAlarm());
			screenImageView.setImageResource(themeImage.getSetupScreen());
			calendarImageView.setImageResource(themeImage.getSetupCalendar());
			hamsterImageView.setImageResource(themeImage.getSetupHamster());
			csImageView.setImageResource(themeImage.getSetupSupport());
			storeImageView.setImageResource(themeImage.getSetupStore());
			premiumImageView.setImageResource(themeImage.getSetupPremium());
			lockImageView.setImageResource(themeImage.getSetupLock());
		}
	}

	/**
	 * Looks up every view once after inflation and registers this fragment as click listener on
	 * twelve row layouts, matching the twelve cases in onClick. The casts assume the layout's view
	 * types, so changing an element's type in the layout throws ClassCastException here.
	 */
	private void bindViews(View view) {
		// common ui
		rootLayout = view.findViewById(R.id.root_layout);

		// profile ui
		view.findViewById(R.id.fragment_setup_profile_layout).setOnClickListener(this);
		profileImageView = (CircleImageView) view.findViewById(R.id.fragment_setup_profile_imageview);
		premiumBadgeImageView = (ImageView) view.findViewById(R.id.fragment_setup_profile_premium_imageview);
		loginTypeImageView = (ImageView) view.findViewById(R.id.fragment_setup_open_login_type_imageview);
		nameTextView = (TextView) view.findViewById(R.id.fragment_setup_name_textview);
		emailTextView = (TextView) view.findViewById(R.id.fragment_setup_email_textview);
		userNumberTextView = (TextView) view.findViewById(R.id.fragment_setup_user_number_textview);
		profileBottomLine = view.findViewById(R.id.fragment_setup_profile_bottom_line);

		// list ui
		view.findViewById(R.id.fragment_setup_duty_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_happyday_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_alarm_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_screen_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_calendar_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_hamster_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_cs_layout).setOnClickListener(this);
		view.findViewById(R.id.fragment_setup_premium_layout).setOnClickListener(this);
		// theme
		view.findViewById(R.id.fragment_setup_theme_layout).setOnClickListener(this);

		dutyImageView = (ImageView) view.findViewById(R.id.fragment_setup_duty_image);
		happyDayImageView = (ImageView) view.findViewById(R.id.fragment_setup_happyday_image);
		alarmImageView = (ImageView) view.findViewById(R.id.fragment_setup_alarm_image);
		screenImageView = (ImageView) view.findViewById(R.id.fragment_setup_screen_image);
		calendarImageView = (ImageView) view.findViewById(R.id.fragment_setup_calendar_image);
		hamsterImageView = (ImageView) view.findViewById(R.id.fragment_setup_hamster_image);
		csImageView = (ImageView) view.findViewById(R.id.fragment_setup_cs_image);
		premiumImageView = (ImageView) view.findViewById(R.id.fragment_setup_premium_image);
		dutyTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_duty_title);
		happyDayTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_happyday_title);
		alarmTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_alarm_title);
		screenTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_screen_title);
		calendarTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_calendar_title);
		hamsterTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_hamster_title);
		csTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_cs_title);
		premiumTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_premium_title);
		storeTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_store_title);
		themeImageView = (ImageView) view.findViewById(R.id.fragment_setup_theme_image);
		themeTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_theme_title);
		// theme update view
		themeUpdateView = view.findViewById(R.id.fragment_setup_theme_image_update_view);

		// ad
		adRootLayout = (ViewGroup) view.findViewById(R.id.view_ad_root_layout);
		adViewLayout = (ViewGroup) view.findViewById(R.id.view_ad_view_layout);
		adImageView = (ImageView) view.findViewById(R.id.view_ad_imageview);

		// add store
		storeLayout = (ViewGroup) view.findViewById(R.id.fragment_setup_store_layout);
		// onClick's store case reads getStoreUrl().store, and it depends on onAppear showing this
		// row only when a store URL is present.
		storeLayout.setOnClickListener(this);
		storeImageView = (ImageView) view.findViewById(R.id.fragment_setup_store_imageview);

		// lock
		lockLayout = view.findViewById(R.id.fragment_setup_lock_layout);
		// Only setupFingerprintLock makes the lock row visible; until then it keeps the visibility
		// given in the layout.
		lockLayout.setOnClickListener(this);
		lockImageView = (ImageView) view.findViewById(R.id.fragment_setup_lock_imageview);
		lockTitleTextView = (TextView) view.findViewById(R.id.fragment_setup_lock_title);
	}

	/**
	 * Callback handed to DebugMenu's theme view; the boolean is not read, and the screen is simply
	 * redrawn from the current theme model.
	 */
	private void onThemeChanged(boolean pressed) {
		// draw theme color
		drawThemeColor();
	}

	/**
	 * Callback handed to DebugMenu's language view. Strings come from the context returned by
	 * AndroidUtils.setLanguage, not from the fragment, so the new language shows at once without
	 * recreating the view.
	 */
	private void onLanguageChanged(boolean pressed) {
		// language change!
		final Context context = AndroidUtils.setLanguage(getActivity(), LanguageHelper.get());

		// toolbar title
		tabbarActivity.setToolbarTitle(TabbarEnum.SETUP);

		// user number
		userNumberTextView.setText(String.format("%s : %s", context.getString(R.string.user_number), tabbarActivity.getUserModel().getUserId()));

		// duty title
		dutyTitleTextView.setText(context.getString(R.string.duty));
		// happyday title
		happyDayTitleTextView.setText(context.getString(R.string.happyday));
		// alarm title
		alarmTitleTextView.setText(context.getString(R.string.alarm));
		// screen title
		screenTitleTextView.setText(context.getString(R.string.screen));
		// theme title
		themeTitleTextView.setText(context.getString(R.string.themes));
		// calendar title
		calendarTitleTextView.setText(context.getString(R.string.calendar));
		// hamster name
		hamsterTitleTextView.setText(context.getString(R.string.hamster));
		// support center title
		csTitleTextView.setText(context.getString(R.string.support_center));
		// request premium title
		premiumTitleTextView.setText(context.getString(R.string.premium));

		// app lock title
		lockTitleTextView.setText(context.getString(R.string.app_lock));
	}

	/**
	 * Throttles the server fetch with the time stored under latestUserInfoKey. Trace: stored 0
	 * sets next to now + 86400000 ms (24 hours), saves it, and fetches. Stored 1000 with now 500
	 * returns without fetching. Stored 1000 with now 2000 sets next to 2000 + 86400000 and
	 * fetches. The new time is saved before the request is sent, so a failed or null response
	 * still waits the full day.
	 */
	private void loadUserData() {
		// 사용자 정보는 하루 간격으로 서버에서 불러온다.
		long current = System.currentTimeMillis();
		long nextTime = SharedPrefs.get(latestUserInfoKey, 0L);
		if (nextTime == 0) {
			nextTime = current + 86400000L;
		} else if (current < nextTime) {
			return;
		} else {
			nextTime = current + 86400000L;
		}
		SharedPrefs.put(latestUserInfoKey, nextTime);
		DebugLog.log("SetupFragment | loadUserData | Next | " + DateTimeUtils.getFormat3339(nextTime));
		// The response handler touches views and saves user data; this callback returns true from
		// isMustCallbackUi and false from isUseNetworkErrorDialog for this background refresh.
		ApiCallback<UserModel> callback = new ApiCallback<UserModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(UserModel userModel) {
				// A null response leaves the cached model, the saved data and the views untouched.
				if (userModel == null) {
					return;
				}
				// 사용자 프로필 정보 업데이트(서버로 부터)
				UserModel currentUserModel = tabbarActivity.getUserModel();
				// Only the name and the two profile image fields are copied from the server model;
				// every other cached field keeps its value.
				currentUserModel.setName(userModel.getName());
				currentUserModel.setProfileImage(userModel.getProfileImage());
				currentUserModel.setProfileImageThumbnail(userModel.getProfileImageThumbnail());

				// 이메일 설정
				String from = currentUserModel.getFrom();
				// The email is copied only for email sign-up accounts, and a null from value skips
				// it.
				if (from != null && from.equals(UserFromTypeEnum.Email.getKey())) {
					currentUserModel.setEmail(userModel.getEmail());
					if (SetupFragment.this.emailTextView != null) {
						SetupFragment.this.emailTextView.setVisibility(View.VISIBLE);
						SetupFragment.this.emailTextView.setText(currentUserModel.getEmail());
					}
				}

				// 사용자 정보 업데이트..
				tabbarActivity.getUserDataManager().save();

				// 프로필 새로고침
				updateProfileView();
			}
		};
		// Requests the record for the cached user id; the callback merges the result into the same
		// TabbarActivity model object it reads here.
		UserFetcher.request(tabbarActivity.getUserModel().getUserId(), callback);
	}

	/**
	 * 사용자 이메일이 등록되지 않았을 경우 이메일 등록 페이지로 이동
	 */
	private void goToRegisterEmail() {
		// Shows a toast, then opens email registration with fromSetup set; the noname user id is
		// added only when the cached model reports isNoname, which the profile-row caller has
		// already checked.
		ToastUtils.showToast(tabbarActivity, getString(R.string.setup_account_message_go_to_register_email));

		// 사용자 이메일 등록 페이지로 이동
		Intent intent = new Intent(tabbarActivity, RegisterEmailActivity.class);
		intent.putExtra("fromSetup", true);

		// 등록되지 않은 사용자 아이디 설정
		UserModel userModel = UserDataManager.getInstance().getUserModel();
		if (userModel.isNoname()) {
			intent.putExtra("nonameUserId", userModel.getUserId());
		}

		startActivity(intent);
	}

	/**
	 * 광고 영역 설정
	 */
	private void loadAd() {
		// 광고 설정
		AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {
			@Override
			public void onInflated(View imageLayout, AdTypeEnum adType) {
				DebugLog.log("SetupFragment | setAd | SUCC");
			}

			@Override
			public void onInflateFailed(View view, AdTypeEnum adType) {
				DebugLog.log("SetupFragment | setAd | FAIL");
			}
		};
		// Passes the three ad views to AdManager for the settings screen; both callback outcomes
		// only write a log line, so this fragment changes no view on success or failure.
		AdManager.getInstance().inflate(tabbarActivity, AdScreenEnum.SETTINGS, adRootLayout, adViewLayout, adImageView, inflateCallback);
	}

	/**
	 * Shows the app lock row only when the Goldfinger library reports fingerprint hardware and at
	 * least one enrolled fingerprint. Otherwise the row keeps its layout visibility and the lock
	 * state is neither drawn nor written. When the row is shown, the stored AppLockHelper state is
	 * drawn and written back unchanged through setLockEnabled.
	 */
	private void setupFingerprintLock() {
		Goldfinger.Builder builder = new Goldfinger.Builder(tabbarActivity);
		Goldfinger goldfinger = builder.build();

		boolean hasHardware = goldfinger.hasFingerprintHardware();
		boolean hasFingerRegistered = goldfinger.hasEnrolledFingerprint();

		if (hasHardware && hasFingerRegistered) {
			lockLayout.setVisibility(View.VISIBLE);
			setLockEnabled(AppLockHelper.hasEnabled());
		}
	}

	/**
	 * Must run before any method that uses tabbarActivity; the cast throws ClassCastException if
	 * another activity hosts the fragment.
	 */
	private void bindActivity() {
		tabbarActivity = (TabbarActivity) getActivity();
	}

	/**
	 * Wires the four debug option text views on every appearance; it uses getView, so it needs the
	 * view already returned by onCreateView.
	 */
	private void setupDebugOptions() {
		// debug : change theme
		DebugMenu.setThemeView(getActivity(), (TextView) getView().findViewById(R.id.debug_option_change_theme), this::onThemeChanged);
		// debug : change language
		DebugMenu.setLanguageView(getActivity().getApplicationContext(), (TextView) getView().findViewById(R.id.debug_option_change_language), this::onLanguageChanged);
		// debug : secret sunshine
		DebugMenu.intoTheSecretSunshine(getActivity(), (TextView) getView().findViewById(R.id.debug_option_secret));
		// debug : lab
		DebugMenu.intoTheLab(getActivity(), (TextView) getView().findViewById(R.id.debug_option_lab));
	}

	/**
	 * Update profile views
	 */
	private void updateProfileView() {
		// Builds the profile block from UserDataManager's cached model; it runs on every
		// appearance and again after loadUserData merges server data.
		final UserDataManager userDataManager = UserDataManager.getInstance();
		final UserModel userModel = userDataManager.getUserModel();

		// Update profile image
		String imageUrl = null;
		final ProfileImageThumbnailModel profileImageThumbnail = userModel.getProfileImageThumbnail();
		if (profileImageThumbnail != null) {
			imageUrl = profileImageThumbnail.url;
		}
		// registTime is passed along with the URL; no photo (none yet, or deleted: url "") shows
		// the default avatar, as the profile screen does.
		if (imageUrl != null && !imageUrl.isEmpty()) {
			// profileImageThumbnail cannot be null here, because imageUrl is non-null only when it
			// was read from that object.
			ImageLoader.loadImage(this, profileImageView, imageUrl, profileImageThumbnail.registTime);
		} else {
			profileImageView.setImageResource(R.drawable.default_avatar);
		}

		// Update profile text
		nameTextView.setText(tabbarActivity.getUserModel().getName());

		// Update from type badge
		final String from = userModel.getFrom();
		// Only the views for the matching sign-in type are made visible, and none are hidden here,
		// so views shown on an earlier appearance stay shown. A null from value shows neither an
		// email nor a badge.
		if (from != null) {
			if (from.equals(UserFromTypeEnum.Email.getKey())) {
				// Email
				emailTextView.setVisibility(View.VISIBLE);
				emailTextView.setText(userModel.getEmail());
			} else if (from.equals(UserFromTypeEnum.Kakao.getKey())) {
				// Kakao login
				loginTypeImageView.setVisibility(View.VISIBLE);
				loginTypeImageView.setImageResource(R.drawable.badge_kakao);
			} else if (from.equals(UserFromTypeEnum.Facebook.getKey())) {
				// Facebook login
				final String email = userModel.getEmail();
				// For this sign-in type the email is optional; a null or empty value leaves the
				// email view as it was.
				if (email != null && !email.isEmpty()) {
					emailTextView.setVisibility(View.VISIBLE);
					emailTextView.setText(email);
				}
				loginTypeImageView.setVisibility(View.VISIBLE);
				loginTypeImageView.setImageResource(R.drawable.badge_facebook);
			}
		}

		// Premium
		if (tabbarActivity.getUserDataManager().isActiveSubscription()) {
			premiumBadgeImageView.setImageResource(R.drawable.premium_badge);
			premiumBadgeImageView.setVisibility(View.VISIBLE);
			profileImageView.setBorderWidth((int) getResources().getDimension(R.dimen.padding_5));
		} else {
			profileImageView.setBorderWidth(0);
		}

		// Update user number
		userNumberTextView.setText(String.format("%s : %s", getString(R.string.user_number), userModel.getUserId()));
	}

	/**
	 * Called each time the settings tab is shown, and the order of steps matters.
	 * updateProfileView draws cached data at once, and loadUserData may redraw it later when a
	 * response arrives. drawThemeColor and applyThemeImages set the lock icon before
	 * setupFingerprintLock replaces it with the real state. loadAd runs before resumeAd.
	 */
	@Override
	public void onAppear() {
		super.onAppear();

		// toolbar
		tabbarActivity.setToolbarTitle(TabbarEnum.SETUP);

		// analytics manager
		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SETTINGS);

		// 하루 간격으로 사용자 계정정보를 서버에서 갱신한다.
		loadUserData();

		// Update profile views
		updateProfileView();

		// Update visibility
		storeLayout.setVisibility(View.INVISIBLE);
		// The row is hidden first and shown only when a store URL exists, so a URL that disappears
		// between appearances hides the row again.
		if (UserDataManager.getInstance().getStoreUrl() != null) {
			storeLayout.setVisibility(View.VISIBLE);
		}

		// clear theme command
		if (ThemeUpdateHelper.isChecked()) {
			themeUpdateView.setVisibility(View.GONE);
		}

		// debug
		setupDebugOptions();

		// theme
		drawThemeColor();

		// check lock item
		setupFingerprintLock();

		// banner ad
		loadAd();
		AdManager.getInstance().resumeAd();
	}

	/**
	 * Each case starts an activity with tabbarActivity as context, opens a web page, or toggles
	 * the lock; an id with no case does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Noname users go to email registration instead of the profile screen, and only the
			// profile path logs an analytics event.
			case R.id.fragment_setup_profile_layout:
				// 이메일이 등록되지 않은 사용자일 경우...
				if (UserDataManager.getInstance().getUserModel().isNoname()) {
					// 사용자 이메일 등록 페이지로 이동
					goToRegisterEmail();
				} else {
					// analytics
					AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.USER_PROFILE);
					startActivity(new Intent(tabbarActivity, SetupProfileActivity.class));
				}
				break;
			case R.id.fragment_setup_duty_layout:
				startActivity(new Intent(tabbarActivity, SetupDutyActivity.class));
				break;
			case R.id.fragment_setup_happyday_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.VACATION_SETTINGS);
				startActivity(new Intent(tabbarActivity, SetupHappyDayActivity.class));
				break;
			case R.id.fragment_setup_alarm_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ALARM_SETTINGS);
				startActivity(new Intent(tabbarActivity, SetupAlarmActivity.class));
				break;
			// Marking the theme update as checked here is what lets onAppear hide themeUpdateView
			// on the next appearance.
			case R.id.fragment_setup_theme_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.THEME_SETTINGS);
				// clear theme command
				ThemeUpdateHelper.setCheckd();
				// theme
				startActivity(new Intent(tabbarActivity, SetupThemeActivity.class));
				break;
			case R.id.fragment_setup_screen_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SCREEN_SETTINGS);
				startActivity(new Intent(tabbarActivity, SetupScreenActivity.class));
				break;
			case R.id.fragment_setup_calendar_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR_SETTINGS);
				startActivity(new Intent(tabbarActivity, SetupVisibleCalendarActivity.class));
				break;
			// Noname users get an error dialog instead of the hamster screen.
			case R.id.fragment_setup_hamster_layout:
				UserDataManager userDataManager = UserDataManager.getInstance();
				// 이메일이 등록되지 않은 사용자는 햄스터 설정 불가
				UserModel userModel = userDataManager.getUserModel();
				if (userModel.isNoname()) {
					DialogBuilder.showErrorDialog(tabbarActivity, getString(R.string.setup_hamster_your_noname), false);
				} else {
					startActivity(new Intent(tabbarActivity, SetupHamsterActivity.class));
				}
				break;
			case R.id.fragment_setup_cs_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SUPPORT_CENTER);
				String userId = tabbarActivity.getUserModel().getUserId();
				WebViewLauncher.supportCenter(tabbarActivity, userId);
				break;
			case R.id.fragment_setup_premium_layout:
				// analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.PREMIUM_FROM_SETTINGS);
				startActivity(new Intent(tabbarActivity, PremiumActivity.class));
				break;
			case R.id.fragment_setup_lock_layout:
				// Toggles from the stored state, not from the icon; for example, stored false
				// leads to setLockEnabled(true), which draws the lock icon and stores true.
				boolean value = !AppLockHelper.hasEnabled();
				setLockEnabled(value);
				break;
			case R.id.fragment_setup_store_layout:
				// Analytics
				AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SETTINGS_MYDUTY_STORE);
				// Go store
				final String storeAddress = String.format("%s%s", WebActionEnum.SHOW_BROWSER.getActionName(), UserDataManager.getInstance().getStoreUrl().store);
				// The address is the SHOW_BROWSER action name followed directly by the store URL,
				// with no separator between them.
				WebActionHelper.action(tabbarActivity, storeAddress);
				break;
		}
	}

	/**
	 * Inflates without attaching to container, passes the view to BaseFragment through
	 * setContentView, then binds the views and the host activity; later callbacks need both steps
	 * done.
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// fragment view
		View view = inflater.inflate(R.layout.fragment_setup, container, false);
		setContentView(view);

		// bind items
		bindViews(view);

		// bind activity
		bindActivity();
		return view;
	}

	@Override
	public void onDisappear() {
		// Pauses the banner ad before the base class handles the disappearance, matching the
		// resumeAd call at the end of onAppear.
		AdManager.getInstance().pauseAd();
		super.onDisappear();
	}
}
