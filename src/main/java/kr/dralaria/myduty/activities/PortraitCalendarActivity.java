/*
 * Shows one group's duty schedules for a month as a list: a row of day headers followed by one row
 * per member, block after block. onCreate reads the month and group id from the intent, applies
 * the theme, then changeGroup binds a Gson copy of the stored group at once and, 500 ms later,
 * fetchMemberSchedule asks the server for fresh schedules. A successful response replaces and
 * saves the stored group, and reloadCurrentGroup binds a new copy of it. bindGroup turns members
 * into day-keyed duty maps (buildMemberModels), lays them out in seven-day or ten-day blocks in
 * calendarModels, and hands that list to the adapter. displayedDate, groupId and calendarModels
 * are shared by all of these steps, and the prev/next buttons stay hidden from request start until
 * the next bind.
 */
package kr.dralaria.myduty.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.theme.image.NavigationImage;
import app.theme.section.BarSection;
import app.theme.section.MemberDutySection;

import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.roomorama.caldroid.CalendarHelper;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import kr.dralaria.api.enums.AdButtonEnum;
import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.AdButtonDetailModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.PortraitCalendarAdapter;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.HelpTypeEnum;
import kr.dralaria.myduty.enums.PortraitCalendarFieldEnum;
import kr.dralaria.myduty.helpers.ActivityTransition;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyGoodDays;
import kr.dralaria.myduty.helpers.DutyTagHelper;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.ShareDutyHelper;
import kr.dralaria.myduty.helpers.SwipeDetector;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.managers.AdButtonRepository;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.PortraitCalendarCommonModel;
import kr.dralaria.myduty.models.PortraitCalendarModel;
import kr.dralaria.myduty.models.PortraitCalendarNameModel;
import kr.dralaria.myduty.models.PortraitGroupMemberModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModelBuilder;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

