/*
 * Runs the form that creates one calendar event or edits an existing one, holding the edit in a
 * few fields (the start and end Calendars, the all-day flag, the repeat end, the calendar id and
 * the colour id) rather than in the views. readIntent fills that state, either from the opened
 * event or from new-event defaults. showEvent and the show* methods then copy it into the views.
 * Pickers, clicks and EventBus messages change the state and redraw only the parts they touch.
 * save copies the opened event and fills it from the state, turning all-day days into UTC
 * midnights. It builds the repeat rule and the reminder list, then sends the result down one of
 * five write paths. Which path is chosen depends on whether the event is new, whether the calendar
 * it came from is a device (non-myduty) one, and, for an app event, whether the new calendar is a
 * device one.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.zenkun.datetimepicker.date.DatePickerDialog;
import com.zenkun.datetimepicker.time.TimePickerDialog;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.AlarmTypeEnum;
import kr.dralaria.api.enums.RepeatTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.RadioButtonEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.ScheduleHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.models.BririNexModel;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;
import kr.dralaria.myduty.tasks.UpdateCalendarEventTask;
import kr.dralaria.myduty.views.FullRadioGroupView;
import kr.dralaria.myduty.views.ScheduleFieldCalendarView;
import kr.dralaria.myduty.views.ScheduleFieldColorView;
import kr.dralaria.myduty.views.ScheduleFieldLocationView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;
import kr.dralaria.myduty.views.ScheduleFieldTitleView;
import kr.dralaria.myduty.views.ScheduleFieldView;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Creates or edits a calendar event: title, start and end, all day, place, alarm, repetition with
 * an end date, colour, calendar and note. "serializedEventModel" (Gson JSON of an EventModel)
 * opens an event to edit; otherwise a new event starts on "selectedDateMillis" (default: now).
 */
public class ScheduleActivity extends BaseActivity {

    /* The calendar an event was last saved to (read also by DailyHelper and SampleDataHelper). */
    private static final String PREFERENCE_PREV_CALENDAR = "PREFERENCE_PREV_CALENDAR";
    /* 알림: 없음, 정각, 5분 전, 10분 전, 30분 전, 1시간 전 */
    private static final AlarmTypeEnum[] ALARM_TYPES = {AlarmTypeEnum.NONE, AlarmTypeEnum.JUST_AT,
            AlarmTypeEnum.BEFORE_5M, AlarmTypeEnum.BEFORE_10M, AlarmTypeEnum.BEFORE_30M, AlarmTypeEnum.BEFORE_1H};
    /* 반복: 없음, 매일, 매주, 2주마다, 매월, 매년 */
    private static final RepeatTypeEnum[] REPEAT_TYPES = {RepeatTypeEnum.NONE, RepeatTypeEnum.DAY,
            RepeatTypeEnum.WEEK, RepeatTypeEnum.TWO_WEEKS, RepeatTypeEnum.MONTH, RepeatTypeEnum.YEAR};

    /**
     * Found by id in bindViews; some of the ids belong to the included field and ad layouts rather
     * than to activity_schedule itself.
     */
    protected ViewGroup scheduleLayout;
    protected ScheduleFieldTitleView titleLayout;
    protected TextView dateStartTextView, dateEndTextView, dateAllDayTextView;
    protected ViewGroup timeLayout;
    protected TextView timeStartTextView, timeEndTextView;
    protected ViewGroup locationLayout;
    protected ScheduleFieldLocationView locationView;
    protected ViewGroup alarmLayout;
    protected ScheduleFieldView alarmView;
    protected FullRadioGroupView alarmRadioGroup;
    protected ViewGroup recurrenceLayout;
    protected ScheduleFieldView recurrenceView;
    protected FullRadioGroupView recurrenceRadioGroup;
    protected ViewGroup recurrenceUntilLayout;
    protected TextView recurrenceUntilTitle, recurrenceUntilDateTextView;
    protected ImageView recurrenceUntilDeleteImageView;
    protected View recurrenceLineView;
    protected View lunarRecurLayout;
    protected ImageView lunarRecurImageView;
    protected TextView lunarRecurTitle, lunarRecurDate;
    protected View lunarRecurDateCheckLayout;
    protected ToggleButton lunarRecurDateCheckToggleButton;
    protected View lunarRecurBottomLine;
    protected ViewGroup colorLayout;
    protected ScheduleFieldColorView colorView;
    protected ViewGroup calendarLayout;
    protected ScheduleFieldCalendarView calendarView;
    protected ViewGroup noteLayout;
    protected ScheduleFieldNoteView noteView;
    protected ViewGroup adRootLayout, adViewLayout;
    protected ImageView adImageView;

    /* 편집 중인 일정 (신규면 null) */
    private EventModel originalEvent;

