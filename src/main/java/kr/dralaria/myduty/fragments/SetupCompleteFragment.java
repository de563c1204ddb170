/*
 * Runs the last step of the first-run flow, a single start button. When tapped, it marks setup
 * complete, asks DutyManager to create the duty list and, from that request's callback, sets each
 * duty's alarm from the user's choice. It then starts a background save of the leave-day data
 * gathered in FirstUserActivity and opens TabbarActivity, closing the earlier screens. The
 * callback fixes the order: alarm settings, saving and navigation all wait for
 * requestCreateDutyModelList to call back.
 */
package kr.dralaria.myduty.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bolts.Task;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.DutyBackgroundStyleEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.DutyReminderHelper;
import kr.dralaria.myduty.helpers.DutyTimeHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 초기 설정 완료 액션 화면.
 */
public class SetupCompleteFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity; saving and finishing below depend on whether it is FirstUserActivity.
     */
    private BaseActivity activity;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ViewGroup startLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.fragment_setting_menu_setting_info, container, false);
        this.setContentView(rootLayout);

        this.activity = (BaseActivity)getActivity();

        this.titleTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_menu_setting_info_title);
        this.descriptionTextView = (TextView)rootLayout.findViewById(R.id.fragment_setting_menu_setting_info_description);

        this.startLayout = (ViewGroup)rootLayout.findViewById(R.id.fragment_setting_menu_setting_info_start_layout);
        this.startLayout.setOnClickListener(this);
        // Both side images of the image-text-image row are hidden with INVISIBLE rather than GONE,
        // so they keep their space in the layout.
        this.startLayout.findViewById(R.id.view_image_text_image_left_imageview).setVisibility(View.INVISIBLE);
        this.startLayout.findViewById(R.id.view_image_text_image_right_imageview).setVisibility(View.INVISIBLE);

        TextView textView = (TextView)this.startLayout.findViewById(R.id.view_image_text_image_textview);
        textView.setText(R.string.lets_go);

        this.drawThemeColor();

        return rootLayout;
    }

    @Override
    public void onAppear() {
        super.onAppear();

        if ( (this.activity instanceof FirstUserActivity) == true) {
            FirstUserActivity activity = (FirstUserActivity)this.activity;
            activity.setToolBarTitle(" ");
        }
    }

    private void drawThemeColor() {
        ThemeModel themeModel = this.getThemeModel();
        int mainBackroundColor = themeModel.getBackground();

        this.startLayout.setBackgroundColor(mainBackroundColor);

        ViewSection viewSection = themeModel.getViewSection();
        int viewListTitleColor = viewSection.getViewListTitle();
        int viewListDetailColor = viewSection.getViewListDetail();

        this.titleTextView.setTextColor(viewListTitleColor);
        this.descriptionTextView.setTextColor(viewListDetailColor);

        // The start button takes the control section's action colors for its background and
        // emphasized text, while the title and description use view-list colors.
        ControlSection controlSection = themeModel.getControlSection();
        int controlButtonActionBackgroundColor = controlSection.getControlButtonActionBackground();
        int controlButtonActionTextEmphasisColor = controlSection.getControlButtonActionTextEmphasis();

        this.startLayout.setBackgroundColor(controlButtonActionBackgroundColor);
        TextView textView = (TextView)this.startLayout.findViewById(R.id.view_image_text_image_textview);
        textView .setTextColor(controlButtonActionTextEmphasisColor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_setting_menu_setting_info_start_layout) {
            MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
            // These flags are set on the in-memory model before the duty list request, so they are
            // already in place whatever the request reports.
            myDutyModel.setCompleteFirstUserStep(true);
            myDutyModel.getSetupScreenModel().setDutyBackgroundStyle(DutyBackgroundStyleEnum.RECTANGLE);
            this.createDutyModels();

        }
    }

    /**
     * 근무 목록 생성.
     */
    private void createDutyModels() {
        DutyManager dutyManager = DutyManager.getInstance();
        // Everything that follows, alarm settings, saving and navigation, runs from this callback
        // and not here.
        dutyManager.requestCreateDutyModelList((success)-> this.applyDutyAlarmSettings(success));
    }

    /**
     * 메인 화면 이전의 화면들을 닫고 메인 화면으로 이동.
     */
    private void finishSetup() {
        // Earlier first-run activities are told to close through the event bus before the main
        // screen starts; the host is finished directly only when it is FirstUserActivity.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_MAIN_ACTIVITY, null));

        Intent intent = new Intent(this.activity, TabbarActivity.class);
        this.activity.startActivity(intent);

        if (this.activity instanceof FirstUserActivity) {
            this.activity.finish();
        }
    }

    /**
     * 사용자가 선택한 알람 설정을 근무에 적용.
     * @param success
     */
    private void applyDutyAlarmSettings(boolean success) {
        UserDataManager userDataManager = UserDataManager.getInstance();
        boolean enableDutyAlarmAfterRegisterAccount = userDataManager.isEnableDutyAlarmAfterRegisterAccount();

        DutyManager dutyManager = DutyManager.getInstance();
        ArrayList<DutyModel> dutyModelList = dutyManager.getDutyModelList();

        // 모든 근무의 알람 설정을 사용자 설정값으로 맞춘다.
        for (DutyModel dutyModel : dutyModelList) {
            dutyModel.enable = enableDutyAlarmAfterRegisterAccount;
            // The default alarm time, as the duty editor gives a new duty: a duty left without one
            // is switched off by DutyReminderHelper.migrate when the tab bar opens.
            if (dutyModel.reminderModel.getAlarmHour() < 0) {
                Calendar alarmTime = DutyReminderHelper.getAlarmTime(dutyModel);
                dutyModel.reminderModel.setAlarmTime(alarmTime.get(Calendar.HOUR_OF_DAY), alarmTime.get(Calendar.MINUTE));
                dutyModel.reminderModel.setMinutes(DutyTimeHelper.getRemainingMinute(dutyModel));
            }
        }

        // The save is started but not awaited: finishSetup runs straight away while
        // saveUserHappyDays runs on a Bolts background thread.
        this.saveInBackground();
        this.finishSetup();
    }

    private void saveInBackground() {
        Task.callInBackground(() -> saveUserHappyDays());
    }

    /**
     * Returns null only to satisfy the Callable that Task.callInBackground expects. The user model
     * gets the two months and a list built in HappyDayYearEnum order, one entry per constant, and
     * a year missing from the map adds a null entry. requestUpdateHappyDay runs whatever the host
     * is.
     */
    private Object saveUserHappyDays() throws Exception {
        if ( (this.activity instanceof FirstUserActivity) == true) {
            UserModel userModel = this.activity.getUserModel();
            FirstUserActivity firstUserActivity = (FirstUserActivity)this.activity;

            userModel.setHappyDaysStartMonth(firstUserActivity.getHappyDaysStartMonth());
            userModel.setHappyDaysEndMonth(firstUserActivity.getHappyDaysEndMonth());

            Map<Integer, HappyDayModel> map = firstUserActivity.getHappyDayModelMap();
            List<HappyDayModel> copyHappyDayList = new ArrayList<>();

            for (HappyDayYearEnum happyDayYearEnum : HappyDayYearEnum.values()) {
                HappyDayModel happyDayModel = map.get(happyDayYearEnum.getYear());
                copyHappyDayList.add(happyDayModel);
            }

            userModel.setHappyDayList(copyHappyDayList);
        }

        UserDataManager userDataManager = UserDataManager.getInstance();
        userDataManager.requestUpdateHappyDay();
        return null;
    }

}
