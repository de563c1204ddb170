/*
 * Rings a full-screen alarm for a duty. launch starts this screen and posts an ongoing full-screen
 * notification that carries the same intent, and onCreate reads the duty JSON, the date and the
 * preview flag from that intent to fill the badge, clock, comment and theme colors. Sound plays at
 * once, vibration starts after a short delay, and speech goes through TtsManager, retried on the
 * shared main handler until the engine is initialized. Snooze and stop both cancel the
 * notification and silence everything before finishing. While the alarm rings, leaving through a
 * user action cancels the notification and reposts it shortly after unless stop was pressed, and
 * returning cancels that pending repost.
 */
package kr.dralaria.myduty.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.theme.image.ThemeImage;

import java.util.Locale;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ShowAlarmBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.TimeStringHelper;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.PositiveAnimationHelper;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.TtsResultLog;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.ThemeAlarmHelper;
import kr.dralaria.myduty.managers.TtsManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.MusicPlayer;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.VibratorHelper;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

public class ShowAlarmActivity extends FragmentActivity {
	/**
	 * Optional text for the comment area; a non-empty reminder memo replaces it.
	 */
	public static final String INTENT_EXTRA_TALK_MESSAGE = "INTENT_EXTRA_TALK_MESSAGE";
	/**
	 * The DutyModel serialized to JSON by GsonProvider; when it yields null, a default reminder
	 * with vibration forced on is used and the snooze text is hidden.
	 */
	public static final String INTENT_EXTRA_DUTY_MODEL = "INTENT_EXTRA_DUTY_MODEL";
	/**
	 * Date string from YyyyMMddModel.getYyyyMMddString, handed back to the snooze alarm.
	 */
	public static final String INTENT_EXTRA_YYYYMMDD = "INTENT_EXTRA_YYYYMMDD";
	/**
	 * When true the screen shows the reminder's configured time instead of the live clock, hides
	 * snooze, starts TTS at once and does not open today's view on stop.
	 */
	public static final String INTENT_EXTRA_PREVIEW_MODE = "INTENT_EXTRA_PREVIEW_MODE";

	/**
	 * One id for posting and cancelling, so each post replaces the previous notification and
	 * cancelNotification removes it.
	 */
	private static final int NOTIFICATION_ID = 82828282;
	/**
	 * Wait in launch before posting the notification when the user data manager had to be opened
	 * first.
	 */
	private static final int OPEN_DELAY_MS = 2500;
	private static final int REMINDER_SHOW_DELAY_MS = 700;
	/**
	 * Used as the delay of the second vibrator stop in stopAlarm.
	 */
	private static final int REMINDER_TTS_DELAY_MS = 1400;
	/**
	 * First TTS try after initializing in a real alarm; any later try while the engine is still
	 * not initialized waits the long delay below.
	 */
	private static final int RETRY_TTS_DELAY_MS = 5000;
	private static final int RETRY_TTS_LONG_DELAY_MS = 10000;
	/**
	 * Gap between cancelling the notification on a leave hint and posting it again.
	 */
	private static final int REHIDE_DELAY_MS = 900;

	private DutyModel dutyModel;
	private boolean previewMode = false;

	private ShowAlarmBinding binding;

	protected ViewGroup adRootLayout;
	protected ViewGroup adViewLayout;
	protected ImageView adImageView;

	/**
	 * 끄기 버튼으로 종료했는지 여부 (true이면 알림을 다시 등록하지 않는다)
	 */
	private boolean stopped = false;

	/**
	 * Created only when vibration is enabled, so it stays null until the delayed start in
	 * initializeContent runs.
	 */
	private VibratorHelper vibrator;
	private MusicPlayer alarmSoundPlayer;
	/**
	 * Parsed from the date extra and read only when registering a snooze.
	 */
	private YyyyMMddModel yyyyMMddModel;