    /**
     * The editor's first and last moments. For an opened all-day event they sit in the UTC zone,
     * otherwise in the default zone. For all-day, end holds the last day rather than the midnight
     * after it.
     */
    private final Calendar start = DateTimeUtils.getCalendar();
    private final Calendar end = DateTimeUtils.getCalendar();
    /**
     * Flipped by the all-day toggle; it decides how save converts start and end, and it feeds
     * isTimedDeviceEvent.
     */
    private boolean allDay = false;
    /**
     * The end of the repeat, as a local instant at 23:59:59 of the chosen day; 0 means the repeat
     * has no end.
     */
    private long untilMillis = 0;
    /** Whether the opened event's UNTIL was read as a UTC instant (isTimedDeviceEvent when it was opened). */
    private boolean untilReadAsUtc;
    /**
     * The calendar the event is written to; it can be null when no usable calendar exists, and
     * save then does nothing.
     */
    private String calendarId;
    /**
     * An empty string means no colour of the event's own, so the calendar's colour is shown.
     */
    private String colorId = "";
    /* The alarm shown for the opened event; kept unchanged, its reminders stay as they are. */
    private AlarmTypeEnum shownAlarmType = AlarmTypeEnum.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content, views and initial state are all set before the EventBus registration, so any
        // message handled later finds its views bound.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule);
        bindViews();
        init();

