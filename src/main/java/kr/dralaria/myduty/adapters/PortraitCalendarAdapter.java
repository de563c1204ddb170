package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.image.ThemeImage;
import app.theme.section.MemberDutySection;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.DutyTypeEnum;
import kr.dralaria.myduty.helpers.ContrastColorHelper;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ItemListAdapter;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.models.PortraitCalendarCommonModel;
import kr.dralaria.myduty.models.PortraitCalendarModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SimpleDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 달력 Adapter
 */
public class PortraitCalendarAdapter extends ItemListAdapter<PortraitCalendarModel> {

    /**
     * Builds fixed settings once: text sizes, the eleven per-row day view ids and a convert-view
     * cache of CACHE_SIZE null slots. setThemeModel must still run before any row is bound.
     */
    public PortraitCalendarAdapter(final Context context) {
        super(context);

        // 날자 기본값
        final Resources resources = context.getResources();
        textSizeBody = resources.getDimension(R.dimen.landscape_calendar_textsize_body);
        textSizeBodySmall = resources.getDimension(R.dimen.landscape_calendar_textsize_body_small);

        // identifier
        dayViewIds = new ArrayList<>();
        // Column ids in display order. The bind loops index this list by column, so the order here
        // decides which view shows which day.
        dayViewIds.add(R.id.view_portrait_calendar_day_0);
        dayViewIds.add(R.id.view_portrait_calendar_day_1);
        dayViewIds.add(R.id.view_portrait_calendar_day_2);
        dayViewIds.add(R.id.view_portrait_calendar_day_3);
        dayViewIds.add(R.id.view_portrait_calendar_day_4);
        dayViewIds.add(R.id.view_portrait_calendar_day_5);
        dayViewIds.add(R.id.view_portrait_calendar_day_6);
        dayViewIds.add(R.id.view_portrait_calendar_day_7);
        dayViewIds.add(R.id.view_portrait_calendar_day_8);
        dayViewIds.add(R.id.view_portrait_calendar_day_9);
        dayViewIds.add(R.id.view_portrait_calendar_day_10);

        // cache
        convertViewCache = new ArrayList<>(Collections.nCopies(CACHE_SIZE, (View) null));

        // setup members duty model
        setupMembersDuty = UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel();
    }

    /**
     * 테마 컬러 적용
     */
    private void applyThemeColors() {
        // duty section
        MemberDutySection memberdutySection = this.themeModel.getMemberDutySection();

        // Day and weekday text share one theme value. Body and header cells are then recoloured
        // from these fields on every bind.
        this.headerBackground = memberdutySection.getMemberdutyWeekBackground();
        this.dayTextColor = memberdutySection.getMemberdutyWeek();
        this.weekdayTextColor = memberdutySection.getMemberdutyWeek();
        this.todayBackground = memberdutySection.getMemberdutyTodayBackground();
        this.groupBackground = memberdutySection.getMemberdutyGroupBackground();
        this.grayColor = AndroidUtils.getColor(this.context, R.color.common_color_gray);
        this.happyDayBackground = memberdutySection.getMemberdutyHappydayBackground();
        this.borderColor = memberdutySection.getMemberdutyBorder();

        // 오늘 셀의 테두리를 위한 drawable, 테두리 라운드 및 색상을 그려준다
        this.todayBorderDrawable = DrawableHelper.getGradientDrawableWithShapeAndStroke(0,
                (int) this.context.getResources().getDimension(R.dimen.calendar_today_border_thickness),
                memberdutySection.getMemberdutyTodayBorder(), this.todayBackground);

        // 일정 색상 보정 캐시 초기화 및 기준 색상 등록
        this.correctedColorCache.clear();
        // Reference backgrounds that duty colours are corrected against. Corrections cached for
        // the old colours are dropped along with them, so a theme change never reuses them.
        this.correctionColors.clear();
        this.correctionColors.add(this.groupBackground);                 // 그룹 셀 배경색

        this.correctionColors.add(this.todayBackground);                 // 오늘 셀 배경색

        // The good-day background is a reference only when good days are shown. If that setting
        // changes later, this list keeps the old state until the theme is applied again.
        if (this.setupMembersDuty != null && this.setupMembersDuty.isVisibleGoodDay()) {
            this.correctionColors.add(this.happyDayBackground);          // 좋은날 셀 배경색
        }
    }


    /* Constant */
    private final static int CACHE_SIZE = 606;                      // 컨버트 뷰 캐시 크기


    /* Default value */
    private String todayDateString;                                 // 오늘 날짜 문자열
    private int grayColor;                                          // 일정색상 회색
    private float textSizeBody;
    private float textSizeBodySmall;


