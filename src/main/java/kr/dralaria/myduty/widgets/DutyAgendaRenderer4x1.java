/*
 * Renders a nine-day duty agenda into a 4x1 widget, with a year/month header and, when the
 * settings name a group member, a footer showing the group and member names. update loads the user
 * model, reference date, holiday flag and per-widget settings, then chooses whose schedules and
 * which duty units to use, storing them in fields that the bind methods read. Rows are built from
 * agendaDays in order: a day label, then a duty cell colored from the duty unit's color strings,
 * on backgrounds whose transparency is scaled by the alpha setting. An exception thrown while
 * building rows is swallowed by update, leaving whatever was already applied to the views.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.VisibleDutyUnitHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetDutyAgendaSettingModel;

/**
 * 아젠다 위젯 4x1 렌더러
 *
 * - 오늘부터 9일간의 날짜/요일/근무를 아이템으로 구성한다.
 * - 특정 멤버가 지정된 경우 그룹/멤버 이름을 함께 표시한다.
 */
public class DutyAgendaRenderer4x1 {

    /**
     * Number of consecutive days shown, starting today; also the size that buildDays gives
     * agendaDays.
     */
    private static final int ITEM_COUNT = 9;

    private final List<String> weekdayNames;
    private final List<DateTime> agendaDays;
    private final WidgetHelper dateProvider;
    /**
     * Reference date from dateProvider, set in update; the header shows this month and year even
     * when later rows fall in the next month.
     */
    private int year;
    private int month;
    private int day;
    private boolean holidayCalendarVisible;
    private WidgetDutyAgendaSettingModel widgetSettings;
    /**
     * Member chosen in the settings, or null to show the user's own duties; it decides the
     * schedule source and whether the footer is shown.
     */
    private GroupMemberModel groupMember;
    /**
     * Reassigned in bindDutyItem for each row to the map for that row's month, so the value set in
     * update is used only until the first row is bound.
     */
    private Map<String, DutyScheduleModel> dutySchedules;
    /**
     * Loaded once per update and shared by all rows, unlike dutySchedules.
     */
    private Map<String, DutyUnitModel> dutyUnits;

    public DutyAgendaRenderer4x1(final Context context, final WidgetHelper dateProvider) {
        this.dateProvider = dateProvider;
        this.weekdayNames = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.agendaDays = new ArrayList<>();
    }

    public void update(final Context context, final RemoteViews remoteViews, final String sharedKeyPrefix, final int appWidgetId) {
        // 1. UserDataManager 확보
        MyDuty.openUserDataManager();

        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Without the user model nothing is drawn or cleared, so the widget keeps whatever it
        // showed before.
        if (myDutyModel == null) {
            return;
        }

        // 2. 기준 날짜
        dateProvider.today();
        this.year = dateProvider.getYear();
        this.month = dateProvider.getMonth();
        this.day = dateProvider.getDay();
        this.holidayCalendarVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 3. Setting load
        final String json = SharedPrefs.get(WidgetDutyAgendaSettingModel.getKey(sharedKeyPrefix, appWidgetId), "");
        // Each widget instance reads its own JSON under a key built from the prefix and
        // appWidgetId; an empty string falls back to WidgetDutyAgendaSettingModel.build().
        if (!json.isEmpty()) {
            this.widgetSettings = GsonProvider.getInstance().fromJson(json, WidgetDutyAgendaSettingModel.class);
        } else {
            this.widgetSettings = WidgetDutyAgendaSettingModel.build();
        }

        // 4. 특정 멤버를 보도록 설정된 경우, 따로 처리
        groupMember = WidgetDataHelper.getMemberModel(this.widgetSettings.widgetMemberModel);
        if (groupMember != null) {
            dutySchedules = WidgetDataHelper.getDutyScheduleModelMap(groupMember, year, month);
            dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(groupMember, this.widgetSettings.widgetMemberModel.getGroupId());
        } else {
            dutySchedules = myDutyModel.getDutyScheduleModelMap(year, month);
            dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
        }

        // Any exception in this block, including one from Color.parseColor on a malformed duty
        // color, stops the remaining rows and the footer without reporting an error.
        try {
            // 5. agenda days 생성
            buildDays(year, month, day);

            // 6. UI 초기화(clear)
            clearDutyList(remoteViews);

            // 7. 위젯 전체 컨텐츠 설정
            bindWidgetContent(context, remoteViews);
        } catch (Exception e) {
            // ignore
        }
    }

    private void clearDutyList(final RemoteViews remoteViews) {
        // 기존 adapter-added rows 중복 누적 방지
        remoteViews.removeAllViews(R.id.widget_duty_agenda_4x1_dutylist_layout);
    }

