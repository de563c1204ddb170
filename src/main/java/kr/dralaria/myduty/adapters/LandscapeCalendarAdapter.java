/*
 * Builds the cells of a scrollable landscape duty table: a frozen header row of dates, a frozen
 * first column of group headers and member names, and a body holding each member's duty for each
 * day. getView routes each cell by getItemViewType to one of four builders. The builders rebind
 * views cached per cell, color them from values refreshTheme takes from the ThemeModel, and read
 * the partners, dates and today/display month strings that setData replaces. Header clicks post
 * close and month-change events on the default EventBus. Group header clicks either open the share
 * range screen or toggle the group in foldedGroups, which getHeight uses to collapse member rows.
 * setThemeModel and setData must run before the table draws, and flip switches body cells between
 * duty names and times once data is set.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import hirondelle.date4j.DateTime;
import tableview.BaseTableAdapter;
import app.theme.image.NavigationImage;
import app.theme.section.ControlSection;
import app.theme.section.MemberDutySection;
import app.theme.section.ViewSection;

import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.DutyTypeEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.LandscapeCalendarFieldEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.ContrastColorHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.LandscapeCalendarPartnerModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Cells are addressed by row and column, where -1 marks the frozen header row or the frozen first
 * column; every other index maps directly into partners and dates.
 */
public class LandscapeCalendarAdapter extends BaseTableAdapter {
    /**
     * These are the values getItemViewType returns; getViewTypeCount reports TYPE_COUNT, one more
     * than the highest type.
     */
    public static final int TYPE_FIRST_HEADER = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_BODY = 2;
    public static final int TYPE_BODY = 3;
    public static final int TYPE_COUNT = 4;

    // Day of week
    public static final int SUNDAY = Calendar.SUNDAY; // 1
    /**
     * Mirroring Calendar lets the date4j weekday number (1 for Sunday through 7 for Saturday) be
     * shifted by SUNDAY to index weekdayNames.
     */
    public static final int MONDAY = Calendar.MONDAY; // 2
    public static final int TUESDAY = Calendar.TUESDAY; // 3
    public static final int WEDNESDAY = Calendar.WEDNESDAY; // 4
    public static final int THURSDAY = Calendar.THURSDAY; // 5
    public static final int FRIDAY = Calendar.FRIDAY; // 6
    public static final int SATURDAY = Calendar.SATURDAY; // 7

    // 첫 번째 열 뷰 캐시의 최대 행 수
    private static final int MAX_ROW_COUNT = 200;

    /**
     * Used to start the share screen and to recolor drawables through DrawableHelper.
     */
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;

    private ThemeModel themeModel;
    private SupportLanguageEnum language;
    /**
     * Short weekday labels in Sunday-first order at indexes 0 to 6, matching the Calendar
     * constants minus SUNDAY.
     */
    private ArrayList<String> weekdayNames;
    /**
     * Bound to the close area of the corner cell; it only posts an event and leaves the response
     * to subscribers.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBusModel eventBusModel = EventBusModel.build(EventBusMessageEnum.EVENT_LANDSCAPE_CALENDAR_CLOSE, null);
            EventBus.getDefault().post(eventBusModel);
        }
    };
    private View.OnClickListener monthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // lockMonth is read at click time, so setLockMoveMonth blocks navigation at once, even
            // when it skips the refresh that hides the arrows.
            if (!lockMonth) {
                // firstHeaderView sets the "prev" and "next" tags on the arrow images; a view with
                // any other tag posts nothing.
                if (v.getTag().equals("prev")) {
                    EventBusModel eventBusModel = EventBusModel.build(EventBusMessageEnum.EVENT_LANDSCAPE_CALENDAR_PREV_MONTH, null);
                    EventBus.getDefault().post(eventBusModel);
                } else if (v.getTag().equals("next")) {
                    EventBusModel eventBusModel = EventBusModel.build(EventBusMessageEnum.EVENT_LANDSCAPE_CALENDAR_NEXT_MONTH, null);
                    EventBus.getDefault().post(eventBusModel);
                }
            }
        }
    };
    private boolean lockMonth = false;
    /**
     * Taken once in the constructor; its text color mode and good-day visibility are read each
     * time a body cell is drawn.
     */
    private final SetupMembersDutyModel setupModel;
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // firstBodyView stores the group id under R.id.group_id, and only on group header
            // rows.
            String groupId = (String) v.getTag(R.id.group_id);

