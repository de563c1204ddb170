/*
 * Drives the Screen settings activity as a member would and checks what reaches the database once
 * the screen is destroyed. openScreenSettings starts the screen from the tab bar's settings row,
 * and choose presses a radio button inside a named group. stored reads the member's saved model,
 * so the checks see what was saved rather than the in-memory copy. The tests cover several things:
 * an unchanged visit keeps the saved values; several choices survive leaving and change the
 * calendar's first weekday; no shown row is blank; headers, titles and texts come in order and
 * match their strings; and, on a phone-sized screen, every switch is visible, toggles on a tap and
 * is saved.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.greenrobot.event.EventBus;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.fragments.DutyCalendarFragment;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;

/**
 * Settings ▸ Screen (F1): the calendar and members-duty options are kept when the screen is left,
 * and leaving it unchanged changes nothing; the first day of the week heads the calendar.
 */
public class ScreenSettingsTest extends SettingsTestCase {

    /**
     * Clears earlier started intents so nextStarted returns the screen's own intent. It returns
     * the controller, so callers can leave the screen by pausing, stopping and destroying it.
     */
    static ActivityController<SetupScreenActivity> openScreenSettings(TabbarActivity tabbar) {
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_screen_layout);
        return launch(nextStarted(tabbar, SetupScreenActivity.class), SetupScreenActivity.class);
    }

    /** Presses a button (1 = first) of one of the screen's radio groups. */
    static void choose(SetupScreenActivity screen, int group, int button) {
        // Every radio group reuses these six button ids, so button n maps to ids[n - 1]; for
        // example, choose(screen, group, 3) presses the third button. Values outside 1 to 6 throw
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.view_full_radio_group_first, R.id.view_full_radio_group_second, R.id.view_full_radio_group_third,
                R.id.view_full_radio_group_fourth, R.id.view_full_radio_group_fifth, R.id.view_full_radio_group_sixth};
        // Looks up the group first and then the button inside it, because a bare id lookup would
        // find the same button id in whichever group comes first.
        screen.findViewById(group).findViewById(ids[button - 1]).performClick();
    }

    /**
     * Reads the model back from the database by the logged-in user's id, so assertions check what
     * was written when the screen was left.
     */
    private static MyDutyModel stored() {
        return DatabaseManager.getInstance().readMyDutyModel(userId());
    }

    @Test
    public void choicesAreKeptWhenLeaving() {
        // A fresh member per test; the tab bar's controller is kept so its lifecycle can be
        // replayed later, as if returning from the settings screen.
        signUp("Screen Member", "screen@example.com", "secret123");
        ActivityController<TabbarActivity> tabbarController = launch(logIn("screen@example.com", "secret123"), TabbarActivity.class);
        TabbarActivity tabbar = tabbarController.get();
        idleFor(300);

        // leaving without a change keeps what was stored
        SetupScreenModel model = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel();
        // Snapshots the in-memory values before the screen is opened, for comparison with the
        // stored ones after an unchanged visit.
        int dutyFont = model.getFontSizeDuty();
        int scheduleFont = model.getFontSizeSchedule();
        int startDay = model.getStartDayOfWeek();
        boolean lunar = model.isVisibleLunar();
        // Leaves the screen without touching anything; the second of advanced time lets the save
        // on leaving finish before the database is read.
        openScreenSettings(tabbar).pause().stop().destroy();
        advance(1000);
        SetupScreenModel unchanged = stored().getSetupScreenModel();
        assertEquals(dutyFont, unchanged.getFontSizeDuty());
        assertEquals(scheduleFont, unchanged.getFontSizeSchedule());
        assertEquals(startDay, unchanged.getStartDayOfWeek());
        assertEquals(lunar, unchanged.isVisibleLunar());

        // the month picker moves the calendar to March 2036; the tab bar keeps December 2035
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_TABBAR_CHANGE_DATE, DateTimeUtils.getMillis(2036, 3, 15)));
        // Advances time so the posted date-change event is handled before the settings screen
        // opens.
        advance(1000);
        ActivityController<SetupScreenActivity> controller = openScreenSettings(tabbar);
        SetupScreenActivity screen = controller.get();
        // The third start-day button is the one saved as CaldroidFragment.MONDAY, as the later
        // assertion shows.
        choose(screen, R.id.activity_setup_screen_startday_of_week_radiogroup, 3);
        // The fifth size button is saved as the integer in the screen_fontsize_step_5 string.
        choose(screen, R.id.activity_setup_screen_font_size_duty_radiogroup, 5);
        // The second text-colour button is saved as DutyTextColorModeEnum.TEXT_COLOR.
        choose(screen, R.id.activity_setup_screen_duty_text_color_style_radiogroup, 2);
        // The lunar switch is toggled through the row's inner check-field layout, so the saved
        // flag must be the opposite of the snapshot.
        screen.findViewById(R.id.activity_setup_screen_visible_lunar_layout).findViewById(R.id.view_setup_check_field_layout).performClick();
        // The second view-type button selects PORTRAIT, which is what makes the portrait day-type
        // row appear.
        choose(screen, R.id.activity_setup_members_duty_viewtype_radiogroup, 2);
        click(screen, R.id.activity_setup_members_duty_visible_goodday_layout);
        // the portrait view type shows its day-count option
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_setup_members_duty_portrait_day_type_layout).getVisibility());

        // Replays going back: the tab bar stops while the settings screen is on top, the settings
        // screen is destroyed, and the tab bar restarts and resumes. The advance then lets the
        // save and the calendar refresh run.
        tabbarController.pause().stop();
        controller.pause().stop().destroy();
        tabbarController.restart().start().resume();
        advance(1000);
        // back on the calendar, the chosen first day heads it
        assertEquals("MON", dutyCalendar(tabbar).getWeekdayGridView().getAdapter().getItem(0));

        // The first weekday shown and the stored start day are checked separately, so both the
        // save and the calendar's use of it are covered.
        SetupScreenModel screenModel = stored().getSetupScreenModel();
        assertEquals(CaldroidFragment.MONDAY, screenModel.getStartDayOfWeek());
        // Parses the string resource, because the saved font size is a number while the step is
        // kept as text.
        assertEquals(Integer.parseInt(screen.getString(R.string.screen_fontsize_step_5)), screenModel.getFontSizeDuty());
        assertEquals(DutyTextColorModeEnum.TEXT_COLOR, screenModel.getDutyTextColorMode());
        assertEquals(!lunar, screenModel.isVisibleLunar());
        SetupMembersDutyModel membersModel = stored().getSetupMembersDutyModel();
        assertEquals(SetupMembersDutyModel.ViewType.PORTRAIT, membersModel.getViewType());
        assertTrue(membersModel.isVisibleGoodDay());
    }

    /**
     * Looks through the calendar fragment's child fragments for the DutyCalendarFragment and
     * throws AssertionError if none is found, so the test fails with a message rather than a
     * NullPointerException.
     */
    private static DutyCalendarFragment dutyCalendar(TabbarActivity tabbar) {
        for (Fragment fragment : calendarFragment(tabbar).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DutyCalendarFragment) {
                return (DutyCalendarFragment) fragment;
            }
        }
        throw new AssertionError("no calendar");
    }

    @Test
    public void theScreenSettingsShowNoBlankRows() {
        signUp("Screen Member", "blank@example.com", "secret123");
        logIn("blank@example.com", "secret123");
        // Launches the screen directly, without the tab bar, after logging in.
        SetupScreenActivity screen = launch(SetupScreenActivity.class).get();
        idleFor(300);

        // blankViews lists the shown views under the scroll view that have no content; the list
        // must be empty, and its text is the failure message.
        java.util.List<String> blank = blankViews(screen.findViewById(R.id.activity_setup_screen_scrollview));
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }

    @Test
    public void eachTitleReadsBeforeItsChoices() {
        signUp("Screen Member", "order@example.com", "secret123");
        logIn("order@example.com", "secret123");
        SetupScreenActivity screen = launch(SetupScreenActivity.class).get();
        idleFor(300);
        // with no background behind the duty, its text colour choice shows, under the background style
        choose(screen, R.id.activity_setup_screen_duty_background_style_radiogroup, 3);
        // Portrait adds the day-type row, so it is in place for the order check.
        choose(screen, R.id.activity_setup_members_duty_viewtype_radiogroup, 2);
        idleFor(100);

        // each section's header over its rows, each title over its choices, in the order the screen's code walks them
        assertReadInOrder(screen.findViewById(R.id.activity_setup_screen_scrollview),
                R.id.activity_setup_screen_language_header, R.id.activity_setup_screen_language_textview,
                R.id.activity_setup_screen_calendar_header,
                R.id.activity_setup_screen_startday_of_week_title, R.id.activity_setup_screen_startday_of_week_radiogroup,
                R.id.activity_setup_screen_font_size_duty_title, R.id.activity_setup_screen_font_size_duty_radiogroup,
                R.id.activity_setup_screen_duty_background_style_title, R.id.activity_setup_screen_duty_background_style_radiogroup,
                R.id.activity_setup_screen_duty_text_color_style_title, R.id.activity_setup_screen_duty_text_color_style_radiogroup,
                R.id.activity_setup_screen_font_size_schedule_title, R.id.activity_setup_screen_font_size_schedule_radiogroup,
                R.id.activity_setup_screen_duty_size_title, R.id.activity_setup_screen_duty_size_radiogroup,
                R.id.activity_setup_screen_emphasis_duty_goodday_layout, R.id.activity_setup_screen_visible_prev_next_month_duty_layout,
                R.id.activity_setup_screen_visible_lunar_layout, R.id.activity_setup_screen_reset_calendar_height_layout,
                R.id.activity_setup_screen_members_duty_header,
                R.id.activity_setup_members_duty_text_color_style_title, R.id.activity_setup_members_duty_text_color_style_radiogroup,
                R.id.activity_setup_members_duty_viewtype_title, R.id.activity_setup_members_duty_viewtype_radiogroup,
                R.id.activity_setup_members_duty_portrait_day_type_layout, R.id.activity_setup_members_duty_visible_goodday_layout,
                R.id.activity_setup_members_duty_only_first_letter_layout, R.id.activity_setup_members_duty_emphasis_goodday_layout);
        // a switch row: its title, then what it does
        assertReadInOrder(screen.findViewById(R.id.activity_setup_screen_emphasis_duty_goodday_layout),
                R.id.view_setup_check_field_title_textview, R.id.view_setup_check_field_description_textview);

        // each title and description shows the text the screen's code names for it
        int[][] rows = {
                {R.id.activity_setup_screen_startday_of_week_title, R.string.first_day_of_week},
                {R.id.activity_setup_screen_duty_text_color_style_title, R.string.text_color_mode},
                {R.id.activity_setup_screen_duty_text_color_style_description, R.string.text_color_mode_description},
                {R.id.activity_setup_screen_members_duty_header, R.string.members_duty},
                {R.id.activity_setup_members_duty_text_color_style_title, R.string.text_color_mode},
                {R.id.activity_setup_members_duty_text_color_style_description, R.string.text_color_mode_description},
                {R.id.activity_setup_members_duty_text_color_style_auto_brightness_description, R.string.text_color_mode_auto_brightness_description},
                {R.id.activity_setup_members_duty_viewtype_title, R.string.setup_members_duty_viewtype_description},
                {R.id.activity_setup_members_duty_portrait_day_type_title, R.string.setup_members_duty_portrait_day_type_title},
                {R.id.activity_setup_members_duty_portrait_day_type_description, R.string.setup_members_duty_portrait_day_type_description},
                {R.id.activity_setup_members_duty_visible_goodday_title, R.string.setup_members_duty_visible_goodday_title},
                {R.id.activity_setup_members_duty_visible_goodday_description, R.string.setup_members_duty_visible_goodday_description},
                {R.id.activity_setup_members_duty_only_first_letter_title, R.string.setup_members_duty_only_first_letter_title},
                {R.id.activity_setup_members_duty_only_first_letter_description, R.string.setup_members_duty_only_first_letter_description},
                {R.id.activity_setup_members_duty_emphasis_goodday_title, R.string.emphasis_happy_day},
                {R.id.activity_setup_members_duty_emphasis_goodday_description, R.string.emphasis_happy_day_description}};
        // Collects every mismatch, named by the view's resource entry name, before one assertion,
        // so a failure lists all wrong rows at once.
        java.util.List<String> wrong = new java.util.ArrayList<>();
        for (int[] row : rows) {
            String shown = ((android.widget.TextView) screen.findViewById(row[0])).getText().toString();
            // Each row pairs a TextView id with the string id it should show.
            if (!shown.equals(screen.getString(row[1]))) {
                wrong.add(screen.getResources().getResourceEntryName(row[0]) + " shows '" + shown + "'");
            }
        }
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    @Test
    public void theHappyDayRowShowsItsDescriptionAndATapOnItSwitchesIt() {
        signUp("Screen Member", "goodday@example.com", "secret123");
        logIn("goodday@example.com", "secret123");
        SetupScreenActivity screen = launch(SetupScreenActivity.class).get();
        idleFor(300);
        View row = screen.findViewById(R.id.activity_setup_screen_emphasis_duty_goodday_layout);
        android.widget.TextView description = row.findViewById(R.id.view_setup_check_field_description_textview);
        assertEquals(screen.getString(R.string.emphasis_happy_day_description), description.getText().toString());
        // A width above zero shows that the description was laid out, not just given its text.
        assertTrue("the description is " + description.getWidth() + " wide", description.getWidth() > 0);

        // The row is a SetupCheckFieldView, and its checked state is read before the tap.
        boolean before = ((kr.dralaria.myduty.views.SetupCheckFieldView) row).isChecked();
        // Scrolls the row into view, immediately, so the tap lands on a visible spot.
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        idleFor(100);
        // The tap goes to the inner layout, not the toggle, to check that the whole row switches
        // the setting.
        tap(row.findViewById(R.id.view_setup_check_field_layout));
        assertEquals(!before, ((kr.dralaria.myduty.views.SetupCheckFieldView) row).isChecked());
    }

    /** Every shown switch under the view (its toggle buttons), in screen order. */
    private static void switches(View view, java.util.List<android.widget.ToggleButton> found) {
        // Adds only ToggleButtons that are shown, recursing in child order, so the list follows
        // the layout's depth-first order.
        if (view instanceof android.widget.ToggleButton && view.isShown()) {
            found.add((android.widget.ToggleButton) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                switches(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * A 360 by 640 dp screen, so switches crowded off the edge on a small phone would be caught.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void onAPhoneEverySwitchShowsAndATapOnItChangesItsSetting() {
        signUp("Screen Member", "switches@example.com", "secret123");
        logIn("switches@example.com", "secret123");
        ActivityController<SetupScreenActivity> controller = launch(SetupScreenActivity.class);
        SetupScreenActivity screen = controller.get();
        idleFor(300);
        // the portrait view type shows its day-count switch
        choose(screen, R.id.activity_setup_members_duty_viewtype_radiogroup, 2);
        idleFor(100);
        // Snapshots every switchable value and the portrait day type, so after leaving, each
        // stored value can be checked as flipped.
        SetupScreenModel calendar = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel();
        boolean[] calendarBefore = {calendar.isEmphasisDutyGoodDay(), calendar.isVisiblePrevNextMonthDuty(), calendar.isVisibleLunar()};
        SetupMembersDutyModel members = UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel();
        SetupMembersDutyModel.PortraitDayType dayType = members.getPortraitDayType();
        boolean[] membersBefore = {members.isVisibleGoodDay(), members.isOnlyFirstLetter(), members.isEmphasisGoodDay()};

        View scroll = screen.findViewById(R.id.activity_setup_screen_scrollview);
        java.util.List<android.widget.ToggleButton> all = new java.util.ArrayList<>();
        switches(scroll, all);
        // three calendar rows, four members' rows
        assertEquals(7, all.size());
        // The scroll view's position in the window is the frame every switch must fall inside.
        int[] window = new int[2];
        scroll.getLocationInWindow(window);
        for (android.widget.ToggleButton toggle : all) {
            String name = null;
            // Climbs from the switch through its parents to the nearest view whose id's entry name
            // starts with "activity_"; that name labels the failure messages.
            for (View v = toggle; name == null; v = (View) v.getParent()) {
                name = v.getId() != View.NO_ID && v.getResources().getResourceEntryName(v.getId()).startsWith("activity_")
                        ? v.getResources().getResourceEntryName(v.getId()) : null;
            }
            // Scrolls the switch into view and idles, so its window position is read after the
            // scroll.
            toggle.requestRectangleOnScreen(new android.graphics.Rect(0, 0, toggle.getWidth(), toggle.getHeight()), true);
            idleFor(50);
            int[] at = new int[2];
            toggle.getLocationInWindow(at);
            String where = name + "'s switch is " + toggle.getWidth() + "x" + toggle.getHeight() + " at " + at[0] + "," + at[1];
            assertTrue(where, toggle.getWidth() > 0 && toggle.getHeight() > 0);
            // All four edges must lie inside the scroll view. For example, with the scroll view at
            // x 0 and 720 px wide, a switch at x 650 that is 80 px wide ends at 730 and fails.
            assertTrue(where + ", outside the screen", at[0] >= window[0] && at[0] + toggle.getWidth() <= window[0] + scroll.getWidth()
                    && at[1] >= window[1] && at[1] + toggle.getHeight() <= window[1] + scroll.getHeight());
            boolean before = toggle.isChecked();
            tap(toggle);
            assertEquals(name + "'s switch after a tap", !before, toggle.isChecked());
        }
        // a switch row's divider is a line across the row
        for (int row : new int[] {R.id.activity_setup_screen_emphasis_duty_goodday_layout,
                R.id.activity_setup_screen_visible_prev_next_month_duty_layout, R.id.activity_setup_screen_visible_lunar_layout}) {
            View line = screen.findViewById(row).findViewById(R.id.view_setup_check_field_line_view);
            String name = screen.getResources().getResourceEntryName(row) + "'s divider is " + line.getWidth() + "x" + line.getHeight();
            // A divider must be above zero and at most 2 dp high, for example 6 px at density 3,
            // and as wide as its row.
            assertTrue(name, line.getHeight() > 0 && line.getHeight() <= 2 * screen.getResources().getDisplayMetrics().density
                    && line.getWidth() == screen.findViewById(row).getWidth());
        }

        // Destroying the screen triggers the save, and the advance lets it finish before the
        // database is read.
        controller.pause().stop().destroy();
        advance(1000);
        SetupScreenModel calendarAfter = stored().getSetupScreenModel();
        assertEquals(!calendarBefore[0], calendarAfter.isEmphasisDutyGoodDay());
        assertEquals(!calendarBefore[1], calendarAfter.isVisiblePrevNextMonthDuty());
        assertEquals(!calendarBefore[2], calendarAfter.isVisibleLunar());
        SetupMembersDutyModel membersAfter = stored().getSetupMembersDutyModel();
        // The day-type switch stores an enum, not a boolean, so all that can be checked is that it
        // differs from before.
        assertTrue(membersAfter.getPortraitDayType() != dayType);
        assertEquals(!membersBefore[0], membersAfter.isVisibleGoodDay());
        assertEquals(!membersBefore[1], membersAfter.isOnlyFirstLetter());
        assertEquals(!membersBefore[2], membersAfter.isEmphasisGoodDay());
    }
}
