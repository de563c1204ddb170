/*
 * Shows the members' duty display settings: a landscape or portrait view type and three on/off
 * options, each mirrored between a toggle, its row background and the duty model. setup() reads
 * the current values from the model and applies them. After that, row and label clicks go through
 * onClick, and toggle changes go through onCheckedChanged, which writes the model and then saves
 * user data. Each apply method does three things at once: sets the model, recolours the view and
 * syncs the toggle.
 */
package kr.dralaria.myduty.activities;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.models.SetupMembersDutyModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation names the layout and marks the bound fields, setup() and the click ids.
 */
@EActivity(R.layout.activity_setup_members_duty)
public class SetupMembersDutyActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @ViewById(R.id.activity_setup_members_duty_layout)
    protected ViewGroup layout;

    @ViewById(R.id.activity_setup_members_duty_viewtype_landscape_textview)
    protected TextView landscapeTextView;

    @ViewById(R.id.activity_setup_members_duty_viewtype_portrait_textview)
    protected TextView portraitTextView;

    @ViewById(R.id.activity_setup_members_duty_visible_goodday_check_layout)
    protected View visibleGoodDayLayout;

    @ViewById(R.id.activity_setup_members_duty_visible_goodday_check_togglebutton)
    protected ToggleButton visibleGoodDayToggle;

    @ViewById(R.id.activity_setup_members_duty_only_first_letter_check_layout)
    protected View onlyFirstLetterLayout;

    @ViewById(R.id.activity_setup_members_duty_only_first_letter_check_togglebutton)
    protected ToggleButton onlyFirstLetterToggle;

    @ViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_layout)
    protected View emphasisGoodDayLayout;

    @ViewById(R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton)
    protected ToggleButton emphasisGoodDayToggle;

    /**
     * The settings object taken from the user's model in setup(); every apply method writes
     * through it.
     */
    private SetupMembersDutyModel dutyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, and super.onCreate may
        // set the layout, so this has to come first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void setup() {
        // Fields bound by view id are only usable from here on, which is why this work is not in
        // onCreate.
        this.layout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());

        // title bar
        ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // A fully transparent background, together with the overlay feature, lets the layout's
        // colour show behind the action bar.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        actionBar.setTitle(FontManager.getInstance().changeTypeface(this.resources.getString(R.string.setup_section_members_duty)));

        // Listeners are attached before the apply calls, so if the model differs from a toggle's
        // inflated state, setChecked fires onCheckedChanged, which reapplies the same value and
        // saves.
        this.visibleGoodDayToggle.setOnCheckedChangeListener(this);
        this.onlyFirstLetterToggle.setOnCheckedChangeListener(this);
        this.emphasisGoodDayToggle.setOnCheckedChangeListener(this);

        this.dutyModel = this.getMyDutyModel().getSetupMembersDutyModel();

        // Applies the stored values so the labels, rows and toggles match the model on entry.
        applyViewType(this.dutyModel.getViewType());
        applyVisibleGoodDay(this.dutyModel.isVisibleGoodDay());
        applyOnlyFirstLetter(this.dutyModel.isOnlyFirstLetter());
        applyEmphasisGoodDay(this.dutyModel.isEmphasisGoodDay());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow enabled in setup() simply closes this screen.
                finish();
                break;
            default:
                // Any other item keeps the default handling and its return value.
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Click({
            R.id.activity_setup_members_duty_viewtype_landscape_textview,
            R.id.activity_setup_members_duty_viewtype_portrait_textview,
            R.id.activity_setup_members_duty_visible_goodday_layout,
            R.id.activity_setup_members_duty_only_first_letter_layout,
            R.id.activity_setup_members_duty_emphasis_goodday_layout
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_setup_members_duty_viewtype_landscape_textview:
                // Only the view type is set directly from a click; for example, tapping portrait
                // stores PORTRAIT, colours portrait with the screen colour and landscape with the
                // unchecked colour.
                applyViewType(SetupMembersDutyModel.ViewType.LANDSCAPE);
                break;
            case R.id.activity_setup_members_duty_viewtype_portrait_textview:
                applyViewType(SetupMembersDutyModel.ViewType.PORTRAIT);
                break;
            case R.id.activity_setup_members_duty_visible_goodday_layout:
                // performClick flips the toggle, which calls onCheckedChanged, so the row and the
                // toggle share one path to the model and to save().
                this.visibleGoodDayToggle.performClick();
                break;
            case R.id.activity_setup_members_duty_only_first_letter_layout:
                this.onlyFirstLetterToggle.performClick();
                break;
            case R.id.activity_setup_members_duty_emphasis_goodday_layout:
                this.emphasisGoodDayToggle.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.activity_setup_members_duty_visible_goodday_check_togglebutton:
                applyVisibleGoodDay(isChecked);
                break;
            case R.id.activity_setup_members_duty_only_first_letter_check_togglebutton:
                applyOnlyFirstLetter(isChecked);
                break;
            case R.id.activity_setup_members_duty_emphasis_goodday_check_togglebutton:
                applyEmphasisGoodDay(isChecked);
                break;
            default:
                break;
        }

        // Runs for any toggle, after the matching apply has updated the model.
        UserDataManager.getInstance().save();
    }

    /**
     * 뷰 타입 설정을 적용한다.
     */
    private void applyViewType(SetupMembersDutyModel.ViewType viewType) {
        // The model is written first, then the two labels are recoloured so that only the selected
        // one uses the screen colour.
        this.dutyModel.setViewType(viewType);

        switch (viewType) {
            case LANDSCAPE:
                this.landscapeTextView.setTextColor(getBackgroundColorByCurrentScreenColor());
                this.portraitTextView.setTextColor(this.resources.getColor(R.color.alarm_check_unchecked_color));
                break;
            case PORTRAIT:
                this.landscapeTextView.setTextColor(this.resources.getColor(R.color.alarm_check_unchecked_color));
                this.portraitTextView.setTextColor(getBackgroundColorByCurrentScreenColor());
                break;
            default:
                break;
        }
    }

    /**
     * good day 표시 설정을 적용한다.
     */
    private void applyVisibleGoodDay(boolean visible) {
        this.dutyModel.setVisibleGoodDay(visible);
        this.visibleGoodDayLayout.setBackgroundColor(visible ? getBackgroundColorByCurrentScreenColor() : this.resources.getColor(R.color.alarm_check_unchecked_color));
        // Called from onCheckedChanged, the toggle already holds this value, so setChecked changes
        // nothing and fires no second callback; called from setup, it brings the toggle in line
        // with the model.
        this.visibleGoodDayToggle.setChecked(visible);
    }

    /**
     * 첫 글자만 표시 설정을 적용한다.
     */
    private void applyOnlyFirstLetter(boolean onlyFirstLetter) {
        // Same pattern as applyVisibleGoodDay: model, row colour, then toggle state.
        this.dutyModel.setOnlyFirstLetter(onlyFirstLetter);
        this.onlyFirstLetterLayout.setBackgroundColor(onlyFirstLetter ? getBackgroundColorByCurrentScreenColor() : this.resources.getColor(R.color.alarm_check_unchecked_color));
        this.onlyFirstLetterToggle.setChecked(onlyFirstLetter);
    }

    /**
     * good day 강조 설정을 적용한다.
     */
    private void applyEmphasisGoodDay(boolean emphasis) {
        // The screen colour marks the row as on, and the unchecked colour marks it as off.
        this.dutyModel.setEmphasisGoodDay(emphasis);
        this.emphasisGoodDayLayout.setBackgroundColor(emphasis ? getBackgroundColorByCurrentScreenColor() : this.resources.getColor(R.color.alarm_check_unchecked_color));
        this.emphasisGoodDayToggle.setChecked(emphasis);
    }
}
