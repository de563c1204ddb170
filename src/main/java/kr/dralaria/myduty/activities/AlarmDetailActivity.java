/*
 * Lets the user edit one duty's alarm reminder (alarm time, snooze length, memo, sound, volume,
 * vibration and spoken announcement) and write it back to the stored duty. The duty arrives as
 * Gson JSON in the launching intent, which start builds. onCreate binds the views, then setupViews
 * themes them, fills them from the parsed model and loads an ad. Edits stay in the views and in
 * fields such as soundUri, withVibration and withTts. The done menu item copies them onto a
 * freshly fetched duty and saves it, while the preview row copies them onto a throwaway copy.
 */
package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.greenrobot.event.EventBus;
import app.theme.image.NavigationImage;
import app.theme.section.ControlSection;
import app.theme.section.ViewSection;
import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AlarmSoundEnum;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.RadioButtonEnum;
import kr.dralaria.myduty.helpers.MediaStoreHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.helpers.DutyTimeHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.PositiveMessageHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.managers.TtsManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.misc.MusicPlayer;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.VibratorHelper;
import kr.dralaria.myduty.models.AudioModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.HHmmModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.views.FullRadioGroupView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;
import kr.dralaria.myduty.views.ScheduleFieldView;
import kr.dralaria.myduty.views.TimeSpinnerView;
import kr.dralaria.theme.models.ThemeModel;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as the click listener for the two sound buttons and the vibration, TTS and preview rows,
 * routed by view id in onClick. It is also the checked-change listener for both toggles, routed by
 * the string tag each toggle gets in bindViews.
 */
