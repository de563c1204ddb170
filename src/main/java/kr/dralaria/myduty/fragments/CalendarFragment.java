/*
 * Hosts the duty calendar tab. It embeds a DutyCalendarFragment as a child fragment, shows a
 * per-duty count summary and the remaining happy days above it, and switches into an edit mode in
 * which duty badges below the calendar assign duties to the selected days. Most work is driven by
 * EventBus messages handled in onEventMainThread; the fragment registers for them in onAppear,
 * drops them in onDestroyView, and several handlers only act after onCaldroidViewCreated has set
 * caldroidViewCreated. Editing runs through startAddDuty, then openEditDuty (directly or after the
 * member dialog's EVENT_AFTER_CHANGE_MEMBER), then badge clicks in onClick, and ends in
 * commitDutySchedule. That last step stores the month in MyDutyModel and sends an update or delete
 * request whose UI callback records the result. Requests that need another month drawn first set
 * pendingEditDuty or pendingAddDuty, and the post-redraw event consumes them.
 */
package kr.dralaria.myduty.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bolts.Task;

import com.google.gson.reflect.TypeToken;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kr.dralaria.api.enums.AdButtonEnum;
import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.models.AdButtonDetailModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.core.misc.NumberFormatUtils;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;
import kr.dralaria.myduty.activities.HelpActivity;
import kr.dralaria.myduty.activities.LandscapeCalendarActivity;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.ShareDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.CalendarMenuEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.HelpTypeEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.CalendarMenuStore;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DutyModelGrouper;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.MenuImageHelper;
import kr.dralaria.myduty.helpers.MyDutyScheduleHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.managers.AdButtonRepository;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.misc.StartupTracer;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutySummaryNextMonthModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;
import kr.dralaria.myduty.tasks.CalendarItemViewsInflater;
import kr.dralaria.theme.models.ThemeModel;

import app.theme.image.NavigationImage;
import app.theme.section.BarSection;
import app.theme.section.ControlSection;

/**
 * 달력 프래그먼트
 */
public class CalendarFragment extends BaseFragment implements OnClickListener {

    // region - Fields -

    private static final String FRAGMENT_TAG = "tag_caldroid";
    /**
     * Widget에서 넘어오는 파라미터
     */
    public static final String INTENT_EXTRA_CURRENT_MONTH_FROM_WIDGET = "currentMonthFromWidget";
    //endregion

    private Resources resources;
    /**
     * Created fresh in setUpCaldroid and placed in the child fragment manager; it holds the shown
     * month, the selected member, the edit flag and the per-day duty data this fragment reads back
     * when it saves.
     */
    private DutyCalendarFragment caldroidFragment;
    private TabbarActivity tabbarActivity;
    private Menu menu;
    //근무 뱃지 목록
    private ArrayList<DutyModel> dutyModelList;
    /**
     * Number of scheduled days in the shown month, taken after each redraw. saveDutySchedule uses
     * it so that a month that had duties and is now fully cleared still gets saved, while an empty
     * month left empty does not.
     */
    private int pendingDutyCount;                //업데이트시 스케줄 갯수
    /**
     * Set by every badge click and reset to false by openEditDuty. saveDutySchedule writes nothing
     * unless it is true, so opening and saving without touching a badge sends no request.
     */
    private boolean dutyChanged;                //근무 설정이 수정되었는지 여부
    //근무표 정보 (달력 위)
    private LinearLayout dutySummaryLayout;
    private View summaryBottomLine;
    //멤버변경 (달력 위)
    private View myMembersLayout;
    private TextView myMembersTextView;
    private View myMembersBottomLine;
    //이미지 하단 좌측 (달력 위)
    private ImageView dutyBadgeImageView;
    //뱃지 PART
    private HorizontalScrollView dutyBadgeScrollView;
    private LinearLayout dutyBadgeListLayout;
    //이미지 하단 우측 (달력 위)
    private TextView remainHappyDayTextView;
    private ImageView remainHappyDayDetailImageView;
    private String remainHappyDayLabel;
    //더미뷰
    private View dummyLayout;
    //하단 정보
    private ViewGroup detailDutyScheduleLayout;
    private ViewGroup dutyScheduleBadgesLayout;
    private View detailDutyScheduleButtonLayout;
    private TextView detailSettingTextView;
    private TextView detailSaveTextView;
    private View detailBannerDummyView;
    //기타
    private final int indexZero = 0;
    private final int indexOne = 1;
    private final int indexTwo = 2;
    private final int indexThree = 3;
    private final int indexFour = 4;
    /**
     * Set only in onCaldroidViewCreated and cleared in onDestroyView. onAppear's calendar work and
     * onChangeMonth are skipped while it is false, because the child calendar has no views yet.
     */
    private boolean caldroidViewCreated = false;        //달력이 보여지는지 여부
    /**
     * Epoch millis of the last date passed to selectDate. It lets back-press and
     * exitEditDutyToDetail re-run the selection on the same day.
     */
    private long lastSelectedMillis = 0;                //현재 선택된 날짜
    private DateTime selectedDateTime = null;
    /**
     * Set when a next-month edit request has moved the calendar. It is consumed in the
     * EVENT_AFTER_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH handler, so edit mode opens
     * only after the new month's days exist.
     */
    private boolean pendingEditDuty = false;            //달력을 업데이트한다음 edit duty데이터를 사용해야할지 여부
    /**
     * Set by EVENT_MOVE_TO_EDIT_DUTY when the requested date is in another month, and consumed by
     * the same post-redraw handler.
     */
    private boolean pendingAddDuty = false;                //달력을 업데이트한다음 근무 추가를 시작해야할지 여부
    /**
     * Held as year-month-day joined by "-", because openEditDuty parses it with
     * getYyyyMMddModelFromFormat3339. Every writer builds it with getYyyyMMdd(..., "-").
     */
    private String editDateText = ""; //수정할 날짜

    // region - Overrides -
    @Override
    public void onAppear() {
        super.onAppear();
        DebugLog.log("CalendarFragment | onAppear");
        StartupTracer.step("CalendarFragment.onAppear.start");
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR);

        // Theme colours are reapplied on every appearance, so a theme change made while another
        // tab was shown is picked up here.
        drawThemeColor();

        // onAppear can run many times for one view, while onDestroyView unregisters once. The
        // isRegistered guard keeps a second registration from being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In edit mode the toolbar title and menu are left alone, so the edit screen keeps its own
        // state when the tab reappears.
        if (!caldroidFragment.isEditDutySchedule()) {
            tabbarActivity.setToolbarTitle(TabbarEnum.CALENDAR);
            requireActivity().invalidateOptionsMenu();

            CalendarManager.getInstance().loadCalendarList();
        }

        //달력 뷰가 생성된 이후에만 처리한다.
        if (caldroidViewCreated) {
            int currentMonth = tabbarActivity.getCurrentMonth();

            // Both an active edit and a pending next-month edit skip the summary refresh and the
            // background sync, which keeps the edited month's in-memory days from being replaced
            // before the user saves.
            if (!caldroidFragment.isEditDutySchedule() && !pendingEditDuty) {
                //현재 월의 이벤트 로딩
                CalendarManager.getInstance().loadEvent();

                //달력에 멤버, 주시작 요일 등 정보를 설정한다.
                caldroidFragment.setCurrentMemberIdAndName(tabbarActivity.getUserModel().getUserId(),
                        tabbarActivity.getUserModel().getName());
                caldroidFragment.setStartDayOfWeek(tabbarActivity.getMyDutyModel().getSetupScreenModel().getStartDayOfWeek(), currentMonth);

                //근무 요약 갱신
                updateDutySummary();

                //내 월간 근무 스케줄에서 Update Data 체크한다.
                Task.callInBackground(() -> syncMonthInBackground());
            } else {
                // The menu is hidden here because edit mode, whether active or about to open,
                // shows only the edit controls.
                setMenuVisible(false);
            }

            //편집중인지 여부와 관계 없이 데이트 이동 (조건 상관없이 해주어야함)
            YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
            // Calendar months are zero-based while YyyyMMddModel.month is one-based, so month 3 is
            // set as 2. Moving the calendar always happens, so it shows the activity's current
            // date even after another tab changed it.
            Calendar calendar = DateTimeUtils.getCalendar();
            calendar.set(Calendar.YEAR, yyyyMMddModel.year);
            calendar.set(Calendar.MONTH, yyyyMMddModel.month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, yyyyMMddModel.day);
            caldroidFragment.moveToDate(calendar.getTime());

            boolean isMuitlWindowMode = tabbarActivity.isInMultiWindowMode();

            //멀티 윈도우 모드 여부를 달력에 전달한다.
            caldroidFragment.setMultiWindowMode(isMuitlWindowMode);
        }