    /**
     * 아젠다 영역 보여주기
     *
     * @param context 컨텍스트
     * @param remoteViews remoteViews
     */
    private void bindWidgetContent(final Context context, final RemoteViews remoteViews) {
        // 배경 설정
        final int screenColor = withAlpha(AndroidUtils.getColor(context, R.color.screen_color_soft_red));
        // The info band behind the month and year uses the soft red screen color with the settings
        // alpha applied.
        remoteViews.setInt(R.id.widget_duty_agenda_4x1_info_layout, "setBackgroundColor", screenColor);

        // 년월 설정
        remoteViews.setTextViewText(R.id.widget_duty_agenda_4x1_month_textview, Integer.toString(month));
        // Month and year are written as plain integers, so month 3 appears as "3" with no padding.
        remoteViews.setTextViewText(R.id.widget_duty_agenda_4x1_year_textview, Integer.toString(year));

        // 아젠다 리스트 설정
        for (int index = 0; index < ITEM_COUNT; index++) {
            // Each of the nine rows is a fresh item view, appended to the cleared list container
            // in date order.
            final RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.view_widget_duty_agenda_4x1_item);

            // 아이템 배경색 설정
            final int itemBackgroundColor = withAlpha(AndroidUtils.getColor(context, R.color.common_color_white));
            // Item backgrounds are white with the settings alpha applied, like the footer.
            itemView.setInt(R.id.view_widget_duty_agenda_item_root_layout, "setBackgroundColor", itemBackgroundColor);

            // 날짜/요일 렌더링
            bindDayLabel(context, index, itemView);
            bindDutyItem(context, index, itemView);

            remoteViews.addView(R.id.widget_duty_agenda_4x1_dutylist_layout, itemView);
        }

