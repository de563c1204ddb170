/*
 * Edits the display settings of one home-screen widget instance, identified by an app-widget id
 * and the widget's class name passed as intent extras. onCreate binds every preview and toggle
 * view. loadSettings then reads a Gson JSON model from SharedPrefs under a key built from those
 * two values, or falls back to defaults, and pushes each value into the UI. The listeners keep the
 * private fields in step with the user's choices. Pressing confirm serializes the fields plus the
 * member view's model, stores them under the same key, broadcasts an update action and closes.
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
import kr.dralaria.myduty.enums.WidgetStickerEnum;
import kr.dralaria.myduty.enums.WidgetThemeEnum;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.WidgetSettingModel;
import kr.dralaria.myduty.views.WidgetMemberView;

/**
 * The activity is the single handler for the seek bar, view clicks, both radio groups and the four
 * toggle buttons, and each handler dispatches on the view id.
 */
public class WidgetSettingActivity extends FragmentActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Extra keys written by startActivity and read back by onCreate and onNewIntent.
     */
    public static final String INTENT_EXTRA_APPWIDGET_ID = "INTENT_EXTRA_APPWIDGET_ID";
    public static final String INTENT_EXTRA_WIDGET_CLASS_NAME = "INTENT_EXTRA_WIDGET_CLASS_NAME";

    /**
     * Falls back to -1004 when the extra is absent. Together with widgetClassName it forms the
     * SharedPrefs key and the target named in the saved broadcast.
     */
    private int appWidgetId;
    private String widgetClassName;
    private WidgetThemeEnum theme; // 테마
    /**
     * Only seeds memberView in loadSettings. The confirm branch saves memberView.getModel()
     * instead, so edits made inside the view reach storage without passing through this field.
     */
    private WidgetMemberConfig widgetMemberState; // 위젯 내 멤버 상태
    /**
     * Opacity of the theme overlays. The seek bar shows 100 minus alpha times 100, so the default
     * 0.6 appears as 40.
     */
    private float alpha; // 투명도
    private WidgetStickerEnum sticker; // 스티커
    /**
     * Holds the integer tag of the chosen font size radio button. A saved or default value that
     * matches no tag leaves loadSettings without a button to check.
     */
    private int fontSize;
    private boolean isVisibleDutySummary;
    private boolean isVisiblePrevNextMonthDuty;
    private boolean isDutyBackgroundTransparent;
    /**
     * Its radio group is only visible while isDutyBackgroundTransparent is true, but the value is
     * saved either way.
     */
    private DutyTextColorModeEnum dutyTextColorMode;
    private boolean isShowDutyTime;

    /**
     * Each check layout's background turns soft red when its setting is on and the unchecked color
     * when off. The paired ToggleButton holds the checked state that drives the field.
     */
    private View visibleDutySummaryCheckLayout;
    private View prevNextMonthDutyCheckLayout;
    private ToggleButton visibleDutySummaryToggle;
    private ToggleButton prevNextMonthDutyToggle;
    private RadioGroup fontSizeRadioGroup; // font size
    private ToggleButton dutyBackgroundTransparentToggle;
    private View dutyBackgroundTransparentCheckLayout;

    /**
     * Solid-color overlays above each theme preview whose alpha follows the seek bar, see
     * applyAlpha.
     */
    private View blackThemeAlphaView;
    private View whiteThemeAlphaView;
    private View redThemeAlphaView;
    private View blueThemeAlphaView;
    private ImageView whiteThemeImageView;

    /**
     * Check marks on the theme cards. setTheme hides all four and then shows the one matching the
     * chosen theme.
     */
    private View blackThemeCheckLayout;
    private View whiteThemeCheckLayout;
    private View redThemeCheckLayout;
    private View blueThemeCheckLayout;

    private WidgetMemberView memberView;
    private SeekBar opacitySeekBar;

    /**
     * Check marks for the seven sticker cards, handled by setSticker with the same
     * hide-all-then-show-one pattern.
     */
    private View happyStickerCheckLayout;
    private View angryStickerCheckLayout;
    private View coffeeStickerCheckLayout;
    private View flowerStickerCheckLayout;
    private View capsuleStickerCheckLayout;
    private View sleepStickerCheckLayout;
    private View noneStickerCheckLayout;

    private View dutyTextColorModeLayout;
    private RadioGroup dutyTextColorModeRadioGroup;

    private ToggleButton showDutyTimeToggle;
    private View showDutyTimeCheckLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, which the platform requires
     * when starting an activity outside an existing task.
     */
    public static void startActivity(Context context, int appWidgetId, String widgetClassName) {
        Intent intent = new Intent(context, WidgetSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(INTENT_EXTRA_WIDGET_CLASS_NAME, widgetClassName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so FontManager can change the typeface of the whole tree
        // before it is attached as the content view.
        View view = this.getLayoutInflater().inflate(R.layout.activity_widget_setting, null);
        FontManager.getInstance().changeTypeface((ViewGroup) view);
        setContentView(view);

        // Clicking this image runs the save branch of onClick.
        ImageView confirmImageView = findViewById(R.id.activity_widget_setting_confirm_imageview);
        confirmImageView.setOnClickListener(this);

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
        StatusBarHelper.setColor(this, AndroidUtils.getColor(this, R.color.widget_setting_title_background_color));

        // Theme Black
        View themeBlackView = findViewById(R.id.activity_widget_setting_theme_black_layout);
        themeBlackView.setOnClickListener(this);
        // Each theme card reuses the same child ids, so its image, overlay and check views are
        // looked up inside the card rather than on the activity.
        ImageView blackThemeImageView = themeBlackView.findViewById(R.id.activity_widget_setting_theme_imageview);
        blackThemeImageView.setImageResource(R.drawable.widget_theme01);
        blackThemeAlphaView = themeBlackView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        // Overlay with corner radius 0 in the theme's color. applyAlpha later fades it to preview
        // the widget's translucency.
        blackThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, Color.BLACK));
        blackThemeCheckLayout = themeBlackView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Theme White
        View themeWhiteView = findViewById(R.id.activity_widget_setting_theme_white_layout);
        themeWhiteView.setOnClickListener(this);
        // Only the white card makes this background image visible. It is also the only card whose
        // theme image is kept in a field and faded by applyAlpha.
        ImageView whiteThemeBgImageView = themeWhiteView.findViewById(R.id.activity_widget_setting_theme_bg_imageview);
        whiteThemeBgImageView.setVisibility(View.VISIBLE);
        whiteThemeBgImageView.setImageResource(R.drawable.widget_theme02_bg);
        whiteThemeImageView = themeWhiteView.findViewById(R.id.activity_widget_setting_theme_imageview);
        whiteThemeImageView.setImageResource(R.drawable.widget_theme02);
        whiteThemeAlphaView = themeWhiteView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        whiteThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, Color.WHITE));
        whiteThemeCheckLayout = themeWhiteView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Theme Red
        View themeRedView = findViewById(R.id.activity_widget_setting_theme_red_layout);
        themeRedView.setOnClickListener(this);
        ImageView redThemeImageView = themeRedView.findViewById(R.id.activity_widget_setting_theme_imageview);
        redThemeImageView.setImageResource(R.drawable.widget_theme03);
        redThemeAlphaView = themeRedView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        // Red and blue overlays take their colors from ScreenColorEnum, and applyAlpha gives them
        // half the alpha of the black and white overlays.
        redThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, ScreenColorEnum.SoftRed.getColor()));
        redThemeCheckLayout = themeRedView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Theme Blue
        View themeBlueView = findViewById(R.id.activity_widget_setting_theme_blue_layout);
        themeBlueView.setOnClickListener(this);
        ImageView blueThemeImageView = themeBlueView.findViewById(R.id.activity_widget_setting_theme_imageview);
        blueThemeImageView.setImageResource(R.drawable.widget_theme04);
        blueThemeAlphaView = themeBlueView.findViewById(R.id.activity_widget_setting_theme_alpha_view);
        blueThemeAlphaView.setBackground(DrawableHelper.getGradientDrawableWithCornerRadius(0f, ScreenColorEnum.FreshBlue.getColor()));
        blueThemeCheckLayout = themeBlueView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Seekbar
        opacitySeekBar = findViewById(R.id.activity_widget_setting_seekbar);
        // Track and thumb use the soft red drawables, the same soft red the setters use for
        // checked rows.
        opacitySeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.softred_scrubber_progress));
        opacitySeekBar.setThumb(this.getResources().getDrawable(R.drawable.softred_scrubber_control));
        // Because the listener is attached here, before loadSettings runs, the setProgress call
        // there also reaches onProgressChanged whenever it changes the bar's value.
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // Member View
        memberView = findViewById(R.id.activity_widget_setting_member);

        // Sticker
        // Sticker Happy
        View stickerHappyView = findViewById(R.id.activity_widget_setting_sticker_happy_layout);
        stickerHappyView.setOnClickListener(this);
        // Sticker cards reuse the same child ids like the theme cards. The image comes from the
        // enum entry that the card selects.
        ImageView happyImageView = stickerHappyView.findViewById(R.id.view_widget_setting_sticker_imageview);
        happyImageView.setImageResource(WidgetStickerEnum.HAPPY.getImageResourceId());
        happyStickerCheckLayout = stickerHappyView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker Angry
        View stickerAngryView = findViewById(R.id.activity_widget_setting_sticker_angry_layout);
        stickerAngryView.setOnClickListener(this);
        ImageView angryImageView = stickerAngryView.findViewById(R.id.view_widget_setting_sticker_imageview);
        angryImageView.setImageResource(WidgetStickerEnum.ANGRY.getImageResourceId());
        angryStickerCheckLayout = stickerAngryView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker Coffee
        View stickerCoffeeView = findViewById(R.id.activity_widget_setting_sticker_coffee_layout);
        stickerCoffeeView.setOnClickListener(this);
        ImageView coffeeImageView = stickerCoffeeView.findViewById(R.id.view_widget_setting_sticker_imageview);
        coffeeImageView.setImageResource(WidgetStickerEnum.COFFEE.getImageResourceId());
        coffeeStickerCheckLayout = stickerCoffeeView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker Flower
        View stickerFlowerView = findViewById(R.id.activity_widget_setting_sticker_flower_layout);
        stickerFlowerView.setOnClickListener(this);
        ImageView flowerImageView = stickerFlowerView.findViewById(R.id.view_widget_setting_sticker_imageview);
        flowerImageView.setImageResource(WidgetStickerEnum.FLOWER.getImageResourceId());
        flowerStickerCheckLayout = stickerFlowerView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker Capsule
        View stickerCapsuleView = findViewById(R.id.activity_widget_setting_sticker_capsule_layout);
        stickerCapsuleView.setOnClickListener(this);
        ImageView capsuleImageView = stickerCapsuleView.findViewById(R.id.view_widget_setting_sticker_imageview);
        capsuleImageView.setImageResource(WidgetStickerEnum.CAPSULE.getImageResourceId());
        capsuleStickerCheckLayout = stickerCapsuleView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker Sleep
        View stickerSleepView = findViewById(R.id.activity_widget_setting_sticker_sleep_layout);
        stickerSleepView.setOnClickListener(this);
        ImageView sleepImageView = stickerSleepView.findViewById(R.id.view_widget_setting_sticker_imageview);
        sleepImageView.setImageResource(WidgetStickerEnum.SLEEP.getImageResourceId());
        sleepStickerCheckLayout = stickerSleepView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Sticker None
        View stickerNoneView = findViewById(R.id.activity_widget_setting_sticker_none_layout);
        stickerNoneView.setOnClickListener(this);
        // The none card gets no image, only a check mark.
        noneStickerCheckLayout = stickerNoneView.findViewById(R.id.view_widget_setting_sticker_check_layout);

        // Font Size RadioGroup
        fontSizeRadioGroup = findViewById(R.id.activity_widget_setting_fontsize_radiogroup);
        // This RadioGroup listener also serves the duty text color group. Font size buttons need
        // integer-string tags, which are parsed both in onCheckedChanged and in loadSettings.
        fontSizeRadioGroup.setOnCheckedChangeListener(this);

        // Duty Summary Visible
        findViewById(R.id.activity_widget_setting_visible_duty_summary_layout).setOnClickListener(this);
        // Tapping the whole row clicks the toggle. The toggle's checked change then updates the
        // field and the row color through onCheckedChanged.
        visibleDutySummaryCheckLayout = findViewById(R.id.activity_widget_setting_visible_duty_summary_check_layout);
        visibleDutySummaryToggle = findViewById(R.id.activity_widget_setting_visible_duty_summary_check_togglebutton);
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
        // Its container is shown only while duty backgrounds are transparent, and
        // setDutyBackgroundTransparent controls that visibility.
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

        // Must run after all the view fields above are assigned, since it writes to each of them.
        loadSettings();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives a new launch. setIntent makes later getIntent
        // calls return these newer extras.
        super.onNewIntent(intent);

        // activity 재사용으로 로딩되는 경우를 대비
        this.setIntent(intent);

        // 전달되어온 위젯 ID (-1004: 없음)
        appWidgetId = intent.getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = intent.getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        // Reloads only when both extras arrived. With either one missing, the views keep the
        // values loaded earlier.
        if (appWidgetId == -1004
                || widgetClassName == null) {
            return;
        }

        loadSettings();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress inversely to alpha: progress 0 gives 1.0, 40 gives 0.6 and 100 gives 0.
        // fromUser is ignored, so programmatic changes from loadSettings also recompute alpha from
        // the rounded progress.
        alpha = 1 - progress * 0.01f;
        applyAlpha(alpha);
    }

    private void applyAlpha(float alpha) {
        // Red and blue overlays get half the alpha. At 0.6 they sit at 0.3, while the black and
        // white overlays and the white theme image sit at 0.6.
        blackThemeAlphaView.setAlpha(alpha);
        whiteThemeAlphaView.setAlpha(alpha);
        whiteThemeImageView.setAlpha(alpha);
        redThemeAlphaView.setAlpha(alpha * 0.5f);
        blueThemeAlphaView.setAlpha(alpha * 0.5f);
    }

    /**
     * Nothing happens at drag start or end, because the value is applied continuously in
     * onProgressChanged.
     */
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
        // Resets every child to the unselected color, then highlights the checked one. Every child
        // must be a RadioButton or the cast throws ClassCastException. Both groups use the font
        // size colors.
        for (int i = 0; i < radioButtonCount; i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.widget_setting_fontsize_unselected));
        }

        // checkedId is -1 when the group is cleared, so findViewById returns null and only the
        // reset above takes effect.
        RadioButton checkedButton = radioGroup.findViewById(checkedId);
        if (checkedButton != null) {
            checkedButton.setTextColor(getResources().getColor(R.color.widget_setting_fontsize_selected));

            // The group id decides which field changes. A font size tag that is not numeric makes
            // Integer.parseInt throw NumberFormatException. A text color tag must equal a
            // DutyTextColorModeEnum constant name, or valueOf throws IllegalArgumentException.
            if (radioGroup.getId() == R.id.activity_widget_setting_fontsize_radiogroup) {
                this.fontSize = Integer.parseInt(String.valueOf(checkedButton.getTag()));
            } else if (radioGroup.getId() == R.id.activity_widget_setting_duty_text_color_mode_radiogroup) {
                this.dutyTextColorMode = DutyTextColorModeEnum.valueOf(String.valueOf(checkedButton.getTag()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_widget_setting_confirm_imageview: {
                // Snapshots the pending fields, but the member config is taken live from
                // memberView rather than from the widgetMemberState field.
                final int appWidgetId = this.appWidgetId;
                final String widgetClassName = this.widgetClassName;
                final WidgetMemberConfig widgetMemberState = memberView.getModel();
                final WidgetSettingModel widgetSettingModel = WidgetSettingModel.build(theme, widgetMemberState, alpha, sticker, fontSize, isVisibleDutySummary, isVisiblePrevNextMonthDuty, isDutyBackgroundTransparent, dutyTextColorMode, isShowDutyTime);
                // Serialized with the shared Gson instance. loadSettings parses the same class
                // back from the same key.
                final String widgetSettingJson = GsonProvider.getInstance().toJson(widgetSettingModel, WidgetSettingModel.class);
                SharedPrefs.put(WidgetSettingModel.getKey(widgetClassName, appWidgetId), widgetSettingJson); // save setting

                // The broadcast carries the class name and id so receivers can tell which instance
                // was saved. The activity then finishes.
                BroadcastHelper.sendBroadcast(getApplicationContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED", widgetClassName, appWidgetId);
                finish();
            }
            break;

            // Theme and sticker cards only change the pending selection, and nothing is stored
            // until confirm.
            case R.id.activity_widget_setting_theme_black_layout: {
                setTheme(WidgetThemeEnum.BLACK);
            }
            break;

            case R.id.activity_widget_setting_theme_white_layout: {
                setTheme(WidgetThemeEnum.WHITE);
            }
            break;

            case R.id.activity_widget_setting_theme_red_layout: {
                setTheme(WidgetThemeEnum.RED);
            }
            break;

            case R.id.activity_widget_setting_theme_blue_layout: {
                setTheme(WidgetThemeEnum.BLUE);
            }
            break;

            case R.id.activity_widget_setting_sticker_happy_layout: {
                setSticker(WidgetStickerEnum.HAPPY);
            }
            break;

            case R.id.activity_widget_setting_sticker_angry_layout: {
                setSticker(WidgetStickerEnum.ANGRY);
            }
            break;

            case R.id.activity_widget_setting_sticker_coffee_layout: {
                setSticker(WidgetStickerEnum.COFFEE);
            }
            break;

            case R.id.activity_widget_setting_sticker_flower_layout: {
                setSticker(WidgetStickerEnum.FLOWER);
            }
            break;

            case R.id.activity_widget_setting_sticker_capsule_layout: {
                setSticker(WidgetStickerEnum.CAPSULE);
            }
            break;

            case R.id.activity_widget_setting_sticker_sleep_layout: {
                setSticker(WidgetStickerEnum.SLEEP);
            }
            break;

            case R.id.activity_widget_setting_sticker_none_layout: {
                setSticker(WidgetStickerEnum.NONE);
            }
            break;

            case R.id.activity_widget_setting_visible_duty_summary_layout: {
                // performClick flips the toggle, and its checked-change listener applies the new
                // value. Tapping the row and tapping the toggle itself therefore have the same
                // effect.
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

    /**
     * Hides all four theme check marks, then shows the one for the given theme. theme must be
     * non-null, because switching on a null enum throws NullPointerException.
     */
    private void setTheme(WidgetThemeEnum theme) {
        this.theme = theme;

        blackThemeCheckLayout.setVisibility(View.GONE);
        whiteThemeCheckLayout.setVisibility(View.GONE);
        redThemeCheckLayout.setVisibility(View.GONE);
        blueThemeCheckLayout.setVisibility(View.GONE);

        switch (theme) {
            case BLACK:
                blackThemeCheckLayout.setVisibility(View.VISIBLE);
                break;
            case WHITE:
                whiteThemeCheckLayout.setVisibility(View.VISIBLE);
                break;
            case RED:
                redThemeCheckLayout.setVisibility(View.VISIBLE);
                break;
            case BLUE:
                blueThemeCheckLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same hide-all-then-show-one pattern as setTheme, applied to the seven sticker marks, with
     * the same non-null requirement.
     */
    private void setSticker(WidgetStickerEnum sticker) {
        this.sticker = sticker;

        happyStickerCheckLayout.setVisibility(View.GONE);
        angryStickerCheckLayout.setVisibility(View.GONE);
        coffeeStickerCheckLayout.setVisibility(View.GONE);
        flowerStickerCheckLayout.setVisibility(View.GONE);
        capsuleStickerCheckLayout.setVisibility(View.GONE);
        sleepStickerCheckLayout.setVisibility(View.GONE);
        noneStickerCheckLayout.setVisibility(View.GONE);

        switch (sticker) {
            case HAPPY:
                happyStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case ANGRY:
                angryStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case COFFEE:
                coffeeStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case FLOWER:
                flowerStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case CAPSULE:
                capsuleStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case SLEEP:
                sleepStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
            case NONE:
                noneStickerCheckLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadSettings() {
        // If the stored string is empty the defaults branch applies. Otherwise the JSON is parsed
        // back into WidgetSettingModel.
        final String widgetSettingModelJson = SharedPrefs.get(WidgetSettingModel.getKey(widgetClassName, appWidgetId), ""); // 설정 불러오기

        if (!widgetSettingModelJson.isEmpty()) {
            WidgetSettingModel widgetSettingModel = GsonProvider.getInstance().fromJson(widgetSettingModelJson, WidgetSettingModel.class);

            theme = widgetSettingModel.theme;
            widgetMemberState = widgetSettingModel.widgetMemberModel;

            // A null member model, as Gson leaves for a field absent from the JSON, is replaced by
            // a freshly built config so memberView.init always gets an object.
            if (widgetMemberState == null) {
                widgetMemberState = WidgetMemberConfig.build();
            }

            alpha = widgetSettingModel.alpha;
            sticker = widgetSettingModel.sticker;
            fontSize = widgetSettingModel.fontSize;
            isVisibleDutySummary = widgetSettingModel.isVisibleDutySummary;
            isVisiblePrevNextMonthDuty = widgetSettingModel.isVisiblePrevNextMonthDuty;
            isDutyBackgroundTransparent = widgetSettingModel.isDutyBackgroundTransparent;
            // Unlike the other fields, the mode passes through DutyTextColorHelper.getOrDefault
            // instead of being copied directly.
            dutyTextColorMode = DutyTextColorHelper.getOrDefault(widgetSettingModel.dutyTextColorMode);
            isShowDutyTime = widgetSettingModel.isShowDutyTime;
        } else {
            // 아무 설정이 없을 때
            theme = WidgetThemeEnum.BLACK;
            widgetMemberState = WidgetMemberConfig.build();
            alpha = 0.6F; // 40%
            sticker = WidgetStickerEnum.HAPPY;
            fontSize = 14;
            isVisibleDutySummary = true;
            isVisiblePrevNextMonthDuty = false;
            isDutyBackgroundTransparent = false;
            dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;
            isShowDutyTime = false;
        }

        // 테마 설정
        setTheme(theme);

        // 멤버 설정
        memberView.init(widgetMemberState);

        // 투명도
        opacitySeekBar.setProgress(Math.round(100 - alpha * 100));
        // Progress was set as round(100 - alpha * 100), so 0.6 gives 40. applyAlpha is also called
        // directly, because setProgress skips the listener when the bar already holds that value.
        applyAlpha(alpha);

        // 스티커
        setSticker(sticker);

        // 폰트 사이즈
        int radioButtonCount = fontSizeRadioGroup.getChildCount();
        // Checks the first button whose integer tag equals fontSize. Checking it fires
        // onCheckedChanged, which sets fontSize to the same value and highlights the button. If no
        // tag matches, no button is newly checked and fontSize keeps its loaded value.
        for (int i = 0; i < radioButtonCount; i++) {
            final RadioButton radioButton = (RadioButton) fontSizeRadioGroup.getChildAt(i);
            final int tag = Integer.parseInt(String.valueOf(radioButton.getTag()));

            if (fontSize == tag) {
                radioButton.setChecked(true);
                break;
            }
        }

        // 요약 보기 설정
        setVisibleDutySummary(isVisibleDutySummary);
        // Passing each field to its own setter reapplies the field, the row color and the control,
        // so the screen reflects the loaded values.
        setVisiblePrevNextMonthDuty(isVisiblePrevNextMonthDuty);
        setDutyBackgroundTransparent(isDutyBackgroundTransparent);
        setDutyTextColorMode(dutyTextColorMode);
        setShowDutyTime(isShowDutyTime);
    }

    /**
     * Besides updating the row color and toggle, shows the text color mode group only while
     * transparent. setChecked fires onCheckedChanged when the state changes, which calls this
     * method again. The second setChecked is then a no-op, so the cycle stops after one round.
     */
    private void setDutyBackgroundTransparent(boolean isDutyBackgroundTransparent) {
        this.isDutyBackgroundTransparent = isDutyBackgroundTransparent;

        dutyBackgroundTransparentCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isDutyBackgroundTransparent ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        dutyBackgroundTransparentToggle.setChecked(isDutyBackgroundTransparent);
        dutyTextColorModeLayout.setVisibility(isDutyBackgroundTransparent ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the field, row color and toggle in step, with the same one-round re-entry through
     * onCheckedChanged as setDutyBackgroundTransparent.
     */
    private void setVisibleDutySummary(boolean isVisibleDutySummary) {
        this.isVisibleDutySummary = isVisibleDutySummary;

        visibleDutySummaryCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isVisibleDutySummary ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        visibleDutySummaryToggle.setChecked(isVisibleDutySummary);
    }

    /**
     * Any mode other than TEXT_COLOR, including null, checks the background button. When the
     * selection changes, check() fires the group listener, which reassigns dutyTextColorMode from
     * that button's tag.
     */
    private void setDutyTextColorMode(DutyTextColorModeEnum mode) {
        this.dutyTextColorMode = mode;

        final int resId = mode == DutyTextColorModeEnum.TEXT_COLOR ?
                R.id.activity_widget_setting_duty_text_color_mode_text_radiobutton : R.id.activity_widget_setting_duty_text_color_mode_background_radiobutton;

        dutyTextColorModeRadioGroup.check(resId);
    }

    /**
     * Same pattern as setVisibleDutySummary for showing duty of the previous and next month.
     */
    private void setVisiblePrevNextMonthDuty(boolean isVisiblePrevNextMonthDuty) {
        this.isVisiblePrevNextMonthDuty = isVisiblePrevNextMonthDuty;

        prevNextMonthDutyCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isVisiblePrevNextMonthDuty ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        prevNextMonthDutyToggle.setChecked(isVisiblePrevNextMonthDuty);
    }

    /**
     * Same pattern for showing duty times. The row color and toggle follow the new value.
     */
    private void setShowDutyTime(boolean isShowDutyTime) {
        this.isShowDutyTime = isShowDutyTime;

        showDutyTimeCheckLayout.setBackgroundColor(AndroidUtils.getColor(this, isShowDutyTime ? R.color.screen_color_soft_red : R.color.alarm_check_unchecked_color));
        showDutyTimeToggle.setChecked(isShowDutyTime);
    }

    /**
     * Routes each toggle's change to its setter by view id, where b is the new checked state. It
     * fires for user taps, for performClick from the row layouts and for setChecked calls inside
     * the setters.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