            ShareDutyRangeOptionActivity.startActivity(context, groupId);
        }
    };
    private View.OnClickListener foldClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the group id in or out of foldedGroups. getHeight then returns foldedHeight
            // for that group's member rows, and notifyDataSetChanged makes the table re-measure
            // and rebind.
            String groupId = (String) v.getTag();
            if (foldedGroups.contains(groupId)) {
                foldedGroups.remove(groupId);
            } else {
                foldedGroups.add(groupId);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Theme colors filled by refreshTheme; they stay zero until setThemeModel has been called.
     */
    private int viewFont;
    private int viewFontSub;

    private int weekBackground;
    private int holidayColor;
    private int weekColor;
    private int todayBackground;
    private int groupBackground;
    private int happyDayBackground;
    private int borderColor;
    private int groupTextColor;
    private int myNameColor;
    private int memberNameColor;
    private Drawable todayBorderDrawable;

    /** 색상 교정 결과를 캐시하여 getView에서 반복 계산 방지 */
    private final Map<Integer, Integer> colorCache = new HashMap<>();

    /** 매 setData마다 변경되지 않는 대비색 후보 목록 (캐시) */
    private final List<Integer> colorCandidates = new ArrayList<>();

    /**
     * Pixel sizes read once from dimension resources and returned by getWidth and getHeight.
     */
    private final int firstBodyWidth;
    private final int bodyWidth;

    private final int headerHeight;
    private final int bodyHeight;
    private final int groupNameHeight;
    private String selectedGroupId = "";
    /**
     * setData replaces this; the value 1 hides the fold icon on group header rows.
     */
    private int foldState = 1;
    private boolean dataReady = false; // setData 완료 여부 — flip() 조기 차단
    /**
     * Height of a member row whose group is folded.
     */
    private final int foldedHeight;
    // true면 시간 표시, false면 근무 이름 표시
    private boolean flipped = false;

    private YyyyMMddModel todayModel;
    private YyyyMMddModel displayModel;
    private List<DateTime> dates;
    private List<LandscapeCalendarPartnerModel> partners;
    private String todayYearMonth;
    private String displayYearMonth;
    /**
     * Ids of collapsed groups. The first two setData calls fill it and foldClickListener toggles
     * entries; setData never clears it.
     */
    private Set<String> foldedGroups;

    /**
     * Keyed first by date as eight yyyyMMdd digits, then by group id; true paints the happy-day
     * background.
     */
    private Map<String, Map<String, Boolean>> goodDayFlags; // 굿데이
    private ArrayList<View> headerViews;
    private ArrayList<View> firstBodyViews; // 가로 달력 첫번째 세로칸 헤더 뷰 캐시
    /**
     * Maps each row index to one view slot per date column. setData rebuilds it with nulls, so
     * setData must have run for the current rows before any body cell is drawn.
     */
    private HashMap<Integer, ArrayList<View>> bodyViews; // 가로 달력 본체 캐쉬
    private int setDataCount = 0;                    // setData 호출 횟수
    private boolean initialFoldDone = false;         // 최초 자동 접기 완료 여부

    /**
     * Stores the initial data but leaves bodyViews empty, so setData must also run before body
     * cells are drawn. setThemeModel must run before any view is drawn.
     */
    public LandscapeCalendarAdapter(Context context, YyyyMMddModel todayModel, YyyyMMddModel displayModel, ArrayList<DateTime> dates, ArrayList<LandscapeCalendarPartnerModel> partners) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);

        firstBodyWidth = (int) resources.getDimension(R.dimen.landscape_calendar_width_first_body);
        bodyWidth = (int) resources.getDimension(R.dimen.landscape_calendar_width_body);

        headerHeight = (int) resources.getDimension(R.dimen.landscape_calendar_height_header);
        bodyHeight = (int) resources.getDimension(R.dimen.landscape_calendar_height_body);
        groupNameHeight = (int) resources.getDimension(R.dimen.landscape_calendar_height_body_group_name);
        foldedHeight = (int) resources.getDimension(R.dimen.padding_0_5); // 접힌 상태 높이

        weekdayNames = new ArrayList<>(7);
        weekdayNames.add(resources.getString(R.string.weekday_short_sunday));
        weekdayNames.add(resources.getString(R.string.weekday_short_monday));
        weekdayNames.add(resources.getString(R.string.weekday_short_tuesday));
        weekdayNames.add(resources.getString(R.string.weekday_short_wednesday));
        weekdayNames.add(resources.getString(R.string.weekday_short_thursday));
        weekdayNames.add(resources.getString(R.string.weekday_short_friday));
        weekdayNames.add(resources.getString(R.string.weekday_short_saturday));

        this.todayModel = todayModel;
        this.displayModel = displayModel;
        this.dates = dates;
        this.partners = partners;
        // The year is followed by a two-digit month, so month 3 ends in "03". Comparing the today
        // and display strings tells whether today's month is on screen.
        this.todayYearMonth = String.format("%d%02d", todayModel.year, todayModel.month);
        this.displayYearMonth = String.format("%d%02d", displayModel.year, displayModel.month);
        this.foldedGroups = new HashSet<>();
        this.setDataCount = 0;
        this.initialFoldDone = false;

        this.setupModel = UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel();

        // 헤더,바디영역별 재활용할 뷰 캐시(array) 최대한(31 or 200) 미리 만들어 둠
        headerViews = new ArrayList<>();
        // Header cells are cached by column index, with slots for 31 date columns.
        for (int index = 0; index < 31; index++) {
            headerViews.add(null);
        }

        firstBodyViews = new ArrayList<>();
        // One slot per partner row. firstBodyView indexes this list by row and grows it when
        // there are more than MAX_ROW_COUNT partner rows.
        for (int index = 0; index < MAX_ROW_COUNT; index++) {
            firstBodyViews.add(null);
        }

        bodyViews = new HashMap<>();
    }

    /**
     * 테마 변경 시 캐시된 색상/drawable 값을 다시 계산한다.
     */
    private void refreshTheme() {
        // Dereferences themeModel, so it is only reached through setThemeModel with a theme set.
        ViewSection viewSection = themeModel.getViewSection();
        viewFont = viewSection.getViewFont();
        viewFontSub = viewSection.getViewFontSub();

        MemberDutySection memberDutySection = themeModel.getMemberDutySection();

        weekBackground = memberDutySection.getMemberdutyWeekBackground();
        todayBackground = memberDutySection.getMemberdutyTodayBackground();
        groupBackground = memberDutySection.getMemberdutyGroupBackground();
        happyDayBackground = memberDutySection.getMemberdutyHappydayBackground();
        borderColor = memberDutySection.getMemberdutyBorder();
        groupTextColor = memberDutySection.getMemberdutyGroup();
        myNameColor = memberDutySection.getMemberdutyMyname();
        memberNameColor = memberDutySection.getMemberdutyMembername();
        weekColor = memberDutySection.getMemberdutyWeek();
        holidayColor = memberDutySection.getMemberdutyHoliday();

        // Bordered drawable for today's header cell: stroke thickness from
        // calendar_today_border_thickness, stroke color from the theme's today border, fill of
        // todayBackground.
        todayBorderDrawable = DrawableHelper.getGradientDrawableWithShapeAndStroke(0, (int) context.getResources().getDimension(R.dimen.calendar_today_border_thickness), memberDutySection.getMemberdutyTodayBorder(), todayBackground);

        // 색상 교정 캐시 무효화 및 후보 목록 재구성
        colorCache.clear();
        // Cached corrections depend on the candidate backgrounds, so both are rebuilt together
        // whenever the theme changes.
        colorCandidates.clear();
        colorCandidates.add(groupBackground);
        colorCandidates.add(todayBackground);
        // The happy-day background is a candidate only when good days are shown, the same setting
        // that lets bodyView paint it.
        if (setupModel != null && setupModel.isVisibleGoodDay()) {
            colorCandidates.add(happyDayBackground);
        }
    }

    // 본체 뷰 구성
    private View bodyView(int row, int column, View convertView, ViewGroup viewGroup) {
        // Each cell keeps its own view in bodyViews by row and column, so convertView is not used.
        // A view is inflated the first time a cell is drawn after setData.
        final LandscapeCalendarPartnerModel partnerModel = partners.get(row);
        ArrayList<View> bodyRowViews = bodyViews.get(row);
        View bodyView = bodyRowViews.get(column);

        if (bodyView == null) {
            bodyView = inflater.inflate(R.layout.view_landscape_calendar_body, null);
            bodyRowViews.set(column, bodyView);

            bodyViews.put(row, bodyRowViews);
        }
        bodyView.setBackgroundColor(borderColor);
        // The typeface and border color are reapplied on every bind, not only at inflation.
        FontManager.getInstance().changeTypeface((ViewGroup) bodyView);

        View layout = ViewHolderUtils.get(bodyView, R.id.view_landscape_calendar_body_layout);
        TextView dutyTextView = ViewHolderUtils.get(bodyView, R.id.view_landscape_calendar_body_textview);
        ViewGroup dutyTypeLayout = ViewHolderUtils.get(bodyView, R.id.view_landscape_calendar_duty_type_layout);
        ImageView dutyTypeImageView = ViewHolderUtils.get(bodyView, R.id.view_landscape_calendar_duty_type_imageview);

        // Columns are taken as days of the displayed month starting at day 1. With todayModel.day
        // 15 in the displayed month, column 14 gets todayBackground.
        if (todayYearMonth.equals(displayYearMonth) && todayModel.day == column + 1) {
            layout.setBackgroundColor(todayBackground);
        } else {
            layout.setBackgroundColor(groupBackground);
        }

        // Sets today's visibility before the early returns below, so the share-off icon for an
        // unshared own row still shows on a day with no duty entry.
        if (todayYearMonth.equals(displayYearMonth) && todayModel.day == column + 1) {
            if (partnerModel.itsMe && !partnerModel.shareDuty) {
                dutyTextView.setVisibility(View.GONE);
                dutyTypeLayout.setVisibility(View.VISIBLE);
                dutyTypeImageView.setImageResource(R.drawable.list_bt_share_off);

            } else {
                dutyTextView.setVisibility(View.VISIBLE);
                dutyTypeLayout.setVisibility(View.GONE);
            }
        }

        // Good-day coloring applies only to SECTION rows with the setting on. A missing date or
        // group entry keeps the background chosen above; false resets even today's cell to
        // groupBackground.
        if (goodDayFlags != null && !goodDayFlags.isEmpty() && partnerModel.fieldType == LandscapeCalendarFieldEnum.SECTION && setupModel.isVisibleGoodDay()) {
            DateTime dateTime = dates.get(column);
            // Locale.US keeps the digits ASCII; month 3 and day 7 give the year followed by
            // "0307".
            String dateText = String.format(Locale.US, "%04d%02d%02d", dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());

            Map<String, Boolean> todayGoodDayFlag = goodDayFlags.get(dateText);
            if (todayGoodDayFlag != null) {
                Boolean groupGoodDayFlag = todayGoodDayFlag.get(partnerModel.groupId);
                if (groupGoodDayFlag != null) {
                    if (groupGoodDayFlag) {
                        layout.setBackgroundColor(happyDayBackground);
                    } else {
                        layout.setBackgroundColor(groupBackground);
                    }
                }
            }

        }

        // Duties are looked up by the display month string, then by day number column + 1. A
        // missing month or day clears the text and returns before coloring.
        Map<Integer, SimpleDutyModel> daysMap = partnerModel.getSimpleDutyModelMap(displayYearMonth); // 일자, simpleDutyModel
        if (daysMap == null) {
            dutyTextView.setText("");
            return bodyView;
        }

        SimpleDutyModel simpleDutyModel = daysMap.get(column + 1);
        if (simpleDutyModel == null) {
            dutyTextView.setText("");
            return bodyView;
        }

        // Flipped mode shows the duty time. A time of "-" swaps the text for an icon: the note
        // drawable for VACATION, the bulb otherwise.
        if (flipped == true) {
            String time = simpleDutyModel.getTime();
            if (time != null && time.equals("-")) {
                dutyTextView.setVisibility(View.GONE);
                dutyTypeLayout.setVisibility(View.VISIBLE);

                int resourceId = R.drawable.bulb;
                if (simpleDutyModel.getDutyType() == DutyTypeEnum.VACATION) {
                    resourceId = R.drawable.note;
                } else if (simpleDutyModel.getDutyType() == DutyTypeEnum.OFF) {
                }
                dutyTypeImageView.setImageResource(resourceId);
            } else {
                dutyTextView.setVisibility(View.VISIBLE);
                dutyTypeLayout.setVisibility(View.GONE);
                dutyTextView.setText(time);
            }
        } else {
            dutyTextView.setVisibility(View.VISIBLE);
            dutyTypeLayout.setVisibility(View.GONE);
            dutyTextView.setText(simpleDutyModel.getName());
        }

        // 설정에 따라 글자색 또는 근무색 사용
        String textColorStr;
        // TEXT_COLOR mode uses the duty's text color; any other mode uses its duty color.
        if (setupModel.getTextColorMode() == DutyTextColorModeEnum.TEXT_COLOR) {
            textColorStr = simpleDutyModel.getTextColor();
        } else {
            textColorStr = simpleDutyModel.getColor();
        }

        // 색상 교정 캐시 적용 (동일 색상이면 계산 생략)
        int correctedColor;
        // Color.parseColor throws IllegalArgumentException on an unrecognized string. Null or
        // empty falls back to weekColor without touching the cache.
        if (textColorStr != null && !textColorStr.isEmpty()) {
            int rawColor = Color.parseColor(textColorStr);
            // The cache is keyed by the parsed int, so differently cased hex strings share one
            // entry. Entries hold only for the current colorCandidates.
            Integer cached = colorCache.get(rawColor);
            if (cached != null) {
                correctedColor = cached;
            } else {
                correctedColor = ContrastColorHelper.getCorrectedColor(rawColor, colorCandidates);
                colorCache.put(rawColor, correctedColor);
            }
        } else {
            correctedColor = weekColor;
        }
        dutyTextView.setTextColor(correctedColor);

        // 공유하지 않는 내 근무는 숨김
        if (partnerModel.itsMe && !partnerModel.shareDuty) {
            // Runs after the text was set, so the blank replaces the duty name or time for every
            // column of an unshared own row.
            dutyTextView.setVisibility(View.VISIBLE);
            dutyTextView.setText("");
            dutyTypeLayout.setVisibility(View.GONE);
        }

        // 오늘
        if (todayYearMonth.equals(displayYearMonth) && todayModel.day == column + 1) {
            // Repeats the today rule because the flipped and hiding steps above overwrite
            // visibility. For today's unshared own cell, the share-off icon wins over the blank
            // text.
            if (partnerModel.itsMe && !partnerModel.shareDuty) {
                dutyTextView.setVisibility(View.GONE);
                dutyTypeLayout.setVisibility(View.VISIBLE);
                dutyTypeImageView.setImageResource(R.drawable.list_bt_share_off);
            } else {
                dutyTextView.setVisibility(View.VISIBLE);
                dutyTypeLayout.setVisibility(View.GONE);
            }
        }

        return bodyView;
    }

    // 첫번째 구성
    private View firstBodyView(int row, int column, View convertView, ViewGroup viewGroup) {
        // Pads the cache with nulls so row is a valid index; row 200 against 200 slots adds one
        // slot.
        while (firstBodyViews.size() <= row) {
            firstBodyViews.add(null);
        }
        View firstBodyView = firstBodyViews.get(row);
        if (firstBodyView == null) {
            firstBodyView = inflater.inflate(R.layout.view_landscape_calendar_first_body, null);
            firstBodyViews.set(row, firstBodyView);
        }
        // Border color and typeface are applied on every bind because the cached view is reused
        // across setData calls.
        firstBodyView.setBackgroundColor(borderColor);
        FontManager.getInstance().changeTypeface((ViewGroup) firstBodyView);

        LandscapeCalendarPartnerModel partnerModel = partners.get(row);

        // 대리객체 뷰 참조
        View layout = ViewHolderUtils.get(firstBodyView, R.id.view_landscape_calendar_first_body_layout);
        ImageView shareImageView = ViewHolderUtils.get(firstBodyView, R.id.view_landscape_calendar_first_body_share_imageview);
        TextView nameTextView = ViewHolderUtils.get(firstBodyView, R.id.view_landscape_calendar_first_body_textview);
        ImageView foldImageView = ViewHolderUtils.get(firstBodyView, R.id.view_landscape_calendar_first_body_imageview);

        // 대리객체 적용
        nameTextView.setText(partnerModel.memberName);
        // Group header rows and member rows can land in the same cached view, so each branch
        // resets the listeners, tags, text size and visibility the other branch sets.
        if (partnerModel.fieldType == LandscapeCalendarFieldEnum.HEADER) {
            // 헤더 필드인 경우 공유듀티 및 이름
            layout.setBackgroundColor(groupBackground);

            // Header rows get the share and fold listeners. Member rows clear them on
            // nameTextView, so a cached view that switches from header to member drops its old
            // listener.
            shareImageView.setOnClickListener(shareClickListener);
            shareImageView.setTag(R.id.group_id, partnerModel.groupId);
            // The share flag is stored beside the group id, though shareClickListener reads only
            // the group id.
            shareImageView.setTag(R.id.share_duty, partnerModel.shareDuty);

            nameTextView.setOnClickListener(foldClickListener);
            nameTextView.setTag(partnerModel.groupId);

            foldImageView.setOnClickListener(foldClickListener);
            foldImageView.setTag(partnerModel.groupId);

            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.landscape_calendar_textsize_first_body_group_name));
            nameTextView.setTextColor(groupTextColor);

            ControlSection controlSection = themeModel.getControlSection();

            int resourceId;
            if (partnerModel.shareDuty) {
                resourceId = R.drawable.list_bt_share;
            } else {
                resourceId = R.drawable.list_bt_share_off;
            }

            shareImageView.setVisibility(View.VISIBLE);
            shareImageView.setImageResource(resourceId);

            DrawableHelper.changeColor(context, shareImageView, resourceId, controlSection.getControlButtonText());

            NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();

            // The icon shows fold when the group is in foldedGroups and unfold otherwise; like the
            // share icon, it is tinted with the control button text color.
            boolean foldState = foldedGroups.contains(partnerModel.groupId);

            if (foldState) {
                resourceId = navigationImage.getFold();
            } else {
                resourceId = navigationImage.getUnfold();
            }

            foldImageView.setVisibility(View.VISIBLE);
            foldImageView.setImageResource(resourceId);

            DrawableHelper.changeColor(context, foldImageView, resourceId, controlSection.getControlButtonText());

            // this.foldState is the value from setData, not the local flag above. When it is 1,
            // the fold icon is hidden and the layout click listener is cleared.
            if (this.foldState == 1) {
                layout.setOnClickListener(null);
                foldImageView.setVisibility(View.GONE);
            }

        } else {
            // 이름인 경우 이름
            layout.setBackgroundColor(weekBackground);

            layout.setOnClickListener(null);
            // Member rows keep their group id as a tag on the layout while their click listeners
            // are cleared.
            layout.setTag(partnerModel.groupId);

            nameTextView.setOnClickListener(null);
            nameTextView.setTag(null);

            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.landscape_calendar_textsize_first_body));

            if (partnerModel.itsMe) {
                nameTextView.setTextColor(myNameColor);
            } else {
                nameTextView.setTextColor(memberNameColor);
            }

            shareImageView.setVisibility(View.GONE);
            foldImageView.setVisibility(View.GONE);
        }

        return firstBodyView;
    }

    // 첫번째 구성 헤더 뷰
    private View firstHeaderView(View convertView, ViewGroup viewGroup) {
        // Only the corner cell uses convertView; a fresh view gets its typeface once, at
        // inflation.
        View firstHeaderView = convertView;

        if (firstHeaderView == null) {
            firstHeaderView = inflater.inflate(R.layout.view_landscape_calendar_first_header, null);
            FontManager.getInstance().changeTypeface((ViewGroup) firstHeaderView);
        }
        firstHeaderView.setBackgroundColor(borderColor);

        // 요일
        View layout = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_layout);
        layout.setBackgroundColor(weekBackground);

        // 왼쪽 닫기 키 구성
        View closeLayout = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_close_layout);
        closeLayout.setOnClickListener(closeListener);

        ImageView closeImageView = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_close_imageview);

        // 이전,현재,다음 선택 영역
        ImageView prevImageView = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_prev_imageview);
        // 월 구간변경되지 않도록 막는다.
        prevImageView.setTag("prev");
        // INVISIBLE rather than GONE keeps the arrows' space in the layout while navigation is
        // locked.
        prevImageView.setVisibility(lockMonth ? View.INVISIBLE : View.VISIBLE);

        prevImageView.setOnClickListener(monthClickListener);

        TextView monthTextView = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_month_textview);
        // The month is shown as plain digits, without zero padding.
        monthTextView.setText(displayModel.month + "");
        monthTextView.setTextColor(viewFont);

        TextView yearTextView = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_year_textview);
        yearTextView.setText(displayModel.year + "");
        yearTextView.setTextColor(viewFontSub);

        ImageView nextImageView = ViewHolderUtils.get(firstHeaderView, R.id.view_landscape_calendar_first_header_next_imageview);
        // 월 구간변경되지 않도록 막는다.
        nextImageView.setTag("next");
        nextImageView.setVisibility(lockMonth ? View.INVISIBLE : View.VISIBLE);

        nextImageView.setOnClickListener(monthClickListener);

        // Close, back and next icons come from the theme's navigation image set and are reapplied
        // on every bind.
        NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();

        closeImageView.setImageResource(navigationImage.getClose());
        prevImageView.setImageResource(navigationImage.getBack());
        nextImageView.setImageResource(navigationImage.getNext());

        return firstHeaderView;
    }


    // 항목 및 관리 영역을 제외한 날짜 헤더영역
    private View headerView(int row, int column, View convertView, ViewGroup viewGroup) {
        // Header views are cached per column; convertView is only overwritten with the new view on
        // first inflation.
        View view = headerViews.get(column);
        if (view == null) {
            convertView = inflater.inflate(R.layout.view_landscape_calendar_header, null);
            headerViews.set(column, convertView);
            view = convertView;
        }
        view.setBackgroundColor(borderColor);
        FontManager.getInstance().changeTypeface((ViewGroup) view);

        // 요일
        View layout = ViewHolderUtils.get(view, R.id.view_landscape_calendar_header_layout);
        TextView dayTextView = ViewHolderUtils.get(view, R.id.view_landscape_calendar_header_day_textview);
        TextView weekdayTextView = ViewHolderUtils.get(view, R.id.view_landscape_calendar_header_weekday_textview);

        DateTime dateTime = dates.get(column);

        int day = dateTime.getDay();
        dayTextView.setText(day + "");

        int weekday = dateTime.getWeekDay();
        // getWeekDay gives 1 for Sunday through 7 for Saturday; Wednesday is 4, minus SUNDAY 1,
        // giving index 3.
        weekdayTextView.setText(weekdayNames.get(weekday - SUNDAY));

        boolean publicHolidayFlag = false;
        { // 공휴일 체크
            // Holiday dates are written as "2024-03-05".
            String dateText = String.format(Locale.US, "%d-%02d-%02d", dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
            // The holiday model is fetched for each header cell; without one, no date counts as a
            // public holiday.
            HolidayModel holidayModel = UserDataManager.getInstance().getMyDutyModel().getHolidayModel();
            if (holidayModel != null) {
                publicHolidayFlag = holidayModel.isRealHoliday(dateText);
            }
        }

        // Unlike bodyView, today is matched against the day of the column's own date rather than
        // column + 1.
        if (todayYearMonth.equals(displayYearMonth) && todayModel.day == day) {
            layout.setBackground(todayBorderDrawable);
        } else {
            layout.setBackgroundColor(weekBackground);
        }

        // Only Sundays and public holidays get holidayColor; Saturdays use weekColor.
        if (weekday == SUNDAY || publicHolidayFlag) {
            dayTextView.setTextColor(holidayColor);
            weekdayTextView.setTextColor(holidayColor);
        } else {
            dayTextView.setTextColor(weekColor);
            weekdayTextView.setTextColor(weekColor);
        }

        return view;
    }

    /**
     * Toggles every body cell between duty names and times. Calls before the first setData are
     * ignored.
     */
    public void flip() {
        // setData() 완료 전 flip 호출 차단
        if (!dataReady) return;
        flipped = !flipped;
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        // The frozen first column at index -1 is not included in this count.
        return dates.size();
    }

    @Override
    public int getHeight(int row) {
        // -1 is the frozen header row.
        if (row == -1) {
            return headerHeight;
        } else {
            int height = bodyHeight;

            LandscapeCalendarPartnerModel partnerModel = partners.get(row);
            if (partnerModel != null) {
                // Group header rows use groupNameHeight and DUMMY rows always use bodyHeight.
                // Other rows shrink to foldedHeight while their group is folded.
                if (partnerModel.fieldType == LandscapeCalendarFieldEnum.HEADER) {
                    height = groupNameHeight;
                } else if (partnerModel.fieldType != LandscapeCalendarFieldEnum.DUMMY) {
                    if (foldedGroups.contains(partnerModel.groupId)) {
                        height = foldedHeight;
                    }
                }
            }

            return height;
        }
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Both indexes at -1 is the corner cell; one -1 is the header row or first column;
        // otherwise it is a body cell.
        if (row == -1 && column == -1) {
            return TYPE_FIRST_HEADER;
        } else if (row == -1) {
            return TYPE_HEADER;
        } else if (column == -1) {
            return TYPE_FIRST_BODY;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public int getRowCount() {
        return partners.size();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup viewGroup) {
        // Dispatches to the builder for the cell type; the four types cover every index pair, so
        // the null return is not reached.
        switch (getItemViewType(row, column)) {
            case TYPE_FIRST_HEADER:
                return firstHeaderView(convertView, viewGroup);

            case TYPE_HEADER:
                return headerView(row, column, convertView, viewGroup);

            case TYPE_FIRST_BODY:
                return firstBodyView(row, column, convertView, viewGroup);

            case TYPE_BODY:
                return bodyView(row, column, convertView, viewGroup);
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getWidth(int column) {
        // The first column holds names and group headers; every date column shares bodyWidth.
        if (column == -1) {
            return firstBodyWidth;
        } else {
            return bodyWidth;
        }
    }

    public void setData(final YyyyMMddModel todayModel, final YyyyMMddModel displayModel, List<DateTime> dates, List<LandscapeCalendarPartnerModel> partners, String selectedGroupId, int foldState, Map<String, Map<String, Boolean>> goodDayFlags) {
        language = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());

        // Rows are rebuilt with one null slot per partner and date, so every body cell inflates
        // anew after each setData. The header and first-column caches survive.
        bodyViews.clear();
        for (int xForCount = 0; xForCount < partners.size(); xForCount++) {
            ArrayList<View> rowView = new ArrayList<>();

            for (int yForCount = 0; yForCount < dates.size(); yForCount++) {
                rowView.add(null);
            }

            bodyViews.put(xForCount, rowView);
        }

        this.todayModel = todayModel;
        this.displayModel = displayModel;
        this.dates = dates;
        this.partners = partners;
        // Same format as the constructor, so today detection compares like with like.
        this.todayYearMonth = String.format("%d%02d", todayModel.year, todayModel.month);
        this.displayYearMonth = String.format("%d%02d", displayModel.year, displayModel.month);
        this.selectedGroupId = selectedGroupId;
        this.foldState = foldState;
        this.goodDayFlags = goodDayFlags;

        setDataCount++;

        // 처음 두 번의 setData에서만 선택 그룹 외의 그룹을 자동으로 접음
        if (setDataCount <= 2 && !initialFoldDone) {
            // Call 1 folds the non-selected groups; call 2 folds them again and sets
            // initialFoldDone; later calls skip this block. foldedGroups is only added to here, so
            // a group folded earlier stays folded even once it is selected.
            if (setDataCount == 2) initialFoldDone = true;
            for (LandscapeCalendarPartnerModel partnerModel : partners) {
                if (!partnerModel.groupId.equals(selectedGroupId)) {
                    foldedGroups.add(partnerModel.groupId);
                }
            }
        }

        notifyDataSetChanged();

        // Set after the first notify, so flip cannot toggle before data exists.
        dataReady = true; // flip() 허용
    }

    /**
     * With refresh false, only the flag is stored: clicks are blocked at once, but arrow
     * visibility changes on the next rebind.
     */
    public void setLockMoveMonth(boolean lockMonth, boolean refresh) {
        this.lockMonth = lockMonth;

        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /** 테마 모델 설정 — refreshTheme() 포함 */
    public void setThemeModel(ThemeModel themeModel) {
        // Must run before the first getView, since every builder uses colors from refreshTheme,
        // and firstHeaderView and firstBodyView also read themeModel directly.
        this.themeModel = themeModel;
        refreshTheme();
    }

}
