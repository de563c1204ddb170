/*
 * Lets the user create or edit one duty entry: its name, background and text colours, duty type
 * and start and end times, with a live preview, and then save it. onCreate binds the views, and
 * initUi wires the listeners before initDuty loads the model from the "DutyModel" intent extra, or
 * builds defaults when that extra is missing or empty. The edited values live in dutyModel and in
 * the Integer tags of the two colour circles, and saveDuty copies the tags into the model before
 * choosing a save path. In sync mode the duty goes to the server only. Otherwise it goes to the
 * server with a local fallback, or is saved locally only, depending on the user's first-step flag.
 * Each save path first turns the checked type radio button into the model's type, and onDestroy
 * re-registers the duty alarms whenever the screen closes.
 */
package kr.dralaria.myduty.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenkun.datetimepicker.time.RadialPickerLayout;
import com.zenkun.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.theme.image.NavigationImage;
import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyUnitModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.enums.DutyUnitTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.DutyBackgroundColorEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.ColorPickerHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTimeHelper;
import kr.dralaria.myduty.helpers.DutyReminderHelper;
import kr.dralaria.myduty.helpers.DutyUnitHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Acts as its own listener for the type RadioGroup and for every clickable view bound in bindViews
 * and the swatch setup methods, so onClick and onCheckedChanged dispatch purely on view ids.
 */
