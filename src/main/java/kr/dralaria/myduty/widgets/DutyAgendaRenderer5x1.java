/*
 * Renders a nine-day duty agenda strip, starting from today, into a home-screen widget's
 * RemoteViews. update loads the per-widget display settings from shared preferences, or defaults
 * when none are saved. It then chooses whose schedule to show (a selected group member or the
 * user's own), builds the list of days, and clears and refills the duty list container. Each day
 * becomes a child RemoteViews cell whose header (day number, weekday, Sunday or holiday color) and
 * duty label are bound separately. A member caption appears only when a group member is selected.
 * The bind methods read fields that update sets (widgetSetting, days, dutyUnits, groupMember), so
 * update must run before any rendering.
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
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.VisibleDutyUnitHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetDutyAgendaSettingModel;

public class DutyAgendaRenderer5x1 {
    /**
     * Number of consecutive days shown; buildDays fills days to exactly this many and
     * populateViews adds one cell for each.
     */
    private static final int DAY_COUNT = 9;

    /**
     * Weekday labels ordered from Sunday, indexed in bindDayHeader by the date4j weekday minus
     * one.
     */
    private final List<String> weekdayNames;
    private final List<DateTime> days;

    /**
     * Today's date as read from widgetHelper in update; it is the first day of the strip.
     */
    private int year, month, day;
    private boolean holidayVisible;
    /**
     * Per-widget settings; null until update runs, and read by withWidgetAlpha and every bind
     * method.
     */
    private WidgetDutyAgendaSettingModel widgetSetting;

    private GroupMemberModel groupMember;
    private final WidgetHelper widgetHelper;
    /**
     * Duty units keyed by unit id, and schedules keyed by yyyy-MM-dd; bindDutyCell replaces
     * dutySchedules with the map for each cell's own month.
     */
    private Map<String, DutyUnitModel> dutyUnits;
    private Map<String, DutyScheduleModel> dutySchedules;

    public DutyAgendaRenderer5x1(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.weekdayNames = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.days = new ArrayList<>();
    }

    private void clearDutyList(RemoteViews views) {
        views.removeAllViews(R.id.widget_duty_agenda_5x1_dutylist_layout);
    }

    private void populateViews(Context context, RemoteViews views) {
        // The header background takes the widget's transparency setting; month and year are plain
        // numbers without zero padding.
        views.setInt(R.id.widget_duty_agenda_5x1_info_layout, "setBackgroundColor", withWidgetAlpha(AndroidUtils.getColor(context, R.color.screen_color_soft_red)));
        views.setTextViewText(R.id.widget_duty_agenda_5x1_month_textview, Integer.toString(month));
        views.setTextViewText(R.id.widget_duty_agenda_5x1_year_textview, Integer.toString(year));

        for (int i = 0; i < DAY_COUNT; ++i) {
            // One agenda cell per day.
            RemoteViews remoteDutyAgendaItemViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_duty_agenda_4x1_item);
            // Each cell is white at the widget alpha, so the whole strip follows the same
            // transparency as the header.
            remoteDutyAgendaItemViews.setInt(R.id.view_widget_duty_agenda_item_root_layout, "setBackgroundColor", withWidgetAlpha(AndroidUtils.getColor(context, R.color.common_color_white)));

            // Header and duty are bound independently, so a day with no schedule still shows its
            // date while only the duty label is hidden.
            bindDayHeader(context, i, remoteDutyAgendaItemViews);

            bindDutyCell(context, i, remoteDutyAgendaItemViews);

            views.addView(R.id.widget_duty_agenda_5x1_dutylist_layout, remoteDutyAgendaItemViews);
        }

        // The member caption is bound after the cells, on the outer views rather than on a cell.
        bindMemberInfo(context, views);
    }

    private int withWidgetAlpha(@ColorInt int color) {
        // The setting is scaled by 250 and replaces the color's own alpha while RGB is kept; for
        // example, alpha 0.5 gives (int)(0.5 * 100 * 2.5) = 125.
        int alpha = (int) (widgetSetting.alpha * 100f * 2.5f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Fills the day list with DAY_COUNT consecutive days starting at the given date.
     *
     * @param startYear  year of the first day
     * @param startMonth month of the first day
     * @param startDay   day of month of the first day
     */
    private void buildDays(int startYear, int startMonth, int startDay) {
        // days is a field, so without clearing, a second update on the same instance would append
        // nine more days after the old ones.
        days.clear();
        DateTime currentDay = new DateTime(startYear, startMonth, startDay, 0, 0, 0, 0);
        days.add(currentDay);
        // plusDays rolls over month and year ends: starting on day 28 of a 30-day month gives 28,
        // 29, 30, then 1 through 6 of the next month.
        for (int i = 1; i < DAY_COUNT; ++i) {
            currentDay = currentDay.plusDays(1);
            days.add(currentDay);
        }
    }

    /**
     * Binds the day of month and weekday label of the cell at the given index.
     */
    private void bindDayHeader(Context context, int attachLayoutIndex, RemoteViews remoteDutyAgendaItemViews) {
        // An index outside days leaves the cell's header as the layout defines it.
        if (days == null || days.isEmpty() || attachLayoutIndex < 0 || attachLayoutIndex >= days.size()) {
            return;
        }

        DateTime day = days.get(attachLayoutIndex);
        if (day == null) {
            return;
        }

        // date4j numbers weekdays from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekdayNames, which starts at Sunday.
        boolean isSunday = day.getWeekDay() == 1;
        String weekString = weekdayNames.get(day.getWeekDay() - 1);                // 0..6 (0:sun, 1:mon, ...)
        // Holiday lookups use a compact yyyyMMdd key formatted with Locale.US so the digits stay
        // ASCII; month 3 and day 7 become 0307.
        String yearMonthDay = String.format(Locale.US, "%d%02d%02d", day.getYear(), day.getMonth(), day.getDay());
        boolean isHoliday = HolidayHelper.isRealHoliday(holidayVisible, yearMonthDay);

        int dayTextColor;
        // Sundays and holidays share the weekend color; Saturdays get the normal section text
        // color.
        if (isSunday || isHoliday) {
            dayTextColor = AndroidUtils.getColor(context, R.color.widget_weekend_text_color);
        } else {
            dayTextColor = AndroidUtils.getColor(context, R.color.widget_setting_section_text_color);
        }

        String dateString = String.format("%s %s", day.getDay(), weekString);

        remoteDutyAgendaItemViews.setTextColor(R.id.view_widget_duty_agenda_item_day_textview, dayTextColor);
        remoteDutyAgendaItemViews.setTextViewText(R.id.view_widget_duty_agenda_item_day_textview, dateString);
        // The date line is drawn one sp smaller than the duty label.
        remoteDutyAgendaItemViews.setTextViewTextSize(R.id.view_widget_duty_agenda_item_day_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 1);

        // The first cell has no separator line on its left.
        if (attachLayoutIndex == 0) {
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_left_line, View.GONE);
        }
    }

    /**
     * Binds the duty of the cell's day, hiding the duty view when there is none.
     */
    private void bindDutyCell(Context context, int attachLayoutIndex, RemoteViews remoteDutyAgendaItemViews) {
        // Only the upper bound is checked; populateViews passes indexes 0 to DAY_COUNT - 1, and
        // buildDays fills exactly that many.
        DateTime day = null;
        if (days.size() > attachLayoutIndex) {
            day = days.get(attachLayoutIndex);
        }

        if (day == null) {
            return;
        }

        int year = day.getYear();
        int month = day.getMonth();
        int day1 = day.getDay();
        // Schedule keys are dashed (yyyy-MM-dd), unlike the compact holiday key.
        String yearMonthDay = String.format(Locale.US, "%d-%02d-%02d", year, month, day1);

        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();
        if (myDuty == null) {
            // INVISIBLE keeps the label's space in the cell, unlike GONE, which is used only for
            // the member caption.
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // The schedule map is reloaded for the cell's own month, so days that run into the next
        // month are found; this overwrites the map update loaded.
        if (groupMember != null) {
            dutySchedules = WidgetDataHelper.getDutyScheduleModelMap(groupMember, year, month);
        } else {
            dutySchedules = myDuty.getDutyScheduleModelMap(year, month);
        }

        // dutyUnits comes from update and is the same for every cell.
        if (dutyUnits == null || dutySchedules == null) {
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        DutyScheduleModel dutyScheduleModel = dutySchedules.get(yearMonthDay);
        if (dutyScheduleModel == null) {
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        if (dutyScheduleModel.getDutyUnitId() == null) {
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        // A schedule whose unit id is not a key of dutyUnits leaves the label hidden.
        DutyUnitModel dutyUnitModel = dutyUnits.get(dutyScheduleModel.getDutyUnitId());
        if (dutyUnitModel == null) {
            remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.INVISIBLE);
            return;
        }

        String title = dutyUnitModel.getTitle();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
        // exception reaches the catch in update.
        int color1 = Color.parseColor(dutyUnitModel.getColor());
        int color2 = Color.parseColor(dutyUnitModel.getTextColor());
        // The text color used in transparent mode is derived from both the unit's background and
        // text colors according to dutyTextColorMode.
        int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(widgetSetting.dutyTextColorMode, color1, color2);

        remoteDutyAgendaItemViews.setViewVisibility(R.id.view_widget_duty_agenda_item_duty_textview, View.VISIBLE);
        remoteDutyAgendaItemViews.setTextViewTextSize(R.id.view_widget_duty_agenda_item_duty_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);
        // With isDutyOnlyFirstLetter, only the first character or first emoji of the title is
        // shown.
        remoteDutyAgendaItemViews.setTextViewText(R.id.view_widget_duty_agenda_item_duty_textview, widgetSetting.isDutyOnlyFirstLetter ? EmojiHelper.getFirstCharacterOrEmoji(title) : title);

        // A transparent background uses the derived text color; otherwise the unit's own text
        // color sits on its own background color.
        if (widgetSetting.isDutyBackgroundTransparent) {
            remoteDutyAgendaItemViews.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, transparentTextColor);
            remoteDutyAgendaItemViews.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", ContextCompat.getColor(context, R.color.common_color_transparent));
        } else {
            remoteDutyAgendaItemViews.setTextColor(R.id.view_widget_duty_agenda_item_duty_textview, color2);
            remoteDutyAgendaItemViews.setInt(R.id.view_widget_duty_agenda_item_duty_textview, "setBackgroundColor", color1);
        }
    }

    private void bindMemberInfo(Context context, RemoteViews views) {
        // Without a selected member, the caption and its separator line are removed from the
        // layout entirely.
        if (groupMember == null) {
            views.setViewVisibility(R.id.widget_duty_agenda_5x1_member_info_textview, View.GONE);
            views.setViewVisibility(R.id.widget_duty_agenda_5x1_line, View.GONE);
            return;
        }

        views.setInt(R.id.widget_duty_agenda_5x1_member_info_textview, "setBackgroundColor", withWidgetAlpha(AndroidUtils.getColor(context, R.color.common_color_white)));
        views.setViewVisibility(R.id.widget_duty_agenda_5x1_member_info_textview, View.VISIBLE);
        views.setViewVisibility(R.id.widget_duty_agenda_5x1_line, View.VISIBLE);

        // The caption is two sp smaller than the duty label.
        int fontSize = widgetSetting.fontSize - 2;
        Pair<String, String> groupNameAndMemberName = WidgetDataHelper.getGroupNameAndMemberName(widgetSetting.widgetMemberModel);
        // Shown as "[group] member", or as an empty caption when the helper returns no name pair.
        String nameText = groupNameAndMemberName != null ? String.format("[%s] %s", groupNameAndMemberName.first, groupNameAndMemberName.second) : "";

        views.setTextViewText(R.id.widget_duty_agenda_5x1_member_info_textview, nameText);
        views.setTextViewTextSize(R.id.widget_duty_agenda_5x1_member_info_textview, TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    public void update(Context context, RemoteViews views, String screenType, int widgetId) {
        // The user data manager is opened before the model is read; with no model, nothing is
        // drawn and views stay as given.
        MyDuty.openUserDataManager();
        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();
        if (myDuty == null) {
            return;
        }

        // today() refreshes the helper to the current date before its year, month and day are
        // read.
        widgetHelper.today();
        this.year = widgetHelper.getYear();
        this.month = widgetHelper.getMonth();
        this.day = widgetHelper.getDay();
        this.holidayVisible = HolidayHelper.isVisibleHolidayCalendar();

        // Settings are stored per screen type and widget id; an empty string means none were
        // saved, so default settings are built.
        String settingJson = SharedPrefs.get(WidgetDutyAgendaSettingModel.getKey(screenType, widgetId), "");

        if (!settingJson.isEmpty()) {
            widgetSetting = GsonProvider.getInstance().fromJson(settingJson, WidgetDutyAgendaSettingModel.class);
        } else {
            widgetSetting = WidgetDutyAgendaSettingModel.build();
        }

        this.groupMember = WidgetDataHelper.getMemberModel(widgetSetting.widgetMemberModel);
        if (groupMember != null) {
            this.dutySchedules = WidgetDataHelper.getDutyScheduleModelMap(groupMember, year, month);
            // A group member's duty units are looked up with the group id from the widget's member
            // model; the user's own view passes null and an empty group id.
            this.dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(groupMember, widgetSetting.widgetMemberModel.getGroupId());
        } else {
            this.dutySchedules = myDuty.getDutyScheduleModelMap(year, month);
            this.dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
        }

        // Order matters: the bind methods read days, and addView appends, so the container is
        // cleared before the nine new cells go in. Any exception, such as an unparsable color,
        // stops rendering at that point and leaves the cells already added in views.
        try {
            buildDays(year, month, day);
            clearDutyList(views);
            populateViews(context, views);
        } catch (Exception e) {
            // Errors while rendering are ignored.
        }
    }
}