public class AlarmDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Length passed to every MusicPlayer preview built here: after a volume drag ends and after
     * each pick in the built-in sound dialog.
     */
    private static final long PLAY_DURATION_MILLIS = 7000L;
    /**
     * Title used when the media store gives no title for a picked file; onMusicPicked compares
     * against it to decide whether to open the media store list as well.
     */
    private static final String UNKNOWN_MUSIC_TITLE = "UNKNOWN_MUSIC_NAME";

    /**
     * Intent extra key for the duty serialized as JSON; start writes it and setupViews reads it
     * back.
     */
    public static final String INTENT_EXTRA_SERIALIZED_DUTY_MODEL = "serializedDutyModel";
    /**
     * SharedPrefs flag: once true, chooseMusic skips the document picker and always shows the
     * media store list. Only onLegacyMusicDone sets it, and nothing in this class clears it.
     */
    private static final String LEGACY_CHOOSE_MUSIC_PREF_KEY = "PREFERENCE_USE_LEGACY_CHOOSE_MUSIC";

    // ui
    private ViewGroup rootLayout;

    private TextView dutyBadgeTextView;
    private TextView dutyStartTimeTextView;
    private TextView previewTextView;
    private TextView remainingTimeTextView;

    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    private TimeSpinnerView timeSpinnerView;
    private ScheduleFieldView snoozeFieldView;
    private FullRadioGroupView snoozeRadioGroup;
    private ScheduleFieldNoteView noteFieldView;
    private ScheduleFieldView soundFieldView;
    private TextView mySoundTextView;
    private TextView myDutySoundTextView;
    private TextView vibrationTitleTextView;
    private TextView vibrationDescriptionTextView;
    private TextView ttsTitleTextView;
    private TextView ttsDescriptionTextView;
    private TextView volumeTextView;

    private ToggleButton vibrationToggleButton;
    private ToggleButton ttsToggleButton;

    private DiscreteSeekBar volumeSeekBar;

    private View vibrationCheckLayout;
    private View ttsCheckLayout;

    // value
    private DutyModel dutyModel;

    /**
     * The preview player currently in use; every path that builds a new one stops the old one
     * first, and onDestroy stops the last one.
     */
    private MusicPlayer soundPlayer;
    /**
     * Name in play inside the built-in sound dialog. chooseSound seeds it from the field, each tap
     * overwrites it and the Done button resolves it.
     */
    private String soundName;
    /**
     * Sound that will be saved, stored as its string form or as an empty path when null.
     * Volume-drag previews also play from it.
     */
    private Uri soundUri;
    /**
     * Mirrors the vibration toggle; parseReminder seeds it and onCheckedChanged updates it, and it
     * is read only when saving or previewing.
     */
    private boolean withVibration;
    private VibratorHelper vibrator;
    /**
     * Mirrors the TTS toggle in the same way as withVibration.
     */
    private boolean withTts;
    /**
     * Row chosen in the media store list. It is reset to 0 before each dialog, so pressing Done
     * without tapping applies the first, preselected entry.
     */
    private int musicIndex;

    /**
     * Theme colors taken in applyTheme, which runs before parseReminder paints the toggle rows
     * with them.
     */
    private int onColor;
    private int offColor;
    /**
     * Registered in onCreate, before the activity starts, as the activity result API requires;
     * picked documents arrive in onMusicPicked.
     */
    private ActivityResultLauncher<String[]> documentPickerLauncher;

    /**
     * 화면 구성을 위해 반드시 필요랩니다.<br/>
     * It is essential for screen configuration.
     */
    private void bindViews() {
        // Must run before setupViews, since applyTheme and parseReminder use these fields. Only
        // the clickable views are given this activity as their listener here.
        rootLayout = (ViewGroup) findViewById(R.id.activity_alarm_detail_layout);// 루트 레이아웃

        dutyBadgeTextView = (TextView) findViewById(R.id.activity_alarm_detail_duty_badge_textview);// 뱃지 영역
        dutyStartTimeTextView = (TextView) findViewById(R.id.activity_alarm_detail_duty_start_time_textview);// 뱃지 영역
        remainingTimeTextView = (TextView) findViewById(R.id.activity_alarm_detail_remaining_time_textview);// 남은 시간

        snoozeFieldView = (ScheduleFieldView) findViewById(R.id.activity_alarm_detail_snooze_view);// 스누즈 영역
        snoozeRadioGroup = (FullRadioGroupView) findViewById(R.id.activity_alarm_detail_snooze_radio_group);

        noteFieldView = (ScheduleFieldNoteView) findViewById(R.id.activity_alarm_detail_note_view);// 메모 영역

        // 사운드 영역
        soundFieldView = (ScheduleFieldView) findViewById(R.id.activity_alarm_detail_sound_field_view);
        myDutySoundTextView = (TextView) findViewById(R.id.activity_alarm_detail_myduty_sound_textview);// 마이듀티사운드
        myDutySoundTextView.setOnClickListener(this);
        mySoundTextView = (TextView) findViewById(R.id.activity_alarm_detail_my_sound_textview);// 마이사운드
        mySoundTextView.setOnClickListener(this);
        // 볼륨 영역
        volumeTextView = (TextView) findViewById(R.id.activity_alarm_detail_volume_textview);
        volumeSeekBar = (DiscreteSeekBar) findViewById(R.id.activity_alarm_detail_volume_seekbar);
        // 진동 영역
        findViewById(R.id.activity_alarm_detail_vibration_layout).setOnClickListener(this);

        vibrationTitleTextView = (TextView) findViewById(R.id.activity_alarm_detail_vibration_title);
        vibrationDescriptionTextView = (TextView) findViewById(R.id.activity_alarm_detail_vibration_description);
        vibrationCheckLayout = findViewById(R.id.activity_alarm_detail_vibration_check_layout);
        vibrationToggleButton = (ToggleButton) findViewById(R.id.activity_alarm_detail_vibration_check_togglebutton);
        // onCheckedChanged compares against this exact string to tell the two toggles apart, so
        // the two must stay in step.
        vibrationToggleButton.setTag("vibration");

        // tts 영역
        findViewById(R.id.activity_alarm_detail_tts_layout).setOnClickListener(this);

        ttsTitleTextView = (TextView) findViewById(R.id.activity_alarm_detail_tts_title);
        ttsDescriptionTextView = (TextView) findViewById(R.id.activity_alarm_detail_tts_description);
        ttsCheckLayout = findViewById(R.id.activity_alarm_detail_tts_check_layout);
        ttsToggleButton = (ToggleButton) findViewById(R.id.activity_alarm_detail_tts_check_togglebutton);
        ttsToggleButton.setTag("tts");

        // 실행 영역
        findViewById(R.id.activity_alarm_detail_preview_layout).setOnClickListener(this);
        previewTextView = (TextView) findViewById(R.id.activity_alarm_detail_preview_textview);

        // ad 영역
        adRootLayout = (ViewGroup) findViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup) findViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) findViewById(R.id.view_ad_imageview);
    }

    /**
     * Runs once from onCreate after bindViews, and the order matters. applyTheme sets onColor and
     * offColor before parseReminder paints the toggle rows. timeSpinnerView is found before
     * loadReminder sets its time. loadReminder sets dutyModel before updateRemainingTime and
     * showDebugInfo read it.
     */
    private void setupViews() {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DUTY_UNIT_ALARM);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.alarm, this::onBackClicked);

        InsetsHelper.apply(this, R.id.activity_alarm_detail_layout, R.id.nav_inset);

        applyTheme();

        timeSpinnerView = (TimeSpinnerView) findViewById(R.id.time_spinner_view);
        snoozeFieldView.setVisibleIcon(false);
        snoozeFieldView.setTitle(R.string.activity_alarm_snooze);

        // Each label is built from a number kept as a string resource, parsed once for the plural
        // choice and once for the placeholder; if a resource held 3, the label is the plural text
        // for 3 minutes.
        snoozeRadioGroup.setText(RadioButtonEnum.FIRST, resources.getQuantityString(R.plurals.numberOfMinutes, Integer.parseInt(getString(R.string.alarm_snooze_tag_1min)), Integer.parseInt(getString(R.string.alarm_snooze_tag_1min))));
        snoozeRadioGroup.setText(RadioButtonEnum.SECOND, resources.getQuantityString(R.plurals.numberOfMinutes, Integer.parseInt(getString(R.string.alarm_snooze_tag_3min)), Integer.parseInt(getString(R.string.alarm_snooze_tag_3min))));
        snoozeRadioGroup.setText(RadioButtonEnum.THIRD, resources.getQuantityString(R.plurals.numberOfMinutes, Integer.parseInt(getString(R.string.alarm_snooze_tag_5min)), Integer.parseInt(getString(R.string.alarm_snooze_tag_5min))));
        snoozeRadioGroup.setText(RadioButtonEnum.FOURTH, resources.getQuantityString(R.plurals.numberOfMinutes, Integer.parseInt(getString(R.string.alarm_snooze_tag_10min)), Integer.parseInt(getString(R.string.alarm_snooze_tag_10min))));
        snoozeRadioGroup.setText(RadioButtonEnum.FIFTH, resources.getQuantityString(R.plurals.numberOfMinutes, Integer.parseInt(getString(R.string.alarm_snooze_tag_15min)), Integer.parseInt(getString(R.string.alarm_snooze_tag_15min))));
        // These per-button tags hold resource ids, not minutes; selectSnoozeMinutes and
        // setSnoozeMinutes turn them back into minutes through getString and parseInt. The group's
        // single tag holds the chosen minutes for saving.
        snoozeRadioGroup.setTag(RadioButtonEnum.FIRST, R.string.alarm_snooze_tag_1min);
        snoozeRadioGroup.setTag(RadioButtonEnum.SECOND, R.string.alarm_snooze_tag_3min);
        snoozeRadioGroup.setTag(RadioButtonEnum.THIRD, R.string.alarm_snooze_tag_5min);
        snoozeRadioGroup.setTag(RadioButtonEnum.FOURTH, R.string.alarm_snooze_tag_10min);
        snoozeRadioGroup.setTag(RadioButtonEnum.FIFTH, R.string.alarm_snooze_tag_15min);

        // A user pick goes through onSnoozeSelected to setSnoozeMinutes, which updates the stored
        // minutes and the field label.
        snoozeRadioGroup.setOnClickListener(this::onSnoozeSelected);
        noteFieldView.setVisibleIcon(false);
        noteFieldView.setMaxLine(3);
        soundFieldView.setTitle(R.string.alarm_type_activity_settings_sound);
        soundFieldView.getContentTextView().setSingleLine(false);
        soundFieldView.setVisibleIcon(false);
        // A single vibration for the pattern 300 ms then 200 ms; it plays each time the vibration
        // toggle turns on.
        vibrator = VibratorHelper.with(this, new long[]{300L, 200L}, VibratorHelper.VibrationMode.ONESHOT);

        volumeSeekBar.setIndicatorPopupEnabled(false);
        volumeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(final DiscreteSeekBar discreteSeekBar, final int i, final boolean b) {
                // Keeps the latest progress as an Integer tag; parseReminder seeds it, so
                // onStopTrackingTouch and the built-in sound dialog can unbox it before any drag.
                volumeSeekBar.setTag(i);
            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar discreteSeekBar) {
                // Plays only when the finger lifts, not on every step, so one drag gives one
                // preview of soundUri at the final volume.
                DebugLog.log("SSUA | onStopTrackingTouch");
                if (soundPlayer != null) {
                    soundPlayer.stop();
                }

                soundPlayer = MusicPlayer.build(soundUri, false, (int) volumeSeekBar.getTag(), PLAY_DURATION_MILLIS);
                soundPlayer.play(AlarmDetailActivity.this);
            }
        });
        // Only a present extra fills the views through parseReminder; loadReminder then reads the
        // same string to set dutyModel and the spinner time.
        final String serializedDutyModel = getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_DUTY_MODEL);
        if (serializedDutyModel != null) {
            parseReminder(serializedDutyModel);
        }
        loadReminder(serializedDutyModel);

        // Shows the gap between the spinner time and the duty start at once; later changes arrive
        // through onEventMainThread.
        updateRemainingTime();

        setupAd();

        showDebugInfo();
    }

    private void clickVibration() {
        // performClick flips the toggle, which fires onCheckedChanged, so a tap anywhere on the
        // row acts like a tap on the toggle.
        vibrationToggleButton.performClick();
    }

    private void clickTts() {
        ttsToggleButton.performClick();
    }

    private void selectSnoozeMinutes(final int minutes) {
        // Restores a saved snooze length: the minutes go into the group's tag for saving, and the
        // matching button is checked by comparing the minutes with each tagged button's resource
        // number.
        snoozeRadioGroup.setTag(minutes);
        for (RadioButtonEnum buttonEnum : RadioButtonEnum.values()) {
            // The loop only checks a button whose minutes match exactly. With a value like 7,
            // nothing matches and the check below falls back to THIRD. SIXTH has no tag (no minutes).
            if (snoozeRadioGroup.getTag(buttonEnum) != null && minutes == Integer.parseInt(getString((Integer) snoozeRadioGroup.getTag(buttonEnum)))) {
                snoozeRadioGroup.setChecked(buttonEnum);
                break;
            }
        }

        if (snoozeRadioGroup.getCurrentButtonIndex() == null) {
            snoozeRadioGroup.setChecked(RadioButtonEnum.THIRD);
        }

        // The field shows the label of whichever button ended up checked.
        snoozeFieldView.setContent(snoozeRadioGroup.getCurrentButtonText());
    }

    private void setSnoozeMinutes(final RadioButtonEnum radioButtonEnum, final String text) {
        // Runs on a user pick. For a button whose tag resource parses to 10, snoozeMinute is 10,
        // the group tag becomes 10 for the done menu item, and the field shows the plural text for
        // 10 minutes.
        final int snoozeMinute = Integer.parseInt(getString((Integer) snoozeRadioGroup.getTag(radioButtonEnum)));
        snoozeRadioGroup.setTag(snoozeMinute);

        snoozeFieldView.setContent(resources.getQuantityString(R.plurals.numberOfMinutes, snoozeMinute, snoozeMinute));
    }

    /**
     * 알람음을 직접 선택합니다. (기본 알람음이 대상)
     */
    private void chooseSound() {
        // The sound the field shows: dutyModel was parsed again by loadReminder and lacks the
        // default name parseReminder gives a reminder without a sound.
        soundName = soundFieldView.getContent();
        // Position of the current name in the built-in sound list, used as the dialog's initial
        // selection.
        int soundIndex = AlarmSoundEnum.getAlarmSoundIndex(soundName);

        // Each tap updates soundName and previews that sound at the slider volume, but leaves
        // soundUri and the field alone until Done. A name that doesn't resolve to an
        // AlarmSoundEnum plays nothing.
        MaterialDialog.ListCallbackSingleChoice listCallback = new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                DebugLog.log("AlarmDetailActivity | chooseSound | text : " + text);
                soundName = text.toString();
                AlarmSoundEnum alarmSoundEnum = AlarmSoundEnum.getAlarmSoundEnum(soundName);
                if (alarmSoundEnum != null) {
                    if (soundPlayer != null) {
                        soundPlayer.stop();
                    }
                    Uri audioUri = Uri.parse(alarmSoundEnum.getPath());
                    soundPlayer = MusicPlayer.build(audioUri, false, (int) volumeSeekBar.getTag(), PLAY_DURATION_MILLIS);
                    soundPlayer.play(AlarmDetailActivity.this);
                }

                // Returning true lets the tapped row become the checked one.
                return true;
            }
        };

        // Done commits the choice: the field gets soundName, and soundUri moves to that sound's
        // path only when the name resolves to an enum value.
        MaterialDialog.SingleButtonCallback doneCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                DebugLog.log("AlarmDetailActivity | chooseSound | done");
                if (soundPlayer != null) {
                    soundPlayer.stop();
                }

                soundFieldView.setContent(soundName);
                AlarmSoundEnum alarmSoundEnum = AlarmSoundEnum.getAlarmSoundEnum(soundName);
                if (alarmSoundEnum != null) {
                    soundUri = Uri.parse(alarmSoundEnum.getPath());
                }
            }
        };

        // Cancel only stops the preview. soundName may still hold the last tapped name, but the
        // next chooseSound overwrites it from the field before use.
        MaterialDialog.SingleButtonCallback cancelCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                DebugLog.log("AlarmDetailActivity | chooseSound | cancel");
                if (soundPlayer != null) {
                    soundPlayer.stop();
                }
            }
        };

        DialogBuilder.showSingleChoiceDialog(this, R.string.alarm_type_activity_settings_sound, AlarmSoundEnum.getNames(), soundIndex, listCallback, doneCallback, cancelCallback);
    }

    /**
     * Only remembers the row; nothing plays and nothing is applied until Done.
     */
    private boolean onLegacyMusicSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        DebugLog.log("AlarmDetailActivity | legacyChooseMusic | text:" + text);
        musicIndex = position;
        return true;
    }

    /**
     * Applying a pick from this list also sets the legacy flag, and setMusic then reads musicIndex
     * against the same list the dialog was built from.
     */
    private void onLegacyMusicDone(final List<AudioModel> audioModels, MaterialDialog dialog, DialogAction which) {
        DebugLog.log("AlarmDetailActivity | legacyChooseMusic | done");
        // Only a sound picked from this list makes later "my sound" taps use the list.
        SharedPrefs.put(LEGACY_CHOOSE_MUSIC_PREF_KEY, true);
        setMusic(audioModels);
    }

    /**
     * 지정한 사운드를 듀티 유닛의 알람음으로 지정합니다.
     */
    private void chooseLegacyMusic() {
        // Loads the audio list from the media store. A null or empty list shows a toast and leaves
        // the current sound in place.
        List<AudioModel> audioModels = MediaStoreHelper.getAudioList(this);
        if (audioModels == null || audioModels.isEmpty()) {
            ToastUtils.showToast(this, "Music file not found!");
            return;
        }
        List<String> audioTexts = new ArrayList<>();
        // Labels are "[artist] title", built in the same order as audioModels, so a dialog
        // position indexes straight into the list.
        for (AudioModel audioModel : audioModels) {
            audioTexts.add(String.format("[%s] %s", audioModel.getArtist(), audioModel.getTitle()));
        }
        MaterialDialog.ListCallbackSingleChoice listCallback = (dialog, itemView, position, text) -> onLegacyMusicSelected(dialog, itemView, position, text);

        // Matches the preselected index 0 passed to the dialog.
        musicIndex = 0;
        DialogBuilder.showSingleChoiceDialog(this, R.string.alarm_type_activity_settings_sound_music, audioTexts, 0, listCallback, (dialog, which) -> onLegacyMusicDone(audioModels, dialog, which), (dialog, which) -> DebugLog.log("AlarmDetailActivity | legacyChooseMusic | cancel"));
    }

    private void onMusicPicked(Uri uri) {
        // A null uri means the picker closed without a choice.
        if (uri == null) {
            // 음악 선택이 되지 않으면 legacy로 처리한다
            chooseLegacyMusic();
            return;
        }
        // A document uri that cannot be mapped to a media store uri becomes null and leads to the
        // legacy list below; soundUri keeps the sound the field still shows.
        final Uri pickedUri = MediaStoreHelper.convertDocumentUriToMediaStoreUri(uri);
        // Builds whose version name contains "report" send the converted uri as a test error
        // report.
        if (AndroidUtils.getApplicationVersionName(this).contains("report")) {
            ErrorReporter.testError("AlarmDetailActivity", "onMusicActivityResult | soundUri", String.valueOf(pickedUri));
        }

        // soundUri 가 null 이라면 legacy 음악을 선택해야 한다.
        if (pickedUri == null) {
            chooseLegacyMusic();
            return;
        }
        // From here soundUri takes the picked file even when its title is missing. In that case
        // the field shows the placeholder title and the media store list opens as well; a Done
        // there replaces both soundUri and the field.
        soundUri = pickedUri;
        AudioModel audio = MediaStoreHelper.getAudio(this, soundUri);

        String title = audio != null ? audio.getTitle() : UNKNOWN_MUSIC_TITLE;
        if (title == null || title.isEmpty()) {
            title = UNKNOWN_MUSIC_TITLE;
        }
        if (title.equals(UNKNOWN_MUSIC_TITLE)) {
            chooseLegacyMusic();
        }
        soundFieldView.setContent(title);
    }

    private void onBackClicked(View v) {
        // Toolbar back closes without saving; only the done menu item writes anything.
        finish();
    }

    /**
     * Splits the minutes into hours and a remainder and picks plural strings. For example, 45
     * gives minutesBefore(45), 120 gives hoursBefore(2), and 130 gives numberOfHours(2) plus
     * minutesBefore(10), joined by a space. Only this duration text is returned.
     */
    private String buildRemainingText(final HHmmModel hHmmModel, final int minute) {
        final int hours = minute / 60;
        final int minutes = minute % 60;
        StringBuilder remainingTime = new StringBuilder();
        if (hours == 0) {
            remainingTime.append(getResources().getQuantityString(R.plurals.minutesBefore, minutes, minutes));
        } else if (minutes == 0) {
            remainingTime.append(getResources().getQuantityString(R.plurals.hoursBefore, hours, hours));
        } else {
            remainingTime.append(getResources().getQuantityString(R.plurals.numberOfHours, hours, hours))
                    .append(" ")
                    .append(getResources().getQuantityString(R.plurals.minutesBefore, minutes, minutes));
        }

        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hHmmModel.hourOfDay);
        calendar.set(Calendar.MINUTE, hHmmModel.minute);
        String startTime = String.format("(%s)", DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT));

        return remainingTime.toString();
    }

    /**
     * 내부에서 분단위로 계산한다.
     * 0, 15, 25, 50 이면 '0분 후', '15분 후', '25분 후', '50분 후'
     * 60, 130 이면 '1시간 후', '2시간 10분 후'
     */
    private void updateRemainingTime() {
        // Takes the spinner's hour and minute and has DutyTimeHelper count the minutes between
        // them and dutyModel.startTime; dutyModel must already be set.
        final HHmmModel hHmmModel = new HHmmModel();
        hHmmModel.hourOfDay = timeSpinnerView.getHour();
        hHmmModel.minute = timeSpinnerView.getMinute();
        final int remainingMinute = DutyTimeHelper.getRemainingMinute(dutyModel.startTime, timeSpinnerView.getHour(), timeSpinnerView.getMinute());

        String remainingTime = buildRemainingText(hHmmModel, remainingMinute);

        remainingTimeTextView.setText(remainingTime);
    }

    private void showDebugInfo() {
        // Debug builds only. One line shows the saved reminder minutes, snooze minutes, live
        // vibration toggle state and saved volume, for example "30 | 5분 | 진동ON | 70". A long press
        // hides it.
        if (DebugMenu.isDebugVersion()) {
            TextView showResultTextView = (TextView) findViewById(R.id.debug_option_value);
            showResultTextView.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%d", dutyModel.reminderModel.getMinutes()));
            sb.append(" | ");
            sb.append(String.format("%s", dutyModel.reminderModel.getSnoozeMinutes()));
            sb.append("분 | ");
            sb.append(String.format("%s", vibrationToggleButton.isChecked() ? "진동ON" : "진동OFF"));
            sb.append(" | ");
            sb.append(String.format("%d", dutyModel.reminderModel.getVolume()));
            showResultTextView.setText(sb.toString());

            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setVisibility(View.GONE);
                    return true;
                }
            };
            showResultTextView.setOnLongClickListener(longClickListener);
        }
    }

    private void loadReminder(String serializedDutyModel) {
        // Parses the JSON again into a new dutyModel, separate from the object parseReminder
        // filled, and takes only the spinner time from it.
        dutyModel = GsonProvider.getInstance().fromJson(serializedDutyModel, DutyModel.class);
        DutyReminderModel reminderModel = dutyModel.reminderModel;

        timeSpinnerView.setHour(reminderModel.getAlarmHour());
        timeSpinnerView.setMinute(reminderModel.getAlarmMinute());
    }

    private void parseReminder(String serializedDutyModel) {
        // Fills every editable view from the duty's reminder. The toggle listeners are attached
        // only after setChecked, so restoring saved states neither vibrates nor speaks.
        dutyModel = GsonProvider.getInstance().fromJson(serializedDutyModel, DutyModel.class);
        DutyReminderModel reminderModel = dutyModel.reminderModel;
        // 뱃지
        dutyBadgeTextView.setText(dutyModel.name);
        String text = dutyBadgeTextView.getText().toString();
        // Badge width and text size are both derived from the duty name, so longer names get a
        // wider badge and smaller dimension-based text.
        int width = AndroidUtils.getCalculatedWidth(this, text, R.dimen.alarm_minimum_width_badge, 10);
        dutyBadgeTextView.setWidth(width);
        float textSize = DutyTextSizeHelper.getDutyTextSize(text,
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_small));
        dutyBadgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dutyBadgeTextView.setBackgroundColor(dutyModel.getColor());
        dutyBadgeTextView.setTextColor(dutyModel.getTextColor());

        HHmmModel startTimeModel = DateTimeUtils.getHHmmModelByHHmmPlain(dutyModel.startTime);
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, startTimeModel.hourOfDay);
        calendar.set(Calendar.MINUTE, startTimeModel.minute);
        String formattedDate =
                DateUtils.formatDateTime(
                        this,
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT
                );

        dutyStartTimeTextView.setText(formattedDate);
        // All-day duties replace the start time with the all-day label and hide the remaining-time
        // row.
        if (dutyModel.allDay) {
            dutyStartTimeTextView.setText(getString(R.string.allday));

            // 하루종일 일정은 남은 시간 표시하지 않는다.
            findViewById(R.id.activity_alarm_detail_remaining_time_layout).setVisibility(View.GONE);
        }

        // Goes through selectSnoozeMinutes, so the group tag holds the saved minutes before any
        // pick.
        selectSnoozeMinutes(reminderModel.getSnoozeMinutes());

        noteFieldView.setContent(dutyModel.reminderModel.getMemo());
        // Puts the caret after the existing memo text and focuses the memo field.
        noteFieldView.getContentEditText().setSelection(noteFieldView.getContent().length());
        noteFieldView.requestFocus();

        String alarmPath = reminderModel.getSoundPath();
        // Any saved path is parsed as is. An empty path means no sound was chosen, so the built-in
        // SPLASHING_AROUND path and name replace it, and the field below shows that name.
        soundUri = Uri.parse(alarmPath);

        if (alarmPath.isEmpty()) {
            AlarmSoundEnum soundEnum = AlarmSoundEnum.SPLASHING_AROUND;
            soundUri = Uri.parse(soundEnum.getPath());
            reminderModel.setSoundName(soundEnum.getSoundName());
        }

        String alarmSound = reminderModel.getSoundName();

        soundFieldView.setContent(alarmSound);

        withVibration = reminderModel.isWithVibration();
        vibrationCheckLayout.setBackgroundColor(reminderModel.isWithVibration() ? onColor : offColor);
        vibrationToggleButton.setChecked(reminderModel.isWithVibration());
        vibrationToggleButton.setOnCheckedChangeListener(this);

        withTts = reminderModel.isWithTTS();
        ttsCheckLayout.setBackgroundColor(reminderModel.isWithTTS() ? onColor : offColor);
        ttsToggleButton.setChecked(reminderModel.isWithTTS());
        ttsToggleButton.setOnCheckedChangeListener(this);

        // Seeding both progress and tag lets the Integer cast in onStopTrackingTouch and
        // chooseSound work before any drag.
        final int volume = reminderModel.getVolume();
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setTag(volume);

        DebugLog.log("AlarmDetailActivity | parse | tts:" + reminderModel.isWithTTS());
    }

    private void playVolumePreview() {
        // Speaks the app name once at the slider's current progress, so turning TTS on lets the
        // user hear the announcement at that volume.
        TtsManager.getInstance().setVolume(volumeSeekBar.getProgress());
        TtsManager.getInstance().startOneShot(getString(R.string.app_name));
    }

    /**
     * 현재 설정으로 알람 화면을 미리 보여준다.
     */
    private void previewAlarm() {
        // Round-trips dutyModel through Gson to get a separate copy, so writing the current edits
        // onto it leaves the screen's model untouched.
        String serializedDutyModel = GsonProvider.getInstance().toJson(dutyModel, DutyModel.class);
        DutyModel dutyModel = GsonProvider.getInstance().fromJson(serializedDutyModel, DutyModel.class);

        int alarmHour = timeSpinnerView.getHour();
        int alarmMinute = timeSpinnerView.getMinute();
        DutyReminderModel reminderModel = dutyModel.reminderModel;

        reminderModel.setAlarmTime(alarmHour, alarmMinute);
        reminderModel.setMemo(noteFieldView.getContent());
        reminderModel.setSoundPath(soundUri == null ? "" : soundUri.toString());
        reminderModel.setSoundName(soundFieldView.getContent());
        reminderModel.setWithVibration(withVibration);
        reminderModel.setVolume(volumeSeekBar.getProgress());
        // Computed after setAlarmTime on the copy, so the count reflects the spinner time rather
        // than the saved one.
        reminderModel.setMinutes(DutyTimeHelper.getRemainingMinute(dutyModel));
        reminderModel.setWithTTS(withTts);

        // 12월 24일
        YyyyMMddModel yyyyMMddModel = YyyyMMddModel.build(2047, 12, 24);
        Calendar calendar = DateTimeUtils.getCalendar(2047, 12, 24);
        calendar.set(Calendar.HOUR_OF_DAY, alarmHour);
        calendar.set(Calendar.MINUTE, alarmMinute);

        // Opens the alarm screen with a positive message, the edited copy and the fixed date built
        // above.
        ShowAlarmActivity.launch(this, PositiveMessageHelper.getMessage(this), dutyModel, yyyyMMddModel, true);
    }

    /**
     * Routes taps by view id. The "my sound" button opens music choice only when storage
     * permission is granted; otherwise it requests it, and onRequestPermissionsResult continues
     * from there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_alarm_detail_vibration_layout: {
                clickVibration();
                break;
            }
            case R.id.activity_alarm_detail_tts_layout: {
                clickTts();
                break;
            }
            case R.id.activity_alarm_detail_preview_layout: {
                previewAlarm();
                break;
            }
            case R.id.activity_alarm_detail_myduty_sound_textview: {
                chooseSound();
                break;
            }
            case R.id.activity_alarm_detail_my_sound_textview: {
                if (PermissionManager.getInstance().isGrantExternalStoragePermission()) {
                    chooseMusic();
                } else {
                    PermissionManager.getInstance().requestExternalStoragePermission(this);
                }
                break;
            }
        }
    }

    /**
     * Turning vibration on gives one test vibration and turning TTS on speaks a sample; both
     * recolor their check layout. The setChecked call passes the state the button already has, and
     * CompoundButton fires no listener when the state doesn't change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getTag().equals("vibration")) {
            withVibration = isChecked;
            if (withVibration) {
                vibrator.vibrate();
            }
            vibrationCheckLayout.setBackgroundColor(withVibration ? onColor : offColor);
            vibrationToggleButton.setChecked(withVibration);
        } else if (buttonView.getTag().equals("tts")) {
            withTts = isChecked;
            if (withTts) {
                playVolumePreview();
            }
            ttsCheckLayout.setBackgroundColor(withTts ? onColor : offColor);
            ttsToggleButton.setChecked(withTts);
        }
    }

    /**
     * setContentView must come before bindViews' findViewById calls. The EventBus registration
     * here is paired with the unregister in onDestroy and is what delivers spinner changes to
     * onEventMainThread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        documentPickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> onMusicPicked(uri));
        EventBus.getDefault().register(this);

        // 최초에 볼륨을 설정해준다.
        TtsManager.getInstance().prepareVolume();

        bindViews();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // Replaces the done item's icon with the theme's navigation image.
        NavigationImage navigationImage = getThemeModel().getImageSection().getNavigationImage();
        menu.getItem(0).setIcon(navigationImage.getDone());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Saves user data, then stops everything that may still be playing: the vibration, the
        // speech and the sound preview.
        getUserDataManager().save();

        vibrator.stop();
        TtsManager.getInstance().stop();
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread;
     * only spinner changes are handled.
     */
    public void onEventMainThread(EventBusModel eventModel) {
        switch (eventModel.name) {
            case EVENT_CHANGE_TIME_SPINNER_VIEW:
                updateRemainingTime();
                break;
        }
    }

    /**
     * Back closes without saving. Done reloads the stored duty by unit id instead of reusing the
     * parsed copy, enables it, writes every edit from the views and fields, saves through
     * DutyManager and closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.menu_done: {
                // 실제 변수에 저장한다.
                int alarmHour = timeSpinnerView.getHour();
                int alarmMinute = timeSpinnerView.getMinute();

                dutyModel = DutyManager.getInstance().getDutyModel(dutyModel.getDutyUnitId());

                dutyModel.enable = true;
                DutyReminderModel reminderModel = dutyModel.reminderModel;
                reminderModel.setAlarmTime(alarmHour, alarmMinute);
                reminderModel.setMemo(noteFieldView.getContent());
                reminderModel.setSoundPath(soundUri == null ? "" : soundUri.toString());
                reminderModel.setSoundName(soundFieldView.getContent());
                reminderModel.setWithVibration(withVibration);
                reminderModel.setVolume(volumeSeekBar.getProgress());
                // Computed after setAlarmTime so the minutes match the new alarm time.
                reminderModel.setMinutes(DutyTimeHelper.getRemainingMinute(dutyModel));
                reminderModel.setWithTTS(withTts);
                // The group tag holds minutes set by selectSnoozeMinutes or setSnoozeMinutes; the
                // cast relies on one of them having run.
                reminderModel.setSnoozeMinutes((int) snoozeRadioGroup.getTag());
                DutyManager.getInstance().updateDutyModel(dutyModel);

                // 액티비터 종료
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens music choice only when this result belongs to the storage request and was granted.
        if (PermissionManager.getInstance().resultExternalStoragePermission(requestCode, grantResults)) {
            chooseMusic();
        }
    }

    private void onSnoozeSelected(RadioButtonEnum radioButtonEnum, String text) {
        setSnoozeMinutes(radioButtonEnum, text);
    }

    /**
     * Colors every section from the current ThemeModel. It also sets onColor and offColor from the
     * control image on/off colors, so it must run before parseReminder paints the toggle rows.
     */
    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();

        int navigationBackgroundColor = themeModel.getBarSection().getBarNavigationBackground();
        rootLayout.setBackgroundColor(navigationBackgroundColor);

        // 기본 배경 색상
        int background = themeModel.getBackground();
        findViewById(R.id.scrollview).setBackgroundColor(background);

        int checkRes = themeModel.getImageSection().getListImage().getCheck();

        ViewSection viewSection = themeModel.getViewSection();
        int viewListTitle = viewSection.getViewListTitle();
        int viewListDetail = viewSection.getViewListDetail();
        int viewListBorderBottom = viewSection.getViewListBorderBottom();

        ControlSection controlSection = themeModel.getControlSection();
        int controlButtonBackground = controlSection.getControlButtonBackground();
        int controlButtonBackgroundOn = controlSection.getControlButtonBackgroundOn();
        int controlButtonText = controlSection.getControlButtonText();
        int controlButtonTextOn = controlSection.getControlButtonTextOn();
        int controlButtonImageNormal = controlSection.getControlButtonImageOff();
        int controlButtonImageOn = controlSection.getControlButtonImageOn();

        onColor = controlButtonImageOn;
        offColor = controlButtonImageNormal;

        View bottomLine;
        int calendarBackgroundColor;

        // #1. 남은시간 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_remaining_bottom_line);
        bottomLine.setBackgroundColor(viewListBorderBottom);
        remainingTimeTextView.setTextColor(viewListTitle);
        dutyStartTimeTextView.setTextColor(viewListDetail);

        // #2. 뱃지 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_duty_badge_bottom_line);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #3. 스누즈 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_snooze_bottom_line);
        snoozeFieldView.setTitleColor(viewListTitle);
        snoozeFieldView.setContentColor(viewListDetail);
        // Radio buttons take the control on/off background and text colors, first argument for the
        // checked state.
        snoozeRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        snoozeRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #4. 메모 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_note_bottom_line);
        noteFieldView.setContentColor(viewListDetail);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #5. 사운드 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_sound_bottom_line);
        soundFieldView.setTitleColor(viewListTitle);
        soundFieldView.setContentColor(viewListDetail);
        myDutySoundTextView.setBackgroundColor(controlButtonBackground);
        myDutySoundTextView.setTextColor(controlButtonText);
        mySoundTextView.setBackgroundColor(controlButtonBackground);
        mySoundTextView.setTextColor(controlButtonText);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #6. 진동 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_vibration_bottom_line);
        vibrationTitleTextView.setTextColor(viewListTitle);
        vibrationDescriptionTextView.setTextColor(viewListDetail);
        vibrationToggleButton.setBackgroundResource(checkRes);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #7. TTS 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_tts_bottom_line);
        ttsTitleTextView.setTextColor(viewListTitle);
        ttsDescriptionTextView.setTextColor(viewListDetail);
        ttsToggleButton.setBackgroundResource(checkRes);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #8. 실행 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_preview_bottom_line);
        previewTextView.setTextColor(viewListTitle);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #9. 볼륨 영역
        bottomLine = findViewById(R.id.activity_alarm_detail_volume_bottom_line);
        volumeTextView.setTextColor(viewListTitle);
        // Scrubber, track and thumb all use the control "on" background color.
        volumeSeekBar.setScrubberColor(controlButtonBackgroundOn);
        volumeSeekBar.setTrackColor(controlButtonBackgroundOn);
        volumeSeekBar.setThumbColor(controlButtonBackgroundOn, controlButtonBackgroundOn);
        bottomLine.setBackgroundColor(viewListBorderBottom);

        // #10. 광고 영역
        calendarBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, calendarBackgroundColor);
    }

    private void setupAd() {

        // Both callbacks only log; a failed ad changes nothing else on the screen.
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflateFailed(View view, AdTypeEnum failedAdTypeEnum) {
                DebugLog.log("AlarmDetailActivity | setAd | FAIL");
            }

            @Override
            public void onInflated(View view, AdTypeEnum failedAdTypeEnum) {
                DebugLog.log("AlarmDetailActivity | setAd | SUCC");
            }
        };

        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_ALARM_DETAIL, adRootLayout, adViewLayout, adImageView, callback);
    }

    private void chooseMusic() {
        // 만일 이전방식으로 선택했다면 레거시한 방식으로 처리한다.
        boolean isLegacy = SharedPrefs.get(LEGACY_CHOOSE_MUSIC_PREF_KEY, false);
        if (isLegacy) {
            chooseLegacyMusic();
        } else {
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.EXTERNAL_ALARM_MUSIC);
            documentPickerLauncher.launch(new String[]{"audio/*"});
        }
    }

    private void setMusic(final List<AudioModel> audioModels) {
        // Uses musicIndex against the same list the dialog showed. An empty or null title becomes
        // "NO TITLE" for the field, and soundUri is rebuilt from the entry's media store id.
        String title = audioModels.get(musicIndex).getTitle();
        if (title == null || title.isEmpty()) {
            title = "NO TITLE";
        }
        soundFieldView.setContent(title);

        soundUri = MediaStoreHelper.getAudioUri(audioModels.get(musicIndex).getId());
        if (AndroidUtils.getApplicationVersionName(this).contains("report")) {
            ErrorReporter.testError("AlarmDetailActivity", "setMusic", String.format("soundUri:%s, title:%s", soundUri.toString(), title));
        }

        if (DebugMenu.isDebugVersion()) {
            DebugLog.log("AlarmDetailActivity | setMusic | title:" + title + " | uri:" + soundUri.toString());
        }
    }

    /**
     * Serializes the duty with the same Gson instance parseReminder and loadReminder use to read
     * it back, and starts this activity with it.
     */
    public static void start(Context context, DutyModel dutyModel) {
        String serializedDutyModel = GsonProvider.getInstance().toJson(dutyModel, DutyModel.class);

        Intent intent = new Intent(context, AlarmDetailActivity.class);
        intent.putExtra(AlarmDetailActivity.INTENT_EXTRA_SERIALIZED_DUTY_MODEL, serializedDutyModel);
        context.startActivity(intent);
    }
}
