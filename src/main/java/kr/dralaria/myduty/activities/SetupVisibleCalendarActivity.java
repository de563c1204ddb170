/*
 * Shows the device calendars grouped by account and lets the user recolor one by tapping its row
 * and choosing from a color picker. onResume applies the theme, loads the bottom ad and rebuilds
 * the rows from the user's calendar models on every resume. A chosen color goes to the row model,
 * the matching CalendarModel and, when the user has a CalendarAccountModel for that tag, an update
 * request. All of this shared state is persisted by UserDataManager.save() in onDestroy. init, run
 * from onCreate, must create the list and adapter before onResume uses them.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.CalendarAccountRequests;
import kr.dralaria.api.models.CalendarAccountModel;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.SetupVisibleCalendarAdapter;
import kr.dralaria.myduty.databinding.ActivitySetupVisibleCalendarBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.helpers.ColorPickerHelper;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

public class SetupVisibleCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ActivitySetupVisibleCalendarBinding binding;
    private SetupVisibleCalendarAdapter adapter;
    /**
     * Flat list of header and calendar rows in display order; onItemClick indexes it by list
     * position, so it must stay the same list that is handed to adapter.setItems.
     */
    private List<SetupVisibleCalendarModel> calendarItems;

    // Ad Layout
    protected ViewGroup adRootLayout;
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;

    /**
     * Called once from onCreate after the binding exists, so the adapter, item list and ad views
     * are ready before onResume's applyTheme and loadCalendars use them.
     */
    private void init() {
        // Titlebar
        final Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolBar, R.string.calendar, this::onCloseClicked);

        // Navigation Bar Height
        InsetsHelper.apply(this, R.id.activity_setup_visible_calendar_layout, R.id.nav_inset);

        // class Member
        calendarItems = new ArrayList<>();

        adapter = new SetupVisibleCalendarAdapter(this);
        binding.activitySetupVisibleCalendarListview.setAdapter(adapter);
        binding.activitySetupVisibleCalendarListview.setOnItemClickListener(this);

        // Ad Layout
        ViewAdBinding adBinding = binding.adLayout;
        adRootLayout = adBinding.viewAdRootLayout;
        adViewLayout = adBinding.viewAdViewLayout;
        adImageView = adBinding.viewAdImageview;
    }

    /**
     * The row model gets the color first, then the scan matches CalendarModel entries by custom
     * tag and sends at most one server update before stopping.
     */
    private void updateCalendarColor(final SetupVisibleCalendarModel selectedModel, final int color) {
        selectedModel.setColor(color);

        final ArrayList<CalendarModel> calendarModelList = UserDataManager.getInstance().getMyDutyModel().getCalendarModelList();
        for (CalendarModel calendarModel : calendarModelList) {
            if (!calendarModel.getCustomTag().equals(selectedModel.getCustomTag())) {
                continue;
            }

            // Returning here skips notifyDataSetChanged even though selectedModel already holds
            // the color; this is the case where the stored calendar already has it.
            if (color == calendarModel.getColor()) {
                return;
            }

            calendarModel.setColor(color);

            final String userId = UserDataManager.getInstance().getUserModel().getUserId();
            final CalendarAccountModel calendarAccountModel = UserDataManager.getInstance().getUserModel().getCalendarAccountModel(calendarModel.getCustomTag());
            // Without an account model the change stays local and the loop keeps scanning, so a
            // later calendar with the same tag is also recolored.
            if (calendarAccountModel == null) {
                continue;
            }

            // The server model stores the color as a hex string, while the local models keep the
            // int.
            calendarAccountModel.color = AndroidUtils.getColorIntToHex(color);

            // The response is ignored; the local models already carry the new color and are saved
            // in onDestroy.
            CalendarAccountRequests.requestUpdate(userId, calendarAccountModel, new ApiCallback<CalendarAccountModel>() {
                @Override
                public void onDeliverResponse(CalendarAccountModel response) {
                }
            });
            break;
        }
        // Also reached when no calendar matched the tag, so the row still redraws with its new
        // color.
        adapter.notifyDataSetChanged();
    }

    private void applyTheme() {
        final ThemeModel theme = getThemeModel();
        final int barNavigationBackgroundColor = theme.getBarSection().getBarNavigationBackground();
        final int backgroundColor = theme.getBackground();

        // Background
        binding.activitySetupVisibleCalendarLayout.setBackgroundColor(barNavigationBackgroundColor);
        binding.activitySetupVisibleCalendarListview.setBackgroundColor(backgroundColor);
        // The adapter gets the theme here, before loadCalendars hands it rows in onResume.
        adapter.setThemeModel(theme);

        // Ad Background
        final int backgroundColorSubtle = theme.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, backgroundColorSubtle);
    }

    ///////////////////////////////////////
    // Event Handler
    ///////////////////////////////////////
    private void onCloseClicked(View v) {
        finish();
    }

    private void onColorSelected(final SetupVisibleCalendarModel selectedModel, final int color) {
        updateCalendarColor(selectedModel, color);
    }

    ///////////////////////////////////////
    // Utility
    ///////////////////////////////////////
    private void loadAd() {
        AdManager.InflateCallback adCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adLayout, AdTypeEnum adType) {
                DebugLog.log("SetupVisibleCalendarActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adLayout, AdTypeEnum adType) {
                DebugLog.log("SetupVisibleCalendarActivity | setAd | FAIL");
            }
        };
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, adRootLayout, adViewLayout, adImageView, adCallback);
    }

    private void loadCalendars() {
        // Cleared first; on missing permission the method returns before adapter.setItems, so the
        // adapter is not given the rebuilt list.
        calendarItems.clear();

        if (!PermissionManager.getInstance().isGrantCalendarPermission()) {
            ToastUtils.showToast(this, getString(R.string.permission_calendar_deny));
            return;
        }

        // 계정에 해당하는 캘린더 그룹핑(Local Primary, myduty Primary를 맨 위로 올리기 위해) -> Map 이용
        final ArrayList<CalendarModel> calendarModelList = UserDataManager.getInstance().getMyDutyModel().getCalendarModelList();

        // LinkedHashMap keeps accounts in order of first appearance; for calendars [A:x,
        // A:primary, B:y] the groups become A:[primary, x], B:[y].
        final Map<String, List<CalendarModel>> map = new LinkedHashMap<>();
        for (int i = 0, size = calendarModelList.size(); i < size; i++) {
            CalendarModel calendarModel = calendarModelList.get(i);

            // A holiday calendar is listed only when holiday data with at least one entry exists.
            if (calendarModel.isHolidayCalendar()) {
                final HolidayModel holidayModel = getMyDutyModel().getHolidayModel();
                if (holidayModel == null || holidayModel.holidayList.isEmpty()) {
                    continue;
                }
            }

            String accountName = calendarModel.getAccountName();
            List<CalendarModel> calendarList = map.get(accountName);

            if (calendarList == null) {
                calendarList = new ArrayList<>();
                map.put(accountName, calendarList);
            }

            // Primary calendars go to the front of their account group; with several primaries the
            // last one seen ends up first.
            if (calendarModel.isPrimary()) {
                calendarList.add(0, calendarModel);
            } else {
                calendarList.add(calendarModel);
            }
        }

        // myduty calendar는 그룹 캘린더를 뒤로 하고 myduty 캘린더를 맨 위로 이동
        List<CalendarModel> calendarList = map.get("myduty");
        // This runs after primary insertion, so in the "myduty" group [primary, g1, myduty]
        // becomes [myduty, primary, g1].
        if (calendarList != null) {
            int idx = -1;
            int position = 0;
            for (CalendarModel calendarModel : calendarList) {
                if (calendarModel.getDisplayName().equals("myduty")) {
                    idx = position;
                    break;
                }
                position++;
            }

            if (idx != -1) {
                CalendarModel model = calendarList.get(idx);
                calendarList.remove(idx);
                calendarList.add(0, model);
            }
        }

        // accountIdx counts groups as they are emitted so the last account can be detected for the
        // row-gap rule.
        int accountIdx = 0;
        int totalAccount = map.size();

        Set<String> aKeySet = map.keySet();
        for (String key : aKeySet) {
            calendarList = map.get(key);
            int size = calendarList.size();

            for (int i = 0; i < size; i++) {
                CalendarModel calendarModel = calendarList.get(i);
                // The row's checked state comes from CalendarManager by calendar id;
                // calendarModel.getVisible() is only logged.
                boolean visible = CalendarManager.getInstance().getCalendarVisibleState(calendarModel.getId());
                DebugLog.log(String.format("SVCA | isVisible:%s, access:%d, name:%s", calendarModel.getVisible(), calendarModel.getAccessLevel(), calendarModel.getDisplayName()));

                // Each group starts with a header row carrying the account name and color -1;
                // onItemClick ignores headers.
                if (i == 0) {
                    calendarItems.add(SetupVisibleCalendarModel.build(SetupFieldEnum.HEADER, "", calendarModel.getAccountName(), "", -1));
                }

                SetupVisibleCalendarModel setupVisibleCalendarModel;

                boolean lastCalendar = (i == (size - 1));
                boolean lastAccount = (accountIdx == (totalAccount - 1));

                // 그룹 별 첨부 불편한 갭을 가시적으로 보이게 하기 위한 조치
                if (lastCalendar && !lastAccount) {
                    // The last row of every group except the final one uses the build variant with
                    // an extra false argument; with accounts A (2 calendars) and B (1), only A's
                    // second row takes this path.
                    setupVisibleCalendarModel = SetupVisibleCalendarModel.build(SetupFieldEnum.SECTION, calendarModel.getId(), calendarModel.getDisplayName(), calendarModel.getCustomTag(), calendarModel.getColor(), visible, false);
                } else {
                    setupVisibleCalendarModel = SetupVisibleCalendarModel.build(SetupFieldEnum.SECTION, calendarModel.getId(), calendarModel.getDisplayName(), calendarModel.getCustomTag(), calendarModel.getColor(), visible);
                }
                calendarItems.add(setupVisibleCalendarModel);
            }
            accountIdx++;
        }

        // Handing over calendarItems itself keeps adapter positions aligned with onItemClick's
        // lookups.
        adapter.setItems(calendarItems);
    }

    ///////////////////////////////////////
    // Override
    ///////////////////////////////////////
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_visible_calendar);
        binding.setActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Save
        UserDataManager.getInstance().save();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into calendarItems because the list view shows exactly these
        // rows.
        SetupVisibleCalendarModel model = calendarItems.get(position);

        if (model.getType() == SetupFieldEnum.HEADER) {
            return;
        }

        // Color Picker Setting
        final ColorPickerHelper.ColorPickerTheme defaultTheme = ColorPickerHelper.ColorPickerTheme.WHITE;
        ColorPickerHelper.ColorPickerTheme themeEnum = defaultTheme;

        // Setup Setting
        final ThemeEnum setupScreenThemeEnum = getMyDutyModel().getSetupScreenModel().getThemeEnum();
        // The picker follows the setup screen's theme, not the activity's: BLACK for dark themes,
        // WHITE otherwise.
        boolean isThemeDark = ThemeManager.getInstance().getTheme(this, setupScreenThemeEnum).isDarkStyle();
        if (isThemeDark) {
            themeEnum = ColorPickerHelper.ColorPickerTheme.BLACK;
        }
        // The picker opens on the row's current color and passes the chosen one to onColorSelected
        // with this same row model.
        ColorPickerHelper.show(this, themeEnum, model.getColor(), (color) -> onColorSelected(model, color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied before loadCalendars so the adapter already has it when it receives
        // the rows.
        applyTheme();
        loadAd();
        loadCalendars();
    }
}
