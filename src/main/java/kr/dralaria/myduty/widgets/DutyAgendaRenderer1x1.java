/*
 * Renders a four-day duty agenda into a widget's RemoteViews, starting from the date supplied by
 * the WidgetHelper. update loads the per-widget settings and the holiday flag into fields, fills
 * agendaDays with four consecutive midnight DateTimes, empties the list container, then inflates
 * one item row per day. Each row gets a header (the day number and the first character of the
 * weekday name, colored for Sunday or a holiday) and a duty cell. The duty is looked up in the
 * user's schedule for that row's own month, and the cell is hidden whenever any lookup step yields
 * null.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetDutyAgendaSettingModel;

/**
 * 아젠다 위젯 1x1 렌더러
 *
 * - 오늘부터 4일간의 날짜/요일/근무를 아이템으로 구성한다.
 */
public class DutyAgendaRenderer1x1 {

    // region 멤버 변수 그룹

    private static final int DAY_COUNT = 4;

    /**
     * Weekday labels built from a Sunday start, so date4j's getWeekDay() value, where Sunday is 1,
     * maps to index getWeekDay() - 1 of this list.
     */
    private final List<String> weekdayNames;
    /**
     * Supplies the reference date; update calls today() before reading its year, month and day
     * getters.
     */
    private final WidgetHelper dateProvider;

    // 근무표 아젠다 4일 모델들
    private final List<DateTime> agendaDays;

    // 공휴일 캘린더 표시 여부
    private boolean holidayCalendarVisible;

    // 위젯 설정 모델
    private WidgetDutyAgendaSettingModel widgetSettings;

    // endregion

    // region 생성자 / 초기화

    /**
     * 생성자
     *
     * @param context 컨텍스트
     * @param dateProvider 날짜 공급자
     */
    public DutyAgendaRenderer1x1(final Context context, final WidgetHelper dateProvider) {
        this.dateProvider = dateProvider;
        this.weekdayNames = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.agendaDays = new ArrayList<>();
    }

    // endregion

    // region 이벤트

    /**
     * 업데이트
     *
     * @param context 컨텍스트
     * @param remoteViews remoteViews
     */
    public void update(final Context context, final RemoteViews remoteViews, final String sharedKeyPrefix, final int appWidgetId) {
        // 1. UserDataManager 확보
        MyDuty.openUserDataManager();

        // 2. 기준 날짜
        dateProvider.today();
        final int year = dateProvider.getYear();
        final int month = dateProvider.getMonth();
        final int day = dateProvider.getDay();
        // Read once per update and then passed to HolidayHelper.isRealHoliday for every row's date
        // key.
        this.holidayCalendarVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 3. Setting load
        final String settingJson = SharedPrefs.get(WidgetDutyAgendaSettingModel.getKey(sharedKeyPrefix, appWidgetId), "");
        // Settings are stored as JSON under a key combining the prefix and appWidgetId, so each
        // widget instance keeps its own; an empty stored string means nothing was saved and yields
        // null here.
        final WidgetDutyAgendaSettingModel model = settingJson.isEmpty()
                ? null
                : GsonProvider.getInstance().fromJson(settingJson, WidgetDutyAgendaSettingModel.class);

        // A null result, whether from missing JSON or from Gson returning null, falls back to the
        // 1x1 defaults, so later reads of fontSize and the duty flags always have an object.
        this.widgetSettings = (model == null) ? WidgetDutyAgendaSettingModel.buildDefaultFor1x1() : model;

        // 4. agenda days 생성
        buildDays(year, month, day);

        // 5. UI 초기화(clear)
        clearDutyList(remoteViews);

        // 6. 4 rows bind
        addDayRows(context, remoteViews);
    }

    // endregion

    // region Private 메소드

    private void clearDutyList(final RemoteViews remoteViews) {
        // 기존 adapter-added rows 중복 누적 방지
        remoteViews.removeAllViews(R.id.widget_duty_agenda_1x1_dutylist_layout);
    }