	private final Runnable reshowRunnable = this::reshowNotificationIfActive;
	/**
	 * Shared main-thread handler, so the retry and reshow runnables can be removed; the delays
	 * posted on new Handler instances in stopAlarm, initializeContent and launch are not affected
	 * by those removals.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reposts with this activity's own intent, so the full-screen intent reopens this alarm; it is
	 * skipped once stop was pressed or the activity is going away.
	 */
	private void reshowNotificationIfActive() {
		if (!isFinishing() && !isDestroyed() && !stopped) {
			showFullScreenNotification(this, getIntent());
		}
	}

	private void silenceAlarmAndFinish() {
		// Removing the retry first keeps TTS from being started again after stopAlarm stops it.
		handler.removeCallbacks(retryTtsRunnable);
		stopAlarm(true);
	}

	private void stopAlarm(boolean finishActivity) {
		if (vibrator != null) { vibrator.stop(); }
		// The vibrator is stopped now and again 1400 ms later; the later stop also catches a
		// vibrator that the 700 ms start in initializeContent creates after this call, e.g. when
		// stop is pressed at 300 ms.
		new Handler(Looper.getMainLooper()).postDelayed(this::stopVibrator, REMINDER_TTS_DELAY_MS);

		TtsManager.getInstance().stop();

		if (DebugMenu.isDebugVersion()) {
			AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
			DebugLog.log("ShowAlarmActivity | stopAlarm | musicVolume : " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}

		if (alarmSoundPlayer != null) {
			alarmSoundPlayer.stop();
		}

		// Only silenceAlarmAndFinish calls this, and it passes true.
		if (finishActivity) {
			finish();
		}
	}

	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Back presses are consumed and do nothing, so the alarm is ended through snooze or stop
		// rather than back.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override public void handleOnBackPressed() {
				// 백 버튼 비활성화
			}
		});

		binding = DataBindingUtil.setContentView(this, R.layout.activity_show_alarm);
		binding.setActivity(this);
		InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);

		// Opened before applyStatusBarStyle and initializeContent read the theme and other
		// settings through UserDataManager.
		MyDuty.openUserDataManager();

		applyStatusBarStyle();

		// A screen turned while ringing keeps the phone's volumes saved by the first one: the sound
		// has changed them since.
		if (savedInstanceState == null) {
			TtsManager.getInstance().prepareVolume();
		}
		// setupWindow must come first: it assigns the ad views that applyTheme, at the end of
		// initializeContent, passes to refreshAdLayout.
		setupWindow();
		initializeContent();
		hideFlipCoverViews();

		if (DebugMenu.isDebugVersion()) {
			AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
			DebugLog.log("ShowAlarmActivity | onCreate | musicVolume : " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}

	private void applyStatusBarStyle() {
		Window window = getWindow();
		if (window == null) { return; }

		ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
		ThemeModel themeModel = ThemeManager.getInstance().getTheme(this, themeEnum);

		WindowCompat.getInsetsController(window, window.getDecorView())
			.setAppearanceLightStatusBars(themeModel.isLightStatusBarMode());

		StatusBarHelper.setColor(this, themeModel.getBarSection().getBarNavigationBackground());
	}

	private void setupWindow() {
		ViewGroup rootLayout = findViewById(R.id.root_layout);
		FontManager.getInstance().changeTypeface(rootLayout);

		// Lets the screen appear over the lock screen and wake the display; the flag below keeps
		// it on while the alarm rings.
		setShowWhenLocked(true);
		setTurnScreenOn(true);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		adRootLayout = binding.adLayout.viewAdRootLayout;
		adViewLayout = binding.adLayout.viewAdViewLayout;
		adImageView = binding.adLayout.viewAdImageview;
	}

	private void initializeContent() {
		final Intent intent = getIntent();

		String yyyyMMddPlain = intent.getStringExtra(ShowAlarmActivity.INTENT_EXTRA_YYYYMMDD);
		yyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(yyyyMMddPlain);

		String dutyModelJson = intent.getStringExtra(ShowAlarmActivity.INTENT_EXTRA_DUTY_MODEL);
		dutyModel = GsonProvider.getInstance().fromJson(dutyModelJson, DutyModel.class);

		String dutyName;
		final DutyReminderModel dutyReminderModel;

		int dutyColor;
		int textColor;

		// A missing duty gets an empty badge with color 0 and a built reminder whose vibration is
		// forced on, so the alarm still rings and vibrates; snooze is hidden because registering
		// it needs a duty.
		if (dutyModel == null) {
			dutyName = "";
			dutyColor = 0;
			textColor = 0;

			dutyReminderModel = DutyReminderModel.build("UNKNOWN", 0);
			dutyReminderModel.setWithVibration(true);
			binding.activityShowAlarmSnoozeTextview.setVisibility(View.GONE);
		} else {
			dutyName = dutyModel.name;
			dutyColor = dutyModel.getColor();
			textColor = dutyModel.getTextColor();

			dutyReminderModel = dutyModel.reminderModel;
		}

		int width = AndroidUtils.getCalculatedWidth(this, dutyName, R.dimen.alarm_width_badge, 10);
		binding.activityShowAlarmDutyBadgeTextview.setWidth(width);
		binding.activityShowAlarmDutyBadgeTextview.setText(dutyName);
		binding.activityShowAlarmDutyBadgeTextview.setBackgroundColor(dutyColor);
		binding.activityShowAlarmDutyBadgeTextview.setTextColor(textColor);

		// 시계 표시 형식을 설정한다.
		String formatType = "hh:mm a";
		// getBestDateTimePattern reorders the 12-hour skeleton for the device locale, while
		// 24-hour mode always shows HH:mm.
		String bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), formatType);
		binding.activityShowTextclock.setFormat12Hour(bestDateTimePattern);
		binding.activityShowTextclock.setFormat24Hour("HH:mm");

		previewMode = intent.getBooleanExtra(ShowAlarmActivity.INTENT_EXTRA_PREVIEW_MODE, false);

		// Preview shows the configured alarm time as fixed text instead of the live clock. In
		// 12-hour mode 13 to 23 become 1 to 11 and 0 becomes 12, e.g. 18:30 shows as 06:30.
		if (previewMode) {
			int alarmHour = dutyReminderModel.getAlarmHour();
			int alarmMinute = dutyReminderModel.getAlarmMinute();

			if (!DateFormat.is24HourFormat(this)) {
				if (alarmHour > 12) {
					alarmHour -= 12;
				} else if (alarmHour == 0) {
					alarmHour = 12;
				}

				Locale currentLocale = AndroidUtils.getSystemLocale();
				// For a Japanese-language locale the hour 12 is then shown as 0: 00:15 becomes 12
				// and then 0, giving 00:15, and 12:30 keeps 12 and then becomes 00:30.
				if (currentLocale.getLanguage().contains("ja")) {
					if (alarmHour == 12) {
						alarmHour = 0;
					}
				}
			}

			// Writes the display hour back into the reminder object, so in preview startTts reads
			// this converted hour, not the stored 24-hour one.
			dutyReminderModel.setAlarmTime(alarmHour, alarmMinute);
			// %02d pads each part, e.g. hour 6 and minute 5 give 06:05.
			String timeString = String.format("%02d:%02d", dutyReminderModel.getAlarmHour(), dutyReminderModel.getAlarmMinute());

			binding.activityShowTextclock.setVisibility(View.GONE);
			binding.activityShowTextclockPreview.setVisibility(View.VISIBLE);
			binding.activityShowTextclockPreview.setText(timeString);
			binding.activityShowAlarmSnoozeLayout.setVisibility(View.GONE);
		}

		// Vibration starts 700 ms after setup; the delayed second stop in stopAlarm covers a stop
		// pressed before then.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			startVibrationIfEnabled(dutyReminderModel);
		}, REMINDER_SHOW_DELAY_MS);

		// 테마 이미지
		ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
		ThemeModel themeModel = ThemeManager.getInstance().getTheme(this, themeEnum);

		ThemeImage themeImage = themeModel.getImageSection().getThemeImage();

		// A non-zero intro id means the theme has its own alarm images, shown with a shake;
		// otherwise the positive animation file loops.
		if (themeImage.getThemeIntro() != 0) {
			showThemeAnimation(themeImage);
		} else {
			startAnimation();
		}

		// 코멘트
		String talkMessage = intent.getStringExtra(ShowAlarmActivity.INTENT_EXTRA_TALK_MESSAGE);
		String inputMemoText = dutyReminderModel.getMemo();

		// getMemo must not return null here; a non-empty memo replaces the intent message, and
		// when both are empty the text view is left unchanged.
		if (!inputMemoText.isEmpty()) {
			talkMessage = inputMemoText;
		}

		if (talkMessage != null && !talkMessage.isEmpty()) {
			binding.activityShowAlarmCommentTextview.setText(talkMessage);
		}

		playAlarmSound(dutyReminderModel);

		// Preview tries speech right away; a real alarm first initializes the engine and makes its
		// first try 5 s later.
		if (previewMode) {
			// 준비된 TTS로 이동
			startTtsIfEnabled(dutyReminderModel);

		} else {
			// TTS 초기화 및 재시도 처리
			TtsManager.getInstance().initialize();
			handler.postDelayed(retryTtsRunnable, RETRY_TTS_DELAY_MS);
		}

		applyTheme();

		// Analytics
		AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ALARM_FULL);
	}

	/**
	 * One shared runnable, so a single removeCallbacks call drops any pending retry.
	 */
	private final Runnable retryTtsRunnable = this::retryTts;
	private void retryTts() {
		// With no duty there is no reminder to read, so the failure is logged and no further retry
		// is posted.
		if (dutyModel == null) {
			TtsResultLog.addResult(HeaderStatusEnum.FAIL, "ShowAlarmActivity", "retryTTSRunnable | dutyModel is null");
			return;
		}

		// This is the same reminder object that initializeContent used when the duty was present.
		startTtsIfEnabled(dutyModel.reminderModel);
	}

	private void hideFlipCoverViews() {
		// On a flip cover screen the divider, animation and comment are hidden, leaving the clock
		// and buttons.
		if (CalendarViewHeightHelper.isFlipCoverScreen(this)) {
			binding.activityShowAlarmTimeBottomLine.setVisibility(View.GONE);
			binding.activityShowAlarmAnimationview.setVisibility(View.GONE);
			binding.activityShowAlarmCommentTextview.setVisibility(View.GONE);
		}
	}

	private void startAnimation() {
		String filename = PositiveAnimationHelper.getFilename();
		binding.activityShowAlarmAnimationview.setAnimation(filename);
		// A repeat count of -1 keeps the animation looping until the screen closes.
		binding.activityShowAlarmAnimationview.setRepeatCount(-1);
		binding.activityShowAlarmAnimationview.playAnimation();
	}

	private void playAlarmSound(@NonNull DutyReminderModel reminder) {
		// Uri.EMPTY is passed when no sound path is set; MusicPlayer decides what plays for it.
		Uri soundUri = Uri.EMPTY;

		String soundPath = reminder.getSoundPath();
		if (soundPath != null && !soundPath.isEmpty()) {
			soundUri = Uri.parse(reminder.getSoundPath());
		}

		int volume = reminder.getVolume();
		// With TTS on, the sound volume is halved by integer division, e.g. 7 becomes 3, while
		// startTts gives TTS the full volume.
		if (reminder.isWithTTS()) {
			volume /= 2;
		}

		alarmSoundPlayer = MusicPlayer.build(soundUri, true, volume);
		alarmSoundPlayer.play(this);
	}

	private void startTtsIfEnabled(@NonNull DutyReminderModel reminder) {
		if (!reminder.isWithTTS()) {
			return;
		}

		// If the engine is not ready, initialization is requested again and another try follows in
		// 10 s, repeating until it is ready or the retry is removed on stop or destroy.
		if (!TtsManager.getInstance().isInitialized()) {
			TtsManager.getInstance().initialize();

			// TTS: 10초 뒤에 다시 시도
			handler.postDelayed(retryTtsRunnable, RETRY_TTS_LONG_DELAY_MS);

			String details = "setTTS | TTSManager is not initialized";
			TtsResultLog.addResult(HeaderStatusEnum.FAIL, "ShowAlarmActivity", details);
			return;
		}

		startTts(reminder);
	}

	private void startTts(@NonNull DutyReminderModel reminder) {
		DebugLog.log("ShowAlarmActivity | startTTS | isFinishing : " + isFinishing());
		// A retry that fires while the activity is finishing speaks nothing.
		if (isFinishing()) {
			return;
		}

		String timeString = TimeStringHelper.getRealTimeString(this);
		String message = reminder.getMemo();

		// An empty memo falls back to the shown comment text, which holds the intent's talk
		// message when one was set.
		if (message.isEmpty()) {
			message = binding.activityShowAlarmCommentTextview.getText().toString().trim();
		}

		// Preview speaks the configured alarm time, already converted for display in
		// initializeContent, rather than the current time.
		if (previewMode) {
			String hourMinString = TimeStringHelper.getTimeString(this, reminder.getAlarmHour(), reminder.getAlarmMinute());
			timeString = hourMinString;
		}

		TtsManager.getInstance().setVolume(reminder.getVolume());
		TtsManager.getInstance().startRepeating(previewMode, timeString, message);
	}

	private void showThemeAnimation(@NonNull final ThemeImage themeImage) {
		// Reads the image for the helper's current position, then moveToNext advances the helper's
		// state.
		int nextImageResId = ThemeAlarmHelper.getThemeAlarmImage(themeImage);
		ThemeAlarmHelper.moveToNext();

		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);

		binding.activityShowAlarmAnimationview.setImageResource(nextImageResId);
		binding.activityShowAlarmAnimationview.startAnimation(shakeAnimation);
	}

	private VibratorHelper getVibrator() {
		// The pattern goes to VibratorHelper in NONSTOP mode; only stopVibrator, stopAlarm and
		// onDestroy end it.
		long[] VIBRATOR_PATTERN = {100, 300, 100, 600};
		return VibratorHelper.with(this, VIBRATOR_PATTERN, VibratorHelper.VibrationMode.NONSTOP);
	}

	private void stopVibrator() {
		DebugLog.log("ShowAlarmActivity | stopAlarm | stop vibrator");

		if (vibrator != null) {
			vibrator.stop();
		}
	}

	private void startVibrationIfEnabled(@NonNull DutyReminderModel dutyReminderModel) {
		vibrate2(dutyReminderModel.isWithVibration());
	}

	private void vibrate2(boolean enabled) {
		if (!enabled) {
			return;
		}

		// Each call builds a new helper and replaces the field, so only the latest one can be
		// stopped.
		vibrator = getVibrator();
		vibrator.vibrate();
	}

	private void snooze() {
		// Without a duty there is nothing to reschedule; the alarm is only silenced.
		if (dutyModel != null) {
			DutyAlarmReceiver.registerSnoozeAlarm(dutyModel, yyyyMMddModel);
		}

		silenceAlarmAndFinish();
	}

	/**
	 * Serializes the duty to JSON and starts this screen in a new task, which allows a start from
	 * a non-activity context, then posts the full-screen notification built from the same intent.
	 */
	public static void launch(final Context context, String talkMessage, @NonNull final DutyModel dutyModel, @NonNull final YyyyMMddModel yyyyMMddModel, boolean previewMode) {
		DebugLog.log("ShowAlarmActivity | launch");
		String dutyModelJson = GsonProvider.getInstance().toJson(dutyModel, DutyModel.class);

		Intent launchIntent = new Intent(context, ShowAlarmActivity.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.putExtra(INTENT_EXTRA_TALK_MESSAGE, talkMessage);
		launchIntent.putExtra(INTENT_EXTRA_DUTY_MODEL, dutyModelJson);
		launchIntent.putExtra(INTENT_EXTRA_YYYYMMDD, yyyyMMddModel.getYyyyMMddString());
		launchIntent.putExtra(INTENT_EXTRA_PREVIEW_MODE, previewMode);
		context.startActivity(launchIntent);

		// UserDataManager가 준비된 경우 즉시, 아니면 잠시 지연 후 호출
		if (MyDuty.isOpenUserDataManager()) {
			showFullScreenNotification(context, launchIntent);
		} else {
			MyDuty.openUserDataManager();
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				showFullScreenNotification(context, launchIntent);
			}, OPEN_DELAY_MS);
		}
	}

	private static void showFullScreenNotification(Context context, Intent fullScreenIntent) {
		// Request code 0 is fixed, so each call targets the same PendingIntent for this activity;
		// the helper supplies the flags.
		int flags = PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE);
		PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, 0, fullScreenIntent, flags);

		String channelId = NotificationChannelEnum.DUTY.getId(context);

		// Max priority, the alarm category and a full-screen intent let the system open this
		// screen directly where allowed; ongoing and no auto-cancel keep it shown until
		// cancelNotification.
		Notification notification = new NotificationCompat.Builder(context, channelId)
			.setSmallIcon(R.drawable.notification_icon)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(context.getString(R.string.alarm_notification))
			.setPriority(NotificationCompat.PRIORITY_MAX)
			.setCategory(NotificationCompat.CATEGORY_ALARM)
			.setFullScreenIntent(fullScreenPendingIntent, true)
			.setContentIntent(fullScreenPendingIntent)
			.setOngoing(true)
			.setAutoCancel(false)
			.build();

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notification);

		DebugLog.log("ShowAlarmActivity | registerNotification");
	}

	public void clickSnooze(View view) {
		// stopped stays false so the leave-hint repost is not suppressed;
		// reshowNotificationIfActive still skips once the activity is finishing.
		stopped = false;

		cancelNotification();
		snooze();
	}

	public void clickStop(View view) {
		// Set before anything else, so the leave-hint handler and any pending reshow skip
		// reposting.
		stopped = true;

		if (!previewMode) {
			// Only a real alarm opens today's view.
			UrlSchemeActivity.show(this, UrlSchemeEnum.OPEN_TODAY);
		}

		cancelNotification();
		silenceAlarmAndFinish();
	}

	private void loadAd() {
		AdScreenEnum fallbackAdScreen = AdScreenEnum.ALARM;
		// ALARM_LB is used when AdManager returns a screen for it, otherwise ALARM.
		AdScreenEnum adScreen = AdManager.getInstance().getAdScreen(this, AdScreenEnum.ALARM_LB) != null ? AdScreenEnum.ALARM_LB : fallbackAdScreen;

		// Both callbacks only log; the result does not change the alarm.
		AdManager.InflateCallback inflateListener = new AdManager.InflateCallback() {
			@Override
			public void onInflated(View rootView, AdTypeEnum adType) {
				DebugLog.log("ShowAlarmActivity | inflateListener | SUCC");
			}

			@Override
			public void onInflateFailed(View rootView, AdTypeEnum adType) {
				DebugLog.log("ShowAlarmActivity | inflateListener | FAIL");
			}
		};

		AdManager.getInstance().inflate(this, adScreen, adRootLayout, adViewLayout, adImageView, inflateListener);
	}

	/**
	 * The bar background fills the root and the theme background fills the main area, ad area and
	 * animation; the list title color goes to both clock views, so the live and preview clocks
	 * match.
	 */
	private void applyTheme() {
		ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
		ThemeModel themeModel = ThemeManager.getInstance().getTheme(this, themeEnum);

		// 전체 배경
		int barNavigationBackground = themeModel.getBarSection().getBarNavigationBackground();
		binding.rootLayout.setBackgroundColor(barNavigationBackground);

		// 메인 배경
		int themeBackground = themeModel.getThemeBackground();
		binding.mainLayout.setBackgroundColor(themeBackground);

		// 배너 광고 레이아웃 영역 테마 변경
		AdManager.getInstance().refreshAdLayout(adRootLayout, themeBackground);

		// 애니메이션 영역
		binding.activityShowAlarmAnimationview.setBackgroundColor(themeBackground);

		// 시간 영역
		ViewSection viewSection = themeModel.getViewSection();

		int viewListTitle = viewSection.getViewListTitle();
		int viewListDetail = viewSection.getViewListDetail();
		int viewListBorderBottom = viewSection.getViewListBorderBottom();

		binding.activityShowTextclock.setTextColor(viewListTitle);
		binding.activityShowTextclockPreview.setTextColor(viewListTitle);
		binding.activityShowAlarmTimeBottomLine.setBackgroundColor(viewListBorderBottom);

		binding.activityShowAlarmCommentTextview.setTextColor(viewListDetail);

		// [다시 알림 | 끄기] 배경 및 글씨 색상
		ControlSection controlSection = themeModel.getControlSection();

		int controlButtonBackgroundOn = controlSection.getControlButtonBackgroundOn();
		int controlButtonTextOn = controlSection.getControlButtonTextOn();

		binding.activityShowAlarmSnoozeLayout.setBackgroundColor(controlButtonBackgroundOn);
		binding.activityShowAlarmSnoozeTextview.setTextColor(controlButtonTextOn);

		binding.activityShowAlarmStopLayout.setBackgroundColor(controlButtonBackgroundOn);
		binding.activityShowAlarmStopTextview.setTextColor(controlButtonTextOn);
	}

	@Override
	protected void onPause() {
		// 광고 일시중지
		AdManager.getInstance().pauseAd();

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each resume cancels any pending repost, inflates the ad again through loadAd and then
		// resumes it.
		super.onResume();

		// 화면으로 돌아오면 예약된 알림 재등록을 취소
		handler.removeCallbacks(reshowRunnable);

		// 광고 로드
		loadAd();

		AdManager.getInstance().resumeAd();

		DebugLog.log("ShowAlarmActivity | onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();

		DebugLog.log("ShowAlarmActivity | onStop");
	}

	@Override
	protected void onDestroy() {
		// Releases pending TTS retries, sound and vibration even when the activity ends without
		// snooze or stop.
		handler.removeCallbacks(retryTtsRunnable);

		if (alarmSoundPlayer != null) {
			alarmSoundPlayer.stop();
		}

		if (vibrator != null) {
			vibrator.stop();
		}

		super.onDestroy();
	}

	@Override
	protected void onUserLeaveHint() {
		DebugLog.log("ShowAlarmActivity | onUserLeaveHint");

		super.onUserLeaveHint();

		// 알람을 끄고 나가는 경우에는 아래의 코드를 타지 않도록 한다!
		if (stopped) {
			return;
		}

		// 알림을 지우고 잠시 후 다시 등록한다.
		cancelNotification();
		// Removing before posting keeps only one pending repost when leave hints come quickly;
		// onResume removes it if the user comes back within 900 ms.
		handler.removeCallbacks(reshowRunnable);
		handler.postDelayed(reshowRunnable, REHIDE_DELAY_MS);
	}
}
