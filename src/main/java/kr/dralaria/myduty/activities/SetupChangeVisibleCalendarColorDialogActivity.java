/*
 * Shows a calendar's title and color swatch and lets the user pick one of twelve colors from two
 * radio groups, returning the choice to the caller. The caller passes a SetupVisibleCalendarModel
 * as JSON under INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL; setupViews builds the color
 * drawables in initColors and then applies the model in applySavedColor, which outlines the button
 * of its current color. Checking any button in either group writes that color into the same model,
 * sends it back as JSON under the same key and finishes. The close button finishes with the same
 * result code and no data.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.enums.CalendarColorEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 색상을 변경하는 Dialog Activity
 *
 */
@EActivity(R.layout.activity_setup_change_visible_calendar_color)
public class SetupChangeVisibleCalendarColorDialogActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Passed as the result code both when a color is picked and when the dialog is closed; the
	 * caller can tell the two apart only by whether the returned intent is null.
	 */
	public final static int INTENT_RESULT_CODE = 11004;

	/**
	 * The same key carries the model in and the updated model out, so the caller reads the result
	 * the way it wrote the request.
	 */
	public final static String INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL = "serializedSetupVisibleCalendarModel";

	// 공통
	@ViewById(R.id.activity_setup_change_visible_calendar_color_root_layout) protected ViewGroup rootLayout;

	// 타이틀
	@ViewById(R.id.activity_setup_change_visible_calendar_color_titlebar_layout) protected MyDutyDialogTitlebarView titlebarLayout;

	// 변경된 색상표시
	@ViewById(R.id.activity_setup_change_visible_calendar_color_color_textview) protected TextView colorTextView;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_name_textview) protected TextView nameTextView;

	// 변경할 색상표시
	@ViewById(R.id.activity_setup_change_visible_calendar_color_top_radiogroup) protected RadioGroup topRadioGroup;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_bottom_radiogroup) protected RadioGroup bottomRadioGroup;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_emerald_radiobutton) protected RadioButton emeraldRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_lehua_radiobutton) protected RadioButton lehuaRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_lavender_radiobutton) protected RadioButton lavenderRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_light_pink_radiobutton) protected RadioButton lightPinkRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_brilliant_orange_yellow_radiobutton) protected RadioButton brilliantOrangeYellowRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_brilliant_blue_radiobutton) protected RadioButton brilliantBlueRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_moccasin_radiobutton) protected RadioButton pastelMoccasinRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_honey_dew_radiobutton) protected RadioButton pastelHoneyDewRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_gray_radiobutton) protected RadioButton pastelGrayRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_alice_blue_radiobutton) protected RadioButton pastelAliceBlueRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_misty_rose_radiobutton) protected RadioButton pastelMistyRoseRadioButton;
	@ViewById(R.id.activity_setup_change_visible_calendar_color_pastel_balloon_flower_radiobutton) protected RadioButton pastelBalloonFlowerRadioButton;

	// 태그
	private String emeraldTag;
	private String lehuaTag;
	private String lavenderTag;
	private String lightPinkTag;
	private String brilliantOrangeYellowTag;
	private String brilliantBlueTag;
	private String pastelMoccasinTag;
	private String pastelHoneyDewTag;
	private String pastelGrayTag;
	private String pastelAliceBlueTag;
	private String pastelMistyRoseTag;
	private String pastelBalloonFlowerTag;

	// 동적 Drawable
	private HashMap<String, Drawable> selectedDrawables;
	/**
	 * Used only for the button of the model's current color, in applySavedColor.
	 */
	private HashMap<String, Drawable> unselectedDrawables;

	// Drawable Border 값
	private float cornerRadius;
	/**
	 * getDimension returns pixels as a float and the cast truncates, so for example 2.75 px
	 * becomes a 2 px stroke; cornerRadius keeps the fraction.
	 */
	private int borderWidth;

	// Drawable Color 값
	private int backgroundColor;
	/**
	 * backgroundColor above is white, the same as the root layout's background, so a stroke drawn
	 * in it blends into the dialog; selectedBorderColor is the stroke that stands out.
	 */
	private int selectedBorderColor;

	// 변경된 색을 저장시키기 위해 사용
	private SetupVisibleCalendarModel visibleCalendarModel;

	/**
	 * Runs once the views are bound. initColors must come before applySavedColor, which reads the
	 * tags and drawable maps that initColors fills.
	 */
	@AfterViews protected void setupViews() {
		this.rootLayout.setBackgroundColor(this.resources.getColor(R.color.common_color_white));

		this.titlebarLayout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());
		this.titlebarLayout.setTitle(this.resources.getString(R.string.setup_change_visible_calendar_color_title));

		// 라디오 버튼 클릭 리스너
		this.topRadioGroup.setOnCheckedChangeListener(this);
		// Both groups report to the same onCheckedChanged, which finishes the dialog on the first
		// check in either group.
		this.bottomRadioGroup.setOnCheckedChangeListener(this);

		// 색상 초기화
		initColors();

		// 넘어온 캘린더 모델의 색상 적용
		applySavedColor(getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL));
	}

	/**
	 * 각 색상별 Drawable 초기화
	 */
	private void initColors() {
		// The border values are read before any drawable is built, since createColorDrawable uses
		// these fields.
		this.cornerRadius = this.resources.getDimension(R.dimen.calendar_item_radius_value);
		this.borderWidth = (int) this.resources.getDimension(R.dimen.setup_change_visible_calendar_color_border_width);

		this.backgroundColor = getColorValue(R.color.common_color_white);
		this.selectedBorderColor = getColorValue(R.color.setup_change_visible_calendar_color_selected_border_color);

		// RadioButton 태그 값
		this.emeraldTag = (String) this.emeraldRadioButton.getTag();
		this.lehuaTag = (String) this.lehuaRadioButton.getTag();
		this.lavenderTag = (String) this.lavenderRadioButton.getTag();
		this.lightPinkTag = (String) this.lightPinkRadioButton.getTag();
		this.brilliantOrangeYellowTag = (String) this.brilliantOrangeYellowRadioButton.getTag();
		this.brilliantBlueTag = (String) this.brilliantBlueRadioButton.getTag();
		this.pastelMoccasinTag = (String) this.pastelMoccasinRadioButton.getTag();
		this.pastelHoneyDewTag = (String) this.pastelHoneyDewRadioButton.getTag();
		this.pastelGrayTag = (String) this.pastelGrayRadioButton.getTag();
		this.pastelAliceBlueTag = (String) this.pastelAliceBlueRadioButton.getTag();
		this.pastelMistyRoseTag = (String) this.pastelMistyRoseRadioButton.getTag();
		this.pastelBalloonFlowerTag = (String) this.pastelBalloonFlowerRadioButton.getTag();

		// Drawable 캐싱 맵 생성
		this.selectedDrawables = new HashMap<>();
		this.selectedDrawables.put(this.emeraldTag, createColorDrawable(getColorValue(R.color.calendar_color_emerald), true));
		this.selectedDrawables.put(this.lehuaTag, createColorDrawable(getColorValue(R.color.calendar_color_lehua), true));
		this.selectedDrawables.put(this.lavenderTag, createColorDrawable(getColorValue(R.color.calendar_color_lavender), true));
		this.selectedDrawables.put(this.lightPinkTag, createColorDrawable(getColorValue(R.color.calendar_color_light_pink), true));
		this.selectedDrawables.put(this.brilliantOrangeYellowTag, createColorDrawable(getColorValue(R.color.calendar_color_brilliant_orange_yellow), true));
		this.selectedDrawables.put(this.brilliantBlueTag, createColorDrawable(getColorValue(R.color.calendar_color_brilliant_blue), true));
		this.selectedDrawables.put(this.pastelMoccasinTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_moccasin), true));
		this.selectedDrawables.put(this.pastelHoneyDewTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_honey_dew), true));
		this.selectedDrawables.put(this.pastelGrayTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_gray), true));
		this.selectedDrawables.put(this.pastelAliceBlueTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_alice_blue), true));
		this.selectedDrawables.put(this.pastelMistyRoseTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_misty_rose), true));
		this.selectedDrawables.put(this.pastelBalloonFlowerTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_balloon_flower), true));

		// Same colors as the map above, but built with isSelected false, which gives each one the
		// selectedBorderColor outline.
		this.unselectedDrawables = new HashMap<>();
		this.unselectedDrawables.put(this.emeraldTag, createColorDrawable(getColorValue(R.color.calendar_color_emerald), false));
		this.unselectedDrawables.put(this.lehuaTag, createColorDrawable(getColorValue(R.color.calendar_color_lehua), false));
		this.unselectedDrawables.put(this.lavenderTag, createColorDrawable(getColorValue(R.color.calendar_color_lavender), false));
		this.unselectedDrawables.put(this.lightPinkTag, createColorDrawable(getColorValue(R.color.calendar_color_light_pink), false));
		this.unselectedDrawables.put(this.brilliantOrangeYellowTag, createColorDrawable(getColorValue(R.color.calendar_color_brilliant_orange_yellow), false));
		this.unselectedDrawables.put(this.brilliantBlueTag, createColorDrawable(getColorValue(R.color.calendar_color_brilliant_blue), false));
		this.unselectedDrawables.put(this.pastelMoccasinTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_moccasin), false));
		this.unselectedDrawables.put(this.pastelHoneyDewTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_honey_dew), false));
		this.unselectedDrawables.put(this.pastelGrayTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_gray), false));
		this.unselectedDrawables.put(this.pastelAliceBlueTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_alice_blue), false));
		this.unselectedDrawables.put(this.pastelMistyRoseTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_misty_rose), false));
		this.unselectedDrawables.put(this.pastelBalloonFlowerTag, createColorDrawable(getColorValue(R.color.calendar_color_pastel_balloon_flower), false));

		// 초기 화면 설정
		this.emeraldRadioButton.setBackground(this.selectedDrawables.get(this.emeraldTag));
		this.lehuaRadioButton.setBackground(this.selectedDrawables.get(this.lehuaTag));
		this.lavenderRadioButton.setBackground(this.selectedDrawables.get(this.lavenderTag));
		this.lightPinkRadioButton.setBackground(this.selectedDrawables.get(this.lightPinkTag));
		this.brilliantOrangeYellowRadioButton.setBackground(this.selectedDrawables.get(this.brilliantOrangeYellowTag));
		this.brilliantBlueRadioButton.setBackground(this.selectedDrawables.get(this.brilliantBlueTag));
		this.pastelMoccasinRadioButton.setBackground(this.selectedDrawables.get(this.pastelMoccasinTag));
		this.pastelHoneyDewRadioButton.setBackground(this.selectedDrawables.get(this.pastelHoneyDewTag));
		this.pastelGrayRadioButton.setBackground(this.selectedDrawables.get(this.pastelGrayTag));
		this.pastelAliceBlueRadioButton.setBackground(this.selectedDrawables.get(this.pastelAliceBlueTag));
		this.pastelMistyRoseRadioButton.setBackground(this.selectedDrawables.get(this.pastelMistyRoseTag));
		this.pastelBalloonFlowerRadioButton.setBackground(this.selectedDrawables.get(this.pastelBalloonFlowerTag));
	}

	/**
	 * Thin wrapper over resources.getColor, used for every color value in initColors.
	 */
	private int getColorValue(int colorResId) {
		return this.resources.getColor(colorResId);
	}

	/**
	 * 각 색상별 Drawable 생성
	 *
	 * @param color 색
	 * @param isSelected true면 흰색 테두리, false면 선택 테두리 색
	 * @return 각 색상별 Drawable
	 */
	private GradientDrawable createColorDrawable(int color, boolean isSelected) {
		// For example, emerald built with isSelected true gets a white stroke of borderWidth
		// pixels around an emerald fill with cornerRadius corners; with false the same fill gets a
		// selectedBorderColor stroke.
		int strokeColor = isSelected ? this.backgroundColor : this.selectedBorderColor;
		return DrawableHelper.getGradientDrawableWithCornerRadiusAndStroke(this.cornerRadius, color, this.borderWidth, strokeColor);
	}

	/**
	 * 이전에 Activity에서 넘어온 색상 적용
	 *
	 * @param serializedSetupVisibleCalendarModel Serialized된 캘린더 모델
	 */
	private void applySavedColor(String serializedSetupVisibleCalendarModel) {
		// The parsed model is kept in a field because onCheckedChanged later changes its color and
		// sends this same object back.
		visibleCalendarModel = GsonProvider.getInstance().fromJson(serializedSetupVisibleCalendarModel, SetupVisibleCalendarModel.class);

		// 변경된 색상 적용
		this.colorTextView.setBackgroundResource(visibleCalendarModel.getColorEnum().getDrawableId());
		// The title shown comes from the incoming model; this dialog never changes it.
		this.nameTextView.setText(visibleCalendarModel.getTitle());

		// 체크 색상 설정
		switch (visibleCalendarModel.getColorEnum()) {
			case Emerald:
				this.emeraldRadioButton.setBackground(this.unselectedDrawables.get(this.emeraldTag));
				break;

			case Lehua:
				this.lehuaRadioButton.setBackground(this.unselectedDrawables.get(this.lehuaTag));
				break;

			case Lavender:
				this.lavenderRadioButton.setBackground(this.unselectedDrawables.get(this.lavenderTag));
				break;

			case LightPink:
				this.lightPinkRadioButton.setBackground(this.unselectedDrawables.get(this.lightPinkTag));
				break;

			case BrilliantOrangeYellow:
				this.brilliantOrangeYellowRadioButton.setBackground(this.unselectedDrawables.get(this.brilliantOrangeYellowTag));
				break;

			case BrilliantBlue:
				this.brilliantBlueRadioButton.setBackground(this.unselectedDrawables.get(this.brilliantBlueTag));
				break;

			case PastelMoccasin:
				this.pastelMoccasinRadioButton.setBackground(this.unselectedDrawables.get(this.pastelMoccasinTag));
				break;

			case PastelHoneyDew:
				this.pastelHoneyDewRadioButton.setBackground(this.unselectedDrawables.get(this.pastelHoneyDewTag));
				break;

			case PastelGray:
				this.pastelGrayRadioButton.setBackground(this.unselectedDrawables.get(this.pastelGrayTag));
				break;

			case PastelAliceBlue:
				this.pastelAliceBlueRadioButton.setBackground(this.unselectedDrawables.get(this.pastelAliceBlueTag));
				break;

			case PastelMistyRose:
				this.pastelMistyRoseRadioButton.setBackground(this.unselectedDrawables.get(this.pastelMistyRoseTag));
				break;

			case PastelBalloonFlower:
				this.pastelBalloonFlowerRadioButton.setBackground(this.unselectedDrawables.get(this.pastelBalloonFlowerTag));
				break;
		}
	}

	/**
	 * 버튼 클릭시 호출되는 메소드
	 *
	 * @param view 클릭된 버튼
	 */
	@Override
	@Click({R.id.view_dialog_titlebar_close_imageview})
	public void onClick(View view) {
		// The switch keeps onClick limited to the close button; clicks from any other view fall to
		// the default and do nothing.
		switch (view.getId()) {
			// 타이틀 바 닫기 버튼 클릭
			case R.id.view_dialog_titlebar_close_imageview:
				// Data is null here, so the caller sees the same result code as for a pick but
				// gets no model to apply.
				setResult(INTENT_RESULT_CODE, null);
				// setResult must come before finish for the result to reach the caller.
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 선택된 라디오 버튼이 변경될 경우 호출
	 *
	 * @param group 선택된 그룹
	 * @param checkedId 선택된 라디오 버튼 ID
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Emerald is also the fallback when checkedId matches no case below, for example -1 when a
		// group's check is cleared.
		CalendarColorEnum colorEnum = CalendarColorEnum.Emerald;

		// 선택된 라디오 버튼에 해당하는 색상
		switch (checkedId) {
			case R.id.activity_setup_change_visible_calendar_color_emerald_radiobutton:
				colorEnum = CalendarColorEnum.Emerald;
				break;

			case R.id.activity_setup_change_visible_calendar_color_lehua_radiobutton:
				colorEnum = CalendarColorEnum.Lehua;
				break;

			case R.id.activity_setup_change_visible_calendar_color_lavender_radiobutton:
				colorEnum = CalendarColorEnum.Lavender;
				break;

			case R.id.activity_setup_change_visible_calendar_color_light_pink_radiobutton:
				colorEnum = CalendarColorEnum.LightPink;
				break;

			case R.id.activity_setup_change_visible_calendar_color_brilliant_orange_yellow_radiobutton:
				colorEnum = CalendarColorEnum.BrilliantOrangeYellow;
				break;

			case R.id.activity_setup_change_visible_calendar_color_brilliant_blue_radiobutton:
				colorEnum = CalendarColorEnum.BrilliantBlue;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_moccasin_radiobutton:
				colorEnum = CalendarColorEnum.PastelMoccasin;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_honey_dew_radiobutton:
				colorEnum = CalendarColorEnum.PastelHoneyDew;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_gray_radiobutton:
				colorEnum = CalendarColorEnum.PastelGray;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_alice_blue_radiobutton:
				colorEnum = CalendarColorEnum.PastelAliceBlue;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_misty_rose_radiobutton:
				colorEnum = CalendarColorEnum.PastelMistyRose;
				break;

			case R.id.activity_setup_change_visible_calendar_color_pastel_balloon_flower_radiobutton:
				colorEnum = CalendarColorEnum.PastelBalloonFlower;
				break;
		}

		// 선택된 색 저장
		visibleCalendarModel.setColorEnum(colorEnum);

		// 이전 화면으로 전환
		String serializedSetupVisibleCalendarModel = GsonProvider.getInstance().toJson(visibleCalendarModel, SetupVisibleCalendarModel.class);

		// A fresh Intent carries only the model extra back to the caller.
		Intent intent = new Intent();
		intent.putExtra(SetupChangeVisibleCalendarColorDialogActivity.INTENT_EXTRA_SERIALIZED_SETUP_VISIBLE_CALENDAR_MODEL, serializedSetupVisibleCalendarModel);
		setResult(INTENT_RESULT_CODE, intent);

		// The dialog closes on the first check, with no separate confirm step.
		finish();
	}
}
