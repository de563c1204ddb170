/*
 * Dialog-style activity for choosing the screen color: it paints a white root and a title bar
 * tinted with the current screen color, closes on the close icon and, when a color row is tapped,
 * stores the new color, announces it on the default EventBus, saves the user data and closes.
 */
package kr.dralaria.myduty.activities;

import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setup_screen_color)
public class SetupScreenColorDialogActivity extends BaseActivity implements View.OnClickListener {

    /**************************************************
     * @ViewById
     **************************************************/
    @ViewById(R.id.activity_setup_screen_color_layout)
    protected ViewGroup rootLayout;

    @ViewById(R.id.activity_setup_screen_color_titlebar_layout)
    protected MyDutyDialogTitlebarView titlebar;

    /**************************************************
     * Activity 생명주기 관련
     **************************************************/
    @AfterViews
    protected void setupViews() {
        // The root stays white regardless of the chosen color; only the title bar below follows
        // the current screen color.
        this.rootLayout.setBackgroundColor(this.resources.getColor(R.color.common_color_white));

        this.titlebar.setBackgroundColor(this.getBackgroundColorByCurrentScreenColor());
        this.titlebar.setTitle(resources.getString(R.string.setup_section_screen_color));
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
            R.id.activity_setup_screen_color_soft_red_layout,
            R.id.activity_setup_screen_color_fresh_blue_layout})
    public void onClick(View clickedView) {
        // Ids other than the three listed fall through to default and do nothing, so the dialog
        // stays open.
        switch (clickedView.getId()) {
            case R.id.view_dialog_titlebar_close_imageview:
                finish();
                break;
            case R.id.activity_setup_screen_color_soft_red_layout:
                changeScreenColor(ScreenColorEnum.SoftRed);
                break;
            case R.id.activity_setup_screen_color_fresh_blue_layout:
                changeScreenColor(ScreenColorEnum.FreshBlue);
                break;
            default:
                break;
        }
    }

    private void changeScreenColor(ScreenColorEnum screenColorEnum) {
        // Choosing the color that is already set skips the model update, the event and the save,
        // and only closes the dialog.
        if (this.getMyDutyModel().getScreenColorEnum() != screenColorEnum) {
            this.getMyDutyModel().setScreenColorEnum(screenColorEnum);

            // The model already holds the new color when the event is posted, so subscribers that
            // read it see the change; the save comes after the post.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_SCREEN_COLOR, null));
            getUserDataManager().save();
        }
        // Runs on both branches, so any color tap closes the dialog.
        finish();
    }
}
