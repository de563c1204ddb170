/*
 * Lets the user edit display settings for one duty-agenda widget instance and stores them as JSON
 * in SharedPrefs under a key built from the widget class name and id. loadSettings reads the saved
 * model or falls back to defaults, then pushes the values into the seek bar, member view, radio
 * groups and toggles. Listeners are attached in onCreate before loading, so those UI calls run
 * back through the listeners, which keep the fields in step with the controls. Tapping confirm
 * serialises the fields, broadcasts a settings-saved action for that widget and closes the screen.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.WidgetDutyAgendaSettingModel;
import kr.dralaria.myduty.views.WidgetMemberView;

public class WidgetDutyAgendaSettingActivity extends FragmentActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	public static final String INTENT_EXTRA_WIDGET_CLASS_NAME = "INTENT_EXTRA_WIDGET_CLASS_NAME";
	public static final String INTENT_EXTRA_APPWIDGET_ID = "INTENT_EXTRA_APPWIDGET_ID";

	private String widgetClassName;
	private int appWidgetId;
	/**
	 * Widget opacity. The seek bar shows 100 minus alpha in percent, so alpha 0.85 shows as
	 * progress 15, and onProgressChanged turns progress 15 back into 0.85.
	 */
	private float alpha;
	/**
	 * Filled on load but not read when saving; confirm takes the member model from memberView
	 * instead.
	 */
	private WidgetMemberConfig memberModel;
	/**
	 * Matched against the numeric tags of the font-size radio buttons.
	 */
	private int fontSize;
	private boolean isBackgroundTransparent;
	/**
	 * Only offered to the user while the background is transparent.
	 */
	private DutyTextColorModeEnum textColorMode;
	private boolean isFirstLetterOnly;

	private ToggleButton backgroundTransparentToggle;
	private ToggleButton firstLetterToggle;
	private SeekBar alphaSeekBar;
	private WidgetMemberView memberView;
	private RadioGroup fontSizeGroup;
	/**
	 * Used as check indicators: their background switches between soft red for on and the
	 * unchecked colour for off.
	 */
	private View backgroundTransparentCheckLayout;
	private View firstLetterCheckLayout;
	private View textColorModeLayout;
	private RadioGroup textColorModeGroup;

	/**
	 * setChecked fires onCheckedChanged, which calls back here with the same value; that second
	 * setChecked changes nothing and fires nothing, so the loop ends after one pass.
	 */
	private void setBackgroundTransparent(boolean isChecked) {
		this.isBackgroundTransparent = isChecked;

		int backgroundColor;
		if (isChecked) {
			backgroundColor = ContextCompat.getColor(this, R.color.screen_color_soft_red);
		} else {
			backgroundColor = ContextCompat.getColor(this, R.color.alarm_check_unchecked_color);
		}

		backgroundTransparentCheckLayout.setBackgroundColor(backgroundColor);
		backgroundTransparentToggle.setChecked(isChecked);

		// 배경이 투명할 때만 글씨 색 모드 설정을 보여줍니다.
		textColorModeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}

	/**
	 * Same toggle round trip as setBackgroundTransparent, without any visibility change.
	 */
	private void setFirstLetterOnly(boolean isChecked) {
		this.isFirstLetterOnly = isChecked;

		int backgroundColor;
		if (isChecked) {
			backgroundColor = ContextCompat.getColor(this, R.color.screen_color_soft_red);
		} else {
			backgroundColor = ContextCompat.getColor(this, R.color.alarm_check_unchecked_color);
		}

		firstLetterCheckLayout.setBackgroundColor(backgroundColor);
		firstLetterToggle.setChecked(isChecked);
	}

	/**
	 * Any value other than TEXT_COLOR selects the background radio button. check() fires the group
	 * listener, which sets textColorMode again from the button's tag through valueOf, so those
	 * tags must equal the enum constant names.
	 */
	private void setTextColorMode(DutyTextColorModeEnum textColorModeEnum) {
		this.textColorMode = textColorModeEnum;

		int id;
		if (textColorModeEnum == DutyTextColorModeEnum.TEXT_COLOR) {
			id = R.id.activity_widget_setting_duty_agenda_duty_text_color_mode_text_radiobutton;
		} else {
			id = R.id.activity_widget_setting_duty_agenda_duty_text_color_mode_background_radiobutton;
		}
		textColorModeGroup.check(id);
	}

	/**
	 * The key depends on widgetClassName and appWidgetId, so both must be set before this runs.
	 */
	private void loadSettings() {
		String widgetSettingModelString = SharedPrefs.get(WidgetDutyAgendaSettingModel.getKey(widgetClassName, appWidgetId), "");
		// An empty stored string means nothing has been saved for this widget yet, which selects
		// the defaults branch.
		if (!widgetSettingModelString.isEmpty()) {
			WidgetDutyAgendaSettingModel widgetDutyAgendaSettingModel = GsonProvider.getInstance().fromJson(widgetSettingModelString, WidgetDutyAgendaSettingModel.class);
			alpha = widgetDutyAgendaSettingModel.alpha;
			memberModel = widgetDutyAgendaSettingModel.widgetMemberModel;
			// JSON saved without a member model still yields a member config for memberView.
			if (memberModel == null) {
				memberModel = WidgetMemberConfig.build();
			}
			fontSize = widgetDutyAgendaSettingModel.fontSize;
			isBackgroundTransparent = widgetDutyAgendaSettingModel.isDutyBackgroundTransparent;
			textColorMode = DutyTextColorHelper.getOrDefault(widgetDutyAgendaSettingModel.dutyTextColorMode);
			isFirstLetterOnly = widgetDutyAgendaSettingModel.isDutyOnlyFirstLetter;
		} else {
			// Defaults for a first-time widget: 85% opaque, 11 for the font-size tag, coloured
			// duty backgrounds, full duty names.
			alpha = 0.85f;
			memberModel = WidgetMemberConfig.build();
			fontSize = 11;
			isBackgroundTransparent = false;
			textColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;
			isFirstLetterOnly = false;
		}

		// Alpha Seekbar
		alphaSeekBar.setProgress(Math.round(100 - (alpha * 100)));

		// Members
		memberView.init(memberModel);

		// DutyText Size RadioGroup
		int childCount = fontSizeGroup.getChildCount();
		// Checks only the button whose tag equals fontSize; with no match nothing is checked and
		// fontSize keeps the loaded value. A tag that is not an integer makes parseInt throw.
		for (int i = 0; i < childCount; i++) {
			RadioButton child = (RadioButton) fontSizeGroup.getChildAt(i);
			int radiobuttonFontSize = Integer.parseInt(String.valueOf(child.getTag()));
			if (fontSize == radiobuttonFontSize) {
				// Checking fires onCheckedChanged, which colours the selected text and sets
				// fontSize again from the same tag.
				child.setChecked(true);

				break;
			}
		}

		// Applied through the setters so the indicator colours, toggle states and the visibility
		// of the text-mode row follow the loaded values.
		setBackgroundTransparent(isBackgroundTransparent);
		setTextColorMode(textColorMode);
		setFirstLetterOnly(isFirstLetterOnly);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as a broadcast receiver,
	 * start this screen.
	 */
	public static void startActivity(Context context, int appWidgetId, String widgetClassName) {
		Intent intent = new Intent(context, WidgetDutyAgendaSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(INTENT_EXTRA_APPWIDGET_ID, appWidgetId);
		intent.putExtra(INTENT_EXTRA_WIDGET_CLASS_NAME, widgetClassName);
		context.startActivity(intent);
	}

	// <--------------------------------------------------------------------------->
	// Life Cycle
	// <--------------------------------------------------------------------------->
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();

		View rootView = getLayoutInflater().inflate(R.layout.activity_widget_setting_duty_agenda, null);
		// Typefaces are swapped on the inflated tree before setContentView, so the screen first
		// appears with them already applied.
		FontManager.getInstance().changeTypeface((ViewGroup) rootView);

		setContentView(rootView);

		// 확인 버튼
		ImageView confirmImageView = findViewById(R.id.activity_widget_setting_duty_agenda_confirm_imageview);
		confirmImageView.setOnClickListener(this);
		InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
		StatusBarHelper.setColor(this, AndroidUtils.getColor(this, R.color.widget_setting_title_background_color));

		// Alpha SeekBar
		alphaSeekBar = findViewById(R.id.activity_widget_setting_duty_agenda_seekbar);
		alphaSeekBar.setProgressDrawable(ResourcesCompat.getDrawable(resources, R.drawable.softred_scrubber_progress, null));
		alphaSeekBar.setThumb(ResourcesCompat.getDrawable(resources, R.drawable.softred_scrubber_control, null));
		alphaSeekBar.setOnSeekBarChangeListener(this);

		memberView = findViewById(R.id.activity_widget_setting_member);

		// Font Size RadioGroup
		fontSizeGroup = findViewById(R.id.activity_widget_setting_duty_agenda_fontsize_radiogroup);
		// Attached before loadSettings, so the initial check made there also runs the colouring in
		// onCheckedChanged.
		fontSizeGroup.setOnCheckedChangeListener(this);

		findViewById(R.id.activity_widget_setting_duty_agenda_duty_background_transparent_layout).setOnClickListener(this);
		backgroundTransparentCheckLayout = findViewById(R.id.activity_widget_setting_duty_agenda_duty_background_transparent_check_layout);
		backgroundTransparentToggle = findViewById(R.id.activity_widget_setting_duty_agenda_duty_background_transparent_check_togglebutton);
		backgroundTransparentToggle.setOnCheckedChangeListener(this);

		textColorModeLayout = findViewById(R.id.activity_widget_setting_duty_agenda_duty_text_color_mode_layout);
		textColorModeGroup = findViewById(R.id.activity_widget_setting_duty_agenda_duty_text_color_mode_radiogroup);
		textColorModeGroup.setOnCheckedChangeListener(this);

		findViewById(R.id.activity_widget_setting_duty_agenda_first_letter_layout).setOnClickListener(this);
		firstLetterCheckLayout = findViewById(R.id.activity_widget_setting_duty_agenda_first_letter_check_layout);
		firstLetterToggle = findViewById(R.id.activity_widget_setting_duty_agenda_first_letter_check_togglebutton);
		firstLetterToggle.setOnCheckedChangeListener(this);

		// Variables
		appWidgetId = getIntent().getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
		// Both extras are read before loadSettings because the prefs key is built from them; the
		// id falls back to -1004 when the extra is absent.
		widgetClassName = getIntent().getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

		// Settings...
		loadSettings();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		appWidgetId = intent.getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
		widgetClassName = intent.getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);
		// Reloads only when the id is not the -1004 fallback and a class name came with the
		// intent.
		if (appWidgetId != -1004 && widgetClassName != null) {
			loadSettings();
		}
	}

	// <--------------------------------------------------------------------------->
	// SeekBar.OnSeekBarChangeListener Implements
	// <--------------------------------------------------------------------------->
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// 0.5 -> 50
		alpha = 1.0f - progress * 0.01f;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}


	// <--------------------------------------------------------------------------->
	// RadioGroup.onCheckedChanged Implements
	// <--------------------------------------------------------------------------->
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Serves both radio groups: every button goes back to the unselected colour, then the
		// checked one gets the selected colour, and its tag updates fontSize or textColorMode
		// depending on which group fired.
		int childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++) {
			RadioButton child = (RadioButton) group.getChildAt(i);
			child.setTextColor(ContextCompat.getColor(this, R.color.widget_setting_fontsize_unselected));
		}

		RadioButton selectedChild = group.findViewById(checkedId);
		// A cleared group reports -1, which findViewById cannot match, so the fields stay
		// unchanged.
		if (selectedChild != null) {
			selectedChild.setTextColor(ContextCompat.getColor(this, R.color.widget_setting_fontsize_selected));

			if (group.getId() == R.id.activity_widget_setting_duty_agenda_fontsize_radiogroup) {
				fontSize = Integer.parseInt(String.valueOf(selectedChild.getTag()));
			} else if (group.getId() == R.id.activity_widget_setting_duty_agenda_duty_text_color_mode_radiogroup) {
				// valueOf throws IllegalArgumentException if the tag is not an enum constant name.
				textColorMode = DutyTextColorModeEnum.valueOf(String.valueOf(selectedChild.getTag()));
			}
		}
	}

	// <--------------------------------------------------------------------------->
	// View.OnClickListener Implements
	// <--------------------------------------------------------------------------->

	@Override
	public void onClick(View v) {
		// Tapping either row forwards to its toggle's performClick, which flips the toggle and so
		// runs onCheckedChanged.
		switch (v.getId()) {
			case R.id.activity_widget_setting_duty_agenda_duty_background_transparent_layout:
				backgroundTransparentToggle.performClick();
				break;
			case R.id.activity_widget_setting_duty_agenda_first_letter_layout:
				firstLetterToggle.performClick();
				break;
			case R.id.activity_widget_setting_duty_agenda_confirm_imageview:
				int widgetId = this.appWidgetId;
				String widgetClassName = this.widgetClassName;
				// Read from the view at save time, so edits made in the member view are what gets
				// stored.
				WidgetMemberConfig memberModel = this.memberView.getModel();

				WidgetDutyAgendaSettingModel agendaSettingModel = WidgetDutyAgendaSettingModel.build(alpha, memberModel, fontSize, isBackgroundTransparent, textColorMode, isFirstLetterOnly);
				String value = GsonProvider.getInstance().toJson(agendaSettingModel, WidgetDutyAgendaSettingModel.class);
				// Same key that loadSettings reads, so reopening this widget's settings shows what
				// was saved here.
				SharedPrefs.put(WidgetDutyAgendaSettingModel.getKey(widgetClassName, widgetId), value);

				// 설정 변경을 알립니다.
				BroadcastHelper.sendBroadcast(getApplicationContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED", widgetClassName, widgetId);
				// The new value is stored before the broadcast is sent and the screen closes.
				finish();
				break;
		}
	}

	// <--------------------------------------------------------------------------->
	// CompoundButton.OnCheckedChangeListener Implements
	// <--------------------------------------------------------------------------->
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the two toggles are handled; switching the background toggle also shows or hides
		// the text colour mode row.
		switch (buttonView.getId()) {
			case R.id.activity_widget_setting_duty_agenda_duty_background_transparent_check_togglebutton:
				setBackgroundTransparent(isChecked);
				break;
			case R.id.activity_widget_setting_duty_agenda_first_letter_check_togglebutton:
				setFirstLetterOnly(isChecked);
				break;
		}
	}
}