// 월간 멤버근무보기 화면
public class PortraitCalendarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds a YyyyMMddModel serialized with Gson; onCreate parses it into displayedDate, so the
     * screen opens on that month.
     */
    public static final String INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL = "INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL";
    /**
     * When this extra is absent or empty, onCreate falls back to the group selected in the MyDuty
     * model.
     */
    public static final String INTENT_EXTRA_GROUP_ID = "INTENT_EXTRA_GROUP_ID";

    private TextView groupNameTextView;
    private ImageView shareImageView;
    private ImageView prevImageView;
    private ImageView nextImageView;
    private TextView monthTextView;
    private TextView yearTextView;
    protected ViewGroup adRootLayout; // 광고 영역
    protected ViewGroup adViewLayout; // 광고 영역
    protected ImageView adImageView; // 광고 영역

    private ListView listView;
    private PortraitCalendarAdapter adapter;

    /**
     * Rebuilt on every bind: build*Calendar clears it, then each block adds one HEADER row and one
     * BODY row per member; the adapter is given this same list.
     */
    private ArrayList<PortraitCalendarModel> calendarModels;
    /**
     * Seven short names, Sunday first, indexed by date4j's getWeekDay() - 1 (date4j numbers Sunday
     * as 1 and Saturday as 7).
     */
    private ArrayList<String> weekdayNames;

    private YyyyMMddModel todayModel; // 오늘날짜
    /**
     * prevMonth/nextMonth change this in place before each fetch; its day field is carried into
     * the neighbour-month copies built during a bind.
     */
    private YyyyMMddModel displayedDate; // 현재 표시된 년-월

    private View groupNameLayout;
    private ImageView groupNameImageView;

    /**
     * Read once in onCreate and passed to SimpleDutyModelBuilder for every duty cell.
     */
    private SetupMembersDutyModel setupMembersDutyModel;
    /**
     * Replaced by changeGroup; fetchMemberSchedule and reloadCurrentGroup read it to pick the
     * group to request and rebind.
     */
    private String groupId;

    private SwipeDetector swipeDetector;
    /**
     * Static, so it survives across instances of this screen within one process: the Lottie ad
     * button animates on its first load and jumps to its end frame afterwards.
     */
    private static boolean lottieAnimationPlayed = false;

    // 테마 컬러
    private int myNameColor;
    /**
     * Set by applyTheme and read while rows are built, so applyTheme must run before the first
     * bind.
     */
    private int memberNameColor;
    private int weekColor;

    /** 공휴일에 해당하는 요일의 색상 */
    private int holidayColor;

    // DEBUG
    private long debugStartTime = 0;

    /**
     * Only logs whether the bottom ad inflated; the screen does nothing else on either outcome.
     */
    private final AdManager.InflateCallback adInflateListener = new AdManager.InflateCallback() {

        @Override
        public void onInflateFailed(View view, AdTypeEnum adTypeEnum) {
            DebugLog.log("PortraitCalendarActivity | inflateListener | onInflateFailed | adType : " + adTypeEnum.name());
        }

        @Override
        public void onInflated(View view, AdTypeEnum adTypeEnum) {
            DebugLog.log("PortraitCalendarActivity | inflateListener | onInflated | adType : " + adTypeEnum.name());

        }
    };

    private void logError(String tag) {
    }

    /**
     * Adds one header row for days[fromPosition..toPosition], both ends included. Each cell text
     * is "yyyyMMdd|day|weekday", e.g. 5 March 2024, a Tuesday, becomes "20240305|5|" followed by
     * the short Tuesday name. Sundays and real holidays get holidayColor, other days weekColor.
     */
    private void buildHeaderCells(PortraitCalendarFieldEnum fieldEnum, int fromPosition, int toPosition, List<DateTime> days) {
        List<PortraitCalendarCommonModel> calendarCells = new ArrayList<>();

        for (int i = fromPosition; i <= toPosition; i++) {
            final DateTime day = days.get(i);
            final int numberOfDay = day.getDay();
            final int weekday = day.getWeekDay();
            // The year uses %d here but %04d in body cells; for four-digit years both give the
            // same eight-digit key.
            String yyyyMMdd = String.format(Locale.US, "%d%02d%02d", day.getYear(), day.getMonth(), day.getDay());

            int weekdayTextColor = weekColor;

            boolean isHoliday = false;
            // Looked up per day; when there is no holiday model, only Sundays get the holiday
            // colour.
            HolidayModel holidayModel = UserDataManager.getInstance().getMyDutyModel().getHolidayModel();
            if (holidayModel != null) {
                // Holidays are checked by date4j's "YYYY-MM-DD" text, e.g. "2024-03-05".
                isHoliday = holidayModel.isRealHoliday(day.format("YYYY-MM-DD"));
            }

            // date4j weekday 1 is Sunday whatever start day of week the calendar uses, so Sunday
            // is coloured even when it is not the first column.
            if (weekday == 1 || isHoliday) {
                weekdayTextColor = holidayColor;
            }

            String weekdayName = weekdayNames.get(weekday - 1);

            PortraitCalendarCommonModel cell = PortraitCalendarCommonModel.build(yyyyMMdd + "|" + numberOfDay + "|" + weekdayName, weekdayTextColor);

            calendarCells.add(cell);
        }
        // A header row carries no name model and no duty list; only the cells differ from body
        // rows.
        calendarModels.add(PortraitCalendarModel.build(fieldEnum, null, calendarCells, null));
    }

    /**
     * @param fieldEnum 필드 이넘
     * @param fromPosition array 시작 위치
     * @param toPosition array 종료 위치. 포함.
     * @param days 리스트에 담겨있는 날짜정보
     * @param groupMemberModels 멤버별 스케줄 데이터
     * @param groupModel 그룹정보
     */
    private void buildBodyCells(PortraitCalendarFieldEnum fieldEnum, int fromPosition, int toPosition, List<DateTime> days, List<PortraitGroupMemberModel> groupMemberModels, GroupModel groupModel) {
        // Adds one body row per member for days[fromPosition..toPosition]. For each day it picks
        // the map of that day's month (displayed, previous or next), looks up the day number, and
        // falls back to a blank duty. A member with no schedule map at all gets a row made
        // entirely of blank duties.
        final String myUserId = getUserModel().getUserId();
        List<PortraitCalendarCommonModel> calendarCells = new ArrayList<>();
        List<SimpleDutyModel> dutyModels = new ArrayList<>();

        // 일자 계산
        final SimpleDutyModel blankModel = SimpleDutyModel.empty();
        for (int i = fromPosition; i <= toPosition; i++) {
            final DateTime day = days.get(i);
            String yyyyMMdd = String.format(Locale.US, "%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay());

            // Cells hold only the zero-padded date key with a transparent colour; this one list is
            // shared by every member row of the block.
            PortraitCalendarCommonModel cell = PortraitCalendarCommonModel.build(yyyyMMdd, Color.TRANSPARENT);
            calendarCells.add(cell);

            // This list holds the same blank instance for every day and is used only for members
            // whose schedule map is null.
            dutyModels.add(blankModel);
        }

        // 멤버 스케줄 계산
        final boolean doShareDuty = groupModel.getPreference().getShareDuty();
        for (PortraitGroupMemberModel groupMemberModel : groupMemberModels) {
            String name = groupMemberModel.name;
            int color = memberNameColor;
            if (myUserId.equals(groupMemberModel.userId)) {
                color = myNameColor;
            }
            PortraitCalendarNameModel nameModel = PortraitCalendarNameModel.build(name, color);
            if (myUserId.equals(groupMemberModel.userId)) {
                nameModel = PortraitCalendarNameModel.build(name, color, doShareDuty);
            }

            // No schedule map: the member still gets a row, filled with the block's blank duties.
            if (groupMemberModel.monthlyDutyScheduleMap == null) {
                calendarModels.add(PortraitCalendarModel.build(fieldEnum, nameModel, calendarCells, dutyModels));
                continue;
            }
            // Month keys are "yyyyMM", e.g. 2024 and 3 give "202403"; they must match the keys
            // built in buildMemberModels.
            Map<Integer, SimpleDutyModel> dutyMap = groupMemberModel.monthlyDutyScheduleMap.get(String.format(Locale.US, "%d%02d", displayedDate.year, displayedDate.month));
            // prev
            final YyyyMMddModel beforeMonth = YyyyMMddModel.build(displayedDate.year, displayedDate.month, displayedDate.day);
            beforeMonth.prevMonth();
            Map<Integer, SimpleDutyModel> beforeMonthDutyMap = groupMemberModel.monthlyDutyScheduleMap.get(
                    String.format(Locale.US, "%d%02d", beforeMonth.year, beforeMonth.month));
            // next
            final YyyyMMddModel nextMonth = YyyyMMddModel.build(displayedDate.year, displayedDate.month, displayedDate.day);
            nextMonth.nextMonth();
            Map<Integer, SimpleDutyModel> nextMonthDutyMap = groupMemberModel.monthlyDutyScheduleMap.get(
                    String.format(Locale.US, "%d%02d", nextMonth.year, nextMonth.month));

            List<SimpleDutyModel> memberDutyModels = new ArrayList<>();
            for (int i = fromPosition; i <= toPosition; i++) {
                final DateTime day = days.get(i);
                // 비교할 데이터맵 찾기
                Map<Integer, SimpleDutyModel> comparedMap = nextMonthDutyMap;
                if (day.getMonth() == displayedDate.month) {
                    comparedMap = dutyMap;
                } else if (day.getMonth() == beforeMonth.month) {
                    comparedMap = beforeMonthDutyMap;
                }
                // 데이터 비교 후 입력/미리입력
                if (comparedMap == null) {
                    memberDutyModels.add(SimpleDutyModel.empty());
                    continue;
                }
                // Maps are keyed by day of month, so day 5 looks up key 5.
                SimpleDutyModel simpleDutyModel = comparedMap.get(day.getDay());
                if (simpleDutyModel == null) {
                    simpleDutyModel = blankModel;
                }
                memberDutyModels.add(simpleDutyModel);
            }
            // Calendar add
            calendarModels.add(PortraitCalendarModel.build(fieldEnum, nameModel, calendarCells, memberDutyModels));
        }
    }

    /**
     * CalendarHelper.getFullWeeks returns whole weeks around the month, starting on the configured
     * day. With the flag set they are returned as they are, neighbour days included; otherwise
     * only this month's days are kept, 28 to 31 of them.
     */
    private List<DateTime> getCalendarDays(int year, int month, boolean isFirstAndLastWeekShow) {
        int startDayOfWeek = getMyDutyModel().getSetupScreenModel().getStartDayOfWeek();
        List<DateTime> datetimeList = CalendarHelper.getFullWeeks(month, year, startDayOfWeek, false);

        if (isFirstAndLastWeekShow) {
            return datetimeList;
        }
        List<DateTime> allDays = new ArrayList<>();
        for (DateTime item : datetimeList) {
            if (month != item.getMonth()) {
                continue;
            }
            allDays.add(item);
        }
        return allDays;
    }

    /**
     * @param groupModel 그룹 데이터
     * @return 스케줄 데이터를 끼워넣은 모델리스트를 반환
     */
    private List<PortraitGroupMemberModel> buildMemberModels(GroupModel groupModel, List<DutyUnitModel> myDutyUnitList) {
        // Pairs each member with duty types and day-keyed duties. A member's own entries and
        // entries he owns use myDutyUnitList; other members use their own list, filtered to tagged
        // units when DutyTagHelper returns any. Only the previous, displayed and next months are
        // kept. Members without user, schedules or units get no row.
        final String myUserId = getUserModel().getUserId();

        // Same "yyyyMM" key format as buildBodyCells, e.g. "202403"; the previous and next keys
        // roll over the year through prevMonth/nextMonth.
        String monthKey = String.format(Locale.US, "%d%02d", displayedDate.year, displayedDate.month);

        final YyyyMMddModel beforeMonth = YyyyMMddModel.build(displayedDate.year, displayedDate.month, displayedDate.day);
        beforeMonth.prevMonth();
        String beforeMonthKey = String.format(Locale.US, "%d%02d", beforeMonth.year, beforeMonth.month);

        final YyyyMMddModel nextMonth = YyyyMMddModel.build(displayedDate.year, displayedDate.month, displayedDate.day);
        nextMonth.nextMonth();
        String nextMonthKey = String.format(Locale.US, "%d%02d", nextMonth.year, nextMonth.month);

        List<PortraitGroupMemberModel> groupMemberModels = new ArrayList<>();
        // One map object reused for each member: cleared and refilled at the start of each
        // member's pass.
        Map<String, DutyUnitModel> myDutyUnitMap = new HashMap<>();

        // Rows appear in the order sortMembers leaves in groupModel.members.
        groupModel.sortMembers(); // 멤버 정렬

        // 멤버리스트 루프
        String defaultColorText = AndroidUtils.getColorIntToHex(AndroidUtils.getColor(this, R.color.common_color_medium_gray));
        for (GroupMemberModel iterator : groupModel.members) {
            if (iterator.user == null || iterator.monthlyDutyScheduleModelList == null) {
                continue;
            }
            // 근무표종류 설정
            List<DutyUnitModel> dutyUnitList = null;
            // Entries whose owner is the current user count as his own, so they resolve against
            // his local duty types.
            if (myUserId.equals(iterator.user.getUserId()) || myUserId.equals(iterator.user.getOwnerUserId())) {
                // 내 스케줄이면 내 근무종류를 사용한다.
                dutyUnitList = myDutyUnitList;
            } else {
                // 그룹멤버의 근무종류
                dutyUnitList = iterator.user.getDutyUnitList();
                // 스케줄이 없는 멤버이면 버리기
            }
            if (dutyUnitList == null) {
                continue;
            }

            myDutyUnitMap.clear();
            for (DutyUnitModel item : dutyUnitList) {
                myDutyUnitMap.put(item.getDutyUnitId(), item);
            }

            // 내꺼가 아니면 태그 있는 커스텀 근무만 처리
            if (!myUserId.equals(iterator.user.getUserId()) && !myUserId.equals(iterator.user.getOwnerUserId())) {
                // DutyTagHelper gets the group, my units and this member's unit map; its result
                // replaces the map only when non-null and non-empty.
                Map<String, DutyUnitModel> customTagUnitMap = DutyTagHelper.getTaggedDutyUnits(groupModel, myDutyUnitList, myDutyUnitMap);
                if (customTagUnitMap != null && !customTagUnitMap.isEmpty()) {
                    myDutyUnitMap = customTagUnitMap; // tag가 있는 경우에만? 이렇게 해야함.
                }
            }
            // 월별스케줄 설정
            Map<String, Map<Integer, SimpleDutyModel>> monthlyDutyScheduleMap = new HashMap<>();
            for (MonthlyDutyScheduleModel monthlyDutyScheduleModel : iterator.monthlyDutyScheduleModelList) {
                // The year and month are joined as text, so a key is kept only when it equals one
                // of the three "yyyyMM" keys exactly.
                final String key = monthlyDutyScheduleModel.getYear() + monthlyDutyScheduleModel.getMonth();

                if (!key.equals(monthKey) && !key.equals(beforeMonthKey) && !key.equals(nextMonthKey)) {
                    continue;
                }
                // An empty month adds no map entry, so buildBodyCells shows fresh empty duties for
                // it.
                if (monthlyDutyScheduleModel.dutyScheduleList.isEmpty()) {
                    continue;
                }

                Map<Integer, SimpleDutyModel> simpleDutyModelMap = new HashMap<>();
                for (DutyScheduleModel dutyScheduleModel : monthlyDutyScheduleModel.dutyScheduleList) {
                    DutyUnitModel dutyUnit = myDutyUnitMap.get(dutyScheduleModel.getDutyUnitId());
                    // Schedule entries whose unit id is not in the current map are dropped,
                    // leaving that day blank.
                    if (dutyUnit == null) {
                        continue;
                    }

                    SimpleDutyModel simpleDutyModel = SimpleDutyModelBuilder.build(dutyUnit, setupMembersDutyModel, defaultColorText);
                    // The day text is parsed as an int key; a second entry for the same day
                    // overwrites the first, and non-numeric text throws NumberFormatException.
                    simpleDutyModelMap.put(Integer.parseInt(dutyScheduleModel.getDay()), simpleDutyModel);
                }
                // 모델에 지정한다
                monthlyDutyScheduleMap.put(key, simpleDutyModelMap);
            }

            // 만들기
            String userId = iterator.user.getUserId();
            String name = iterator.user.getName();

            // 공유금지 그룹에서 본인 스케줄은 제거.
            boolean doShareDuty = groupModel.getPreference().getShareDuty();
            // With sharing off, my row is kept but its map is emptied, so every lookup misses and
            // each day shows an empty duty.
            if (!doShareDuty && myUserId.equals(userId)) {
                monthlyDutyScheduleMap.clear();
            }
            PortraitGroupMemberModel item = PortraitGroupMemberModel.build(userId, name, monthlyDutyScheduleMap);
            groupMemberModels.add(item);
        }

        return groupMemberModels;
    }

    /**
     * Copies theme colours and icons onto the fixed views and stores the name, week and holiday
     * colours in fields. onCreate runs it before the first bind, and onThemeChanged runs it again
     * before rebinding so new rows pick up the new colours.
     */
    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();
        BarSection barSection = themeModel.getBarSection();

        // root layout
        findViewById(R.id.root_layout).setBackgroundColor(barSection.getBarNavigationBackground());

        // main layout
        findViewById(R.id.main_layout).setBackgroundColor(themeModel.getBackground());

        // header layout
        findViewById(R.id.activity_portrait_calendar_header).setBackgroundColor(barSection.getBarNavigationBackground());

        int patternThumRes = themeModel.getImageSection().getThemeImage().getThemeBarNavigationPattern();
        // A pattern resource of 0 means the theme has no header pattern, so the image view is
        // hidden.
        if (patternThumRes == 0) {
            findViewById(R.id.activity_portrait_calendar_header_imageview).setVisibility(View.GONE);
        } else {
            ImageView patternImageName = (ImageView) findViewById(R.id.activity_portrait_calendar_header_imageview);
            patternImageName.setVisibility(View.VISIBLE);
            patternImageName.setImageResource(patternThumRes);
        }

        // top - listView
        listView.setBackgroundColor(themeModel.getBackground());

        // top - icons
        NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();
        ((ImageView) findViewById(R.id.activity_portrait_calendar_close_imageview)).setImageResource(navigationImage.getClose());
        ((ImageView) findViewById(R.id.activity_portrait_calendar_groupname_imageview)).setImageResource(navigationImage.getUnfold());
        prevImageView.setImageResource(navigationImage.getBack());
        nextImageView.setImageResource(navigationImage.getNext());

        int largeTitleColor = barSection.getBarNavigationLargeTitle();
        groupNameTextView.setTextColor(largeTitleColor);
        monthTextView.setTextColor(largeTitleColor);
        yearTextView.setTextColor(largeTitleColor);

        // ListView Bar
        final MemberDutySection memberDutySection = themeModel.getMemberDutySection();
        myNameColor = memberDutySection.getMemberdutyMyname();
        memberNameColor = memberDutySection.getMemberdutyMembername();
        weekColor = memberDutySection.getMemberdutyWeek();
        holidayColor = memberDutySection.getMemberdutyHoliday();

        // listView border
        findViewById(R.id.activity_portrait_calendar_listview_top_line).setBackgroundColor(memberDutySection.getMemberdutyBorder());
        // A one-pixel divider in the border colour separates rows.
        listView.setDivider(DrawableHelper.getColorDrawable(memberDutySection.getMemberdutyBorder()));
        listView.setDividerHeight(1);

        // adapter
        adapter.setThemeModel(themeModel);

        // 광고 배경 색 - 일단 달력 배경으로 통일
        int backgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // The ad area takes the calendar's add-duty background colour.
        AdManager.getInstance().refreshAdLayout(adRootLayout, backgroundColor);
    }

    // 현재 그룹을 다시 렌더링한다.
    private void reloadCurrentGroup() {
        // Binds a fresh copy of the stored group; when the group id is not stored, copyOf returns
        // null and bindGroup returns without changes.
        bindGroup(copyOf(getUserModel().getGroupModel(groupId)));
    }

    /**
     * A copy to bind: bindGroup's ShareDutyHelper.applyShareDuty clears a partner's months outside his
     * share range, which must stay in the stored group for the months and screens he shares them with.
     */
    private static GroupModel copyOf(GroupModel groupModel) {
        if (groupModel == null) {
            return null;
        }
        Gson gson = CommonManager.getInstance().getGson();
        // A deep copy via a JSON round trip with the shared Gson, so edits made during a bind
        // never reach the stored model; fields Gson skips, such as transient ones, are not copied.
        return gson.fromJson(gson.toJson(groupModel, GroupModel.class), GroupModel.class);
    }

    /**
     * groupModel로 달력을 만든다
     * @param groupModel 그룹모델
     * @param buildMemberModels 멤버 스케줄을 끼워넣은 모델데이터리스트
     */
    private void buildSevenDayCalendar(GroupModel groupModel, List<PortraitGroupMemberModel> buildMemberModels) {
        // Works in whole weeks: e.g. a month spread over five weeks gives 35 days and five blocks,
        // indices 0-6, 7-13 and so on, each a header row plus member rows.
        List<DateTime> days = getCalendarDays(displayedDate.year, displayedDate.month, true);
        int buildCount = days.size() / 7;

        calendarModels.clear();
        int fromPosition = 0;
        int toPosition = 6;

        for (int i = 0; i < buildCount; i++) {
            buildHeaderCells(PortraitCalendarFieldEnum.HEADER, fromPosition, toPosition, days);
            buildBodyCells(PortraitCalendarFieldEnum.BODY, fromPosition, toPosition, days, buildMemberModels, groupModel);

            fromPosition += 7;
            toPosition += 7;
        }
    }

    /**
     * groupModel로 달력을 만든다
     * @param groupModel 그룹모델
     * @param buildMemberModels 멤버 스케줄을 끼워넣은 모델데이터리스트
     */
    private void buildTenDayCalendar(GroupModel groupModel, List<PortraitGroupMemberModel> buildMemberModels) {
        // Uses only the month's own days, split 0-9, 10-19 and 20 to the last day; e.g. February
        // with 28 days gives a final block of 8 days and a 31-day month one of 11.
        List<DateTime> days = getCalendarDays(displayedDate.year, displayedDate.month, false);

        calendarModels.clear();

        // 1~10일
        buildHeaderCells(PortraitCalendarFieldEnum.HEADER, 0, 9, days);
        buildBodyCells(PortraitCalendarFieldEnum.BODY, 0, 9, days, buildMemberModels, groupModel);

        // 11~20일
        buildHeaderCells(PortraitCalendarFieldEnum.HEADER, 10, 19, days);
        buildBodyCells(PortraitCalendarFieldEnum.BODY, 10, 19, days, buildMemberModels, groupModel);

        // 21~30일(31일)
        buildHeaderCells(PortraitCalendarFieldEnum.HEADER, 20, days.size() - 1, days);
        buildBodyCells(PortraitCalendarFieldEnum.BODY, 20, days.size() - 1, days, buildMemberModels, groupModel);
    }

    /**
     * Returns with nothing changed when there is no user id or no member list. Otherwise it
     * applies the share range to this copy, sets the share icon and header texts, refreshes the
     * current user's entries from local data, computes good days, builds rows and hands them to
     * the adapter. Every caller passes a copyOf result, so these edits stay off the stored group.
     */
    private void bindGroup(GroupModel groupModel) {
        String myUserId = getUserModel().getUserId();

        if (myUserId == null || myUserId.isEmpty()) {
            return;
        }

        if (groupModel == null || groupModel.members == null) {
            return;
        }

        // share duty
        ShareDutyHelper.applyShareDuty(groupModel, displayedDate);
        final boolean doShareDuty = groupModel.getPreference().getShareDuty();
        // The share icon's tag keeps the share flag as a Boolean next to the matching drawable.
        shareImageView.setTag(doShareDuty);
        shareImageView.setImageResource(doShareDuty ? R.drawable.list_bt_share : R.drawable.list_bt_share_off);

        groupNameTextView.setText(groupModel.name);
        monthTextView.setText("" + displayedDate.month);
        yearTextView.setText("" + displayedDate.year);

        // A one-group list, used only to find my entries and for the good-days calculation.
        List<GroupModel> allMyGroupList = new ArrayList<>(); // 나의 그룹리스트
        allMyGroupList.add(groupModel);
        List<GroupMemberModel> allMyGroupMemberList = new ArrayList<>(); // 그룹의 멤버중 나와 관련된 그룹멤버 리스트

        // allMyGroupList, allMyGroupMemberList 생성
        for (GroupModel item : allMyGroupList) {
            if (item != null && item.members != null) {
                for (GroupMemberModel member : item.members) {
                    if (member.user == null) {
                        continue;
                    }
                    // My entries are the one whose user is me and those whose owner is me.
                    if (myUserId.equals(member.user.getUserId()) || myUserId.equals(member.user.getOwnerUserId())) {
                        allMyGroupMemberList.add(member);
                    }
                }
            }
        }
        // 나의 그룹멤버마다 스케줄 업데이트 by local data
        for (GroupMemberModel groupMemberModel : allMyGroupMemberList) {
            // DutyManager updates these member entries of the copy, so the stored group is left as
            // it was.
            DutyManager.getInstance().updateGroupMemberModelByLocalData(groupMemberModel);
        }

        // 근무종류 설정(이를 통해 각 그룹원에 설정된 근무종류를 설정한다)
        List<DutyUnitModel> myDutyUnitList = new ArrayList<>();
        // Turns each local DutyModel into a DutyUnitModel with colours as hex strings, so my
        // schedules resolve through the same unit-id lookup as other members'.
        for (DutyModel dutyModel : DutyManager.getInstance().getDutyModelList()) {
            myDutyUnitList.add(DutyUnitModel.build(dutyModel.getDutyUnitId(), dutyModel.name,
                    AndroidUtils.getColorIntToHex(dutyModel.getColor()), dutyModel.allDay, dutyModel.offDay, dutyModel.vacation,
                    dutyModel.startTime, dutyModel.endTime, dutyModel.getCustomTag(), dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor())));
        }

        // 좋은 날 계산
        Map<String, Map<String, Boolean>> goodDaysMap = DutyGoodDays.getGoodDayMap(displayedDate.year, displayedDate.month, allMyGroupList);

        // 그룹멤버와 스케줄의 결합
        List<PortraitGroupMemberModel> buildMemberModels = buildMemberModels(groupModel, myDutyUnitList);

        // 캘린더 데이터 준비
        if (getMyDutyModel().getSetupMembersDutyModel().getPortraitDayType() == SetupMembersDutyModel.PortraitDayType.SEVEN) {
            buildSevenDayCalendar(groupModel, buildMemberModels);
        } else {
            buildTenDayCalendar(groupModel, buildMemberModels);
        }

        updateCalendarView(groupModel.groupId, goodDaysMap);
    }

    private void updateCalendarView(String groupId, Map<String, Map<String, Boolean>> goodDaysMap) {
        // 캘린더 표시
        setLockMoveMonth(false);
        // Unlocking here means the prev/next buttons come back only after a bind reaches this
        // point.
        adapter.setDatas(displayedDate, todayModel, calendarModels, goodDaysMap, groupId);

        // DEBUG
        if (DebugMenu.isDebugVersion() && debugStartTime > 0) {
            // debugStartTime is reset to 0 so only the first bind after onCreate or a
            // colour-correction change reports a time.
            final long startTime = debugStartTime;

            debugStartTime = 0;
            // Posted to the list's queue so the time is taken after work already queued on the
            // main thread.
            listView.post(() -> showColorCorrectionTime(startTime));
        }
    }

    /**
     * @param year 년도
     * @param month 월
     */
    private void fetchMemberSchedule(final int year, final int month) {
        // With an empty group id, nothing is requested and the local group is rebound.
        if (groupId.isEmpty()) {
            logError("PCA-ERR-GID-EMPTY");
            reloadCurrentGroup();
            return;
        }
        // 접속제한 에러 확인하기
        final DoubleSideFromToModel range = DateTimeUtils.getDoubleSideFromToModel(year, month, 0);
        final String today = DateTimeUtils.getNowByYyyyMMdd();
        // When an earlier error for this range and group is on record, no request is sent and
        // navigation stays unlocked.
        if (ErrorReporter.containGetGroupScheduleDateError(this, "PCA", range, groupId)) {
            return;
        }

        // Do not allow to change other month when requesting
        setLockMoveMonth(true);

        // The request is started from a Bolts background task; the handler below updates views and
        // saved data, and its isMustCallbackUi returns true.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                ApiCallback<GroupModel> responseListener = new ApiCallback<GroupModel>() {
                    @Override
                    public boolean isMustCallbackUi() {
                        return true;
                    }

                    @Override
                    public void onDeliverResponse(GroupModel recvGroupModel) {
                        DebugLog.log("PCA | requestGroupMemberSchedule | onDeliverResponse");

                        // A null response falls back to rebinding the stored group, which also
                        // unlocks navigation.
                        if (recvGroupModel == null) {
                            logError("PCA-ERR-NUL-RES");
                            reloadCurrentGroup();
                            return;
                        }

                        // refresh
                        GroupModel localGroupModel = getUserModel().getGroupModel(groupId);
                        // Copies the local member order onto the received group so the rows keep
                        // their sorting.
                        recvGroupModel.restoreSortIndex(localGroupModel);

                        // Marks every month in the requested range as updated for this group and
                        // stores today's date as the last update.
                        final HashSet<String> updateSet = DateTimeUtils.getYearMonthSet(range.fromYear, range.fromMonth, range.toYear, range.toMonth);
                        getMyDutyModel().addUpdatedMemberDutySchedule(groupId, updateSet);
                        getMyDutyModel().setMemberDutyScheduleUpdateDate(groupId, today);

                        // The stored group is replaced and saved before the rebind, so
                        // reloadCurrentGroup reads this new data.
                        getUserModel().addGroupModel(recvGroupModel); // 항상 최신 스케줄로 모델을 유지하도록 한다.
                        getUserDataManager().save();

                        logError("PCA-SUC");
                        reloadCurrentGroup();
                    }
                };

                // Reads the field when the background task runs.
                String groupId = PortraitCalendarActivity.this.groupId;
                GroupRequests.requestMemberSchedule(
                        groupId, range.fromYear, range.fromMonth, range.toYear, range.toMonth, responseListener);

                DebugLog.log(String.format("PCA | requestGroupMemberSchedule | %s | %04d-%02d", groupId, year, month));
                return null;
            }
        });
    }

    /**
     * 그룹을 변경한다.
     * @param groupId 바뀐 그룹의 그룹아이디
     */
    private void changeGroup(String groupId) {
        // groupId is assigned before the lookup, so it changes even when no stored group matches.
        this.groupId = groupId;

        final GroupModel deseralized = copyOf(getUserModel().getGroupModel(groupId));
        if (deseralized == null) {
            return;
        }

        // Header texts are cleared first; bindGroup fills them in again unless it returns early.
        groupNameTextView.setText("");
        monthTextView.setText("");
        yearTextView.setText("");

        bindGroup(deseralized);
        // Binds local data at once, then fetches from the server 500 ms later through the activity
        // handler.
        getHandler().postDelayed(this::reloadSchedule, 500);
    }

    /**
     * Debug builds start a timer, the adapter's correction cache is dropped, and the group is
     * rebound with the new colours.
     */
    private void onColorCorrectionChanged(boolean isChecked) {
        if (DebugMenu.isDebugVersion()) {
            debugStartTime = System.currentTimeMillis();
        }
        if (adapter != null) {
            adapter.clearCorrectionCache();
        }
        changeGroup(groupId);
    }

    /**
     * Status bar, navigation bar and theme colours are reapplied before rebinding, because rows
     * read the colour fields during the build.
     */
    private void onThemeChanged(boolean isChecked) {
        applyStatusBarStyle();
        applyNavigationBarColor();

        applyTheme();
        changeGroup(groupId);
    }

    private void showColorCorrectionTime(long startTime) {
        // e.g. a start 1234 ms ago is shown as "1.234s".
        final double elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
        DebugMenu.setColorCorrectionDuration(String.format(Locale.US, "%.3fs", elapsedSeconds));

        final TextView colorCorrectionView = (TextView) findViewById(R.id.debug_option_color_correction);
        if (colorCorrectionView != null) {
            colorCorrectionView.setText(DebugMenu.getColorCorrectionButtonText());
        }
    }

    /**
     * displayedDate moves first, then the fetch for the new month runs; the list changes only when
     * a bind follows.
     */
    private void showPrevMonth() {
        displayedDate.prevMonth();
        fetchMemberSchedule(displayedDate.year, displayedDate.month);
    }

    private void showNextMonth() {
        displayedDate.nextMonth();
        fetchMemberSchedule(displayedDate.year, displayedDate.month);
    }

    // 멤버 근무 정보를 읽어서 근무 캘린더를 다시 그린다.
    private void reloadSchedule() {
        fetchMemberSchedule(displayedDate.year, displayedDate.month);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_portrait_calendar_close:
                finish();
                break;
            case R.id.activity_portrait_calendar_groupname_textview:
            case R.id.activity_portrait_calendar_groupname_imageview: {
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MEMBER_DUTY_CHANGE_GROUP);
                Intent intent = new Intent(this, ChangeGroupDialogActivity.class);
                intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.group));
                // Opens the group dialog with the change flag passed as false.
                intent.putExtra("INTENT_EXTRA_ENABLE_CHANGE_GROUP", false);
                ActivityTransition.open(this, intent);
                break;
            }
            case R.id.activity_portrait_calendar_share_imageview:
                ShareDutyRangeOptionActivity.startActivity(this, groupId);
                break;
            case R.id.activity_portrait_calendar_prev_imageview:
                showPrevMonth();
                break;
            case R.id.activity_portrait_calendar_next_imageview:
                showNextMonth();
                break;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        // The timer starts before super.onCreate, but updateCalendarView reports it only in the
        // debug version.
        if (!DebugMenu.isReleaseVersion()) {
            debugStartTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_portrait_calendar);
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);

        // init view
        swipeDetector = new SwipeDetector();
        adapter = new PortraitCalendarAdapter(this);
        calendarModels = new ArrayList<>();

        findViewById(R.id.activity_portrait_calendar_close).setOnClickListener(this);

        groupNameLayout = findViewById(R.id.activity_portrait_calendar_groupname_layout);
        groupNameTextView = (TextView) findViewById(R.id.activity_portrait_calendar_groupname_textview);
        groupNameTextView.setOnClickListener(this);

        groupNameImageView = (ImageView) findViewById(R.id.activity_portrait_calendar_groupname_imageview);
        groupNameImageView.setOnClickListener(this);

        shareImageView = (ImageView) findViewById(R.id.activity_portrait_calendar_share_imageview);
        shareImageView.setOnClickListener(this);

        prevImageView = (ImageView) findViewById(R.id.activity_portrait_calendar_prev_imageview);
        prevImageView.setOnClickListener(this);

        monthTextView = (TextView) findViewById(R.id.activity_portrait_calendar_month_textview);
        yearTextView = (TextView) findViewById(R.id.activity_portrait_calendar_year_textview);

        nextImageView = (ImageView) findViewById(R.id.activity_portrait_calendar_next_imageview);
        nextImageView.setOnClickListener(this);

        // lists
        listView = (ListView) findViewById(R.id.activity_portrait_calendar_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // PREV and NEXT swipes consume the event and change month; other events return
                // false so the list still scrolls and gets item clicks.
                SwipeDetector.SwipeDirection direction = swipeDetector.getAction(event);

                switch (direction) {
                    case PREV:
                        showPrevMonth();
                        return true;
                    case NEXT:
                        showNextMonth();
                        return true;
                }

                return false;
            }
        });

        adRootLayout = (ViewGroup)findViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup)findViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) findViewById(R.id.view_ad_imageview);

        // 주 표시 이름
        weekdayNames = new ArrayList<>(7);
        // Sunday first, matching date4j's weekday numbering used in buildHeaderCells.
        weekdayNames.add(resources.getString(R.string.weekday_short_sunday));
        weekdayNames.add(resources.getString(R.string.weekday_short_monday));
        weekdayNames.add(resources.getString(R.string.weekday_short_tuesday));
        weekdayNames.add(resources.getString(R.string.weekday_short_wednesday));
        weekdayNames.add(resources.getString(R.string.weekday_short_thursday));
        weekdayNames.add(resources.getString(R.string.weekday_short_friday));
        weekdayNames.add(resources.getString(R.string.weekday_short_saturday));

        // register
        EventBus.getDefault().register(this);

        // init data
        setupMembersDutyModel = getMyDutyModel().getSetupMembersDutyModel();
        todayModel = DateTimeUtils.getNowWithYyyyMMddModel();
        // Gson gives null when the extra is missing.
        displayedDate = CommonManager.getInstance().getGson().fromJson(getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL), YyyyMMddModel.class);
        groupId = getIntent().getStringExtra(INTENT_EXTRA_GROUP_ID);

        if (groupId == null || groupId.isEmpty()) {
            groupId = getMyDutyModel().getSelectedGroupId();
        }

        // UI
        setupDebugOptions();

        applyTheme();

        // First bind of the local copy; the server fetch follows 500 ms later.
        changeGroup(groupId);

        // help popup
        HelpActivity.show(this, HelpTypeEnum.MEMBER_DUTY);

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MEMBER_DUTY);
    }

    @Override
    protected void onDestroy() {
        // unregister
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls this on the main thread by its method name. Closing the
     * share-range screen rebinds local data; a group change unlocks navigation, drops the
     * adapter's recycled views and switches group.
     */
    public void onEventMainThread(EventBusModel eventBusModel) {
        switch (eventBusModel.name) {
            case EVENT_CLOSE_SHARE_DUTY_RANGE:
                reloadCurrentGroup();
                break;
            case EVENT_AFTER_CHANGE_GROUP:
                setLockMoveMonth(false);
                adapter.clearConvertViewList();
                changeGroup((String)eventBusModel.object);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on any row flips the adapter's display.
        adapter.flip();
    }

    @Override
    protected void onPause() {
        // ad
        AdManager.getInstance().pauseAd();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume inflates the bottom ad and loads the top button again.
        inflateScreenAd();
        loadTopAdButton();

        // ad
        AdManager.getInstance().resumeAd();
    }

    private void inflateScreenAd() {
        AdScreenEnum fallbackAdScreen = AdScreenEnum.MEMBER_DUTY_BOTTOM;
        // The LB screen is used when AdManager has one configured; otherwise MEMBER_DUTY_BOTTOM.
        AdScreenEnum adScreen = (AdManager.getInstance().getAdScreen(this, AdScreenEnum.MEMBER_DUTY_BOTTOM_LB) != null) ? AdScreenEnum.MEMBER_DUTY_BOTTOM_LB : fallbackAdScreen;

        AdManager.getInstance().inflate(this, adScreen, adRootLayout, adViewLayout, adImageView, adInflateListener);
    }

    private void loadTopAdButton() {
        // 상단 광고 버튼 붙이기
        AdButtonDetailModel adButtonDetailModel = AdButtonRepository.getInstance().getAdButton(this, AdButtonEnum.MEMBER_DUTY_TOP);

        // With no button or an empty image URL, nothing is shown and both views keep their layout
        // visibility.
        if (adButtonDetailModel == null || adButtonDetailModel.getImageUrl().isEmpty()) {
            return;
        }
        // URLs containing ".json" are loaded as Lottie animations; any other URL as an image.
        if (adButtonDetailModel.getImageUrl().contains(".json")) {
            final LottieAnimationView adViewLottie = (LottieAnimationView) findViewById(R.id.activity_portrait_calendar_ad_animationview);
            adViewLottie.setVisibility(View.VISIBLE);
            adViewLottie.setOnClickListener((v) -> openLottieAdAction(adButtonDetailModel, v));
            // Lottie's repeat count adds to the first play, so the animation runs five times at
            // most.
            adViewLottie.setRepeatCount(4);
            adViewLottie.setAnimationFromUrl(adButtonDetailModel.getImageUrl());
            // After the first load in this process, the animation is set to its last frame and not
            // played again.
            if (lottieAnimationPlayed) {
                // 재실행 안
                adViewLottie.setProgress(1);
            } else {
                lottieAnimationPlayed = true;
                adViewLottie.playAnimation();
            }
        } else {
            final ImageView adView = (ImageView) findViewById(R.id.activity_portrait_calendar_ad_imageview);
            adView.setVisibility(View.VISIBLE);
            adView.setOnClickListener((v) -> openImageAdAction(adButtonDetailModel, v));
            // The icon is loaded with ImageLoader's ONCE refresh policy and fit-centre scaling.
            ImageLoader.loadIcon(this, adView, adButtonDetailModel.getImageUrl(), ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);
        }
    }

    private void openLottieAdAction(AdButtonDetailModel buttonModel, View v) {
        WebActionHelper.action(this, buttonModel.getLink());
    }

    private void openImageAdAction(AdButtonDetailModel buttonModel, View v) {
        WebActionHelper.action(this, buttonModel.getLink());
    }

    private void setupDebugOptions() {
        DebugMenu.setThemeView(
                this,
                (TextView) findViewById(R.id.debug_option_change_theme),
                this::onThemeChanged
        );
        DebugMenu.setColorCorrectionView(
                this,
                (TextView) findViewById(R.id.debug_option_color_correction),
                this::onColorCorrectionChanged
        );
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space so the header layout does not shift
     * while locked.
     */
    public void setLockMoveMonth(boolean isLockMoveMonth) {
        prevImageView.setVisibility(isLockMoveMonth ? View.INVISIBLE : View.VISIBLE);
        nextImageView.setVisibility(isLockMoveMonth ? View.INVISIBLE : View.VISIBLE);
    }
}