        // 맨 하단 사용자 정보 표시
        bindMemberInfo(context, remoteViews);
    }

    private int withAlpha(@ColorInt final int color) {
        // Maps the alpha setting to an 8-bit alpha by multiplying by 250: 0.8 gives 200, 0.5 gives
        // 125 and 1.0 gives 250, and the cast drops any fraction; the RGB channels of the input
        // color are kept.
        final int widgetAlpha = (int) (widgetSettings.alpha * 100.0f * 2.5f);
        return Color.argb(widgetAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Starts at midnight of the reference date and steps one day at a time; plusDays handles month
     * and year boundaries, so the nine rows can span two months.
     */
    private void buildDays(final int currentYear, final int currentMonth, final int currentDay) {
        agendaDays.clear();
        DateTime current = new DateTime(currentYear, currentMonth, currentDay, 0, 0, 0, 0);
        agendaDays.add(current);
        for (int index = 1; index < ITEM_COUNT; index++) {
            current = current.plusDays(1);
            agendaDays.add(current);
        }
    }

    /**
     * 날짜/요일 뷰 보여주기
     *
     * @param context 컨텍스트
     * @param index 인덱스
     */
    private void bindDayLabel(final Context context, final int index, final RemoteViews itemView) {
        // Guards against an empty list or an out-of-range index; the row then keeps the layout's
        // default label.
        if (agendaDays == null || agendaDays.isEmpty()) {
            return;
        }

        if (index < 0 || index >= agendaDays.size()) {
            return;
        }

        final DateTime agendaDay = agendaDays.get(index);
        if (agendaDay == null) {
            return;
        }

        // date4j numbers weekdays from Sunday as 1, matching the Sunday-based weekdayNames list at
        // index getWeekDay() - 1.
        final boolean isSunday = (agendaDay.getWeekDay() == 1);
        final String weekdayName = weekdayNames.get(agendaDay.getWeekDay() - 1);
        // Holiday key of the year followed by zero-padded month and day, with Locale.US so the
        // digits stay ASCII.
        final String dayKey = String.format(Locale.US, "%d%02d%02d", agendaDay.getYear(), agendaDay.getMonth(), agendaDay.getDay());
        final boolean isHoliday = HolidayHelper.isRealHoliday(this.holidayCalendarVisible, dayKey);

        final int dateTextColor;
        // Sunday and holidays share the weekend color; all other days, Saturday included, use the
        // normal section color.
        if (isSunday || isHoliday) {
            dateTextColor = AndroidUtils.getColor(context, R.color.widget_weekend_text_color);
        } else {
            dateTextColor = AndroidUtils.getColor(context, R.color.widget_setting_section_text_color);
        }

        // Unlike the 1x1 widget, the full weekday name follows the day number, so day 7 renders as
        // "7", a space and then the name.
        final String dayText = String.format("%s %s", agendaDay.getDay(), weekdayName);
        itemView.setTextColor(R.id.view_widget_duty_agenda_item_day_textview, dateTextColor);
        itemView.setTextViewText(R.id.view_widget_duty_agenda_item_day_textview, dayText);

        final int bodyTextSize = this.widgetSettings.fontSize;
        // The label is one sp smaller than the duty text, for example 11sp when fontSize is 12.
        final float labelTextSize = bodyTextSize - 1f;
        itemView.setTextViewTextSize(R.id.view_widget_duty_agenda_item_day_textview, TypedValue.COMPLEX_UNIT_SP, labelTextSize);

        // 첫 번째 아이템은 좌측 라인을 출력하지 않는다.
        if (index == 0) {
            // Hidden only for index 0; the other rows keep the line's visibility from the layout.
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_left_line, View.GONE);
        }
    }

    private void bindDutyItem(final Context context, final int index, final RemoteViews itemView) {
        final DateTime agendaDay = (agendaDays.size() > index) ? agendaDays.get(index) : null;
        if (agendaDay == null) {
            return;
        }

        // 근무정보 설정
        final int year = agendaDay.getYear();
        final int month = agendaDay.getMonth();
        // Schedule maps are keyed by dash-separated dates, a different format from the holiday
        // key.
        final String dateString = String.format(Locale.US, "%d-%02d-%02d", year, month, agendaDay.getDay());

        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            // 1. 위젯에서 필요한 정보를 구할수 없는경우 -> 당장은 바로 종료시킨다.
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // Fetches the map for this row's own month from the same source chosen in update, so rows
        // after a month end look in the next month's schedule.
        if (groupMember != null) {
            dutySchedules = WidgetDataHelper.getDutyScheduleModelMap(groupMember, year, month);
        } else {
            dutySchedules = myDutyModel.getDutyScheduleModelMap(year, month);
        }

        if (dutySchedules == null || dutyUnits == null) {
            // 2. 위젯에서 필요한 정보를 구할수 없는경우 -> 당장은 바로 종료시킨다.
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        final DutyScheduleModel dutyScheduleModel = dutySchedules.get(dateString);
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
        final DutyUnitModel dutyUnitModel = dutyUnits.get(dutyScheduleModel.getDutyUnitId());
        if (dutyUnitModel == null) {
            itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        final String dutyUnitTitle = dutyUnitModel.getTitle();
        // Duty unit colors are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on an unparseable value; the catch in update then ends the
        // whole rebuild.
        final int dutyUnitBackgroundColor = Color.parseColor(dutyUnitModel.getColor());
        final int dutyUnitTextColor = Color.parseColor(dutyUnitModel.getTextColor());

        // 1. 투명 배경일 때 사용할 텍스트 색상
        final int transparentDutyUnitTextColor = DutyTextColorHelper.getTransparentTextColor(widgetSettings.dutyTextColorMode, dutyUnitBackgroundColor, dutyUnitTextColor);

        // 2. 근무 보여주기
        itemView.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.VISIBLE);
        itemView.setTextViewTextSize(R.id.view_widget_duty_agenda_item_duty_textview, TypedValue.COMPLEX_UNIT_SP, widgetSettings.fontSize);
        // With isDutyOnlyFirstLetter set, the title is reduced to its first character or emoji.
        itemView.setTextViewText(R.id.view_widget_duty_agenda_item_duty_textview, widgetSettings.isDutyOnlyFirstLetter ? EmojiHelper.getFirstCharacterOrEmoji(dutyUnitTitle) : dutyUnitTitle);

        // 3. 배경색 설정
        if (widgetSettings.isDutyBackgroundTransparent) {
            // 3-1. 텍스트 색상
            itemView.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, transparentDutyUnitTextColor);

            itemView.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", ContextCompat.getColor(context, R.color.common_color_transparent));
        } else {
            // 3-1. 텍스트 색상
            itemView.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, dutyUnitTextColor);

            itemView.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", dutyUnitBackgroundColor);
        }
    }

    /**
     * 아젠다 멤버 설정
     *
     * @param context 컨텍스트
     * @param remoteViews remoteViews
     */
    private void bindMemberInfo(final Context context, final RemoteViews remoteViews) {
        // 1. 지정된 멤버가 없는 경우
        if (groupMember == null) {
            // With no member selected, the footer text and its separator line are both set to
            // GONE.
            remoteViews.setViewVisibility(R.id.widget_duty_agenda_4x1_member_info_textview, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_duty_agenda_4x1_line, View.GONE);

            return;
        }

        final int backgroundColor = withAlpha(AndroidUtils.getColor(context, R.color.common_color_white));
        remoteViews.setInt(R.id.widget_duty_agenda_4x1_member_info_textview, "setBackgroundColor", backgroundColor);

        // 2. 그룹/멤버 이름 표시
        remoteViews.setViewVisibility(R.id.widget_duty_agenda_4x1_member_info_textview, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_duty_agenda_4x1_line, View.VISIBLE);

        // Footer text is two sp below the duty text size, for example 10sp when fontSize is 12.
        final int textSize = widgetSettings.fontSize - 2;
        final Pair info = WidgetDataHelper.getGroupNameAndMemberName(widgetSettings.widgetMemberModel);
        // The group name appears in brackets before the member name; a null pair leaves the
        // visible footer empty.
        final String groupAndMemberName = (info != null) ? String.format("[%s] %s", info.first, info.second) : "";
        remoteViews.setTextViewText(R.id.widget_duty_agenda_4x1_member_info_textview, groupAndMemberName);
        remoteViews.setTextViewTextSize(R.id.widget_duty_agenda_4x1_member_info_textview, TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