public class ChangeDutyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Enforced in the name TextWatcher by restoring the previous text: typing a 21st character, or
     * pasting text that would pass 20, undoes the whole edit instead of truncating it.
     */
    public static final int DUTY_NAME_MAX_LENGTH = 20;
    /**
     * Snapshot of the name taken in beforeTextChanged. onTextChanged puts it back when an edit
     * makes the name longer than DUTY_NAME_MAX_LENGTH.
     */
    private String previousName;
    /**
     * Hidden for a new duty in initDuty, because a duty with no server unit yet has nothing to
     * delete.
     */
    private ViewGroup deleteLayout;

    private EditText nameEditText;
    private TextView backgroundColorTextView;
    private TextView textColorTextView;

    private ImageView colorCircleView;
    private ImageView colorArrowImageView;
    private ImageView textColorCircleView;
    private ImageView textColorArrowImageView;

    private TextView typeTextView;
    private TextView selectedTypeTextView;
    private RadioGroup typeRadioGroup;

    /**
     * The time section views below are shown or hidden together through DutyUnitHelper.TimeUiState
     * in applyTimeUiState, according to the selected type and the all-day flag.
     */
    private View sectionDutyTimeLayout;
    private TextView sectionDutyTimeTextView;
    private ViewGroup timeLayout;
    private TextView startTextView;
    private ImageView arrowImageView;
    private TextView endTextView;
    private TextView allDayTextView;

    private TextView previewTextView;
    private ViewGroup rootLayout;

    /**
     * The duty being edited, assigned once in initDuty. The time pickers and the all-day toggle
     * change it directly, while the name and colours are copied in only when saveDuty runs.
     */
    private DutyModel dutyModel;

    /**
     * Containers handed to AdManager in setupAd and recoloured in applyThemeColors on each resume.
     */
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    // 신규 듀티 여부
    private boolean isNewDuty = false;

    /**
     * Value of SystemClock.elapsedRealtime when a time picker was last opened. showTimePicker
     * ignores taps that come within 500 ms of it, so a double tap cannot stack two dialogs.
     */
    private long lastTimePickerOpenedAt = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initUi, because initUi and initDuty use the view fields that
        // bindViews assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_duty);
        bindViews();
        initUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        // The done action is item 0 of menu_done. Its icon comes from the current theme, so it
        // matches the toolbar artwork instead of a fixed drawable.
        NavigationImage navigationImage = getThemeModel().getImageSection().getNavigationImage();
        MenuItem doneItem;
        doneItem = menu.getItem(0);
        doneItem.setIcon(navigationImage.getDone());

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs whether the screen closes after a save, a delete or a cancel, so alarms are rebuilt
     * even when nothing changed.
     */
    @Override
    protected void onDestroy() {
        // 듀티 알람을 다시 등록한다.
        DutyAlarmReceiver.registerAlarm(true);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen without saving. Done calls saveDuty, which closes the screen only
        // after a save path succeeds, so on a validation or network error the user stays here.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_done:
                saveDuty();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Save path for a new duty in sync mode. It sends the duty to the server and changes local
     * state only after a non-null response, so a failed call leaves the screen open for a retry.
     */
    private void addDutyUnitRemote() {
        // Returns early when no type button is checked. In that case nothing is sent and the
        // screen stays open.
        if (!applyDutyTypeFromRadio()) {
            return;
        }

        final String name = dutyModel.name;
        final String colorString = AndroidUtils.getColorIntToHex(dutyModel.getColor());
        // Colours travel as hex strings made by getColorIntToHex. The custom tag is sent along so
        // the units returned by the server can be matched back to local duty models.
        final MultipleDutyUnitModel multipleDutyUnitModel = MultipleDutyUnitModel.build(name, colorString, dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));

        // With isUseNetworkDialog true, a progress dialog is shown during the call, and
        // getErrorMessage supplies the generic network error text for failures.
        ApiCallback<ArrayList<DutyUnitModel>> addResponseCallback = new ApiCallback<ArrayList<DutyUnitModel>>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }
            @Override
            public String getErrorMessage() {
                return ChangeDutyActivity.this.getString(R.string.network_error);
            }

            @Override
            public void onDeliverResponse(ArrayList<DutyUnitModel> response) {
                // A null list is treated as failure: a toast with the A-DT code is shown and the
                // method returns before finish, so the user can press done again.
                if (response == null) {
                    ToastUtils.showToast(ChangeDutyActivity.this, String.format("[ERROR:A-DT]\n%s", ChangeDutyActivity.this.getString(R.string.network_error)));
                    return;
                }
                // enable is set to true after a successful add; the reminder is then recomputed
                // from the duty's times.
                dutyModel.setSynced(true);
                // The duty is marked as synced and enabled before its reminder is recomputed and
                // it is handed to DutyManager, so the stored copy carries these flags.
                dutyModel.enable = true;

                // 알람재설정
                Calendar alarmTime = DutyReminderHelper.getAlarmTime(dutyModel);
                // The hour and minute are read from the Calendar that DutyReminderHelper computes
                // for this duty. The reminder's minute offset comes separately from
                // DutyTimeHelper.getRemainingMinute.
                int reminderHour = alarmTime.get(Calendar.HOUR_OF_DAY);
                int reminderMinute = alarmTime.get(Calendar.MINUTE);
                DutyReminderModel reminderModel = dutyModel.reminderModel;
                reminderModel.setAlarmTime(reminderHour, reminderMinute);
                reminderModel.setMinutes(DutyTimeHelper.getRemainingMinute(dutyModel));

                // UserModel 갱신
                UserDataManager.getInstance().getUserModel().setDutyUnitList(response);
                // The edited model is saved before the id loop below. That loop then walks
                // DutyManager's list, which is where the new duty's unit id gets filled in.
                DutyManager.getInstance().updateDutyModel(dutyModel);
                // tag 기준으로, duty-model과 duty-unit-model 동기화한다.
                final HashMap<String, DutyUnitModel> dutyUnitModelHashMap = new HashMap<>();
                // The server's full unit list is indexed by custom tag. If two units share a tag,
                // the later one in the response wins.
                for (DutyUnitModel dutyUnitModel : response) {
                    dutyUnitModelHashMap.put(dutyUnitModel.getCustomTag(), dutyUnitModel);
                }
                // Inside this loop, dutyModel names the loop variable, which shadows the field.
                // Each local model whose tag appears in the response takes the server's unit id.
                for (DutyModel dutyModel : DutyManager.getInstance().getDutyModelList()) {
                    DutyUnitModel dutyUnitModel = dutyUnitModelHashMap.get(dutyModel.getCustomTag());
                    // Models whose tag is not in the response keep whatever unit id they already
                    // had.
                    if (dutyUnitModel == null) {
                        continue;
                    }
                    dutyModel.setDutyUnitId(dutyUnitModel.getDutyUnitId());
                }

                finish();
            }
        };
        // The user id comes from BaseActivity's user model at call time. The callback above runs
        // when the server answers.
        DutyUnitApi.addV2(getUserModel().getUserId(), multipleDutyUnitModel, addResponseCallback);
    }

    private void saveDuty() {
        // The name is trimmed and written back into the field, so the value copied into the model
        // has no surrounding spaces. For example, "  Night  " becomes "Night", and a name made
        // only of spaces is rejected with a toast.
        String dutyName = nameEditText.getText().toString().trim();
        nameEditText.setText(dutyName);
        if (dutyName.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.change_duty_error_empty_name));
            return;
        }

        // 이름 설정
        dutyModel.name = nameEditText.getText().toString();

        // 값 설정
        dutyModel.setColor((Integer) colorCircleView.getTag());
        // Both colours are read from the circle tags. initDuty sets these tags through
        // applyBackgroundColor and applyTextColor, so the Integer casts have values here.
        dutyModel.setTextColor((Integer) textColorCircleView.getTag());

        // In sync mode a missing network stops the save up front with a 2500 ms toast. Neither the
        // model nor any list has changed at this point apart from the name and colours.
        if (getUserModel().isSyncMode()) {
            if (!AndroidUtils.isNetworkAvailable(this)) {
                final String errorMessage = getString(R.string.network_error);
                ToastUtils.showToast(this, errorMessage, 2500);
                return;
            }

            // isNewDuty, set in initDuty from whether a JSON extra was supplied, chooses between
            // the add call and the update call.
            if (isNewDuty) {
                addDutyUnitRemote();
            } else {
                updateDutyRemote();
            }
        } else {
            // Outside sync mode, users who have completed the first user step still save through
            // the server, with an offline fallback. Everyone else saves only to DutyManager.
            final boolean isNeedRequestUpdateUserProfileForDutyUnitModel = UserDataManager.getInstance().getMyDutyModel().isCompleteFirstUserStep();
            if (isNeedRequestUpdateUserProfileForDutyUnitModel) {
                saveDutyRemoteSynced();
            } else {
                saveDutyLocal();
            }
        }
    }

    /**
     * Deletes the duty's server unit and then the local copies. Its error message embeds the
     * current unit id, and it is used for the pre-checks and as the callback's error text.
     */
    private void deleteDutyRemote() {
        final String errorMessage = String.format("[ERR:%s] %s", dutyModel.getDutyUnitId(), getString(R.string.network_error));
        final UserModel userModel = getUserModel();
        // Without network or a user model, the method only shows the toast. Nothing is deleted and
        // the screen stays open.
        if (!AndroidUtils.isNetworkAvailable(this) || userModel == null) {
            ToastUtils.showToast(this, errorMessage, 2500);
            return;
        }

        // The server unit is found by the duty's custom tag, not by its stored unit id. Its id is
        // then used in the delete request.
        final DutyUnitModel dutyUnitModel = userModel.getDutyUnitModel(dutyModel.getCustomTag());
        if (dutyUnitModel == null) {
            ToastUtils.showToast(this, errorMessage, 2500);
            return;
        }

        ApiCallback<UpdatedDutyUnitModel> deleteResponseCallback = new ApiCallback<UpdatedDutyUnitModel>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }
            @Override
            public String getErrorMessage() {
                return errorMessage;
            }

            @Override
            public void onDeliverResponse(UpdatedDutyUnitModel response) {
                // The user model is read again when the response arrives. If it is null, nothing
                // is removed locally and the screen stays open.
                final UserModel userModel = getUserModel();
                if (userModel == null) {
                    return;
                }

                // 로컬 모델에서 듀티 삭제
                userModel.deleteDutyUnitModel(response.getDutyUnitId());
                // The server's response includes the user's happy-day list, and it replaces the
                // local list after the delete.
                userModel.setHappyDayList(response.getHappyDayList());

                // 화면 듀티 삭제
                DutyManager.getInstance().deleteDutyModel(dutyModel);

                // Closing happens only after both the user model and DutyManager have dropped the
                // duty.
                finish();
            }
        };
        DutyUnitApi.delete(userModel.getUserId(), dutyUnitModel.getDutyUnitId(), deleteResponseCallback);
    }

    /**
     * Called from onResume, so theme changes made on other screens show up when the user returns.
     * The root uses the navigation bar colour behind the toolbar, while the scroll area uses the
     * plain background.
     */
    private void applyThemeColors() {
        final ThemeModel themeModel = getThemeModel();

        int barNavigationBackground = themeModel.getBarSection().getBarNavigationBackground();
        rootLayout.setBackgroundColor(barNavigationBackground);

        int background = themeModel.getBackground();
        findViewById(R.id.scrollview).setBackgroundColor(background);

        // 광고
        int calendarAddDutyBackground = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // The ad container is recoloured with the calendar's add-duty background so it blends into
        // this screen.
        AdManager.getInstance().refreshAdLayout(adRootLayout, calendarAddDutyBackground);

        ViewSection viewSection = themeModel.getViewSection();
        int placeholderColor = viewSection.getViewListTextPlaceholder();  // 'hint'
        int nameTextColor = viewSection.getViewListTextField();
        int listTitle = viewSection.getViewListTitle(); // 글자
        int selectedDutyTypeColor = viewSection.getViewListDetail();    // 서브 글자
        int viewListSubtitle = viewSection.getViewListSubtitle();
        int viewListBorderBottom = viewSection.getViewListBorderBottom();
        // names color
        nameEditText.setHintTextColor(placeholderColor);
        nameEditText.setTextColor(nameTextColor);
        backgroundColorTextView.setTextColor(listTitle);
        textColorTextView.setTextColor(listTitle);
        typeTextView.setTextColor(listTitle);
        selectedTypeTextView.setTextColor(selectedDutyTypeColor);
        sectionDutyTimeTextView.setTextColor(listTitle);
        startTextView.setTextColor(listTitle);
        endTextView.setTextColor(listTitle);
        // borders
        findViewById(R.id.activity_change_duty_preview_bottom_line).setBackgroundColor(viewListBorderBottom);
        findViewById(R.id.activity_change_duty_name_bottom_line).setBackgroundColor(viewListBorderBottom);
        findViewById(R.id.activity_change_duty_background_color_bottom_line).setBackgroundColor(viewListBorderBottom);
        findViewById(R.id.activity_change_duty_text_color_bottom_line).setBackgroundColor(viewListBorderBottom);
        findViewById(R.id.activity_change_duty_type_bottom_line).setBackgroundColor(viewListBorderBottom);
        // A resource id of 0 means the theme has no row image. The layout's own images are then
        // left unchanged.
        final int themeViewList01 = themeModel.getImageSection().getThemeImage().getThemeViewList01();
        if (themeViewList01 != 0) {
            ((ImageView) findViewById(R.id.activity_change_duty_name_imageview)).setImageResource(themeViewList01);
            ((ImageView) findViewById(R.id.activity_change_duty_background_color_imageview)).setImageResource(themeViewList01);
            ((ImageView) findViewById(R.id.activity_change_duty_text_color_imageview)).setImageResource(themeViewList01);
            ((ImageView) findViewById(R.id.activity_change_duty_type_imageview)).setImageResource(themeViewList01);
            ((ImageView) findViewById(R.id.activity_change_duty_section_duty_time_imageview)).setImageResource(themeViewList01);
        }
    }

    /**
     * Paints the all-day toggle in the theme's "on" colours when dutyModel.allDay is set, and in
     * the normal colours otherwise. It runs after initDuty and after each toggle.
     */
    private void updateAllDayButton() {
        final ControlSection controlSection = getThemeModel().getControlSection();
        final int controlButtonBackground = controlSection.getControlButtonBackground();
        final int controlButtonBackgroundOn = controlSection.getControlButtonBackgroundOn();
        final int controlButtonText = controlSection.getControlButtonText();
        final int controlButtonTextOn = controlSection.getControlButtonTextOn();
        if (dutyModel.allDay) {
            allDayTextView.setTextColor(controlButtonTextOn);
            allDayTextView.setBackgroundColor(controlButtonBackgroundOn);
        } else {
            allDayTextView.setTextColor(controlButtonText);
            allDayTextView.setBackgroundColor(controlButtonBackground);
        }
    }

    /**
     * Repaints every child of the type group, with the theme's "on" colours for the checked button
     * and plain colours for the rest. The cast requires every child of the group to be a
     * RadioButton.
     */
    private void updateTypeButtons() {
        final ControlSection controlSection = getThemeModel().getControlSection();
        final int controlButtonBackground = controlSection.getControlButtonBackground();
        final int controlButtonBackgroundOn = controlSection.getControlButtonBackgroundOn();
        final int controlButtonText = controlSection.getControlButtonText();
        final int controlButtonTextOn = controlSection.getControlButtonTextOn();
        final int radioButtonCount = typeRadioGroup.getChildCount();
        for (int i = 0; i < radioButtonCount; i++) {
            final RadioButton radioButton = (RadioButton) typeRadioGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                radioButton.setBackgroundColor(controlButtonBackgroundOn);
                radioButton.setTextColor(controlButtonTextOn);
            } else {
                radioButton.setBackgroundColor(controlButtonBackground);
                radioButton.setTextColor(controlButtonText);
            }
        }
    }

    /**
     * Returns the 26 background swatch ids in order. setupColorViews loops exactly 26 times over
     * this list, so the list and that loop count must change together.
     */
    private List<Integer> getColorViewIds() {
        final List<Integer> colorViewIds = new ArrayList<>();
        colorViewIds.add(R.id.activity_change_duty_color_view_1);
        colorViewIds.add(R.id.activity_change_duty_color_view_2);
        colorViewIds.add(R.id.activity_change_duty_color_view_3);
        colorViewIds.add(R.id.activity_change_duty_color_view_4);
        colorViewIds.add(R.id.activity_change_duty_color_view_5);
        colorViewIds.add(R.id.activity_change_duty_color_view_6);
        colorViewIds.add(R.id.activity_change_duty_color_view_7);
        colorViewIds.add(R.id.activity_change_duty_color_view_8);
        colorViewIds.add(R.id.activity_change_duty_color_view_9);
        colorViewIds.add(R.id.activity_change_duty_color_view_10);
        colorViewIds.add(R.id.activity_change_duty_color_view_11);
        colorViewIds.add(R.id.activity_change_duty_color_view_12);
        colorViewIds.add(R.id.activity_change_duty_color_view_13);
        colorViewIds.add(R.id.activity_change_duty_color_view_14);
        colorViewIds.add(R.id.activity_change_duty_color_view_15);
        colorViewIds.add(R.id.activity_change_duty_color_view_16);
        colorViewIds.add(R.id.activity_change_duty_color_view_17);
        colorViewIds.add(R.id.activity_change_duty_color_view_18);
        colorViewIds.add(R.id.activity_change_duty_color_view_19);
        colorViewIds.add(R.id.activity_change_duty_color_view_20);
        colorViewIds.add(R.id.activity_change_duty_color_view_21);
        colorViewIds.add(R.id.activity_change_duty_color_view_22);
        colorViewIds.add(R.id.activity_change_duty_color_view_23);
        colorViewIds.add(R.id.activity_change_duty_color_view_24);
        colorViewIds.add(R.id.activity_change_duty_color_view_25);
        colorViewIds.add(R.id.activity_change_duty_color_view_26);
        return colorViewIds;
    }

    /**
     * Reads the type from the radio group. With no button checked the id is -1, which
     * getDutyTypeFromButton maps to NORMAL.
     */
    private DutyUnitTypeEnum getSelectedDutyType() {
        final int checkedId = typeRadioGroup.getCheckedRadioButtonId();
        return getDutyTypeFromButton(checkedId);
    }

    /**
     * Maps a radio id to a type. Unknown ids, including -1, fall through to NORMAL, whereas
     * applyDutyTypeFromRadio rejects them, so this method suits display and debug use rather than
     * saving.
     */
    private DutyUnitTypeEnum getDutyTypeFromButton(final int checkedButtonId) {
        switch (checkedButtonId) {
            case R.id.activity_change_duty_type_off_button:
                return DutyUnitTypeEnum.OFF;
            case R.id.activity_change_duty_type_vacation_button:
                return DutyUnitTypeEnum.VACATION;
            case R.id.activity_change_duty_type_half_button:
                return DutyUnitTypeEnum.HALF;
            case R.id.activity_change_duty_type_quarter_button:
                return DutyUnitTypeEnum.QUARTER;
            case R.id.activity_change_duty_type_normal_button:
            default:
                return DutyUnitTypeEnum.NORMAL;
        }
    }

    /**
     * Inverse of getDutyTypeFromButton, used by syncTypeSelection to check the button that matches
     * the model's stored type. Any other value falls back to the normal button.
     */
    private int getButtonIdForType(final DutyUnitTypeEnum type) {
        switch (type) {
            case OFF:
                return R.id.activity_change_duty_type_off_button;
            case VACATION:
                return R.id.activity_change_duty_type_vacation_button;
            case HALF:
                return R.id.activity_change_duty_type_half_button;
            case QUARTER:
                return R.id.activity_change_duty_type_quarter_button;
            case NORMAL:
            default:
                return R.id.activity_change_duty_type_normal_button;
        }
    }

    /**
     * Returns the 20 text colour swatch ids. Unlike the background swatches, setupTextColorViews
     * loops over the list's own size.
     */
    private List<Integer> getTextColorViewIds() {
        final List<Integer> textColorViewIds = new ArrayList<>();
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_1);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_2);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_3);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_4);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_5);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_6);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_7);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_8);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_9);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_10);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_11);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_12);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_13);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_14);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_15);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_16);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_17);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_18);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_19);
        textColorViewIds.add(R.id.activity_change_duty_text_color_view_20);
        return textColorViewIds;
    }

    /**
     * Expects an "HHmm" string. For example, "0930" gives hour 9 and minute 30, formatted in the
     * device's 12- or 24-hour style. The NO_NOON and NO_MIDNIGHT flags keep 12:00 and 00:00 as
     * clock times rather than words. Strings shorter than four characters or with non-digits
     * throw.
     */
    private String formatTime(String time) {
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(2, 4)));
        return DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
    }

    /**
     * Assigns the view fields and attaches the click listeners. The colour circle and its arrow
     * share one click case in onClick, as do the text colour circle and its arrow, and the type
     * help icon is wired here without a field.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.activity_change_duty_layout);

        previewTextView = findViewById(R.id.activity_change_duty_preview_textview);
        nameEditText = findViewById(R.id.activity_change_duty_name_edittext);

        colorCircleView = findViewById(R.id.activity_change_duty_color_circle_view);
        colorCircleView.setOnClickListener(this);
        colorArrowImageView = findViewById(R.id.activity_change_duty_color_arrow_imageview);
        colorArrowImageView.setOnClickListener(this);

        textColorCircleView = findViewById(R.id.activity_change_duty_text_color_circle_view);
        textColorCircleView.setOnClickListener(this);
        textColorArrowImageView = findViewById(R.id.activity_change_duty_text_color_arrow_imageview);
        textColorArrowImageView.setOnClickListener(this);

        backgroundColorTextView = findViewById(R.id.activity_change_duty_background_color_textview);
        textColorTextView = findViewById(R.id.activity_change_duty_text_color_textview);
        typeTextView = findViewById(R.id.activity_change_duty_type_textview);
        selectedTypeTextView = findViewById(R.id.activity_change_duty_selected_type_textview);
        typeRadioGroup = findViewById(R.id.activity_change_duty_type_radiogroup);
        findViewById(R.id.activity_change_duty_type_help_imageview).setOnClickListener(this);

        sectionDutyTimeLayout = findViewById(R.id.activity_change_duty_section_duty_time_layout);
        sectionDutyTimeTextView = findViewById(R.id.activity_change_duty_section_duty_time_textview);
        timeLayout = findViewById(R.id.activity_change_duty_time_layout);

        startTextView = findViewById(R.id.activity_change_duty_start_textview);
        startTextView.setOnClickListener(this);
        arrowImageView = findViewById(R.id.activity_change_duty_arrow_imageview);
        endTextView = findViewById(R.id.activity_change_duty_end_textview);
        endTextView.setOnClickListener(this);
        allDayTextView = findViewById(R.id.activity_change_duty_allday_textview);
        allDayTextView.setOnClickListener(this);

        deleteLayout = findViewById(R.id.activity_change_duty_delete_layout);
        deleteLayout.setOnClickListener(this);

        // 광고
        adRootLayout = findViewById(R.id.view_ad_root_layout);
        adViewLayout = findViewById(R.id.view_ad_view_layout);
        adImageView = findViewById(R.id.view_ad_imageview);
    }

    /**
     * Called by ColorPickerHelper. It sets the text colour circle and its tag first, so
     * updatePreview reads the new colour.
     */
    private void onTextColorPicked(int color) {
        applyTextColor(color);
        updatePreview();
    }

    /**
     * Counterpart for the background colour picker. It also updates the tag before the preview
     * reads it.
     */
    private void onBackgroundColorPicked(int color) {
        applyBackgroundColor(color);
        updatePreview();
    }

    /**
     * Reached only from the positive button of the delete dialog in onClick.
     */
    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteDutyRemote();
    }

    private void onBackPressedFromToolbar(View v) {
        finish();
    }

    /**
     * Loads the duty to edit, or builds a new one, and pushes its values into the name field, the
     * colour circles, the type buttons and the all-day toggle.
     */
    private void initDuty(final String dutyJson) {
        // 기본값
        if (dutyJson == null || dutyJson.isEmpty()) {
            // For a new duty, the times default to the current hour: for example, at 14:37 the
            // minute is zeroed, giving start "1400" and end "1500". Calendar.add rolls 23:00 over
            // to hour 0 of the next day, giving "0000".
            isNewDuty = true;

            final Calendar calendar = DateTimeUtils.getCalendar();
            calendar.set(Calendar.MINUTE, 0);

            final String startTime = DateTimeUtils.getHHmmPlain(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            String endTime = DateTimeUtils.getHHmmPlain(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            // Maps "2400" to "0000", so the end time stays a valid HHmm value for formatTime and
            // the pickers.
            if (endTime.equals("2400")) {
                endTime = "0000";
            }
            // Picks a random palette entry as the background, and pairs it with that entry's
            // matching text colour so the preview stays readable.
            final DutyBackgroundColorEnum dutyBackgroundColorEnum = DutyBackgroundColorEnum.values()[new Random().nextInt(DutyBackgroundColorEnum.values().length)];
            dutyModel = DutyModel.build(this, "", dutyBackgroundColorEnum.getColor(), startTime, endTime, false, 0);

            dutyModel.setTextColor(dutyBackgroundColorEnum.getMatchingTextColor());
            // UI 업데이트
            startTextView.setText(formatTime(dutyModel.startTime));
            endTextView.setText(formatTime(dutyModel.endTime));
            deleteLayout.setVisibility(View.GONE);
        } else {
            isNewDuty = false;
            // An existing duty is rebuilt from the JSON extra with the shared Gson instance. Its
            // name, colours, times, flags and ids come from that JSON.
            dutyModel = GsonProvider.getInstance().fromJson(dutyJson, DutyModel.class);
        }

        // 데이터 설정
        nameEditText.setText(dutyModel.name);
        // The caret goes after the last character, and the field takes focus so the user can keep
        // typing.
        nameEditText.setSelection(nameEditText.length());
        nameEditText.requestFocus();

        // These calls store the model's colours in the circle tags, which saveDuty and
        // updatePreview read later. The preview runs only after both are set.
        applyBackgroundColor(dutyModel.getColor());
        applyTextColor(dutyModel.getTextColor());
        updatePreview();

        // This triggers updateDutyTypeUi, either directly or through the radio listener, which
        // lays out the time section for the loaded type.
        syncTypeSelection();

        refreshDebugInfo();

        updateAllDayButton();
    }

    /**
     * Asks AdManager to fill the ad views for this screen. The callback only logs success or
     * failure.
     */
    private void setupAd() {
        AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("ChangeDutyActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("ChangeDutyActivity | setAd | FAIL");
            }
        };

        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_DUTYUNIT_DETAIL, adRootLayout, adViewLayout, adImageView, inflateCallback);
    }

    private void applyBackgroundColor(int color) {
        // The border width is the display density rounded to the nearest whole pixel. For example,
        // a density of 2.75 gives 3 px and a density of 1.0 gives 1 px.
        final int screenDensity = (int) (getResources().getDisplayMetrics().density + 0.5F);
        int borderColor = getColor(R.color.common_color_light_gray);

        colorCircleView.setBackground(DrawableHelper.getGradientDrawableWithShapeAndStroke(GradientDrawable.OVAL, screenDensity, borderColor, color));
        // The tag holds the colour as an Integer and is the single source of the chosen background
        // colour for the preview, the picker's start value and the save.
        colorCircleView.setTag(color);
    }

    /**
     * Each swatch's colour is read from the solid background set in the layout and stored as its
     * tag, which onClick then applies.
     */
    private void setupColorViews() {
        final List<Integer> colorViewIds = getColorViewIds();
        for (int i = 0; i < 26; i++) {
            final View view = findViewById(colorViewIds.get(i));
            view.setOnClickListener(this);

            // 배경이 단색이 아니면 파란색을 쓴다.
            final Drawable background = view.getBackground();
            int tagColor;
            if (background instanceof ColorDrawable) {
                tagColor = ((ColorDrawable) background).getColor();
            } else {
                tagColor = Color.BLUE;
            }
            view.setTag(tagColor);
        }
    }

    /**
     * Listeners are attached before initDuty, so the check made by syncTypeSelection reaches
     * onCheckedChanged.
     */
    private void initUi() {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DUTY_UNIT);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.duty, v -> onBackPressedFromToolbar(v));
        InsetsHelper.apply(this, R.id.activity_change_duty_layout, R.id.nav_inset);

        // A text change longer than the limit is undone by setText, which re-enters this watcher.
        // The nested pass sees at most 20 characters, so it only refreshes the preview. For
        // example, pasting 3 characters into a 20-character name brings back the 20-character
        // name.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousName = s.toString();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 최대 길이를 넘으면 이전 이름으로 되돌린다.
                if (s.toString().length() > DUTY_NAME_MAX_LENGTH) {
                    nameEditText.setText(previousName);
                    nameEditText.setSelection(nameEditText.length());
                }
                updatePreview();
            }

            @Override public void afterTextChanged(Editable s) { }
        });
        typeRadioGroup.setOnCheckedChangeListener(this);
        setupColorViews();
        setupTextColorViews();

        // Gives the text colour circle a white tag before initDuty runs, so the preview has a text
        // colour during the name setText that initDuty performs. initDuty replaces it with the
        // model's text colour.
        applyTextColor(Color.WHITE);
        // duty 화면 셋업 + 로직 처리
        final String dutyJson = getIntent().getStringExtra("DutyModel");
        initDuty(dutyJson);
    }

    /**
     * Wrapper kept separate from showDebugInfo. initDuty calls it after the type has been applied.
     */
    private void refreshDebugInfo() {
        showDebugInfo();
    }

    /**
     * @return true: 설정 성공, false: 설정 실패
     */
    private boolean applyDutyTypeFromRadio() {
        // With no button checked, the id is -1, which reaches the default case: the type is left
        // unchanged and the caller stops the save without closing the screen.
        final int checkedId = typeRadioGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.activity_change_duty_type_normal_button:
                DutyUnitHelper.setType(dutyModel, DutyUnitTypeEnum.NORMAL);
                break;
            case R.id.activity_change_duty_type_off_button:
                DutyUnitHelper.setType(dutyModel, DutyUnitTypeEnum.OFF);
                break;
            case R.id.activity_change_duty_type_vacation_button:
                DutyUnitHelper.setType(dutyModel, DutyUnitTypeEnum.VACATION);
                break;
            case R.id.activity_change_duty_type_half_button:
                DutyUnitHelper.setType(dutyModel, DutyUnitTypeEnum.HALF);
                break;
            case R.id.activity_change_duty_type_quarter_button:
                DutyUnitHelper.setType(dutyModel, DutyUnitTypeEnum.QUARTER);
                break;
            default:
                DebugLog.log("ChangeDutyActivity | setDutyTypeByRadioGroup | invalid checked radio button");
                return false;
        }
        return true;
    }

    /**
     * 듀티 모델의 타입에 맞는 라디오 버튼을 선택한다.
     */
    private void syncTypeSelection() {
        // RadioGroup.check does nothing when the id is already checked, so the listener would not
        // fire. In that case the type UI is updated directly.
        final DutyUnitTypeEnum dutyUnitTypeEnum = DutyUnitHelper.getType(dutyModel);
        final int checkedId = getButtonIdForType(dutyUnitTypeEnum);

        if (typeRadioGroup.getCheckedRadioButtonId() == checkedId) {
            updateDutyTypeUi(checkedId, dutyUnitTypeEnum);
        } else {
            typeRadioGroup.check(checkedId);
        }
    }

    /**
     * Same border and tag handling as applyBackgroundColor, but for the text colour circle. Its
     * tag feeds the preview's text colour and the save.
     */
    private void applyTextColor(int color) {
        final int screenDensity = (int) (getResources().getDisplayMetrics().density + 0.5F);
        int borderColor = getColor(R.color.common_color_light_gray);

        textColorCircleView.setBackground(DrawableHelper.getGradientDrawableWithShapeAndStroke(GradientDrawable.OVAL, screenDensity, borderColor, color));
        textColorCircleView.setTag(color);
    }

    /**
     * Each text swatch's layout colour is read before setBackground replaces that drawable with a
     * bordered rectangle of the same colour. A background that is not a ColorDrawable falls back
     * to white.
     */
    private void setupTextColorViews() {
        final List<Integer> textColorViewIds = getTextColorViewIds();
        final int screenDensity = (int) (getResources().getDisplayMetrics().density + 0.5F);
        int borderColor = getColor(R.color.common_color_light_gray);
        for (int i = 0; i < textColorViewIds.size(); i++) {
            final View view = findViewById(textColorViewIds.get(i));
            view.setOnClickListener(this);

            // 배경이 단색이 아니면 흰색을 쓴다.
            final Drawable background = view.getBackground();
            int tagColor;
            if (background instanceof ColorDrawable) {
                tagColor = ((ColorDrawable) background).getColor();
            } else {
                tagColor = Color.WHITE;
            }
            view.setBackground(DrawableHelper.getGradientDrawableWithShapeAndStroke(GradientDrawable.RECTANGLE, screenDensity, borderColor, tagColor));
            view.setTag(tagColor);
        }
    }

    /**
     * Opens a time picker preset from an "HHmm" string, following the system's 12- or 24-hour
     * setting and using the app's current font.
     */
    private void showTimePicker(TimePickerDialog.OnTimeSetListener onTimeSetListener, String time) {
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastTimePickerOpenedAt;

        // Taps within 500 ms of the last opening are dropped. On the first tap the stored value is
        // still 0, and the elapsed time since boot is far larger than 500 ms.
        if (delta >= 500) {
            lastTimePickerOpenedAt = now;

            int hour = Integer.parseInt(time.substring(0, 2));
            int minute = Integer.parseInt(time.substring(2, 4));
            // Any exception from building or showing the dialog is caught, and the tap then has no
            // visible effect.
            try {
                TimePickerDialog timePicker;
                timePicker = TimePickerDialog.newInstance(onTimeSetListener, hour, minute, DateFormat.is24HourFormat(this));
                timePicker.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this));
                timePicker.show(getSupportFragmentManager(), "");
            } catch (Exception error) {
            }
        }
    }

    /**
     * 디버그 정보 표출
     */
    private void showDebugInfo() {
        // Runs only in debug builds with a loaded model. It shows the model's stored flags and
        // vacation weight next to the type currently checked, so a mismatch between the two is
        // visible.
        if (DebugMenu.isDebugVersion() == false || dutyModel == null) {
            return;
        }

        final TextView debugOptionValue = findViewById(R.id.debug_option_value);
        debugOptionValue.setVisibility(View.VISIBLE);
        final String debugInfoTemplate = "[원본] 종:%s, 오:%s, 휴:%s, 가:%d";
        final String debugInfo = String.format(debugInfoTemplate, dutyModel.allDay ? "Y" : "N", dutyModel.offDay ? "Y" : "N", dutyModel.vacation ? "Y" : "N", dutyModel.getVacationWeight());
        final String debugInfoTemplate2 = "[현재] %s, 가:%d";
        final DutyUnitTypeEnum dutyUnitTypeEnum = getSelectedDutyType();
        final String debugInfo2 = String.format(debugInfoTemplate2, dutyUnitTypeEnum.name(), dutyUnitTypeEnum.getVacationWeight());
        debugOptionValue.setText(debugInfo + "\n" + debugInfo2);
        // A long press hides the debug label. The next call makes it visible again.
        debugOptionValue.setOnLongClickListener(v -> {
            debugOptionValue.setVisibility(View.GONE);
            return true;
        });
    }

    /**
     * 서버 기반 듀티유닛 저장
     */
    private void saveDutyRemoteSynced() {
        // Server save used outside sync mode. A null response is treated as offline, and the duty
        // is then kept locally as unsynced instead of failing, so the screen closes in both cases.
        final String userId = getUserModel().getUserId();
        // The user id is read before the type check. A failed check returns without any request.
        if (!applyDutyTypeFromRadio()) {
            return;
        }

        if (isNewDuty) {
            // 새로운 듀티 유닛 추가 규격
            final String name = dutyModel.name;
            final String colorString = AndroidUtils.getColorIntToHex(dutyModel.getColor());
            final MultipleDutyUnitModel mdum = MultipleDutyUnitModel.build(name, colorString, dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));

            // With isMustCallbackUi true and the network error dialog off, the handler below runs
            // for both outcomes and handles a null response itself.
            DutyUnitApi.addV2(userId, mdum, new ApiCallback<ArrayList<DutyUnitModel>>() {
                @Override
                public boolean isMustCallbackUi() {
                    return true;
                }

                @Override
                public boolean isUseNetworkDialog() {
                    return true;
                }

                @Override
                public boolean isUseNetworkErrorDialog() {
                    return false;
                }

                @Override
                public void onDeliverResponse(ArrayList<DutyUnitModel> response) {
                    // 응답이 없으면 동기화되지 않은 상태로 둔다.
                    dutyModel.setSynced(response != null);
                    if (response == null) {
                        // 듀티유닛 목록에 임시 듀티를 추가해둔다.
                        final DutyUnitModel addDutyUnitModel = DutyUnitModel.build(DutyManager.getTemporaryDutyUnitId(), dutyModel.name, AndroidUtils.getColorIntToHex(dutyModel.getColor()), dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));
                        final ArrayList<DutyUnitModel> dutyUnitList = UserDataManager.getInstance().getUserModel().getDutyUnitList();
                        // A new list is built from the current units plus the temporary one, and
                        // then stands in for the server's response.
                        ArrayList<DutyUnitModel> dutyUnitModelArrayList = new ArrayList<>();
                        dutyUnitModelArrayList.addAll(dutyUnitList);
                        dutyUnitModelArrayList.add(addDutyUnitModel);
                        response = dutyUnitModelArrayList;
                    }

                    UserDataManager.getInstance().getUserModel().setDutyUnitList(response);
                    DutyManager.getInstance().updateDutyModel(dutyModel);

                    // 동일한 커스텀 태그를 가지고 있는 신규 듀티를 듀티유닛 목록에서 찾아서 듀티아이디를 업데이트한다.
                    final HashMap<String, DutyUnitModel> dutyUnitModelHashMap = new HashMap<>();
                    for (DutyUnitModel dutyUnitModel : response) {
                        dutyUnitModelHashMap.put(dutyUnitModel.getCustomTag(), dutyUnitModel);
                    }

                    // 화면 듀티 업데이트
                    for (DutyModel dutyModel : DutyManager.getInstance().getDutyModelList()) {
                        DutyUnitModel dutyUnitModel = dutyUnitModelHashMap.get(dutyModel.getCustomTag());
                        if (dutyUnitModel == null) {
                            continue;
                        }
                        dutyModel.setDutyUnitId(dutyUnitModel.getDutyUnitId());
                    }

                    finish();
                }
            });
        } else {
            // 기존 듀티를 수정하는 경우 (duty-unit-id 가 포함된다.)
            final String dutyUnitId = dutyModel.getDutyUnitId();
            final String name = dutyModel.name;
            final String colorString = AndroidUtils.getColorIntToHex(dutyModel.getColor());
            final DutyUnitModel dutyUnit = DutyUnitModel.build(dutyUnitId, name, colorString, dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));

            DutyUnitApi.updateV2(userId, dutyUnit, new ApiCallback<UpdatedDutyUnitModel>() {
                @Override
                public boolean isMustCallbackUi() {
                    return true;
                }

                @Override
                public boolean isUseNetworkDialog() {
                    return true;
                }

                @Override
                public boolean isUseNetworkErrorDialog() {
                    return false;
                }

                @Override
                public void onDeliverResponse(UpdatedDutyUnitModel response) {
                    // 응답이 없으면 동기화되지 않은 상태로 둔다.
                    dutyModel.setSynced(response != null);
                    final DutyUnitModel dutyUnitModel;
                    if (response == null) {
                        dutyUnitModel = dutyUnit;
                    } else {
                        getUserModel().setHappyDayList(response.getHappyDayList());
                        dutyUnitModel = response.getDutyUnitModel();
                    }

                    // 듀티 유닛을 업데이트한다.
                    getUserModel().updateDutyUnitModel(dutyUnitModel);

                    // 듀티 모델에 반영
                    dutyModel.setDutyUnitId(dutyUnitModel.getDutyUnitId());
                    // The model is stored only after its unit id has been set from whichever unit
                    // was chosen above.
                    DutyManager.getInstance().updateDutyModel(dutyModel);
                    finish();
                }
            });
        }
    }

    /**
     * Local-only save. A duty without a unit id gets a temporary id from DutyManager before the
     * type is applied and the model is stored.
     */
    private void saveDutyLocal() {
        // The empty check requires getDutyUnitId to return a non-null string.
        if (dutyModel.getDutyUnitId().isEmpty()) {
            dutyModel.setDutyUnitId(DutyManager.getTemporaryDutyUnitId());
        }
        if (!applyDutyTypeFromRadio()) {
            return;
        }
        DutyManager.getInstance().updateDutyModel(dutyModel);
        finish();
    }

    /**
     * Update path for an existing duty in sync mode. It sends the unit with its current id, and on
     * response adopts the server's unit, happy-day list and id before closing.
     */
    private void updateDutyRemote() {
        if (!applyDutyTypeFromRadio()) {
            return;
        }

        final String dutyUnitId = dutyModel.getDutyUnitId();
        final String name = dutyModel.name;
        final String colorString = AndroidUtils.getColorIntToHex(dutyModel.getColor());
        final DutyUnitModel dutyUnitModel = DutyUnitModel.build(dutyUnitId, name, colorString, dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));

        ApiCallback<UpdatedDutyUnitModel> updateResponseCallback = new ApiCallback<UpdatedDutyUnitModel>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public String getErrorMessage() {
                return ChangeDutyActivity.this.getString(R.string.network_error);
            }

            @Override
            public void onDeliverResponse(UpdatedDutyUnitModel response) {
                // This handler only marks the duty synced and closes the screen after it has
                // stored the server's unit and id.
                dutyModel.setSynced(true);

                getUserModel().setHappyDayList(response.getHappyDayList());
                final DutyUnitModel dutyUnit = response.getDutyUnitModel();
                getUserModel().updateDutyUnitModel(dutyUnit);
                dutyModel.setDutyUnitId(dutyUnit.getDutyUnitId());
                DutyManager.getInstance().updateDutyModel(dutyModel);

                finish();
            }
        };
        DutyUnitApi.updateV2(getUserModel().getUserId(), dutyUnitModel, updateResponseCallback);
    }

    /**
     * Applies a type selection to the screen: the button colours, the selected-type label, the
     * time section and the debug label, in that order.
     */
    private void updateDutyTypeUi(final int checkedId, final DutyUnitTypeEnum dutyUnitTypeEnum) {
        final RadioButton radioButton = typeRadioGroup.findViewById(checkedId);
        // findViewById returns null for -1 or for an id outside the group. The method then logs
        // and leaves the screen unchanged.
        if (radioButton == null) {
            DebugLog.log("ChangeDutyActivity | updateDutyTypeSelectionUi | invalid checked radio button");
            return;
        }

        updateTypeButtons();
        selectedTypeTextView.setText(radioButton.getText());

        // 시간 설정 가능 여부
        updateTimeUi(dutyUnitTypeEnum);

        showDebugInfo();
    }

    /**
     * The first updatePreview calls in initDuty, from the name watcher and from applyTextColor,
     * run before the background circle has a tag, so this guard skips them. The text colour is
     * applied only when its tag exists too.
     */
    private void updatePreview() {
        if (colorCircleView.getTag() != null) {
            final Integer backgroundColor = (Integer) colorCircleView.getTag();
            previewTextView.setBackgroundColor(backgroundColor);
            previewTextView.setText(nameEditText.getText().toString());

            if (textColorCircleView.getTag() != null) {
                final Integer textColor = (Integer) textColorCircleView.getTag();
                previewTextView.setTextColor(textColor);
            }
        }
    }

    /**
     * The section header and the time row use GONE, so they collapse entirely. The start, arrow,
     * end and all-day items use INVISIBLE, so they keep their space and the row does not shift.
     */
    private void applyTimeUiState(@NonNull final DutyUnitHelper.TimeUiState timeUiState) {
        sectionDutyTimeLayout.setVisibility(timeUiState.sectionTimeVisible ? View.VISIBLE : View.GONE);
        timeLayout.setVisibility(timeUiState.timeLayoutVisible ? View.VISIBLE : View.GONE);
        startTextView.setVisibility(timeUiState.startVisible ? View.VISIBLE : View.INVISIBLE);
        arrowImageView.setVisibility(timeUiState.arrowVisible ? View.VISIBLE : View.INVISIBLE);
        endTextView.setVisibility(timeUiState.endVisible ? View.VISIBLE : View.INVISIBLE);
        allDayTextView.setVisibility(timeUiState.allDayVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The all-day flag is read null-safely and combined with the type to get the visibility rules
     * from DutyUnitHelper.
     */
    private void updateTimeUi(final DutyUnitTypeEnum dutyUnitTypeEnum) {
        final boolean dutyAllDayState = this.dutyModel != null && this.dutyModel.allDay;

        // 상태 가져옴
        final DutyUnitHelper.TimeUiState timeUiState = DutyUnitHelper.getTimeUiState(dutyUnitTypeEnum, dutyAllDayState);

        // 시작, 종료 시간 표시
        if (timeUiState.sectionTimeVisible && dutyModel != null) {
            startTextView.setText(formatTime(dutyModel.startTime));
            endTextView.setText(formatTime(dutyModel.endTime));
        }

        // 가시성 적용
        applyTimeUiState(timeUiState);
    }

    @Override
    protected void onResume() {
        // 테마 적용 후 광고 표시
        super.onResume();
        // The theme is applied before the ad is set up, and both run on every resume, so returning
        // to this screen also requests a new ad.
        applyThemeColors();

        setupAd();
    }

    //region Implementation - OnCheckedChangeListener
    @Override
    public void onCheckedChanged(RadioGroup parent, int checkedId) {
        // Fires for user taps and for RadioGroup.check in syncTypeSelection. The type comes from
        // getDutyTypeFromButton, which treats unknown ids as NORMAL.
        updateDutyTypeUi(checkedId, getDutyTypeFromButton(checkedId));
    }
    //endregion

    //region Implementation - OnClickListener
    @Override public void onClick(View v) {
        // Dispatches clicks by view id for the colour circles and swatches, the help icon, the
        // time labels, the all-day toggle and the delete row.
        switch (v.getId()) {
            case R.id.activity_change_duty_color_arrow_imageview:
            case R.id.activity_change_duty_color_circle_view:
                // The picker uses its black style when the user's chosen theme is dark, and its
                // white style otherwise.
                ColorPickerHelper.ColorPickerTheme theme = ColorPickerHelper.ColorPickerTheme.WHITE;
                final ThemeEnum themeEnum = getMyDutyModel().getSetupScreenModel().getThemeEnum();
                final ThemeModel themeModel = ThemeManager.getInstance().getTheme(this, themeEnum);
                if (themeModel.isDarkStyle()) {
                    theme = ColorPickerHelper.ColorPickerTheme.BLACK;
                }
                // The picker opens on the colour stored in the circle's tag and reports the chosen
                // colour to onBackgroundColorPicked.
                ColorPickerHelper.show(this, theme, R.string.duty_color_warning, (Integer) colorCircleView.getTag(), color -> onBackgroundColorPicked(color));
                break;
            case R.id.activity_change_duty_color_view_1:
            case R.id.activity_change_duty_color_view_2:
            case R.id.activity_change_duty_color_view_3:
            case R.id.activity_change_duty_color_view_4:
            case R.id.activity_change_duty_color_view_5:
            case R.id.activity_change_duty_color_view_6:
            case R.id.activity_change_duty_color_view_7:
            case R.id.activity_change_duty_color_view_8:
            case R.id.activity_change_duty_color_view_9:
            case R.id.activity_change_duty_color_view_10:
            case R.id.activity_change_duty_color_view_11:
            case R.id.activity_change_duty_color_view_12:
            case R.id.activity_change_duty_color_view_13:
            case R.id.activity_change_duty_color_view_14:
            case R.id.activity_change_duty_color_view_15:
            case R.id.activity_change_duty_color_view_16:
            case R.id.activity_change_duty_color_view_17:
            case R.id.activity_change_duty_color_view_18:
            case R.id.activity_change_duty_color_view_19:
            case R.id.activity_change_duty_color_view_20:
            case R.id.activity_change_duty_color_view_21:
            case R.id.activity_change_duty_color_view_22:
            case R.id.activity_change_duty_color_view_23:
            case R.id.activity_change_duty_color_view_24:
            case R.id.activity_change_duty_color_view_25:
            case R.id.activity_change_duty_color_view_26:
                // Each swatch's tag was set in setupColorViews from its layout colour, or blue
                // when that colour could not be read.
                applyBackgroundColor((Integer) v.getTag());
                updatePreview();
                break;

            //텍스트 컬러 설정
            case R.id.activity_change_duty_text_color_circle_view:
            case R.id.activity_change_duty_text_color_arrow_imageview:
                // Same theme choice as for the background picker. The result goes to
                // onTextColorPicked.
                ColorPickerHelper.ColorPickerTheme theme2 = ColorPickerHelper.ColorPickerTheme.WHITE;
                final ThemeEnum themeEnum2 = getMyDutyModel().getSetupScreenModel().getThemeEnum();
                final ThemeModel themeModel2 = ThemeManager.getInstance().getTheme(this, themeEnum2);

                if (themeModel2.isDarkStyle()) {
                    theme2 = ColorPickerHelper.ColorPickerTheme.BLACK;
                }

                ColorPickerHelper.show(this, theme2, R.string.duty_color_warning, (Integer) textColorCircleView.getTag(), color -> onTextColorPicked(color));
                break;

            case R.id.activity_change_duty_text_color_view_1:
            case R.id.activity_change_duty_text_color_view_2:
            case R.id.activity_change_duty_text_color_view_3:
            case R.id.activity_change_duty_text_color_view_4:
            case R.id.activity_change_duty_text_color_view_5:
            case R.id.activity_change_duty_text_color_view_6:
            case R.id.activity_change_duty_text_color_view_7:
            case R.id.activity_change_duty_text_color_view_8:
            case R.id.activity_change_duty_text_color_view_9:
            case R.id.activity_change_duty_text_color_view_10:
            case R.id.activity_change_duty_text_color_view_11:
            case R.id.activity_change_duty_text_color_view_12:
            case R.id.activity_change_duty_text_color_view_13:
            case R.id.activity_change_duty_text_color_view_14:
            case R.id.activity_change_duty_text_color_view_15:
            case R.id.activity_change_duty_text_color_view_16:
            case R.id.activity_change_duty_text_color_view_17:
            case R.id.activity_change_duty_text_color_view_18:
            case R.id.activity_change_duty_text_color_view_19:
            case R.id.activity_change_duty_text_color_view_20:
                // Text swatch tags were set in setupTextColorViews, with white as their fallback.
                applyTextColor((Integer) v.getTag());
                updatePreview();
                break;

            case R.id.activity_change_duty_type_help_imageview:
                // Opens the duty type help page in the in-app web view, titled with the help
                // string.
                WebViewLauncher.newPage(this, getString(R.string.change_duty_section_duty_type_help), "https://guide.example/link/guide/dutyType");
                break;
            case R.id.activity_change_duty_start_textview:
                // The chosen time is written into the model straight away as HHmm and shown
                // through formatTime. It is kept only if the user later saves.
                showTimePicker(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                        dutyModel.setStartTime(DateTimeUtils.getHHmmPlain(hourOfDay, minute));
                        startTextView.setText(formatTime(dutyModel.startTime));
                    }
                }, dutyModel.startTime);
                break;
            case R.id.activity_change_duty_end_textview:
                // Same flow for the end time. Nothing checks the end against the start, so an end
                // earlier than the start is accepted, as in a duty that runs past midnight.
                showTimePicker(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                        dutyModel.setEndTime(DateTimeUtils.getHHmmPlain(hourOfDay, minute));
                        endTextView.setText(formatTime(dutyModel.endTime));
                    }
                }, dutyModel.endTime);
                break;
            case R.id.activity_change_duty_allday_textview:
                // setAllDay takes the activity as context. The time section and the button colours
                // are then refreshed for the currently checked type.
                if (dutyModel.allDay) {
                    dutyModel.setAllDay(this, false);
                } else {
                    dutyModel.setAllDay(this, true);
                }
                updateTimeUi(getSelectedDutyType());
                updateAllDayButton();

                showDebugInfo();
                break;
            case R.id.activity_change_duty_delete_layout:
                // Deletion needs confirmation. The negative action does nothing, so cancelling
                // just closes the dialog.
                new DialogBuilder(this)
                        .title(R.string.notice)
                        .content(R.string.do_you_want_to_delete_duty)
                        .positiveText(R.string.confirm)
                        .onPositive((dialog, which) -> onDeleteConfirmed(dialog, which))
                        .negativeText(R.string.cancel)
                        .onNegative(((dialog, which) -> {
                        }))
                        .show();
                break;
        }
    }
    //endregion
}
