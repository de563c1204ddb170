/*
 * Screen-settings activity that shows calendar, font, duty-style, language and member-duty
 * options, loads their stored values from the models returned by getMyDutyModel(), and writes
 * changes back. onCreate registers with EventBus and runs init. init binds views, sets up the
 * radio groups and check fields, wires the debug options, loads saved values through loadSettings
 * (which also applies the current theme) and inflates the bottom ad. Calendar-related choices in
 * setupScreenModel are mostly copied from the widgets only when the activity is destroyed.
 * Member-duty choices in setupMembersDutyModel are written as soon as the user changes them, and
 * toggle changes are saved right away. A language choice is offered through
 * ChangeMemberDialogActivity with a Gson-serialized list, and an EVENT_AFTER_CHANGE_MEMBER event
 * received on EventBus switches the locale.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.roomorama.caldroid.CaldroidFragment;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.DutyBackgroundStyleEnum;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.RadioButtonEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.LanguageHelper;
import kr.dralaria.myduty.managers.TtsManager;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;
import kr.dralaria.myduty.views.FullRadioGroupView;
import kr.dralaria.myduty.views.SetupCheckFieldView;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 화면 설정 액티비티
 * <p/><br>
 */
public class SetupScreenActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /*************************************************************
     * properties
     *************************************************************/

    private ViewGroup rootLayout;
    /**
     * View references filled in by bindViews; because onLanguageChanged calls bindViews again,
     * each of these fields can be replaced after init, so methods read them from the fields each
     * time.
     */
    private TextView languageHeader;
    private View languageLayout;
    private TextView languageText;
    private TextView calendarHeader;
    /**
     * Three buttons stand for Saturday, Sunday and Monday in that order; selectStartDayOfWeek and
     * saveStartDayOfWeek convert between the button position and the CaldroidFragment day
     * constant.
     */
    private FullRadioGroupView startDayOfWeekRadioGroup;
    /**
     * These three check fields keep their state only in the view until saveAllSettings copies
     * isChecked() into setupScreenModel during onDestroy.
     */
    private SetupCheckFieldView emphasisGoodDayCheckField;
    private SetupCheckFieldView prevNextMonthDutyCheckField;
    private SetupCheckFieldView lunarCheckField;
    private TextView fontSizeDutyTitle;
    /**
     * Six buttons whose tags are the numeric strings from the screen_fontsize_step resources; the
     * checked tag is parsed back to an int when saved, and the same holds for
     * scheduleFontSizeRadioGroup.
     */
    private FullRadioGroupView fontSizeDutyRadioGroup;
    private FullRadioGroupView scheduleFontSizeRadioGroup;
    /**
     * Buttons FIRST, SECOND and THIRD carry the OVAL, RECTANGLE and TRANSPARENT styles as tags;
     * checking TRANSPARENT makes dutyTextColorStyleLayout visible in
     * applyDutyBackgroundStyleTheme.
     */
    private FullRadioGroupView dutyBackgroundStyleRadioGroup;
    private View dutyTextColorStyleLayout;
    /**
     * For both this group and membersTextColorRadioGroup, SECOND means
     * DutyTextColorModeEnum.TEXT_COLOR and any other button means BACKGROUND_COLOR.
     */
    private FullRadioGroupView dutyTextColorRadioGroup;
    private FullRadioGroupView membersTextColorRadioGroup;
    /**
     * FIRST stands for DutySizeType.NORMAL and any other button for LARGE.
     */
    private FullRadioGroupView dutySizeRadioGroup;
    private TextView scheduleFontSizeTitle;
    private TextView membersDutyHeader;
    /**
     * FIRST is the LANDSCAPE view type and SECOND is PORTRAIT; only PORTRAIT shows the portrait
     * day-type row and its divider.
     */
    private FullRadioGroupView viewTypeRadioGroup;
    private View resetCalendarHeightLayout;
    private TextView resetCalendarHeightText;
    private View portraitDayTypeLayout;
    /**
     * Each check layout sitting behind a toggle is painted with activeColor or inactiveColor by
     * the matching update method, so its colour follows the toggle state.
     */
    private View portraitDayTypeCheckLayout;
    private ToggleButton portraitDayTypeToggle;
    private View portraitDayTypeBottomLine;
    private View visibleGoodDayCheckLayout;
    private ToggleButton visibleGoodDayToggle;
    private View onlyFirstLetterCheckLayout;
    private ToggleButton onlyFirstLetterToggle;
    private View emphasisGoodDayCheckLayout;
    private ToggleButton emphasisGoodDayToggle;

    // Model
    private SetupScreenModel setupScreenModel;
    /**
     * Fetched from getMyDutyModel() in loadSettings rather than in initRadioGroups, where
     * setupScreenModel is assigned, so it stays null until the first loadSettings call; the
     * member-duty methods below all use it.
     */
    private SetupMembersDutyModel setupMembersDutyModel;

    // XML Drawable
    private GradientDrawable ovalBackground;
    /**
     * Stroked shapes shown as previews on the oval and rectangle background-style buttons; they
     * are created once in initRadioGroups and restroked in place by applyDutyBackgroundStyleTheme,
     * so they must exist before any theme pass runs.
     */
    private GradientDrawable rectangleBackground;

    // Ad Layout
    private ViewGroup adRootLayout;
    /**
     * Containers handed to AdManager.inflate in loadAd and recoloured by refreshAdLayout at the
     * end of applyTheme.
     */
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    /**
     * Colours for the checked and unchecked member-duty rows, copied from the theme's control
     * image on and off colours in applyTheme; they hold 0 until that first pass, which
     * loadSettings runs before any update method reads them.
     */
    private int activeColor;
    private int inactiveColor;

    /**
     * Registers with EventBus before init so the language-change event can reach onEventMainThread
     * while the screen is alive; onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_screen);
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Unregisters first, then copies the calendar widget states into setupScreenModel through
     * saveAllSettings and calls UserDataManager.save(). Most calendar radio groups have listeners
     * that leave the model untouched, so this is the step that moves those choices into the model.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        saveAllSettings();
        UserDataManager.getInstance().save();
        super.onDestroy();
    }

    // 모든 설정을 저장한다.
    private void saveAllSettings() {
        // 시작요일
        saveStartDayOfWeek();

        // 날짜 폰트 크기
        saveFontSizeDuty();

        // 카테고리 배경 스타일
        saveDutyBackgroundStyle();

        // 글씨 색 설정
        saveDutyTextColorMode();

        // 스케줄 폰트 크기
        saveFontSizeSchedule();

        // 날짜 크기
        saveDutySizeType();

        // 강조 진행
        saveEmphasisGoodDay();

        // 이전달, 다음달 날짜
        saveVisiblePrevNextMonth();

        // 음력
        saveVisibleLunar();
    }

    /**
     * Order matters: views are bound before initRadioGroups sets tags and listeners, and
     * initRadioGroups runs before loadSettings because it assigns setupScreenModel and creates the
     * drawables that the theme pass restrokes.
     */
    private void init() {
        bindViews();

        // 라디오 그룹과 체크 항목을 초기화한다.
        initRadioGroups();

        // 디버그 메뉴를 설정한다.
        setupDebugOptions();

        // 저장된 설정값을 화면에 반영한다.
        loadSettings();

        // 광고를 설정한다.
        loadAd();
    }

    /**
     * Looks up each widget and attaches this activity as click listener to the tappable rows;
     * setupToolbar and InsetsHelper.apply also run here, so the second call from onLanguageChanged
     * repeats them.
     */
    private void bindViews() {
        // Tool Bar
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.screen, view -> onNavigationClick(view));
        InsetsHelper.apply(this, R.id.activity_setup_screen_layout, R.id.nav_inset);

        // Layout
        rootLayout = findViewById(R.id.activity_setup_screen_layout);
        languageHeader = findViewById(R.id.activity_setup_screen_language_header);
        languageLayout = findViewById(R.id.activity_setup_screen_language_layout);
        // A tap on the language row opens the language picker through onClick.
        languageLayout.setOnClickListener(this);
        languageText = findViewById(R.id.activity_setup_screen_language_textview);
        calendarHeader = findViewById(R.id.activity_setup_screen_calendar_header);

        // Calendar settings
        startDayOfWeekRadioGroup = findViewById(R.id.activity_setup_screen_startday_of_week_radiogroup);
        fontSizeDutyTitle = findViewById(R.id.activity_setup_screen_font_size_duty_title);
        fontSizeDutyRadioGroup = findViewById(R.id.activity_setup_screen_font_size_duty_radiogroup);
        dutyBackgroundStyleRadioGroup = findViewById(R.id.activity_setup_screen_duty_background_style_radiogroup);
        dutyTextColorStyleLayout = findViewById(R.id.activity_setup_screen_duty_text_color_style_layout);
        dutyTextColorRadioGroup = findViewById(R.id.activity_setup_screen_duty_text_color_style_radiogroup);
        membersTextColorRadioGroup = findViewById(R.id.activity_setup_members_duty_text_color_style_radiogroup);
        scheduleFontSizeTitle = findViewById(R.id.activity_setup_screen_font_size_schedule_title);
        scheduleFontSizeRadioGroup = findViewById(R.id.activity_setup_screen_font_size_schedule_radiogroup);
        dutySizeRadioGroup = findViewById(R.id.activity_setup_screen_duty_size_radiogroup);
        prevNextMonthDutyCheckField = findViewById(R.id.activity_setup_screen_visible_prev_next_month_duty_layout);
        emphasisGoodDayCheckField = findViewById(R.id.activity_setup_screen_emphasis_duty_goodday_layout);
        lunarCheckField = findViewById(R.id.activity_setup_screen_visible_lunar_layout);
        resetCalendarHeightLayout = findViewById(R.id.activity_setup_screen_reset_calendar_height_layout);
        // A tap on the reset row clears the stored calendar height through onClick.
        resetCalendarHeightLayout.setOnClickListener(this);
        resetCalendarHeightText = findViewById(R.id.activity_setup_screen_reset_calendar_height_textview);

        // Setup Members Duty
        membersDutyHeader = findViewById(R.id.activity_setup_screen_members_duty_header);
        viewTypeRadioGroup = findViewById(R.id.activity_setup_members_duty_viewtype_radiogroup);
        portraitDayTypeLayout = findViewById(R.id.activity_setup_members_duty_portrait_day_type_layout);
        portraitDayTypeLayout.setOnClickListener(this);
        portraitDayTypeCheckLayout = findViewById(R.id.activity_setup_members_duty_portrait_day_type_check_layout);
        portraitDayTypeToggle = findViewById(R.id.activity_setup_members_duty_portrait_day_type_check_togglebutton);
        portraitDayTypeBottomLine = findViewById(R.id.activity_setup_members_duty_portrait_day_type_bottom_line);

        // The whole member-duty rows are clickable; onClick forwards each row tap to its toggle so
        // the entire row works as the switch.
        findViewById(R.id.activity_setup_members_duty_visible_goodday_layout).setOnClickListener(this);
        visibleGoodDayCheckLayout = findViewById(R.id.activity_setup_members_duty_visible_goodday_check_layout);
        visibleGoodDayToggle = findViewById(R.id.activity_setup_members_duty_visible_goodday_check_togglebutton);
        findViewById(R.id.activity_setup_members_duty_only_first_letter_layout).setOnClickListener(this);
        onlyFirstLetterCheckLayout = findViewById(R.id.activity_setup_members_duty_only_first_letter_check_layout);
        onlyFirstLetterToggle = findViewById(R.id.activity_setup_members_duty_only_first_letter_check_togglebutton);
        findViewById(R.id.activity_setup_members_duty_emphasis_goodday_layout).setOnClickListener(this);
        emphasisGoodDayCheckLayout = findViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_layout);
        emphasisGoodDayToggle = findViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton);

        // Both help buttons, calendar and member-duty, open the same text-colour-mode help page.
        findViewById(R.id.activity_setup_screen_duty_text_color_style_help_button).setOnClickListener(this);
        findViewById(R.id.activity_setup_members_duty_text_color_style_help_button).setOnClickListener(this);

        // Ad Layout
        adRootLayout = (ViewGroup) findViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup) findViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) findViewById(R.id.view_ad_imageview);
    }

    /**
     * Dispatches by view id. A row tap calls performClick on its toggle, which flips the checked
     * state and so reaches onCheckedChanged, keeping the model update, row colour and save in one
     * place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_setup_members_duty_emphasis_goodday_layout:
                emphasisGoodDayToggle.performClick();
                break;
            case R.id.activity_setup_members_duty_only_first_letter_layout:
                onlyFirstLetterToggle.performClick();
                break;
            case R.id.activity_setup_members_duty_portrait_day_type_layout:
                portraitDayTypeToggle.performClick();
                break;
            case R.id.activity_setup_members_duty_text_color_style_help_button:
            case R.id.activity_setup_screen_duty_text_color_style_help_button:
                openHelpPage();
                break;
            case R.id.activity_setup_members_duty_visible_goodday_layout:
                visibleGoodDayToggle.performClick();
                break;
            case R.id.activity_setup_screen_language_layout:
                openLanguageDialog();
                break;
            case R.id.activity_setup_screen_reset_calendar_height_layout:
                // Clears the stored calendar height and shows a toast asking for a restart;
                // nothing on this screen redraws a calendar afterwards.
                CalendarViewHeightHelper.clear();
                ToastUtils.showToast(SetupScreenActivity.this, getString(R.string.restart_app), 3500);
                break;
        }
    }

    /**
     * Handles only the four member-duty toggles. Each update method calls setChecked with the
     * value just received, which leaves the state unchanged, so CompoundButton does not fire this
     * listener again and no loop forms.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton:
                updateEmphasisGoodDay(isChecked);
                break;
            case R.id.activity_setup_members_duty_only_first_letter_check_togglebutton:
                updateOnlyFirstLetter(isChecked);
                break;
            case R.id.activity_setup_members_duty_portrait_day_type_check_togglebutton:
                // A checked toggle selects the SEVEN portrait day type and an unchecked one
                // selects TEN.
                updatePortraitDayType(isChecked ? SetupMembersDutyModel.PortraitDayType.SEVEN : SetupMembersDutyModel.PortraitDayType.TEN);
                break;
            case R.id.activity_setup_members_duty_visible_goodday_check_togglebutton:
                updateVisibleGoodDay(isChecked);
                break;
        }
        // Saves after every toggle change, unlike the calendar settings that wait for onDestroy.
        // It also runs when loadSettings flips a toggle through setChecked, because the listener
        // is attached in initRadioGroups before loadSettings.
        UserDataManager.getInstance().save();
    }

    /**
     * Toolbar navigation handler set in bindViews; closing the screen leads to onDestroy, where
     * the remaining settings are saved.
     */
    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the view updates made
     * through changeLanguage are allowed here.
     */
    public void onEventMainThread(EventBusModel eventBusModel) {
        switch (eventBusModel.name) {
            case EVENT_AFTER_CHANGE_MEMBER:
                // The payload is a String split on a literal pipe, the [|] class avoiding the
                // pipe's regex alternation meaning, and the second segment is used as the language
                // code: for "a|b" the code is "b". A payload without a pipe has no second segment
                // and throws ArrayIndexOutOfBoundsException.
                changeLanguage(((String) eventBusModel.object).split("[|]")[1]);
                break;
        }
    }

    // 선택한 언어로 변경하고 표시를 갱신한다.
    private void changeLanguage(String language) {
        // LanguageHelper.change switches the app language and returns the matching
        // SupportLanguageEnum, whose name replaces the row text; the TTS manager is then told to
        // refresh its language.
        SupportLanguageEnum languageEnum = LanguageHelper.change(this, language);
        languageText.setText(languageEnum.getName());
        TtsManager.getInstance().refreshLanguage();
    }

    /**
     * 테마 변경 시 화면에 다시 적용한다.
     */
    private void onThemeChanged(boolean isDark) {
        // Status Bar
        applyStatusBarStyle();

        // Navigation Bar
        applyNavigationBarColor();

        // 테마 적용
        loadSettings();
    }

    /**
     * RadioGroup의 사용 언어를 변경한다.
     */
    private void onLanguageChanged(boolean isKorean) {
        // 레이아웃을 다시 가져온다
        bindViews();

        // 모델에 저장된 값으로 할당
        loadSettings();

        // Layout
        languageHeader.setText(R.string.language);
        // Debug-menu callback: after rebinding views and reloading values it sets every label
        // again from resources, so the strings resolve in the newly chosen locale.
        calendarHeader.setText(R.string.calendar);

        // 시작 요일
        ((TextView) findViewById(R.id.activity_setup_screen_startday_of_week_title)).setText(R.string.first_day_of_week);
        // Labels follow the button order used in selectStartDayOfWeek: Saturday, Sunday, Monday.
        startDayOfWeekRadioGroup.setText(RadioButtonEnum.FIRST, R.string.weekday_saturday);
        startDayOfWeekRadioGroup.setText(RadioButtonEnum.SECOND, R.string.weekday_sunday);
        startDayOfWeekRadioGroup.setText(RadioButtonEnum.THIRD, R.string.weekday_monday);

        // 근무 사이즈 설정
        ((TextView) findViewById(R.id.activity_setup_screen_duty_size_title)).setText(R.string.duty_size);
        // Labels match selectDutySizeType, where FIRST is NORMAL and SECOND is LARGE.
        dutySizeRadioGroup.setText(RadioButtonEnum.FIRST, R.string.size_default);
        dutySizeRadioGroup.setText(RadioButtonEnum.SECOND, R.string.size_expanded);

        membersDutyHeader.setText(R.string.members_duty);
        ((TextView) findViewById(R.id.activity_setup_screen_duty_text_color_style_title)).setText(R.string.text_color_mode);
        ((TextView) findViewById(R.id.activity_setup_screen_duty_text_color_style_description)).setText(R.string.text_color_mode_description);
        // FIRST is labelled background colour and SECOND text colour, matching the mapping in
        // onDutyTextColorChanged.
        dutyTextColorRadioGroup.setText(RadioButtonEnum.FIRST, R.string.background_color);
        dutyTextColorRadioGroup.setText(RadioButtonEnum.SECOND, R.string.text_color);

        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_title)).setText(R.string.text_color_mode);
        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_description)).setText(R.string.text_color_mode_description);
        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_auto_brightness_description)).setText(R.string.text_color_mode_auto_brightness_description);
        // Same labelling for the member-duty text-colour group, matching
        // onMembersTextColorChanged.
        membersTextColorRadioGroup.setText(RadioButtonEnum.FIRST, R.string.background_color);
        membersTextColorRadioGroup.setText(RadioButtonEnum.SECOND, R.string.text_color);

        ((TextView) findViewById(R.id.activity_setup_members_duty_viewtype_title)).setText(R.string.setup_members_duty_viewtype_description);
        // Labels match the tags LANDSCAPE on FIRST and PORTRAIT on SECOND.
        viewTypeRadioGroup.setText(RadioButtonEnum.FIRST, R.string.setup_members_duty_viewtype_type_landscape);
        viewTypeRadioGroup.setText(RadioButtonEnum.SECOND, R.string.setup_members_duty_viewtype_type_portrait);

        ((TextView) findViewById(R.id.activity_setup_members_duty_portrait_day_type_title)).setText(R.string.setup_members_duty_portrait_day_type_title);
        ((TextView) findViewById(R.id.activity_setup_members_duty_portrait_day_type_description)).setText(R.string.setup_members_duty_portrait_day_type_description);

        ((TextView) findViewById(R.id.activity_setup_members_duty_visible_goodday_title)).setText(R.string.setup_members_duty_visible_goodday_title);
        ((TextView) findViewById(R.id.activity_setup_members_duty_visible_goodday_description)).setText(R.string.setup_members_duty_visible_goodday_description);
        ((TextView) findViewById(R.id.activity_setup_members_duty_only_first_letter_title)).setText(R.string.setup_members_duty_only_first_letter_title);
        ((TextView) findViewById(R.id.activity_setup_members_duty_only_first_letter_description)).setText(R.string.setup_members_duty_only_first_letter_description);
        ((TextView) findViewById(R.id.activity_setup_members_duty_emphasis_goodday_title)).setText(R.string.emphasis_happy_day);
        ((TextView) findViewById(R.id.activity_setup_members_duty_emphasis_goodday_description)).setText(R.string.emphasis_happy_day_description);
    }

    /**
     * Sets up the tags, text sizes, preview drawables and listeners of the options; which button
     * is checked is decided later by loadSettings. The language row shows a dash when no language
     * is stored.
     */
    private void initRadioGroups() {
        // 언어 설정
        String settingLanguage = getMyDutyModel().getLanguage();
        if (settingLanguage != null && !settingLanguage.isEmpty()) {
            // Only a non-null, non-empty code reaches the lookup, and the returned enum's display
            // name is shown.
            SupportLanguageEnum languageEnum = SupportLanguageEnum.getLanguageEnumByCode(settingLanguage);
            languageText.setText(languageEnum.getName());
        } else {
            languageText.setText("-");
        }

        // 화면 설정 모델
        setupScreenModel = getMyDutyModel().getSetupScreenModel();

        // 시작 요일
        startDayOfWeekRadioGroup.setTag(RadioButtonEnum.FIRST, CaldroidFragment.SATURDAY);
        // The tags are CaldroidFragment weekday constants, but selectStartDayOfWeek and
        // saveStartDayOfWeek map by button position, not by reading these tags.
        startDayOfWeekRadioGroup.setTag(RadioButtonEnum.SECOND, CaldroidFragment.SUNDAY);
        startDayOfWeekRadioGroup.setTag(RadioButtonEnum.THIRD, CaldroidFragment.MONDAY);
        // The listener does nothing; the start day is read from the checked button when
        // saveAllSettings runs.
        startDayOfWeekRadioGroup.setOnClickListener(new FullRadioGroupView.OnRadioButtonClickListener() {
            @Override
            public void onClick(RadioButtonEnum radioButtonEnum, String intTag) {

            }
        });

        // 근무 폰트 크기 설정
        fontSizeDutyTitle.setText(String.format("%s - %s", getString(R.string.font_size), getString(R.string.duty)));
        // Font sizes are tagged with the raw resource strings so selectFontSizeDuty can match them
        // as text and saveFontSizeDuty can parse them to int; each step resource must therefore
        // hold a plain integer.
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.FIRST, getString(R.string.screen_fontsize_step_1));
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.SECOND, getString(R.string.screen_fontsize_step_2));
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.THIRD, getString(R.string.screen_fontsize_step_3));
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.FOURTH, getString(R.string.screen_fontsize_step_4));
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.FIFTH, getString(R.string.screen_fontsize_step_5));
        fontSizeDutyRadioGroup.setTag(RadioButtonEnum.SIXTH, getString(R.string.screen_fontsize_step_6));

        // Each button previews its own size by parsing the same string with Integer.parseInt,
        // which throws NumberFormatException on non-numeric text.
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.FIRST, Integer.parseInt(getString(R.string.screen_fontsize_step_1)));
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.SECOND, Integer.parseInt(getString(R.string.screen_fontsize_step_2)));
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.THIRD, Integer.parseInt(getString(R.string.screen_fontsize_step_3)));
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.FOURTH, Integer.parseInt(getString(R.string.screen_fontsize_step_4)));
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.FIFTH, Integer.parseInt(getString(R.string.screen_fontsize_step_5)));
        fontSizeDutyRadioGroup.setTextSize(RadioButtonEnum.SIXTH, Integer.parseInt(getString(R.string.screen_fontsize_step_6)));
        // The listener does nothing; the duty font size is read from the checked tag in
        // saveFontSizeDuty.
        fontSizeDutyRadioGroup.setOnClickListener(new FullRadioGroupView.OnRadioButtonClickListener() {
            @Override
            public void onClick(RadioButtonEnum radioButtonEnum, String intTag) {

            }
        });

        // 카테고리 배경 모양 설정
        int backgroundColor = ContextCompat.getColor(this, R.color.common_color_transparent);
        // Stroke width and radius come from dimension resources in pixels; the radius is truncated
        // to int when the oval preview is built.
        int strokeWidth = (int) resources.getDimension(R.dimen.padding_1);
        int strokeColor = ContextCompat.getColor(this, R.color.common_color_light_gray);
        float radius = resources.getDimension(R.dimen.duty_item_radius_value);

        // The oval preview uses the item radius and the rectangle preview a zero radius; both
        // start with a transparent fill and a light grey stroke that applyDutyBackgroundStyleTheme
        // later replaces with theme colours.
        ovalBackground = DrawableHelper.getGradientDrawableWithCornerRadiusAndStroke((int) radius, backgroundColor, strokeWidth, strokeColor);
        dutyBackgroundStyleRadioGroup.setBackView(RadioButtonEnum.FIRST, ovalBackground);

        rectangleBackground = DrawableHelper.getGradientDrawableWithCornerRadiusAndStroke(0.0F, backgroundColor, strokeWidth, strokeColor);
        dutyBackgroundStyleRadioGroup.setBackView(RadioButtonEnum.SECOND, rectangleBackground);

        // Tag order defines the style mapping used by selectDutyBackgroundStyle and
        // saveDutyBackgroundStyle.
        dutyBackgroundStyleRadioGroup.setTag(RadioButtonEnum.FIRST, DutyBackgroundStyleEnum.OVAL);
        dutyBackgroundStyleRadioGroup.setTag(RadioButtonEnum.SECOND, DutyBackgroundStyleEnum.RECTANGLE);
        dutyBackgroundStyleRadioGroup.setTag(RadioButtonEnum.THIRD, DutyBackgroundStyleEnum.TRANSPARENT);
        // A style change only recolours the previews and shows or hides the text-colour row; the
        // style itself is stored by saveDutyBackgroundStyle at destroy time.
        dutyBackgroundStyleRadioGroup.setOnClickListener((radioButtonEnum, tag) -> onDutyBackgroundStyleChanged(radioButtonEnum, tag));

        // The calendar text-colour mode is written to setupScreenModel at once here and again by
        // saveDutyTextColorMode on destroy; the member-duty mode goes straight to
        // setupMembersDutyModel.
        dutyTextColorRadioGroup.setOnClickListener((radioButtonEnum, tag) -> onDutyTextColorChanged(radioButtonEnum, tag));
        membersTextColorRadioGroup.setOnClickListener((radioButtonEnum, tag) -> onMembersTextColorChanged(radioButtonEnum, tag));

        // The title joins two strings with the "%s - %s" format, giving font size, a dash, then
        // the schedule label.
        scheduleFontSizeTitle.setText(String.format("%s - %s", getString(R.string.font_size), getString(R.string.schedule_title)));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.FIRST, getString(R.string.screen_fontsize_step_1));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.SECOND, getString(R.string.screen_fontsize_step_2));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.THIRD, getString(R.string.screen_fontsize_step_3));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.FOURTH, getString(R.string.screen_fontsize_step_4));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.FIFTH, getString(R.string.screen_fontsize_step_5));
        scheduleFontSizeRadioGroup.setTag(RadioButtonEnum.SIXTH, getString(R.string.screen_fontsize_step_6));

        // Same numeric previews as the duty font size group, with the same requirement that the
        // step strings parse as integers.
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.FIRST, Integer.parseInt(getString(R.string.screen_fontsize_step_1)));
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.SECOND, Integer.parseInt(getString(R.string.screen_fontsize_step_2)));
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.THIRD, Integer.parseInt(getString(R.string.screen_fontsize_step_3)));
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.FOURTH, Integer.parseInt(getString(R.string.screen_fontsize_step_4)));
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.FIFTH, Integer.parseInt(getString(R.string.screen_fontsize_step_5)));
        scheduleFontSizeRadioGroup.setTextSize(RadioButtonEnum.SIXTH, Integer.parseInt(getString(R.string.screen_fontsize_step_6)));

        // The listener does nothing; the schedule font size is read from the checked tag in
        // saveFontSizeSchedule.
        scheduleFontSizeRadioGroup.setOnClickListener(new FullRadioGroupView.OnRadioButtonClickListener() {
            @Override
            public void onClick(RadioButtonEnum radioButtonEnum, String intTag) {

            }
        });

        // Duty size
        dutySizeRadioGroup.setTag(RadioButtonEnum.FIRST, SetupScreenModel.DutySizeType.NORMAL.name());
        // Duty size tags are enum names, but selection and saving compare only the button
        // position.
        dutySizeRadioGroup.setTag(RadioButtonEnum.SECOND, SetupScreenModel.DutySizeType.LARGE.name());
        // The listener does nothing; the duty size is derived from the checked button in
        // saveDutySizeType.
        dutySizeRadioGroup.setOnClickListener(new FullRadioGroupView.OnRadioButtonClickListener() {
            @Override
            public void onClick(RadioButtonEnum radioButtonEnum, String intTag) {

            }
        });

        prevNextMonthDutyCheckField.setTitle(getString(R.string.widget_setting_prev_next_month_duty));
        // Only the good-day emphasis field shows a description; the previous and next month and
        // lunar fields show just a title.
        prevNextMonthDutyCheckField.setVisibleDescription(false);
        emphasisGoodDayCheckField.setTitleAndDescription(getString(R.string.emphasis_happy_day), getString(R.string.emphasis_happy_day_description));
        emphasisGoodDayCheckField.setVisibleDescription(true);
        lunarCheckField.setTitle(getString(R.string.visible_lunar));
        lunarCheckField.setVisibleDescription(false);

        // 멤버별 근무표 - 뷰 타입 선택
        viewTypeRadioGroup.setTag(RadioButtonEnum.FIRST, SetupMembersDutyModel.ViewType.LANDSCAPE.name());
        viewTypeRadioGroup.setTag(RadioButtonEnum.SECOND, SetupMembersDutyModel.ViewType.PORTRAIT.name());
        // Unlike most groups here, a view-type change takes effect at once: applyViewType stores
        // it in the model and shows or hides the portrait row.
        viewTypeRadioGroup.setOnClickListener(new FullRadioGroupView.OnRadioButtonClickListener() {
            @Override
            public void onClick(RadioButtonEnum radioButtonEnum, String intTag) {
                applyViewType(intTag);
            }
        });

        // 멤버별 근무표 - 보여지는 요일 선택
        portraitDayTypeToggle.setOnCheckedChangeListener(this);

        // 멤버별 근무표 - 휴무 항상 표시
        visibleGoodDayToggle.setOnCheckedChangeListener(this);

        // 멤버별 근무표 - 이름 글자 대표 행/열 1글자 표시
        onlyFirstLetterToggle.setOnCheckedChangeListener(this);

        // 멤버별 근무표 - 휴무 강조 진행
        emphasisGoodDayToggle.setOnCheckedChangeListener(this);
    }

    /**
     * Reruns the background preview pass, which highlights the newly checked shape and shows the
     * text-colour row only for TRANSPARENT.
     */
    private void onDutyBackgroundStyleChanged(RadioButtonEnum radioButtonEnum, String tag) {
        // xml 색 변경
        applyDutyBackgroundStyleTheme();
    }

    /**
     * SECOND selects TEXT_COLOR; FIRST, or any other button, selects BACKGROUND_COLOR.
     */
    private void onDutyTextColorChanged(RadioButtonEnum radioButtonEnum, String tag) {
        // 글씨 색 모드를 저장한다
        DutyTextColorModeEnum dutyTextColorModeEnum = (radioButtonEnum == RadioButtonEnum.SECOND) ? DutyTextColorModeEnum.TEXT_COLOR : DutyTextColorModeEnum.BACKGROUND_COLOR;
        setupScreenModel.setDutyTextColorMode(dutyTextColorModeEnum);
    }

    /**
     * Same mapping as the calendar group, but written to setupMembersDutyModel, which is not
     * touched by saveAllSettings.
     */
    private void onMembersTextColorChanged(RadioButtonEnum radioButtonEnum, String tag) {
        // 글씨 색 모드를 저장한다
        DutyTextColorModeEnum dutyTextColorModeEnum = (radioButtonEnum == RadioButtonEnum.SECOND) ? DutyTextColorModeEnum.TEXT_COLOR : DutyTextColorModeEnum.BACKGROUND_COLOR;
        setupMembersDutyModel.setTextColorMode(dutyTextColorModeEnum);
    }

    /**
     * Asks AdManager to fill the bottom settings ad slot with the three ad views; the callback
     * only logs success or failure.
     */
    private void loadAd() {
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupScreenActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupScreenActivity | setAd | FAIL");
            }
        };

        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
    }

    /**
     * The theme switcher in the debug menu calls onThemeChanged and the language switcher calls
     * onLanguageChanged, each with the flag the menu reports.
     */
    private void setupDebugOptions() {
        // 테마 변경 디버그 메뉴 셋팅
        DebugMenu.setThemeView(this, findViewById(R.id.debug_option_change_theme), isDark -> onThemeChanged(isDark));

        // 언어 변경 디버그 메뉴 셋팅
        DebugMenu.setLanguageView(this, findViewById(R.id.debug_option_change_language), isKorean -> onLanguageChanged(isKorean));
    }

    /**
     * 언어변경 클릭 시 ChangeMemberDialog 오픈한다.
     */
    private void openLanguageDialog() {
        // The list starts with a default-language row followed by one row per SupportLanguageEnum
        // in declaration order, so each language row sits one position after its enum ordinal.
        List<ChangeMemberDialogModel> changeMemberDialogModels = new ArrayList<>();
        changeMemberDialogModels.add(ChangeMemberDialogModel.build("", "", "", getString(R.string.language_default), false));

        for (SupportLanguageEnum languageEnum : SupportLanguageEnum.values()) {
            changeMemberDialogModels.add(ChangeMemberDialogModel.build("", "", "", languageEnum.getName(), false));
        }

        // The TypeToken subclass captures the full generic type List<ChangeMemberDialogModel>,
        // which Gson needs because the type argument is erased at runtime.
        Type listType = new TypeToken<List<ChangeMemberDialogModel>>() {
        }.getType();
        final String serializedList = CommonManager.getInstance().getGson().toJson(changeMemberDialogModels, listType);

        // The dialog gets a title, a tag naming this screen, HIDE_IMAGE set to true, SORT set to
        // false and the JSON list; it is started without asking for a result.
        final Intent intent = new Intent(this, ChangeMemberDialogActivity.class);
        intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.language));
        intent.putExtra("INTENT_EXTRA_TAG", "SetupScreen");
        intent.putExtra("INTENT_EXTRA_HIDE_IMAGE", true);
        intent.putExtra("INTENT_EXTRA_SORT", false);
        intent.putExtra("INTENT_EXTRA_SERIALIZED_LIST", serializedList);
        startActivity(intent);
    }

    /**
     * Picks one of two help addresses depending on whether the current display language name
     * contains the Korean word for Korea, then opens it through WebViewLauncher.
     */
    private void openHelpPage() {
        String commonTitle = "           ";
        String url = CommonManager.getInstance().getCurrentDisplayLanguage().contains("한국") ?
                "https://help-ko.example/text-color-mode" :
                "https://help-en.example/text-color-mode";

        WebViewLauncher.newPage(this, commonTitle, url);
    }

    /**
     * Pushes stored values into the widgets. refreshToolbarTheme runs first so applyTheme sets
     * activeColor and inactiveColor before the update methods at the end paint the toggle rows;
     * both debug callbacks also call this to reapply theme and values.
     */
    private void loadSettings() {
        refreshToolbarTheme();

        // 글씨색
        selectDutyTextColorMode();

        // 시작요일
        selectStartDayOfWeek(setupScreenModel.getStartDayOfWeek());

        // 날짜 폰트 크기
        selectFontSizeDuty(setupScreenModel.getFontSizeDuty());

        // 카테고리 백그라운드 스타일
        selectDutyBackgroundStyle(setupScreenModel.getDutyBackgroundStyle());

        // 스케줄 폰트 크기
        selectFontSizeSchedule(setupScreenModel.getFontSizeSchedule());

        // 날짜 크기
        selectDutySizeType(setupScreenModel.getDutySizeType());

        // 휴무 강조
        selectEmphasisGoodDay(setupScreenModel.isEmphasisDutyGoodDay());

        // 이전달, 다음달 날짜
        selectVisiblePrevNextMonth(setupScreenModel.isVisiblePrevNextMonthDuty());

        // 음력 표시
        selectVisibleLunar(setupScreenModel.isVisibleLunar());

        // setupMembersDutyModel
        setupMembersDutyModel = getMyDutyModel().getSetupMembersDutyModel();

        // setupMembersDutyModel is fetched just above, so this and the member-duty steps that
        // follow must stay after that assignment.
        selectMembersTextColorMode();

        // The button is checked first because applyViewType decides from the checked button; any
        // view type other than LANDSCAPE checks SECOND.
        SetupMembersDutyModel.ViewType viewType = setupMembersDutyModel.getViewType();
        if (viewType == SetupMembersDutyModel.ViewType.LANDSCAPE) {
            viewTypeRadioGroup.setChecked(RadioButtonEnum.FIRST);
        } else {
            viewTypeRadioGroup.setChecked(RadioButtonEnum.SECOND);
        }
        // Stores the view type from the checked button and sets the portrait row visibility to
        // match.
        applyViewType(viewType.name());

        // Each update call writes the value back to the model, recolours the row and sets the
        // toggle; a toggle whose state changes here fires onCheckedChanged, which saves user data.
        updatePortraitDayType(setupMembersDutyModel.getPortraitDayType());
        updateVisibleGoodDay(setupMembersDutyModel.isVisibleGoodDay());
        updateOnlyFirstLetter(setupMembersDutyModel.isOnlyFirstLetter());
        updateEmphasisGoodDay(setupMembersDutyModel.isEmphasisGoodDay());
    }

    /**
     * Decides from the checked button of viewTypeRadioGroup: FIRST stores LANDSCAPE and hides the
     * portrait day-type row with its divider, SECOND stores PORTRAIT and shows both.
     */
    private void applyViewType(String viewType) {
        switch (viewTypeRadioGroup.getCurrentButtonIndex()) {
            case FIRST:
                setupMembersDutyModel.setViewType(SetupMembersDutyModel.ViewType.LANDSCAPE);
                portraitDayTypeLayout.setVisibility(View.GONE);
                portraitDayTypeBottomLine.setVisibility(View.GONE);
                break;
            case SECOND:
                setupMembersDutyModel.setViewType(SetupMembersDutyModel.ViewType.PORTRAIT);
                portraitDayTypeLayout.setVisibility(View.VISIBLE);
                portraitDayTypeBottomLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 카테고리 백그라운드를 선택한다.
     */
    private void selectDutyBackgroundStyle(DutyBackgroundStyleEnum dutyBackgroundStyleEnum) {
        // Checks FIRST as a fallback, then scans the radio entries for the button whose tag equals
        // the given style; a style with no matching tag stays on OVAL. The argument must be
        // non-null because equals is called on it.
        dutyBackgroundStyleRadioGroup.setChecked(RadioButtonEnum.FIRST);

        for (RadioButtonEnum radioButtonEnum : RadioButtonEnum.getEntries()) {
            DutyBackgroundStyleEnum item = (DutyBackgroundStyleEnum) dutyBackgroundStyleRadioGroup.getTag(radioButtonEnum);
            if (dutyBackgroundStyleEnum.equals(item)) {
                dutyBackgroundStyleRadioGroup.setChecked(radioButtonEnum);
                break;
            }
        }

        // Recolours after the check so the highlighted preview matches the new selection.
        applyDutyBackgroundStyleTheme();
    }

    /**
     * 시작 요일을 선택한다.
     */
    private void selectStartDayOfWeek(int startDayOfWeek) {
        // SATURDAY checks FIRST, SUNDAY checks SECOND, and any other value, MONDAY included,
        // checks THIRD.
        RadioButtonEnum radioButtonEnum = startDayOfWeek == CaldroidFragment.SATURDAY ? RadioButtonEnum.FIRST : (startDayOfWeek == CaldroidFragment.SUNDAY ? RadioButtonEnum.SECOND : RadioButtonEnum.THIRD);
        startDayOfWeekRadioGroup.setChecked(radioButtonEnum);
    }

    /**
     * Any value other than NORMAL, null included, checks the LARGE button.
     */
    private void selectDutySizeType(SetupScreenModel.DutySizeType dutySizeType) {
        if (dutySizeType == SetupScreenModel.DutySizeType.NORMAL) {
            dutySizeRadioGroup.setChecked(RadioButtonEnum.FIRST);
        } else {
            dutySizeRadioGroup.setChecked(RadioButtonEnum.SECOND);
        }
    }

    private void selectDutyTextColorMode() {
        // Only TEXT_COLOR checks SECOND; any other mode, null included, checks FIRST.
        RadioButtonEnum radioButtonEnum = (setupScreenModel.getDutyTextColorMode() == DutyTextColorModeEnum.TEXT_COLOR) ? RadioButtonEnum.SECOND : RadioButtonEnum.FIRST;
        dutyTextColorRadioGroup.setChecked(radioButtonEnum);
    }

    private void selectMembersTextColorMode() {
        // Same rule as selectDutyTextColorMode, read from the member-duty model.
        RadioButtonEnum radioButtonEnum = (setupMembersDutyModel.getTextColorMode() == DutyTextColorModeEnum.TEXT_COLOR) ? RadioButtonEnum.SECOND : RadioButtonEnum.FIRST;
        membersTextColorRadioGroup.setChecked(radioButtonEnum);
    }

    /**
     * 근무 폰트 사이즈를 맞춘다.
     */
    private void selectFontSizeDuty(int fontSizeDuty) {
        // THIRD is the fallback when the stored size matches no tag. The int is compared as text,
        // so a stored 14 matches only a tag that is exactly "14".
        fontSizeDutyRadioGroup.setChecked(RadioButtonEnum.THIRD);

        String intTag = Integer.toString(fontSizeDuty);
        // Stops at the first button whose tag equals the text.
        for (RadioButtonEnum radioButtonEnum : RadioButtonEnum.values()) {
            String tag = (String) fontSizeDutyRadioGroup.getTag(radioButtonEnum);
            if (intTag.equals(tag)) {
                fontSizeDutyRadioGroup.setChecked(radioButtonEnum);
                break;
            }
        }
    }

    /**
     * 스케줄 폰트 사이즈를 맞춘다.
     */
    private void selectFontSizeSchedule(int fontSizeSchedule) {
        // Same fallback and text matching as selectFontSizeDuty, applied to the schedule group.
        scheduleFontSizeRadioGroup.setChecked(RadioButtonEnum.THIRD);

        String intTag = Integer.toString(fontSizeSchedule);
        for (RadioButtonEnum radioButtonEnum : RadioButtonEnum.values()) {
            String tag = (String) scheduleFontSizeRadioGroup.getTag(radioButtonEnum);
            if (intTag.equals(tag)) {
                scheduleFontSizeRadioGroup.setChecked(radioButtonEnum);
                break;
            }
        }
    }

    /**
     * 휴무 강조 표시 여부를 설정한다.
     */
    private void selectEmphasisGoodDay(boolean emphasisGoodDay) {
        // Only sets the view; saveEmphasisGoodDay copies the field back into setupScreenModel on
        // destroy.
        emphasisGoodDayCheckField.setChecked(emphasisGoodDay);
    }

    /**
     * 이전월, 다음월 근무를 표시한다.
     *
     * @param visible 표시여부
     */
    private void selectVisiblePrevNextMonth(boolean visible) {
        // Only sets the view; saveVisiblePrevNextMonth copies it back on destroy.
        prevNextMonthDutyCheckField.setChecked(visible);
    }

    /**
     * 음력을 표시한다.
     *
     * @param visible 표시여부
     */
    private void selectVisibleLunar(boolean visible) {
        // Only sets the view; saveVisibleLunar copies it back on destroy.
        lunarCheckField.setChecked(visible);
    }

    /**
     * 카테고리 백그라운드의 설정을 저장한다.
     */
    private void saveDutyBackgroundStyle() {
        // Stores the tag of the checked button, so FIRST, SECOND and THIRD save OVAL, RECTANGLE
        // and TRANSPARENT.
        RadioButtonEnum checkedRadioButton = dutyBackgroundStyleRadioGroup.getCurrentButtonIndex();
        DutyBackgroundStyleEnum dutyBackgroundStyleEnum = (DutyBackgroundStyleEnum) dutyBackgroundStyleRadioGroup.getTag(checkedRadioButton);

        setupScreenModel.setDutyBackgroundStyle(dutyBackgroundStyleEnum);
    }

    private void saveDutySizeType() {
        // FIRST saves NORMAL; any other state saves LARGE.
        SetupScreenModel.DutySizeType dutySizeType = (dutySizeRadioGroup.getCurrentButtonIndex() == RadioButtonEnum.FIRST) ? SetupScreenModel.DutySizeType.NORMAL : SetupScreenModel.DutySizeType.LARGE;
        setupScreenModel.setDutySizeType(dutySizeType);
    }

    private void saveDutyTextColorMode() {
        // SECOND saves TEXT_COLOR and anything else BACKGROUND_COLOR, the same rule as
        // onDutyTextColorChanged.
        DutyTextColorModeEnum dutyTextColorModeEnum = (dutyTextColorRadioGroup.getCurrentButtonIndex() == RadioButtonEnum.SECOND) ? DutyTextColorModeEnum.TEXT_COLOR : DutyTextColorModeEnum.BACKGROUND_COLOR;
        setupScreenModel.setDutyTextColorMode(dutyTextColorModeEnum);
    }

    /**
     * 강조진행 설정을 저장한다.
     */
    private void saveEmphasisGoodDay() {
        // Copies the check field state into the model; this runs only from saveAllSettings.
        setupScreenModel.setEmphasisDutyGoodDay(emphasisGoodDayCheckField.isChecked());
    }

    /**
     * 근무 폰트 크기 설정을 저장한다.
     */
    private void saveFontSizeDuty() {
        // Parses the checked button's tag back into an int; the tags are the step strings set in
        // initRadioGroups, so this relies on those resources holding integers.
        RadioButtonEnum checkedRadioButton = fontSizeDutyRadioGroup.getCurrentButtonIndex();
        String strTag = (String) fontSizeDutyRadioGroup.getTag(checkedRadioButton);

        setupScreenModel.setFontSizeDuty(Integer.parseInt(strTag));
    }

    /**
     * 스케줄 폰트 크기 설정을 저장한다.
     */
    private void saveFontSizeSchedule() {
        // Same parsing as saveFontSizeDuty, for the schedule group.
        RadioButtonEnum checkedRadioButton = scheduleFontSizeRadioGroup.getCurrentButtonIndex();
        String strTag = (String) scheduleFontSizeRadioGroup.getTag(checkedRadioButton);

        setupScreenModel.setFontSizeSchedule(Integer.parseInt(strTag));
    }

    /**
     * 음력 설정을 저장한다.
     */
    private void saveVisibleLunar() {
        setupScreenModel.setVisibleLunar(lunarCheckField.isChecked());
    }

    /**
     * 이전, 다음달 근무 표시 설정을 저장한다.
     */
    private void saveVisiblePrevNextMonth() {
        setupScreenModel.setVisiblePrevNextMonthDuty(prevNextMonthDutyCheckField.isChecked());
    }

    /**
     * 시작 요일 설정을 저장한다.
     */
    private void saveStartDayOfWeek() {
        RadioButtonEnum checkedRadioButton = startDayOfWeekRadioGroup.getCurrentButtonIndex();
        // Reverse of selectStartDayOfWeek: FIRST saves SATURDAY, SECOND saves SUNDAY, and anything
        // else saves MONDAY.
        int value = ((checkedRadioButton == RadioButtonEnum.FIRST) ? CaldroidFragment.SATURDAY : (checkedRadioButton == RadioButtonEnum.SECOND ? CaldroidFragment.SUNDAY : CaldroidFragment.MONDAY));

        setupScreenModel.setStartDayOfWeek(value);
    }
    /*
        테마에 대한 설정 뷰 업데이트
     */

    private void refreshToolbarTheme() {
        // applyTheme recolours the screen and sets activeColor and inactiveColor; the toolbar is
        // then set up again after that pass, with a navigation handler that closes the screen.
        applyTheme();
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.screen, view -> onScreenNavigationClick(view));
    }

    /**
     * A header row takes its background and text colour from the theme's view section.
     */
    private void applyHeaderTheme(ThemeModel themeModel, TextView headerTextView) {
        ViewSection viewSection = themeModel.getViewSection();
        int background = viewSection.getViewGroupHeaderBackground();
        int foreground = viewSection.getViewGroupHeader();

        headerTextView.setBackgroundColor(background);
        headerTextView.setTextColor(foreground);
    }

    /**
     * Keeps model, row colour and toggle in step; called from onCheckedChanged with the toggle's
     * own new value and from loadSettings with the stored value.
     */
    private void updateVisibleGoodDay(boolean checked) {
        setupMembersDutyModel.setVisibleGoodDay(checked);
        visibleGoodDayCheckLayout.setBackgroundColor(checked ? activeColor : inactiveColor);
        visibleGoodDayToggle.setChecked(checked);
    }

    /**
     * SEVEN shows as checked with the active colour, TEN as unchecked with the inactive colour.
     */
    private void updatePortraitDayType(SetupMembersDutyModel.PortraitDayType portraitDayType) {
        setupMembersDutyModel.setPortraitDayType(portraitDayType);
        portraitDayTypeCheckLayout.setBackgroundColor(portraitDayType == SetupMembersDutyModel.PortraitDayType.SEVEN ? activeColor : inactiveColor);
        portraitDayTypeToggle.setChecked(portraitDayType == SetupMembersDutyModel.PortraitDayType.SEVEN);
    }

    /**
     * Same pattern as updateVisibleGoodDay for the first-letter option.
     */
    private void updateOnlyFirstLetter(boolean checked) {
        setupMembersDutyModel.setOnlyFirstLetter(checked);
        onlyFirstLetterCheckLayout.setBackgroundColor(checked ? activeColor : inactiveColor);
        onlyFirstLetterToggle.setChecked(checked);
    }

    /**
     * Same pattern for the member-duty good-day emphasis toggle, separate from the calendar
     * emphasis check field.
     */
    private void updateEmphasisGoodDay(boolean checked) {
        setupMembersDutyModel.setEmphasisGoodDay(checked);
        emphasisGoodDayCheckLayout.setBackgroundColor(checked ? activeColor : inactiveColor);
        emphasisGoodDayToggle.setChecked(checked);
    }

    /**
     * Strokes both previews with the control text colour, then restrokes the checked one with the
     * 'on' text colour if it is FIRST or SECOND, so the selected shape stands out. The drawables
     * are changed in place and handed to setBackView again after each stroke change.
     */
    private void applyDutyBackgroundStyleTheme() {
        ThemeModel themeModel = getThemeModel();
        ControlSection controlSection = themeModel.getControlSection();

        int backgroundColor = controlSection.getControlButtonText();
        int textColor = controlSection.getControlButtonTextOn();
        int strokeWidthPx = (int) resources.getDimension(R.dimen.padding_1);

        ovalBackground.setStroke(strokeWidthPx, backgroundColor);
        dutyBackgroundStyleRadioGroup.setBackView(RadioButtonEnum.FIRST, ovalBackground);

        rectangleBackground.setStroke(strokeWidthPx, backgroundColor);
        dutyBackgroundStyleRadioGroup.setBackView(RadioButtonEnum.SECOND, rectangleBackground);

        // TRANSPARENT on THIRD has no preview shape, so it gets no highlight stroke.
        RadioButtonEnum checkedRadioButton = dutyBackgroundStyleRadioGroup.getCurrentButtonIndex();
        if (checkedRadioButton == RadioButtonEnum.FIRST
                || checkedRadioButton == RadioButtonEnum.SECOND) {
            GradientDrawable drawable = checkedRadioButton == RadioButtonEnum.FIRST ? ovalBackground : rectangleBackground;
            drawable.setStroke(strokeWidthPx, textColor);
            dutyBackgroundStyleRadioGroup.setBackView(checkedRadioButton, drawable);
        }

        // With no checked button the style is null, which counts as not transparent, so the
        // calendar text-colour row stays hidden; it appears only for TRANSPARENT.
        DutyBackgroundStyleEnum dutyBackgroundStyleEnum = checkedRadioButton != null ? (DutyBackgroundStyleEnum) dutyBackgroundStyleRadioGroup.getTag(checkedRadioButton) : null;
        boolean isTransparent = DutyBackgroundStyleEnum.TRANSPARENT == dutyBackgroundStyleEnum;
        dutyTextColorStyleLayout.setVisibility(isTransparent ? View.VISIBLE : View.GONE);
    }

    // 환경설정의 테마 설정 변경시 설정값 변경 반영

    private void applyTheme() {
        // Reads the current ThemeModel and colours the root, scroll view, headers, titles,
        // descriptions, dividers, radio groups, check fields and toggle backgrounds.
        ThemeModel themeModel = getThemeModel();

        // Background
        int statusBarBackgroundColor = themeModel.getBarSection().getBarNavigationBackground();
        // The root behind the scroll view uses the navigation bar background, while the scroll
        // view uses the main theme background.
        rootLayout.setBackgroundColor(statusBarBackgroundColor);

        int background = themeModel.getBackground();
        findViewById(R.id.activity_setup_screen_scrollview).setBackgroundColor(background);

        // Image
        int listImageCheckResourceId = themeModel.getImageSection().getListImage().getCheck();

        // View
        ViewSection viewSection = themeModel.getViewSection();
        int listTitleColor = viewSection.getViewListTitle();
        int listDetailColor = viewSection.getViewListDetail();
        int listBottomColor = viewSection.getViewListBorderBottom();

        // Control
        ControlSection controlSection = themeModel.getControlSection();
        int controlButtonBackground = controlSection.getControlButtonBackground();
        int controlButtonBackgroundOn = controlSection.getControlButtonBackgroundOn();
        int controlButtonText = controlSection.getControlButtonText();
        int controlButtonTextOn = controlSection.getControlButtonTextOn();
        int controlButtonImageOff = controlSection.getControlButtonImageOff();
        int controlButtonImageOn = controlSection.getControlButtonImageOn();

        // These feed the update methods, which paint each member-duty check layout with one of
        // them.
        activeColor = controlButtonImageOn;
        inactiveColor = controlButtonImageOff;

        // Header title
        applyHeaderTheme(themeModel, languageHeader);
        languageText.setTextColor(listTitleColor);
        applyHeaderTheme(themeModel, calendarHeader);
        ((TextView) findViewById(R.id.activity_setup_screen_startday_of_week_title)).setTextColor(listTitleColor);
        // setCheckColor and setCheckTextColor take the checked colour first and the unchecked
        // colour second.
        startDayOfWeekRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        startDayOfWeekRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        findViewById(R.id.activity_setup_screen_startday_of_week_bottom_line).setBackgroundColor(listBottomColor);

        // 근무 폰트 크기 설정
        ((TextView) findViewById(R.id.activity_setup_screen_font_size_duty_title)).setTextColor(listTitleColor);
        fontSizeDutyRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        fontSizeDutyRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        findViewById(R.id.activity_setup_screen_font_size_duty_bottom_line).setBackgroundColor(listBottomColor);

        // 근무 배경 스타일
        ((TextView) findViewById(R.id.activity_setup_screen_duty_background_style_title)).setTextColor(listTitleColor);

        dutyBackgroundStyleRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        dutyBackgroundStyleRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);

        // xml 색 변경
        applyDutyBackgroundStyleTheme();

        // 글씨 색 설정
        ((TextView) findViewById(R.id.activity_setup_screen_duty_text_color_style_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_screen_duty_text_color_style_description)).setTextColor(listDetailColor);

        dutyTextColorRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        dutyTextColorRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);

        ((TextView) findViewById(R.id.activity_setup_screen_font_size_schedule_title)).setTextColor(listTitleColor);
        scheduleFontSizeRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        scheduleFontSizeRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        findViewById(R.id.activity_setup_screen_font_size_schedule_bottom_line).setBackgroundColor(listBottomColor);

        // 날짜 사이즈 설정
        ((TextView) findViewById(R.id.activity_setup_screen_duty_size_title)).setTextColor(listTitleColor);
        dutySizeRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        dutySizeRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        findViewById(R.id.activity_setup_screen_duty_size_bottom_line).setBackgroundColor(listBottomColor);

        // 강조진행 설정
        applyCheckFieldTheme(themeModel, emphasisGoodDayCheckField);

        // 전달, 다음달 근무 표시 설정
        applyCheckFieldTheme(themeModel, prevNextMonthDutyCheckField);

        // 음력 표시 설정
        applyCheckFieldTheme(themeModel, lunarCheckField);

        // 달력 높이 초기화
        resetCalendarHeightText.setTextColor(listTitleColor);

        // 멤버별 근무표 설정
        applyHeaderTheme(themeModel, membersDutyHeader);

        // 글씨 색 설정
        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_description)).setTextColor(listDetailColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_text_color_style_auto_brightness_description)).setTextColor(listDetailColor);

        membersTextColorRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        membersTextColorRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);

        findViewById(R.id.activity_setup_members_duty_text_color_style_bottom_line).setBackgroundColor(listBottomColor);

        // 보기 설정
        ((TextView) findViewById(R.id.activity_setup_members_duty_viewtype_title)).setTextColor(listTitleColor);
        viewTypeRadioGroup.setCheckColor(controlButtonBackgroundOn, controlButtonBackground);
        viewTypeRadioGroup.setCheckTextColor(controlButtonTextOn, controlButtonText);
        findViewById(R.id.activity_setup_members_duty_viewtype_bottom_line).setBackgroundColor(listBottomColor);

        // 보이는 날 설정
        ((TextView) findViewById(R.id.activity_setup_members_duty_portrait_day_type_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_portrait_day_type_description)).setTextColor(listDetailColor);
        // Each toggle gets the theme's list check image as its background.
        portraitDayTypeToggle.setBackgroundResource(listImageCheckResourceId);
        findViewById(R.id.activity_setup_members_duty_portrait_day_type_bottom_line).setBackgroundColor(listBottomColor);

        // 휴무항상 표시 설정
        ((TextView) findViewById(R.id.activity_setup_members_duty_visible_goodday_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_visible_goodday_description)).setTextColor(listDetailColor);
        visibleGoodDayToggle.setBackgroundResource(listImageCheckResourceId);
        findViewById(R.id.activity_setup_members_duty_visible_goodday_bottom_line).setBackgroundColor(listBottomColor);

        // 멤버별 1글자 표기
        ((TextView) findViewById(R.id.activity_setup_members_duty_only_first_letter_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_only_first_letter_description)).setTextColor(listDetailColor);
        onlyFirstLetterToggle.setBackgroundResource(listImageCheckResourceId);
        findViewById(R.id.activity_setup_members_duty_only_first_letter_bottom_line).setBackgroundColor(listBottomColor);

        // 강조진행 설정
        ((TextView) findViewById(R.id.activity_setup_members_duty_emphasis_goodday_title)).setTextColor(listTitleColor);
        ((TextView) findViewById(R.id.activity_setup_members_duty_emphasis_goodday_description)).setTextColor(listDetailColor);
        emphasisGoodDayToggle.setBackgroundResource(listImageCheckResourceId);

        // Ad Layout Refresh
        int addDutyBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // The ad area is recoloured with the calendar add-duty background colour.
        AdManager.getInstance().refreshAdLayout(adRootLayout, addDutyBackgroundColor);
    }

    /**
     * Navigation handler used by refreshToolbarTheme; like onNavigationClick it only closes the
     * screen.
     */
    private void onScreenNavigationClick(View v) {
        finish();
    }

    /**
     * Colours a SetupCheckFieldView: title, description, divider and check image come from the
     * given theme, and the on and off check colours come from the control image colours.
     */
    private void applyCheckFieldTheme(ThemeModel themeModel, SetupCheckFieldView checkFieldView) {
        final int listImageCheckResourceId = themeModel.getImageSection().getListImage().getCheck();

        // View
        final ViewSection viewSection = themeModel.getViewSection();
        final int listTitleColor = viewSection.getViewListTitle();
        final int listDetailColor = viewSection.getViewListDetail();
        final int listBottomColor = viewSection.getViewListBorderBottom();

        // Control
        final ControlSection controlSection = getThemeModel().getControlSection();
        final int controlButtonImageOff = controlSection.getControlButtonImageOff();
        final int controlButtonImageOn = controlSection.getControlButtonImageOn();

        checkFieldView.setTitleColor(listTitleColor);
        checkFieldView.setDescriptionColor(listDetailColor);
        checkFieldView.setLineColor(listBottomColor);
        // These are the same control image colours that applyTheme copies into activeColor and
        // inactiveColor, so the check fields match the member-duty toggles.
        checkFieldView.setCheckColor(controlButtonImageOn, controlButtonImageOff);
        checkFieldView.setCheckImage(listImageCheckResourceId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, by closing the screen and returning true to consume
        // the event; any other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