        EventBus.getDefault().register(this);
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SCHEDULE);
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the register in onCreate, so the bus keeps no reference to a
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindViews() {
        // Every view used later is looked up once here; the click loop below needs all of them
        // non-null.
        scheduleLayout = findViewById(R.id.activity_schedule_layout);
        titleLayout = findViewById(R.id.activity_schedule_title_layout);
        dateStartTextView = findViewById(R.id.view_schedule_field_date_start_textview);
        dateEndTextView = findViewById(R.id.view_schedule_field_date_end_textview);
        dateAllDayTextView = findViewById(R.id.view_schedule_field_date_allday_textview);
        timeLayout = findViewById(R.id.activity_schedule_time_layout);
        timeStartTextView = findViewById(R.id.activity_schedule_time_start);
        timeEndTextView = findViewById(R.id.activity_schedule_time_end);
        locationLayout = findViewById(R.id.activity_schedule_location_layout);
        locationView = findViewById(R.id.activity_schedule_location_view);
        alarmLayout = findViewById(R.id.activity_schedule_alarm_layout);
        alarmView = findViewById(R.id.activity_schedule_alarm_view);
        alarmRadioGroup = findViewById(R.id.activity_schedule_alarm_radio_group);
        recurrenceLayout = findViewById(R.id.activity_schedule_recurrence_layout);
        recurrenceView = findViewById(R.id.activity_schedule_recurrence_view);
        recurrenceRadioGroup = findViewById(R.id.activity_schedule_recurrence_radio_group);
        recurrenceUntilLayout = findViewById(R.id.activity_schedule_recurrence_detail_until_layout);
        recurrenceUntilTitle = findViewById(R.id.activity_schedule_recurrence_detail_until_title);
        recurrenceUntilDateTextView = findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview);
        recurrenceUntilDeleteImageView = findViewById(R.id.activity_schedule_recurrence_detail_until_delete_imageview);
        recurrenceLineView = findViewById(R.id.activity_schedule_recurrence_line_view);
        lunarRecurLayout = findViewById(R.id.activity_schedule_lunar_recur_layout);
        colorLayout = findViewById(R.id.activity_schedule_color_layout);
        colorView = findViewById(R.id.activity_schedule_color_view);
        calendarLayout = findViewById(R.id.activity_schedule_calendar_layout);
        calendarView = findViewById(R.id.activity_schedule_calendar_view);
        noteLayout = findViewById(R.id.activity_schedule_note_layout);
        noteView = findViewById(R.id.activity_schedule_note_view);
        adRootLayout = findViewById(R.id.view_ad_root_layout);
        adViewLayout = findViewById(R.id.view_ad_view_layout);
        adImageView = findViewById(R.id.view_ad_imageview);

        for (View view : new View[]{dateStartTextView, dateEndTextView, dateAllDayTextView, timeStartTextView,
                timeEndTextView, colorView, recurrenceUntilDateTextView, recurrenceUntilDeleteImageView,
                findViewById(R.id.view_schedule_field_calendar_right_layout),
                findViewById(R.id.view_schedule_field_location_icon_imageview),
                findViewById(R.id.view_schedule_field_location_title_textview)}) {
            // All click targets share onClick, which tells them apart by view id.
            view.setOnClickListener(this::onClick);
        }
    }

    void init() {
        // The order matters: readIntent sets the state that showEvent displays, and the radio
        // groups need their labels before showEvent checks a button and reads its text.
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.schedule_title, view -> finish());

        readIntent();
        setupRadioGroups();
        applyTheme();
        showEvent();
        loadAd();
    }

    /**
     * Reads the event to edit, or the day a new event starts on.
     */
    private void readIntent() {
        // When this extra is present the activity edits an event; when it is absent it creates a
        // new one.
        final String serializedEventModel = getIntent().getStringExtra("serializedEventModel");
        if (serializedEventModel != null) {
            EventModel instance = GsonProvider.getInstance().fromJson(serializedEventModel, EventModel.class);
            // A repeating event is edited through its original.
            EventModel original = CalendarManager.getInstance().getOriginalEventModel(instance);
            // If no original event is found, the instance itself is edited.
            originalEvent = original != null ? original : instance;
        }

        if (originalEvent != null) {
            allDay = originalEvent.allDay;
            // An all-day dtstart is UTC midnight, so a UTC zone makes the calendar fields name
            // that day; in a zone west of UTC the default zone would name the day before.
            TimeZone timeZone = allDay ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
            start.setTimeZone(timeZone);
            end.setTimeZone(timeZone);
            start.setTimeInMillis(originalEvent.dtstart);
            // A repeating device event has no dtend; its length is that of the instance the loader kept (the last),
            // in whole days when all-day (its local days are 23 or 25 hours long when the clocks change).
            long length = originalEvent.end - originalEvent.start;
            if (allDay) {
                // Example: a one-day length of 25 hours (90,000,000 ms) is 1.04 days, which rounds
                // to 1 day (86,400,000 ms).
                length = Math.round(length / (double) DateUtils.DAY_IN_MILLIS) * DateUtils.DAY_IN_MILLIS;
            }
            // A stored dtend wins over the derived length; only a missing (0) dtend falls back to
            // dtstart plus length.
            end.setTimeInMillis(originalEvent.dtend > 0 ? originalEvent.dtend : originalEvent.dtstart + length);
            if (allDay) {
                // The editor holds an all-day event's last day; dtend is the midnight after it.
                end.add(Calendar.DAY_OF_MONTH, -1);
            }
            calendarId = originalEvent.calendarId;
            // A null colour id becomes an empty string, so later code can test isEmpty without a
            // null check.
            colorId = originalEvent.colorId == null ? "" : originalEvent.colorId;
            // An opened event skips the new-event defaults below.
            return;
        }

        // 신규: 선택한 날의 다음 정시부터 한 시간
        final long selectedDateMillis = getIntent().getLongExtra("selectedDateMillis", System.currentTimeMillis());
        final Calendar now = DateTimeUtils.getCalendar();
        start.setTimeInMillis(selectedDateMillis);
        // At 23:xx there is no next hour on the selected day: the event starts at 23:00 on it.
        start.set(Calendar.HOUR_OF_DAY, Math.min(now.get(Calendar.HOUR_OF_DAY) + 1, 23));
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // End starts as a copy of start so that the hour added below is counted from the same
        // instant.
        end.setTimeInMillis(start.getTimeInMillis());
        end.add(Calendar.HOUR_OF_DAY, 1);
        // Only a new event needs a default calendar; an opened event keeps its own.
        calendarId = getDefaultCalendarId();
    }

    /**
     * The calendar events are written to: the one used last while it is shown (DailyHelper colours
     * the day's add row by it), else the default calendar, else the first myduty one.
     */
    private String getDefaultCalendarId() {
        String prevCalendarId = SharedPrefs.get(PREFERENCE_PREV_CALENDAR, "");
        // A stored id that no longer names a calendar gives null here and falls through to the
        // search below.
        CalendarModel prevCalendarModel = getMyDutyModel().getCalendarModel(prevCalendarId);
        // A read-only calendar (the holidays, saved from an opened holiday) takes no event, as in the calendar chooser.
        if (prevCalendarModel != null && prevCalendarModel.getAccessLevel() != CalendarModel.CAL_ACCESS_READ
                && CalendarManager.getInstance().getCalendarVisibleState(prevCalendarId)) {
            return prevCalendarId;
        }
        String firstMyDutyId = null;
        // The search walks the list in order, skipping other accounts and holiday calendars. The
        // first default calendar is returned at once; otherwise the first myduty calendar met is
        // remembered.
        for (CalendarModel calendarModel : getMyDutyModel().getCalendarModelList()) {
            if (!CalendarModel.ACCOUNT_MY_DUTY.equals(calendarModel.getAccountType()) || calendarModel.isHolidayCalendar()) {
                continue;
            }
            if (calendarModel.isDefaultCalendar()) {
                return calendarModel.getId();
            }
            if (firstMyDutyId == null) {
                firstMyDutyId = calendarModel.getId();
            }
        }
        // Null when there is no myduty calendar other than holidays.
        return firstMyDutyId;
    }

    private void setupRadioGroups() {
        // Button i stands for ALARM_TYPES[i] through the RadioButtonEnum ordinal, and getAlarmType
        // reads the pair back the same way, so RadioButtonEnum needs at least six values.
        for (int i = 0; i < ALARM_TYPES.length; i++) {
            alarmRadioGroup.setText(RadioButtonEnum.values()[i], getAlarmText(ALARM_TYPES[i]));
        }
        // A click only changes the shown text; save reads the checked button itself.
        alarmRadioGroup.setOnClickListener((position, text) -> alarmView.setContent(text));

        for (int i = 0; i < REPEAT_TYPES.length; i++) {
            recurrenceRadioGroup.setText(RadioButtonEnum.values()[i], getRepeatText(REPEAT_TYPES[i]));
        }
        // Choosing a repetition also shows or hides the repeat end row, through showUntil.
        recurrenceRadioGroup.setOnClickListener((position, text) -> {
            recurrenceView.setContent(text);
            showUntil();
        });

        alarmView.setTitle(R.string.alarm);
        calendarView.setTitle(R.string.calendar);
        // The lunar repeat row is never shown by this screen.
        lunarRecurLayout.setVisibility(View.GONE);
    }

    private String getAlarmText(AlarmTypeEnum alarmType) {
        // NONE reads "not set" and one hour is worded in hours. JUST_AT and the minute choices all
        // fall to the default and are worded by their minute count.
        switch (alarmType) {
            case NONE:
                return getString(R.string.not_set);
            case BEFORE_1H:
                return getResources().getQuantityString(R.plurals.hoursBefore, 1, 1);
            default:
                return getResources().getQuantityString(R.plurals.minutesBefore, alarmType.getMinutes(), alarmType.getMinutes());
        }
    }

    private String getRepeatText(RepeatTypeEnum repeatType) {
        // A week and two weeks are worded as 7 and 14 days; NONE and any other type read "not
        // set".
        switch (repeatType) {
            case DAY:
                return getString(R.string.day);
            case WEEK:
                return getResources().getQuantityString(R.plurals.numberOfDays, 7, 7);
            case TWO_WEEKS:
                return getResources().getQuantityString(R.plurals.numberOfDays, 14, 14);
            case MONTH:
                return getString(R.string.month);
            case YEAR:
                return getString(R.string.schedule_field_recurrence_year);
            default:
                return getString(R.string.not_set);
        }
    }

    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();
        scheduleLayout.setBackgroundColor(themeModel.getBackground());
        // The list title colour is used for every date, time and repeat end text below.
        int textColor = themeModel.getViewSection().getViewListTitle();
        for (TextView textView : new TextView[]{dateStartTextView, dateEndTextView, dateAllDayTextView,
                timeStartTextView, timeEndTextView, recurrenceUntilTitle, recurrenceUntilDateTextView}) {
            textView.setTextColor(textColor);
        }
        int checkColor = themeModel.getControlSection().getControlButtonActionBackground();
        // Both radio groups take the same check colour, drawn against the screen background.
        alarmRadioGroup.setCheckColor(checkColor, themeModel.getBackground());
        recurrenceRadioGroup.setCheckColor(checkColor, themeModel.getBackground());
    }

    /**
     * Fills the fields from the event being edited (or the new event's defaults).
     */
    private void showEvent() {
        // Index 0 is NONE in both arrays, so a new event, or an event with nothing that matches,
        // shows no alarm and no repeat.
        int alarmIndex = 0;
        int repeatIndex = 0;

        if (originalEvent != null) {
            titleLayout.setTitle(originalEvent.title);
            locationView.setContent(originalEvent.location == null ? "" : originalEvent.location);
            if (originalEvent.latLng != null) {
                locationView.setPosition(this, originalEvent.latLng);
            }
            noteView.setContent(originalEvent.description);

            // Only the first reminder is matched against the buttons. A time no button offers (for
            // example 15 minutes) leaves the index at 0, so "not set" is shown.
            if (originalEvent.reminders != null && !originalEvent.reminders.isEmpty()) {
                final int minutes = originalEvent.reminders.get(0).minutes;
                for (int i = 0; i < ALARM_TYPES.length; i++) {
                    if (ALARM_TYPES[i].getMinutes() == minutes) {
                        alarmIndex = i;
                    }
                }
            }
            if (originalEvent.recurrenceRule != null) {
                // The opened rule is reduced to a repeat name, and the button with the same name
                // is checked.
                final String repeatName = RepeatTypeEnum.getNameByLocalRecurrenceRule(originalEvent.recurrenceRule);
                for (int i = 0; i < REPEAT_TYPES.length; i++) {
                    if (REPEAT_TYPES[i].getName().equals(repeatName)) {
                        repeatIndex = i;
                    }
                }
                // parseUntil and isTimedDeviceEvent read allDay and calendarId, which readIntent
                // has already set.
                untilMillis = parseUntil(originalEvent.recurrenceRule);
                // Records how UNTIL was read at opening, because all-day and the calendar can
                // change before save; buildRecurrenceRule compares against this.
                untilReadAsUtc = isTimedDeviceEvent();
            }
        }

        // The alarm shown at opening. If save finds it still checked, the old reminder rows are
        // kept unchanged, including ones no button offers.
        shownAlarmType = ALARM_TYPES[alarmIndex];
        alarmRadioGroup.setChecked(RadioButtonEnum.values()[alarmIndex]);
        alarmView.setContent(alarmRadioGroup.getCurrentButtonText());
        recurrenceRadioGroup.setChecked(RadioButtonEnum.values()[repeatIndex]);
        recurrenceView.setContent(recurrenceRadioGroup.getCurrentButtonText());

        // Each part is redrawn from the state set above.
        showDates();
        showUntil();
        showColor();
        showCalendar();
    }

    private void showDates() {
        // The dates show weekday, date and year, abbreviated.
        final int dateFlags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_YEAR;
        final int timeFlags = DateUtils.FORMAT_SHOW_TIME;
        dateStartTextView.setText(formatDateTime(start, dateFlags));
        dateEndTextView.setText(formatDateTime(end, dateFlags));
        timeStartTextView.setText(formatDateTime(start, timeFlags));
        timeEndTextView.setText(formatDateTime(end, timeFlags));
        // The all-day text acts as a toggle, and its selected state marks all-day.
        dateAllDayTextView.setSelected(allDay);
        // An all-day event hides its times; start and end still carry them in their calendar
        // fields.
        timeLayout.setVisibility(allDay ? View.GONE : View.VISIBLE);
    }

    private String formatDateTime(Calendar calendar, int flags) {
        // All-day times are kept in UTC; they are shown on the same calendar day.
        final Calendar local = DateTimeUtils.getCalendar();
        local.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
        return DateUtils.formatDateTime(this, local.getTimeInMillis(), flags);
    }

    private void showUntil() {
        // The repeat end row only makes sense while a repetition is chosen.
        final boolean repeating = getRepeatType() != RepeatTypeEnum.NONE;
        recurrenceUntilLayout.setVisibility(repeating ? View.VISIBLE : View.GONE);
        recurrenceLineView.setVisibility(repeating ? View.VISIBLE : View.GONE);
        // The date text and the delete icon follow untilMillis, even while the row is hidden.
        if (untilMillis > 0) {
            // untilMillis is a local 23:59:59, so formatting it in the default zone names the
            // chosen day.
            recurrenceUntilDateTextView.setText(DateUtils.formatDateTime(this, untilMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
            recurrenceUntilDeleteImageView.setVisibility(View.VISIBLE);
        } else {
            recurrenceUntilDateTextView.setText(R.string.schedule_field_recurrence_until_not_set);
            recurrenceUntilDeleteImageView.setVisibility(View.GONE);
        }
    }

    private void showColor() {
        // A calendarId that names no calendar leaves the colour editable and falls back to colour
        // 0 below.
        CalendarModel calendarModel = getMyDutyModel().getCalendarModel(calendarId);
        // Only the app's calendars keep an event's colour; a device calendar's events take its colour.
        colorView.setEnable(calendarModel == null || CalendarModel.ACCOUNT_MY_DUTY.equals(calendarModel.getAccountType()));
        if (!colorView.isEnable()) {
            return;
        }
        if (colorId == null || colorId.isEmpty()) {
            // With no colour of the event's own, the calendar's colour is shown.
            colorView.setColorAndContent(calendarModel != null ? calendarModel.getColor() : 0, "");
            return;
        }
        // A colour id is turned into a colour through the BririNex data.
        colorView.setColorAndContent(BririNexDataManager.getInstance().getColor(this, colorId), "");
    }

    private void showCalendar() {
        CalendarModel calendarModel = getMyDutyModel().getCalendarModel(calendarId);
        // A missing calendar (null id or unknown id) shows "not set" with colour 0.
        if (calendarModel == null) {
            calendarView.setColorAndContent(0, getString(R.string.not_set));
            return;
        }
        calendarView.setColorAndContent(calendarModel.getColor(), calendarModel.getDisplayName());
    }

    private RepeatTypeEnum getRepeatType() {
        // Null means no button is checked, which counts as no repeat; otherwise the ordinal
        // indexes REPEAT_TYPES.
        RadioButtonEnum index = recurrenceRadioGroup.getCurrentButtonIndex();
        return index == null ? RepeatTypeEnum.NONE : REPEAT_TYPES[index.ordinal()];
    }

    private AlarmTypeEnum getAlarmType() {
        // Read the same way as the repeat type, against ALARM_TYPES.
        RadioButtonEnum index = alarmRadioGroup.getCurrentButtonIndex();
        return index == null ? AlarmTypeEnum.NONE : ALARM_TYPES[index.ordinal()];
    }

    public void onClick(View view) {
        final int id = view.getId();
        // Start and end date clicks open the same picker; the flag tells keepOrder which side
        // moved.
        if (id == R.id.view_schedule_field_date_start_textview) {
            showDatePicker(start, true);
        } else if (id == R.id.view_schedule_field_date_end_textview) {
            showDatePicker(end, false);
        } else if (id == R.id.view_schedule_field_date_allday_textview) {
            // Only the flag and the time zones change here; save turns the calendar fields into
            // UTC midnights later.
            allDay = !allDay;
            // The days and times shown stay: an opened all-day event holds them in UTC, the timed times are local.
            for (Calendar calendar : new Calendar[]{start, end}) {
                // The clone keeps the old zone's fields. After the switch to the default zone,
                // those fields are set again, so an opened all-day day D at 00:00 UTC becomes day
                // D at 00:00 local.
                final Calendar shown = (Calendar) calendar.clone();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH), shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE));
            }
            showDates();
        } else if (id == R.id.activity_schedule_time_start) {
            showTimePicker(start, true);
        } else if (id == R.id.activity_schedule_time_end) {
            showTimePicker(end, false);
        } else if (id == R.id.activity_schedule_color_view) {
            if (colorView.isEnable()) {
                // A disabled colour view (a device calendar) opens no dialog; the choice comes
                // back as EVENT_CHOOSE_EVENT_COLOR.
                BririNexDialogActivity.startActivity(this, colorId);
            }
        } else if (id == R.id.view_schedule_field_calendar_right_layout) {
            // The chosen calendar comes back as EVENT_AFTER_CHANGE_CALENDAR.
            Intent intent = new Intent(this, ChangeCalendarDialogActivity.class);
            intent.putExtra(ChangeCalendarDialogActivity.INTENT_EXTRA_CURRENT_CALENDAR_ID, calendarId);
            // Only an opened event of a device calendar is kept to device calendars (save updates it in the provider).
            final CalendarModel originalCalendar = originalEvent == null ? null : getMyDutyModel().getCalendarModel(originalEvent.calendarId);
            intent.putExtra(ChangeCalendarDialogActivity.INTENT_EXTRA_ONLY_LOCAL_CALENDAR,
                    originalCalendar != null && !CalendarModel.ACCOUNT_MY_DUTY.equals(originalCalendar.getAccountType()));
            startActivity(intent);
        } else if (id == R.id.view_schedule_field_location_icon_imageview || id == R.id.view_schedule_field_location_title_textview) {
            locationView.getContentEditText().requestFocus();
        } else if (id == R.id.activity_schedule_recurrence_detail_until_date_textview) {
            final Calendar until = DateTimeUtils.getCalendar();
            // The picker opens on the current repeat end, or on the event's end when none is set.
            until.setTimeInMillis(untilMillis > 0 ? untilMillis : end.getTimeInMillis());
            DatePickerDialog untilPicker = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                // The picked day is stored as its local 23:59:59, so the last repetition that day
                // still falls inside the end.
                until.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
                untilMillis = until.getTimeInMillis();
                showUntil();
            }, until.get(Calendar.YEAR), until.get(Calendar.MONTH), until.get(Calendar.DAY_OF_MONTH), false);
            untilPicker.setFirstDayOfWeek(getMyDutyModel().getSetupScreenModel().getStartDayOfWeek());
            untilPicker.show(getSupportFragmentManager(), "");
        } else if (id == R.id.activity_schedule_recurrence_detail_until_delete_imageview) {
            // Clearing the end makes the repeat open-ended; it is not written into the rule.
            untilMillis = 0;
            showUntil();
        }
    }

    private void showDatePicker(final Calendar target, final boolean isStart) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
            // Only year, month and day change; the time of day stays.
            target.set(year, monthOfYear, dayOfMonth);
            // keepOrder runs before the redraw, so the fields never show an end before the start.
            keepOrder(isStart);
            showDates();
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this));
        datePickerDialog.setFirstDayOfWeek(getMyDutyModel().getSetupScreenModel().getStartDayOfWeek());
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    private void showTimePicker(final Calendar target, final boolean isStart) {
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance((view, hourOfDay, minute) -> {
            // Only hour and minute change; the date stays.
            target.set(Calendar.HOUR_OF_DAY, hourOfDay);
            target.set(Calendar.MINUTE, minute);
            keepOrder(isStart);
            showDates();
        }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), DateFormat.is24HourFormat(this));
        timePickerDialog.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this));
        timePickerDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Keeps the end after the start: moving one past the other moves the other by the same span.
     */
    private void keepOrder(boolean startChanged) {
        // An end equal to the start is accepted.
        if (end.getTimeInMillis() >= start.getTimeInMillis()) {
            return;
        }
        if (startChanged) {
            // Example: 10:00–11:00 with the start moved to 12:00 becomes 12:00–13:00. An end moved
            // before the start pulls the start to one hour before it.
            end.setTimeInMillis(start.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        } else {
            start.setTimeInMillis(end.getTimeInMillis() - DateUtils.HOUR_IN_MILLIS);
        }
    }

    /**
     * Reads "UNTIL=yyyyMMdd..." of a repeat rule; 0 when there is none.
     */
    private long parseUntil(String recurrenceRule) {
        final int index = recurrenceRule.indexOf("UNTIL=");
        // At least eight characters after "UNTIL=" are needed for yyyyMMdd; anything shorter
        // counts as no end.
        if (index < 0 || recurrenceRule.length() < index + 14) {
            return 0;
        }
        // By default the end day is the written date, read as a local date.
        String date = recurrenceRule.substring(index + 6, index + 14);
        // The time form needs all 16 characters, yyyyMMddTHHmmssZ.
        if (isTimedDeviceEvent() && recurrenceRule.length() >= index + 22) {
            // The calendar provider reads a timed UNTIL as UTC: the repeat ends on that instant's day here.
            final Date instant = utcUntilFormat().parse(recurrenceRule.substring(index + 6, index + 22), new ParsePosition(0));
            // Example: T150000Z in a UTC+9 zone is 00:00 on the next local day, so the end moves
            // one day later. If the text does not parse, the written date is used.
            date = instant == null ? date : DateTimeUtils.getYyyyMMddPlain(instant.getTime());
        }
        // The result is that day's local 23:59:59, the same form the until picker stores.
        final Calendar until = DateTimeUtils.getCalendar();
        until.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                Integer.parseInt(date.substring(6, 8)), 23, 59, 59);
        // Not now's milliseconds: buildRecurrenceRule compares two readings to tell an unchanged end.
        until.set(Calendar.MILLISECOND, 0);
        return until.getTimeInMillis();
    }

    /**
     * The repeat rule for the chosen repetition and end date (null: no repetition).
     */
    private String buildRecurrenceRule() {
        // An unchanged repetition keeps the event's own rule (its weekdays, interval, count...).
        final boolean sameRepeat = originalEvent != null && originalEvent.recurrenceRule != null
                && getRepeatType().getName().equals(RepeatTypeEnum.getNameByLocalRecurrenceRule(originalEvent.recurrenceRule));
        // Its UNTIL is kept only while it is still read as it was (a timed device event's in UTC, else as a local date).
        if (sameRepeat && untilMillis == parseUntil(originalEvent.recurrenceRule) && (untilMillis == 0 || isTimedDeviceEvent() == untilReadAsUtc)) {
            // Example: a rule whose repetition and end both stayed the same is returned as it was,
            // unchanged.
            return originalEvent.recurrenceRule;
        }
        String rule;
        // Any other case builds a fresh rule from the checked repetition.
        switch (getRepeatType()) {
            case DAY:
                rule = "FREQ=DAILY";
                break;
            case WEEK:
                rule = "FREQ=WEEKLY";
                break;
            case TWO_WEEKS:
                rule = "FREQ=WEEKLY;INTERVAL=2";
                break;
            case MONTH:
                rule = "FREQ=MONTHLY";
                break;
            case YEAR:
                rule = "FREQ=YEARLY";
                break;
            default:
                // With no repetition there is no rule at all.
                return null;
        }
        if (sameRepeat) {
            // Only the end changed: the rest of the event's rule stays, its UNTIL or COUNT gives way to the end chosen.
            rule = originalEvent.recurrenceRule.replaceAll("(^|;)(UNTIL|COUNT)=[^;]*", "").replaceFirst("^;", "");
        }
        // With untilMillis at 0 nothing is appended, so the repeat has no end.
        if (untilMillis > 0 && isTimedDeviceEvent()) {
            // The calendar provider reads UNTIL as UTC: the end of the day chosen, here.
            rule += ";UNTIL=" + utcUntilFormat().format(new Date(untilMillis));
        } else if (untilMillis > 0) {
            // The day chosen, as parseUntil and the app's rule reader (RecurrenceRuleModel) read it back (and the
            // calendar provider for an all-day event, whose days begin at UTC midnight).
            final Calendar until = DateTimeUtils.getCalendar(untilMillis);
            // Locale.US keeps the digits ASCII. The local date is written with a fixed T235959Z.
            rule += String.format(Locale.US, ";UNTIL=%04d%02d%02dT235959Z", until.get(Calendar.YEAR), until.get(Calendar.MONTH) + 1, until.get(Calendar.DAY_OF_MONTH));
        }
        return rule;
    }

    /** A repeat's UNTIL as the calendar provider reads it for a timed event: an instant in UTC. */
    private static SimpleDateFormat utcUntilFormat() {
        // Each call builds its own formatter, fixed to UTC.
        final SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc;
    }

    /** Whether the event is a timed one of a device calendar, whose repeat the calendar provider expands. */
    private boolean isTimedDeviceEvent() {
        // This reads the current all-day flag and calendar, so the answer can change while
        // editing.
        final CalendarModel calendarModel = getMyDutyModel().getCalendarModel(calendarId);
        return !allDay && calendarModel != null && !CalendarModel.ACCOUNT_MY_DUTY.equals(calendarModel.getAccountType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the done item that onPrepareOptionsMenu enables and disables.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Saving needs a title.
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done != null) {
            // Redrawn through invalidateOptionsMenu each time the title text changes.
            done.setEnabled(!titleLayout.getTitle().trim().isEmpty());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // Consumed here; save finishes the activity itself when it writes.
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the new or changed event to the calendar it belongs to.
     */
    private void save() {
        // A blank title or a missing calendar leaves the screen open without writing anything.
        final String title = titleLayout.getTitle().trim();
        if (title.isEmpty() || calendarId == null) {
            return;
        }

        // A copy: the stored event changes only when its calendar takes the edit.
        EventModel eventModel = originalEvent != null ? GsonProvider.getInstance().fromJson(GsonProvider.getInstance().toJson(originalEvent), EventModel.class) : new EventModel();
        // The write path depends on the calendar the event came from; for a new event that is the
        // chosen one.
        final String originalCalendarId = originalEvent != null ? originalEvent.calendarId : calendarId;
        // A device calendar keeps its events in the calendar provider; the old reminder rows are replaced.
        final CalendarModel calendarModel = getMyDutyModel().getCalendarModel(originalCalendarId);
        final boolean deviceCalendar = calendarModel != null && !CalendarModel.ACCOUNT_MY_DUTY.equals(calendarModel.getAccountType());
        // Reminders are loaded only for an opened event; null means there are none to keep or
        // replace.
        final List<EventReminderModel> oldReminders = originalEvent != null ? CalendarManager.getInstance().getEventReminderModeList(originalEvent) : null;

        if (allDay) {
            // All-day events run from midnight UTC of the first day to midnight after the last.
            final Calendar utcStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear() zeroes the time fields, so only year, month and day set the instant.
            utcStart.clear();
            utcStart.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            final Calendar utcEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcEnd.clear();
            utcEnd.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
            // Example: an event whose last day is D ends at 00:00 UTC of D+1.
            utcEnd.add(Calendar.DAY_OF_MONTH, 1);
            eventModel.dtstart = utcStart.getTimeInMillis();
            eventModel.dtend = utcEnd.getTimeInMillis();
            eventModel.timezone = "UTC";
        } else {
            eventModel.dtstart = start.getTimeInMillis();
            eventModel.dtend = end.getTimeInMillis();
            // A timed event records the device's current zone id.
            eventModel.timezone = TimeZone.getDefault().getID();
        }
        // start and end copy the times before a repeating device event has its dtend zeroed below.
        eventModel.start = eventModel.dtstart;
        eventModel.end = eventModel.dtend;
        eventModel.allDay = allDay;
        eventModel.title = title;
        eventModel.calendarId = calendarId;
        // Remembered even when the write path later fails; getDefaultCalendarId offers it next
        // time.
        SharedPrefs.put(PREFERENCE_PREV_CALENDAR, calendarId);
        eventModel.location = locationView.getLocation();
        LatLng position = locationView.getPosition();
        eventModel.latLng = position;
        eventModel.description = noteView.getContent();
        eventModel.colorId = colorId;
        // buildRecurrenceRule still sees originalEvent's rule, which the copy did not change.
        eventModel.recurrenceRule = buildRecurrenceRule();

        List<EventReminderModel> reminders = new ArrayList<>();
        // Example: an event opened with a 15-minute reminder shows "not set". If that stays, the
        // 15-minute row is kept; choosing 5 minutes replaces every old row with a single 5-minute
        // alert.
        if (oldReminders != null && getAlarmType() == shownAlarmType) {
            // Also times no alarm button offers (a day before...) and the event's further reminders.
            reminders.addAll(oldReminders);
        } else if (getAlarmType() != AlarmTypeEnum.NONE) {
            reminders.add(EventReminderModel.build(CalendarContract.Reminders.METHOD_ALERT, getAlarmType().getMinutes()));
        }
        eventModel.reminders = reminders;

        DebugLog.log("ScheduleActivity | save | " + eventModel);
        // The app's calendar takes an all-day event's last day as its end, not the midnight after it.
        final long localEnd = allDay ? eventModel.dtend - DateUtils.DAY_IN_MILLIS : eventModel.dtend;
        if (deviceCalendar && eventModel.recurrenceRule != null && !eventModel.recurrenceRule.isEmpty()) {
            // The provider keeps a repeating event's length as a duration, with no dtend beside it.
            eventModel.duration = "P" + (eventModel.dtend - eventModel.dtstart) / DateUtils.SECOND_IN_MILLIS + "S";
            eventModel.dtend = 0;
        } else if (deviceCalendar) {
            // A one-off event keeps its dtend and no duration.
            eventModel.duration = null;
        }
        if (deviceCalendar && originalEvent == null) {
            // The second argument is false for both additions that go to a device calendar.
            CalendarManager.getInstance().addEvent(eventModel, false);
        } else if (deviceCalendar) {
            // The model carries the old reminders, and the new list goes to the task separately.
            // Once the update runs, the events are reloaded.
            eventModel.reminders = oldReminders;
            UpdateCalendarEventTask.run(eventModel, reminders, this, event -> CalendarManager.getInstance().loadEvent());
        } else if (originalEvent == null) {
            // A new app event is written with the app-form end.
            ScheduleHelper.add(this, eventModel, calendarId, localEnd);
        } else if (!calendarId.equals(originalCalendarId) && !CalendarModel.ACCOUNT_MY_DUTY.equals(getMyDutyModel().getCalendarModel(calendarId).getAccountType())) {
            // An app event moved into a device calendar is written there and taken off the app's calendar.
            CalendarManager.getInstance().addEvent(eventModel, false);
            // The app copy is deleted by its old event id and calendar, after the device copy has
            // been added.
            ScheduleHelper.delete(originalEvent.eventId, originalCalendarId);
        } else {
            // Either the same app calendar or a move between app calendars; both old and new
            // calendar ids are passed.
            ScheduleHelper.update(eventModel, eventModel.eventId, reminders, calendarId, originalCalendarId, localEnd, null);
        }
        // Every write path ends here, even while UpdateCalendarEventTask may still be running.
        finish();
    }

    private void loadAd() {
        // The ad area takes the theme's add-duty background before an ad is inflated into it.
        AdManager.getInstance().refreshAdLayout(adRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.CALENDAR_SCHEDULE_BOTTOM, adRootLayout, adViewLayout, adImageView, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("ScheduleActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("ScheduleActivity | setAd | FAIL");
            }
        });
    }

    public void onEventMainThread(EventBusModel event) {
        // The bus calls this on the main thread, so the views can be touched directly.
        switch (event.name) {
            case EVENT_SCHEDULE_ACTIVITY_AFTER_TEXT_CHANGED:
                // The title decides whether the event can be saved.
                invalidateOptionsMenu();
                break;
            case EVENT_SCHEDULE_ACTIVITY_TOUCH_GOOGLE_MAP: {
                LatLng position = locationView.getPosition();
                if (position != null) {
                    // Locale.US keeps a dot as the decimal mark in the coordinates. The position
                    // is given both as the point and as the query.
                    Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", position.latitude, position.longitude, position.latitude, position.longitude));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // With no app to show the map, the touch does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                break;
            }
            case EVENT_AFTER_CHANGE_CALENDAR:
                calendarId = (String) event.object;
                // A new calendar changes the colour too, because only app calendars let the colour
                // be edited; colorId itself is kept.
                showCalendar();
                showColor();
                break;
            case EVENT_CHOOSE_EVENT_COLOR:
                colorId = ((BririNexModel) event.object).getColorId();
                // The colour pack dialog offers the colours picked last first (its RECENT pack).
                BririNexDataManager.getInstance().updateRecentColor(colorId);
                showColor();
                break;
            case EVENT_DELETE_EVENT_COLOR:
                // The event loses its own colour and shows its calendar's colour again.
                colorId = "";
                showColor();
                break;
            default:
                break;
        }
    }
}