    /* Instance variance */
    private boolean dataReady = false;                              // 데이터 준비 여부
    /**
     * Toggled by flip(). When true, body cells show start times or icons instead of duty names.
     */
    private boolean flipped = false;                                // flip 여부
    private final SetupMembersDutyModel setupMembersDuty;           // 그룹원 설정 모델

    private YyyyMMddModel currentYearMonth;                         // 현재 년월

    private List<Integer> dayViewIds;                               // list identifier
    private List<View> convertViewCache;                            // convertView cache


    /**
     * Keyed by yyyyMMdd date, then by member id. True picks the good-day background and false the
     * group background.
     */
    private Map<String, Map<String, Boolean>> dutyColorsByDate;     // { date, {memberId, good_day } }
    private String memberId;                                        // 멤버 아이디
    private int headerIconIndex = 0;                                // 헤더 이미지 위치

    /* 색상 보정 */
    private final Map<Integer, Integer> correctedColorCache = new HashMap<>();
    private final List<Integer> correctionColors = new ArrayList<>();

    /* theme section */
    private ThemeModel themeModel;                                  // 테마 모델
    private int headerBackground;                                   // 테마 헤더 백그라운드
    private int dayTextColor;                                       // 테마 날자 컬러
    private int weekdayTextColor;                                   // 테마 주 텍스트 컬러
    private int todayBackground;                                    // 테마 오늘 셀 배경색
    private int groupBackground;                                    // 테마 그룹 셀 배경색
    private int happyDayBackground;                                 // 테마 좋은 날 셀 배경색
    private int borderColor;                                        // 테마 보더 색상
    private Drawable todayBorderDrawable;                           // 테마 오늘 테두리 Drawable


    /* Method */

    /**
     * 컨버트 뷰 캐시 리스트 초기화
     */
    public void clearConvertViewList() {
        // Refills to exactly CACHE_SIZE null slots so that obtainView can get or set any position
        // below CACHE_SIZE without an index error.
        this.convertViewCache.clear();

        // A list position of CACHE_SIZE or more would throw in obtainView, so row count must stay
        // under this size.
        for (int iter = 0; iter < CACHE_SIZE; iter++) {
            this.convertViewCache.add(null);
        }
    }

    /**
     * 색상 보정 캐시 초기화
     */
    public void clearCorrectionCache() {
        // Needed after correctionColors or the correction switch changes, because cached results
        // only depend on the base colour.
        this.correctedColorCache.clear();
    }

    /**
     * 재사용을 위해 불러온 view 반환
     *
     * @param position  position
     * @param view      view
     * @param layoutId  layout id
     * @return layout view
     */
    private View obtainView(final int position, final View view, final int layoutId) {
        // null 체크
        final View convertView = this.convertViewCache.get(position);

        // The first use of a position inflates a new layout. Its id is set to the layout id so
        // later calls can tell header rows from body rows.
        if (convertView == null) {
            final View viewLayout = this.inflater.inflate(layoutId, null);

            viewLayout.setId(layoutId);
            this.convertViewCache.set(position, viewLayout);
            setConvertView(viewLayout);
            return viewLayout;
        }

        // The Android-supplied convertView is ignored. Reuse comes only from this cache, kept per
        // position.
        final int convertViewId = convertView.getId();
        final Object tag = convertView.getTag();

        // layout id 비교
        if (convertViewId == layoutId && (tag != null)) {
            // Reused only when the cached view has the same layout and still carries a tag from
            // setConvertView. Anything else is inflated again.
            return convertView;
        }

        final View viewLayout = this.inflater.inflate(layoutId, null);

        viewLayout.setId(layoutId);
        this.convertViewCache.set(position, viewLayout);
        setConvertView(viewLayout);
        return viewLayout;
    }

    /**
     * 본문 뷰를 생성한다
     *
     * @param position  position
     * @param view      view
     * @param model     캘린더 포트레이트 공통 모델
     * @return 본문 view
     */
    private View bindBodyView(final int position, final View view, final PortraitCalendarModel model) {
        // A body row has a name cell plus up to eleven day cells. Only columns below seven are
        // ever shown.
        final View viewLayout = obtainView(position, view, R.layout.view_portrait_calendar_body);

        viewLayout.setBackgroundColor(this.borderColor);             // 보더 색상

        // 멤버 이름 설정

        // 배경색 설정
        View vailewLlayout = ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_name_layout);
        vailewLlayout.setBackgroundColor(this.groupBackground);

