/*
 * Dialog-style activity for picking whether weeks start on Sunday or Monday. setupViews paints a
 * white root and a title bar tinted with the current screen color, titles the two rows and checks
 * the one that matches the stored start day. A tap on a row stores the chosen day and saves the
 * user data only when the day changes, then closes; the close icon closes without changes.
 */
package kr.dralaria.myduty.activities;

import android.view.View;
import android.view.ViewGroup;

import com.roomorama.caldroid.CaldroidFragment;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;
import kr.dralaria.myduty.views.SetupStartDayOfWeekFieldView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setup_startday_of_week)
public class SetupStartDayOfWeekActivity extends BaseActivity implements View.OnClickListener {

    /**************************************************
     * @ViewById
     **************************************************/
    @ViewById(R.id.activity_setup_startday_of_week_layout)
    protected ViewGroup rootLayout;

    @ViewById(R.id.activity_setup_startday_of_week_titlebar_layout)
    protected MyDutyDialogTitlebarView titlebar;

    @ViewById(R.id.activity_setup_startday_of_week_sunday_layout)
    protected SetupStartDayOfWeekFieldView sundayLayout;

    @ViewById(R.id.activity_setup_startday_of_week_monday_layout)
    protected SetupStartDayOfWeekFieldView mondayLayout;

    /**************************************************
     * Activity 생명주기 관련
     **************************************************/
    @AfterViews
    protected void setupViews() {
        this.rootLayout.setBackgroundColor(this.resources.getColor(R.color.common_color_white));

        // titlebar
        this.titlebar.setBackgroundColor(this.getBackgroundColorByCurrentScreenColor());
        this.titlebar.setTitle(resources.getString(R.string.setup_section_startday_of_week));

        // views
        this.sundayLayout.setTitle(resources.getString(R.string.weekday_sunday));
        this.mondayLayout.setTitle(resources.getString(R.string.weekday_monday));

        // 현재의 StartWeekDay에 따라 체크 표시
        if (this.getMyDutyModel().getSetupScreenModel().getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
            sundayLayout.setChecked();
        } else {
            // Any stored value other than SUNDAY, for example MONDAY or SATURDAY, leaves Monday
            // checked.
            mondayLayout.setChecked();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**************************************************
     * onClick
     **************************************************/
    @Override
    @Click({R.id.view_dialog_titlebar_close_imageview,
            R.id.activity_setup_startday_of_week_sunday_layout,
            R.id.activity_setup_startday_of_week_monday_layout})
    public void onClick(View clickedView) {
        // Sunday is the fallback: an id the switch does not list leaves SUNDAY selected.
        int selectedWeekday = CaldroidFragment.SUNDAY;
        int oldStartWeekDay = this.getMyDutyModel().getSetupScreenModel().getStartDayOfWeek();
        switch (clickedView.getId()) {
            case R.id.view_dialog_titlebar_close_imageview:
                // closing leaves the current setting untouched
                finish();
                return;
            case R.id.activity_setup_startday_of_week_sunday_layout:
                selectedWeekday = CaldroidFragment.SUNDAY;
                break;
            case R.id.activity_setup_startday_of_week_monday_layout:
                selectedWeekday = CaldroidFragment.MONDAY;
                break;
        }
        // Example: stored MONDAY, Sunday tapped, so SUNDAY differs, is stored and saved; tapping
        // Monday in the same state changes nothing and skips the save.
        if (oldStartWeekDay != selectedWeekday) {
            this.getMyDutyModel().getSetupScreenModel().setStartDayOfWeek(selectedWeekday);
            getUserDataManager().save();
        }
        // Reached for both rows whether or not the day changed, so every row tap closes the
        // dialog.
        finish();
    }
}
