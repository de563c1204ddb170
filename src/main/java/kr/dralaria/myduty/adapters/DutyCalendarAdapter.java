/*
 * Draws each cell of a 42-cell Caldroid month grid for a duty roster: the day number, the weekday
 * header, the today and selected markers, the day's duty badge, up to three event rows and a
 * sticker. getView picks a view for the position (freshly inflated, cached, or taken from the list
 * given to setNormalItemViewList). When position 0 binds it reloads the theme and user settings,
 * then runs bindDayCell. Once setCurrentMonth has marked the month ready and 42 day models are
 * set, it also runs the event, badge and sticker binders in that order. Day models, views and the
 * drawable cache are all indexed by grid position, in step with datetimeList.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;
import app.theme.image.ThemeImage;
import app.theme.section.CalendarSection;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.DutyBackgroundStyleEnum;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.CalendarUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.LunarDates;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;
import kr.dralaria.myduty.models.SetupScreenModel.DutySizeType;
import kr.dralaria.myduty.models.SimpleEventModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.sticker.models.DailyStickerModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Calendar Adapter
 */
public class DutyCalendarAdapter extends CaldroidGridAdapter {
    /**
     * Six rows of seven days. The view lists, the day model list and the badge drawable cache are
     * all sized and indexed by this count.
     */
    public static final int CALENDAR_ITEM_COUNT = 42;
    /**
     * Values for mode. Normal mode (0) draws events, "+N" counts and stickers in each cell. Detail
     * mode (1) hides event rows and stickers and can show theme icons on out-of-month days.
     */
    public static final int MODE_DETAIL = 1;
    public static final int MODE_NORMAL = 0;

    // 이 값 이상이면 큰 화면으로 본다.
    private static final int MIN_LARGE_SCREEN_PIXELS = 1200;

    /**
     * Row layouts built by updateLayoutParams. Rows 0–3 use defaultLayoutParams, and rows 4 and 5
     * use the two shortened variants chosen in getView.
     */
    private AbsListView.LayoutParams defaultLayoutParams = null;
    private AbsListView.LayoutParams week4LayoutParams = null;
    private AbsListView.LayoutParams week5LayoutParams = null;

    // 0: 일반 모드, 1: 상세 모드
    private int mode = 0;

    /**
     * Colors from resources and the theme. The *Blur variants are the same colors passed through
     * CalendarUtils.getColorBlur with 60, for cells outside the displayed month.
     */
    private int whiteColor;
    private int transparentColor;
    private int eventColor;
    private int eventBlurColor;
    private int removeDutyColor;
    private int removeDutyBlurColor;
    private int removeDutyBackgroundColor;
    private int removeDutyBackgroundBlurColor;
    private int removeDutyTransparentColor;
    private int removeDutyTransparentBlurColor;
    /**
     * Day models in grid order. Index i describes the cell at datetimeList position i, and the
     * binders run only when this holds exactly 42 entries.
     */
    private List<CalendarDayModel> calendarDayModels;

    /**
     * Seven header labels for each possible week start. bindDayCell picks one list by
     * startDayOfWeek and indexes it with positions 0–6.
     */
    private List<String> saturdayWeekdays;
    private List<String> sundayWeekdays;
    private List<String> mondayWeekdays;
    /**
     * Cell width in pixels: screen width divided by 7, minus the grid line thickness, computed
     * once in d().
     */
    private int cellWidth;
    /**
     * Heights subtracted from the base cell height for rows 4 and 5 respectively in
     * updateLayoutParams.
     */
    private int smallCellPadding;
    private int largeCellPadding;
    private int todayBorderThickness;
    /**
     * Today's date, refreshed in refreshTheme so a grid bound after midnight marks the new day.
     */
    private DateTime todayDate;

    /**
     * normalItemViews is a view list supplied from outside and reused once it holds 42 views.
     * cachedItemViews holds views this adapter inflated, one slot per position, starting as nulls.
     */
    private List<View> normalItemViews;
    private List<View> cachedItemViews;

    /**
     * Per-position oval badge backgrounds. They are created lazily in bindDutyBadge and recolored
     * on every bind, because a position shows a different day after the month changes.
     */
    private int badgeCornerRadius;
    private Map<Integer, GradientDrawable> gradientDrawableCache;

    /**
     * Font sizes from the user's screen settings. scheduleFontSize is one less than the stored
     * schedule size and is also used for day numbers and weekday labels.
     */
    private int dutyFontSize;
    private int scheduleFontSize;
    private DutyBackgroundStyleEnum dutyBackgroundStyle;

    /**
     * True when the holiday calendar should be shown, read from HolidayHelper on each refresh.
     */
    private boolean holidayVisible;
    private ThemeModel theme;

    /**
     * After updateLayoutParams this holds the row-5 height, not the base height, since it is
     * overwritten three times. Detail mode compares it with 180 px to decide on the dummy view.
     */
    private int cellHeight;
    /**
     * Icon resources for the first three out-of-month days in detail mode. They are -1 when the
     * theme's intro image is 0, which makes the "> 0" check in bindDutyBadge skip them.
     */
    private int nextMonthIconRes1;
    private int nextMonthIconRes2;
    private int nextMonthIconRes3;

    /**
     * Selected day and the four marker drawables. The drawables are rebuilt from the theme by
     * setTodayBackgroundDrawable and stay null until a theme is loaded.
     */
    private DateTime selectedDate = null;
    private Drawable todayCircleDrawable = null;
    private Drawable todayCircleHolidayDrawable = null;
    private Drawable todayBorderDrawable = null;
    private Drawable selectedBorderDrawable = null;

    /**
     * Settings copied in refreshTheme. emphasisDutyGoodDay is passed to bindDutyBadge as isGoodDay
     * for every cell, so emphasis applies to every working duty rather than to chosen days.
     */
    private boolean emphasisDutyGoodDay = false;
    private boolean visiblePrevNextMonthDuty = false;

    /**
     * Duty size type and text color mode, both copied from settings in refreshTheme. LARGE reduces
     * the event limit to two rows and uses the smaller sticker size.
     */
    private DutySizeType dutySizeType = DutySizeType.NORMAL;
    private DutyTextColorModeEnum dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR;


    /**
     * 일정 레이아웃 파라미터
     */
    private LinearLayout.LayoutParams normalEventLayoutParams = null;
    /**
     * Shorter event row height, used when the screen height is under 900 px or, in normal mode, on
     * small or very dense screens.
     */
    private LinearLayout.LayoutParams lowResolutionEventLayoutParams = null;

    // 마지막 줄 숨기기
    private boolean lastRowHidden = false;

    /**
     * 멀티윈도우(분할화면)
     */
    private boolean multiWindowMode = false;
    /**
     * skipScreenshot suppresses the today border and circle. hideEventsOnScreenshot hides event
     * rows and the "+N" label, and keeps stickers fully opaque.
     */
    private boolean skipScreenshot = false;
    private boolean hideEventsOnScreenshot = false;


    /**
     * Event rows shown per cell in normal mode. Three is the default, and two applies with LARGE
     * duty size or on small or dense screens.
     */
    private final int largeModeEventLimit = 3;
    private final int smallModeEventLimit = 2;