        TextView labelTextView = (TextView) ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_name);

        labelTextView.setText(model.nameModel.name);                 // 멤버 이름 및 배경색 설정
        labelTextView.setTextColor(model.nameModel.color);

        // 사용하지 않는 day 칼럼 숨김
        for (int iterColumns = 7; iterColumns < 11; iterColumns++) {
            final ViewGroup dayLayout = ViewHolderUtils.get(viewLayout, this.dayViewIds.get(iterColumns));

            dayLayout.setVisibility(View.GONE);
        }

        // Column count follows simpleDutyModelList, and dayList is indexed with the same value.
        // Both lists must be at least this long and no longer than seven.
        final int dayCount = model.simpleDutyModelList.size();

        // 공통 모델 데이터 바인딩
        for (int iterColumns = 0; iterColumns < dayCount; iterColumns++) {
            // 날짜 설정
            final ViewGroup dayLayout = ViewHolderUtils.get(viewLayout, this.dayViewIds.get(iterColumns));

            dayLayout.setVisibility(View.VISIBLE);
            dayLayout.setBackgroundColor(this.borderColor);         // 보더 색상

            // 공통 모델 데이터 가져오기
            final PortraitCalendarCommonModel dayModel = model.dayList.get(iterColumns);

            // 배경색 설정
            LinearLayout bodyLayout = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_body_layout);

            if (bodyLayout != null) {
                // The body day name is compared as a plain yyyyMMdd date, unlike header names,
                // which contain '|'.
                if (this.todayDateString.equals(dayModel.name)) {
                    bodyLayout.setBackgroundColor(this.todayBackground);
                } else {
                    bodyLayout.setBackgroundColor(this.groupBackground);
                }
            }


            // 일정 설정
            final SimpleDutyModel simpleDutyModel = model.simpleDutyModelList.get(iterColumns);
            final TextView simpleDutyTextView = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_body_textview);
            final ImageView simpleDutyImageView = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_body_imageview);

            if (simpleDutyTextView != null) {
                // flipping value
                if (flipped) {
                    final String timeString = simpleDutyModel.getTime();

                    // 시간이 없는 일정은 아이콘으로 표시
                    if (timeString != null && timeString.equals("-")) {
                        simpleDutyTextView.setVisibility(View.GONE);
                        simpleDutyImageView.setVisibility(View.VISIBLE);

                        if (simpleDutyModel.getDutyType() == DutyTypeEnum.VACATION) {
                            simpleDutyImageView.setImageResource(R.drawable.note);      // 휴가 아이콘
                        } else if (simpleDutyModel.getDutyType() == DutyTypeEnum.OFF) {
                            simpleDutyImageView.setImageResource(R.drawable.bulb);      // Off 아이콘
                        } else {
                            simpleDutyImageView.setImageResource(R.drawable.bulb);
                        }
                    }

                    // 일정 시작 시간으로 표시
                    else {
                        simpleDutyTextView.setVisibility(View.VISIBLE);
                        simpleDutyImageView.setVisibility(View.GONE);
                        simpleDutyTextView.setText(timeString);
                        simpleDutyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSizeBodySmall);
                    }
                }

                // 일정 이름 표시
                else {
                    simpleDutyTextView.setVisibility(View.VISIBLE);
                    simpleDutyImageView.setVisibility(View.GONE);
                    simpleDutyTextView.setText(simpleDutyModel.getName());
                    simpleDutyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSizeBody);
                }

                // The first six characters of the day name give year and month, e.g. "20240315"
                // gives 2024 and 3. Shorter names throw here.
                final int year = Integer.parseInt(dayModel.name.substring(0, 4));
                final int month = Integer.parseInt(dayModel.name.substring(4, 6));

                int dutyColor;
                final String colorString;

                // 배정표 텍스트 색상/일정 색상 기반 텍스트 색상 설정
                if (this.setupMembersDuty.getTextColorMode() == DutyTextColorModeEnum.TEXT_COLOR) {
                    colorString = simpleDutyModel.getTextColor();
                } else {
                    colorString = simpleDutyModel.getColor();
                }

                if (colorString != null && !colorString.isEmpty()) {
                    // Color.parseColor throws IllegalArgumentException when the string is not a
                    // valid colour.
                    final int baseColor = Color.parseColor(colorString);

                    if (DebugMenu.isColorCorrectionEnabled()) {
                        // 캐시 확인
                        Integer cachedColor = this.correctedColorCache.get(baseColor);

                        // Correction runs once per base colour until the cache is cleared.
                        if (cachedColor == null) {
                            // 가독성 보장을 위한 색상 보정 (보정된 색상이 없는 경우, 캐시에 저장 처리)
                            cachedColor = ContrastColorHelper.getCorrectedColor(baseColor, this.correctionColors);
                            this.correctedColorCache.put(baseColor, cachedColor);
                        }
                        dutyColor = cachedColor;
                    } else {
                        dutyColor = baseColor;
                    }

                } else {
                    // 색상 값이 없으면 회색 적용
                    dutyColor = this.grayColor;
                }

                // 현재 년 월이 아니면 반투명 처리
                if ((this.currentYearMonth.year != year) || (this.currentYearMonth.month != month)) {
                    dutyColor = dutyColor - 0xD0000000;
                }

                simpleDutyTextView.setTextColor(dutyColor);
            }

            // 그룹원이 공유하지 않은 경우, 그룹원의 일정을 숨김
            if (model.nameModel.shareDuty) {
                if (iterColumns == 0) {
                    final View shareDutyImageView = ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_day_share_imageview);

                    shareDutyImageView.setVisibility(View.GONE);
                }
            } else {
                // Hiding uses the text view without the null check made above.
                simpleDutyTextView.setText("");
                simpleDutyImageView.setVisibility(View.GONE);

                if (iterColumns == 0) {
                    final View shareDutyImageView = ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_day_share_imageview);

                    shareDutyImageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // 좋은날 데이터가 있고 좋은날 표시를 사용하는 경우 배경색 적용
        if (this.dutyColorsByDate != null && (!this.dutyColorsByDate.isEmpty())) {
            if (this.setupMembersDuty.isVisibleGoodDay()) {
                for (int iterColumns = 0; iterColumns < dayCount; iterColumns++) {
                    final ViewGroup dayLayout = ViewHolderUtils.get(viewLayout, this.dayViewIds.get(iterColumns));
                    final LinearLayout bodyLayout = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_body_layout);

                    // 공통 모델 데이터 가져오기
                    final PortraitCalendarCommonModel dayModel = model.dayList.get(iterColumns);

                    // { memberId, good_day } 기반 좋은날 체크
                    final Map<String, Boolean> goodDayMap = this.dutyColorsByDate.get(dayModel.name);

                    if (goodDayMap != null) {
                        final Boolean goodDay = goodDayMap.get(this.memberId);

                        if (goodDay != null && bodyLayout != null) {
                            final int bgcolor = goodDay ? this.happyDayBackground : this.groupBackground;

                            bodyLayout.setBackgroundColor(bgcolor);
                        }
                    }
                }
            }
        }

        return viewLayout;
    }

    /**
     * 헤더 뷰를 생성한다
     *
     * @param position  position
     * @param view      view
     * @param model     캘린더 포트레이트 공통 모델
     * @return 헤더 view
     */
    private View bindHeaderView(final int position, final View view, final PortraitCalendarModel model) {
        // Header day names hold yyyyMMdd|day|weekday. Anything else gives a blank cell.
        final View viewLayout = obtainView(position, view, R.layout.view_portrait_calendar_header);

        viewLayout.setBackgroundColor(this.borderColor);   // 보더 색상

        View headerLayout = ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_header_first_layout);

        // 헤더 백그라운드
        headerLayout.setBackgroundColor(this.headerBackground);

        // 헤더 이미지
        ImageView headerImageView = ViewHolderUtils.get(viewLayout, R.id.view_portrait_calendar_header_first_imageview);

        // 테마 이미지
        final ThemeImage themeImage = this.themeModel.getImageSection().getThemeImage();
        int resId = themeImage.getThemeMemberDutyFirstRow01();

        // The image is tested through row 01 only. When it is present, successive headers rotate
        // through 01, 02 and 03 by their order in the list.
        if (resId != 0) {
            switch (headerOrdinal(position, model) % 3) {
                case 0:
                    resId = themeImage.getThemeMemberDutyFirstRow01();
                    break;
                case 1:
                    resId = themeImage.getThemeMemberDutyFirstRow02();
                    break;
                case 2:
                    resId = themeImage.getThemeMemberDutyFirstRow03();
                    break;
            }

            headerImageView.setVisibility(View.VISIBLE);
            headerImageView.setImageResource(resId);

            this.headerIconIndex++;

            if (this.headerIconIndex > 2) {
                this.headerIconIndex = 0;
            }
        }

        // 사용하지 않는 day 칼럼 숨김
        for (int iterColumns = 7; iterColumns < 11; iterColumns++) {
            final ViewGroup dayLayout = ViewHolderUtils.get(viewLayout, this.dayViewIds.get(iterColumns));

            dayLayout.setVisibility(View.GONE);
        }

        final int count = model.dayList.size();

        for (int iterColumns = 0; iterColumns < count; iterColumns++) {
            final ViewGroup dayLayout = ViewHolderUtils.get(viewLayout, this.dayViewIds.get(iterColumns));

            dayLayout.setVisibility(View.VISIBLE);
            dayLayout.setBackgroundColor(this.borderColor);         // 보더 색상

            // 배경색 설정
            LinearLayout headerLayout2 = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_header_layout);

            if (headerLayout2 != null) {
                headerLayout2.setBackgroundColor(this.headerBackground);
            }

            final TextView dayTextView = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_header_day_textview);
            final TextView weekdayTextView = ViewHolderUtils.get(dayLayout, R.id.view_portrait_calendar_header_weekday_textview);
            final PortraitCalendarCommonModel dayModel = model.dayList.get(iterColumns);

            // dayModel이 빈 값이면 empty day처리해준다
            if (dayModel.name == null || dayModel.name.isEmpty() || (!dayModel.name.contains("|"))) {
                dayTextView.setText("");
                weekdayTextView.setText("");
                dayTextView.setTextColor(this.dayTextColor);
                weekdayTextView.setTextColor(this.weekdayTextColor);
                continue;
            }

            final String[] dateStrings = dayModel.name.split("[|]");

            if (dateStrings.length != 3) {
                dayTextView.setText("");
                weekdayTextView.setText("");
                dayTextView.setTextColor(this.dayTextColor);
                weekdayTextView.setTextColor(this.weekdayTextColor);
                continue;
            }

            // 오늘 날짜일경우 테두리를 적용한다
            if (this.todayDateString.equals(dateStrings[0]) && headerLayout2 != null) {
                headerLayout2.setBackground(this.todayBorderDrawable);
            }

            dayTextView.setText(dateStrings[1]);
            weekdayTextView.setText(dateStrings[2]);

            int year = Integer.parseInt(dateStrings[0].substring(0, 4));
            int month = Integer.parseInt(dateStrings[0].substring(4, 6));
            int color = dayModel.color;

            // 현재 년 월이 아니면 반투명 처리
            if ((this.currentYearMonth.year != year) || (this.currentYearMonth.month != month)) {
                // Same fade as body cells: 0xD0 is taken off the alpha byte for days outside the
                // current month.
                color = color - 0xD0000000;
            }

            dayTextView.setTextColor(color);
            weekdayTextView.setTextColor(color);
        }

        return viewLayout;
    }

    private int headerOrdinal(final int position, final PortraitCalendarModel model) {
        int count = 0;

        for (int iter = 0; iter < position; iter++) {
            if (this.items.get(iter).fieldType == model.fieldType) {
                count++;
            }
        }
        return count;
    }

    /**
     * 달력 데이터 세팅
     *
     * @param currentYearMonth 현재 년월
     * @param today 오늘 날짜 모델
     * @param datas 달력 데이터셋
     * @param dutyColorsByDate 일자 별 좋은날 데이터
     * @param memberId 멤버 아이디
     */
    public void setDatas(final YyyyMMddModel currentYearMonth, final YyyyMMddModel today, final List<PortraitCalendarModel> datas, final Map<String, Map<String, Boolean>> dutyColorsByDate, final String memberId) {
        // 현재 년월 저장
        this.currentYearMonth = currentYearMonth;

        // 오늘 날짜 문자열 형태로 저장해둔다
        this.todayDateString = today.getYyyyMMddString();

        // 좋은날 데이터
        this.dutyColorsByDate = dutyColorsByDate;
        this.memberId = memberId;

        // 달력 데이터 세팅
        setItems(datas);

        // 데이터 준비 완료
        this.dataReady = true;
    }

    /**
     * 테마 모델 설정
     *
     * @param themeModel 테마 모델
     */
    public void setThemeModel(final ThemeModel themeModel) {
        this.themeModel = themeModel;

        // 테마 컬러 적용
        applyThemeColors();
    }

    /**
     * 일정 flip
     */
    public void flip() {
        // 데이터 미준비 시 동작하지 않음
        if (!this.dataReady) {
            return;
        }

        this.flipped = !this.flipped;

        // refresh
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup container) {
        // header, content를 처리해주는 Adapter
        final PortraitCalendarModel model = this.items.get(position);

        // 첫 라인만 초기화
        if (position == 0) {
            this.headerIconIndex = 0;
        }

        switch (model.fieldType) {
            case HEADER:
                return bindHeaderView(position, view, model);
            case BODY:
                return bindBodyView(position, view, model);
        }

        // Field types other than HEADER and BODY return the view passed in, which may be null.
        return view;
    }
}