        //그룹 설정
        MyDutyModel myDutyModel = tabbarActivity.getMyDutyModel();
        // Keeps the selected group id valid: an empty id falls back to the user's first group, and
        // an id no longer in the user's group list falls back to the first group, or to "" when
        // the user has none.
        UserModel userModel = tabbarActivity.getUserModel();
        List<GroupModel> groupModelList = userModel.getGroupList();
        if (myDutyModel.getSelectedGroupId().isEmpty()) {
            if (!groupModelList.isEmpty()) {
                myDutyModel.setSelectedGroupId(groupModelList.get(0).groupId);
            }
        } else {
            GroupModel selectedGroupModel = userModel.getGroupModel(myDutyModel.getSelectedGroupId());

            if (selectedGroupModel == null) {
                if (!groupModelList.isEmpty()) {
                    myDutyModel.setSelectedGroupId(groupModelList.get(0).groupId);
                } else {
                    myDutyModel.setSelectedGroupId("");
                }
            }
        }

        // Pairs with pauseAd in onDisappear, so the ad runs only while this tab is shown.
        AdManager.getInstance().resumeAd();
        StartupTracer.end("CalendarFragment.onAppear.end");
    }

    /**
     * Runs on a bolts background thread, started from onAppear. It reloads the current month with
     * the last argument true, where onChangeMonth's load passes false.
     */
    private Object syncMonthInBackground() throws Exception {
        DebugLog.log("CalendarFragment | onAppear | background sync");

        //당월 근무표를 서버와 동기화 한다.
        YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        MyDutyScheduleHelper.load(tabbarActivity, yyyMMddModel.year, yyyMMddModel.month, true);
        return null;
    }

    @Override
    public void onClick(View target) {
        // Both button cases save first and leave edit mode afterwards. The setting button then
        // opens duty setup without a summary.
        switch (target.getId()) {
            //공통 *************************************************************************************************
            case R.id.fragment_calendar_detail_duty_schedule_setting_textview: {
                //저장한다.
                commitDutySchedule();

                //Edit 달력에서 빠져 나온다.
                exitEditDutyToDetail();

                //근무 설정 액티비티로 이동한다.
                Intent intent = new Intent(tabbarActivity, SetupDutyActivity.class);
                startActivity(intent);
                break;
            }
            // The network check applies only in sync mode; a local-only user can save offline.
            // When it fails, the method returns before saving, so the edit stays open.
            case R.id.fragment_calendar_detail_duty_schedule_save_textview: {
                //네트워크 체크
                if (tabbarActivity.getUserModel().isSyncMode()) {
                    if (!AndroidUtils.isNetworkAvailable(tabbarActivity)) {
                        String networkErrorMessage = getString(R.string.network_error);
                        ToastUtils.showToast(tabbarActivity, networkErrorMessage, 2500);
                        return;
                    }
                }

                //저장한다.
                commitDutySchedule();

                //근무 요약 다이얼로그를 보여준다.
                YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
                // This must run before exitEditDutyToDetail, because leaving edit mode resets the
                // calendar's member to the signed-in user. Reading the member id and day list
                // first keeps the summary on the member who was just edited.
                DutySummaryDialogActivity.startActivity(getActivity(), yyyMMddModel.getYyyyMMddString(),
                        caldroidFragment.getCurrentMemberId(),
                        myMembersTextView.getText().toString(),
                        caldroidFragment.getCalendarDayModelList(tabbarActivity.getCurrentMonth()));

                //Edit 달력에서 빠져 나온다.
                exitEditDutyToDetail();
                break;
            }
            // Opens the same summary dialog with no member arguments and a trailing true flag,
            // from the happy-day detail icon outside edit mode.
            case R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview: {
                YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
                DutySummaryDialogActivity.startActivity(getActivity(), yyyMMddModel.getYyyyMMddString(),
                        caldroidFragment.getCalendarDayModelList(tabbarActivity.getCurrentMonth()),
                        true);
                break;
            }
            // dutyChanged is set before the tag is checked, so any tap on a badge marks the month
            // for saving.
            case R.id.view_duty_schedule_badge_textview: {
                //근무가 변경되었을 때 flag변경
                dutyChanged = true;

                Object object = target.getTag(R.id.tag_key_duty_model);

                if (object instanceof DutyModel) {
                    DutyModel dutyModel = (DutyModel) object;
                    // The delete badge is a synthetic DutyModel tagged in rebuildDutyBadges. It
                    // clears the selected day instead of assigning a duty.
                    if ("DELETE_DUTY_MODEL_CUSTOMTAG".equals(dutyModel.getCustomTag())) {
                        caldroidFragment.deleteDutyModel();
                    } else {
                        caldroidFragment.updateDutyModel(dutyModel);
                    }
                    DebugLog.log("CalendarFragment | onClick | name: " + dutyModel.name);
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu reference is kept because setMenuVisible and updateMenuImages index into it
        // later. Both rely on this inflation having happened and on the menu having at least four
        // items.
        inflater.inflate(R.menu.menu_fragment_calendar, menu);
        this.menu = menu;

        updateMenuImages();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("CalendarFragment | onCreateView");

        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        setContentView(view);
        // Without this call the host would never invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        //객체 초기화
        bindViews(view);

        // Views must be bound before setUpCaldroid, since later listener callbacks and event
        // handlers use them.
        setUpCaldroid();

        return view;
    }

    @Override
    public void onDestroyView() {
        DebugLog.log("CalendarFragment | onDestroyView");

        // Cleared so that a recreated view waits for a new onCaldroidViewCreated before doing any
        // calendar work.
        caldroidViewCreated = false;

        //EventBus Unregister
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onDisappear() {
        // Stops the ad that onAppear resumed.
        AdManager.getInstance().pauseAd();
        super.onDisappear();
    }

    /**
     * onEvent 리시버
     *
     * @param eventBusModel 이벤트 버스 모델
     */
    public void onEventMainThread(EventBusModel eventBusModel) {
        DebugLog.log("CalendarFragment | onEventMainThread | event: " + eventBusModel.name);

        // greenrobot EventBus calls onEventMainThread on the main thread, so each case here may
        // touch views directly.
        switch (eventBusModel.name) {
            //=====================================================================================================================
            //EVENT_TABBAR_CHANGE_DATE
            //=====================================================================================================================
            case EVENT_TABBAR_CHANGE_DATE: {
                // The payload is epoch millis as a Long; any other object type makes this cast
                // throw.
                long selectedDateTimeInMillis = (Long) eventBusModel.object;

                Date selectedDate = new Date(selectedDateTimeInMillis);
                caldroidFragment.moveToDate(selectedDate);

                break;
            }
            //=====================================================================================================================
            //EVENT_CALENDAR_CHANGE_DATE
            //=====================================================================================================================
            case EVENT_CALENDAR_CHANGE_DATE: {
                // The day redraw is delayed 350 ms rather than run at once after the month change.
                // When it completes, it leads to the post-redraw event handled below.
                tabbarActivity.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        caldroidFragment.updateCalendarDaysFromCurrentMonth();
                    }
                }, 350);
                break;
            }
            //=====================================================================================================================
            //EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT
            //=====================================================================================================================
            case EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT: {
                //달력 한번 더 다시 그린다.
                if (!tabbarActivity.isScreenshotMode()) {
                    // Outside screenshot mode the calendar is allowed to draw everything again; in
                    // screenshot mode the skip flag is left as it is.
                    caldroidFragment.setSkipOnScreenshot(false);
                }

                caldroidFragment.updateCalendarDaysFromCurrentMonth();
                break;
            }
            //=====================================================================================================================
            //EVENT_STOP_SCREENSHOT_MODE
            //=====================================================================================================================
            case EVENT_STOP_SCREENSHOT_MODE: {
                caldroidFragment.setSkipOnScreenshot(false);
                break;
            }
            //=====================================================================================================================
            //EVENT_AFTER_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH
            //=====================================================================================================================
            case EVENT_AFTER_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH: {
                //근무표 갱신
                updateDutySummary();
                //위젯으로부터 오는 행
                checkChangeCurrentMonth();
                //현재 월 근무 갯수
                int currentMonth = tabbarActivity.getCurrentMonth();
                // The post-redraw hook: the summary, any widget month jump, the day count used by
                // saveDutySchedule, screenshots, pending edit or add requests and the help screen
                // all wait for this event.
                MultipleDutyScheduleModel multipleDutyScheduleModel = caldroidFragment.getMultipleDutyScheduleModel(currentMonth);
                pendingDutyCount = multipleDutyScheduleModel.dayList.size();

                //Screen shot mode
                if (tabbarActivity.isScreenshotMode()) {
                    // The skip flag is set before the capture, so the calendar's screenshot
                    // handling applies to the captured frame.
                    caldroidFragment.setSkipOnScreenshot(true);
                    tabbarActivity.captureScreenshot();
                }
                //외부로 부터 들어오는 행
                if (pendingEditDuty) {
                    // Each pending flag is cleared before its action runs, so a later redraw does
                    // not open edit mode a second time.
                    pendingEditDuty = false;
                    openEditDuty(false);
                }
                if (pendingAddDuty) {
                    pendingAddDuty = false;
                    startAddDuty();
                }
                //도움말
                HelpActivity.show(tabbarActivity, HelpTypeEnum.CALENDAR);
                break;
            }
            //=====================================================================================================================
            //EVENT_CALENDAR_MOVE_TO_NEXT_MONTH_FOR_EDIT_DUTY_SCHEDULE
            //=====================================================================================================================
            case EVENT_CALENDAR_MOVE_TO_NEXT_MONTH_FOR_EDIT_DUTY_SCHEDULE: {
                // The payload carries the target month's millis and the member being edited. That
                // member is set before the move, so the next month draws with that member's
                // duties.
                DutySummaryNextMonthModel nextMonthModel = (DutySummaryNextMonthModel) eventBusModel.object;

                Date selectedDate = new Date(nextMonthModel.getTimeInMillis());
                caldroidFragment.setCurrentMemberIdAndName(nextMonthModel.getUserId(), nextMonthModel.getName());

                //수정할 데이트 설정
                Calendar calendar = DateTimeUtils.getCalendar(selectedDate.getTime());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The first day of the edit is stored now, because openEditDuty runs only after
                // the move and the redraw it triggers.
                editDateText = DateTimeUtils.getYyyyMMdd(year, month, day, "-");

                //다음 달 이동 pendingCheck
                pendingEditDuty = true;
                caldroidFragment.moveToDate(selectedDate);

                break;
            }
            //=====================================================================================================================
            //EVENT_CALENDAR_CLOSE_DUTY_SUMMARY_IN_EDIT_DUTY_SCHEDULE
            //=====================================================================================================================
            case EVENT_CALENDAR_CLOSE_DUTY_SUMMARY_IN_EDIT_DUTY_SCHEDULE: {
                // Waits one second after the summary closes before asking for an app review.
                tabbarActivity.getHandler().postDelayed(this::showAppReviewDialog2, 1000);

                break;
            }
            //=====================================================================================================================
            //EVENT_CHANGE_SCREEN_COLOR
            //=====================================================================================================================
            case EVENT_CHANGE_SCREEN_COLOR: {
                // Reapplies colours here and in the calendar, then replays the icon colour pulse
                // in the new theme.
                drawThemeColor();
                caldroidFragment.changeScreenColor();
                startColorAnimation();

                break;
            }
            //=====================================================================================================================
            //EVENT_AFTER_FIRST_SYNC_CALENDAR_ACCOUNT_LIST
            //EVENT_AFTER_SYNC_CALENDAR_ACCOUNT_LIST
            //=====================================================================================================================
            case EVENT_AFTER_FIRST_SYNC_CALENDAR_ACCOUNT_LIST:
            case EVENT_AFTER_SYNC_CALENDAR_ACCOUNT_LIST: {
                // Both first and later calendar-account syncs reload the shown month with the flag
                // true, the same as onAppear's background sync.
                YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
                MyDutyScheduleHelper.load(tabbarActivity, yyyyMMddModel.year, yyyyMMddModel.month, true);
                ErrorReporter.stepError("CalendarFragment", "onEventMainThread", "EVENT_AFTER_SYNC_CALENDAR_ACCOUNT_LIST");

                break;
            }
            //=====================================================================================================================
            //EVENT_AFTER_READ_MONTHLY_SCHEDULE: 근무표 읽기 끝
            //=====================================================================================================================
            case EVENT_AFTER_READ_MONTHLY_SCHEDULE: {
                // After the monthly schedule has been read, the selected group's schedule for the
                // same month is loaded.
                YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
                GroupScheduleHelper.loadSelectedGroup(yyyyMMddModel.year, yyyyMMddModel.month);
                ErrorReporter.stepError("CalendarFragment", "onEventMainThread", "EVENT_AFTER_READ_MONTHLY_SCHEDULE");
                break;
            }
            //=====================================================================================================================
            //EVENT_AFTER_CHANGE_MEMBER
            //=====================================================================================================================
            case EVENT_AFTER_CHANGE_MEMBER: {
                // The payload must be "userId|name|from"; the bracket escapes the pipe, which is a
                // regex operator. Fewer than three parts throws ArrayIndexOutOfBoundsException.
                String[] temp = ((String) eventBusModel.object).split("[|]");
                String userId = temp[0];
                String name = temp[1];
                String from = temp[2];

                // "from" is compared with toString(), which openChangeMemberDialog sent as
                // INTENT_EXTRA_FROM. Changes meant for other screens are ignored.
                if (!this.toString().equals(from)) {
                    break;
                }

                caldroidFragment.setCurrentMemberIdAndName(userId, name);
                caldroidFragment.updateCalendarDaysFromCurrentMonth();
                openEditDuty(true);
                // Any non-zero value lets saveDutySchedule save even when the chosen member's
                // month ends with no duties. For example, dutyCount 0 with pendingDutyCount 99 and
                // dutyChanged true becomes a delete request.
                pendingDutyCount = 99;

                break;
            }
            //=====================================================================================================================
            //EVENT_BACKPRESS_ON_CALENDAR_DETAIL_MODE
            //=====================================================================================================================
            case EVENT_BACKPRESS_ON_CALENDAR_DETAIL_MODE: {
                // Runs selectDate again on the stored date, so the calendar decides again whether
                // a day stays selected and the summary or detail layout follows.
                selectDate(new Date(lastSelectedMillis), null);
                break;
            }
            //=====================================================================================================================
            //EVENT_MOVE_TO_EDIT_DUTY
            //=====================================================================================================================
            case EVENT_MOVE_TO_EDIT_DUTY: {
                YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
                long selectedTimeMillis = (Long) eventBusModel.object;

                Date selectedDate = new Date(selectedTimeMillis);
                Calendar calendar = DateTimeUtils.getCalendar(selectedTimeMillis);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                editDateText = DateTimeUtils.getYyyyMMdd(year, month, day, "-");

                // If the date is in the shown month, the add starts now. Otherwise the calendar
                // moves and pendingAddDuty defers the add until the new month is drawn.
                if (year == yyyMMddModel.year && month == yyyMMddModel.month) {
                    startAddDuty();
                } else {
                    caldroidFragment.moveToDate(selectedDate);
                    pendingAddDuty = true;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String toString() {
        // This fixed string identifies the fragment to the member dialog and tags the ad menu
        // image, so it must stay the same across instances.
        return "CalendarFragment";
    }
    //endregion

    //region - Private methods (그룹별 순서대로) -

    // region 그룹 STEP 1.뷰초기화 *****************************************************************************************
    private void bindViews(View view) {
        //근무표 정보 (달력 위)
        dutySummaryLayout = view.findViewById(R.id.fragment_calendar_duty_summary_duty_layout);
        summaryBottomLine = view.findViewById(R.id.fragment_calendar_duty_summary_bottom_line);
        //멤버변경 (달력 위)
        myMembersLayout = view.findViewById(R.id.fragment_calendar_my_members_layout);
        myMembersTextView = view.findViewById(R.id.fragment_calendar_my_members_textview);
        myMembersBottomLine = view.findViewById(R.id.fragment_calendar_my_members_bottom_line);//멤버 변경 라인 (달력 위)
        //이미지 하단 좌측 (달력 위)
        dutyBadgeImageView = view.findViewById(R.id.fragment_calendar_duty_summary_duty_badge_imageview);
        //뱃지 PART (달력 위)
        dutyBadgeScrollView = view.findViewById(R.id.fragment_calendar_duty_summary_duty_badge_horizontalscrollview);
        dutyBadgeListLayout = view.findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout);
        //이미지 하단 우측 (달력 위)
        remainHappyDayTextView = view.findViewById(R.id.fragment_calendar_duty_summary_remain_happyday_textview);
        remainHappyDayDetailImageView = view.findViewById(R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview);
        // Only these three views are wired here; each duty badge gets its click listener in
        // addDutyBadge.
        remainHappyDayDetailImageView.setOnClickListener(this);
        //더미뷰 (달력 위)
        dummyLayout = view.findViewById(R.id.fragment_calendar_dummy_layout);
        //하단 정보 (달력 아래)
        detailDutyScheduleLayout = view.findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        dutyScheduleBadgesLayout = view.findViewById(R.id.fragment_calendar_duty_schedule_badges_layout);
        detailDutyScheduleButtonLayout = view.findViewById(R.id.fragment_calendar_detail_duty_schedule_button_layout);
        detailSettingTextView = view.findViewById(R.id.fragment_calendar_detail_duty_schedule_setting_textview);
        detailSettingTextView.setOnClickListener(this);
        detailSaveTextView = view.findViewById(R.id.fragment_calendar_detail_duty_schedule_save_textview);
        detailSaveTextView.setOnClickListener(this);
        detailBannerDummyView = view.findViewById(R.id.fragment_calendar_detail_banner_dummy_view);
    }
    //endregion

    // region 그룹 STEP 2.calendar fragment *********************************************************************************
    private void setUpCaldroid() {
        //Get Tabbar
        this.tabbarActivity = (TabbarActivity) getActivity();

        // With no activity or a detached fragment, nothing is created. caldroidFragment and
        // resources stay unset, so later callers need an attached fragment.
        if (tabbarActivity == null || !isAdded()) {
            return;
        }

        //Load resource
        this.resources = getResources();
        this.remainHappyDayLabel = this.resources.getString(R.string.calendar_remain_happyday);

        //달력 프래그먼트 생성
        caldroidViewCreated = false;
        // A new child calendar is built on each view creation. The tag lets the child manager
        // replace the previous one.
        caldroidFragment = new DutyCalendarFragment();
        caldroidFragment.setCaldroidListener(caldroidListener);

        //달력을 fragment에 설정한다.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_calendar_layout, caldroidFragment, FRAGMENT_TAG);
        // commitAllowingStateLoss lets the replace go through even after the host saved its state,
        // at the cost of the transaction not being restored if that state is later used.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * CaldroidFragment fragment event listener
     */
    private final CaldroidListener caldroidListener = new CaldroidListener() {
        @Override
        public void onSelectDate(Date date, View view) {
            // Outside edit mode a tap opens the daily view instead of selecting the day.
            if (caldroidFragment.isEditDutySchedule()) {
                selectDate(date, view);
            } else {
                DailyActivity.show(tabbarActivity, date);
            }
        }

        @Override
        public void onCaldroidViewCreated() {
            DebugLog.log("CalendarFragment | onCaldroidViewCreated");

            // From here on, onAppear and onChangeMonth may run their calendar work.
            caldroidViewCreated = true;

            // UserDataManager save
            UserDataManager.getInstance().save();

            // 이벤트 뷰 미리 생성한다.
            YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
            // Item views come prebuilt from CalendarItemViewsInflater and are handed to the
            // calendar before any days are drawn.
            ArrayList<ArrayList<View>> calendarItemViewsList = CalendarItemViewsInflater.getCalendarItemViewsList();
            caldroidFragment.setCalendarItemViewsList(calendarItemViewsList);
            caldroidFragment.setStartDayOfWeek(tabbarActivity.getMyDutyModel().getSetupScreenModel().getStartDayOfWeek(), yyyyMMddModel.month);
            caldroidFragment.setCurrentMemberIdAndName(tabbarActivity.getUserModel().getUserId(), tabbarActivity.getUserModel().getName());

            //달력에 뿌릴 이벤트를 로드한다.
            CalendarManager.getInstance().loadEvent();

            // The colour pulse first plays when the calendar view exists, and again on theme
            // changes.
            startColorAnimation();
        }

        @Override
        public void onChangeMonth(final int month, final int year) {
            // Month changes reported while the calendar is still building are ignored.
            if(!caldroidViewCreated) return;

            // The tab bar's title and month follow the shown month.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_CHANGE_DATE, DateTimeUtils.getYyyyMMdd(year, month, 1, "-")));

            // The month's schedule load runs on a bolts background thread, so paging through
            // months does not block the UI.
            Task.callInBackground(new Callable<Object>() {
                public Object call() throws Exception {
                    MyDutyScheduleHelper.load(tabbarActivity, year, month, false);
                    return null;
                }
            });

            //광고 갱신
            tabbarActivity.getHandler().postDelayed(() -> refreshAdInBackground(), 900);
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        ///내부 메서드
        private void refreshAdInBackground() {
            // Called through the activity's handler 900 ms after each month change, so the ad
            // refresh follows the page change.
            tabbarActivity.refreshAd();
        }
    };

    private void applyAnimatedColor(ValueAnimator valueAnimator) {
        if (remainHappyDayDetailImageView != null) {
            // The animator's value is an ARGB int from ArgbEvaluator. It is skipped when the icon
            // is not bound.
            remainHappyDayDetailImageView.setColorFilter((Integer) valueAnimator.getAnimatedValue());
        }
    }
    //endregion

    // region 그룹 STEP 3.duty model ****************************************************************************************
    private void updateDutySummary() {
        // Returns early when the calendar has no day list for the month, leaving the previous
        // summary on screen.
        int currentMonth = tabbarActivity.getCurrentMonth();
        List<CalendarDayModel> calendarDayModelList = caldroidFragment.getCalendarDayModelList(currentMonth);
        if (calendarDayModelList == null) {
            return;
        }

        //1. 각 종별 근무 추출
        Map<String, List<DutyModel>> dutyModelMap = DutyModelGrouper.getDutyModelMap(currentMonth, calendarDayModelList);

        //2. 화면에 출력한다.
        dutyBadgeListLayout.removeAllViews();

        // With no duties in the month, a single message row replaces the counts.
        if (dutyModelMap.size() == 0) {
            showEmptyDutySummary();
        } else {
            // dutyModelMap is keyed by duty unit id, so each sorted model looks up its own list;
            // the list size is that duty's day count in the month.
            List<DutyModel> sortedKeys = DutyModelGrouper.getSortedDutyModels(dutyModelMap);
            for (DutyModel dutyModel : sortedKeys) {
                List<DutyModel> dutyScheduleModelList = dutyModelMap.get(dutyModel.getDutyUnitId());
                addDutyCountItem(dutyModel.getColor(), dutyModel.name, dutyScheduleModelList.size());
            }

            // Shows the off-screen badges with a scroll animation, once per month.
            scheduleScrollToEnd();
        }

        //3. 공통! 남은 해피데이 설정한다.
        MyDutyModel myDutyModel = tabbarActivity.getMyDutyModel();
        YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        // The happy-day year comes from MyDutyModel's period rule for this year and month, not
        // simply from the calendar year.
        int currentYear = myDutyModel.getYearByHappyDaysPeriod(yyyMMddModel.year, yyyMMddModel.month);
        HappyDayModel happyDayModel = UserDataManager.getInstance().getUserModel().getHappyDayModel(currentYear);
        String remainHappyDays = "";
        if (happyDayModel != null) {
            remainHappyDays = NumberFormatUtils.toLocaleString(happyDayModel.remainDaysDecimal);
        }
        // With no HappyDayModel for that year, the text is the label followed by a space and
        // nothing else. Otherwise the number is formatted for the locale, such as 2.5.
        String message = String.format("%s %s", remainHappyDayLabel, remainHappyDays);
        remainHappyDayTextView.setText(message);
        FontManager.getInstance().changeTypeface(dutyBadgeListLayout);
    }

    private Map<String, MultipleDutyScheduleModel> monthScheduleMap = new HashMap<>();

    private void requestDeleteDutySchedule(final String targetUserId, MultipleDutyScheduleModel monthlyModel) {
        // Keys are year and month strings joined, so the response callback can find the model that
        // was sent.
        final String key = monthlyModel.year + monthlyModel.month;
        monthScheduleMap.put(key, monthlyModel);

        // isMustCallbackUi returning true asks ApiCallback to deliver on the UI thread, since
        // handleUpdatedDutySchedule touches activity state.
        ApiCallback<UpdatedDutyScheduleModel> updatedDutyScheduleDelete = new ApiCallback<UpdatedDutyScheduleModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(UpdatedDutyScheduleModel updatedDutyScheduleModel) {
                String objectKey = (String) getObject();
                handleUpdatedDutySchedule(targetUserId, objectKey, updatedDutyScheduleModel);
            }
        };
        // The key travels inside the callback and is read back with getObject, so each request
        // finds its own month in monthScheduleMap.
        updatedDutyScheduleDelete.setObject(key);

        //request delete duty schedule from api server
        DutyScheduleApi.requestDelete(targetUserId, monthlyModel.year, monthlyModel.month, updatedDutyScheduleDelete);
    }

    private void requestUpdateDutySchedule(final String targetUserId, MultipleDutyScheduleModel monthlyModel) {
        final String key = monthlyModel.year + monthlyModel.month;
        monthScheduleMap.put(key, monthlyModel);

        ApiCallback<UpdatedDutyScheduleModel> apiCallback = new ApiCallback<UpdatedDutyScheduleModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(UpdatedDutyScheduleModel updatedDutyScheduleModel) {
                String objectKey = (String) getObject();
                handleUpdatedDutySchedule(targetUserId, objectKey, updatedDutyScheduleModel);
            }
        };
        apiCallback.setObject(key);

        //request update duty schedule from api server
        DutyScheduleApi.requestUpdate(targetUserId, monthlyModel, apiCallback);
    }

    private void handleUpdatedDutySchedule(final String targetUserId, String object, UpdatedDutyScheduleModel updatedDutyScheduleModel) {
        // Looks up the month by the key stored with the request. The year and month come from that
        // model, not from the currently shown month.
        MultipleDutyScheduleModel monthlyModel = monthScheduleMap.get(object);
        String year = monthlyModel.year;
        String month = monthlyModel.month;
        String requestTime = DateTimeUtils.getNowByYyyyMMdd();

        //업데이트한 월과 요청 날짜를 기록한다.
        HashSet<String> updatedMonthSet = new HashSet<>();
        // The month is recorded for the target user together with today's date, whether or not the
        // response carries data.
        updatedMonthSet.add(year + month);
        tabbarActivity.getMyDutyModel().putUpdatedMonthlyScheduleDate(targetUserId, requestTime, updatedMonthSet);

        String yourUserId = tabbarActivity.getUserModel().getUserId();

        //스케줄 업데이트
        if (updatedDutyScheduleModel != null) {
            // Only a non-null response replaces the stored schedule; the user data is saved only
            // in that case.
            tabbarActivity.getMyDutyModel().setDutyScheduleModelMap(targetUserId, year, month, updatedDutyScheduleModel.dutyScheduleModelList);

            //해피데이 update
            if (yourUserId.equals(targetUserId)) {
                tabbarActivity.getUserModel().setHappyDayList(updatedDutyScheduleModel.happyDayModelList);
            }

            //save user data
            tabbarActivity.getUserDataManager().save();
        }

        //알람 리셋
        if (yourUserId.equals(targetUserId)) {
            // Alarms are registered again only for the signed-in user's own schedule, including
            // when the response is null.
            DutyAlarmReceiver.registerAlarm(true);
        }
    }

    private void showEmptyDutySummary() {
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(tabbarActivity).inflate(R.layout.view_calendar_duty_summary_item, null, false);
        View colorView = itemLayout.findViewById(R.id.view_calendar_duty_summary_item_color);
        // The colour swatch is hidden, so the row shows only the empty-duty message.
        colorView.setVisibility(View.GONE);
        TextView countTextView = itemLayout.findViewById(R.id.view_calendar_duty_summary_item_count_textview);

        String message = getString(R.string.calendar_message_empty_duty);
        countTextView.setText(message);

        dutyBadgeListLayout.addView(itemLayout);
    }

    private void addDutyCountItem(int color, String name, int count) {
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(tabbarActivity).inflate(R.layout.view_calendar_duty_summary_item, null, false);
        itemLayout.findViewById(R.id.view_calendar_duty_summary_item_color).setBackgroundColor(color);
        TextView countTextView = itemLayout.findViewById(R.id.view_calendar_duty_summary_item_count_textview);

        // A duty named "Day" with 4 days shows "Day 4".
        String countText = String.format("%s %d", name, count);
        countTextView.setText(countText);

        dutyBadgeListLayout.addView(itemLayout);
    }
    //endregion

    // region 그룹 STEP 4.duty badge *****************************************************************************************
    private final Runnable scrollRightRunnable = new Runnable() {
        @Override
        public void run() {
            // A runnable posted before the view was torn down can still run, so it bails out when
            // the badge list is gone.
            if (dutyBadgeListLayout==null) return;
            int right = dutyBadgeListLayout.getRight();
            // Animates scrollX of the scroll view to the list's right edge over 1.5 s.
            ObjectAnimator animator = ObjectAnimator.ofInt(dutyBadgeScrollView, "scrollX", right);
            animator.setDuration(1500);
            animator.start();

            // The scroll back is posted one second after the right scroll starts; it animates back
            // to the list's left edge over one second.
            tabbarActivity.getHandler().postDelayed(scrollLeftRunnable, 1000);
        }
    };

    private final Runnable scrollLeftRunnable = new Runnable() {
        @Override
        public void run() {
            if (dutyBadgeListLayout==null) return;
            int left = dutyBadgeListLayout.getLeft();
            ObjectAnimator animator = ObjectAnimator.ofInt(dutyBadgeScrollView, "scrollX", left);
            animator.setDuration(1000);
            animator.start();
        }
    };

    private final HashSet<String> syncedMonthKeys = new HashSet<>();

    private void scheduleScrollToEnd() {
        YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        // The key is the year followed by a zero-padded month, so month 3 adds "03" after the
        // year.
        String monthKey = String.format("%d%02d", yyyyMMddModel.year, yyyyMMddModel.month);

        // Each month plays the scroll hint once per fragment instance. saveDutySchedule clears the
        // set so the hint plays again after a save.
        if (syncedMonthKeys.contains(monthKey)) {
            return;
        }

        syncedMonthKeys.add(monthKey);
        tabbarActivity.getHandler().postDelayed(scrollRightRunnable, 1000);
    }
    //endregion

    // region 그룹 STEP 5.menu & button ***************************************************************************************
    //삭제 뱃지와 근무 뱃지들을 생성한다.
    private void rebuildDutyBadges() {
        // Badges are rebuilt from scratch each time edit mode opens, so duty setup changes are
        // reflected.
        dutyScheduleBadgesLayout.removeAllViews();

        dutyModelList = DutyManager.getInstance().getDutyModelList();
        // A light-grey "delete" badge is built on the fly and put first. Its custom tag is what
        // onClick checks for.
        DutyModel deleteDutyModel = DutyModel.build(tabbarActivity, getString(R.string.delete), AndroidUtils.getColor(tabbarActivity, R.color.duty_color_light_gray), "0900", "0900", false, 0);
        deleteDutyModel.setCustomTag("DELETE_DUTY_MODEL_CUSTOMTAG");
        // The delete badge is added to the list returned by DutyManager and removed again after
        // layout, so it exists only while the rows are built.
        dutyModelList.add(0, deleteDutyModel);

        //0. 기본정보 세팅
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // marginSize is the same padding_10 that addDutyBadge uses as each badge's right margin,
        // so the width sum counts every gap.
        int marginSize = (int) resources.getDimension(R.dimen.padding_10);
        int screenWidth = displayMetrics.widthPixels;
        // Available row width is the screen width minus a margin on each side; 1080 px with 30 px
        // margins gives 1020.
        int dpScreenWidth = screenWidth - marginSize * 2;

        //1. 한 줄에 들어가는 갯수를 계산하면서 뱃지들을 추가해준다.
        int rowWidth = 0;
        LinearLayout rowLayout = null;

        for (DutyModel dutyModel : dutyModelList) {
            if (!dutyModel.isVisible()) {
                continue;
            }

            int badgeWidth = AndroidUtils.getCalculatedWidth(tabbarActivity, dutyModel.name, R.dimen.duty_schedule_minimum_size_badge, 4);

            // A zero width means no row exists yet, so the first visible badge opens a row.
            if (rowWidth == 0) {
                rowLayout = new LinearLayout(tabbarActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, marginSize);
                rowLayout.setLayoutParams(layoutParams);
                rowLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                addDutyBadge(dutyModel, badgeWidth, rowLayout);
                //첫번째 줄에 1개면 게산 했으니 가로 길이를 넣어준다.
                rowWidth = rowWidth + badgeWidth + marginSize;
            } else {
                // Wrap trace with 1020 px available, 300 px badges and 30 px margins: first 330,
                // second 630 fits and becomes 660, third 960 fits and becomes 990, fourth 1290
                // exceeds 1020, so a new row starts at 330.
                rowWidth = rowWidth + badgeWidth;

                //만일 한줄에 들어갈 수 없다면 새 줄을 만들고 들어간다.
                if (rowWidth > dpScreenWidth) {
                    dutyScheduleBadgesLayout.addView(rowLayout);

                    rowLayout = new LinearLayout(tabbarActivity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, marginSize);
                    rowLayout.setLayoutParams(layoutParams);
                    rowLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                    addDutyBadge(dutyModel, badgeWidth, rowLayout);
                    //줄이 새로 추가되니 계산 시작한다.
                    rowWidth = badgeWidth + marginSize;
                } else {
                    addDutyBadge(dutyModel, badgeWidth, rowLayout);
                    //한줄에 들어갈 수 있으면 그냥 넣는다.
                    rowWidth = rowWidth + marginSize;
                }
            }
        }
        // After the loop, the list is back to the duty models alone.
        dutyModelList.remove(deleteDutyModel);

        //2. 계산 하고 남은 row를 추가해준다.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
        // The last row gets a double bottom margin, setting it apart from the buttons below.
        layoutParams.setMargins(0, 0, 0, marginSize * 2);
        rowLayout.setLayoutParams(layoutParams);
        dutyScheduleBadgesLayout.addView(rowLayout);

        FontManager.getInstance().changeTypeface(dutyScheduleBadgesLayout);
    }

    private void addDutyBadge(DutyModel dutyModel, int badgeWidth, LinearLayout rowLayout) {
        LayoutInflater inflater = LayoutInflater.from(tabbarActivity);
        LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.view_duty_schedule_badge, null, false);

        // Every badge shares the minimum badge size as its height; only the width depends on the
        // name.
        int height = (int) resources.getDimension(R.dimen.duty_schedule_minimum_size_badge);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(badgeWidth, height);
        layoutParams.setMargins(0, 0, (int) resources.getDimension(R.dimen.padding_10), 0);
        itemLayout.setLayoutParams(layoutParams);

        //TextView 설정한다.
        TextView badgeTextView = itemLayout.findViewById(R.id.view_duty_schedule_badge_textview);
        // The id is set again so that onClick's switch finds this view by that id.
        badgeTextView.setId(R.id.view_duty_schedule_badge_textview);
        // The DutyModel rides on the view under tag_key_duty_model, and onClick reads it back.
        badgeTextView.setTag(R.id.tag_key_duty_model, dutyModel);
        badgeTextView.setOnClickListener(this);
        badgeTextView.setWidth(badgeWidth);
        badgeTextView.setBackgroundColor(dutyModel.getColor());
        badgeTextView.setTextColor(dutyModel.getTextColor());
        badgeTextView.setText(dutyModel.name);

        rowLayout.addView(itemLayout);
    }

    private void updateMenuImages() {

        if (getActivity() == null) return;

        NavigationImage navigationImage = getThemeModel().getImageSection().getNavigationImage();

        final AdButtonDetailModel calendarTopButtonDetailModel = AdButtonRepository.getInstance().getAdButton(getActivity(), AdButtonEnum.CALENDAR_TOP);
        // The ad slot is hidden when there is no CALENDAR_TOP ad button or its image URL is empty.
        if (calendarTopButtonDetailModel == null || calendarTopButtonDetailModel.getImageUrl().isEmpty()) {
            menu.getItem(indexZero).setVisible(false);
        } else {
            MenuImageHelper.setMenuImage(getActivity(), menu.getItem(indexZero), calendarTopButtonDetailModel.getImageUrl(), this.toString(), (view) -> onAdButtonClick(calendarTopButtonDetailModel, view));
        }

        // The two middle slots show whichever actions CalendarMenuStore has stored as first and
        // second.
        CalendarMenuEnum firstMenuItem = CalendarMenuStore.getFirstMenu();
        CalendarMenuEnum secondMenuItem = CalendarMenuStore.getSecondMenu();

        setMenuItemImage(indexOne, menu, firstMenuItem);
        setMenuItemImage(indexTwo, menu, secondMenuItem);

        // The last slot is always the themed hamburger, which opens the calendar menu dialog.
        MenuImageHelper.setMenuImage(getActivity(), menu.getItem(indexThree), navigationImage.getHamburger(), (view) -> onHamburgerClick(view));
    }

    private void onAdButtonClick(AdButtonDetailModel adButtonDetailModel, View view) {
        openAdLink(adButtonDetailModel);
    }

    private void onHamburgerClick(View view) {
        openCalendarMenu();
    }

    private void setMenuItemImage(int index, Menu menu, CalendarMenuEnum menuEnum) {

        int menuImageUrl = 0;
        OnClickListener onClickListener = null;

        NavigationImage navigationImage = getThemeModel().getImageSection().getNavigationImage();

        // Each CalendarMenuEnum value picks a theme navigation image and its click action. A value
        // not listed leaves the image 0 and the listener null.
        switch (menuEnum) {
            case DUTY_SCHEDULE:
                menuImageUrl = navigationImage.getAdd();
                onClickListener = (view) -> onAddDutyClick(view);
                break;

            case CALENDAR_EVENT:
                menuImageUrl = navigationImage.getEvent();
                onClickListener = (view) -> onEventClick(view);
                break;

            case MEMBER_DUTY:
                menuImageUrl = navigationImage.getMemberDuty();
                onClickListener = (view) -> onCalendarViewClick(view);
                break;

            case STATS:
                menuImageUrl = navigationImage.getStats();
                onClickListener = (view) -> onStatsClick(view);
                break;

            case SHARE:
                menuImageUrl = navigationImage.getShare();
                onClickListener = (view) -> onShareClick(view);
                break;

            case SEARCH:
                menuImageUrl = navigationImage.getSearch();
                onClickListener = (view) -> onSearchClick(view);
                break;
        }

        MenuImageHelper.setMenuImage(getActivity(), menu.getItem(index), menuImageUrl, onClickListener);
    }

    private void onAddDutyClick(View view) {
        YyyyMMddModel yyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        // The top-menu add starts editing from the first day of the shown month.
        editDateText = DateTimeUtils.getYyyyMMdd(yyyMMddModel.year, yyyMMddModel.month, 1, "-");
        startAddDuty();
    }

    private void onEventClick(View view) {
        openSchedule();
    }

    private void onCalendarViewClick(View view) {
        openCalendarView();
    }

    private void onStatsClick(View view) {
        openStats();
    }

    private void onShareClick(View view) {
        openShare();
    }

    private void onSearchClick(View view) {
        openSearch();
    }

    private void setMenuVisible(boolean visible) {
        // Toggles the first four menu items together, then hides the ad item again when there is
        // no ad button. Showing the menu never reveals a missing ad.
        for (int i = 0; i < 4; i++) {
            menu.getItem(i).setVisible(visible);
        }

        if (AdButtonRepository.getInstance().getAdButton(getActivity(), AdButtonEnum.CALENDAR_TOP) == null) {
            menu.getItem(indexZero).setVisible(false);
        }
    }
    //endregion

    // region 그룹 STEP 6.랜딩 page ****************************************************************************************
    private void openAdLink(AdButtonDetailModel adButtonDetailModel) {
        // WebActionHelper handles the ad's link.
        WebActionHelper.action(getActivity(), adButtonDetailModel.getLink());
    }

    private void openShare() {
        Intent intent = new Intent(getActivity(), ShareDialogActivity.class);
        startActivity(intent);
    }

    private void openCalendarMenu() {
        CalendarMenuDialogActivity.show(getActivity(), tabbarActivity.getCurrentYyyyMMddModel());
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void openStats() {
        YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        WebViewLauncher.stats(getActivity(), yyyyMMddModel.year, yyyyMMddModel.month);
    }

    //그룹이 없으면 안내 페이지를, 있으면 설정된 방향의 멤버 근무 달력을 연다.
    private void openCalendarView() {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();
        // With no selected group, a toast and a guide page replace the member calendar, and the
        // visit is logged.
        if (myDutyModel.getSelectedGroupId().isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.change_group_error_empty), 2000);
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_HELP);
            WebViewLauncher.newPage(getActivity(), getString(R.string.what_is_group),
                    "https://util.shiftplanner.example/link/guide/whatIsGroup");
            return;
        }

        // The current date goes to the member calendar as Gson JSON in an intent extra.
        String serializedYyyyMMddModel = CommonManager.getInstance().getGson().toJson(yyyyMMddModel, YyyyMMddModel.class);
        // The view type chosen in member duty setup decides between the landscape and portrait
        // activities; any other type opens nothing.
        switch (myDutyModel.getSetupMembersDutyModel().getViewType()) {
            case LANDSCAPE: {
                Intent intent = new Intent(getActivity(), LandscapeCalendarActivity.class);
                intent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", serializedYyyyMMddModel);
                startActivity(intent);
                return;
            }
            case PORTRAIT: {
                Intent intent = new Intent(getActivity(), PortraitCalendarActivity.class);
                intent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", serializedYyyyMMddModel);
                startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    private void reselectLastDate() {
        // Used after leaving edit mode, so the detail layout shows the same day again.
        selectDate(new Date(lastSelectedMillis), null);
    }

    private void exitEditDutyToDetail() {
        // Edit mode is switched off before detail mode is set, so selectDate below takes its
        // non-edit path.
        exitEditDutyMode();
        tabbarActivity.setCalendarMode(TabbarActivity.CalendarMode.DETAIL);
        reselectLastDate();
    }

    //근무 추가를 시작한다. 멤버가 있으면 멤버 선택 다이얼로그를 먼저 보여준다.
    private void startAddDuty() {
        // In sync mode, adding duties needs the network; without it the add stops with a toast and
        // nothing is logged.
        if (tabbarActivity.getUserModel().isSyncMode() && !AndroidUtils.isNetworkAvailable(tabbarActivity)) {
            ToastUtils.showToast(tabbarActivity, getString(R.string.network_error), 2500);
            return;
        }

        // On a flip phone's cover screen the add is refused with a small toast.
        if (CalendarViewHeightHelper.isFlipCoverScreen(tabbarActivity)) {
            ToastUtils.showToast(tabbarActivity, getString(R.string.please_open_phone_and_enter),
                    resources.getDimension(R.dimen.toast_textsize_small), 1);
            return;
        }

        // With no getHamsters entries, editing starts for the signed-in user at once; otherwise
        // the member dialog decides whose schedule to edit.
        if (tabbarActivity.getUserModel().getHamsters().isEmpty()) {
            openEditDuty(true);
        } else {
            openChangeMemberDialog();
        }

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ADD_DUTY);
    }

    private void openEditDuty(boolean isAddDutySchedule) {
        //선택날짜를 근무표 수정할 날짜로 선택한다.
        YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(editDateText);
        tabbarActivity.setCurrentYyyyMMddModel(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day);
        selectDate(DateTimeUtils.getCalendar(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day).getTime(), null);
        myMembersTextView.setText(caldroidFragment.getCurrentMemberName());

        //달력 수정 세팅
        dutySummaryLayout.setVisibility(View.GONE);
        tabbarActivity.setCalendarMode(TabbarActivity.CalendarMode.EDIT_DUTY);
        setMenuVisible(false);
        caldroidFragment.setEditDutyModel(true);
        myMembersLayout.setVisibility(View.VISIBLE);
        detailDutyScheduleLayout.setVisibility(View.VISIBLE);
        rebuildDutyBadges();
        tabbarActivity.setEditDutyMode(true);

        //not subscription user
        if (!UserDataManager.getInstance().isActiveSubscription() && !AdManager.getInstance().isHideAds()) {
            detailBannerDummyView.setVisibility(View.VISIBLE);
        } else {
            detailBannerDummyView.setVisibility(View.GONE);
        }

        // Opening edit mode starts with no changes, so an immediate save sends nothing.
        dutyChanged = false;
    }

    public void checkChangeCurrentMonth() {
        // The widget leaves a plain year-month-day string in SharedPrefs. It is cleared before use
        // so the jump happens only once.
        String currentMonthFromWidget = SharedPrefs.get(INTENT_EXTRA_CURRENT_MONTH_FROM_WIDGET, "");
        if (!currentMonthFromWidget.isEmpty()) {
            //INIT
            SharedPrefs.put(INTENT_EXTRA_CURRENT_MONTH_FROM_WIDGET, "");
            YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(currentMonthFromWidget);
            long timeInMillis = DateTimeUtils.getMillis(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day);
            caldroidFragment.moveToDate(new Date(timeInMillis));
        }
    }

    private void openSchedule() {
        Intent intent = new Intent(tabbarActivity, ScheduleActivity.class);
        // The schedule screen gets the current time, not the calendar's selected date.
        intent.putExtra("selectedDateMillis", DateTimeUtils.getCalendar().getTimeInMillis());
        startActivity(intent);
    }

    private void openChangeMemberDialog() {
        List<ChangeMemberDialogModel> changeMemberDialogModelList = new ArrayList<>();
        List<UserModel> hamsterModelList = tabbarActivity.getUserModel().getHamsters();
        // Each getHamsters entry becomes a dialog row with true as the last argument. The
        // signed-in user is then put first with false.
        if (hamsterModelList != null) {
            for (UserModel userModel : hamsterModelList) {
                ChangeMemberDialogModel memberDialogModel = ChangeMemberDialogModel.build(
                        userModel.getUserId(),
                        userModel.getProfileImageThumbnail().url,
                        userModel.getProfileImageThumbnail().registTime,
                        userModel.getName(),
                        true);
                changeMemberDialogModelList.add(memberDialogModel);
            }
        }

        UserModel userModel = tabbarActivity.getUserModel();
        changeMemberDialogModelList.add(0, ChangeMemberDialogModel.build(
                userModel.getUserId(),
                userModel.getProfileImageThumbnail().url,
                userModel.getProfileImageThumbnail().registTime,
                userModel.getName(),
                false));

        // The TypeToken keeps the generic List<ChangeMemberDialogModel> type for Gson, which would
        // otherwise serialize with erased type information.
        Type listType = new TypeToken<List<ChangeMemberDialogModel>>() {
        }.getType();
        String serializedList = GsonProvider.getInstance().toJson(changeMemberDialogModelList, listType);

        Intent intent = new Intent(tabbarActivity, ChangeMemberDialogActivity.class);
        intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.calendar_add_duty));
        // This value comes back as the third part of EVENT_AFTER_CHANGE_MEMBER's payload and is
        // matched there.
        intent.putExtra("INTENT_EXTRA_FROM", this.toString());
        intent.putExtra("INTENT_EXTRA_TAG", "ChangeMember");
        intent.putExtra("INTENT_EXTRA_SERIALIZED_LIST", serializedList);
        startActivity(intent);
    }
    //endregion

    // region 그룹 STEP 7.효과 ************************************************************************************************
    private void startColorAnimation() {
        ValueAnimator animator;

        // Five keyframes alternate between two colours, starting white in dark themes and the line
        // colour in light ones. Over 2000 ms each of the four transitions takes 500 ms.
        if (getThemeModel().isDarkStyle()) {
            animator = ValueAnimator.ofInt(
                    ContextCompat.getColor(tabbarActivity, R.color.common_color_white), ContextCompat.getColor(tabbarActivity, R.color.widget_line_color),
                    ContextCompat.getColor(tabbarActivity, R.color.common_color_white), ContextCompat.getColor(tabbarActivity, R.color.widget_line_color),
                    ContextCompat.getColor(tabbarActivity, R.color.common_color_white));
        } else {
            animator = ValueAnimator.ofInt(
                    ContextCompat.getColor(tabbarActivity, R.color.widget_line_color), ContextCompat.getColor(tabbarActivity, R.color.common_color_white),
                    ContextCompat.getColor(tabbarActivity, R.color.widget_line_color), ContextCompat.getColor(tabbarActivity, R.color.common_color_white),
                    ContextCompat.getColor(tabbarActivity, R.color.widget_line_color));
        }
        animator.setDuration(2000);
        // ArgbEvaluator blends each colour channel. The plain integer interpolation of ofInt alone
        // would pass through unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(animation -> applyAnimatedColor(animation));

        animator.start();
    }

    private void showAppReviewDialog2() {
        UserRecordManager.getInstance().showAppReviewDialog(tabbarActivity);
    }
    //endregion

    // region 그룹 STEP 8.규칙 ************************************************************************************************
    private void selectDate(Date date, View view) {
        //선택 날짜 보관
        lastSelectedMillis = date.getTime();
        // Caldroid's date4j DateTime is derived from the Date, and the calendar updates its own
        // selection from it.
        selectedDateTime = CalendarHelper.convertDateToDateTime(date);
        caldroidFragment.onSelectDate(selectedDateTime);

        // In edit mode only the calendar's selection changes; the layout stays as openEditDuty set
        // it.
        if (caldroidFragment.isEditDutySchedule()) {
            return;
        }

        // If the calendar now reports a selected day, the summary and dummy area are hidden for
        // detail mode. Otherwise the summary is refreshed and normal mode returns.
        if (caldroidFragment.isSelectedDate()) {
            dutySummaryLayout.setVisibility(View.GONE);
            dummyLayout.setVisibility(View.GONE);
            tabbarActivity.setCalendarMode(TabbarActivity.CalendarMode.DETAIL);
        } else {
            //선택한 날짜 근무표 표시
            updateDutySummary();
            dutySummaryLayout.setVisibility(View.VISIBLE);
            dummyLayout.setVisibility(View.VISIBLE);
            tabbarActivity.setCalendarMode(TabbarActivity.CalendarMode.NORMAL);
        }
    }

    private void exitEditDutyMode() {
        // The calendar's member goes back to the signed-in user, undoing any member picked in the
        // dialog.
        caldroidFragment.setCurrentMemberIdAndName(tabbarActivity.getUserModel().getUserId(), tabbarActivity.getUserModel().getName());
        setMenuVisible(true);
        caldroidFragment.setEditDutyModel(false);
        myMembersLayout.setVisibility(View.GONE);
        // INVISIBLE, not GONE, so the bottom area keeps its space when edit mode ends.
        detailDutyScheduleLayout.setVisibility(View.INVISIBLE);
        tabbarActivity.setEditDutyMode(false);
        detailBannerDummyView.setVisibility(View.GONE);

        //달력 날짜들을 다시 그린다.
        tabbarActivity.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The calendar refresh runs on the UI thread and is posted 500 ms after edit
                // mode is switched off, so the edit flag is already cleared when the days are
                // redrawn.
                Task.call(() -> {
                    caldroidFragment.updateCalendarDaysFromCurrentMonth();
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }
        }, 500);
    }
    //endregion

    // region 그룹 STEP 9.데이터 *********************************************************************************************
    private void commitDutySchedule() {
        // Both edit buttons call this, and the save itself lives in saveDutySchedule.
        saveDutySchedule();
    }

    private void saveDutySchedule() {
        //request update schedule from api server
        int currentMonth = tabbarActivity.getCurrentMonth();
        MultipleDutyScheduleModel multipleDutyScheduleModel = caldroidFragment.getMultipleDutyScheduleModel(currentMonth);
        // A null month model shows the network error message with a fixed code and saves nothing.
        if(multipleDutyScheduleModel == null) {
            String messageText = String.format("%s\n[CF_CUODDS]", getString(R.string.network_error));
            ToastUtils.showToast(tabbarActivity, messageText, 2500);
            return;
        }

        // Saves only when dutyChanged is set and either the new or the earlier day count is
        // non-zero. For example, 0 and 0 skips, while 0 new days with 5 earlier deletes the month.
        int dutyCount = multipleDutyScheduleModel.dayList.size();

        //변경된 내용이 있을 때만 저장한다.
        if ((dutyCount != 0 || pendingDutyCount != 0)&&dutyChanged) {
            //analytics
            UserRecordManager.getInstance().increaseUpdateDutyScheduleCount();

            //update duty schedule to memory
            applyDutySchedule(caldroidFragment.getCurrentMemberId(), multipleDutyScheduleModel.year, multipleDutyScheduleModel.month, dutyCount, multipleDutyScheduleModel);

            YyyyMMddModel yyyyMMddModel = tabbarActivity.getCurrentYyyyMMddModel();

            //그룹 스케줄 다시 로딩
            tabbarActivity.getMyDutyModel().clearAllUpdatedMemberDutySchedule();

            // All stored member updates are cleared and the selected group reloaded for the
            // current month, so the group view picks up the edit. The scroll-hint keys are also
            // cleared before the calendar refreshes.
            GroupScheduleHelper.loadSelectedGroup(yyyyMMddModel.year, yyyyMMddModel.month);

            //refresh calendar
            syncedMonthKeys.clear();
            caldroidFragment.refresh();
        }
    }

    private void applyDutySchedule(String targetUserId, String year, String month, int dutyCount, MultipleDutyScheduleModel multipleDutyScheduleModel) {
        //삭제 케이스
        if (dutyCount == 0) {
            // With no days left, the month's local schedule is replaced by null before the delete
            // request is sent.
            tabbarActivity.getMyDutyModel().setDutyScheduleModelMap(targetUserId, year, month, null, false, null);
            requestDeleteDutySchedule(targetUserId, multipleDutyScheduleModel);

            return;
        }

        //업데이트 케이스
        ArrayList<DutyScheduleModel> dutyScheduleModelList = new ArrayList<>();
        // dayList and dutyUnitIdList are parallel: index i pairs a day with its duty unit, so
        // dutyUnitIdList must be at least as long as dayList. Both are copied before iteration.
        List<String> buf1 = new ArrayList<>(multipleDutyScheduleModel.dayList);
        List<String> buf2 = new ArrayList<>(multipleDutyScheduleModel.dutyUnitIdList);

        int size = buf1.size();
        for (int i = 0; i < size; i++) {
            String day = buf1.get(i);
            dutyScheduleModelList.add(DutyScheduleModel.build(buf2.get(i), year, month, day));
        }

        // The local schedule is written before the request goes out, so the calendar reflects the
        // edit before the server responds.
        tabbarActivity.getMyDutyModel().setDutyScheduleModelMap(targetUserId, year, month, dutyScheduleModelList, false, multipleDutyScheduleModel);

        //너가 변경한 행복날의 수 업데이트
        if (tabbarActivity.getUserModel().getUserId().equals(targetUserId)) {
            // Local happy days are recomputed only when users edit their own schedule.
            tabbarActivity.getMyDutyModel().setLocalHappyDay(year, month);
        }

        // Once the server responds, handleUpdatedDutySchedule stores the result.
        requestUpdateDutySchedule(targetUserId, multipleDutyScheduleModel);
    }
    //endregion

    private void drawThemeColor() {
        ThemeModel themeModel = getThemeModel();

        // The summary background, member bar, edit area and buttons are all recoloured from the
        // current ThemeModel sections.
        @ColorInt int backgroundColor = themeModel.getThemeBackground();
        dutySummaryLayout.setBackgroundColor(backgroundColor);

        @ColorInt int borderColor = themeModel.getCalendarSection().getCalendarBorder();
        summaryBottomLine.setBackgroundColor(borderColor);

        BarSection barSection = themeModel.getBarSection();
        @ColorInt int secondaryColor = barSection.getBarNavigationBackground();
        @ColorInt int mainColor = barSection.getBarNavigationLargeTitle();
        myMembersLayout.setBackgroundColor(secondaryColor);
        myMembersTextView.setTextColor(mainColor);
        myMembersBottomLine.setBackgroundColor(borderColor);

        ControlSection controlSection = themeModel.getControlSection();
        @ColorInt int titleColor = controlSection.getControlButtonActionText();
        @ColorInt int tintColor = controlSection.getControlButtonActionTextEmphasis();
        @ColorInt int secondaryActionColor = controlSection.getControlButtonActionBackground();

        detailDutyScheduleLayout.setBackgroundColor(themeModel.getCalendarSection().getCalendarAddDutyBackground());
        detailDutyScheduleButtonLayout.setBackgroundColor(secondaryActionColor);

        detailSettingTextView.setTextColor(titleColor);
        detailSaveTextView.setTextColor(tintColor);

        int calendarDutySummaryImageResId = themeModel.getImageSection().getThemeImage().getThemeCalendarDutySummary();
        // A theme image id of 0 means the theme has no summary image, so the view is hidden.
        if (calendarDutySummaryImageResId != 0) {
            dutyBadgeImageView.setVisibility(View.VISIBLE);
            dutyBadgeImageView.setImageResource(calendarDutySummaryImageResId);
        } else {
            dutyBadgeImageView.setVisibility(View.GONE);
        }

        int calendarDutySummaryDetailsImageResId = themeModel.getImageSection().getButtonImage().getDetails();
        remainHappyDayDetailImageView.setImageResource(calendarDutySummaryDetailsImageResId);

        //상세바와 투명한 부분 바탕색
        if ( UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getThemeEnum().getPremiumTheme() ) {
            // Premium themes make the dummy area transparent; other themes fill it with the
            // control background colour.
            int transparent = ContextCompat.getColor(tabbarActivity, R.color.common_color_transparent);
            dummyLayout.setBackgroundColor(transparent);
        }
        else {
            int dummy = themeModel.getControlSection().getControlButtonActionBackground();
            dummyLayout.setBackgroundColor(dummy);
        }
    }

    // endregion
}
