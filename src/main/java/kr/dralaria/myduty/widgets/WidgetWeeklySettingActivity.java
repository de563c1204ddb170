/*
 * Lets the user adjust one weekly widget's colour, opacity, font size, duty background
 * transparency and text colour mode. onCreate finds every control and registers this activity as
 * click, seek bar, radio group and toggle listener, then reads the widget id and class name and
 * calls loadSettings. The listeners and setters keep the fields in step with the controls.
 * loadSettings fills the fields, then sets the controls, and setting a control can call back into
 * a listener that writes the field again, so listeners must be registered before loading. Confirm
 * builds the model from the fields, stores it and broadcasts.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.Intent;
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
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.WidgetWeeklySettingModel;

/**
 * Edits one weekly widget's settings (colour, opacity, font size, transparent duty background and
 * text colour mode), held in fields until confirm, then saves them as JSON in SharedPrefs and
 * broadcasts a widget update.
 */
public class WidgetWeeklySettingActivity extends FragmentActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These are the same key strings the simple setting activity uses.
     */
    public static final String INTENT_EXTRA_APPWIDGET_ID = "INTENT_EXTRA_APPWIDGET_ID";
    public static final String INTENT_EXTRA_WIDGET_CLASS_NAME = "INTENT_EXTRA_WIDGET_CLASS_NAME";

    /**
     * One colour tile per ScreenColorEnum constant, in the order of ScreenColorEnum.values().
     */
    private static final int[] COLOR_LAYOUT_IDS = {
            R.id.activity_widget_weekly_setting_color_soft_red_layout,
            R.id.activity_widget_weekly_setting_color_fresh_blue_layout,
            R.id.activity_widget_weekly_setting_color_green_layout,
            R.id.activity_widget_weekly_setting_color_navy_blue_layout,
            R.id.activity_widget_weekly_setting_color_brown_layout
    };

    /**
     * Together with widgetClassName this forms the SharedPrefs key; it is -1004 when the intent
     * carries no id.
     */
    private int appWidgetId;
    private String widgetClassName;
    private ScreenColorEnum color; // 위젯색상
    /**
     * Opacity from 0 to 1; the seek bar shows its complement as a percentage.
     */
    private float alpha; // 투명도
    /**
     * Matches the integer tag of one font size radio button.
     */
    private int fontSize;
    private boolean isDutyBackgroundTransparent;
    private DutyTextColorModeEnum dutyTextColorMode;

    /**
     * colorAlphaViews are the swatches that preview opacity, and colorCheckLayouts are their check
     * marks; both are indexed like ScreenColorEnum.values().
     */
    private final View[] colorAlphaViews = new View[COLOR_LAYOUT_IDS.length];
    private final View[] colorCheckLayouts = new View[COLOR_LAYOUT_IDS.length];

    private SeekBar opacitySeekBar;
    private RadioGroup fontSizeRadioGroup;
    private ToggleButton dutyBackgroundTransparentToggle;
    private View dutyBackgroundTransparentCheckLayout;
    private View dutyTextColorModeLayout;
    private RadioGroup dutyTextColorModeRadioGroup;

    /**
     * NEW_TASK is set because the caller is a widget provider, whose context is not an activity.
     */
    public static void startWidgetWeeklySetting(Context context, int appWidgetId, String widgetClassName) {
        Intent intent = new Intent(context, WidgetWeeklySettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(INTENT_EXTRA_WIDGET_CLASS_NAME, widgetClassName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView so FontManager can retype the whole tree; the layout root
        // must be a ViewGroup.
        View view = this.getLayoutInflater().inflate(R.layout.activity_widget_weekly_setting, null);
        FontManager.getInstance().changeTypeface((ViewGroup) view);
        setContentView(view);

        ImageView confirmImageView = findViewById(R.id.activity_widget_setting_confirm_imageview);
        confirmImageView.setOnClickListener(this);

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
        StatusBarHelper.setColor(this, AndroidUtils.getColor(this, R.color.widget_setting_title_background_color));

        // Colors
        final ScreenColorEnum[] colors = ScreenColorEnum.values();
        for (int i = 0; i < COLOR_LAYOUT_IDS.length; i++) {
            View colorView = findViewById(COLOR_LAYOUT_IDS[i]);
            colorView.setOnClickListener(this);
            colorAlphaViews[i] = colorView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
            // Each swatch is filled with its colour and square corners (radius 0).
            colorAlphaViews[i].setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, colors[i].getColor()));
            // The lookup is scoped to the tile because every colour tile repeats the same check
            // layout id.
            colorCheckLayouts[i] = colorView.findViewById(R.id.activity_widget_setting_theme_check_layout);
        }

        // Seekbar
        opacitySeekBar = findViewById(R.id.activity_widget_setting_seekbar);
        // The scrubber always uses the soft red drawables, whichever colour is chosen.
        opacitySeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.softred_scrubber_progress));
        opacitySeekBar.setThumb(this.getResources().getDrawable(R.drawable.softred_scrubber_control));
        // Registered before loadSettings, so the setProgress call there reaches onProgressChanged
        // when the progress changes.
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // Font Size RadioGroup
        fontSizeRadioGroup = findViewById(R.id.activity_widget_setting_fontsize_radiogroup);
        // This radio group and the text colour mode group share the RadioGroup onCheckedChanged
        // below, which tells them apart by group id.
        fontSizeRadioGroup.setOnCheckedChangeListener(this);

        // Duty 배경 투명 설정
        findViewById(R.id.activity_widget_setting_duty_background_transparent_layout).setOnClickListener(this);
        dutyBackgroundTransparentCheckLayout = findViewById(R.id.activity_widget_setting_duty_background_transparent_check_layout);
        dutyBackgroundTransparentToggle = findViewById(R.id.activity_widget_setting_duty_background_transparent_check_togglebutton);
        // The toggle's change goes to the CompoundButton onCheckedChanged, which calls
        // setDutyBackgroundTransparent.
        dutyBackgroundTransparentToggle.setOnCheckedChangeListener(this);

        // Duty 텍스트 색상 설정
        dutyTextColorModeLayout = findViewById(R.id.activity_widget_setting_duty_text_color_mode_layout);
        dutyTextColorModeRadioGroup = findViewById(R.id.activity_widget_setting_duty_text_color_mode_radiogroup);
        dutyTextColorModeRadioGroup.setOnCheckedChangeListener(this);

        // 전달되어온 위젯 ID (-1004: 없음)
        appWidgetId = getIntent().getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = getIntent().getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        loadSettings();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // activity 재사용으로 로딩되는 경우를 대비
        this.setIntent(intent);

        appWidgetId = intent.getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = intent.getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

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
        // For example progress 25 gives alpha 0.75, and every swatch is drawn at that alpha as a
        // preview.
        applyAlpha(alpha);
    }

    private void applyAlpha(float alpha) {
        for (View colorAlphaView : colorAlphaViews) {
            colorAlphaView.setAlpha(alpha);
        }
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
        // The cast assumes every child of either group is a RadioButton.
        for (int i = 0; i < radioButtonCount; i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.widget_setting_fontsize_unselected));
        }

        // When the group is cleared, checkedId is -1 and no view is found, so only the reset above
        // runs and the fields keep their values.
        RadioButton checkedButton = radioGroup.findViewById(checkedId);
        if (checkedButton != null) {
            checkedButton.setTextColor(getResources().getColor(R.color.widget_setting_fontsize_selected));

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
                final int appWidgetId = this.appWidgetId;
                final String widgetClassName = this.widgetClassName;
                // Built from the fields alone, so it holds whatever the listeners recorded since
                // the last load.
                final WidgetWeeklySettingModel widgetSettingModel = WidgetWeeklySettingModel.build(color, alpha, fontSize, isDutyBackgroundTransparent, dutyTextColorMode);
                final String widgetSettingJson = GsonProvider.getInstance().toJson(widgetSettingModel, WidgetWeeklySettingModel.class);
                SharedPrefs.put(WidgetWeeklySettingModel.getKey(widgetClassName, appWidgetId), widgetSettingJson); // save setting

                // Sent after the preferences are written, so the widget reads the new settings.
                BroadcastHelper.sendBroadcast(getApplicationContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED", widgetClassName, appWidgetId);
                finish();
            }
            break;

            case R.id.activity_widget_setting_duty_background_transparent_layout: {
                // performClick flips the toggle, and its change listener then updates the field,
                // the row colour and the mode options.
                dutyBackgroundTransparentToggle.performClick();
            }
            break;

            default: {
                // Any id not matched above is looked up among the colour tiles, and index i
                // selects ScreenColorEnum.values()[i].
                for (int i = 0; i < COLOR_LAYOUT_IDS.length; i++) {
                    if (v.getId() == COLOR_LAYOUT_IDS[i]) {
                        setColor(ScreenColorEnum.values()[i]);
                        break;
                    }
                }
            }
            break;
        }
    }

    private void setColor(ScreenColorEnum color) {
        this.color = color;

        final ScreenColorEnum[] colors = ScreenColorEnum.values();
        for (int i = 0; i < colorCheckLayouts.length; i++) {
            // Only the check of the chosen colour is shown; null hides all of them.
            colorCheckLayouts[i].setVisibility(colors[i] == color ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the stored JSON for the current widget key and fills every field with its value,
     * falling back to the model's defaults when nothing is stored, then redraws the controls.
     */
    private void loadSettings() {
        // The empty default marks a missing entry, which selects the defaults from build().
        final String widgetSettingModelJson = SharedPrefs.get(WidgetWeeklySettingModel.getKey(widgetClassName, appWidgetId), ""); // 설정 불러오기

        final WidgetWeeklySettingModel widgetSettingModel = widgetSettingModelJson.isEmpty()
                ? WidgetWeeklySettingModel.build()
                : GsonProvider.getInstance().fromJson(widgetSettingModelJson, WidgetWeeklySettingModel.class);

        color = widgetSettingModel.color;
        // The setProgress call below can replace this value through onProgressChanged with 1 -
        // progress / 100; for example 0.705 gives round(29.5) = 30 and then 0.7, so the loaded
        // opacity lands on a 0.01 step.
        alpha = widgetSettingModel.alpha;
        fontSize = widgetSettingModel.fontSize;
        isDutyBackgroundTransparent = widgetSettingModel.isDutyBackgroundTransparent;
        dutyTextColorMode = DutyTextColorHelper.getOrDefault(widgetSettingModel.dutyTextColorMode);

        // 색상 설정
        setColor(color);

        // 투명도
        opacitySeekBar.setProgress(Math.round(100 - alpha * 100));
        // Called directly as well, because onProgressChanged is reached only when the progress
        // actually changes.
        applyAlpha(alpha);

        // 폰트 사이즈
        int radioButtonCount = fontSizeRadioGroup.getChildCount();
        // The first button whose tag equals fontSize is checked, which can fire onCheckedChanged
        // to highlight it and set fontSize again. If no tag matches, nothing is checked and
        // fontSize keeps the loaded value.
        for (int i = 0; i < radioButtonCount; i++) {
            final RadioButton radioButton = (RadioButton) fontSizeRadioGroup.getChildAt(i);
            final int tag = Integer.parseInt(String.valueOf(radioButton.getTag()));

            if (fontSize == tag) {
                radioButton.setChecked(true);
                break;
            }
        }

        // setChecked on the toggle re-enters through onCheckedChanged only when the state changes;
        // the nested call passes the same value, so its own setChecked changes nothing and the
        // calls stop.
        setDutyBackgroundTransparent(isDutyBackgroundTransparent);
        // check() can fire the radio group listener, which reads dutyTextColorMode back from the
        // checked button's tag.
        setDutyTextColorMode(dutyTextColorMode);
    }

    /**
     * The text colour mode options are shown only while the duty background is transparent.
     */
    private void setDutyBackgroundTransparent(boolean isDutyBackgroundTransparent) {
        this.isDutyBackgroundTransparent = isDutyBackgroundTransparent;

        // The row's check box is soft red when on and uses the unchecked colour when off.
        dutyBackgroundTransparentCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isDutyBackgroundTransparent ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        dutyBackgroundTransparentToggle.setChecked(isDutyBackgroundTransparent);
        dutyTextColorModeLayout.setVisibility(isDutyBackgroundTransparent ? View.VISIBLE : View.GONE);
    }

    private void setDutyTextColorMode(DutyTextColorModeEnum mode) {
        this.dutyTextColorMode = mode;

        // Any mode other than TEXT_COLOR, null included, checks the background button, and its tag
        // then sets the field through the listener.
        final int resId = mode == DutyTextColorModeEnum.TEXT_COLOR ?
                R.id.activity_widget_setting_duty_text_color_mode_text_radiobutton : R.id.activity_widget_setting_duty_text_color_mode_background_radiobutton;

        dutyTextColorModeRadioGroup.check(resId);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the duty background toggle registers this listener; the id check keeps other
        // compound buttons from changing the setting.
        if (compoundButton.getId() == R.id.activity_widget_setting_duty_background_transparent_check_togglebutton) {
            setDutyBackgroundTransparent(b);
        }
    }
}