    /**
     * Grid height in pixels, from CalendarViewHeightHelper at start and later from
     * setSelectedDateAndModeInfo. It is divided into six equal rows.
     */
    private int calendarHeight;
    /**
     * Month number from the last setCurrentMonth call, or -1 before the first call. It decides
     * which neighbouring adapter may also draw its data.
     */
    private int previousMonth = -1;
    /**
     * Set by setCurrentMonth. While false, cells show only day numbers and headers, without the
     * today circle, events, badges or stickers.
     */
    private boolean monthDataReady = false;

    private final Resources resources;

    /**
     * Duty Calendar Adapter Constructor
     *
     * @param context
     * @param month
     * @param year
     * @param caldroidData
     * @param extraData
     */
    public DutyCalendarAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
        // The superclass must be constructed first, and resources must be assigned before d()
        // runs, because every step in d() reads from it.
        super(context, month, year, caldroidData, extraData);
        resources = context.getResources();
        d();
    }


    private void d() {

        /**
         * 데이터 초기화 기본 설정
         */
        this.calendarDayModels = new ArrayList<>();
        // Weekday label lists are built for the three week starts the header code handles, so no
        // lookup is needed while binding.
        this.whiteColor = this.resources.getColor(R.color.common_color_white);
        this.transparentColor = this.resources.getColor(R.color.common_color_transparent);
        this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
        this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);

        /**
         * Width 설정
         * cellWidth : 화면 너비를 7등분한 값에서 선 두께를 뺀다.
         */
        int width = this.resources.getDisplayMetrics().widthPixels;
        int calendarLineThickness = (int) this.resources.getDimension(R.dimen.calendar_line_thickness);
        // For example, a 1080 px wide screen with a 2 px line gives 1080 / 7 = 154, minus 2 = 152
        // px per cell.
        this.cellWidth = width / 7 - calendarLineThickness;

        this.smallCellPadding = (int) this.resources.getDimension(R.dimen.padding_0_5);
        this.largeCellPadding = (int) this.resources.getDimension(R.dimen.padding_1_3);

        /**
         * Height 설정
         */
        this.calendarHeight = -1;
        // calendarHeight was just set to -1, so this branch always runs here. The height is
        // rounded down to a multiple of 6 so the six rows divide it evenly: 1003 becomes 1003 - 1
        // = 1002, giving 167 px rows.
        if (this.calendarHeight == -1) {
            int result = CalendarViewHeightHelper.getCalendarNormalViewHeight(context);
            this.calendarHeight = result - (result % 6);
        }
        updateLayoutParams(calendarHeight);
        this.todayBorderThickness = (int) this.resources.getDimension(R.dimen.calendar_today_border_thickness);

        // Both lists are presized for 42 views. cachedItemViews is filled with nulls so that
        // getView can call set(position, ...), which fails on an index the list does not yet
        // contain.
        normalItemViews = new ArrayList<>(CALENDAR_ITEM_COUNT);
        this.cachedItemViews = new ArrayList<>(CALENDAR_ITEM_COUNT);
        for (int index = 0; index < CALENDAR_ITEM_COUNT; index++) {
            cachedItemViews.add(null);
        }

        /**
         * GradientDrawable 초기화
         */
        this.badgeCornerRadius = (int) this.resources.getDimension(R.dimen.calendar_corner_radius_badge);
        this.gradientDrawableCache = new HashMap<>();

        // Every position key starts mapped to null, which bindDutyBadge reads as "no drawable
        // created yet".
        for (int index = 0; index < CALENDAR_ITEM_COUNT; index++) {
            this.gradientDrawableCache.put(index, null);
        }

        // normal event layout parameters
        int cellHeight = (int) this.resources.getDimension(R.dimen.calendar_day_minimum_size_event);
        this.normalEventLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);

        // 저해상도 layout parameters
        cellHeight = (int) this.resources.getDimension(R.dimen.calendar_day_minimum_size_event_low_resolution);
        lowResolutionEventLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);

        // Calendar - Duty Badge 40dp
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        // Both badge thresholds are given in dp and converted to pixels with the display density.
        // At density 2.75 the minimum is (int)(40 * 2.75) = 110 px and the reduced spacer is 11
        // px.
        minBadgeHeight = (int) (BUDGE_MIN_HEIGHT * metrics.density);
        reducedBadgeHeight = (int) (BADGE_REDUCE_HEIGHT * metrics.density);

    }

    // View에 TextView 들을 모두 초기화 시켜준다.
    private void resetCellViews(int position) {
        // Resets the externally supplied view at this position, not the view getView is about to
        // bind. The weekday label becomes INVISIBLE so it keeps its space, while everything else
        // becomes GONE.
        View view = this.normalItemViews.get(position);
        TextView weekdayTextview = (TextView) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_weekday_textview);
        TextView eventMoreTextView = (TextView) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_event_more_textview);
        TextView eventLunarTextView = (TextView) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_event_lunar_textview);
        ViewGroup eventFirstLayout = (ViewGroup) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_day_event_first_layout); // 1st Event
        ViewGroup eventSecondLayout = (ViewGroup) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_day_event_second_layout); // 2nd Event
        ViewGroup eventThirdLayout = (ViewGroup) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_day_event_three_layout); // 3rd Event
        View badgeTopView = ViewHolderUtils.get(view, R.id.caldroid_custom_cell_duty_badge_top_view);
        TextView badgeTextView = (TextView) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_duty_badge_textview);
        ImageView themeImageView = (ImageView) ViewHolderUtils.get(view, R.id.caldroid_custom_cell_theme_icon_imageview);
        View badgeBottomView = ViewHolderUtils.get(view, R.id.caldroid_custom_cell_duty_badge_bottom_view);
        View dummyView = ViewHolderUtils.get(view, R.id.caldroid_custom_cell_dummy_view);

        weekdayTextview.setVisibility(View.INVISIBLE);
        eventMoreTextView.setVisibility(View.GONE);
        eventLunarTextView.setVisibility(View.GONE);
        eventFirstLayout.setVisibility(View.GONE);
        eventSecondLayout.setVisibility(View.GONE);
        eventThirdLayout.setVisibility(View.GONE);
        badgeTopView.setVisibility(View.GONE);
        badgeTextView.setVisibility(View.GONE);
        themeImageView.setVisibility(View.GONE);
        badgeBottomView.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);
    }

    /**
     * 근무 뱃지가 높으면 상하 여백 뷰의 높이를 줄인다.
     */
    private int minBadgeHeight;
    /**
     * Converted in d() from the dp constants below. shrinkBadgeLayouts uses them to compare the
     * measured badge height and to set the spacer heights.
     */
    private int reducedBadgeHeight;
    private static final int BUDGE_MIN_HEIGHT = 40;
    private static final int BADGE_REDUCE_HEIGHT = 4;

    /**
     * Runs from a post() after the badge text is set, because getHeight() is 0 until layout has
     * happened. When both spacer views are visible and the badge is taller than minBadgeHeight,
     * both spacers are set to reducedBadgeHeight. A height of 0 or less, or a hidden spacer,
     * leaves them unchanged.
     */
    private void shrinkBadgeLayouts(TextView dutyBadgeTextView, View badgeTopView, View badgeBottomView) {
        int dutyHeight = dutyBadgeTextView.getHeight();

        if (dutyHeight <= 0) return;

        int badgeTopVisibility = badgeTopView.getVisibility();
        int badgeBottomVisibility = badgeBottomView.getVisibility();

        if (badgeTopVisibility == View.VISIBLE && badgeBottomVisibility == View.VISIBLE) {
            ViewGroup.LayoutParams topLayoutParams = badgeTopView.getLayoutParams();
            ViewGroup.LayoutParams bottomLayoutParams = badgeBottomView.getLayoutParams();

            if (dutyHeight > this.minBadgeHeight) {
                topLayoutParams.height = this.reducedBadgeHeight;
                bottomLayoutParams.height = this.reducedBadgeHeight;
                badgeTopView.setLayoutParams(topLayoutParams);
                badgeBottomView.setLayoutParams(bottomLayoutParams);
            }

        }
    }

    /**
     * Draws the day number, the first-row weekday label, and the today and selected backgrounds.
     * It reads theme and the marker drawables, so refreshTheme must have run from an earlier
     * position-0 bind.
     */
    private void bindDayCell(final int position, View cellView) {
        TextView dayTextView = (TextView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_day_textview);

        DateTime dateTime = datetimeList.get(position);
        CalendarSection calendarTheme = theme.getCalendarSection();

        // Base text colors: out-of-month days use the weekday color blurred with 60, in-month
        // Sundays use the holiday color, and other days use the date color. The holiday check
        // below can override these.
        if (dateTime.getMonth() != month) {
            dayTextView.setTextColor(CalendarUtils.getColorBlur(calendarTheme.getCalendarWeek(), 60));

        } else {
            if (dateTime.getWeekDay() == CaldroidFragment.SUNDAY) {
                dayTextView.setTextColor(calendarTheme.getCalendarHoliday());

            } else {
                dayTextView.setTextColor(calendarTheme.getCalendarDate());
            }
        }

        // Builds the key HolidayHelper expects: year, then zero-padded month and day, with
        // Locale.US so the digits are always ASCII.
        String dateTimeString = String.format(Locale.US, "%d%02d%02d", dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        boolean isHoliday = HolidayHelper.isRealHoliday(holidayVisible, dateTimeString);

        // 휴일 표시
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Holiday coloring applies only when the user has a holiday model and holidays are
        // visible. Out-of-month holidays get the blurred holiday color.
        if (myDutyModel != null && myDutyModel.getHolidayModel() != null) {
            if (holidayVisible && isHoliday) {
                if (dateTime.getMonth() == month) {
                    dayTextView.setTextColor(calendarTheme.getCalendarHoliday());
                } else {
                    dayTextView.setTextColor(CalendarUtils.getColorBlur(calendarTheme.getCalendarHoliday(), 60));
                }
            }
        }

        final int backgroundColor = theme.getThemeBackground();

        // The day text background is cleared on every bind, because a reused view may still carry
        // the today circle from another month.
        dayTextView.setBackground(null);

        // 기본값은 배경색을 변경한다.
        if (dateTime.equals(this.todayDate) && !skipScreenshot) {
            // 오늘 날짜 테두리 표시
            if (dateTime.getMonth() == month) {
                // The border marks today only in the displayed month; an out-of-month copy of
                // today gets the plain background. The circle additionally needs monthDataReady,
                // and a holiday or Sunday gets the holiday circle with white text.
                cellView.setBackground(this.todayBorderDrawable);

                // 오늘 날짜는 별도로 동그라미를 치도록 한다.
                if (monthDataReady) {
                    if (isHoliday || dateTime.getWeekDay() == CaldroidFragment.SUNDAY) {
                        dayTextView.setBackground(this.todayCircleHolidayDrawable);
                        dayTextView.setTextColor(Color.WHITE);
                    } else {
                        dayTextView.setBackground(this.todayCircleDrawable);
                        dayTextView.setTextColor(calendarTheme.getCalendarTodayCircleDate());
                    }

                }

            } else {
                cellView.setBackgroundColor(backgroundColor);
            }

        } else {
            cellView.setBackgroundColor(backgroundColor);
        }

        // set text value
        dayTextView.setText(String.format(" %d ", dateTime.getDay()));
        dayTextView.setTextSize(this.scheduleFontSize);

        // 마지막 줄을 보이지 않도록 처리를 한다.
        if (position >= 35 && mode == 0 && lastRowHidden) {
            dayTextView.setText("");
        }

        // 요일 설정
        TextView weekdayTextView = (TextView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_weekday_textview);

        if (weekdayTextView != null) {

            // Only the first row carries weekday labels. The index of the Sunday label depends on
            // the week start: 1 when weeks start on Saturday, 0 on Sunday, and 6 for any other
            // start.
            if (position <= 6) {
                boolean isSunday = false;

                weekdayTextView.setVisibility(View.VISIBLE);

                String weekday;
                if (this.startDayOfWeek == CaldroidFragment.SATURDAY) {
                    weekday = saturdayWeekdays.get(position);
                    if (position == 1) {
                        isSunday = true;
                    }

                } else if (startDayOfWeek != CaldroidFragment.SUNDAY) {
                    weekday = mondayWeekdays.get(position);
                    if (position == 6) {
                        isSunday = true;
                    }

                } else {
                    weekday = sundayWeekdays.get(position);
                    if (position == 0) {
                        isSunday = true;
                    }
                }
                weekdayTextView.setText(weekday);
                weekdayTextView.setTextSize(this.scheduleFontSize);

                if (isSunday) {
                    weekdayTextView.setTextColor(calendarTheme.getCalendarHoliday());
                } else {
                    weekdayTextView.setTextColor(calendarTheme.getCalendarWeek());
                }
            }

            // 선택된 날짜 배경
            if (dateTime.equals(selectedDate)) {
                if (dateTime.equals(this.todayDate) && !skipScreenshot) {
                    // 오늘 날짜 테두리 표시
                    if (dateTime.getMonth() == month) {
                        cellView.setBackground(this.selectedBorderDrawable);
                    } else {
                        cellView.setBackgroundColor(calendarTheme.getCalendarDateSelectBackground());
                    }

                } else {
                    cellView.setBackgroundColor(calendarTheme.getCalendarDateSelectBackground());
                }
            }

        }
    }

    /**
     * Reloads theme, colors, marker drawables, today's date and screen settings. getView calls it
     * when binding position 0, so every later position in that pass uses the same values. If the
     * user model is missing, the user data manager is opened once and the model is read again.
     */
    private void refreshTheme() {
        UserDataManager prefs = UserDataManager.getInstance();

        MyDutyModel myDutyModel = prefs.getMyDutyModel();
        if (myDutyModel == null) {
            MyDuty.openUserDataManager();
            myDutyModel = prefs.getMyDutyModel();
        }

        // The theme must be set before updateCalendarColors and setTodayBackgroundDrawable,
        // because both read it. setTodayBackgroundDrawable does nothing while theme is null.
        ThemeEnum themeEnum = prefs.getThemeEnum();

        // set new theme
        this.theme = ThemeManager.getInstance().getTheme(context, themeEnum);

        // set new color
        updateCalendarColors();
        ThemeImage themeImage = theme.getImageSection().getThemeImage();

        // Next-month icons are used only when the theme has an intro image. Otherwise -1 is
        // stored, which fails the "> 0" check in bindDutyBadge.
        if (themeImage.getThemeIntro() != 0) {
            this.nextMonthIconRes1 = themeImage.getThemeCalendarAddDutyNextMonth1();
            this.nextMonthIconRes2 = themeImage.getThemeCalendarAddDutyNextMonth2();
            this.nextMonthIconRes3 = themeImage.getThemeCalendarAddDutyNextMonth3();

        } else {
            this.nextMonthIconRes1 = -1;
            this.nextMonthIconRes2 = -1;
            this.nextMonthIconRes3 = -1;
        }

        this.todayDate = getToday();
        setTodayBackgroundDrawable();

        // 휴일 표시
        this.holidayVisible = HolidayHelper.isVisibleHolidayCalendar();

        SetupScreenModel setupScreenModel = myDutyModel.getSetupScreenModel();
        this.emphasisDutyGoodDay = setupScreenModel.isEmphasisDutyGoodDay();
        this.visiblePrevNextMonthDuty = setupScreenModel.isVisiblePrevNextMonthDuty();
        this.dutyFontSize = setupScreenModel.getFontSizeDuty();
        // For example, a stored schedule size of 12 gives 11 for event titles, day numbers and
        // weekday labels.
        this.scheduleFontSize = setupScreenModel.getFontSizeSchedule() - 1;

        // 달력 근무 타입 - 대, 중, 소
        this.dutySizeType = setupScreenModel.getDutySizeType();
        this.dutyBackgroundStyle = setupScreenModel.getDutyBackgroundStyle();
        this.dutyTextColorMode = setupScreenModel.getDutyTextColorMode();

        /**
         * 마지막 줄 달력을 보이지 않도록 처리를 한다.
         */
        if (this.datetimeList == null || this.datetimeList.size() >= 36) {

            // 마지막 줄의 첫 날짜가 이번 달이 아니면 마지막 줄을 숨긴다.
            DateTime lastAutoCalendarTime = this.datetimeList.get(35);

            // Position 35 starts row 6. If that cell is still in the adapter's year and month, the
            // row is needed; if it already belongs to the next month, the whole row is hidden. An
            // active subscription always shows the row.
            if (year == lastAutoCalendarTime.getYear() && month == lastAutoCalendarTime.getMonth()) {
                this.lastRowHidden = false;
            } else {
                this.lastRowHidden = true;
            }

            // 구독 중이면 마지막 줄을 보여준다.
            if (prefs.isActiveSubscription()) {
                this.lastRowHidden = false;
            }
        }
    }

    /**
     * Shows either the duty name badge or, in detail mode, a theme icon on empty out-of-month
     * days, then applies month dimming, good-day emphasis and the chosen background style.
     * isGoodDay is the emphasis setting itself and is the same for every cell.
     */
    private void bindDutyBadge(final int position, View cellView, CalendarDayModel calendarDayModel, boolean isGoodDay) {
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        DateTime dateTime = datetimeList.get(position);

        // duty badge와 duty text
        View badgeTopView = ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_duty_badge_top_view);
        TextView dutyTextView = (TextView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_duty_badge_textview);
        View badgeBottomView = ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_duty_badge_bottom_view);
        ImageView themeImageView = (ImageView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_theme_icon_imageview);

        themeImageView.setVisibility(View.GONE);

        // Compares the longer screen side with MIN_LARGE_SCREEN_PIXELS, so rotation does not
        // change the result. For example, 1080x2400 at density 2.75 shows the spacers, while
        // 1440x3200 at density 3.5 hides them.
        int maxSizePixels = Math.max(metrics.widthPixels, metrics.heightPixels);

        // 밀도가 높지 않은 큰 화면에서만 뱃지 상하 여백 뷰를 보인다.
        if (metrics.density < 3.3f && maxSizePixels >= MIN_LARGE_SCREEN_PIXELS) {
            badgeTopView.setVisibility(View.VISIBLE);
            badgeBottomView.setVisibility(View.VISIBLE);

        } else {
            badgeTopView.setVisibility(View.GONE);
            badgeBottomView.setVisibility(View.GONE);
        }

        DutyModel dutyModel = calendarDayModel.getDutyModel();

        // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a duty
        // line up.
        if (dutyModel == null) {
            dutyTextView.setVisibility(View.INVISIBLE);

            // 상세 모드에서 이전달, 다음달 근무를 표시하지 않으면 테마 아이콘을 보여준다.
            if (this.visiblePrevNextMonthDuty == false && mode == 1) {

                if (dateTime.getMonth() == month) {
                    // pass
                } else {
                    if (nextMonthIconRes1 > 0) {

                        if (dateTime.getDay() == 1) {
                            dutyTextView.setVisibility(View.GONE);
                            themeImageView.setVisibility(View.VISIBLE);
                            themeImageView.setImageResource(this.nextMonthIconRes1);
                        }

                        if (dateTime.getDay() == 2) {
                            dutyTextView.setVisibility(View.GONE);
                            themeImageView.setVisibility(View.VISIBLE);
                            themeImageView.setImageResource(this.nextMonthIconRes2);
                        }

                        if (dateTime.getDay() == 3) {
                            dutyTextView.setVisibility(View.GONE);
                            themeImageView.setVisibility(View.VISIBLE);
                            themeImageView.setImageResource(this.nextMonthIconRes3);
                        }

                    }
                }
            }

        } else {
            dutyTextView.setVisibility(View.VISIBLE);
            dutyTextView.setText(dutyModel.name);

            // 뱃지 높이에 맞춰 상하 여백 조정
            dutyTextView.post(() -> shrinkBadgeLayouts(dutyTextView, badgeTopView, badgeBottomView));

            // 디버깅을 위한 부분
            if (DebugMenu.isDebugVersion()) {
                final int dutyHeight = dutyTextView.getHeight();
                if (dutyHeight > 0) {
                    final String dutyName = dutyModel.name;
                    if (position == 5) {
                        final int finalPosition = position;
                        DebugLog.log("MCA | DutyBadgeTextView | dutyHeight: " + dutyHeight
                                + " | dp: " + AndroidUtils.pxToDp(context, dutyHeight) + " | name: " + dutyName + " | position: " + finalPosition);

                        final int topHeight = badgeTopView.getHeight();
                        final int bottomHeight = badgeBottomView.getHeight();
                        DebugLog.log("MCA | topHeight: " + topHeight + " | dp: " + AndroidUtils.pxToDp(context, topHeight) +
                                " | " + "bottomHeight: " + bottomHeight + " | dp: " + AndroidUtils.pxToDp(context, bottomHeight));
                    }
                }
            }

            int dutyTextColor = dutyModel.getTextColor();
            int bgColor;

            // 이번달 달력 달 색상
            if (dateTime.getMonth() == month) {
                dutyTextView.setAlpha(1.0f);
                bgColor = dutyModel.getColor();

            } else {
                dutyTextView.setAlpha(0.5f);
                bgColor = CalendarUtils.getColorBlur(dutyModel.getColor(), 60);
            }

            // 근무 강조
            if (isGoodDay) {
                if (dutyModel.offDay || dutyModel.vacation) {
                    // 휴무 or 휴가인 경우는 하이라이트 하지 않도록 처리.

                } else {
                    dutyTextColor = (dateTime.getMonth() == month) ? this.removeDutyColor : this.removeDutyBlurColor;
                    bgColor = (dateTime.getMonth() == month) ? this.removeDutyBackgroundColor : this.removeDutyBackgroundBlurColor;
                }
            }

            // In transparent style, emphasized duties take the transparent remove-duty text color.
            // Other duties draw their text in the badge color, or in the duty's own text color
            // under TEXT_COLOR mode, and the background becomes transparent.
            boolean isTransparent = (this.dutyBackgroundStyle == DutyBackgroundStyleEnum.TRANSPARENT);
            if (isTransparent) {

                if (isGoodDay && !dutyModel.offDay && !dutyModel.vacation) {
                    dutyTextColor = (dateTime.getMonth() == month) ? this.removeDutyTransparentColor : this.removeDutyTransparentBlurColor;

                } else {
                    // 투명 배경이면 글자색을 배경색(또는 근무 글자색)으로 표시한다.
                    if (this.dutyTextColorMode == DutyTextColorModeEnum.TEXT_COLOR) {
                        bgColor = dutyModel.getTextColor();
                    }
                    dutyTextColor = bgColor;
                }

                bgColor = transparentColor;
            }

            // set text color
            dutyTextView.setTextColor(dutyTextColor);

            // set text size
            dutyTextView.setTextSize(this.dutyFontSize);

            // set duty background
            if (this.dutyBackgroundStyle == DutyBackgroundStyleEnum.OVAL) {
                // One drawable per position is reused and recolored on each bind, since the cached
                // color can belong to an earlier month.
                GradientDrawable gradientDrawable = this.gradientDrawableCache.get(position);
                if (gradientDrawable == null) {
                    gradientDrawable = DrawableHelper.getGradientDrawableWithCornerRadius(this.badgeCornerRadius, bgColor);
                    this.gradientDrawableCache.put(position, gradientDrawable);
                }

                gradientDrawable.setColor(bgColor);
                dutyTextView.setBackground(gradientDrawable);
            }

            // 달력 근무 색상 - 사각형
            if (dutyBackgroundStyle == DutyBackgroundStyleEnum.RECTANGLE || isTransparent) {
                dutyTextView.setBackgroundColor(bgColor);
            }

        }

        // 마지막 줄
        if (position >= 35 && this.mode == 0) {
            if (lastRowHidden) {
                dutyTextView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Splits the grid height into six equal rows, then derives the shorter rows 4 and 5 from that
     * base. For example, 1002 px gives a 167 px base, with row 4 at 167 - smallCellPadding and row
     * 5 at 167 - largeCellPadding.
     */
    private void updateLayoutParams(int currentCalendarHeight) {
        int cellHeight = (currentCalendarHeight) / 6;
        this.cellHeight = cellHeight;
        this.defaultLayoutParams = new AbsListView.LayoutParams(this.cellWidth, cellHeight);

        int fourRowCellHeight = cellHeight - this.smallCellPadding;
        this.cellHeight = fourRowCellHeight;
        this.week4LayoutParams = new AbsListView.LayoutParams(cellWidth, fourRowCellHeight);
        int fiveRowCellHeight = cellHeight - this.largeCellPadding;
        this.cellHeight = fiveRowCellHeight;
        this.week5LayoutParams = new AbsListView.LayoutParams(cellWidth, fiveRowCellHeight);

        DisplayMetrics metrics = resources.getDisplayMetrics();
        DebugLog.log(String.format(Locale.getDefault(), "MCA | calH:%d, cellH:%d, hPixels:%d", currentCalendarHeight, this.cellHeight, metrics.heightPixels));
    }

    /**
     * Only positions 7, 17 and 27 show a lunar date, one cell in each of rows 2, 3 and 4. Callers
     * show it only when lunar display is on and the cell has no "+N" or no events.
     */
    private void bindLunarText(int position, TextView eventLunarTextView) {

        // 7, 17, 27번째 칸에만 음력을 표시한다.
        if (position != 7 && position != 17 && position != 27) {
            return;
        }

        eventLunarTextView.setVisibility(View.VISIBLE);

        // 음력 구하기
        DateTime dateTime = datetimeList.get(position);
        // The Caldroid DateTime is converted to a java.util.Date so its epoch milliseconds can be
        // passed to LunarDates.
        Date date = CalendarHelper.convertDateTimeToDate(dateTime);

        String lunaString = LunarDates.getLunaString(context, date.getTime(), true);
        eventLunarTextView.setText(lunaString);
    }

    /**
     * Binds up to three event rows. In normal mode "+N" counts the non-dummy events in the slots
     * past the limit. Dummy events still occupy a slot to keep continuous events aligned across
     * days.
     */
    private void bindEventViews(int position, View cellView, CalendarDayModel calendarDayModel) {
        // event text
        TextView eventLunarTextView = (TextView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_event_lunar_textview);
        TextView eventMoreTextView = (TextView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_event_more_textview);

        // 1st Event
        ViewGroup eventFirstLayout = (ViewGroup) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_day_event_first_layout);
        View eventFirstCalendarColorView = ViewHolderUtils.get(eventFirstLayout, R.id.view_calendar_day_event_item_calendar_color_view);
        View eventFirstTitleBgView = ViewHolderUtils.get(eventFirstLayout, R.id.view_calendar_day_event_item_title_background_view);
        TextView eventFirstTitleTextView = (TextView) ViewHolderUtils.get(eventFirstLayout, R.id.view_calendar_day_event_item_title_textview);

        // 2nd Event
        ViewGroup eventSecondLayout = (ViewGroup) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_day_event_second_layout);
        View eventSecondCalendarColorView = ViewHolderUtils.get(eventSecondLayout, R.id.view_calendar_day_event_item_calendar_color_view);
        View eventSecondTitleBgView = ViewHolderUtils.get(eventSecondLayout, R.id.view_calendar_day_event_item_title_background_view);
        TextView eventSecondTitleTextView = (TextView) ViewHolderUtils.get(eventSecondLayout, R.id.view_calendar_day_event_item_title_textview);

        // 3rd Event
        ViewGroup eventThirdLayout = (ViewGroup) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_day_event_three_layout);
        View eventThirdCalendarColorView = ViewHolderUtils.get(eventThirdLayout, R.id.view_calendar_day_event_item_calendar_color_view);
        View eventThirdTitleBgView = ViewHolderUtils.get(eventThirdLayout, R.id.view_calendar_day_event_item_title_background_view);
        TextView eventThirdTitleTextView = (TextView) ViewHolderUtils.get(eventThirdLayout, R.id.view_calendar_day_event_item_title_textview);
        View dummyView = ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_dummy_view);

        // sticker
        ImageView stickerImageView = (ImageView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_sticker);

        // init
        eventLunarTextView.setVisibility(View.GONE);
        eventMoreTextView.setVisibility(View.GONE);

        // Event rows start INVISIBLE, not GONE, so empty slots keep their height. Rows that must
        // not be shown at all are switched to GONE below.
        eventFirstLayout.setVisibility(View.INVISIBLE);
        eventSecondLayout.setVisibility(View.INVISIBLE);
        eventThirdLayout.setVisibility(View.INVISIBLE);

        dummyView.setVisibility(View.GONE);

        stickerImageView.setVisibility(View.GONE);

        // Display Metrics
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        int maxSizePixels = Math.max(metrics.widthPixels, metrics.heightPixels);

        // 화면 높이가 낮으면 저해상도 레이아웃을 사용한다.
        if (metrics.heightPixels < 900) {
            eventFirstLayout.setLayoutParams(lowResolutionEventLayoutParams);
            eventSecondLayout.setLayoutParams(lowResolutionEventLayoutParams);
            eventThirdLayout.setLayoutParams(lowResolutionEventLayoutParams);

        } else {
            eventFirstLayout.setLayoutParams(normalEventLayoutParams);
            eventSecondLayout.setLayoutParams(normalEventLayoutParams);
            eventThirdLayout.setLayoutParams(normalEventLayoutParams);
        }

        List<SimpleEventModel> eventModelList = calendarDayModel.getSimpleEventModelList();
        int eventCount = eventModelList.size();

        if (this.mode == 0) {
            // The limit starts at three rows. LARGE duty size drops it to two and removes the
            // third row, as does a screen whose longer side is under 1200 px or whose density is
            // above 4.
            int eventLimit = largeModeEventLimit;

            if (this.dutySizeType == DutySizeType.LARGE) {
                eventThirdLayout.setVisibility(View.GONE);
                eventLimit = smallModeEventLimit;
            }

            if (maxSizePixels < MIN_LARGE_SCREEN_PIXELS || metrics.density > 4f) {
                eventFirstLayout.setLayoutParams(lowResolutionEventLayoutParams);
                eventSecondLayout.setLayoutParams(lowResolutionEventLayoutParams);
                eventThirdLayout.setLayoutParams(lowResolutionEventLayoutParams);

                // 작은 화면이거나 밀도가 높은 경우 2줄로만 처리한다.
                eventThirdLayout.setVisibility(View.GONE);
                eventLimit = smallModeEventLimit;
            }

            // + (1+): the events in the rows past the limit
            int hiddenEventCount = 0;
            for (int i = eventLimit; i < eventCount; i++) {
                if (!eventModelList.get(i).isDummy()) {
                    hiddenEventCount++;
                }
            }
            if (hiddenEventCount > 0) {
                eventMoreTextView.setVisibility(View.VISIBLE);
                eventMoreTextView.setText(String.format("+%d", hiddenEventCount));

            } else {
                SetupScreenModel setupScreenModel = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel();
                boolean visibleLunar = setupScreenModel.isVisibleLunar();

                if (visibleLunar) {
                    bindLunarText(position, eventLunarTextView);
                }
            }

            // 스크린샷 시 일정 숨기기
            if (hideEventsOnScreenshot) {
                eventMoreTextView.setVisibility(View.GONE);
            } else {

                // Each slot binds the event at the same index, including dummies, which keeps a
                // multi-day event in the same row across days.
                if (eventCount >= 1) {
                    eventFirstLayout.setVisibility(View.VISIBLE);
                    SimpleEventModel eventModel = eventModelList.get(0);
                    bindEventItem(position, cellView, eventModel, eventFirstLayout, eventFirstCalendarColorView,
                            eventFirstTitleBgView, eventFirstTitleTextView);
                }

                if (eventCount >= 2) {
                    eventSecondLayout.setVisibility(View.VISIBLE);
                    SimpleEventModel eventModel = eventModelList.get(1);
                    bindEventItem(position, cellView, eventModel, eventSecondLayout, eventSecondCalendarColorView,
                            eventSecondTitleBgView, eventSecondTitleTextView);
                }

                if (eventCount >= 3) {
                    // The third row is bound only if it is still INVISIBLE. The limit rules above
                    // set it to GONE when only two rows are allowed.
                    if (eventThirdLayout.getVisibility() == View.INVISIBLE) {
                        eventThirdLayout.setVisibility(View.VISIBLE);
                        SimpleEventModel eventModel = eventModelList.get(2);
                        bindEventItem(position, cellView, eventModel, eventThirdLayout, eventThirdCalendarColorView,
                                eventThirdTitleBgView, eventThirdTitleTextView);
                    }
                }


                // 마지막 줄이면, 표시해주지 않도록 한다.
                if (position >= 35 && this.lastRowHidden) {
                    eventMoreTextView.setText("");
                    eventFirstLayout.setVisibility(View.INVISIBLE);
                    eventSecondLayout.setVisibility(View.INVISIBLE);
                    eventThirdLayout.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // 상세 모드
            eventFirstLayout.setVisibility(View.GONE);
            eventSecondLayout.setVisibility(View.GONE);
            eventThirdLayout.setVisibility(View.GONE);

            // 큰 화면이면 dummy view 표시
            if (maxSizePixels > MIN_LARGE_SCREEN_PIXELS) {
                dummyView.setVisibility(View.VISIBLE);
            }

            // 분할화면이거나 cellHeight 가 180px 미만인 경우 dummy view는 표시하지 않도록 한다.
            if (this.multiWindowMode || this.cellHeight < 180) {
                dummyView.setVisibility(View.GONE);
            }

            // In detail mode the lunar date appears only on days without events, at the same three
            // positions.
            if (eventCount == 0 && UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().isVisibleLunar()) {
                bindLunarText(position, eventLunarTextView);
            }

        }
    }

    /**
     * Sizes, dims and shows the day's sticker in normal mode only. The smaller size is used with
     * LARGE duty badges.
     */
    private void bindSticker(int position, View cellView, CalendarDayModel calendarDayModel) {
        // sticker
        ImageView stickerImageView = (ImageView) ViewHolderUtils.get(cellView, R.id.caldroid_custom_cell_sticker);
        stickerImageView.setVisibility(View.GONE);

        DateTime dateTime = datetimeList.get(position);

        // 스티커
        DailyStickerModel stickerModel = calendarDayModel.getDailyStickerModel();
        if (stickerModel != null) {
            float stickerSize = resources.getDimension(R.dimen.sticker_item_size_large_in_calendar);

            if (this.dutySizeType == DutySizeType.LARGE) {
                stickerSize = resources.getDimension(R.dimen.sticker_item_size_normal_in_calendar);
            }

            ViewGroup.LayoutParams stickerImagePramas = stickerImageView.getLayoutParams();
            stickerImagePramas.width = (int) stickerSize;
            stickerImagePramas.height = (int) stickerSize;
            stickerImageView.setLayoutParams(stickerImagePramas);

            stickerImageView.setVisibility(View.VISIBLE);
            stickerImageView.setImageResource(stickerModel.getImageResource());

            // 일정이 있는 날에는 스티커를 투명하게
            List<SimpleEventModel> eventModelList = calendarDayModel.getSimpleEventModelList();

            // Stickers fade to 0.35 alpha behind visible events and stay at 1.0 when there are no
            // events or events are hidden for a screenshot. Out-of-month days then override this
            // to 0.1.
            if (eventModelList.isEmpty() == false && hideEventsOnScreenshot == false) {
                stickerImageView.setAlpha(0.35f);
            } else {
                stickerImageView.setAlpha(1.0f);
            }

            if (mode == 0) {
                stickerImageView.setVisibility(View.VISIBLE);
            } else {
                stickerImageView.setVisibility(View.GONE);
            }

            // 이번달이 아니면 더 투명하게
            if (dateTime.getMonth() != month) {
                stickerImageView.setAlpha(0.1f);
            }
        }

    }

    /**
     * Caches the theme's event and remove-duty colors together with their 60-blurred variants.
     * refreshTheme calls it right after loading the theme.
     */
    private void updateCalendarColors() {
        CalendarSection calendarTheme = this.theme.getCalendarSection();

        int eventColor = calendarTheme.getCalendarEvent();
        int removeDutyColor = calendarTheme.getCalendarRemoveDutyColor();
        int removeDutyBackgroundColor = calendarTheme.getCalendarRemoveDutyBackground();
        int removeDutyTransparentColor = calendarTheme.getCalendarRemoveDutyTransparent();

        this.eventColor = eventColor;
        this.eventBlurColor = CalendarUtils.getColorBlur(eventColor, 60);

        this.removeDutyColor = removeDutyColor;
        this.removeDutyBlurColor = CalendarUtils.getColorBlur(removeDutyColor, 60);

        this.removeDutyBackgroundColor = removeDutyBackgroundColor;
        this.removeDutyBackgroundBlurColor = CalendarUtils.getColorBlur(removeDutyBackgroundColor, 60);

        this.removeDutyTransparentColor = removeDutyTransparentColor;
        this.removeDutyTransparentBlurColor = CalendarUtils.getColorBlur(removeDutyTransparentColor, 60);
    }

    /**
     * Fills one event row. The row stays INVISIBLE, keeping its space, when the event or its
     * calendar cannot be found, or when the event is a dummy. It is made VISIBLE only at the end,
     * after every field is set.
     */
    private void bindEventItem(final int position, View cellView,
                               SimpleEventModel eventModel,
                               ViewGroup layout,
                               View calendarColorView,
                               View titleBackgroundView,
                               TextView titleTextView) {

        layout.setVisibility(View.INVISIBLE);

        // 색상이 없다면 기본 whiteColor 지정
        calendarColorView.setBackgroundColor(whiteColor);
        titleTextView.setText("");

        UserDataManager prefs = UserDataManager.getInstance();
        CalendarModel calendarModel = prefs.getMyDutyModel().getCalendarModel(eventModel.calendarId);

        CalendarManager calendarManager = CalendarManager.getInstance();
        EventModel instanceEventModel = calendarManager.getInstanceEventModel(eventModel.id);

        if (instanceEventModel == null || calendarModel == null) {
            return;
        }

        // 그리는 일정이 dummy인 경우는 보여주지 않는다.
        boolean isDummyEvent = eventModel.isDummy();
        calendarColorView.setVisibility(isDummyEvent ? View.GONE : View.VISIBLE);
        titleTextView.setVisibility(isDummyEvent ? View.GONE : View.VISIBLE);

        if (isDummyEvent) {
            return;
        }

        // get a date
        DateTime dateTime = datetimeList.get(position);

        int titleFontColor;
        if (dateTime.getMonth() == month) {
            titleFontColor = eventColor;
        } else {
            titleFontColor = eventBlurColor;
        }

        // The event's color comes from its calendar, unless the event has a non-empty color id
        // resolved through BririNexDataManager. Out-of-month cells blur the resulting color.
        int bgColor = calendarModel.getColor();

        // 일정 색상 아이디
        String calendarColorId = eventModel.colorId;

        if (calendarColorId != null && calendarColorId.isEmpty() == false) {
            BririNexDataManager bririNexDataManager = BririNexDataManager.getInstance();
            bgColor = bririNexDataManager.getColor(context, eventModel.colorId);
        }

        // 이전달, 다음달 색상
        if (dateTime.getMonth() != month) {
            bgColor = CalendarUtils.getColorBlur(bgColor, 60);
        }

        // 종일 일정 또는 연속 일정
        EventContinuousDaysModel daysModel = eventModel.continuousDaysModel;
        // All-day and multi-day events get a color bar plus a tinted title background, blurred by
        // 60 in the month and by 20 outside it. Timed events get only the bar, with a transparent
        // title background.
        if (instanceEventModel.allDay || (daysModel != null && daysModel.getDayCount() > 1)) {

            calendarColorView.setVisibility(View.VISIBLE);

            // 일정 색상
            calendarColorView.setBackgroundColor(bgColor);

            titleTextView.setTextColor(titleFontColor);

            titleBackgroundView.setVisibility(View.VISIBLE);
            if (dateTime.getMonth() == month) {
                titleBackgroundView.setBackgroundColor(CalendarUtils.getColorBlur(bgColor, 60));
            } else {
                titleBackgroundView.setBackgroundColor(CalendarUtils.getColorBlur(bgColor, 20));
            }

            // 연속 일정은 주의 첫 칸에만 색상 뷰를 표시한다.
            if (daysModel != null && daysModel.getDayOfDays() > 1) {
                if ((position % 7) != 0) {
                    calendarColorView.setVisibility(View.GONE);
                }
            }

        } else {
            calendarColorView.setBackgroundColor(bgColor);

            // 일정 제목 표시
            titleTextView.setTextColor(titleFontColor);
            titleBackgroundView.setVisibility(View.INVISIBLE);
            titleBackgroundView.setBackgroundColor(transparentColor);
        }


        // 제목 텍스트
        String title = eventModel.title;
        if (title == null || title.isEmpty()) {
            title = this.resources.getString(R.string.no_title);
        }

        // 색상 뷰가 숨겨진 경우 제목 앞에 공백을 둔다.
        if (calendarColorView.getVisibility() == View.GONE) {
            title = "  " + title;
        }

        // Continuation days show the title only in column 0, so each week's segment of a span is
        // labelled once.
        if (daysModel != null && daysModel.getDayOfDays() > 1) {
            if ((position % 7) == 0) {
                // 연속 일정은 주의 첫 칸에만 제목을 표시한다.
                titleTextView.setText(title);

            } else {
                titleTextView.setText("");
            }

        } else {
            titleTextView.setText(title);
        }

        // set font size
        titleTextView.setTextSize(this.scheduleFontSize);

        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the day model at the index where datetimeList matches the selected date. It returns
     * null when fewer than 42 models are set, nothing is selected, or the date is not in the grid.
     */
    public CalendarDayModel getCalendarDayModelBySelectedDateTime() {
        if (this.calendarDayModels.size() < CALENDAR_ITEM_COUNT) {
            return null;
        }

        if (this.selectedDate == null) {
            return null;
        }

        for (int index = 0; index < CALENDAR_ITEM_COUNT; index++) {
            DateTime dateTime = datetimeList.get(index);

            if (this.selectedDate.equals(dateTime)) {
                return this.calendarDayModels.get(index);
            }
        }

        return null;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear on the next
     * bind.
     */
    public List<CalendarDayModel> getCalendarDayModelList() {
        return this.calendarDayModels;
    }

    /**
     * Collects the displayed month's duties as parallel lists of two-digit days and duty unit ids,
     * in grid order. The year and month come from position 20, and days without a duty or in other
     * months are skipped; a month with no duties gives empty lists.
     */
    public MultipleDutyScheduleModel getMultipleDutyScheduleModel() {

        int year = datetimeList.get(20).getYear();
        int month = datetimeList.get(20).getMonth();

        List<String> days = new ArrayList<>();
        List<String> unitIds = new ArrayList<>();

        for (CalendarDayModel calendarDay : calendarDayModels) {
            YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(calendarDay.date);

            // 이번 달만 포함한다.
            if (yyyyMMddModel.month != month) {
                continue;
            }

            DutyModel dutyModel = calendarDay.getDutyModel();

            // 근무가 없다면 패스
            if (dutyModel == null) {
                continue;
            }

            days.add(String.format(Locale.US, "%02d", yyyyMMddModel.day));
            unitIds.add(dutyModel.getDutyUnitId());
        }

        MultipleDutyScheduleModel multipleDutyScheduleModel = MultipleDutyScheduleModel.build(year, month, days, unitIds);
        return multipleDutyScheduleModel;
    }

    public DateTime getSelectedDateTime() {
        return this.selectedDate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater;
        View cellView;

        // A negative position returns the recycled view unchanged.
        if (position < 0) {
            return convertView;
        }

        // With month data ready, views come from the supplied list once it holds all 42. Until
        // then a fresh view is inflated and stored in the cache. Without month data, the cached
        // view is reused or inflated, and the matching supplied view is reset.
        if (this.monthDataReady) {
            if (this.normalItemViews.size() != CALENDAR_ITEM_COUNT) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cellView = layoutInflater.inflate(R.layout.view_myduty_caldroid_simple_item, null);
                FontManager.getInstance().changeTypeface((ViewGroup) cellView);

                this.cachedItemViews.set(position, cellView);

            } else {
                cellView = this.normalItemViews.get(position);

                FontManager.getInstance().changeTypeface((ViewGroup) cellView);

            }

        } else {
            cellView = this.cachedItemViews.get(position);
            if (cellView == null) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cellView = layoutInflater.inflate(R.layout.view_myduty_caldroid_simple_item, null);
                this.cachedItemViews.set(position, cellView);
            }

            FontManager.getInstance().changeTypeface((ViewGroup) cellView);

            // 이미 만들어진 뷰가 있다면 초기화한다.
            if (this.normalItemViews != null && this.normalItemViews.size() > position) {
                View itemView = this.normalItemViews.get(position);

                if (itemView != null) {
                    resetCellViews(position);
                }
            }
        }

        // Rows 4 and 5 (positions 28–41) get the shortened layouts, and the rest use the base
        // height.
        int rowIndex = position / 7;

        if (rowIndex == 4) {
            cellView.setLayoutParams(this.week4LayoutParams);
        } else if (rowIndex == 5) {
            cellView.setLayoutParams(this.week5LayoutParams);
        } else {
            cellView.setLayoutParams(this.defaultLayoutParams);
        }

        /**
         * 첫 칸을 그릴 때 테마와 설정을 갱신한다.
         */
        if (position == 0) {
            refreshTheme();
        }

        bindDayCell(position, cellView);

        // Events bind first, badges second and stickers last, and only with a full set of 42 views
        // and 42 day models.
        if (this.monthDataReady) {
            if (this.normalItemViews.size() == CALENDAR_ITEM_COUNT
                    && this.calendarDayModels.size() == CALENDAR_ITEM_COUNT) {

                CalendarDayModel calendarDayModel = calendarDayModels.get(position);

                // 1st 이벤트 추가
                bindEventViews(position, cellView, calendarDayModel);

                // 2nd 뱃지 추가
                bindDutyBadge(position, cellView, calendarDayModel, emphasisDutyGoodDay);

                // 3rd 스티커 추가
                bindSticker(position, cellView, calendarDayModel);
            }
        }

        return cellView;
    }

    /**
     * Returns false when no date is selected.
     */
    public boolean isAlreadySelectedDate(final DateTime dateTime) {
        if (this.selectedDate == null) {
            return false;
        }

        return this.selectedDate.equals(dateTime);
    }

    /**
     * Triggers a full rebind, which re-reads theme and settings when position 0 binds.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the existing list rather than keeping the caller's list. Nothing is
     * redrawn until the next bind.
     */
    public void setCalendarDayModelList(List<CalendarDayModel> list) {
        this.calendarDayModels.clear();
        this.calendarDayModels.addAll(list);
    }

    /**
     * Marks whether this adapter may draw day data for the month now current, the one at position
     * 20. For example, after 5 then 6, adapters showing 5 or 6 are ready and one showing 7 is not.
     * Going back from 5 to 4 readies 4 and 5. Only a not-ready adapter redraws here.
     */
    public void setCurrentMonth(int month) {

        int curMonth = datetimeList.get(20).getMonth();

        // -1 은 유효하지 않은 값
        int minusMonth = this.previousMonth;
        int nextMonth = -1;

        // Moving back, the previous month becomes the "next" neighbour, so the adapter being left
        // stays ready.
        if (month <= this.previousMonth) {
            nextMonth = minusMonth;
            minusMonth = -1;
        }

        // 어댑터의 달이 이전 달 또는 새 달과 같을 때만 데이터를 그린다.
        if (curMonth != minusMonth && curMonth != month && curMonth != nextMonth) {
            this.monthDataReady = false;

        } else {
            this.monthDataReady = true;
        }

        if (this.monthDataReady == false) {
            notifyDataSetChanged();
        }

        this.previousMonth = month;
    }

    /**
     * Read only in detail mode, where split-screen hides the dummy spacer view.
     */
    public void setMultiWindowMode(boolean isMultiWindowMode) {
        this.multiWindowMode = isMultiWindowMode;
    }

    /**
     * Replaces the views used for each position once 42 are present, then redraws. resetCellViews
     * also clears these views while month data is not ready.
     */
    public void setNormalItemViewList(List<View> viewList) {
        normalItemViews.clear();
        normalItemViews.addAll(viewList);

        notifyDataSetChanged();
    }

    /**
     * Stores the selection, mode and grid height and rebuilds the row layouts. It does not redraw,
     * so the change shows on the next bind.
     */
    public void setSelectedDateAndModeInfo(final DateTime dateTime, int mode, int currentCalendarHeight) {
        this.selectedDate = dateTime;

        // 모드 업데이트
        this.mode = mode;

        // 현재 높이 업데이트
        this.calendarHeight = currentCalendarHeight;

        updateLayoutParams(currentCalendarHeight);
    }

    /**
     * Applies the same value to both screenshot flags.
     */
    public void setSkipOnScreenshot(boolean skip) {
        setSkipOnScreenshot(skip, skip);
    }

    public void setSkipOnScreenshot(boolean skip, boolean hideEvents) {
        this.skipScreenshot = skip;
        this.hideEventsOnScreenshot = hideEvents;
    }

    /**
     * Builds the today border, selected-today border and the two today circles from the current
     * theme. It does nothing before a theme is loaded. Shape 0 is GradientDrawable.RECTANGLE. The
     * selected drawable passes the background and selection colors in the places where the today
     * border passes the border and background colors.
     */
    public void setTodayBackgroundDrawable() {
        if (this.theme == null) {
            return;
        }
        int bgColor = this.theme.getThemeBackground();
        CalendarSection calendarSection = this.theme.getCalendarSection();
        int todayBorderColor = calendarSection.getCalendarTodayBorder();
        int todaySelectedColor = calendarSection.getCalendarDateSelectBackground();
        int rectangleShape = 0;

        GradientDrawable todayBorderDrawable = DrawableHelper.getGradientDrawableWithShapeAndStroke(rectangleShape, this.todayBorderThickness
                , todayBorderColor, bgColor);
        this.todayBorderDrawable = todayBorderDrawable;

        GradientDrawable selectedDrawable = DrawableHelper.getGradientDrawableWithShapeAndStroke(rectangleShape, this.todayBorderThickness
                , bgColor, todaySelectedColor);
        this.selectedBorderDrawable = selectedDrawable;

        GradientDrawable todayCircleDrawable = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, calendarSection.getCalendarTodayCircle());
        this.todayCircleDrawable = todayCircleDrawable;

        GradientDrawable todayCircleRedDrawable = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, calendarSection.getCalendarTodayCircleHoliday());
        this.todayCircleHolidayDrawable = todayCircleRedDrawable;

    }
}
