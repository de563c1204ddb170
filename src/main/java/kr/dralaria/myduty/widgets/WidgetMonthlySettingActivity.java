/*
 * Turns one monthly widget's stored settings into editable controls and back again. onCreate binds
 * every control and listener, reads the widget id and provider class name from the intent, and
 * then calls loadSettings; onNewIntent repeats that load when the activity is reused. loadSettings
 * copies the stored or default model into the fields and pushes those values onto the controls.
 * The fields are the state that the listeners and the confirm handler share: each listener goes
 * through a setter that updates a field and its control, and confirm builds the model from the
 * fields plus the member view. The views must be bound before loadSettings runs, because it writes
 * to them and their listeners fire back into the fields.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.enums.WidgetMonthlyThemeEnum;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.WidgetMonthlySettingModel;
import kr.dralaria.myduty.views.WidgetMemberView;

/**
 * Edits one monthly widget's settings (theme, member, opacity, font size and the duty display
 * options), held in fields until confirm, then saves them as JSON in SharedPrefs and broadcasts a
 * widget update.
 */
public class WidgetMonthlySettingActivity extends FragmentActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * startActivity writes both extras, and onCreate and onNewIntent read them back; together the
     * id and class name select the SharedPrefs key of one widget.
     */
    public static final String INTENT_EXTRA_APPWIDGET_ID = "INTENT_EXTRA_APPWIDGET_ID";
    public static final String INTENT_EXTRA_WIDGET_CLASS_NAME = "INTENT_EXTRA_WIDGET_CLASS_NAME";

    /**
     * Together with widgetClassName, this forms the key passed to WidgetMonthlySettingModel.getKey
     * on load and on save, so both must match the intent in use.
     */
    private int appWidgetId;
    private String widgetClassName;
    /**
     * Changed only through setTheme, which also moves the check mark, and saved as chosen on
     * confirm.
     */
    private WidgetMonthlyThemeEnum theme; // 테마
    private WidgetMemberConfig widgetMemberState; // 위젯 내 멤버 상태
    /**
     * Opacity from 0 to 1, as stored in the model; the seek bar shows its inverse, so 0.7 here
     * sits at progress 30.
     */
    private float alpha; // 투명도
    private int fontSize;
    /**
     * Each of these flags is written by its own setter, which also keeps the matching toggle and
     * check layout in step.
     */
    private boolean isVisibleDutySummary;
    private boolean isVisiblePrevNextMonthDuty;
    private boolean isDutyBackgroundTransparent;
    /**
     * Written by setDutyTextColorMode and by the radio group listener, which reads it from the
     * checked button's tag.
     */
    private DutyTextColorModeEnum dutyTextColorMode;
    private boolean isShowDutyTime;

    private View visibleDutySummaryCheckLayout;
    private View prevNextMonthDutyCheckLayout;
    private ToggleButton visibleDutySummaryToggle;
    private ToggleButton prevNextMonthDutyToggle;
    private RadioGroup fontSizeRadioGroup;
    private ToggleButton dutyBackgroundTransparentToggle;
    private View dutyBackgroundTransparentCheckLayout;

    /**
     * Overlays drawn above the theme preview images; their alpha previews the chosen opacity, as
     * set in applyAlpha.
     */
    private View blackThemeAlphaView;
    private View redThemeAlphaView;

    /**
     * Check marks of the two theme previews; setTheme shows at most one of them.
     */
    private View blackThemeCheckLayout;
    private View redThemeCheckLayout;

    /**
     * Holds the member choice the user edits; confirm reads the config back from this view, not
     * from widgetMemberState.
     */
    private WidgetMemberView memberView;
    private SeekBar opacitySeekBar;

    private View dutyTextColorModeLayout;
    private RadioGroup dutyTextColorModeRadioGroup;

    private ToggleButton showDutyTimeToggle;
    private View showDutyTimeCheckLayout;

    /**
     * NEW_TASK is set because the caller is a widget provider, whose context is not an activity.
     */
    public static void startActivity(Context context, int appWidgetId, String widgetClassName) {
        Intent intent = new Intent(context, WidgetMonthlySettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(INTENT_EXTRA_WIDGET_CLASS_NAME, widgetClassName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the font can be applied to the whole tree before the tree
        // becomes the content view.
        View view = this.getLayoutInflater().inflate(R.layout.activity_widget_monthly_setting, null);
        FontManager.getInstance().changeTypeface((ViewGroup) view);
        setContentView(view);

        ImageView confirmImageView = findViewById(R.id.activity_widget_setting_confirm_imageview);
        confirmImageView.setOnClickListener(this);

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
        StatusBarHelper.setColor(this, AndroidUtils.getColor(this, R.color.widget_setting_title_background_color));

        // Theme Red
        View themeRedView = findViewById(R.id.activity_widget_setting_theme_red_layout);
        // Both theme previews reuse the same child ids, so each child is looked up inside its own
        // layout rather than from the activity.
        themeRedView.setOnClickListener(this);
        ImageView redThemeImageView = themeRedView.findViewById(R.id.activity_widget_setting_theme_imageview);
        redThemeImageView.setImageResource(R.drawable.widget_theme03);
        redThemeAlphaView = themeRedView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        // A plain colour rectangle with no corner radius; only its alpha changes afterwards.
        redThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, ScreenColorEnum.SoftRed.getColor()));
        redThemeCheckLayout = themeRedView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Theme Black
        View themeBlackView = findViewById(R.id.activity_widget_setting_theme_black_layout);
        themeBlackView.setOnClickListener(this);
        ImageView blackThemeImageView = themeBlackView.findViewById(R.id.activity_widget_setting_theme_imageview);
        blackThemeImageView.setImageResource(R.drawable.widget_theme01);
        blackThemeAlphaView = themeBlackView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        blackThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, Color.BLACK));
        blackThemeCheckLayout = themeBlackView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Seekbar
        opacitySeekBar = findViewById(R.id.activity_widget_setting_seekbar);
        opacitySeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.softred_scrubber_progress));
        opacitySeekBar.setThumb(this.getResources().getDrawable(R.drawable.softred_scrubber_control));
        // The listener also fires when loadSettings calls setProgress, not only on user drags, as
        // long as the progress actually changes.
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // Member View
        memberView = findViewById(R.id.activity_widget_setting_member);

        // Font Size RadioGroup
        fontSizeRadioGroup = findViewById(R.id.activity_widget_setting_fontsize_radiogroup);
        // The same listener also serves the text colour mode group and tells the two groups apart
        // by the group's id.
        fontSizeRadioGroup.setOnCheckedChangeListener(this);

        // Duty Summary Visible
        findViewById(R.id.activity_widget_setting_visible_duty_summary_layout).setOnClickListener(this);
        visibleDutySummaryCheckLayout = findViewById(R.id.activity_widget_setting_visible_duty_summary_check_layout);
        visibleDutySummaryToggle = findViewById(R.id.activity_widget_setting_visible_duty_summary_check_togglebutton);
        // A click on the row and a change of the toggle both end in setVisibleDutySummary, through
        // onClick's performClick and then onCheckedChanged.
        visibleDutySummaryToggle.setOnCheckedChangeListener(this);

        // 이전/이후 달의 Duty Visible
        findViewById(R.id.activity_widget_setting_visible_prev_next_month_duty_layout).setOnClickListener(this);
        prevNextMonthDutyCheckLayout = findViewById(R.id.activity_widget_setting_visible_prev_next_month_duty_check_layout);
        prevNextMonthDutyToggle = findViewById(R.id.activity_widget_setting_visible_prev_next_month_duty_check_togglebutton);
        prevNextMonthDutyToggle.setOnCheckedChangeListener(this);

        // Duty 배경 투명 설정
        findViewById(R.id.activity_widget_setting_duty_background_transparent_layout).setOnClickListener(this);
        dutyBackgroundTransparentCheckLayout = findViewById(R.id.activity_widget_setting_duty_background_transparent_check_layout);
        dutyBackgroundTransparentToggle = findViewById(R.id.activity_widget_setting_duty_background_transparent_check_togglebutton);
        dutyBackgroundTransparentToggle.setOnCheckedChangeListener(this);

        // Duty 텍스트 색상 설정
        dutyTextColorModeLayout = findViewById(R.id.activity_widget_setting_duty_text_color_mode_layout);
        dutyTextColorModeRadioGroup = findViewById(R.id.activity_widget_setting_duty_text_color_mode_radiogroup);
        dutyTextColorModeRadioGroup.setOnCheckedChangeListener(this);

        // 시간 표시
        findViewById(R.id.activity_widget_setting_show_duty_time_layout).setOnClickListener(this);
        showDutyTimeCheckLayout = findViewById(R.id.activity_widget_setting_show_duty_time_check_layout);
        showDutyTimeToggle = findViewById(R.id.activity_widget_setting_show_duty_time_check_togglebutton);
        showDutyTimeToggle.setOnCheckedChangeListener(this);

        // 전달되어온 위젯 ID (-1004: 없음)
        appWidgetId = getIntent().getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = getIntent().getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        // Runs last because it writes to every control bound above, and the listeners set above
        // fire back into the fields.
        loadSettings();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // activity 재사용으로 로딩되는 경우를 대비
        this.setIntent(intent);

        // Uses the same sentinel default as onCreate, so the check below can recognise an intent
        // that carries no id.
        appWidgetId = intent.getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = intent.getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        // When either extra is missing, the fields and controls keep showing the widget that was
        // loaded before.
        if (appWidgetId == -1004
                || widgetClassName == null) {
            return;
        }

        loadSettings();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar shows transparency and the stored value is opacity.
        alpha = 1 - progress * 0.01f;
        // fromUser is ignored, so a progress set by loadSettings also recomputes alpha; whole
        // percentages round-trip, e.g. 0.7 gives progress 30, which gives back 0.7.
        applyAlpha(alpha);
    }

    private void applyAlpha(float alpha) {
        blackThemeAlphaView.setAlpha(alpha);
        // The red preview gets half the opacity, e.g. 0.8 gives 0.8 on black and 0.4 on red.
        redThemeAlphaView.setAlpha(alpha * 0.5f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // 모든 라디오 버튼 unselected 설정
        int radioButtonCount = radioGroup.getChildCount();
        // Every child of either group must be a RadioButton, or the cast throws.
        for (int i = 0; i < radioButtonCount; i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.widget_setting_fontsize_unselected));
        }

        RadioButton checkedButton = radioGroup.findViewById(checkedId);
        // When the group is cleared, checkedId is -1 and no button is found; all buttons then stay
        // unselected and no field changes.
        if (checkedButton != null) {
            checkedButton.setTextColor(getResources().getColor(R.color.widget_setting_fontsize_selected));

            // The tags must parse: a non-numeric font size tag throws NumberFormatException, and a
            // tag that names no enum constant throws IllegalArgumentException.
            if (radioGroup.getId() == R.id.activity_widget_setting_fontsize_radiogroup) {
                // The font size radio buttons carry their size as a tag.
                this.fontSize = Integer.parseInt(String.valueOf(checkedButton.getTag()));
            } else if (radioGroup.getId() == R.id.activity_widget_setting_duty_text_color_mode_radiogroup) {
                // The tag of a text colour mode radio button names a DutyTextColorModeEnum constant.
                this.dutyTextColorMode = DutyTextColorModeEnum.valueOf(String.valueOf(checkedButton.getTag()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_widget_setting_confirm_imageview: {
                // Local copies hold the values as they are at confirm; the member config comes
                // from memberView, so choices made there are saved even though the field is set
                // only in loadSettings.
                final int appWidgetId = this.appWidgetId;
                final String widgetClassName = this.widgetClassName;
                final WidgetMemberConfig widgetMemberState = memberView.getModel();
                final WidgetMonthlySettingModel widgetSettingModel = WidgetMonthlySettingModel.build(theme, widgetMemberState, alpha, fontSize, isVisibleDutySummary, isVisiblePrevNextMonthDuty, isDutyBackgroundTransparent, dutyTextColorMode, isShowDutyTime);
                final String widgetSettingJson = GsonProvider.getInstance().toJson(widgetSettingModel, WidgetMonthlySettingModel.class);
                // The key is the same one loadSettings reads, so reopening this widget's settings
                // shows what was saved here.
                SharedPrefs.put(WidgetMonthlySettingModel.getKey(widgetClassName, appWidgetId), widgetSettingJson); // save setting

                // Sent after the preferences are written, so the widget reads the new settings.
                BroadcastHelper.sendBroadcast(getApplicationContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED", widgetClassName, appWidgetId);
                // The activity closes only after both the save and the broadcast have run.
                finish();
            }
            break;

            case R.id.activity_widget_setting_theme_red_layout: {
                setTheme(WidgetMonthlyThemeEnum.RED);
            }
            break;

            case R.id.activity_widget_setting_theme_black_layout: {
                setTheme(WidgetMonthlyThemeEnum.BLACK);
            }
            break;

            case R.id.activity_widget_setting_visible_duty_summary_layout: {
                // performClick flips the toggle, and the toggle's change listener calls the
                // setter, so the row and the toggle share one path; the rows below work the same
                // way.
                visibleDutySummaryToggle.performClick();
            }
            break;

            case R.id.activity_widget_setting_visible_prev_next_month_duty_layout: {
                prevNextMonthDutyToggle.performClick();
            }
            break;

            case R.id.activity_widget_setting_duty_background_transparent_layout: {
                dutyBackgroundTransparentToggle.performClick();
            }
            break;

            case R.id.activity_widget_setting_show_duty_time_layout: {
                showDutyTimeToggle.performClick();
            }
            break;
        }
    }

    private void setTheme(WidgetMonthlyThemeEnum theme) {
        this.theme = theme;

        // A theme other than RED or BLACK hides both check marks.
        redThemeCheckLayout.setVisibility(theme == WidgetMonthlyThemeEnum.RED ? View.VISIBLE : View.GONE);
        blackThemeCheckLayout.setVisibility(theme == WidgetMonthlyThemeEnum.BLACK ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the stored JSON for the current widget key and fills every field with its value,
     * falling back to the model's defaults when nothing is stored, then redraws the controls.
     */
    private void loadSettings() {
        // An empty string means nothing is stored under this key, and the default model is built
        // instead.
        final String widgetSettingModelJson = SharedPrefs.get(WidgetMonthlySettingModel.getKey(widgetClassName, appWidgetId), ""); // 설정 불러오기

        final WidgetMonthlySettingModel widgetSettingModel = widgetSettingModelJson.isEmpty()
                ? WidgetMonthlySettingModel.build()
                : GsonProvider.getInstance().fromJson(widgetSettingModelJson, WidgetMonthlySettingModel.class);

        theme = widgetSettingModel.theme;
        widgetMemberState = widgetSettingModel.widgetMemberModel;
        // The default model and settings saved without a member carry no member config.
        if (widgetMemberState == null) {
            widgetMemberState = WidgetMemberConfig.build();
        }
        alpha = widgetSettingModel.alpha;
        fontSize = widgetSettingModel.fontSize;
        isVisibleDutySummary = widgetSettingModel.isVisibleDutySummary;
        isVisiblePrevNextMonthDuty = widgetSettingModel.isVisiblePrevNextMonthDuty;
        isDutyBackgroundTransparent = widgetSettingModel.isDutyBackgroundTransparent;
        dutyTextColorMode = DutyTextColorHelper.getOrDefault(widgetSettingModel.dutyTextColorMode);
        isShowDutyTime = widgetSettingModel.isShowDutyTime;

        // 테마 설정
        setTheme(theme);

        // 멤버 설정
        memberView.init(widgetMemberState);

        // 투명도
        opacitySeekBar.setProgress(Math.round(100 - alpha * 100));
        // Called even though setProgress may have just run the listener, because the listener
        // fires only when the progress changes; a stored 0.757 rounds to progress 24, the listener
        // then makes alpha 0.76, and that is the value applied here.
        applyAlpha(alpha);

        // 폰트 사이즈
        int radioButtonCount = fontSizeRadioGroup.getChildCount();
        for (int i = 0; i < radioButtonCount; i++) {
            final RadioButton radioButton = (RadioButton) fontSizeRadioGroup.getChildAt(i);
            // Every child's tag must be a whole number; the first button whose tag equals fontSize
            // is checked, which fires the group listener, and when none matches no button is
            // checked.
            final int tag = Integer.parseInt(String.valueOf(radioButton.getTag()));

            if (fontSize == tag) {
                radioButton.setChecked(true);
                break;
            }
        }

        // Each setter checks its toggle, whose listener calls the same setter again with the same
        // value; setChecked with an unchanged state does not notify, so the loop stops there.
        setVisibleDutySummary(isVisibleDutySummary);
        setVisiblePrevNextMonthDuty(isVisiblePrevNextMonthDuty);
        setDutyBackgroundTransparent(isDutyBackgroundTransparent);
        setDutyTextColorMode(dutyTextColorMode);
        setShowDutyTime(isShowDutyTime);
    }

    /**
     * The text colour mode options are shown only while the duty background is transparent.
     */
    private void setDutyBackgroundTransparent(boolean isDutyBackgroundTransparent) {
        this.isDutyBackgroundTransparent = isDutyBackgroundTransparent;

        // Soft red marks the option as on and the unchecked colour marks it as off; the other
        // toggle rows use the same pair.
        dutyBackgroundTransparentCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isDutyBackgroundTransparent ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        dutyBackgroundTransparentToggle.setChecked(isDutyBackgroundTransparent);
        dutyTextColorModeLayout.setVisibility(isDutyBackgroundTransparent ? View.VISIBLE : View.GONE);
    }

    private void setVisibleDutySummary(boolean isVisibleDutySummary) {
        this.isVisibleDutySummary = isVisibleDutySummary;

        visibleDutySummaryCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isVisibleDutySummary ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        visibleDutySummaryToggle.setChecked(isVisibleDutySummary);
    }

    private void setDutyTextColorMode(DutyTextColorModeEnum mode) {
        this.dutyTextColorMode = mode;

        // Any mode other than TEXT_COLOR selects the background radio button.
        final int resId = mode == DutyTextColorModeEnum.TEXT_COLOR ?
                R.id.activity_widget_setting_duty_text_color_mode_text_radiobutton : R.id.activity_widget_setting_duty_text_color_mode_background_radiobutton;

        // check fires the group listener, which sets dutyTextColorMode again from the button's
        // tag, so those tags must match the enum names.
        dutyTextColorModeRadioGroup.check(resId);
    }

    private void setVisiblePrevNextMonthDuty(boolean isVisiblePrevNextMonthDuty) {
        this.isVisiblePrevNextMonthDuty = isVisiblePrevNextMonthDuty;

        prevNextMonthDutyCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isVisiblePrevNextMonthDuty ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        prevNextMonthDutyToggle.setChecked(isVisiblePrevNextMonthDuty);
    }

    private void setShowDutyTime(boolean isShowDutyTime) {
        this.isShowDutyTime = isShowDutyTime;

        showDutyTimeCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isShowDutyTime ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        showDutyTimeToggle.setChecked(isShowDutyTime);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each toggle maps to its own setter; a toggle whose id is not listed here changes
        // nothing.
        switch (compoundButton.getId()) {
            case R.id.activity_widget_setting_visible_duty_summary_check_togglebutton: {
                setVisibleDutySummary(b);
            }
            break;

            case R.id.activity_widget_setting_duty_background_transparent_check_togglebutton: {
                setDutyBackgroundTransparent(b);
            }
            break;

            case R.id.activity_widget_setting_visible_prev_next_month_duty_check_togglebutton: {
                setVisiblePrevNextMonthDuty(b);
            }
            break;

            case R.id.activity_widget_setting_show_duty_time_check_togglebutton: {
                setShowDutyTime(b);
            }
            break;
        }
    }
}
