/*
 * Configures a single 1x1 duty agenda widget instance. It reads the widget id from the launching
 * intent and loads that widget's JSON settings from shared preferences, falling back to defaults.
 * Those settings drive the font size, background transparency, text color mode and first-letter
 * controls. User changes reach the activity's fields through the radio group and toggle listeners.
 * On confirm the fields are serialized back under the same key, an update broadcast is sent for
 * the widget, and RESULT_OK is returned with the id. All views must be bound before loadSettings
 * runs, because it checks and colors them directly.
 */
package kr.dralaria.myduty.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.DutyTextColorModeEnum
import kr.dralaria.myduty.helpers.BroadcastHelper
import kr.dralaria.myduty.helpers.DutyTextColorHelper
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.helpers.StatusBarHelper
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.WidgetDutyAgendaSettingModel

class WidgetDutyAgendaSimpleSettingActivity : FragmentActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Stays 0 until onCreate reads it from the intent; together with widgetClassName it forms the
     * preferences key used by both loadSettings and the confirm handler.
     */
    private var appWidgetId = 0
    /**
     * Compared against the integer tags of fontSizeRadioGroup's buttons; a stored size with no
     * matching tag checks no button but is still kept and saved back unchanged.
     */
    private var fontSize = 0
    private var isDutyBackgroundTransparent = false
    private var isDutyOnlyFirstLetter = false
    /**
     * Fixed to the 1x1 widget class, so every instance configured here shares one key prefix and
     * one broadcast target class.
     */
    private val widgetClassName = DutyAgendaWidget1x1::class.java.getName()

    // 일정 텍스트 색상 표시 방식
    private var dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR

    // 현재 화면을 구성하고 있는 Views
    private lateinit var dutyBackgroundTransparentCheckButton: ToggleButton
    /**
     * Its background turns soft red when transparency is on and the unchecked color when off,
     * mirroring the toggle.
     */
    private lateinit var dutyBackgroundTransparentCheckLayout: View
    /**
     * Shown only while the duty background is transparent; setDutyBackgroundTransparent switches
     * it between VISIBLE and GONE.
     */
    private lateinit var dutyTextColorModeLayout: View
    private lateinit var dutyTextColorModeRadioGroup: RadioGroup
    private lateinit var firstLetterCheckButton: ToggleButton
    private lateinit var firstLetterCheckLayout: View
    private lateinit var fontSizeRadioGroup: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = getLayoutInflater()
        val contentView =
            layoutInflater.inflate(R.layout.activity_widget_duty_agenda_simple_setting, null)
        // The custom typeface is applied to the whole inflated tree before it becomes the content
        // view.
        FontManager.getInstance().changeTypeface(contentView as ViewGroup)
        setContentView(contentView)

        // Marks the result as canceled up front, so backing out or finishing early for a missing
        // id reports failure; only the confirm button replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)
        findViewById<ImageView>(R.id.activity_widget_duty_agenda_simple_setting_confirm_imageview)
            .setOnClickListener(this)
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)
        StatusBarHelper.setColor(
            this,
            AndroidUtils.getColor(this, R.color.widget_setting_title_background_color)
        )

        // 화면을 구성하는 Views 정리
        fontSizeRadioGroup =
            findViewById<RadioGroup>(R.id.activity_widget_duty_agenda_simple_setting_fontsize_radiogroup)
        // The listener is attached before loadSettings runs, so the programmatic check there also
        // triggers the selected and unselected text coloring.
        fontSizeRadioGroup.setOnCheckedChangeListener(this)

        // Tapping anywhere on the row is forwarded by onClick to the toggle through performClick.
        findViewById<View>(R.id.activity_widget_duty_agenda_simple_setting_duty_background_transparent_layout).setOnClickListener(
            this
        )
        this.dutyBackgroundTransparentCheckLayout =
            findViewById<View>(R.id.activity_widget_duty_agenda_simple_setting_duty_background_transparent_check_layout)
        this.dutyBackgroundTransparentCheckButton =
            findViewById<ToggleButton>(R.id.activity_widget_duty_agenda_simple_setting_duty_background_transparent_check_togglebutton)
        // Toggle changes go to onCheckedChanged(CompoundButton), which calls the matching setter
        // to update the field and the row visuals.
        this.dutyBackgroundTransparentCheckButton.setOnCheckedChangeListener(this)

        //일정텍스트 모드
        this.dutyTextColorModeLayout =
            findViewById<View>(R.id.activity_widget_duty_agenda_simple_setting_duty_text_color_mode_layout)
        this.dutyTextColorModeRadioGroup =
            findViewById<RadioGroup>(R.id.activity_widget_duty_agenda_simple_setting_duty_text_color_mode_radiogroup)
        this.dutyTextColorModeRadioGroup.setOnCheckedChangeListener(this)

        findViewById<View>(R.id.activity_widget_duty_agenda_simple_setting_first_letter_layout).setOnClickListener(
            this
        )
        this.firstLetterCheckLayout =
            findViewById<View>(R.id.activity_widget_duty_agenda_simple_setting_first_letter_check_layout)
        this.firstLetterCheckButton =
            findViewById<ToggleButton>(R.id.activity_widget_duty_agenda_simple_setting_first_letter_check_togglebutton)
        this.firstLetterCheckButton.setOnCheckedChangeListener(this)

        // 우선, 세팅에 필요한 appWidgetId가 발급되었는지부터 확인한다.
        this.appWidgetId =
            getIntent().getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        // Without a valid id there is no key to load or save, so the activity closes with the
        // canceled result and loadSettings is skipped.
        if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Must come last, because it dereferences the lateinit views assigned above.
        loadSettings()
    }

    /**
     * Runs when an existing instance is reused for another widget; every field is then overwritten
     * by loadSettings for the new id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // onNewIntent 초반에 setIntent 호출 필요
        setIntent(intent)

        val newAppWidgetId =
            intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        // An intent without an id finishes the activity instead of keeping the previous widget's
        // id.
        if (newAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        this.appWidgetId = newAppWidgetId

        // setting 로딩
        loadSettings()
    }

    private fun loadSettings() {
        // Json으로 Preferences에 보관된 정보를 읽어온다.
        val key = WidgetDutyAgendaSettingModel.getKey(this.widgetClassName, this.appWidgetId)
        // An empty string means nothing has been saved yet for this widget.
        val jsonValue = SharedPrefs.get(key, "")
        var settingModel: WidgetDutyAgendaSettingModel? // 여기서 읽어온 JSON String을 변환해서 담기
        // 읽어온 값이 비어 있거나 변환에 실패하면 기본값을 사용한다.
        if (jsonValue.length > 0) {
            settingModel = GsonProvider.getInstance()
                .fromJson(jsonValue, WidgetDutyAgendaSettingModel::class.java)
            // A null parse result is replaced by the 1x1 defaults, so the code below always has a
            // model.
            if (settingModel == null) {
                settingModel = WidgetDutyAgendaSettingModel.buildDefaultFor1x1()
            }
        } else {
            settingModel = WidgetDutyAgendaSettingModel.buildDefaultFor1x1()
        }

        // 현재 각각의 값을 저장된 값으로 변경하고, 이에 따라 버튼 표시도 변경한다.
        this.fontSize = settingModel.fontSize
        this.isDutyBackgroundTransparent = settingModel.isDutyBackgroundTransparent
        // The radio group can show only two states: TEXT_COLOR or the background button for any
        // other value.
        this.dutyTextColorMode = DutyTextColorHelper.getOrDefault(settingModel.dutyTextColorMode)
        this.isDutyOnlyFirstLetter = settingModel.isDutyOnlyFirstLetter

        // Radio Button 각각을 돌면서 값을 비교
        var i = 0
        // Example: with fontSize 12 and buttons tagged "10", "12" and "14", the second button is
        // checked and the loop stops. Children that are not RadioButtons are skipped, and each
        // button's tag must parse as an Int.
        val childCount = this.fontSizeRadioGroup.getChildCount()
        while (i < childCount) {
            val child = this.fontSizeRadioGroup.getChildAt(i)
            if (child is RadioButton) {
                if (child.getTag().toString().toInt() == this.fontSize) {
                    child.isChecked = true
                    break
                }
            }

            i++
        }

        // These setters update the fields again and also sync the toggles, row colors, mode
        // visibility and mode radio check.
        setDutyBackgroundTransparent(this.isDutyBackgroundTransparent)
        setDutyTextColorMode(this.dutyTextColorMode)
        setFirstLetterOnly(this.isDutyOnlyFirstLetter)
    }

    /**
     * Shared by both radio groups. It first paints every button unselected and then highlights
     * only the checked one, so exactly one button in the group shows the selected color.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, radioGroupId: Int) {
        // Radio Group의 클릭시, 해당되는 view들에 대한 글자색 표시도 조작한다.
        var i = 0
        val childCount = radioGroup.getChildCount()
        while (i < childCount) {
            val child = radioGroup.getChildAt(i)
            if (child is RadioButton) {
                child.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.widget_setting_fontsize_unselected
                    )
                )
            }

            i++
        }

        // 그 후, 선택된 Radio Button 자체에 대한 글자색만 따로 처리
        val radioButton = radioGroup.findViewById<RadioButton?>(radioGroupId)
        if (radioButton == null) {
            return
        }

        radioButton.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.widget_setting_fontsize_selected
            )
        )

        // 실제 클릭이 발생한 radio button에 따라 동작 처리 분기
        run {
            // The mode buttons' tags must be exact DutyTextColorModeEnum constant names; valueOf
            // throws for any other string.
            if (radioGroup.getId() == R.id.activity_widget_duty_agenda_simple_setting_duty_text_color_mode_radiogroup) {
                this.dutyTextColorMode =
                    DutyTextColorModeEnum.valueOf(radioButton.getTag().toString())
                return@onCheckedChanged
            }
            if (radioGroup.getId() == R.id.activity_widget_duty_agenda_simple_setting_fontsize_radiogroup) {
                // Font size buttons carry numeric tags; this is how the loaded value set by
                // loadSettings and a user tap both end up in fontSize.
                this.fontSize = radioButton.getTag().toString().toInt()
                return@onCheckedChanged
            }
        }
    }

    /**
     * Keeps the field, row color, toggle state and mode section visibility in step. It is called
     * both from loadSettings and from the toggle listener.
     */
    private fun setDutyBackgroundTransparent(isDutyBackgroundTransparent: Boolean) {
        this.isDutyBackgroundTransparent = isDutyBackgroundTransparent

        this.dutyBackgroundTransparentCheckLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isDutyBackgroundTransparent)
                    R.color.screen_color_soft_red
                else
                    R.color.alarm_check_unchecked_color
            )
        )

        // setChecked with the value the toggle already holds does not notify listeners again, so
        // calling this from the toggle's own listener does not loop.
        this.dutyBackgroundTransparentCheckButton.setChecked(isDutyBackgroundTransparent)

        // Hiding the section does not reset dutyTextColorMode; the last chosen mode is still
        // saved.
        this.dutyTextColorModeLayout.setVisibility(if (isDutyBackgroundTransparent) View.VISIBLE else View.GONE)
    }

    /**
     * Same pattern as the transparency setter, for the first-letter option.
     */
    private fun setFirstLetterOnly(isFirstLetterOnly: Boolean) {
        this.isDutyOnlyFirstLetter = isFirstLetterOnly

        this.firstLetterCheckLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isFirstLetterOnly)
                    R.color.screen_color_soft_red
                else
                    R.color.alarm_check_unchecked_color
            )
        )

        this.firstLetterCheckButton.setChecked(isFirstLetterOnly)
    }

    /**
     * Any mode other than TEXT_COLOR selects the background button. The check also fires
     * onCheckedChanged, which sets dutyTextColorMode again from that button's tag.
     */
    private fun setDutyTextColorMode(mode: DutyTextColorModeEnum) {
        this.dutyTextColorMode = mode

        val checkId: Int
        if (mode == DutyTextColorModeEnum.TEXT_COLOR) {
            checkId =
                R.id.activity_widget_duty_agenda_simple_setting_duty_text_color_mode_text_radiobutton
        } else {
            checkId =
                R.id.activity_widget_duty_agenda_simple_setting_duty_text_color_mode_background_radiobutton
        }
        this.dutyTextColorModeRadioGroup.check(checkId)
    }

    /**
     * Routes toggle changes by view id; other compound buttons are ignored.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewId: Int = button.getId()

        if (viewId == R.id.activity_widget_duty_agenda_simple_setting_duty_background_transparent_check_togglebutton) {
            setDutyBackgroundTransparent(isChecked)
        } else if (viewId == R.id.activity_widget_duty_agenda_simple_setting_first_letter_check_togglebutton) {
            setFirstLetterOnly(isChecked)
        }
    }

    override fun onClick(view: View) {
        val viewId: Int = view.getId()

        if (viewId == R.id.activity_widget_duty_agenda_simple_setting_confirm_imageview) { // 확인버튼 클릭
            // The model starts from the 1x1 defaults, and only the four fields edited on this
            // screen are copied in.
            val widgetSetting = WidgetDutyAgendaSettingModel.buildDefaultFor1x1()
            widgetSetting.fontSize = this.fontSize
            widgetSetting.isDutyBackgroundTransparent = this.isDutyBackgroundTransparent
            widgetSetting.dutyTextColorMode = this.dutyTextColorMode
            widgetSetting.isDutyOnlyFirstLetter = this.isDutyOnlyFirstLetter

            // json 형식으로 직렬화한 데이터를 preferences에 담는다.
            val jsonValue = GsonProvider.getInstance()
                .toJson(widgetSetting, WidgetDutyAgendaSettingModel::class.java)
            // Same key that loadSettings reads, so reopening this screen for the widget shows the
            // saved values.
            val key = WidgetDutyAgendaSettingModel.getKey(this.widgetClassName, this.appWidgetId)
            SharedPrefs.put(key, jsonValue)

            // 변경된 위젯 갱신 - 설정 저장 broadcast 전송
            BroadcastHelper.sendBroadcast(
                applicationContext,
                "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED",
                this.widgetClassName,
                this.appWidgetId
            )

            // 메인화면 결과값으로 객체 전달
            val resultIntent = Intent()
            // The widget host expects the configured id back together with RESULT_OK.
            resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId)
            setResult(RESULT_OK, resultIntent)

            finish()
        } else if (viewId == R.id.activity_widget_duty_agenda_simple_setting_duty_background_transparent_layout) {
            // performClick flips the toggle and fires its checked listener, so a row tap behaves
            // exactly like tapping the toggle itself.
            this.dutyBackgroundTransparentCheckButton.performClick()
        } else if (viewId == R.id.activity_widget_duty_agenda_simple_setting_first_letter_layout) {
            this.firstLetterCheckButton.performClick()
        }
    }
}