    /**
     * Rows are inflated, filled and appended in index order, so row 0 is today and row 3 is three
     * days later; buildDays must have filled agendaDays before this runs.
     */
    private void addDayRows(final Context context, final RemoteViews remoteViews) {
        for (int itemIndex = 0; itemIndex < DAY_COUNT; itemIndex++) {
            // 4일 아이템을 리스트 레이아웃에 추가
            final RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.view_widget_duty_agenda_1x1_item);

            // 날짜, 요일 렌더링
            bindDayHeader(context, itemIndex, itemView);

            // 근무 렌더링
            bindDutyItem(context, itemIndex, itemView);

            // addView appends after whatever the container already holds, which is why
            // clearDutyList runs before this loop.
            remoteViews.addView(R.id.widget_duty_agenda_1x1_dutylist_layout, itemView);
        }
    }

    /**
     * Starts at midnight of the given date and adds one day per step; plusDays rolls over month
     * and year ends, so later rows can belong to the following month.
     */
    private void buildDays(final int currentYear, final int currentMonth, final int currentDay) {
        agendaDays.clear();
        DateTime current = new DateTime(currentYear, currentMonth, currentDay, 0, 0, 0, 0);
        agendaDays.add(current);
        for (int index = 1; index < DAY_COUNT; index++) {
            current = current.plusDays(1);
            agendaDays.add(current);
        }
    }

    private void bindDayHeader(final Context context, final int itemIndex, final RemoteViews itemView) {
        // Renders only when the list holds exactly DAY_COUNT dates, which buildDays guarantees;
        // otherwise the row keeps its layout defaults.
        final DateTime agendaDate = (agendaDays.size() == DAY_COUNT) ? agendaDays.get(itemIndex) : null;
        if (agendaDate == null) {
            return;
        }

        final boolean isSunday = (agendaDate.getWeekDay() == 1);

        final String weekdayName = weekdayNames.get(agendaDate.getWeekDay() - 1);
        // Holiday key of the year followed by zero-padded month and day, so month 3 and day 7
        // become 03 and 07; Locale.US keeps the digits ASCII whatever the device locale.
        final String dayKey = String.format(Locale.US, "%d%02d%02d", agendaDate.getYear(), agendaDate.getMonth(), agendaDate.getDay());
        final boolean isHoliday = HolidayHelper.isRealHoliday(holidayCalendarVisible, dayKey);

        // 일요일/공휴일은 주말색, 나머지 일반색
        int dateTextColor;
        // Sunday and holidays both get the weekend color; Saturday is not treated specially here.
        if (isSunday || isHoliday) {
            dateTextColor = ContextCompat.getColor(context, R.color.widget_weekend_text_color);
        } else {
            dateTextColor = ContextCompat.getColor(context, R.color.widget_setting_section_text_color);
        }

        final int bodyTextSize = widgetSettings.fontSize;
        // Sizes derive from the configured font size: with fontSize 12 the day number is 11sp, the
        // weekday label 10sp and the duty text 12sp.
        final float labelTextSize = bodyTextSize - 2f;

        itemView.setTextViewText(R.id.view_widget_duty_agenda_item_day_textview, String.valueOf(agendaDate.getDay()));
        itemView.setTextColor(R.id.view_widget_duty_agenda_item_day_textview, dateTextColor);
        itemView.setTextViewTextSize(R.id.view_widget_duty_agenda_item_day_textview, TypedValue.COMPLEX_UNIT_SP, bodyTextSize - 1f);

        // Only the first character or emoji of the weekday name fits the 1x1 cell; an empty name
        // yields an empty label.
        itemView.setTextViewText(R.id.view_widget_duty_agenda_item_weekday_textview, TextUtils.isEmpty(weekdayName) ? "" : EmojiHelper.getFirstCharacterOrEmoji(weekdayName));
        itemView.setTextColor(R.id.view_widget_duty_agenda_item_weekday_textview, dateTextColor);
        itemView.setTextViewTextSize(R.id.view_widget_duty_agenda_item_weekday_textview, TypedValue.COMPLEX_UNIT_SP, labelTextSize);
    }

    private void bindDutyItem(final Context context, final int itemIndex, final RemoteViews itemView) {
        final DateTime agendaDate = (agendaDays.size() > itemIndex) ? agendaDays.get(itemIndex) : null;
        if (agendaDate == null) {
            return;
        }

        // 근무정보 설정
        final int year = agendaDate.getYear();
        final int month = agendaDate.getMonth();
        // Dash-separated key for the schedule map, a different format from the holiday key built
        // in bindDayHeader.
        final String dateString = String.format(Locale.US, "%d-%02d-%02d", year, month, agendaDate.getDay());

        // Read per row; when it is absent the duty cell is hidden, but the date header already
        // bound for this row still shows.
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            // 1. 위젯에서 필요한 정보를 구할수 없는경우 -> 당장은 바로 종료시킨다.
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // The schedule map is fetched for this row's own year and month, so a row past the month
        // end is looked up in the next month's map.
        final Map<String, DutyScheduleModel> dutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(year, month);
        if (dutyScheduleModelMap == null) {
            // 2. 위젯에서 필요한 정보를 구할수 없는경우 -> 당장은 바로 종료시킨다.
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        final DutyScheduleModel dutyScheduleModel = dutyScheduleModelMap.get(dateString);
        if (dutyScheduleModel == null) {
            // 3. 해당날짜 DutyScheduleModel 없음 -> invisible 종료
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        final String dutyUnitId = dutyScheduleModel.getDutyUnitId();
        if (dutyUnitId == null) {
            // 4. DUTY UNIT ID가 NULL인 경우 -> invisible 종료
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // 5. 근무 모델이 삭제된경우 -> invisible 종료
        final DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyUnitId);
        if (dutyModel == null) {
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // 6. textview visible 설정
        itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.VISIBLE);

        // 6-1. 폰트 설정
        itemView.setTextViewTextSize(R.id.view_widget_duty_agenda_item_duty_textview, TypedValue.COMPLEX_UNIT_SP, widgetSettings.fontSize);

        // A null duty name becomes an empty string, so both the first-letter helper and
        // setTextViewText receive a string.
        final String dutyName = (dutyModel.name == null) ? "" : dutyModel.name;
        itemView.setTextViewText(R.id.view_widget_duty_agenda_item_duty_textview, widgetSettings.isDutyOnlyFirstLetter ? EmojiHelper.getFirstCharacterOrEmoji(dutyName) : dutyName);

        // 6-2. 투명색 설정
        final int backgroundColor = dutyModel.getColor();
        final int textColor = dutyModel.getTextColor();
        // In transparent mode the cell background is cleared and the text color comes from
        // DutyTextColorHelper, given the mode and both duty colors; otherwise the duty's own text
        // and background colors are applied directly.
        if (widgetSettings.isDutyBackgroundTransparent) {
            final int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(widgetSettings.dutyTextColorMode, backgroundColor, textColor);

            itemView.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, transparentTextColor);
            itemView.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", ContextCompat.getColor(context, R.color.common_color_transparent));
        } else {
            itemView.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, textColor);
            itemView.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", backgroundColor);
        }
    }

    // endregion
}
