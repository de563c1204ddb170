/*
 * Shows a landscape month grid of duty schedules for the members of the user's groups, with a
 * header row per group, and refreshes it as the user moves between months. onResume first redraws
 * from stored data through refreshData, then after a 500 ms delay loadMonth runs
 * requestGroupSchedules, which fetches each group's member schedules in the background, stores
 * them and counts finished groups so that onSchedulesLoaded calls refreshData after the last one.
 * refreshData works on copies of the stored groups and posts buildPartnerList and
 * applyCalendarData to the handler, which refill the row list shared with
 * LandscapeCalendarAdapter. EventBus events step the month, refresh or close the screen, and a tap
 * on the table flips the adapter.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import bolts.Task;

import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.roomorama.caldroid.CalendarHelper;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.LandscapeCalendarAdapter;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.LandscapeCalendarFieldEnum;
import kr.dralaria.myduty.helpers.DutyGoodDays;
import kr.dralaria.myduty.helpers.ShareDutyHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GroupSorter;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.DutyTagHelper;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.LandscapeCalendarGroupMemberModel;
import kr.dralaria.myduty.models.LandscapeCalendarPartnerModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModelBuilder;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 월간달력 가로 (좌우 스크롤 자유)
 */
public class LandscapeCalendarActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Constants
     */
    public final static String INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL = "INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL";
    /**
     * Group id passed by the caller; when it is missing or empty, onCreate falls back to the
     * selected group id stored in the duty model.
     */
    public final static String INTENT_EXTRA_GROUP_ID = "INTENT_EXTRA_GROUP_ID";
    /**
     * When the user belongs to exactly one group, buildPartnerList pads the rows with DUMMY
     * entries up to this count.
     */
    private final static int MIN_PARTNER_COUNT = 6;

    /**
     * Members
     */
    private int touchDownX;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used by onTouch to measure how far the
     * finger travelled.
     */
    private int touchDownY;
    /**
     * Absolute travel from the down point on each axis, reset to zero on every ACTION_DOWN so that
     * a touch without any move counts as a tap.
     */
    private int moveDeltaX;
    private int moveDeltaY;
    private YyyyMMddModel today;
    private YyyyMMddModel displayedMonth;
    /**
     * The same list instance is handed to the adapter in onCreate, so buildPartnerList clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<LandscapeCalendarPartnerModel> partnerList;
    private LandscapeCalendarAdapter calendarAdapter;
    private TableFixHeaders tableView;
    /**
     * Group id mapped to the set of year-month strings already fetched in this screen's lifetime;
     * guarded by synchronizing on the map because it is read in a background task and written in
     * request callbacks.
     */
    private Map<String, Set<String>> memberUpdateDates;
    /**
     * Stays false until the first pass of requestGroupSchedules finishes, so the first load
     * requests every group even if its month is already in memberUpdateDates.
     */
    private boolean scheduleLoaded;
    private SetupMembersDutyModel setupMembersDutyModel;
    private String groupId;
    /**
     * Counts groups finished in the current pass; only isLastGroupLoaded changes it after the
     * reset in requestGroupSchedules.
     */
    int loadedGroupCount;
    /**
     * Makes applyCalendarData scroll the table only once, the first time the current month is
     * shown.
     */
    private boolean initialScrollDone = false;


    /**
     * Each group must bump loadedGroupCount exactly once, whether it is skipped, fails or
     * succeeds, so that onSchedulesLoaded runs only after the last group. With an empty group list
     * the loop never runs, so onSchedulesLoaded is called directly.
     */
    private void requestGroupSchedules(final int year, final int month) {
        // Reset for each pass, so a month change starts counting again from zero.
        loadedGroupCount = 0;

        final DoubleSideFromToModel fromToModel = DateTimeUtils.getDoubleSideFromToModel(year, month, 0);
        // Captured once before any request, so every group fetched in this pass gets the same
        // update date.
        final String updateAt = DateTimeUtils.getNowByYyyyMMdd();

        // When the error reporter flags the range, nothing is requested and the stored data is
        // shown as loaded.
        if (ErrorReporter.containGetGroupScheduleDateError(this, "LCA", fromToModel, groupId)) {
            onSchedulesLoaded();
            return;
        }

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Year followed by a two-digit month, so month 3 gives the year digits then "03";
                // this is the key stored in memberUpdateDates.
                final String ym = String.format("%d%02d", year, month);
                final ArrayList<GroupModel> groups = getUserModel().getGroupList();
                final int groupCount = groups.size();

                if (groupCount == 0) {
                    onSchedulesLoaded();
                }

                for (final GroupModel group1 : groups) {

                    // A null entry issues no request but still counts as loaded, otherwise the
                    // pass could never reach groupCount.
                    if (group1 == null) {

                        if (isLastGroupLoaded(groupCount)) {

                            onSchedulesLoaded();
                        }

                        continue;
                    }

                    final String groupId = group1.groupId;

                    // An empty group id is likewise counted and skipped without a request.
                    if (groupId.isEmpty()) {

                        if (isLastGroupLoaded(groupCount)) {

                            onSchedulesLoaded();
                        }

                        continue;
                    }

                    Set<String> ymSet;
                    boolean synced;

                    // Only reads under the lock; a new empty set is not put back into the map
                    // here, so a group seen for the first time reads as not synced.
                    synchronized (memberUpdateDates) {
                        ymSet = memberUpdateDates.get(groupId);

                        if (ymSet == null) {
                            ymSet = new HashSet<String>();
                        }

                        synced = ymSet.contains(ym);
                    }

                    // Skips the request only after the first full pass, when this group's month
                    // was already fetched; the skip still counts toward groupCount.
                    if (scheduleLoaded && synced) {

                        if (isLastGroupLoaded(groupCount)) {

                            onSchedulesLoaded();
                        }

                        continue;
                    }

                    // Asks for the whole from/to range of fromToModel, not only the displayed
                    // month, with one request per group.
                    GroupRequests.requestMemberSchedule(
                        groupId,
                        fromToModel.fromYear,
                        fromToModel.fromMonth,
                        fromToModel.toYear,
                        fromToModel.toMonth,
                        new ApiCallback<GroupModel>() {

                            @Override
                            public boolean isMustCallbackUi() {
                                return true;
                            }

                            @Override
                            public void onDeliverResponse(GroupModel model) {

                                // A null response stores nothing but still counts the group as
                                // finished.
                                if (model == null) {

                                    if (isLastGroupLoaded(groupCount)) {

                                        onSchedulesLoaded();
                                    }

                                } else {
                                    // The stored group, captured before the request, is passed to
                                    // the fresh model before that fresh model replaces it in the
                                    // user model.
                                    model.restoreSortIndex(group1);

                                    // 월별 근무 스케줄 업데이트 된 것으로 표시
                                    HashSet<String> yearMonthSet = DateTimeUtils.getYearMonthSet(fromToModel.fromYear, fromToModel.fromMonth, fromToModel.toYear, fromToModel.toMonth);
                                    // Marks every year-month between the from and to bounds as
                                    // updated for this group, together with the date captured at
                                    // the start of the pass.
                                    getMyDutyModel().addUpdatedMemberDutySchedule(groupId, yearMonthSet);
                                    getMyDutyModel().setMemberDutyScheduleUpdateDate(groupId, updateAt);

                                {
                                    // 멤버 스케줄 갱신
                                    getUserModel().addGroupModel(model);
                                    // Persists the user model right after the fresh group is
                                    // added, once per successful response.
                                    getUserDataManager().save();
                                }

                                synchronized (memberUpdateDates) {
                                    // 동기화 날짜 목록 갱신
                                    Set<String> ymSet = memberUpdateDates.get(model.groupId);

                                    if (ymSet == null) {
                                        ymSet = new HashSet<String>();
                                    }

                                    // Records only the displayed year-month, so returning to this
                                    // month later in the same screen skips the request.
                                    ymSet.add(ym);

                                    memberUpdateDates.put(groupId, ymSet);
                                }

                                    // Whichever response arrives last, in any order, triggers the
                                    // refresh; with three groups the calls return false, false and
                                    // then true.
                                    if (isLastGroupLoaded(groupCount)) {

                                        onSchedulesLoaded();
                                    }
                                }
                            }
                        }
                    );
                }

                return null;
            }
        });
    }

    /**
     * count one group as loaded and tell whether it was the last one
     */
    private synchronized boolean isLastGroupLoaded(int groupCount) {
        // Synchronized because callbacks and the background loop can both count; the pre-increment
        // means the call that brings the count to groupCount returns true.
        return ++loadedGroupCount == groupCount;
    }

    /**
     * on loaded schedules
     */
    private void onSchedulesLoaded() {
        // Setting this first lets later passes skip months already fetched.
        scheduleLoaded = true;

        // 갱신
        refreshData();
    }


    /**
     * load month
     *
     * @param year  year
     * @param month month
     */
    private void loadMonth(final int year, final int month) {
        // Month moving is locked with (true, true) while data loads; applyCalendarData releases it
        // with (false, false) once the new month is bound.
        calendarAdapter.setLockMoveMonth(true, true);

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // requestGroupSchedules starts its own background task, so this outer task only
                // hands off the work.
                requestGroupSchedules(year, month);

                return null;
            }
        });
    }


    /**
     * apply calendar data
     *
     * @param yyyyMMddModel    yyyyMMdd model
     * @param goodDayModel     good day model
     */
    private void applyCalendarData(YyyyMMddModel yyyyMMddModel, Map<String, Map<String, Boolean>> goodDayModel) {
        // Only the dates inside the month, as returned by getFullWeeksOfMonth, are passed to the
        // adapter.
        final ArrayList<DateTime> fullWeeks = getFullWeeksOfMonth(yyyyMMddModel.year, yyyyMMddModel.month);
        final int groupCount = getUserModel().getGroupList().size();

        calendarAdapter.setLockMoveMonth(false, false);
        calendarAdapter.setData(today, yyyyMMddModel, fullWeeks, partnerList, groupId, groupCount, goodDayModel);

        // Scrolls only when the month being bound is the current year and month and this has not
        // happened before.
        if (!initialScrollDone && today.year == yyyyMMddModel.year && today.month == yyyyMMddModel.month) {
            initialScrollDone = true;

            final int cellWidth = (int) resources.getDimension(R.dimen.landscape_calendar_width_body);
            // Horizontal position of the day carried in the model, one cell per day; with a 100 px
            // cell and day 15 this gives 1500, and centerPos below becomes 1000, five cells to the
            // left.
            final int todayXPos = cellWidth * yyyyMMddModel.day;
            int centerPos = todayXPos - cellWidth * 5;

            // Days before the 7th stay at the left edge, so the first week is not pushed off
            // screen; a negative position is also clamped to 0.
            if (yyyyMMddModel.day < 7 || centerPos < 0) {
                centerPos = 0;
            }

            // Scrolls to the origin first, then moves to the computed horizontal position.
            tableView.scrollTo(0, 0);
            tableView.scrollTo(centerPos, 0);

        }
    }

    /**
     * build partner list
     *
     * @param yyyyMMddModel    yyyyMMdd model
     * @param partnerList      partner list
     * @param myDutyUnitList   duty unit list from my model
     */
    private void buildPartnerList(YyyyMMddModel yyyyMMddModel, ArrayList<LandscapeCalendarGroupMemberModel> partnerList, ArrayList<DutyUnitModel> myDutyUnitList) {
        // The parameter partnerList holds raw member rows, while this.partnerList is the adapter's
        // list that is rebuilt here.
        String myUserId = getUserModel().getUserId();
        String year = String.valueOf(yyyyMMddModel.year);
        String month = String.format("%02d", yyyyMMddModel.month);

        this.partnerList.clear();

        Map<String, DutyUnitModel> dutyUnitCache = new HashMap<>();
        // Medium gray converted to a hex string, passed to SimpleDutyModelBuilder for every duty
        // cell.
        int myDayCurrentVacationColor = AndroidUtils.getColor(this, R.color.common_color_medium_gray);
        String myVacationColor = AndroidUtils.getColorIntToHex(myDayCurrentVacationColor);

        for (LandscapeCalendarGroupMemberModel rawPartnerModel : partnerList) {

            GroupMemberModel groupMemberModel = rawPartnerModel.getMemberModel();
            UserModel user = groupMemberModel.user;

            // Members without a user or without monthly schedules produce no row at all, even if
            // they were the group's HEADER member.
            if (user == null || groupMemberModel.monthlyDutyScheduleModelList == null) {
                continue;
            }

            ArrayList<DutyUnitModel> partnerDutyUnitList = null;

            // A member who is me, or whose owner is me, uses the duty units built from local
            // DutyManager data instead of the units stored with the member.
            if (myUserId.equals(user.getUserId()) || myUserId.equals(user.getOwnerUserId())) {
                partnerDutyUnitList = myDutyUnitList;
            } else {
                partnerDutyUnitList = user.getDutyUnitList();
            }

            if (partnerDutyUnitList == null) {
                continue;
            }

            // One map of duty unit id to unit is reused for each member, emptied before it is
            // filled with that member's units.
            dutyUnitCache.clear();

            for (DutyUnitModel m : partnerDutyUnitList) {
                String id = m.getDutyUnitId();

                dutyUnitCache.put(id, m);
            }

            // For other people's rows, DutyTagHelper builds a map from the group, my units and the
            // member's units; it replaces the plain map only when it is non-null and non-empty.
            if (!myUserId.equals(groupMemberModel.user.getUserId()) && !myUserId.equals(groupMemberModel.user.getOwnerUserId())) {
                // group member
                GroupModel groupModel = getUserModel().getGroupModel(rawPartnerModel.getGroupId());
                Map<String, DutyUnitModel> taggedDutyUnitMap = DutyTagHelper.getTaggedDutyUnits(groupModel, myDutyUnitList, dutyUnitCache);

                if (taggedDutyUnitMap != null && !taggedDutyUnitMap.isEmpty()) {
                    dutyUnitCache = taggedDutyUnitMap;
                }
            }

            // Outer key is year plus two-digit month, inner key the day number parsed from the
            // schedule's day string, so "07" becomes 7.
            Map<String, Map<Integer, SimpleDutyModel>> yearMonthListModel = new HashMap<String, Map<Integer, SimpleDutyModel>>();

            for (MonthlyDutyScheduleModel monthlyDuty : groupMemberModel.monthlyDutyScheduleModelList) {
                // Compares strings, which is why month was formatted with two digits above.
                if (monthlyDuty.getYear().equals(year) && monthlyDuty.getMonth().equals(month)) {
                    Map<Integer, SimpleDutyModel> simpleDutyMap = new HashMap<Integer, SimpleDutyModel>();

                    for (DutyScheduleModel dutyScheduleModel : monthlyDuty.dutyScheduleList) {
                        DutyUnitModel dutyUnitModel = dutyUnitCache.get(dutyScheduleModel.getDutyUnitId());

                        // 동료 스케줄에 근무가 없을 경우 가림
                        if (dutyUnitModel == null) {
                            continue;
                        }

                        // Built with the members-duty setup read in onResume and the gray vacation
                        // color.
                        SimpleDutyModel simpleDutyModel = SimpleDutyModelBuilder.build(dutyUnitModel, setupMembersDutyModel, myVacationColor);
                        int day = Integer.parseInt(dutyScheduleModel.getDay());
                        simpleDutyMap.put(day, simpleDutyModel);
                    }

                    yearMonthListModel.put(monthlyDuty.getYear() + monthlyDuty.getMonth(), simpleDutyMap);
                }
            }

            LandscapeCalendarFieldEnum field = rawPartnerModel.getFieldType();
            String name = groupMemberModel.user.getName();
            boolean isMe = myUserId.equals(groupMemberModel.user.getUserId());
            String groupId = rawPartnerModel.getGroupId();
            boolean shareDuty = getUserModel().getGroupModel(rawPartnerModel.getGroupId()).getPreference().getShareDuty();

            // The first member of a group expands into two rows: a header row with the group name
            // and no schedule, then that member as an ordinary SECTION row, so a group of n
            // members adds n + 1 rows.
            if (field == LandscapeCalendarFieldEnum.HEADER) {
                this.partnerList.add(LandscapeCalendarPartnerModel.build(field, false, rawPartnerModel.getGroupName(), groupId, shareDuty, null));
                this.partnerList.add(LandscapeCalendarPartnerModel.build(LandscapeCalendarFieldEnum.SECTION, isMe, name, groupId, shareDuty, yearMonthListModel));
            } else {
                this.partnerList.add(LandscapeCalendarPartnerModel.build(field, isMe, name, groupId, shareDuty, yearMonthListModel));
            }
        }

        // Padding applies only with exactly one group; for example one group of three members
        // gives four rows, so two DUMMY rows are added to reach six.
        if (getUserModel().getGroupList().size() == 1) {
            int size = this.partnerList.size();

            if (this.partnerList.size() < MIN_PARTNER_COUNT) {
                for (int i = size; i < MIN_PARTNER_COUNT; i++) {
                    // dummy
                    this.partnerList.add(LandscapeCalendarPartnerModel.build(LandscapeCalendarFieldEnum.DUMMY, false, "", "", false, null));
                }
            }
        }
    }

    /**
     * refresh data
     */
    private void refreshData() {
        final String myUserId = getUserModel().getUserId();
        // Sorts the stored group list in place, so the copies below follow the same order.
        GroupSorter.sort(getUserModel().getGroupList());

        // Copies, as PortraitCalendarActivity.changeGroup binds: ShareDutyHelper.applyShareDuty below clears a
        // partner's months outside his share range, which must stay in the stored group for the months he shares.
        final Gson groupGson = CommonManager.getInstance().getGson();
        final ArrayList<GroupModel> groups = new ArrayList<>();
        for (GroupModel stored : getUserModel().getGroupList()) {
            groups.add(stored == null ? null : groupGson.fromJson(groupGson.toJson(stored, GroupModel.class), GroupModel.class));
        }

        // Collects only member entries that are me or owned by me, keyed by user id; if the same
        // user appears in several groups, the later group's entry replaces the earlier one.
        Map<String, GroupMemberModel> membersMap = new HashMap<>();

        for (GroupModel group : groups) {
            if (group == null || group.members == null) {
                continue;
            }

            for (GroupMemberModel groupMember : group.members) {
                if (groupMember.user == null) {
                    continue;
                }

                if (myUserId.equals(groupMember.user.getUserId()) || myUserId.equals(groupMember.user.getOwnerUserId())) {
                    membersMap.put(groupMember.user.getUserId(), groupMember);
                }
            }
        }

        GroupMemberModel myGroupMemberModel = null;

        // update my member entries with local data
        {

            for (String userId : membersMap.keySet()) {
                GroupMemberModel groupMemberModel = membersMap.get(userId);

                // These members belong to the copied groups, so updating them with local data
                // changes the rows built from groups below while the stored groups stay as they
                // are.
                DutyManager.getInstance().updateGroupMemberModelByLocalData(groupMemberModel);

                if (myUserId.equals(userId)) {

                    Gson gson = CommonManager.getInstance().getGson();
                    String json = gson.toJson(myGroupMemberModel, GroupMemberModel.class);
                    myGroupMemberModel = gson.fromJson(json, GroupMemberModel.class);
                }
            }
        }

        // My duty units are rebuilt from local DutyModel data, with int colors converted to hex
        // strings, so my own rows use my current local duties.
        ArrayList<DutyUnitModel> myDutyUnitList = new ArrayList<>();

        {
            ArrayList<DutyModel> dutyModelList = DutyManager.getInstance().getDutyModelList();
            for (DutyModel dutyModel : dutyModelList) {

                DutyUnitModel dutyUnitModel = DutyUnitModel.build(
                    dutyModel.getDutyUnitId(),
                    dutyModel.name,
                    AndroidUtils.getColorIntToHex(dutyModel.getColor()),
                    dutyModel.allDay,
                    dutyModel.offDay,
                    dutyModel.vacation,
                    dutyModel.startTime,
                    dutyModel.endTime,
                    dutyModel.getCustomTag(),
                    dutyModel.getVacationWeight(),
                    AndroidUtils.getColorIntToHex(dutyModel.getTextColor())
                );

                myDutyUnitList.add(dutyUnitModel);
            }
        }

        final ArrayList<LandscapeCalendarGroupMemberModel> partnerList = new ArrayList<>();

        for (GroupModel group : groups) {
            if (group == null || group.members == null) {
                continue;
            }

            // Applied per copied group for the displayed month before members are sorted and
            // turned into rows.
            ShareDutyHelper.applyShareDuty(group, displayedMonth);

            group.sortMembers();

            int index = 0;

            for (GroupMemberModel groupMemberModel : group.members) {

                LandscapeCalendarFieldEnum partnerModelType = LandscapeCalendarFieldEnum.SECTION;

                // After sortMembers, the first member of each group is tagged HEADER and every
                // other member SECTION.
                if (index++ == 0) {
                    partnerModelType = LandscapeCalendarFieldEnum.HEADER;
                }

                LandscapeCalendarGroupMemberModel model = LandscapeCalendarGroupMemberModel.build(
                    partnerModelType,
                    group.groupId,
                    group.name,
                    groupMemberModel
                );

                partnerList.add(model);
            }
        }

        // Computed from the same copied groups after the share range was applied, so it matches
        // the rows shown.
        final Map<String, Map<String, Boolean>> goodDayModel = DutyGoodDays.getGoodDayMap(
            displayedMonth.year,
            displayedMonth.month,
            groups
        );

        // refreshData can run on a background thread or in a request callback, so the list and
        // adapter updates are posted to the handler; displayedMonth is read when the runnable
        // runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildPartnerList(displayedMonth, partnerList, myDutyUnitList);
                applyCalendarData(displayedMonth, goodDayModel);
            }
        });
    }


    /**
     * apply theme
     */
    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();

        // root
        int navigationBackgroundColor = themeModel.getBarSection().getBarNavigationBackground();
        // The root layout takes the navigation bar background color and the main layout the
        // general background, then the adapter receives the theme for its cells.
        View rootLayout = findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(navigationBackgroundColor);

        // main
        int parentBackgroundColor = themeModel.getBackground();
        View mainLayout = findViewById(R.id.main_layout);
        mainLayout.setBackgroundColor(parentBackgroundColor);

        calendarAdapter.setThemeModel(themeModel);
    }

    /**
     * get the dates of the month from the full-week calendar grid
     */
    private ArrayList<DateTime> getFullWeeksOfMonth(int year, int month) {
        int weekStartDay = getMyDutyModel().getSetupScreenModel().getStartDayOfWeek();

        // The full-week grid includes trailing and leading days of the neighbouring months; the
        // loop keeps only days whose month matches, so a 30-day month yields 30 dates. Note the
        // month-then-year argument order.
        ArrayList<DateTime> weeks = CalendarHelper.getFullWeeks(month, year, weekStartDay, false);
        ArrayList<DateTime> weeks5 = new ArrayList<DateTime>();

        for (DateTime week : weeks) {
            if (month != week.getMonth()) {
                continue;
            }

            weeks5.add(week);
        }

        return weeks5;
    }


    /**
     * on create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // landscape
        setLandscape(true);

        // setLandscape is called before super.onCreate.
        super.onCreate(savedInstanceState);

        try {
            // set content view for layout
            setContentView(R.layout.activity_landscape_calendar);
        } catch (Exception e) {
            // finish() does not stop the rest of onCreate, so it returns here.
            ToastUtils.showToast(this, getString(R.string.landscape_calendar_error_resource_not_found), 3500);
            finish();
            return;
        }

        // landscape window insets
        InsetsHelper.applyLandscape(this, R.id.root_layout);

        // Event bus
        EventBus.getDefault().register(this);

        // fields
        Intent intent = getIntent();
        String json = intent.getStringExtra(INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL);
        // The displayed month arrives as JSON in the intent and is parsed with the shared Gson
        // instance; the event handler later steps this object's month and year in place.
        displayedMonth = GsonProvider.getInstance().fromJson(json, YyyyMMddModel.class);
        groupId = intent.getStringExtra(INTENT_EXTRA_GROUP_ID);

        if (groupId == null || groupId.isEmpty()) {
            groupId = getMyDutyModel().getSelectedGroupId();
        }

        partnerList = new ArrayList<>();
        // Created before any request can run, since requestGroupSchedules synchronizes on this
        // map.
        memberUpdateDates = new HashMap<>();
        today = DateTimeUtils.getNowWithYyyyMMddModel();

        ArrayList<DateTime> fullWeeks = getFullWeeksOfMonth(displayedMonth.year, displayedMonth.month);

        // The adapter gets the same partnerList instance that buildPartnerList later refills.
        calendarAdapter = new LandscapeCalendarAdapter(this, today, displayedMonth, fullWeeks, partnerList);

        try {
            // A failing lookup or cast, or a failing adapter setup, shows the same toast and
            // finishes, returning before theme and analytics.
            tableView = (TableFixHeaders) this.findViewById(R.id.activity_landscape_calendar_table);
            tableView.setAdapter(calendarAdapter);
            tableView.setOnTouchListener(this);
        } catch (Exception e) {
            ToastUtils.showToast(this, getString(R.string.landscape_calendar_error_resource_not_found), 3500);

            finish();
            return;
        }

        // Forces the next pass of requestGroupSchedules to request every group.
        this.scheduleLoaded = false;

        // apply theme
        applyTheme();

        // Logged once per creation, not on each resume.
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MEMBER_DUTY_LANDSCAPE);
    }

    /**
     * on destroy
     */
    @Override
    protected void onDestroy() {
        // Event bus
        EventBus.getDefault().unregister(this);

        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        super.onDestroy();
    }

    /**
     * on event main thread
     *
     * @param eventBusModel event bus model
     */
    public void onEventMainThread(EventBusModel eventBusModel) {
        // EventBus calls onEventMainThread on the main thread, so every case here can touch views
        // and displayedMonth directly.
        switch (eventBusModel.name) {
            case EVENT_LANDSCAPE_CALENDAR_CLOSE:
                finish();
                break;

            case EVENT_REFRESH_LANDSCAPE_CALENDAR:
                refreshData();
                break;

            case EVENT_LANDSCAPE_CALENDAR_PREV_MONTH:
                // Stepping back from month 1 wraps to month 12 of the previous year; the day field
                // is left unchanged.
                if (--displayedMonth.month < 1) {
                    displayedMonth.month = 12;
                    displayedMonth.year--;
                }

                loadMonth(displayedMonth.year, displayedMonth.month);
                break;

            case EVENT_LANDSCAPE_CALENDAR_NEXT_MONTH:
                // Stepping forward from month 12 wraps to month 1 of the next year.
                if (++displayedMonth.month > 12) {
                    displayedMonth.month = 1;
                    displayedMonth.year++;
                }

                loadMonth(displayedMonth.year, displayedMonth.month);
                break;

            case EVENT_CLOSE_SHARE_DUTY_RANGE:
                // Closing the share-range screen may change what applyShareDuty hides, so the grid
                // is rebuilt from stored data without fetching.
                refreshData();
                break;
        }
    }

    /**
     * on resume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Read before refreshData because buildPartnerList passes it to SimpleDutyModelBuilder for
        // every cell.
        setupMembersDutyModel = getMyDutyModel().getSetupMembersDutyModel();

        // Draws stored data right away; the delayed loadMonth then fetches fresh schedules and
        // redraws when they arrive.
        refreshData();

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on every resume, but months already fetched are skipped once the first pass
                // has finished.
                loadMonth(displayedMonth.year, displayedMonth.month);
            }
        }, 500);
    }

    /**
     * on touch
     *
     * @param view       view
     * @param motionEvent    motion event
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) motionEvent.getRawX();
                touchDownY = (int) motionEvent.getRawY();

                moveDeltaX = moveDeltaY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance from the down point on each axis, kept as absolute values so direction
                // does not matter.
                moveDeltaX = Math.abs(touchDownX - (int) motionEvent.getRawX());
                moveDeltaY = Math.abs(touchDownY - (int) motionEvent.getRawY());

                break;

            case MotionEvent.ACTION_UP:
                // A release within 20 px on both axes counts as a tap: moving 15 px across and 5
                // px down flips the adapter, while 25 px across does not.
                if (moveDeltaX < 20 && moveDeltaY < 20) {
                    calendarAdapter.flip();
                }

                break;
        }

        // Returning false leaves the event to the table, so scrolling keeps working even after a
        // tap flips the adapter.
        return false;
    }
}
